/*
 * A mutable row model for a publish form, tagged by viewType, which should hold one of the thirty
 * VIEW_TYPE_* values 1 through 30. The row carries a union of fields: titles and hints, typed id
 * and name, resource data, selected users, input limits, a user, a curriculum adjustment object,
 * school list, check state, a time range, register settings and a remake string. Each kind of row
 * uses only some of these fields, and the rest keep their Java defaults. No setter checks its
 * input or updates another field, so keeping related fields consistent is left to the caller.
 * Unlike the publish beans, this class does not implement Serializable.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class OfficePublishViewBean {

    /**
     * The constants run from 1 to 30 without gaps or repeats. Several share names with
     * OfficePreviewViewBean but use different numbers, for example COVER is 3 here and 8 there,
     * and HINT is 19 here and 10 there. A viewType must therefore only be compared with the
     * constants of the bean it came from.
     */
    public static final int VIEW_TYPE_LINE = 1;//分割线
    public static final int VIEW_TYPE_SPACE = 2;//空白
    public static final int VIEW_TYPE_COVER = 3;//封面
    public static final int VIEW_TYPE_EDIT = 4;//编辑
    public static final int VIEW_TYPE_TEXT = 5;//文本
    public static final int VIEW_TYPE_RESOURCE = 6;//资源
    public static final int VIEW_TYPE_SELECT_RESOURCE = 7;//选择资源
    public static final int VIEW_TYPE_MIX_TEXT = 8;//混合文本
    public static final int VIEW_TYPE_TARGETS = 9;//展示发送对象列表
    public static final int VIEW_TYPE_COPYS = 10;//展示抄送对象列表
    public static final int VIEW_TYPE_AUTH_USER = 11;//授权人(被授权人)
    public static final int VIEW_TYPE_TIME = 12;//时间
    public static final int VIEW_TYPE_ADDRESS = 13;//地址
    public static final int VIEW_TYPE_NUMBER = 14;//数字
    public static final int VIEW_TYPE_STATUS = 15;//状态
    public static final int VIEW_TYPE_ORG = 16;//机构
    public static final int VIEW_TYPE_ADD_FORWARD_DESC = 17;//转发文本
    public static final int VIEW_TYPE_FORWARD_DESC = 18;//转发内容展示
    public static final int VIEW_TYPE_HINT = 19;//消息提示
    public static final int VIEW_TYPE_CURRICULUM_EXCHANGE = 20;//课程调课
    public static final int VIEW_TYPE_CURRICULUM_SUBSTITUTE = 21;//课程代课
    public static final int VIEW_TYPE_CURRICULUM_ADJUST = 22;//课程调整
    public static final int VIEW_TYPE_SCHOOL = 23;//学校
    public static final int VIEW_TYPE_PARTICIPANT = 24;//成员
    public static final int VIEW_TYPE_ENABLE = 25;//可用
    public static final int VIEW_TYPE_TIME_RANGE_WITH_ENABLE = 26;//时间范围带可用
    public static final int VIEW_TYPE_DISTINGUISH_TYPE = 27;//区分类型
    public static final int VIEW_TYPE_BLUETOOTH = 28;//蓝牙
    public static final int VIEW_TYPE_REGISTER_TYPE = 29;//登记类型
    public static final int VIEW_TYPE_DEPARTMENT = 30;//列表选择部门

    private String title;
    private String hint;
    private String subHint;
    private String content;

    /**
     * type, id and name are generic slots whose meaning depends on the row's viewType; nothing
     * here ties them to it.
     */
    private int type;
    private int id;
    private String name;

    /**
     * The resource fields are set independently. resourcePath is a String and resourceTime is a
     * String, while the matching fields in OfficePreviewViewBean are named resourceUrl and
     * resourceTime. Copying between the two beans maps them field by field.
     */
    private int resourceType;
    private int resourceId;
    private String resourcePath;
    private String resourceTime;

    private String selectUserIds;
    /**
     * The user count is stored separately from the id string. setSelectUserIds does not update it,
     * so a caller that changes one must also set the other.
     */
    private int selectUserNr;

    /**
     * Both limits are plain ints that default to 0. setContent does not check content against
     * maxContentLen or minLine; whatever reads these values enforces them.
     */
    private int minLine;
    private int maxContentLen;
    /**
     * Starts as false, the same as the Java default. The accessors are isMandatory and
     * setMandatory, so the bean property is named "mandatory" rather than "isMandatory".
     */
    private boolean isMandatory = false;


    private long user_id;
    private UserInfoBean user_info;


    private CurriculumAdjustApplyObject adjustApplyObject;

    /**
     * Declared as ArrayList rather than List, so the setter only accepts that concrete type. The
     * list is kept by reference and stays null until set.
     */
    private ArrayList<BaseIdNameBean> schoolIds;
    /**
     * enableCheck and checked are independent. setChecked does not look at enableCheck, so a row
     * can be marked checked even when checking is disabled.
     */
    private boolean enableCheck;
    private boolean checked;
    /**
     * Start and end times and their titles are free Strings. No parsing happens here, and nothing
     * checks that the end comes after the start.
     */
    private String start_time_title;
    private String end_time_title;
    private String start_time;
    private String end_time;
    private int registerType;
    /**
     * Device ids are kept by reference in the list as passed; the list is null until set and
     * unrelated to registerType here.
     */
    private List<String> registerDeviceIds;
    private String remake;

    /**
     * Defaults to 0, which matches none of the thirty constants, so a row whose setViewType was
     * never called has no valid kind.
     */
    private int viewType;//视图类型


    public CurriculumAdjustApplyObject getAdjustApplyObject() {
        return adjustApplyObject;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnd_time_title() {
        return end_time_title;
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

    public List<String> getRegisterDeviceIds() {
        return registerDeviceIds;
    }

    public int getRegisterType() {
        return registerType;
    }

    public String getRemake() {
        return remake;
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

    public ArrayList<BaseIdNameBean> getSchoolIds() {
        return schoolIds;
    }

    public String getSelectUserIds() {
        return selectUserIds;
    }

    public int getSelectUserNr() {
        return selectUserNr;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStart_time_title() {
        return start_time_title;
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

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnableCheck() {
        return enableCheck;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setAdjustApplyObject(CurriculumAdjustApplyObject adjustApplyObject) {
        this.adjustApplyObject = adjustApplyObject;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnableCheck(boolean enableCheck) {
        this.enableCheck = enableCheck;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_time_title(String end_time_title) {
        this.end_time_title = end_time_title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The setter parameter is named mandatory but writes the isMandatory field; there is no getter
     * named getMandatory.
     */
    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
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

    public void setRegisterDeviceIds(List<String> registerDeviceIds) {
        this.registerDeviceIds = registerDeviceIds;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setRemake(String remake) {
        this.remake = remake;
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

    public void setSchoolIds(ArrayList<BaseIdNameBean> schoolIds) {
        this.schoolIds = schoolIds;
    }

    public void setSelectUserIds(String selectUserIds) {
        this.selectUserIds = selectUserIds;
    }

    public void setSelectUserNr(int selectUserNr) {
        this.selectUserNr = selectUserNr;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStart_time_title(String start_time_title) {
        this.start_time_title = start_time_title;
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

    @Override
    public String toString() {
        // Prints every field except isMandatory and remake. Nested objects print through their own
        // toString, and nulls print as "null".
        return "OfficePublishViewBean{" +
                "viewType=" + viewType +
                ", title='" + title + '\'' +
                ", hint='" + hint + '\'' +
                ", subHint='" + subHint + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", resourceType=" + resourceType +
                ", resourceId=" + resourceId +
                ", resourcePath='" + resourcePath + '\'' +
                ", resourceTime='" + resourceTime + '\'' +
                ", selectUserIds='" + selectUserIds + '\'' +
                ", selectUserNr=" + selectUserNr +
                ", minLine=" + minLine +
                ", maxContentLen=" + maxContentLen +
                ", user_id=" + user_id +
                ", user_info=" + user_info +
                ", adjustApplyObject=" + adjustApplyObject +
                ", schoolIds=" + schoolIds +
                ", enableCheck=" + enableCheck +
                ", checked=" + checked +
                ", start_time_title='" + start_time_title + '\'' +
                ", end_time_title='" + end_time_title + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", registerType=" + registerType +
                ", registerDeviceIds=" + registerDeviceIds +
                '}';
    }
}
