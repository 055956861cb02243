/*
 * Describes one dynamic entry: its id and parent id, publish time, text, author, a dynamic type
 * that selects how it is shown, three counters, a liked flag, mentioned ids and attached
 * resources. When read with Gson, the key dynamic_type lands in viewType and every other key
 * matches its field name. The ACTION_VIEWTYPE_* constants (0 to 3) are the values expected in
 * viewType.
 */
package com.prilemex.openim.huanxin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * structure, and adding, removing or retyping a member makes earlier serialized instances
 * unreadable. The UserInfoBean and ResourceBean values must also be serializable, or writing an
 * instance that holds them throws NotSerializableException.
 */
public class StucircleTrenInfoBean implements Serializable
{
	/**
	 * 动态内容是文本图片指定人同时有的
	 */
	public static final int ACTION_VIEWTYPE_TEXT = 0;
	/**
	 * 动态内容是文本 和图片的
	 */
	public static final int ACTION_VIEWTYPE_IMG = 1;
	/**
	 * 动态内容是文本和VIDEO
	 */
	public static final int ACTION_VIEWTYPE_VIDEO = 2;
	/**
	 * 动态内容是文本和音频的
	 */
	public static final int ACTION_VIEWTYPE_AUDIO = 3;

	private String id;
	private String pid;
	private String publish_time;
	private String content;
	private UserInfoBean user;
	/**
	 * A missing dynamic_type leaves 0, which equals ACTION_VIEWTYPE_TEXT, and values outside 0 to
	 * 3 are stored unchanged.
	 */
	@SerializedName(value = "dynamic_type")
	private int viewType;
	/**
	 * The counters are Strings, so arithmetic such as adding one needs Integer.parseInt first,
	 * which throws NumberFormatException on null or non-numeric text.
	 */
	private String comments_num;
	private String support_num;
	private String forward_num;
	/**
	 * Compare as text, e.g. "1".equals(getIs_supported_flag()), which also yields false for null.
	 */
	private String is_supported_flag;// 1为已点赞,0为未点赞
	private String at_ids;

	private List<ResourceBean> resource;

	public String getAt_ids()
	{
		return at_ids;
	}

	public String getComments_num()
	{
		return comments_num;
	}

	public String getContent()
	{
		return content;
	}

	public String getForward_num()
	{
		return forward_num;
	}

	public String getId()
	{
		return id;
	}

	public String getIs_supported_flag()
	{
		return is_supported_flag;
	}

	public String getPid()
	{
		return pid;
	}

	public String getPublish_time()
	{
		return publish_time;
	}

	public List<ResourceBean> getResource()
	{
		return resource;
	}

	public String getSupport_num()
	{
		return support_num;
	}

	public UserInfoBean getUser()
	{
		return user;
	}

	public int getViewType()
	{
		return viewType;
	}

	public void setAt_ids(String at_ids)
	{
		this.at_ids = at_ids;
	}

	public void setComments_num(String comments_num)
	{
		this.comments_num = comments_num;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setForward_num(String forward_num)
	{
		this.forward_num = forward_num;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setIs_supported_flag(String is_supported_flag)
	{
		this.is_supported_flag = is_supported_flag;
	}

	public void setPid(String pid)
	{
		this.pid = pid;
	}

	public void setPublish_time(String publish_time)
	{
		this.publish_time = publish_time;
	}

	public void setResource(List<ResourceBean> resource)
	{
		this.resource = resource;
	}

	public void setSupport_num(String support_num)
	{
		this.support_num = support_num;
	}

	public void setUser(UserInfoBean user)
	{
		this.user = user;
	}

	public void setViewType(int viewType)
	{
		this.viewType = viewType;
	}

	@Override
	public String toString()
	{
		return "StucircleTrenInfoBean{" + "id='" + id + '\'' + ", pid='" + pid + '\'' + ", publish_time='"
				+ publish_time + '\'' + ", content='" + content + '\'' + ", user=" + user + ", viewType=" + viewType
				+ ", comments_num='" + comments_num + '\'' + ", support_num='" + support_num + '\'' + ", forward_num='"
				+ forward_num + '\'' + ", is_supported_flag='" + is_supported_flag + '\'' + ", at_ids='" + at_ids + '\''
				+ ", resource=" + resource + '}';
	}
}
