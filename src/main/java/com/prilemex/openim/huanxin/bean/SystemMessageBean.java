/*
 * Represents a system message: a message id, sender and receiver ids and types, a message type and
 * subtype, content, an attached resource and a send time. Apart from getters and setters, toJson
 * turns every field except id into a JSON string with org.json, using the field names as keys. The
 * Javadoc on msg_type, msg_subtype and msg_content lists the meaning of their codes; nothing here
 * checks that a value falls within them.
 */
package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageBean implements Serializable
{
	/**
	 * Fixed Java serialization version; changing it makes messages serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 消息id
	 */
	private String id;
	/**
	 * 发送者类型,用户(个人) 或者系统(老师或者管理人)
	 */
	private int send_type;
	/**
	 * 发送者ID
	 */
	private String send_uid;
	/**
	 * 接受者类型
	 */
	private int recv_type;
	/**
	 * 接受者ID
	 */
	private String recv_uid;
	/**
	 * 消息类型‐‐好友请求,动态更新资源,评论,提及,审核
	 * <p>
	 * 
	 * 0:好友请求消息;1:动态更新消息;2:评论消息;3:提及消息;4:审核消息;
	 */
	private int msg_type;
	/**
	 * 消息子类型--审核结果
	 * <p>
	 * 
	 * 0:对成员的申请审核结果;1:对老师的申请审核结果
	 * ;2:对学校课程的申请审核结果;3:对成员退出课程的申请审核结果;4:对角色权限的申请审核结果
	 */
	private int msg_subtype;
	/**
	 * 消息的内容
	 * <p>
	 * 
	 * 0:好友子请求消息的内容;1:目前不存在;2:评论内容;3:提及内容;4:审核通过之类的结果json串
	 */
	private String msg_content;
	/**
	 * 消息携带的资源
	 */
	private String msg_resource;
	/**
	 * 消息的发送时间的时间戳
	 */
	private int msg_time;

	/**
	 * Builds a new JSONObject on each call and returns its compact text, e.g.
	 * {"send_type":0,"msg_type":2,...} with keys in no guaranteed order. id is never written, so a
	 * message rebuilt from this string has no id.
	 */
	public String toJson()
	{
		JSONObject jo = new JSONObject();
		try
		{
			// The int fields are always written, and an unset one appears as 0. With org.json,
			// putting a null String removes the key, so an unset send_uid, recv_uid, msg_content
			// or msg_resource is absent from the output rather than null.
			jo.put("send_type", send_type);// 发送者类型,用户(个人) 或者系统(老师或者管理人)
			jo.put("send_uid", send_uid);// 发送者ID
			jo.put("recv_type", recv_type);// 接受者类型
			jo.put("recv_uid", recv_uid);// 接受者ID;
			jo.put("msg_type", msg_type);// 消息类型
			jo.put("msg_subtype", msg_subtype);// 消息子类型
			jo.put("msg_content", msg_content);// 消息的内容
			jo.put("msg_resource", msg_resource);// 消息携带的资源
			jo.put("msg_time", msg_time);// 消息的发送时间
			return jo.toString();
		} catch (JSONException e)
		{
			// put declares the checked JSONException. Here it is caught and an empty string is
			// returned instead, so callers must treat "" as a failed conversion.
			return "";
		}
	}

	public String getId()
	{
		return id;
	}

	public String getMsg_content()
	{
		return msg_content;
	}

	public String getMsg_resource()
	{
		return msg_resource;
	}

	public int getMsg_subtype()
	{
		return msg_subtype;
	}

	public int getMsg_time()
	{
		return msg_time;
	}

	public int getMsg_type()
	{
		return msg_type;
	}

	public int getRecv_type()
	{
		return recv_type;
	}

	public String getRecv_uid()
	{
		return recv_uid;
	}

	public int getSend_type()
	{
		return send_type;
	}

	public String getSend_uid()
	{
		return send_uid;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setMsg_content(String msg_content)
	{
		this.msg_content = msg_content;
	}

	public void setMsg_resource(String msg_resource)
	{
		this.msg_resource = msg_resource;
	}

	public void setMsg_subtype(int msg_subtype)
	{
		this.msg_subtype = msg_subtype;
	}

	public void setMsg_time(int msg_time)
	{
		this.msg_time = msg_time;
	}

	public void setMsg_type(int msg_type)
	{
		this.msg_type = msg_type;
	}

	public void setRecv_type(int recv_type)
	{
		this.recv_type = recv_type;
	}

	public void setRecv_uid(String recv_uid)
	{
		this.recv_uid = recv_uid;
	}

	public void setSend_type(int send_type)
	{
		this.send_type = send_type;
	}

	public void setSend_uid(String send_uid)
	{
		this.send_uid = send_uid;
	}

	@Override
	public String toString()
	{
		return "SystemMessageBean{" + "id='" + id + '\'' + ", send_type=" + send_type + ", send_uid='" + send_uid
				+ '\'' + ", recv_type=" + recv_type + ", recv_uid='" + recv_uid + '\'' + ", msg_type=" + msg_type
				+ ", msg_subtype=" + msg_subtype + ", msg_content='" + msg_content + '\'' + ", msg_resource='"
				+ msg_resource + '\'' + ", msg_time=" + msg_time + '}';
	}
}
