/*
 * Holds one announcement's detail in plain mutable fields, with a getter and a setter for each
 * field and a debug toString. Counts and times are kept as strings, so total_nr, unread_nr and
 * pub_time must be parsed by any code that does arithmetic or formatting with them. Attachments
 * come through resource_list, recipients through targets and copy_users, and the poster's profile
 * through user. Each of these is a separate object or list that stays null until it is set.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceMetaBean;
import com.ixmeno.attach.bean.TargetUserBean;

import java.util.List;

/**
 * Field names are snake_case rather than Java style; with a name-based mapper such as Gson,
 * renaming a field would stop it from being filled.
 */
public class OfficeAnnouncementDetailBean {
    private String id;
    private String type;
    private String user_id;
    /**
     * The counts are text, so a value such as "12" needs Integer.parseInt before it can be
     * compared with unread_nr, and a null or empty string makes that call throw
     * NumberFormatException.
     */
    private String total_nr;
    private String unread_nr;
    private String title;
    private String pub_organization;
    private String pub_time;
    private String content;
    /**
     * audio_content is a plain string while audio_info holds the structured ResourceMetaBean; they
     * are set independently, and nothing here keeps them consistent.
     */
    private String audio_content;
    /**
     * resource is raw text kept apart from the structured resource_list below; setting one never
     * updates the other.
     */
    private String resource;
    /**
     * ctime and format_ctime are independent strings; the formatted one is not derived from ctime
     * in this class.
     */
    private String ctime;
    private String face;
    private String format_ctime;
    /**
     * url and web_url are separate values; neither getter falls back to the other when it is null.
     */
    private String url;
    private String web_url;
    /**
     * The enclosures sit one level deeper, so reaching an attachment takes
     * getResource_list().getEnclosures(), with a null check at each step.
     */
    private OfficeAnnouncementDetailResourceListBean resource_list;
    /**
     * copy_users and targets share TargetUserBean, so only the field a user sits in tells a copied
     * recipient from a direct target.
     */
    private List<TargetUserBean> copy_users;
    private List<TargetUserBean> targets;
    private ResourceMetaBean audio_info;
    private List<ForwardResourceBean> format_forward_resource;
    /**
     * This is the com.base.library UserInfoBean, a different type from the same-named class in
     * com.ixmeno.attach.bean; user_id is stored separately as a string.
     */
    private UserInfoBean user;

    public String getAudio_content() {
        return audio_content;
    }

    public ResourceMetaBean getAudio_info() {
        return audio_info;
    }

    public String getContent() {
        return content;
    }

    /**
     * Getters return the stored references themselves, so changing a returned list changes this
     * bean.
     */
    public List<TargetUserBean> getCopy_users() {
        return copy_users;
    }

    public String getCtime() {
        return ctime;
    }

    public String getFace() {
        return face;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public List<ForwardResourceBean> getFormat_forward_resource() {
        return format_forward_resource;
    }

    public String getId() {
        return id;
    }

    public String getPub_organization() {
        return pub_organization;
    }

    public String getPub_time() {
        return pub_time;
    }

    public String getResource() {
        return resource;
    }

    public OfficeAnnouncementDetailResourceListBean getResource_list() {
        return resource_list;
    }

    public List<TargetUserBean> getTargets() {
        return targets;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_nr() {
        return total_nr;
    }

    public String getType() {
        return type;
    }

    public String getUnread_nr() {
        return unread_nr;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setAudio_content(String audio_content) {
        this.audio_content = audio_content;
    }

    public void setAudio_info(ResourceMetaBean audio_info) {
        this.audio_info = audio_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The caller's list reference is stored as is, so later changes to that list show through this
     * bean.
     */
    public void setCopy_users(List<TargetUserBean> copy_users) {
        this.copy_users = copy_users;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_forward_resource(List<ForwardResourceBean> format_forward_resource) {
        this.format_forward_resource = format_forward_resource;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPub_organization(String pub_organization) {
        this.pub_organization = pub_organization;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setResource_list(OfficeAnnouncementDetailResourceListBean resource_list) {
        this.resource_list = resource_list;
    }

    public void setTargets(List<TargetUserBean> targets) {
        this.targets = targets;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_nr(String total_nr) {
        this.total_nr = total_nr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnread_nr(String unread_nr) {
        this.unread_nr = unread_nr;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    @Override
    public String toString() {
        // Builds a one-line dump. String fields are wrapped in single quotes, and nested objects
        // and lists are appended through their own toString. A null string prints inside the
        // quotes, so a missing title gives title='null', while a null object prints as bare null,
        // as in user=null.
        return "OfficeAnnouncementDetailBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", total_nr='" + total_nr + '\'' +
                ", unread_nr='" + unread_nr + '\'' +
                ", title='" + title + '\'' +
                ", pub_organization='" + pub_organization + '\'' +
                ", pub_time='" + pub_time + '\'' +
                ", content='" + content + '\'' +
                ", audio_content='" + audio_content + '\'' +
                ", resource='" + resource + '\'' +
                ", ctime='" + ctime + '\'' +
                ", face='" + face + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", url='" + url + '\'' +
                ", web_url='" + web_url + '\'' +
                ", resource_list=" + resource_list +
                ", copy_users=" + copy_users +
                ", targets=" + targets +
                ", audio_info=" + audio_info +
                ", format_forward_resource=" + format_forward_resource +
                ", user=" + user +
                '}';
    }
}
