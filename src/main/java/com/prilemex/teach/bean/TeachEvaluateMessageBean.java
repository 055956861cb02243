/*
 * Holds one evaluation message as a mutable record: type and subtype codes, title and content, a
 * nested resource reference, display time, reviewer details, target names, two addresses, and
 * score and semester text. It does not extend BaseMsgBean, so it keeps its own msg_ fields as
 * private storage with getter and setter pairs named after them. Nothing is computed; every value
 * is stored and returned exactly as given, and toString prints them all.
 */
package com.prilemex.teach.bean;

public class TeachEvaluateMessageBean {
    private long msg_type;  //消息类型
    private long msg_subtype;  //消息子类型
    private String msg_title;   //消息标题
    private String msg_content;  //消息内容
    /**
     * Null until setMsg_resource is called, so callers reading target_id through it must check for
     * null first.
     */
    private TeachEvaluateMessageResourceBean msg_resource;  //消息资源
    private String format_msg_time;  //格式化消息时间

    /**
     * The three user_ fields describe one reviewer but are set one by one, and nothing keeps them
     * in step.
     */
    private String user_name;  //点评人姓名
    private String user_logo;  //点评人头像
    private String user_login;  //点评人登录名

    //处理对象名称
    private String handel_name;
    /**
     * name is separate from handel_name above; each has its own accessor.
     */
    private String name;  //学生名字

    // webapp详情链接地址
    private String webapp_detail_url;
    /**
     * webapp_detail_url and web_detail_url are stored separately, so setting one does not fill the
     * other.
     */
    private String web_detail_url;  // 网页浏览链接地址

    /**
     * Score text, not a number: sums or comparisons need parsing, and an unset value is null, not
     * 0.
     */
    private String total_score;  //总分数
    private String handel_desc;  //具体行为内容描述
    private String semester;//学期

    public String getFormat_msg_time() {
        return format_msg_time;
    }

    public String getHandel_desc() {
        return handel_desc;
    }

    public String getHandel_name() {
        return handel_name;
    }

    public String getMsg_content() {
        return msg_content;
    }

    /**
     * Returns the stored reference, not a copy, so setting target_id on the result changes this
     * message's resource.
     */
    public TeachEvaluateMessageResourceBean getMsg_resource() {
        return msg_resource;
    }

    public long getMsg_subtype() {
        return msg_subtype;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public long getMsg_type() {
        return msg_type;
    }

    public String getName() {
        return name;
    }

    public String getSemester() {
        return semester;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWeb_detail_url() {
        return web_detail_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public void setFormat_msg_time(String format_msg_time) {
        this.format_msg_time = format_msg_time;
    }

    public void setHandel_desc(String handel_desc) {
        this.handel_desc = handel_desc;
    }

    public void setHandel_name(String handel_name) {
        this.handel_name = handel_name;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_resource(TeachEvaluateMessageResourceBean msg_resource) {
        this.msg_resource = msg_resource;
    }

    public void setMsg_subtype(long msg_subtype) {
        this.msg_subtype = msg_subtype;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public void setMsg_type(long msg_type) {
        this.msg_type = msg_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWeb_detail_url(String web_detail_url) {
        this.web_detail_url = web_detail_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    /**
     * The nested resource prints through its own toString, for example
     * msg_resource=TeachEvaluateMessageResourceBean{target_id=0, child_id=0} for an empty
     * resource, or msg_resource=null when none is set.
     */
    @Override
    public String toString() {
        return "TeachEvaluateMessageBean{" +
                "msg_type=" + msg_type +
                ", msg_subtype=" + msg_subtype +
                ", msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", msg_resource=" + msg_resource +
                ", format_msg_time='" + format_msg_time + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_logo='" + user_logo + '\'' +
                ", user_login='" + user_login + '\'' +
                ", handel_name='" + handel_name + '\'' +
                ", name='" + name + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", web_detail_url='" + web_detail_url + '\'' +
                ", total_score='" + total_score + '\'' +
                ", handel_desc='" + handel_desc + '\'' +
                ", semester='" + semester + '\'' +
                '}';
    }
}
