/*
 * Describes one row of a list screen as a mutable data holder: view_type picks which row layout
 * applies, drawn from the VIEW_TYPE_ constants, while type, target_id and sub_id say what the row
 * refers to. Content can arrive as text, as a NewResourceInfoBean, or as a resource string kept
 * for re-editing, and question rows add answer state in topic_stype_id, topic_options and
 * choose_options. Nothing here validates codes or ties fields together, so code that builds rows
 * and code that reads them must agree on the numbering.
 */
package com.prilemex.task.bean;

/**
 * ListView每一个item的条目
 */
public class ListViewItemBean {

    private int target_id;//作答的id
    private String title;
    /**
     * Separate from view_type: type names the kind of item, and view_type names the layout used to
     * draw it.
     */
    private int type;//1试卷星、2作业，3练习，5有声作业，6题目，7帖子，
    // 8公告、9带提交按钮的(有声作业)、10知识点（获得知识点列表）、11知识点答题转换，12.布置班级
    private int id;
    private int sub_id;//选择状态的订正作答
    /**
     * Expected to hold one of the VIEW_TYPE_ constants below; an unset int is 0, which matches
     * none of them.
     */
    private int view_type;
    private String content;
    /**
     * One int carries two meanings per the note, so how it is read depends on which kind of row is
     * being handled.
     */
    private int user_id;//是否有分享权限，提交按钮状态（0，不确定，1已提交，2未提交）
    private NewResourceInfoBean resource;//列表内容的资源
    private int resource_type;//作业资源类型
    /**
     * Stored as an int rather than a boolean, so callers compare it against numeric values.
     */
    private int is_checked;//是否选中
    private int topic_stype_id;//题目类型 1选择题 2填空题 3问答题
    private int topic_options;//题目选项:1 单选 多选
    private String resourceMds;//重新编辑的资源信息
    /**
     * Per the note, an empty value means nothing is chosen, so check for both null and empty
     * before treating the row as answered.
     */
    private String choose_options;//选择题和多选保存的内容，为空是不选，有值为选中


    /**
     * Matches code 1 in the list on the type field, so it belongs with type rather than with
     * view_type.
     */
    public static final int TYPE_PAPER = 1;

    public static final int VIEW_TYPE_CONTENT = 1;//资源或者内容，需要分享
    public static final int VIEW_TYPE_TITLE = 2;//标题
    public static final int VIEW_TYPE_DATA = 3;//获取成绩的
    public static final int VIEW_TYPE_BUTTON_BLUE = 4;//登录，注册，重新登录
    /**
     * The digit at the end of these two separator names is not their value: this one is 5 and the
     * next is 6, so compare against the constants rather than the names.
     */
    public static final int VIEW_TYPE_SEPERATOR_5 = 5;//分割线,标题下的
    public static final int VIEW_TYPE_SEPERATOR_1 = 6;//分割线
    public static final int VIEW_TYPE_BUTTON_CHECK = 7;//检测提交
    /**
     * The values jump from 7 to 11; no constant here uses 8, 9 or 10.
     */
    public static final int VIEW_TYPE_TOPIC_REMARK = 11;//作业备注，有talk回复，教师鉴定
    public static final int VIEW_TYPE_TOPIC_SUBMIT_CHOICE = 12;//选择题，多选需要
    public static final int VIEW_TYPE_TOPIC_SUBMIT_INPUT = 13;//填空题，单选可以直接修改进入
    public static final int VIEW_TYPE_TOPIC_CHANGE_CHOICE = 14;//选择题规范化作答后的题目
    public static final int VIEW_TYPE_TOPIC_CHANGE_INPUT = 15;//输入题规范化作答后的题目
    public static final int VIEW_TYPE_TOPIC_SUBMIT_CHOICE_NEW = 16;//教师预览题目模式

    public String getChoose_options() {
        return choose_options;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public NewResourceInfoBean getResource() {
        return resource;
    }

    public String getResourceMds() {
        return resourceMds;
    }

    public int getResource_type() {
        return resource_type;
    }

    public int getSub_id() {
        return sub_id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public int getTopic_options() {
        return topic_options;
    }

    public int getTopic_stype_id() {
        return topic_stype_id;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getView_type() {
        return view_type;
    }

    public void setChoose_options(String choose_options) {
        this.choose_options = choose_options;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public void setResource(NewResourceInfoBean resource) {
        this.resource = resource;
    }

    public void setResourceMds(String resourceMds) {
        this.resourceMds = resourceMds;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_options(int topic_options) {
        this.topic_options = topic_options;
    }

    public void setTopic_stype_id(int topic_stype_id) {
        this.topic_stype_id = topic_stype_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    /**
     * Prints every field, with resource printed through NewResourceInfoBean.toString, so a whole
     * row can be logged in one call.
     */
    @Override
    public String toString() {
        return "ListViewItemBean{" +
                "view_type=" + view_type +
                ", type=" + type +
                ", target_id=" + target_id +
                ", id=" + id +
                ", sub_id=" + sub_id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", user_id=" + user_id +
                ", resource=" + resource +
                ", resource_type=" + resource_type +
                ", is_checked=" + is_checked +
                ", topic_stype_id=" + topic_stype_id +
                ", topic_options=" + topic_options +
                ", choose_options='" + choose_options + '\'' +
                ", resourceMds='" + resourceMds + '\'' +
                '}';
    }
}
