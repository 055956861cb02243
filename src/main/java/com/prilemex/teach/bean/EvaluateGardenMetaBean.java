/*
 * Describes one evaluation garden as a teacher sees it: identity, name and description, the
 * creator as both user_id and a UserInfoBean, counters for items, authorizations and finished
 * users, a total score, four web URLs and the attached TeachTeachingInfo. It only stores values.
 * No getter computes anything, and the primitive counters read 0 when unset.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;

/**
 *  教师端应用评价园或创建评价园时，显示的特定班级的Bean类
 */
public class EvaluateGardenMetaBean {
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;
    private String name;
    private String description;
    private long user_id;
    /**
     * feedback_flag and feed_flag are two separate long fields with their own accessors; setting
     * one leaves the other unchanged.
     */
    private long feedback_flag;
    /**
     * ctime is the raw long time while format_ctime holds a ready-made string; they are set
     * independently, so nothing keeps them in step.
     */
    private long ctime;
    /**
     * status is a long code stored as given; this class defines no named values for it.
     */
    private long status;
    /**
     * The three counts are stored as supplied and are not recalculated from anything in this bean.
     */
    private long garden_item_count;
    private long garden_auth_count;
    private long finish_user_count;
    private String format_ctime;
    /**
     * The four URL fields are independent strings, each null until set; toString quotes each of
     * them.
     */
    private String garden_detail_url;
    private String garden_webapp_url;
    private String garden_webapp_stat_url;
    private String garden_webapp_student_url;
    /**
     * Nested UserInfoBean kept apart from user_id; neither value is derived from the other.
     */
    private UserInfoBean create_user;
    /**
     * A long, so this bean cannot hold a fractional total.
     */
    private long total_score;
    private TeachTeachingInfo teaching_info;
    private long feed_flag;

    public UserInfoBean getCreate_user() {
        return create_user;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public long getFeed_flag() {
        return feed_flag;
    }

    public long getFeedback_flag() {
        return feedback_flag;
    }

    public long getFinish_user_count() {
        return finish_user_count;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public long getGarden_auth_count() {
        return garden_auth_count;
    }

    public String getGarden_detail_url() {
        return garden_detail_url;
    }

    public long getGarden_item_count() {
        return garden_item_count;
    }

    public String getGarden_webapp_stat_url() {
        return garden_webapp_stat_url;
    }

    public String getGarden_webapp_student_url() {
        return garden_webapp_student_url;
    }

    public String getGarden_webapp_url() {
        return garden_webapp_url;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStatus() {
        return status;
    }

    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public long getTotal_score() {
        return total_score;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setCreate_user(UserInfoBean create_user) {
        this.create_user = create_user;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeed_flag(long feed_flag) {
        this.feed_flag = feed_flag;
    }

    public void setFeedback_flag(long feedback_flag) {
        this.feedback_flag = feedback_flag;
    }

    public void setFinish_user_count(long finish_user_count) {
        this.finish_user_count = finish_user_count;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setGarden_auth_count(long garden_auth_count) {
        this.garden_auth_count = garden_auth_count;
    }

    public void setGarden_detail_url(String garden_detail_url) {
        this.garden_detail_url = garden_detail_url;
    }

    public void setGarden_item_count(long garden_item_count) {
        this.garden_item_count = garden_item_count;
    }

    public void setGarden_webapp_stat_url(String garden_webapp_stat_url) {
        this.garden_webapp_stat_url = garden_webapp_stat_url;
    }

    public void setGarden_webapp_student_url(String garden_webapp_student_url) {
        this.garden_webapp_student_url = garden_webapp_student_url;
    }

    public void setGarden_webapp_url(String garden_webapp_url) {
        this.garden_webapp_url = garden_webapp_url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setTotal_score(long total_score) {
        this.total_score = total_score;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Lists all nineteen fields in declaration order; String fields are quoted, and nested
        // beans print through their own toString or as null.
        return "EvaluateGardenMetaBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", user_id=" + user_id +
                ", feedback_flag=" + feedback_flag +
                ", ctime=" + ctime +
                ", status=" + status +
                ", garden_item_count=" + garden_item_count +
                ", garden_auth_count=" + garden_auth_count +
                ", finish_user_count=" + finish_user_count +
                ", format_ctime='" + format_ctime + '\'' +
                ", garden_detail_url='" + garden_detail_url + '\'' +
                ", garden_webapp_url='" + garden_webapp_url + '\'' +
                ", garden_webapp_stat_url='" + garden_webapp_stat_url + '\'' +
                ", garden_webapp_student_url='" + garden_webapp_student_url + '\'' +
                ", create_user=" + create_user +
                ", total_score=" + total_score +
                ", teaching_info=" + teaching_info +
                ", feed_flag=" + feed_flag +
                '}';
    }
}
