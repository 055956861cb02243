/*
 * Models one question or answer entry: ids, title and content, counters, per-user flags, the
 * parent resource, the poster, subject and stage names, and preformatted time text. Most members
 * are plain accessors. isAnswer derives a flag from obj_type_id. viewType is not among the sample
 * keys and is only set through setViewType.
 */
package com.prilemex.qa.bean;

import com.base.library.bean.ResourceTypeBean;
import com.base.library.bean.UserInfoBean;
import com.google.gson.annotations.SerializedName;

public class MyAnswerInfoBean {
    /**
     * id : E585GYKTIMMGAUDSGCP7EAP25GTLI8U
     * title : fvghjj
     * type : 0
     * price : 0.0
     * parent_id : MA29TPT0H0ILFT90II7OE3CIAD30M76
     * closely_answer_id : 1FAGRMMAQBTMCE68U0JOUNJ3P48AUF4
     * answer_nr : 1
     * content : fvghjj
     * status : 5
     * resource : {"id":"MA29TPT0H0ILFT90II7OE3CIAD30M76","type":"Video","user":{"id":81},"price":0,"is_answer":1,"comment_nr":0,"is_agree":0,"is_disagree":0,"is_recommend":0}
     * user : {"id":574}
     * obj_type_id : 703
     * url :
     * webapp_url :
     * format_ctime : 3月14日 13:44
     * subject_name : 化学
     * stage_name : 小学一年级
     * resourceType : 0
     * is_answer : 1
     * comment_nr :
     * is_agree :
     * is_disagree :
     * is_recommend :
     */
    public final static int ACTION_VIEWTYPE_LEFT = 701;
    /**
     * LEFT and RIGHT are compared against obj_type_id, not viewType. isAnswer is true only when
     * obj_type_id equals RIGHT (702).
     */
    public final static int ACTION_VIEWTYPE_RIGHT = 702;


    /**
     * These four content-kind values are not read by any method in this class.
     */
    public final static int ACTION_VIEWTYPE_TEXT = 0;
    public final static int ACTION_VIEWTYPE_IMAGE = 1;
    public final static int ACTION_VIEWTYPE_VIDEO = 2;
    public final static int ACTION_VIEWTYPE_AUDIO = 3;

    /**
     * These share the values 1 and 2 with IMAGE and VIDEO above, and with the constants of the
     * same name in QuestionDetailListBean. A viewType of 2 therefore matches both VIDEO and
     * ACTION_VIEWTYPE_2.
     */
    public final static int ACTION_VIEWTYPE_1 = 1;
    public final static int ACTION_VIEWTYPE_2 = 2;


    private int acception;
    private int agree_nr;
    /**
     * answer_nr, price and type are strings even though the sample holds numbers. Compare them as
     * text: price is "0.0", not 0.
     */
    private String answer_nr;
    private String closely_answer_id;
    private int closely_question_nr;
    /**
     * comment_nr and the is_ flags are primitive ints. The sample lists them empty, so they hold 0
     * unless a number arrives.
     */
    private int comment_nr;
    private String content;
    /**
     * format_ctime and format_mark_at arrive as ready-to-show text, while mark_at is kept as an
     * int. No raw creation time is stored here.
     */
    private String format_ctime;
    private String format_mark_at;
    private String id;
    private int isSelf;
    private int is_agree;
    private int is_answer;
    private int is_disagree;
    private int is_recommend;
    private int mark_at;
    private int obj_type_id;
    /**
     * In the sample, parent_id equals resource.id.
     */
    private String parent_id;
    private String price;
    /**
     * resource and user use the com.base.library ResourceTypeBean and UserInfoBean imported above.
     */
    private ResourceTypeBean resource;
    /**
     * Filled from the key resource_type. A payload that uses the camel-case key resourceType, as
     * the sample above does, leaves this field at 0.
     */
    @SerializedName("resource_type")
    private int resourceType;

    private String stage_name;
    private int status;
    private String subject_name;
    private String teacher_total_answer_count;
    private String title;
    private String type;
    private String url;
    private UserInfoBean user;
    private int user_id;
    private String user_total_answer_count;
    private String webapp_url;

    /**
     * Both total answer counts are held as strings, unlike agree_nr and comment_nr, so parse them
     * before doing arithmetic.
     */
    public String getTeacher_total_answer_count() {
        return teacher_total_answer_count;
    }

    public void setTeacher_total_answer_count(String teacher_total_answer_count) {
        this.teacher_total_answer_count = teacher_total_answer_count;
    }

    public String getUser_total_answer_count() {
        return user_total_answer_count;
    }

    public void setUser_total_answer_count(String user_total_answer_count) {
        this.user_total_answer_count = user_total_answer_count;
    }

    /**
     * Returns a boxed Boolean derived only from obj_type_id. 702 gives true. 701, and the 703 seen
     * in the sample, give false. It ignores is_answer, which the same sample sets to 1.
     */
    public Boolean isAnswer(){
        return obj_type_id==ACTION_VIEWTYPE_RIGHT;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * viewType starts at 0, which equals ACTION_VIEWTYPE_TEXT, until setViewType is called.
     * toString does not print it.
     */
    private int viewType;
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getAcception() {
        return acception;
    }

    public int getAgree_nr() {
        return agree_nr;
    }

    public String getAnswer_nr() {
        return answer_nr;
    }

    public String getClosely_answer_id() {
        return closely_answer_id;
    }

    public int getClosely_question_nr() {
        return closely_question_nr;
    }

    public int getComment_nr() {
        return comment_nr;
    }

    public String getContent() {
        return content;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_mark_at() {
        return format_mark_at;
    }

    public String getId() {
        return id;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public int getIs_answer() {
        return is_answer;
    }

    public int getIs_disagree() {
        return is_disagree;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getMark_at() {
        return mark_at;
    }

    public int getObj_type_id() {
        return obj_type_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPrice() {
        return price;
    }

    public ResourceTypeBean getResource() {
        return resource;
    }

    public String getStage_name() {
        return stage_name;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setAcception(int acception) {
        this.acception = acception;
    }

    public void setAgree_nr(int agree_nr) {
        this.agree_nr = agree_nr;
    }

    public void setAnswer_nr(String answer_nr) {
        this.answer_nr = answer_nr;
    }

    public void setClosely_answer_id(String closely_answer_id) {
        this.closely_answer_id = closely_answer_id;
    }

    public void setClosely_question_nr(int closely_question_nr) {
        this.closely_question_nr = closely_question_nr;
    }

    public void setComment_nr(int comment_nr) {
        this.comment_nr = comment_nr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_mark_at(String format_mark_at) {
        this.format_mark_at = format_mark_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public void setIs_answer(int is_answer) {
        this.is_answer = is_answer;
    }

    public void setIs_disagree(int is_disagree) {
        this.is_disagree = is_disagree;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setMark_at(int mark_at) {
        this.mark_at = mark_at;
    }

    public void setObj_type_id(int obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResource(ResourceTypeBean resource) {
        this.resource = resource;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    /**
     * Prints comment_nr and the is_ flags inside quotes even though they are ints. Leaves out
     * acception, agree_nr, closely_question_nr, format_mark_at, isSelf, mark_at, user_id, viewType
     * and both total answer counts.
     */
    @Override
    public String toString() {
        return "MyAnswerInfoBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", closely_answer_id='" + closely_answer_id + '\'' +
                ", answer_nr='" + answer_nr + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", resource=" + resource +
                ", user=" + user +
                ", obj_type_id=" + obj_type_id +
                ", url='" + url + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", stage_name='" + stage_name + '\'' +
                ", resourceType=" + resourceType +
                ", is_answer=" + is_answer +
                ", comment_nr='" + comment_nr + '\'' +
                ", is_agree='" + is_agree + '\'' +
                ", is_disagree='" + is_disagree + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                '}';
    }
}
