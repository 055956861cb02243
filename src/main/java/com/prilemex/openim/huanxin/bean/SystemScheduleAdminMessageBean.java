package com.prilemex.openim.huanxin.bean;

/**
 * 功能:系统消息审核bean
 */
public class SystemScheduleAdminMessageBean
{
	/**
	 * Unlike SystemMessageBean, this class has no id field and is not Serializable, so it cannot
	 * be used where a Serializable is required.
	 */
	private String msg_content;
	/**
	 * 消息携带的资源
	 */
	private MsgResourceBean msg_resource;
	/**
	 * 消息子类型
	 */
	private int msg_subtype;
	/**
	 * Stored as an int, the same as msg_time in SystemMessageBean.
	 */
	private int msg_time;
	/**
	 * 消息类型
	 */
	private int msg_type;
	/**
	 * Exists only in this bean; SystemMessageBean has no counterpart for it.
	 */
	private int node_id;
	private int recv_type;
	private String recv_uid;
	private int send_type;
	private String send_uid;

	/**
	 * @return the msg_content
	 */
	public String getMsg_content()
	{
		return msg_content;
	}

	/**
	 * @return the msg_resource
	 */
	public MsgResourceBean getMsg_resource()
	{
		return msg_resource;
	}

	/**
	 * @return the msg_subtype
	 */
	public int getMsg_subtype()
	{
		return msg_subtype;
	}

	/**
	 * @return the msg_time
	 */
	public int getMsg_time()
	{
		return msg_time;
	}

	/**
	 * @return the msg_type
	 */
	public int getMsg_type()
	{
		return msg_type;
	}

	/**
	 * @return the node_id
	 */
	public int getNode_id()
	{
		return node_id;
	}

	/**
	 * @return the recv_type
	 */
	public int getRecv_type()
	{
		return recv_type;
	}

	/**
	 * @return the recv_uid
	 */
	public String getRecv_uid()
	{
		return recv_uid;
	}

	/**
	 * @return the send_type
	 */
	public int getSend_type()
	{
		return send_type;
	}

	/**
	 * @return the send_uid
	 */
	public String getSend_uid()
	{
		return send_uid;
	}

	/**
	 * @param msg_content
	 *            the msg_content to set
	 */
	public void setMsg_content(String msg_content)
	{
		this.msg_content = msg_content;
	}

	/**
	 * @param msg_resource
	 *            the msg_resource to set
	 */
	public void setMsg_resource(MsgResourceBean msg_resource)
	{
		this.msg_resource = msg_resource;
	}

	/**
	 * @param msg_subtype
	 *            the msg_subtype to set
	 */
	public void setMsg_subtype(int msg_subtype)
	{
		this.msg_subtype = msg_subtype;
	}

	/**
	 * @param msg_time
	 *            the msg_time to set
	 */
	public void setMsg_time(int msg_time)
	{
		this.msg_time = msg_time;
	}

	/**
	 * @param msg_type
	 *            the msg_type to set
	 */
	public void setMsg_type(int msg_type)
	{
		this.msg_type = msg_type;
	}

	/**
	 * @param node_id
	 *            the node_id to set
	 */
	public void setNode_id(int node_id)
	{
		this.node_id = node_id;
	}

	/**
	 * @param recv_type
	 *            the recv_type to set
	 */
	public void setRecv_type(int recv_type)
	{
		this.recv_type = recv_type;
	}

	/**
	 * @param recv_uid
	 *            the recv_uid to set
	 */
	public void setRecv_uid(String recv_uid)
	{
		this.recv_uid = recv_uid;
	}

	/**
	 * @param send_type
	 *            the send_type to set
	 */
	public void setSend_type(int send_type)
	{
		this.send_type = send_type;
	}

	/**
	 * @param send_uid
	 *            the send_uid to set
	 */
	public void setSend_uid(String send_uid)
	{
		this.send_uid = send_uid;
	}

	/**
	 * 消息资源bean
	 */
	public static class MsgResourceBean
	{
		/**
		 * Declared as an int, so an input value that is not an integer fails to parse. The
		 * target_id in SchemeParamsBean is a String.
		 */
		private int target_id;

		/**
		 * @return the target_id
		 */
		public int getTarget_id()
		{
			return target_id;
		}

		/**
		 * @param target_id
		 *            the target_id to set
		 */
		public void setTarget_id(int target_id)
		{
			this.target_id = target_id;
		}
	}
}
