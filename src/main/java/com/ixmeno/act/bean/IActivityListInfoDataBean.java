/*
 * Describes one entry in an activity listing: identity, type, text, owner, status, a join count
 * and three URL strings, each exposed through a plain getter and setter. The TYPE_* constants
 * number five activity kinds from 1 to 5, and their names match the five Get*BasicInfoRetBean
 * wrappers in this package. The type field itself is a String, not an int. toString prints every
 * instance field but not the static constants.
 */
package com.ixmeno.act.bean;

public class IActivityListInfoDataBean {

    /**
     * These int codes cannot be compared directly with the String type field, so a caller must
     * convert first. For example, Integer.parseInt of "4" gives 4, which equals TYPE_EXHIBITION.
     */
    public static final int TYPE_VOTE = 1;
    public static final int TYPE_REGISTRATION = 2;
    public static final int TYPE_DISCUSS = 3;
    public static final int TYPE_EXHIBITION = 4;
    public static final int TYPE_QUESTIONNAIRE = 5;

    /**
     * Ids, type, user and status are all Strings here, unlike the int fields of
     * ExhibitionBasicInfo and QuestionnaireBasicInfo. Any of them may be null or empty, and
     * parsing one as a number can fail on non-numeric text.
     */
    private String id;
    private String type;
    private String target_id;
    private String name;
    private String description;
    private String user_id;
    private String format_ctime;
    private String status;
    /**
     * The only numeric field. It reads 0 until set, which cannot be told apart from a real count
     * of zero.
     */
    private int join_user_count;
    /**
     * The three URL fields are stored as given with no format check, and each is null until set.
     */
    private String share_url;
    private String webapp_detail_url;
    private String qrcode_detail_webapp_url;

    public String getDescription() {
        return description;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getId() {
        return id;
    }

    public int getJoin_user_count() {
        return join_user_count;
    }

    public String getName() {
        return name;
    }

    public String getQrcode_detail_webapp_url() {
        return qrcode_detail_webapp_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoin_user_count(int join_user_count) {
        this.join_user_count = join_user_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrcode_detail_webapp_url(String qrcode_detail_webapp_url) {
        this.qrcode_detail_webapp_url = qrcode_detail_webapp_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    @Override
    public String toString() {
        return "IActivityListInfoDataBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", target_id='" + target_id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", user_id='" + user_id + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", status='" + status + '\'' +
                ", join_user_count=" + join_user_count +
                ", share_url='" + share_url + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", qrcode_detail_webapp_url='" + qrcode_detail_webapp_url + '\'' +
                '}';
    }
}
