/*
 * Stores one system message and can be Java-serialized or turned into a JSON string. toJson copies
 * every field except id into an org.json object and returns its text, or an empty string if
 * building fails.
 */
package com.prilemex.task.bean.course;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageBean implements Serializable{
	/**
	 * Fixed at 1, so serialized data stays readable across builds only as long as field changes
	 * remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private int send_type; //发送者类型
	private String send_uid; //发送者ID
	private int recv_type; //接收者类型
	private String recv_uid; //接收者ID
	private int msg_type;
	private int msg_subtype;
	private String msg_content; // 消息内容
	private String msg_resource; //消息资源
	private int msg_time; //消息时间
	public String getId() {
		return id;
	}
	public String getMsg_content() {
		return msg_content;
	}
	public String getMsg_resource() {
		return msg_resource;
	}
	public int getMsg_subtype() {
		return msg_subtype;
	}
	public int getMsg_time() {
		return msg_time;
	}
	public int getMsg_type() {
		return msg_type;
	}
	public int getRecv_type() {
		return recv_type;
	}
	public String getRecv_uid() {
		return recv_uid;
	}
	public int getSend_type() {
		return send_type;
	}
	public String getSend_uid() {
		return send_uid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}
	public void setMsg_resource(String msg_resource) {
		this.msg_resource = msg_resource;
	}
	public void setMsg_subtype(int msg_subtype) {
		this.msg_subtype = msg_subtype;
	}
	public void setMsg_time(int msg_time) {
		this.msg_time = msg_time;
	}
	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}
	public void setRecv_type(int recv_type) {
		this.recv_type = recv_type;
	}
	public void setRecv_uid(String recv_uid) {
		this.recv_uid = recv_uid;
	}
	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}
	public void setSend_uid(String send_uid) {
		this.send_uid = send_uid;
	}
	@Override
	public String toString() {
		return "SystemMessageBean [id=" + id + ", send_type=" + send_type
				+ ", send_uid=" + send_uid + ", recv_type=" + recv_type
				+ ", recv_uid=" + recv_uid + ", msg_type=" + msg_type
				+ ", msg_subtype=" + msg_subtype + ", msg_content="
				+ msg_content + ", msg_resource=" + msg_resource
				+ ", msg_time=" + msg_time + "]";
	}
	/**
	 * The output never includes id. With org.json, putting a null String removes that key, so null
	 * send_uid, recv_uid, msg_content or msg_resource are left out, not written as null.
	 */
	public  String toJson (){
		JSONObject refreshTokenObject = new JSONObject();
		try {

			refreshTokenObject.put("send_type",	send_type);
			refreshTokenObject.put("send_uid", send_uid);
			refreshTokenObject.put("recv_type",	recv_type);
			refreshTokenObject.put("recv_uid", recv_uid);
			refreshTokenObject.put("msg_type",	msg_type);
			refreshTokenObject.put("msg_subtype", msg_subtype);
			refreshTokenObject.put("msg_content", msg_content);
			refreshTokenObject.put("msg_resource", msg_resource);
			refreshTokenObject.put("msg_time", msg_time);
			return refreshTokenObject.toString();
		} catch (JSONException e) {
			return "";
		}
	}
}
