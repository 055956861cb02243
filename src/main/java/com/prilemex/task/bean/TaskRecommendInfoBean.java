/*
 * Row model for a recommendation list. type separates a course entry from a grade entry
 * (ACTION_TYPE_COURSE or ACTION_TYPE_GRADES), viewType picks one of three row kinds (content,
 * section or confirm), and isChecked records selection as 1 or 0. The descriptive fields are all
 * strings, counts and ids included; id and the three flag fields are ints.
 */
package com.prilemex.task.bean;

/**
 * 推荐课程 实体
 */
public class TaskRecommendInfoBean {
    private int id;
    private String name;
    /**
     * Kept as strings, like the counts and the other ids, so any numeric use needs parsing first.
     */
    private String parent_id;
    private String alias;
    private String tag;
    private String flag;
    private String ctime;
    private String status;
    private String weike_count;
    private String stage_id;
    private String national_standard_id;
    private String album_count;
    /**
     * Defaults to 0, which equals ACTION_TYPE_COURSE.
     */
    private int type; //0-微课 1-段落
    /**
     * Defaults to 0, which is ACTION_IS_UNCHECKED, so new instances start unselected.
     */
    private int isChecked;
    /**
     * Takes 0 to 2 through the ACTION_VIEWTYPE constants; the default 0 is
     * ACTION_VIEWTYPE_CONTENT.
     */
    private int viewType; //0-微课 1-段落

    public static final int ACTION_VIEWTYPE_CONTENT = 0;
    public static final int ACTION_VIEWTYPE_SECTION = 1;
    /**
     * A third row kind, in addition to the two named in the viewType field comment.
     */
    public static final int ACTION_VIEWTYPE_CONFIRM = 2;

    //选中
    public static final int ACTION_IS_CHECKED = 1;
    /**
     * Pairs with ACTION_IS_CHECKED (1) for the isChecked field.
     */
    public static final int ACTION_IS_UNCHECKED = 0;

    public static final int ACTION_TYPE_COURSE = 0;
    /**
     * Constants for type, matching the 0 and 1 values in that field's comment.
     */
    public static final int ACTION_TYPE_GRADES = 1;

    public String getAlbum_count() {
        return album_count;
    }

    public void setAlbum_count(String album_count) {
        this.album_count = album_count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getAlias() {
        return alias;
    }

    public String getTag() {
        return tag;
    }

    public String getFlag() {
        return flag;
    }

    public String getCtime() {
        return ctime;
    }

    public String getStatus() {
        return status;
    }

    public String getWeike_count() {
        return weike_count;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getNational_standard_id() {
        return national_standard_id;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeike_count(String weike_count) {
        this.weike_count = weike_count;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setNational_standard_id(String national_standard_id) {
        this.national_standard_id = national_standard_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        // Quotes id like the string fields even though it is an int; album_count is left out of
        // the output.
        return "TaskRecommendInfoBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", alias='" + alias + '\'' +
                ", tag='" + tag + '\'' +
                ", flag='" + flag + '\'' +
                ", ctime='" + ctime + '\'' +
                ", status='" + status + '\'' +
                ", weike_count='" + weike_count + '\'' +
                ", stage_id='" + stage_id + '\'' +
                ", national_standard_id='" + national_standard_id + '\'' +
                ", type=" + type +
                ", isChecked=" + isChecked +
                ", viewType=" + viewType +
                '}';
    }
}
