/*
 * Describes one row of the course-adjustment application list. viewType picks which of the eight
 * VIEW_TYPE_ layouts, numbered 0 to 7, the row uses, and the other fields hold that row's data.
 * Every field is private behind a plain getter and setter with no checks, so a row keeps whatever
 * values were last set, and unset fields read as null or 0. The constants are static final ints,
 * so they can serve as switch case labels.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;

public class OfficeCurriculumAdjustApplyItemBean {
    /**
     * These values are meaningful only within this class; OfficeCurriculumAdjustDetailItemBean
     * numbers its own VIEW_TYPE_ constants differently, e.g. LINE is 1 here but 3 there.
     */
    public static final int VIEW_TYPE_EDIT=0;//修改课程备注
    public static final int VIEW_TYPE_LINE = 1; // 分割线，代替margin
    public static final int VIEW_TYPE_SELECT_RESOURCE = 2; // 自定义选择，比如选择日期，身份证，个人信息,图片等
    public static final int VIEW_TYPE_HINT = 3; // 提示信息显示
    public static final int VIEW_TYPE_CURRICULUM_ADJUST = 4; // 课程调整
    public static final int VIEW_TYPE_RESOURCE = 5; // 课程调整资源文件
    public static final int VIEW_TYPE_SPACE = 6; // 自定义间隔
    public static final int VIEW_TYPE_ADJUST_INFO = 7; // 调课详情
    // 自定义用来获取Item数据
    private String title;
    private String subHint;
    /**
     * user_id is stored separately from user_info, and no code here keeps the two consistent.
     */
    private UserInfoBean user_info;
    private long user_id;
    private String selectUserIds;//预留当选择对象时的userid,之间逗号隔开
    /**
     * selectUserNr is a separate count, and setting selectUserIds does not update it; e.g. ids
     * "3,7,9" pair with a count of 3 only if the caller also sets 3.
     */
    private int selectUserNr;

    // 标识每个Item
    private int id;
    private String name;
    /**
     * type is distinct from viewType: viewType selects among the VIEW_TYPE_ constants, while this
     * class gives type no meaning of its own.
     */
    private int type;
    private int resourceId; // 文件Id
    private String content;
    private String hint;
    /**
     * minLine and maxContentLen stay 0 when never set, and nothing here treats 0 specially, so
     * whoever reads these values decides what 0 means.
     */
    private int minLine;
    private int maxContentLen;
    private String resourcePath;
    private String resourceTime;
    private int resourceType;
    private int viewType;

    private CurriculumAdjustApplyObject adjustApplyObject;

    public CurriculumAdjustApplyObject getAdjustApplyObject() {
        return adjustApplyObject;
    }

    public String getContent() {
        return content;
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public int getMaxContentLen() {
        return maxContentLen;
    }

    public int getMinLine() {
        return minLine;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getResourceTime() {
        return resourceTime;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getSelectUserIds() {
        return selectUserIds;
    }

    public int getSelectUserNr() {
        return selectUserNr;
    }

    public String getSubHint() {
        return subHint;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAdjustApplyObject(CurriculumAdjustApplyObject adjustApplyObject) {
        this.adjustApplyObject = adjustApplyObject;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxContentLen(int maxContentLen) {
        this.maxContentLen = maxContentLen;
    }

    public void setMinLine(int minLine) {
        this.minLine = minLine;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setResourceTime(String resourceTime) {
        this.resourceTime = resourceTime;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSelectUserIds(String selectUserIds) {
        this.selectUserIds = selectUserIds;
    }

    public void setSelectUserNr(int selectUserNr) {
        this.selectUserNr = selectUserNr;
    }

    public void setSubHint(String subHint) {
        this.subHint = subHint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
