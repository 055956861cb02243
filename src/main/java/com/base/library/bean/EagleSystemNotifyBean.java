/*
 * Holds one system notification as public long and String fields, each with a getter and a setter
 * that simply read or assign it. toString prints all seventeen fields in declaration order.
 */
package com.base.library.bean;

/**
 * The fields are public, so code can bypass the accessors. Both paths store the same value, and no
 * setter validates or transforms its input.
 */
public class EagleSystemNotifyBean {
    /**
     * id : 570988b7be8f77934a000005
     * send_type : 3
     * send_uid : 0
     * recv_type : 1
     * recv_uid : 564ce1b8be8f77a20d8b4567
     * msg_type : 0
     * msg_subtype : 18
     * msg_title :
     * msg_content : 假期作业何以催生空手抓活鱼产业链
     * msg_resource : {}
     * msg_url : http://www.baidu.com
     * msg_time : 1460012643
     * msg_receipt : {}
     * flag : 1
     * domain : 11
     * ctime : 1460012727
     * status : 1
     */
    public long id;
    public long send_type;
    public long send_uid;
    public long recv_type;
    public long recv_uid;
    public long msg_type;
    public long msg_subtype;
    public String msg_title;
    public String msg_content;
    /**
     * msg_resource and msg_receipt are plain strings even though the sample shows object-shaped
     * values. Any structure inside them must be parsed by the caller; this class stores the text
     * exactly as given.
     */
    public String msg_resource;
    public String msg_url;
    /**
     * msg_time and ctime are independent longs. Nothing here relates one to the other or checks
     * their order.
     */
    public long msg_time;
    public String msg_receipt;
    public long flag;
    public long domain;
    public long ctime;
    public long status;

    /**
     * The accessors below come in get/set pairs, one pair per field. Each getter returns the field
     * unchanged and each setter assigns without checks.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSend_type() {
        return send_type;
    }

    public void setSend_type(long send_type) {
        this.send_type = send_type;
    }

    public long getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(long send_uid) {
        this.send_uid = send_uid;
    }

    public long getRecv_type() {
        return recv_type;
    }

    public void setRecv_type(long recv_type) {
        this.recv_type = recv_type;
    }

    public long getRecv_uid() {
        return recv_uid;
    }

    public void setRecv_uid(long recv_uid) {
        this.recv_uid = recv_uid;
    }

    public long getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(long msg_type) {
        this.msg_type = msg_type;
    }

    public long getMsg_subtype() {
        return msg_subtype;
    }

    public void setMsg_subtype(long msg_subtype) {
        this.msg_subtype = msg_subtype;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_resource() {
        return msg_resource;
    }

    public void setMsg_resource(String msg_resource) {
        this.msg_resource = msg_resource;
    }

    public String getMsg_url() {
        return msg_url;
    }

    public void setMsg_url(String msg_url) {
        this.msg_url = msg_url;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    public String getMsg_receipt() {
        return msg_receipt;
    }

    public void setMsg_receipt(String msg_receipt) {
        this.msg_receipt = msg_receipt;
    }

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public long getDomain() {
        return domain;
    }

    public void setDomain(long domain) {
        this.domain = domain;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String fields are single-quoted and numbers print bare. A null msg_title therefore
        // prints as msg_title='null', and a type of 3 prints as send_type=3.
        return "EagleSystemNotifyBean{" +
                "id=" + id +
                ", send_type=" + send_type +
                ", send_uid=" + send_uid +
                ", recv_type=" + recv_type +
                ", recv_uid=" + recv_uid +
                ", msg_type=" + msg_type +
                ", msg_subtype=" + msg_subtype +
                ", msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", msg_resource='" + msg_resource + '\'' +
                ", msg_url='" + msg_url + '\'' +
                ", msg_time=" + msg_time +
                ", msg_receipt='" + msg_receipt + '\'' +
                ", flag=" + flag +
                ", domain=" + domain +
                ", ctime=" + ctime +
                ", status=" + status +
                '}';
    }
}
