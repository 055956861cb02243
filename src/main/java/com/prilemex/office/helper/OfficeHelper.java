/*
 * Launches the office module's screens by building Intents with extras and starting them, and
 * routes their results back to callers through typed callbacks. Static launchers take the caller's
 * Activity or Context. Instance launchers use the Activity given to the constructor, and
 * dealParamsBean sends a SchemeParamsBean to one of them based on its type and sub_type. Screens
 * started for a result use request codes from OfficeContants or from the constants declared here.
 * The host must forward onActivityResult to the onResult overload whose callback type matches, and
 * that overload acts only on RESULT_OK with a request code it handles. Some launchers first set
 * process-wide flags in OfficeContants, OfficeParentActUtil or UserSession, so those flags are
 * already set when the new screen starts.
 */
package com.prilemex.office.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.activity.HomeSchoolMessageDetailActivity;
import com.prilemex.office.activity.HomeSchoolMessageMainActivity;
import com.prilemex.office.activity.HomeSchoolSendMessageActivity;
import com.prilemex.office.activity.HomeSchoolSendMessagePadActivity;
import com.prilemex.office.activity.LeaveCreateActivity;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.office.activity.LeaveMainActivity;
import com.prilemex.office.activity.LeaveNewMainActivity;
import com.prilemex.office.activity.NewsCreateActivity;
import com.prilemex.office.activity.NewsMainActivity;
import com.prilemex.office.activity.OfficeAnnouncementCreateActivity;
import com.prilemex.office.activity.OfficeAnnouncementDetailActivity;
import com.prilemex.office.activity.OfficeAnnouncementListActivity;
import com.prilemex.office.activity.OfficeAssignmentMainActivity;
import com.prilemex.office.activity.OfficeAttendanceApplyDetailActivity;
import com.prilemex.office.activity.OfficeAttendanceClockActivity;
import com.prilemex.office.activity.OfficeAttendanceMainActivity;
import com.prilemex.office.activity.OfficeAttendanceMainStActivity;
import com.prilemex.office.activity.OfficeAttendanceResultModifyActivity;
import com.prilemex.office.activity.OfficeAttendanceStSetUserDataActivity;
import com.prilemex.office.activity.OfficeClassSelectActivity;
import com.prilemex.office.activity.OfficeCourseDetailInfo;
import com.prilemex.office.activity.OfficeCourseSchedule;
import com.prilemex.office.activity.OfficeCurriculumAdjustApplyActivity;
import com.prilemex.office.activity.OfficeCurriculumAdjustDetailActivity;
import com.prilemex.office.activity.OfficeCurriculumAdjustObjectSelectActivity;
import com.prilemex.office.activity.OfficeCurriculumAdjustSelectLessonActivity;
import com.prilemex.office.activity.OfficeCurriculumAttendanceDetailActivity;
import com.prilemex.office.activity.OfficeCurriculumMainActivity;
import com.prilemex.office.activity.OfficeMaterialAddResActivity;
import com.prilemex.office.activity.OfficeMaterialApplyActivity;
import com.prilemex.office.activity.OfficeMaterialApplyDetailActivity;
import com.prilemex.office.activity.OfficeMaterialMainActivity;
import com.prilemex.office.activity.OfficeMaterialRuleActivity;
import com.prilemex.office.activity.OfficeMaterialSelectResActivity;
import com.prilemex.office.activity.OfficeMaterialTypeManageActivity;
import com.prilemex.office.activity.OfficeNewsDetailActivity;
import com.prilemex.office.activity.OfficeNewsListActivity;
import com.prilemex.office.activity.OfficeParentActDetailActivity;
import com.prilemex.office.activity.OfficeParentActMainActivity;
import com.prilemex.office.activity.OfficeParentActNewMainActivity;
import com.prilemex.office.activity.OfficeParentActPublishActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleAdminActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleDayInfoActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleDetailActivity;
import com.prilemex.office.activity.OfficeTaskDetailActivity;
import com.prilemex.office.activity.OfficeVehicleApplicationDetailActivity;
import com.prilemex.office.activity.OfficeVehicleApplyCreateActivity;
import com.prilemex.office.activity.OfficeVehicleManagementMainActivity;
import com.prilemex.office.activity.OfficeVenueAddActivity;
import com.prilemex.office.activity.OfficeVenueApplyActivity;
import com.prilemex.office.activity.OfficeVenueDetailActivity;
import com.prilemex.office.activity.OfficeVenueMainActivity;
import com.prilemex.office.activity.OfficeVenueMonthDetailActivity;
import com.prilemex.office.activity.OfficeVenueSelectActivity;
import com.prilemex.office.activity.OfficeVenueWebDetailActivity;
import com.prilemex.office.activity.OfficeVisitorApplyDetailActivity;
import com.prilemex.office.activity.OfficeVisitorApplyListActivity;
import com.prilemex.office.activity.OfficeVisitorApplySettingActivity;
import com.prilemex.office.activity.OfficeVisitorExportActivity;
import com.prilemex.office.activity.OfficeVisitorMainActivity;
import com.prilemex.office.activity.OfficeVisitorManagerActivity;
import com.prilemex.office.activity.OfficeVisitorStatActivity;
import com.prilemex.office.activity.OfficeWorkflowAppCreateActivity;
import com.prilemex.office.activity.OfficeWorkflowAppCreateSubmitActivity;
import com.prilemex.office.activity.OfficeWorkflowAppDetailActivity;
import com.prilemex.office.activity.OfficeWorkflowMainActivity;
import com.prilemex.office.activity.PendingMainActivity;
import com.prilemex.office.activity.RepairCreatActivity;
import com.prilemex.office.activity.RepairDetailActivity;
import com.prilemex.office.activity.RepairMainActivity;
import com.prilemex.office.activity.ScheduleDetailActivity;
import com.prilemex.office.activity.ScheduleMainActivity;
import com.prilemex.office.activity.TaskCreateActivity;
import com.prilemex.office.activity.WageMainActivity;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeCurriculumDetailBean;
import com.prilemex.office.bean.OfficeScheduleBean;
import com.prilemex.office.bean.OfficeWorkflowAppUserSubmitDataBean;
import com.prilemex.office.config.OfficeContants;
import com.prilemex.office.utils.OfficeParentActUtil;

import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.ToolbarUtils;
import unnamed.VueHomepageHelper;

/**
 * Instance methods need an object built from an Activity, because several of them cast mContext to
 * Activity to call startActivityForResult. Static launchers take their caller as a parameter, so
 * they can be used without an instance.
 */
public class OfficeHelper extends ActivityCallbacks {
    /**
     * Set once from the constructor's Activity parameter. The casts to Activity in the schedule
     * launchers, in startAttendance and in dealParamsBean's venue branch depend on this field
     * holding an Activity.
     */
    private Context mContext;

    public OfficeHelper(Activity activity) {
        super();
        mContext = activity;
    }

    /**
     * The onResult overloads match on request code alone. These values must therefore stay
     * distinct from every other request code the same host receives, including the OfficeContants
     * codes and the private schedule codes below.
     */
    public static final int REQUEST_CODE_CAR_SELECTD = 23003;

    public static final int REQUEST_CODE_ATTENDANCE_RESULT_MODIFY = 23004;

    public static final int REQUEST_CODE_ATTENDANCE_MEMBER_SELECT = 23005;
    public static final int REQUEST_CODE_ATTENDANCE_SCHEDULE_SELECT = 23006;
    public static final int REQUEST_CODE_ATTENDANCE_CLOCK_TIME_SET = 23007;
    public static final int REQUEST_CODE_ATTENDANCE_GROUP_DATE_SET = 23008;
    public static final int REQUEST_CODE_ATTENDANCE_PROCESS = 23009;
    public static final int REQUEST_CODE_ATTENDANCE_OUTSIDE_PLACE = 23010;
    public static final int REQUEST_CODE_ATTENDANCE_REMIND = 23011;

    public static final int REQUEST_CODE_CURRICULUM_LESSON_SELECTED = 23012;
    public static final int REQUEST_CODE_CURRICULUM_LESSON_SELECTED_FORNEW = 23013;

    /**
     * Private codes for the school schedule screens. Of the three, only the detail code is matched
     * by an onResult overload (the OnSchoolScheduleCallback one).
     */
    private static final int REQUEST_CODE_SCHOOL_SCHEDULE_DETAIL = 23000;
    private static final int REQUEST_CODE_SCHOOL_SCHEDULE_DAY_INFO = 23001;
    private static final int REQUEST_CODE_SCHOOL_SCHEDULE_ADMIN = 23002;

    /**
     * Passes the whole bean under scheme_params, so the venue screen reads whatever fields it
     * needs from it. The key differs from the schema_info key used by most of the instance
     * launchers, so each screen must be started by its own launcher.
     */
    public static void startVenueMain(Activity activity, SchemeParamsBean paramsBean) {
        Intent intent = new Intent(activity, OfficeVenueMainActivity.class);
        intent.putExtra("scheme_params", paramsBean);
        activity.startActivity(intent);
    }

    /**
     * Copies only the app id, the workflow app id and the title out of the bean, so the workflow
     * screen receives no other bean fields. It takes a Context so that dealParamsBean can call it
     * with mContext.
     */
    public static void startWorkflowApp(Context activity, SchemeParamsBean paramsBean) {
        Intent intent = new Intent(activity, OfficeWorkflowMainActivity.class);
        intent.putExtra("app_id", paramsBean.getApp_id());
        intent.putExtra("workflow_app_id", paramsBean.getWorkflow_app_id());
        ToolbarUtils.putTitle(intent, paramsBean.getTitle());
        activity.startActivity(intent);
    }

    /**
     * Uses the same scheme_params key as startVenueMain. Takes a Context, and dealParamsBean calls
     * it for sub_type 1025.
     */
    public static void startMaterialMain(Context activity, SchemeParamsBean paramsBean) {
        Intent intent = new Intent(activity, OfficeMaterialMainActivity.class);
        intent.putExtra("scheme_params", paramsBean);

        activity.startActivity(intent);
    }

    public static void startMaterialTypeManage(Activity activity) {
        Intent intent = new Intent(activity, OfficeMaterialTypeManageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The ResultCallback overload of onResult turns a RESULT_OK under REQUEST_CODE_MATERIAL_APPLY
     * into onResultOk.
     */
    public static void startMaterialApply(Activity activity) {
        Intent intent = new Intent(activity, OfficeMaterialApplyActivity.class);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_MATERIAL_APPLY);
    }

    /**
     * The current selection goes out as res_list, and the OnMaterialSelectResCallback overload
     * reads the chosen list back under the same key. The key must match on both sides.
     */
    public static void startMaterialSelectRes(Activity activity, ArrayList<BaseIdNameBean> list) {
        Intent intent = new Intent(activity, OfficeMaterialSelectResActivity.class);
        intent.putParcelableArrayListExtra("res_list", list);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_MATERIAL_SELECT_RES);
    }

    /**
     * The id travels as a long extra. The result reaches the ResultCallback overload through
     * REQUEST_CODE_MATERIAL_ADD_RES.
     */
    public static void startMaterialAddRes(Activity activity, long id) {
        Intent intent = new Intent(activity, OfficeMaterialAddResActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_MATERIAL_ADD_RES);
    }

    /**
     * Only the OnVenueApplyCallback overload checks REQUEST_CODE_VENUE_APPLY, so the host must
     * pass that callback type to hear the result.
     */
    public static void startVenueApply(Activity activity) {
        Intent intent = new Intent(activity, OfficeVenueApplyActivity.class);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_VENUE_APPLY);
    }

    public static void startMaterialRule(Activity activity) {
        Intent intent = new Intent(activity, OfficeMaterialRuleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The string parameter is stored under the url extra. REQUEST_CODE_MATERIAL_APPLY_DETAIL is
     * one of the codes the ResultCallback overload reports.
     */
    public static void startMaterialApplyDetail(Activity activity, String title) {
        Intent intent = new Intent(activity, OfficeMaterialApplyDetailActivity.class);
        intent.putExtra("url", title);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_MATERIAL_APPLY_DETAIL);
    }

    /**
     * The cast stores is_app_admin as a long extra, matching the overload below that takes longs.
     * Intent extras keep their stored type, and getLongExtra returns its default for a value that
     * was stored as an int.
     */
    public static void startVisitorMain(Context activity, SchemeParamsBean paramsBean) {
        Intent intent = new Intent(activity, OfficeVisitorMainActivity.class);
        intent.putExtra("is_visitor_admin", paramsBean.getIs_visitor_admin());
        intent.putExtra("is_app_admin", (long) paramsBean.getIs_app_admin());
        activity.startActivity(intent);
    }

    public static void startVenueMonthDetail(Activity activity, long id) {
        Intent intent = new Intent(activity, OfficeVenueMonthDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    public static void startVisitorStat(Activity activity) {
        activity.startActivity(new Intent(activity, OfficeVisitorStatActivity.class));
    }


    public static void startVisitorExport(Activity activity) {
        activity.startActivity(new Intent(activity, OfficeVisitorExportActivity.class));
    }

    public static void startVisitorApplyList(Activity activity) {
        activity.startActivity(new Intent(activity, OfficeVisitorApplyListActivity.class));
    }

    public static void startVisitorManager(Activity activity) {
        activity.startActivity(new Intent(activity, OfficeVisitorManagerActivity.class));
    }

    /**
     * Opens the same screen with the same keys as the bean overload, for callers that already hold
     * both flags as long values.
     */
    public static void startVisitorMain(Context activity, long is_visitor_admin, long is_app_admin) {
        Intent intent = new Intent(activity, OfficeVisitorMainActivity.class);
        intent.putExtra("is_visitor_admin", is_visitor_admin);
        intent.putExtra("is_app_admin", is_app_admin);
        activity.startActivity(intent);
    }

    public static void startVisitorApplyDetail(Activity activity, long applyId) {
        Intent intent = new Intent(activity, OfficeVisitorApplyDetailActivity.class);
        intent.putExtra("apply_id", applyId);
        activity.startActivity(intent);
    }

    public static void startVisitorApplySetting(Activity activity) {
        activity.startActivity(new Intent(activity, OfficeVisitorApplySettingActivity.class));
    }

    public static void startVehicleApply(Activity activity) {
        activity.startActivity(new Intent(activity, OfficeVehicleApplyCreateActivity.class));
    }

    public static void startVehicleApplicationDetail(Activity activity, String url) {
        Intent intent = new Intent(activity, OfficeVehicleApplicationDetailActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Started for a result under REQUEST_CODE_WORKFLOW_APP_DETAIL. No onResult overload in this
     * class tests that code, so the host reacts to it directly.
     */
    public static void startWorkflowAppDetail(Activity activity, String url) {
        Intent intent = new Intent(activity, OfficeWorkflowAppDetailActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_WORKFLOW_APP_DETAIL);
    }

    /**
     * The long named paramsBean is stored as app_id. app_id and workflow_app_id use the same keys
     * as startWorkflowApp, so the create screen reads ids in the same shape the main screen
     * received them.
     */
    public static void startWorkflowAppCreate(Activity activity, long paramsBean, long workFlowAppId, String name) {
        Intent intent = new Intent(activity, OfficeWorkflowAppCreateActivity.class);
        intent.putExtra("app_id", paramsBean);
        intent.putExtra("workflow_app_id", workFlowAppId);
        ToolbarUtils.putTitle(intent, name);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_WORKFLOW_APP_CREATE);
    }

    /**
     * The submit screen receives the answers collected on the create screen as a parcelable list
     * under user_answers, plus the same ids and title. The list's elements must be Parcelable for
     * putParcelableArrayListExtra.
     */
    public static void startWorkflowAppCreateSubmit(Activity activity, long appId, long workFlowAppId, String name, ArrayList<OfficeWorkflowAppUserSubmitDataBean> data) {
        Intent intent = new Intent(activity, OfficeWorkflowAppCreateSubmitActivity.class);
        intent.putExtra("app_id", appId);
        intent.putExtra("workflow_app_id", workFlowAppId);
        ToolbarUtils.putTitle(intent, name);
        intent.putParcelableArrayListExtra("user_answers", data);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_WORKFLOW_APP_CREATE_SUBMIT);
    }

    /**
     * Chooses a screen from the code string in title. Codes 0, 1 or 4 open the clock screen for
     * attendanceDate. Codes 2 or 3 open the apply detail screen, with target_id as a String
     * applyId. Any other value starts nothing. For example, title "3" with target_id "88" opens
     * the apply detail for applyId "88". title must not be null, because equals is called on it.
     */
    public static void attendanceMessageDetailView(Activity activity, String title, String target_id, String attendanceDate) {
        if (title.equals("0") || title.equals("1") || title.equals("4")) {
            //  打开考勤打卡页
            Intent intentAttendance = new Intent(activity, OfficeAttendanceClockActivity.class);
            intentAttendance.putExtra("current_date", attendanceDate);
            activity.startActivity(intentAttendance);
        } else if (title.equals("2") || title.equals("3")) {
            //  打开申请详情
            Intent intent = new Intent(activity, OfficeAttendanceApplyDetailActivity.class);
            intent.putExtra("applyId", target_id);
            activity.startActivity(intent);
        }
    }


    /**
     * The bean overload of startSchoolScheduleDetail compares getType() against the literals 100
     * and 0 directly, not through these constants.
     */
    public static final int TYPE_SCHEDULE_SCHOOL = 100;//学校行事历
    public static final int TYPE_SCHEDULE_SELF = 0;//个人日程

    /**
     * Casts mContext to Activity so the result returns under REQUEST_CODE_SCHOOL_SCHEDULE_DETAIL,
     * which the OnSchoolScheduleCallback overload turns into refreshCurList. is_admin_flag is put
     * under the school_flag key.
     */
    public void startSchoolScheduleDetail(int type, int id, boolean isSelfSchedule, int is_admin_flag, int disable_change_do_user) {

        Intent intent = new Intent(mContext, OfficeSchoolScheduleDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("is_self", isSelfSchedule);
        intent.putExtra("school_flag", is_admin_flag);
        intent.putExtra("disable_change_do_user", disable_change_do_user);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_SCHOOL_SCHEDULE_DETAIL);
    }

    /**
     * Passes the bean under the key SchemeParamsBean, the same key startAttendance uses. A
     * RESULT_OK under REQUEST_CODE_SET_ST_ATTENDANCE becomes onResultOk in the ResultCallback
     * overload.
     */
    public static void startSetStAttendanceData(Activity activity, SchemeParamsBean paramsBean) {
        Intent intent = new Intent(activity, OfficeAttendanceStSetUserDataActivity.class);
        intent.putExtra("SchemeParamsBean", paramsBean);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_SET_ST_ATTENDANCE);
    }

    /**
     * session_id, send_uid and adjust_type go as long extras and title as a string. The
     * ResultCallback overload reports REQUEST_CODE_CURRICULUM_ADJUST_DETAIL.
     */
    public static void startCurriculumAdjustDetail(Activity activity, String title, long sessionID, long send_uid, long adjust_type) {
        Intent intent = new Intent(activity, OfficeCurriculumAdjustDetailActivity.class);
        intent.putExtra("session_id", sessionID);
        intent.putExtra("send_uid", send_uid);
        intent.putExtra("adjust_type", adjust_type);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_CURRICULUM_ADJUST_DETAIL);
    }

    /**
     * courseid is an int extra. The method accepts any Context and starts the screen without a
     * result.
     */
    public static void startCurriculumCourseDetail(Context activity, int id) {
        Intent intent = new Intent(activity, OfficeCourseDetailInfo.class);
        intent.putExtra("courseid", id);
        activity.startActivity(intent);
    }

    public static void startCurriculumAdjustSelectLesson(Activity activity) {
        Intent intent = new Intent(activity, OfficeCurriculumAdjustSelectLessonActivity.class);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_CURRICULUM_ADJUST_SELECT_LESSON);
    }

    /**
     * Opens OfficeCurriculumAdjustObjectSelectActivity with the curriculum detail under detail. It
     * uses this class's REQUEST_CODE_CURRICULUM_LESSON_SELECTED, which none of the onResult
     * overloads here test.
     */
    public static void startCurriculumAdjustSelectLesson1(Activity activity, OfficeCurriculumDetailBean detail) {
        Intent intent = new Intent(activity, OfficeCurriculumAdjustObjectSelectActivity.class);
        intent.putExtra("detail", detail);
        activity.startActivityForResult(intent, REQUEST_CODE_CURRICULUM_LESSON_SELECTED);
    }

    /**
     * adjust_type and manage_flag are int extras, unlike the long adjust_type sent to the adjust
     * detail screen. The receiver must read each one with the matching getter.
     */
    public static void startCurriculumAdjustApply(Activity activity, int adjust_type, OfficeCurriculumDetailBean detail, int manage_flag) {
        Intent intent = new Intent(activity, OfficeCurriculumAdjustApplyActivity.class);
        intent.putExtra("adjust_type", adjust_type);
        intent.putExtra("detail", detail);
        intent.putExtra("manage_flag", manage_flag);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_CURRICULUM_ADJUST_APPLY);
    }

    /**
     * The OnSelectClassCallback overload reads action, classid and classname back from this
     * screen's result.
     */
    public static void startSelectCurriculumClass(Activity activity, int type) {
        Intent intent = new Intent(activity, OfficeClassSelectActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_SELECT_CLASS);
    }

    /**
     * The detail goes under curriculum_detail rather than detail, the key used by the two adjust
     * launchers above.
     */
    public static void startCurriculumAttendanceDetail(Activity activity, OfficeCurriculumDetailBean detail) {
        Intent intent = new Intent(activity, OfficeCurriculumAttendanceDetailActivity.class);
        intent.putExtra("curriculum_detail", detail);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_CURRICULUM_ATTENDANCE_DETAIL);
    }

    /**
     * The parameters land under different key names: type goes under userid and keyValue under
     * date. isSubmit becomes the int 1 or 0 in submit_flag, so the receiver reads an int, not a
     * boolean.
     */
    public static void startAttendanceResultModify(Activity activity, String type, String keyValue,
                                                   OfficeAttendanceApplyDetailBean.AttendanceClockRecord
                                                           clockrecord, boolean isSubmit) {
        Intent intent = new Intent(activity, OfficeAttendanceResultModifyActivity.class);
        intent.putExtra("clockrecord", clockrecord);
        intent.putExtra("userid", type);
        intent.putExtra("date", keyValue);
        intent.putExtra("submit_flag", isSubmit ? 1 : 0);
        activity.startActivityForResult(intent, REQUEST_CODE_ATTENDANCE_RESULT_MODIFY);
    }

    public static void startAssignmentCreate(Activity activity) {
        Intent intent = new Intent(activity, TaskCreateActivity.class);
        activity.startActivity(intent);
    }

    /**
     * All four values go as long extras and the list opens without a result.
     */
    public static void startNewsList(Activity activity, long domain, long type, long class_id, long admin_flag) {
        Intent intent = new Intent(activity, OfficeNewsListActivity.class);
        intent.putExtra("domain", domain);
        intent.putExtra("type", type);
        intent.putExtra("class_id", class_id);
        intent.putExtra("admin_flag", admin_flag);
        activity.startActivity(intent);
    }

    /**
     * class_id is stored under the type key and target_ids is passed as a string. The screen is
     * started for REQUEST_CODE_NEWS_CREATE.
     */
    public static void startNewsCreate(Activity activity, long domain, long class_id, String target_ids) {
        Intent intent = new Intent(activity, NewsCreateActivity.class);
        intent.putExtra("domain", domain);
        intent.putExtra("type", class_id);
        intent.putExtra("target_ids", target_ids);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_NEWS_CREATE);
    }

    /**
     * Wraps the url in a new SchemeParamsBean under schema_info, so the detail screen reads it the
     * same way as screens opened from a scheme bean.
     */
    public static void startNewsDetail(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, OfficeNewsDetailActivity.class);
        intent.putExtra("title", title);
        SchemeParamsBean bean = new SchemeParamsBean();
        bean.setUrl(url);
        intent.putExtra("schema_info", bean);
        activity.startActivity(intent);
    }

    /**
     * All values pass through unchanged under their own parameter names. The list opens without a
     * result.
     */
    public static void startAnnouncementList(Activity activity, long type, long target_jd, String name, long user_nr, long admin_flag) {
        Intent intent = new Intent(activity, OfficeAnnouncementListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("target_jd", target_jd);
        intent.putExtra("name", name);
        intent.putExtra("user_nr", user_nr);
        intent.putExtra("admin_flag", admin_flag);
        activity.startActivity(intent);
    }

    /**
     * Creates an announcement in the given domain and is started for
     * REQUEST_CODE_ANNOUNCEMENT_CREATE. The two overloads below open the same screen with only a
     * string id and no result.
     */
    public static void startCreateAnnouncement(Activity activity, long domain, long domain_id, long domain_user_nr) {
        Intent intent = new Intent(activity, OfficeAnnouncementCreateActivity.class);
        intent.putExtra("domain", domain);
        intent.putExtra("domain_id", domain_id);
        intent.putExtra("domain_user_nr", domain_user_nr);
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_ANNOUNCEMENT_CREATE);
    }

    /**
     * Instance variant of the string-id overload below. It starts from mContext instead of a
     * caller-supplied Activity.
     */
    public void startCreateAnnouncement(String id) {
        Intent intent = new Intent(mContext, OfficeAnnouncementCreateActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    public static void startCreateAnnouncement(Activity activity, String id) {
        Intent intent = new Intent(activity, OfficeAnnouncementCreateActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
    /**
     * Copies title, user_type and url from the bean. When isPadFlag is 1, it replaces url with an
     * offline page address from VueHomepageHelper and adds toolbar_type 1. For example, isPadFlag
     * 0 keeps the bean's url and sends no toolbar_type.
     */
    public static void startHomeSchoolMessageMain(Activity activity, SchemeParamsBean paramsBean, int isPadFlag) {
        Intent intent = new Intent(activity, HomeSchoolMessageMainActivity.class);
        ToolbarUtils.putTitle(intent, paramsBean.getTitle());
        intent.putExtra("user_type", paramsBean.getUser_type());
        intent.putExtra("url", paramsBean.getUrl());
        intent.putExtra("is_pad", isPadFlag);
        if (isPadFlag == 1) {
            // putExtra replaces the url stored a few lines above, so in pad mode the bean's own
            // url is not sent.
            intent.putExtra("url", VueHomepageHelper.getOfflineUrl(activity, "office_page", "/wsvd/teaching/messageBoard/list"));
            intent.putExtra("toolbar_type", 1);
        }
        activity.startActivity(intent);
    }

    public static void startHomeSchoolMessageDetail(Activity activity, SchemeParamsBean paramsBean, int isPadFlag) {
        Intent intent = new Intent(activity, HomeSchoolMessageDetailActivity.class);
        ToolbarUtils.putTitle(intent, paramsBean.getTitle());
        intent.putExtra("url", paramsBean.getUrl());
        intent.putExtra("is_pad", isPadFlag);
        if (isPadFlag == 1) {
            // The message_board query value is read from the bean's url and appended to the
            // offline detail path. For example, a bean url holding message_board=12 yields a path
            // ending in detail?message_board=12.
            intent.putExtra("url", VueHomepageHelper.getOfflineUrl(activity, "office_page", "/wsvd/teaching/messageBoard/detail?" + "message_board=" + SchemeUtil.getValueFromUrl(paramsBean.getUrl(), "message_board")));
        }
        activity.startActivity(intent);
    }

    /**
     * Uses the pad screen when isPadFlag is 1 and fills in a default title when the bean has none.
     * It then sends the reply target fields. The result returns under
     * REQUEST_CODE_HOME_SCHOOL_MSG_SEND.
     */
    public static void startHomeSchoolSendMessage(Activity activity, SchemeParamsBean paramsBean, int isPadFlag) {
        Intent intent = new Intent(activity, HomeSchoolSendMessageActivity.class);
        if (isPadFlag == 1) {
            intent = new Intent(activity, HomeSchoolSendMessagePadActivity.class);
        }
        // The default title depends on target_type. A value of 0 gives a post title chosen by the
        // session user type, where 2 and 3 each have their own title and other types get a generic
        // one. Any other target_type gives a reply title that names puser when it is non-empty.
        // For example, target_type 1 with puser "A" gives 回复A. The title is written back into the
        // caller's bean, so reusing that bean keeps it.
        if (TextUtils.isEmpty(paramsBean.getTitle())) {
            if (paramsBean.getTarget_type() == 0) {
                if (UserSession.getInstance().getUserType() == 2) {
                    paramsBean.setTitle("发布留言给家长");
                } else if (UserSession.getInstance().getUserType() == 3) {
                    paramsBean.setTitle("发布留言给孩子");
                } else {
                    paramsBean.setTitle("发布留言");
                }
            } else {
                if (!TextUtils.isEmpty(paramsBean.getPuser())) {
                    paramsBean.setTitle("回复"+paramsBean.getPuser());
                } else {
                    paramsBean.setTitle("回复留言");
                }
            }
        }
        ToolbarUtils.putTitle(intent, paramsBean.getTitle());
        intent.putExtra("is_pad", isPadFlag);
        intent.putExtra("target_type", paramsBean.getTarget_type());
        intent.putExtra("target_id", paramsBean.getTarget_id());
        intent.putExtra("pid", paramsBean.getPid());
        intent.putExtra("puid",paramsBean.getPuid());
        intent.putExtra("puser",paramsBean.getPuser());
        activity.startActivityForResult(intent, OfficeContants.REQUEST_CODE_HOME_SCHOOL_MSG_SEND);
    }

    /**
     * 跳转到发布留言页面的回调
     *
     * @param activityResultCode
     * @param resultCode
     * @param data
     * @param callback
     */
    public static void onResult(int activityResultCode, int resultCode, Intent data, OnHomeSchoolSendMessageCallback callback) {
        // Acts only on RESULT_OK for REQUEST_CODE_HOME_SCHOOL_MSG_SEND when both data and callback
        // are non-null. comment_id falls back to 0 when the send screen did not put it.
        if (resultCode == Activity.RESULT_OK && activityResultCode == OfficeContants.REQUEST_CODE_HOME_SCHOOL_MSG_SEND && data != null && callback != null) {
            callback.onSendMessageSuccess(data.getLongExtra("comment_id",0));
        }
    }

    /**
     * Sets the global OfficeContants.IS_CURRICULUM_ADMIN before launching. It is true only when
     * is_curriculum_admin is 1, and false for any other value or a null bean, so it always
     * reflects the latest launch. Session user type 1 gets OfficeCurriculumMainActivity and every
     * other type gets OfficeCourseSchedule, both with the same extras.
     */
    public void startCurriculumMain(SchemeParamsBean bean, int type, int id, String name) {
        if (bean != null && bean.getIs_curriculum_admin() == 1) {
            OfficeContants.IS_CURRICULUM_ADMIN = true;
        } else {
            OfficeContants.IS_CURRICULUM_ADMIN = false;
        }

        if (UserSession.getInstance().getUserType() == 1) {
            Intent intent = new Intent(mContext, OfficeCurriculumMainActivity.class);
            intent.putExtra("schema_info", bean);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, OfficeCourseSchedule.class);
            intent.putExtra("schema_info", bean);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            mContext.startActivity(intent);
        }
    }

    /**
     * 活动详情页
     * @param activity
     * @param sessionId
     */
    public static void showActivityDetail(Activity activity, OfficeActivityMetaBean sessionId) {
        // The detail id, the web url and the domain narrowed to int as all_flag all come from the
        // meta bean, which must not be null.
        Intent intent=new Intent(activity, OfficeParentActDetailActivity.class);
        intent.putExtra("id",sessionId.getId());
        intent.putExtra("web_url",sessionId.getWebapp_detail_url());
        intent.putExtra("all_flag",(int)sessionId.getDomain());
        // Compares the session uid string with the bean's user_id rendered as text. For example,
        // uid "42" and user_id 42 match, so is_self is true. getUid() must not return null.
        if(UserSession.getInstance().getUid().equals(""+sessionId.getUser_id())){//是自己
            intent.putExtra("is_self",true);
        } else{
            intent.putExtra("is_self",false);
        }
        // REQUEST_CODE_ACT_DETAIL is one of the codes the ResultCallback overload reports as
        // onResultOk.
        activity.startActivityForResult(intent,OfficeContants.REQUEST_CODE_ACT_DETAIL);
    }

    /**
     * 创建新活动
     * @param activity
     * @param allFlag
     * @param classId
     */
    public static void createActivity(Activity activity, int allFlag, long classId) {
        // all_flag and the class id pass through unchanged. A RESULT_OK under
        // REQUEST_CODE_ACT_CREATE reaches the ResultCallback overload.
        Intent intent=new Intent(activity, OfficeParentActPublishActivity.class);
        intent.putExtra("all_flag",allFlag);
        intent.putExtra("id",classId);
        activity.startActivityForResult(intent,OfficeContants.REQUEST_CODE_ACT_CREATE);
    }

    public static void startVenueDetail(Activity activity, long id) {
        Intent intent = new Intent(activity, OfficeVenueDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    public static void startVenueAdd(Activity activity) {
        // A RESULT_OK under REQUEST_CODE_VENUE_ADD becomes onResultOk in the ResultCallback
        // overload.
        activity.startActivityForResult(new Intent(activity, OfficeVenueAddActivity.class), OfficeContants.REQUEST_CODE_VENUE_ADD);
    }

    public static void startLeaveCreate(Activity activity) {
        activity.startActivity(new Intent(activity, LeaveCreateActivity.class));
    }

    public static void startRepairCreate(Activity activity) {
        Intent intent = new Intent(activity, RepairCreatActivity.class);
        activity.startActivity(intent);
    }

    /**
     * title, the long id and the detail url go under separate keys. The screen opens without a
     * result.
     */
    public static void startAnnouncementDetail(Activity activity, String title, long id, String detailUrl) {
        Intent intent = new Intent(activity, OfficeAnnouncementDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("url", detailUrl);
        activity.startActivity(intent);
    }

    public static void startVenueWebDetail(Activity activity, String title) {
        Intent intent = new Intent(activity, OfficeVenueWebDetailActivity.class);
        // The string parameter is stored under the url extra.
        intent.putExtra("url", title);
        activity.startActivity(intent);
    }

    public static void startVenueSelect(Activity activity) {
        // The OnVenueSelectCallback overload reports this code but passes null as the venue.
        // Callers get only the signal and must read any selection from data themselves.
        activity.startActivityForResult(new Intent(activity, OfficeVenueSelectActivity.class), OfficeContants.REQUEST_CODE_VENUE_SELECT);
    }

    /**
     * Writes the five permission flags into OfficeParentActUtil first, because the KEY_ALL_FLAG
     * extra below is derived from isAllFlag(). sub_type 3501 selects OfficeParentActMainActivity,
     * and any other value, such as the 1017 that dealParamsBean sends, selects
     * OfficeParentActNewMainActivity. Both screens get their extras under
     * OfficeParentActMainActivity's key names.
     */
    private void startParentActMain(SchemeParamsBean paramsBean) {
        OfficeParentActUtil.setIsAdmin(paramsBean.getIs_admin() == 1);
        OfficeParentActUtil.setIsJoinFlag(paramsBean.getIs_join() == 1);
        OfficeParentActUtil.setIsCreateFlag(paramsBean.getIs_create() == 1);
        OfficeParentActUtil.setIsAllFlag(paramsBean.getSub_type()==3501);
        OfficeParentActUtil.setIsAdvisoryAdmin(paramsBean.getIs_advisory_admin() == 1);

        int adminFlag = paramsBean.getIs_admin();
        int joinFlag = paramsBean.getIs_join();
        int createFlag = paramsBean.getIs_create();
        Intent intent = new Intent(mContext, OfficeParentActNewMainActivity.class);
        if( paramsBean.getSub_type()==3501){
            intent = new Intent(mContext, OfficeParentActMainActivity.class);
        }

        ToolbarUtils.putTitle(intent, paramsBean.getTitle());
        intent.putExtra(OfficeParentActMainActivity.KEY_CREATE_FLAG, createFlag);
        intent.putExtra(OfficeParentActMainActivity.KEY_JOIN_FLAG, joinFlag);
        intent.putExtra(OfficeParentActMainActivity.KEY_ALL_FLAG, OfficeParentActUtil.isAllFlag() ? 1 : 0);
        mContext.startActivity(intent);
    }

    private void startSchoolScheduleMain(SchemeParamsBean paramsBean) {
        Intent intent = new Intent(mContext, OfficeSchoolScheduleActivity.class);

        int school_flag = paramsBean.getSchool_flag();
        int is_admin = paramsBean.getIs_admin();
        // disable_change_do_user is 0 for session user type 1 and 1 for every other type.
        // school_flag and is_admin come straight from the bean.
        int disable_change_do_user = UserSession.getInstance().getUserType() == 1?0:1;

        intent.putExtra("school_flag", school_flag);
        intent.putExtra("is_admin", is_admin);
        intent.putExtra("disable_change_do_user", disable_change_do_user);
        mContext.startActivity(intent);
    }

    /**
     * This and the following main-screen launchers hand over the whole bean under schema_info and
     * start without a result.
     */
    public void startTaskMain(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, OfficeAssignmentMainActivity.class);
        intent.putExtra("schema_info", bean);
        mContext.startActivity(intent);
    }

    public void startScheduleMain(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, ScheduleMainActivity.class);
        intent.putExtra("schema_info", bean);
        mContext.startActivity(intent);
    }

    public void startScheduleDetail(String content) {
        Intent intent = new Intent(mContext, ScheduleDetailActivity.class);
        intent.putExtra("content", content);
        mContext.startActivity(intent);
    }

    public void startNewsMain(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, NewsMainActivity.class);
        // The title is also put separately under title, in addition to being inside the bean. A
        // null bean fails here.
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("schema_info",bean);
        mContext.startActivity(intent);
    }

    public void startRepairMain(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, RepairMainActivity.class);
        intent.putExtra("schema_info", bean);
        mContext.startActivity(intent);
    }

    /**
     * Packs the arguments into a new SchemeParamsBean: source_type becomes a decimal string in
     * target_id and source_id goes into url. For example, source_type 3 and source_id "x" give
     * target_id "3" and url "x".
     */
    public void startRepairDetail(int source_type, String source_id) {
        Intent intent = new Intent(mContext, RepairDetailActivity.class);
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setTarget_id("" + source_type);
        paramsBean.setUrl(source_id);
        intent.putExtra("schema_info", paramsBean);
        mContext.startActivity(intent);
    }

    /**
     * Packs the arguments the same way as startRepairDetail, but opens the leave detail screen.
     */
    public void startLeaveDetail(int source_type, String source_id) {
        Intent intent = new Intent(mContext, LeaveDetailActivity.class);
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setTarget_id("" + source_type);
        paramsBean.setUrl(source_id);
        intent.putExtra("schema_info", paramsBean);
        mContext.startActivity(intent);
    }

    /**
     * The static variant puts leaveId both in the bean's target_id and under leave_id, adds a
     * fixed title, and starts for a result with request code 0.
     */
    public static void startLeaveDetail(Activity activity, String leaveId, String url) {
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setTarget_id(leaveId);
        paramsBean.setUrl(url);
        Intent intent = new Intent(activity, LeaveDetailActivity.class);
        intent.putExtra("leave_id", leaveId);
        intent.putExtra("title", "请假详情");
        intent.putExtra("schema_info", paramsBean);
        activity.startActivityForResult(intent, 0);
    }

    public void startLeaveMain(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, LeaveMainActivity.class);
        intent.putExtra("schema_info", bean);
        mContext.startActivity(intent);
    }

    /**
     * Uses the same admin-flag and user-type routing as the overload that takes type, id and name,
     * but sends only the bean. dealParamsBean uses this overload for sub_type 1013.
     */
    public void startCurriculumMain(SchemeParamsBean bean) {
        if (bean != null && bean.getIs_curriculum_admin() == 1) {
            OfficeContants.IS_CURRICULUM_ADMIN = true;
        } else {
            OfficeContants.IS_CURRICULUM_ADMIN = false;
        }

        if (UserSession.getInstance().getUserType() == 1) {
            Intent intent = new Intent(mContext, OfficeCurriculumMainActivity.class);
            intent.putExtra("schema_info", bean);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, OfficeCourseSchedule.class);
            intent.putExtra("schema_info", bean);
            mContext.startActivity(intent);
        }

    }

    public void startVehicleManage(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, OfficeVehicleManagementMainActivity.class);
        intent.putExtra("schema_info", bean);
        // bean must not be null, because its title is read for the toolbar.
        ToolbarUtils.putTitle(intent, bean.getTitle());
        mContext.startActivity(intent);
    }

    public void startNewLeaveMain(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, LeaveNewMainActivity.class);
        intent.putExtra("schema_info", bean);
        mContext.startActivity(intent);
    }

    /**
     * Packs source_type into type_id, target_id as a decimal string and source_id into url. It
     * starts for a result with request code 11011 when mContext is an Activity, and without a
     * result otherwise.
     */
    public void startTaskDetail(int source_type, int target_id, String source_id) {
        Intent intent = new Intent(mContext, OfficeTaskDetailActivity.class);
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setType_id(source_type);
        paramsBean.setTarget_id("" + target_id);
        paramsBean.setUrl(source_id);
        intent.putExtra("schema_info", paramsBean);
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 11011);
        } else
            mContext.startActivity(intent);
    }

    /**
     * Packs the bean the same way as the three-argument overload and uses the same 11011 request
     * code, adding title and show_more_btn extras.
     */
    public void startTaskDetail(int source_type, int target_id, String source_id, String title, int showMoreBtn) {
        Intent intent = new Intent(mContext, OfficeTaskDetailActivity.class);
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setType_id(source_type);
        paramsBean.setTarget_id("" + target_id);
        paramsBean.setUrl(source_id);
        intent.putExtra("schema_info", paramsBean);
        intent.putExtra("title", title);
        intent.putExtra("show_more_btn", showMoreBtn);
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 11011);
        } else
            mContext.startActivity(intent);
    }

    public void startWagesMain(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, WageMainActivity.class);
        intent.putExtra("schema_info", bean);
        mContext.startActivity(intent);
    }

    public void startPendingMain(SchemeParamsBean bean) {
        Intent intent = new Intent(mContext, PendingMainActivity.class);
        intent.putExtra("schema_info", bean);
        mContext.startActivity(intent);
    }

    public void startAttendance(SchemeParamsBean bean) {
        Intent intent;
        // sub_type 1020 opens OfficeAttendanceMainStActivity and every other value opens
        // OfficeAttendanceMainActivity. dealParamsBean reaches this method with 1019 or 1020.
        if (bean.getSub_type() == 1020) {
            intent = new Intent(mContext, OfficeAttendanceMainStActivity.class);
        } else {
            intent = new Intent(mContext, OfficeAttendanceMainActivity.class);
        }
        intent.putExtra("SchemeParamsBean", bean);
        ((Activity) mContext).startActivity(intent);
    }

    /**
     * Uses different key names from the detail launcher: schedule_type, schedule_date and
     * is_admin_flag. The result returns under the private day-info code.
     */
    public void startSchoolScheduleDayInfo(int type, String date, int is_admin_flag, int school_flag, int disable_change_do_user) {
        Intent intent = new Intent(mContext, OfficeSchoolScheduleDayInfoActivity.class);

        intent.putExtra("schedule_type", type);
        intent.putExtra("schedule_date", date);
        intent.putExtra("is_admin_flag", is_admin_flag);
        intent.putExtra("school_flag", school_flag);
        intent.putExtra("disable_change_do_user", disable_change_do_user);

        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_SCHOOL_SCHEDULE_DAY_INFO);
    }

    /**
     * Started for a result under the private admin code, so the host compares it against no public
     * constant here.
     */
    public void startSchoolScheduleAdmin() {
        Intent intent = new Intent(mContext, OfficeSchoolScheduleAdminActivity.class);

        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_SCHOOL_SCHEDULE_ADMIN);
    }

    /**
     * Returns without launching when curData is null.
     */
    public void startSchoolScheduleDetail(OfficeScheduleBean curData, int disable_change_user_type, int is_admin_flag, int school_flag) {
        if (curData == null) {
            return;
        }

        // isSelfSchedule is true in two cases: disable_change_user_type is 1 and the bean is type
        // 100 with school_flag 1, or the bean belongs to the session user and passes the type,
        // flag or status tests. Example: the uid matches and the bean is type 5 with school_flag 1
        // and school_status 1, so this expression is false, and the owner check that follows sets
        // it true.
        boolean isSelfSchedule = (disable_change_user_type == 1 && curData.getType() == 100 && curData.getSchool_flag() == 1) //数据为学校行事历
                || (UserSession.getInstance().getUid().equals("" + curData.getUser_id()) && (curData.getType() == 0 || curData.getSchool_flag() == 0 || (curData.getSchool_flag() == 1 && curData.getSchool_status() == 0)));
        if (UserSession.getInstance().getUid().equals("" + curData.getUser_id())) {//自己的日程
            isSelfSchedule = true;
        }

        startSchoolScheduleDetail(curData.getType(), curData.getId(), isSelfSchedule, is_admin_flag, school_flag);
    }

    public interface OnOfficeFunctionCallback {
        public void leaveCallback();

        public void repairCallback();

        public void wagesCallback();

        public void pendingCallback();

        public void newsCallback();
    }

    public static void onResult(int requestCode, int resultCode, Intent data, OnOfficeFunctionCallback callback) {
    }

    /**
     * The file cabinet admin flag is written to UserSession before the hand-off, so it is already
     * stored when ResourceHelper.startSkyDrive runs.
     */
    public void startSkyDrive(SchemeParamsBean paramsBean) {
        UserSession.putLong("is_file_cabinet_admin", paramsBean.getIs_file_cabinet_admin());
        ResourceHelper.startSkyDrive(mContext);
    }

    /**
     * Dispatches by type. Type 1 routes on sub_type, and 0 or any unlisted sub_type does nothing.
     * Type 2 opens the pending screen whatever its sub_type. Any other type does nothing. bean
     * must not be null. For example, type 1 with sub_type 1020 goes to startAttendance, which then
     * picks the St screen.
     */
    public void dealParamsBean(SchemeParamsBean bean) {
        if (bean.getType() == 1) {//应用
            if (bean.getSub_type() == 0) {
                return;
            }
            if (bean.getSub_type() == 1002) {//请假模块
                startLeaveMain(bean);
            } else if (bean.getSub_type() == 1006) {//报修模块
                startRepairMain(bean);
            } else if (bean.getSub_type() == 1007) {//日程
                startScheduleMain(bean);
            } else if (bean.getSub_type() == 1009) {//工资
                startWagesMain(bean);
            } else if (bean.getSub_type() == 1024) {//场地
                // Static launchers that take an Activity receive mContext through a cast, which
                // holds because the constructor only accepts an Activity.
                startVenueMain((Activity) mContext, bean);
            } else if (bean.getSub_type() == 1005) {//校园通
                startNewsMain(bean);
            } else if (bean.getSub_type() == 1010) {//任务
                startTaskMain(bean);
            } else if (bean.getSub_type() == 1013) {//课程表
                startCurriculumMain(bean);
            } else if (bean.getSub_type() == 100004) {//天空盘
                startSkyDrive(bean);
            } else if (bean.getSub_type() == 1016) {//学校行事历
                startSchoolScheduleMain(bean);
            } else if (bean.getSub_type() == 1017 || bean.getSub_type() == 3501) {//家长活动
                startParentActMain(bean);
            } else if (bean.getSub_type() == 1018) {//车辆管理
                startVehicleManage(bean);
            } else if (bean.getSub_type() == 1019 || bean.getSub_type() == 1020) {//考勤
                startAttendance(bean);
            } else if (bean.getSub_type() == 1025) {//物品
                startMaterialMain(mContext, bean);
            } else if (bean.getSub_type() == 1026) {//请假
                startNewLeaveMain(bean);
            } else if (bean.getSub_type() == 1028) {//访客
                startVisitorMain(mContext, bean);
            } else if (bean.getSub_type() == 1030) {//工作流
                startWorkflowApp(mContext, bean);
            }
        } else if (bean.getType() == 2) {// 待办事项
            startPendingMain(bean);
        }
    }

    /**
     * Calls onResultOk for RESULT_OK under any listed code from the curriculum, attendance, venue,
     * material and parent-activity launchers, and under the literal codes 5020 and 5018. data is
     * not read, and any other code is ignored.
     */
    public static void onResult(int requestCode, int resultCode, Intent data, ResultCallback callback) {
        if (resultCode == Activity.RESULT_OK && callback != null) {
            if (requestCode == OfficeContants.REQUEST_CODE_CURRICULUM_ATTENDANCE_DETAIL) {
                callback.onResultOk();
            } else if (requestCode == OfficeContants.REQUEST_CODE_CURRICULUM_ADJUST_DETAIL){
                callback.onResultOk();
            } else if (requestCode == OfficeContants.REQUEST_CODE_SET_ST_ATTENDANCE){
                callback.onResultOk();
            } else if (requestCode == OfficeContants.REQUEST_CODE_VENUE_ADD || requestCode == OfficeContants.REQUEST_CODE_MATERIAL_APPLY
                    || requestCode == OfficeContants.REQUEST_CODE_MATERIAL_ADD_RES || requestCode == OfficeContants.REQUEST_CODE_MATERIAL_APPLY_DETAIL) {
                callback.onResultOk();
            } else if (requestCode == OfficeContants.REQUEST_CODE_ACT_DETAIL || requestCode == OfficeContants.REQUEST_CODE_ACT_CREATE) {
                callback.onResultOk();
            } else if (requestCode == 5020 || requestCode == 5018) {
                callback.onResultOk();
            }
        }
    }

    public interface OnMaterialSelectResCallback {
        void onMaterialResSelect(ArrayList<BaseIdNameBean> list);
    }

    /**
     * Returns the list under res_list, the same key startMaterialSelectRes sends. It needs
     * non-null data and a callback, otherwise nothing is reported.
     */
    public static void onResult(int requestCode, int resultCode, Intent data, OnMaterialSelectResCallback callback) {
        if (resultCode == Activity.RESULT_OK && requestCode == OfficeContants.REQUEST_CODE_MATERIAL_SELECT_RES && callback != null && data != null) {
            callback.onMaterialResSelect(data.getParcelableArrayListExtra("res_list"));
        }
    }

    public interface OnVenueSelectCallback {
        void onVenueSelect(Object venue);
    }

    public static void onResult(int requestCode, int resultCode, Intent data, OnVenueSelectCallback callback) {
        // Reacts to REQUEST_CODE_VENUE_SELECT without reading data and always passes null as the
        // venue.
        if (resultCode == Activity.RESULT_OK && requestCode == OfficeContants.REQUEST_CODE_VENUE_SELECT && callback != null) {
            callback.onVenueSelect(null);
        }
    }

    public interface OnVenueApplyCallback {
        void onFinishVenueApply();
    }

    public interface OnHomeSchoolSendMessageCallback {
        void onSendMessageSuccess(long commentID);
    }
    public static void onResult(int requestCode, int resultCode, Intent data, OnVenueApplyCallback callback) {
        // Needs no data. Only RESULT_OK, the request code and a non-null callback are checked.
        if (resultCode == Activity.RESULT_OK && requestCode == OfficeContants.REQUEST_CODE_VENUE_APPLY && callback != null) {
            callback.onFinishVenueApply();
        }
    }

    public interface OnSelectClassCallback {
        void onSelectClass(int classNum, String classId, String className);
    }

    public static void onResult(int requestCode, int resultCode, Intent data, OnSelectClassCallback callback) {
        // When data is null the callback still fires with the defaults 0, "0" and an empty name.
        // When data is present, a missing extra gives action 0 and a null id or name, because
        // getStringExtra has no default.
        if (requestCode == OfficeContants.REQUEST_CODE_SELECT_CLASS && resultCode == Activity.RESULT_OK && callback != null) {
            int classNum = 0;
            String classId = "0";
            String className = "";
            if (data != null) {
                classNum = data.getIntExtra("action", 0);
                classId = data.getStringExtra("classid");
                className = data.getStringExtra("classname");
            }

            callback.onSelectClass(classNum, classId, className);
        }
    }

    public interface OnSchoolScheduleCallback {
        void refreshCurList();
    }

    public static void onResult(int requestCode, int resultCode, Intent data, OnSchoolScheduleCallback callback) {
        // Unlike the other overloads, this one does not test callback for null, so callers must
        // pass one. Only the detail request code triggers refreshCurList; the day-info and admin
        // codes do not.
        if (requestCode == REQUEST_CODE_SCHOOL_SCHEDULE_DETAIL && resultCode == Activity.RESULT_OK) {
            callback.refreshCurList();
        }
    }


}
