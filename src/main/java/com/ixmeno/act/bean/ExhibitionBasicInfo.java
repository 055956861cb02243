/*
 * Holds the descriptive fields, counters and flags of one exhibition record, plus a list of target
 * users, as plain mutable state with one getter and one setter per field. No method checks or
 * derives anything. Each setter stores its argument as given and each getter returns the stored
 * value, so any validation has to happen in callers. GetExhibitionBasicInfoRetBean carries one
 * instance in its data field. toString prints every field, including the nested target user list.
 */
package com.ixmeno.act.bean;

import com.ixmeno.attach.bean.TargetUserBean;

import java.util.List;

public class ExhibitionBasicInfo {
    private int id;
    private int type;
    private int target_id;
    private String name;
    private String description;
    private int auth_id;
    private int user_id;
    private int review_type;
    /**
     * The five *_flag fields are plain ints, and no range is enforced for them. A flag that was
     * never set reads as 0, Java's default for int.
     */
    private int image_flag;
    private int video_flag;
    private int public_flag;
    private int comment_flag;
    private int submit_flag;
    /**
     * visitor_nr, user_nr and total_exhibition_nr are stored counts, not computed from
     * target_users. They can disagree with that list's size if one is changed without the other.
     */
    private int visitor_nr;
    private int user_nr;
    private int total_exhibition_nr;
    /**
     * ctime and format_ctime are kept side by side and are never synced, so setting one leaves the
     * other unchanged.
     */
    private int ctime;
    private String format_ctime;
    private int status;

    /**
     * Stays null until setTarget_users is called, so a caller that iterates it must check for null
     * first.
     */
    private List<TargetUserBean> target_users;

    public int getAuth_id() {
        return auth_id;
    }

    public int getComment_flag() {
        return comment_flag;
    }

    public int getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public int getId() {
        return id;
    }

    public int getImage_flag() {
        return image_flag;
    }

    public String getName() {
        return name;
    }

    public int getPublic_flag() {
        return public_flag;
    }

    public int getReview_type() {
        return review_type;
    }

    public int getStatus() {
        return status;
    }

    public int getSubmit_flag() {
        return submit_flag;
    }

    public int getTarget_id() {
        return target_id;
    }

    /**
     * Returns the same list instance held in the field, so edits the caller makes to it change
     * this bean's state.
     */
    public List<TargetUserBean> getTarget_users() {
        return target_users;
    }

    public int getTotal_exhibition_nr() {
        return total_exhibition_nr;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_nr() {
        return user_nr;
    }

    public int getVideo_flag() {
        return video_flag;
    }

    public int getVisitor_nr() {
        return visitor_nr;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setComment_flag(int comment_flag) {
        this.comment_flag = comment_flag;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_flag(int image_flag) {
        this.image_flag = image_flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublic_flag(int public_flag) {
        this.public_flag = public_flag;
    }

    public void setReview_type(int review_type) {
        this.review_type = review_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmit_flag(int submit_flag) {
        this.submit_flag = submit_flag;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getTarget_users.
     */
    public void setTarget_users(List<TargetUserBean> target_users) {
        this.target_users = target_users;
    }

    public void setTotal_exhibition_nr(int total_exhibition_nr) {
        this.total_exhibition_nr = total_exhibition_nr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nr(int user_nr) {
        this.user_nr = user_nr;
    }

    public void setVideo_flag(int video_flag) {
        this.video_flag = video_flag;
    }

    public void setVisitor_nr(int visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    @Override
    public String toString() {
        // Builds a debug string from all twenty fields. A null name, description, format_ctime or
        // target_users prints as the text null rather than failing.
        return "ExhibitionBasicInfo{" +
                "id=" + id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", auth_id=" + auth_id +
                ", user_id=" + user_id +
                ", review_type=" + review_type +
                ", image_flag=" + image_flag +
                ", video_flag=" + video_flag +
                ", public_flag=" + public_flag +
                ", comment_flag=" + comment_flag +
                ", submit_flag=" + submit_flag +
                ", visitor_nr=" + visitor_nr +
                ", user_nr=" + user_nr +
                ", total_exhibition_nr=" + total_exhibition_nr +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", status=" + status +
                ", target_users=" + target_users +
                '}';
    }
}
