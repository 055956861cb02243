/*
 * Gathers the settings of a works exhibition, all twelve kept as Strings, including the yes/no
 * flags. Each field is exposed through a plain getter and setter. Nothing is parsed or validated,
 * so each value comes back exactly as it was set, and unset fields stay null.
 */
package com.ixmeno.act.bean;

public class ShowWorksConfirm {
    private String name;//	作品展名称
    private String desc;//	描述
    private String type;//	类型
    private String review_type;//	评审方式
    /**
     * The flags are Strings rather than booleans, so this class fixes no encoding for yes or no.
     * Any comparison against them is done by the code that reads this object.
     */
    private String image_flag;//	是否允许上传图片
    private String video_flag;//	是否允许上传视频
    private String public_flag;//	是否定时对外公开
    private String comment_flag;//	是否允许评论
    /**
     * status, auth and target_user are stored as given, and no code in this class relates them to
     * the other fields.
     */
    private String status;
    private String auth;
    private String target_user;
    private String submit_flag;//	是否为提交状态

    public String getAuth() {
        return auth;
    }

    public String getComment_flag() {
        return comment_flag;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage_flag() {
        return image_flag;
    }

    public String getName() {
        return name;
    }

    public String getPublic_flag() {
        return public_flag;
    }

    public String getReview_type() {
        return review_type;
    }

    public String getStatus() {
        return status;
    }

    public String getSubmit_flag() {
        return submit_flag;
    }

    public String getTarget_user() {
        return target_user;
    }

    public String getType() {
        return type;
    }

    public String getVideo_flag() {
        return video_flag;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setComment_flag(String comment_flag) {
        this.comment_flag = comment_flag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage_flag(String image_flag) {
        this.image_flag = image_flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublic_flag(String public_flag) {
        this.public_flag = public_flag;
    }

    public void setReview_type(String review_type) {
        this.review_type = review_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubmit_flag(String submit_flag) {
        this.submit_flag = submit_flag;
    }

    public void setTarget_user(String target_user) {
        this.target_user = target_user;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_flag(String video_flag) {
        this.video_flag = video_flag;
    }

    @Override
    public String toString() {
        // Every field is quoted, so a field that was never set prints as 'null' in quotes, which
        // looks the same as the literal text null.
        return "ShowWorksConfirm{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", review_type='" + review_type + '\'' +
                ", image_flag='" + image_flag + '\'' +
                ", video_flag='" + video_flag + '\'' +
                ", public_flag='" + public_flag + '\'' +
                ", comment_flag='" + comment_flag + '\'' +
                ", status='" + status + '\'' +
                ", auth='" + auth + '\'' +
                ", target_user='" + target_user + '\'' +
                ", submit_flag='" + submit_flag + '\'' +
                '}';
    }
}
