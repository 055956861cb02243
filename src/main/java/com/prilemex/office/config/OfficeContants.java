/*
 * Holds compile-time constants and mutable static flags for the office module, layered on
 * AppConstants through inheritance so callers reach both sets through one class name. Besides a
 * final test switch, the int codes fall into groups: curriculum adjustment kinds, attendance
 * setting kinds, and requestCode values from 5001 to 5022 that pair a launched screen with its
 * returned result. The two non-final booleans declared here are process-wide state that any class
 * can read or reassign.
 */
package com.prilemex.office.config;

import unnamed.AppConstants;

/**
 * Extending AppConstants lets OfficeContants.X resolve inherited constants too; a field declared
 * here with the same name hides the inherited one.
 */
public class OfficeContants extends AppConstants {

    //测试考勤逻辑
    public static final boolean IS_TEST_ATTENDANCE = false;

    //=== 排课调课class

    public static final int CURRICULUM_ADJUST_TYPE_SUBSTITUTE = 1;//替代
    /**
     * The adjust-type values are not in declaration order: whole-class exchange is 0, substitution
     * 1 and per-user exchange 2, so compare against the names, not positions.
     */
    public static final int CURRICULUM_ADJUST_TYPE_EXCHANGE_ALL = 0;//交换（整个班级）
    public static final int CURRICULUM_ADJUST_TYPE_EXCHANGE_USER = 2;//交换（个人）

    //===== 考勤设置class
    public static final int ATTENDANCE_TYPE_ST_SCHOOL = 0;//教师设置：{考勤:校园站点}
    public static final int ATTENDANCE_TYPE_ST_LESSON = 1;//教师设置：{考勤:课程站点}


    //选择班级 requestCode
    public static final int REQUEST_CODE_SELECT_CLASS = 5001;
    //教师设置:{考勤}请假调课详情
    public static final int REQUEST_CODE_CURRICULUM_ADJUST_DETAIL = 5002;
    //教师设置:{考勤设置}
    public static final int REQUEST_CODE_SET_ST_ATTENDANCE = 5003;

    //教师设置:{考勤}申请调课
    public static final int REQUEST_CODE_CURRICULUM_ADJUST_APPLY = 5004;
    //教师设置:{考勤}选择课程
    public static final int REQUEST_CODE_CURRICULUM_ADJUST_SELECT_LESSON = 5005;
    //教师设置:{考勤}学生详情与考勤记录
    public static final int REQUEST_CODE_CURRICULUM_ATTENDANCE_DETAIL = 5006;
    //新增公告
    public static final int REQUEST_CODE_NEWS_CREATE = 5007;

    //申请场地
    public static final int REQUEST_CODE_VENUE_APPLY = 5008;
    //预定场地
    public static final int REQUEST_CODE_VENUE_SELECT = 5009;
    //新增场地
    public static final int REQUEST_CODE_VENUE_ADD = 5010;
    //车辆管理-调度规则
    public static final int REQUEST_CODE_VEHICLE_MANAGE_RULE = 5011;

    //家校圈-新增公告
    public static final int REQUEST_CODE_ANNOUNCEMENT_CREATE = 5012;
    //申请物资
    public static final int REQUEST_CODE_MATERIAL_APPLY = 5013;
    //申请物资-物资信息
    public static final int REQUEST_CODE_MATERIAL_APPLY_DETAIL = 5014;
    //申请物资-添加物资
    public static final int REQUEST_CODE_MATERIAL_ADD_RES = 5015;
    //申请物资-选择物资
    public static final int REQUEST_CODE_MATERIAL_SELECT_RES = 5016;


    //活动-活动明细请求
    public static final int REQUEST_CODE_ACT_DETAIL = 5017;

    //新建申请
    public static final int REQUEST_CODE_WORKFLOW_APP_CREATE = 5018;

    //申请详情
    public static final int REQUEST_CODE_WORKFLOW_APP_DETAIL = 5019;

    //发布动态，选择班级
    public static final int REQUEST_CODE_CURRICULUM_CLASS_SELECT = 5020;

    //新建申请-submit
    public static final int REQUEST_CODE_WORKFLOW_APP_CREATE_SUBMIT = 5020;

    //新建活动
    public static final int REQUEST_CODE_ACT_CREATE = 5021;


    //选择发送的类型还有学生-消息-发送 requestCode
    public static final int REQUEST_CODE_HOME_SCHOOL_MSG_SEND = 5022;

    //是不是课程的教务或管理人员
    public static boolean IS_CURRICULUM_ADMIN = false;


    /**
     * Static and non-final, so one value is shared by every screen for the life of the process;
     * once set true it stays true until some code assigns false again.
     */
    public static boolean NEED_REFRESH_ACT_LIST = false;

}
