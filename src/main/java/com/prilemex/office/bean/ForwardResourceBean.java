/*
 * Holds one forwarded resource's identity, display strings, uploader info and description as
 * private fields behind plain getters and setters. It implements Serializable so it can be written
 * with standard Java serialization. Default serialization writes every non-transient field,
 * including the nested user_info object, so that object's class must also be Serializable whenever
 * user_info is set, or writing fails with NotSerializableException. No serialVersionUID is
 * declared, so the runtime computes one from the class's shape. Adding or removing members
 * therefore changes it, and earlier serialized copies no longer read back.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;

import java.io.Serializable;

public class ForwardResourceBean implements Serializable{

    private int resource_type;  //原始转发过来的resourceType
    private long resource_id;  //转发过来的资源唯一id
    private String name;  //资源名称

    /**
     * The format_ strings are kept as given; nothing here parses them into dates, sizes or URLs.
     */
    private String format_time; //资源创建时间
    private String format_size; //资源文件大小
    private String format_url; //资源地址
    private String download_url; //资源下载地址
    /**
     * This UserInfoBean is imported from com.base.library.bean, not from com.ixmeno.attach.bean
     * as CurriculumApprovalAction uses.
     */
    private UserInfoBean user_info; //上传该资源的用户信息
    private String content; //该资源的描述
    /**
     * A String, not a boolean; this class gives no meaning to its values.
     */
    private String transcode_flag;
    /**
     * Kept apart from user_info; nothing here keeps the two user values in step.
     */
    private long user_id;

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFormat_size() {
        return format_size;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getFormat_url() {
        return format_url;
    }

    public String getName() {
        return name;
    }

    public long getResource_id() {
        return resource_id;
    }

    public int getResource_type() {
        return resource_type;
    }

    public String getTranscode_flag() {
        return transcode_flag;
    }

    public long getUser_id() {
        return user_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFormat_size(String format_size) {
        this.format_size = format_size;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setFormat_url(String format_url) {
        this.format_url = format_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setTranscode_flag(String transcode_flag) {
        this.transcode_flag = transcode_flag;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Prints every field, shows user_info through its own toString and prints null fields as null.
     */
    @Override
    public String toString() {
        return "ForwardResourceBean{" +
                "resource_type=" + resource_type +
                ", content='" + content + '\'' +
                ", user_id=" + user_id +
                ", resource_id=" + resource_id +
                ", name='" + name + '\'' +
                ", format_time='" + format_time + '\'' +
                ", format_size='" + format_size + '\'' +
                ", format_url='" + format_url + '\'' +
                ", download_url='" + download_url + '\'' +
                ", transcode_flag='" + transcode_flag + '\'' +
                ", user_info=" + user_info +
                '}';
    }
}
