/*
 * Describes one message record. It has flat string fields for status, type codes, content, title,
 * time, sender, receiver, and a display name and logo. It also has two nested beans: msg_resource,
 * a MsssageResourceBean, and item, a MessageItemBean. All fields are public and also exposed
 * through getters and setters, so both routes read and write the same storage.
 */
package com.prilemex.openim.huanxin.bean;

public class MessageBean extends AbstractBaseBean {

    /**
     * Every flat field is a String, including ones that hold codes, ids or times, so checks must
     * compare strings; no numeric parsing happens here.
     */
    public String flag;
    public String status;
    public String msg_type;
    public String msg_subtype;
    public String msg_receipt;
    public String msg_content;
    public String msg_time;
    /**
     * user_name and user_logo sit beside the sender and receiver ids without being tied to either
     * side by anything in this class.
     */
    public String user_name;
    public String user_logo;
    public String msg_title;
    /**
     * The receiver and the sender each come as an id plus a separate type string; the halves are
     * independent fields and nothing here keeps them consistent.
     */
    public String recv_uid;
    public String send_uid;
    public String recv_type;
    public String send_type;
    public String id;
    /**
     * Both nested beans stay null unless set or supplied, so callers must check them before
     * reading their fields.
     */
    public MsssageResourceBean msg_resource;
    public MessageItemBean item;

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public MessageItemBean getItem() {
        return item;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_receipt() {
        return msg_receipt;
    }

    public MsssageResourceBean getMsg_resource() {
        return msg_resource;
    }

    public String getMsg_subtype() {
        return msg_subtype;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getRecv_type() {
        return recv_type;
    }

    public String getRecv_uid() {
        return recv_uid;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(MessageItemBean item) {
        this.item = item;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_receipt(String msg_receipt) {
        this.msg_receipt = msg_receipt;
    }

    public void setMsg_resource(MsssageResourceBean msg_resource) {
        this.msg_resource = msg_resource;
    }

    public void setMsg_subtype(String msg_subtype) {
        this.msg_subtype = msg_subtype;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setRecv_type(String recv_type) {
        this.recv_type = recv_type;
    }

    public void setRecv_uid(String recv_uid) {
        this.recv_uid = recv_uid;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setSend_uid(String send_uid) {
        this.send_uid = send_uid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
