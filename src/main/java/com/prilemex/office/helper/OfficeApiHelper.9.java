package com.prilemex.office.helper;

import android.content.Context;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ClassInfoBean;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.CurriculumMyGroupBean;
import com.prilemex.office.bean.GetCurriculumAdjustRetBean;
import com.prilemex.office.bean.GetLeaveMessageListBean;
import com.prilemex.office.bean.GetLeaveMineListBean;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.bean.GetOfficeLeaveApproveListBean;
import com.prilemex.office.bean.GetSchoolAttendanceStatisticDataRetBean;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.bean.OfficeActivityMsgBean;
import com.prilemex.office.bean.OfficeAnnouncementDetailBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeAttendanceApplyItemBean;
import com.prilemex.office.bean.OfficeAttendanceCheckGroupUserRetBean;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.bean.OfficeAttendanceClockBean;
import com.prilemex.office.bean.OfficeAttendanceClockRecordBean;
import com.prilemex.office.bean.OfficeAttendanceGroupDetailBean;
import com.prilemex.office.bean.OfficeAttendanceGroupListRetBean;
import com.prilemex.office.bean.OfficeAttendanceIndividualDetail;
import com.prilemex.office.bean.OfficeAttendanceMessageBean;
import com.prilemex.office.bean.OfficeAttendanceMonthClockStateBean;
import com.prilemex.office.bean.OfficeAttendanceOnceLogBean;
import com.prilemex.office.bean.OfficeAttendanceOutWorkBean;
import com.prilemex.office.bean.OfficeAttendanceRemindBean;
import com.prilemex.office.bean.OfficeAttendanceStOneDayDetailBean;
import com.prilemex.office.bean.OfficeAttendanceStatePerMonthRetBean;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatBean;
import com.prilemex.office.bean.OfficeAttendanceUserStatusBean;
import com.prilemex.office.bean.OfficeAttendnceExceptionApplyResultBean;
import com.prilemex.office.bean.OfficeCarApplyDefaultBean;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.bean.OfficeCarUseApplicationBean;
import com.prilemex.office.bean.OfficeClassUserAttendanceDetailBean;
import com.prilemex.office.bean.OfficeCurrentWeekInfoBean;
import com.prilemex.office.bean.OfficeCurriculumAttendanceBean;
import com.prilemex.office.bean.OfficeCurriculumMsgBean;
import com.prilemex.office.bean.OfficeCurriculumRuleDescriptionBean;
import com.prilemex.office.bean.OfficeGroupPrincipalBean;
import com.prilemex.office.bean.OfficeNewsInfoBean;
import com.prilemex.office.bean.OfficeSchoolAttendanceStatisticDataBean;
import com.prilemex.office.bean.OfficeStudentAttendanceClassBean;
import com.prilemex.office.bean.OfficeStudentAttendanceMessageBean;
import com.prilemex.office.bean.OfficeTaskDetailInfo;
import com.prilemex.office.bean.OfficeVehicleAuthManageDetailRetBean;
import com.prilemex.office.bean.OfficeVehicleManageRuleRetBean;
import com.prilemex.office.bean.OfficeVehicleMessageBean;
import com.prilemex.office.bean.OfficeVenueDetailRoomBean;
import com.prilemex.office.bean.OfficeVenueManageBean;
import com.prilemex.office.bean.OfficeVenueMessageBean;
import com.prilemex.office.bean.OfficeVenueMonthDayBean;
import com.prilemex.office.bean.OfficeVenueMonthDetailItemBean;
import com.prilemex.office.bean.OfficeVenueOrderItemBean;
import com.prilemex.office.bean.OfficeVenueOrderItemDetaiBean;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;
import com.prilemex.office.bean.OfficeVerifierBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.bean.OfficeWorkflowAppDetailDataBean;
import com.prilemex.office.bean.OfficeWorkflowConditionBean;
import com.prilemex.office.bean.OfficeWorkflowInfoBean;
import com.prilemex.office.bean.OfficeWorkflowMsgBean;
import com.prilemex.office.bean.TaskSegmentDetailBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.qa.bean.AdvisoryUserInfoBean;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ErrorHandler2;
import unnamed.JsonCallback;
import unnamed.NetRequest;
import unnamed.SchoolApi;

/**
 * OfficeApiHelper文件 Api Helper类
 *
 */
public class OfficeApiHelper extends SchoolApi {


    //-------------------------------------------------- office module interface -------------------------------


    public interface ICreateExceptionApply {
        void callback(OfficeAttendnceExceptionApplyResultBean data);
    }

    public interface IGetGroupPrincipal {
        void callback(List<OfficeGroupPrincipalBean> data);
    }

    public interface ICheckAttendanceGroupMember {
        void callback(OfficeAttendanceCheckGroupUserRetBean data);
    }

    public interface IGetAttendanceGroupList {
        void callback(OfficeAttendanceGroupListRetBean data);
    }

    public interface IGetAttendanceGroupDetail {
        void callback(OfficeAttendanceGroupDetailBean data);
    }


    public interface IGetPetitionDetail {
        void callback(OfficeAttendanceApplyDetailBean data);
    }

    public interface IGetAttendanceMessage {
        void callback(List<OfficeAttendanceMessageBean> data);
    }

    public interface IGetAttendanceClassSchedule {
        void callback(List<OfficeAttendanceClassScheduleBean> info);
    }

    public interface IGetPetition {
        void callback(List<OfficeAttendanceApplyItemBean> data);
    }

    public interface IGetIsOutWork {
        void callback(OfficeAttendanceOutWorkBean data);
    }

    public interface IGetAttendanceClock {
        void callback(OfficeAttendanceClockBean info, int index);
    }

    public interface IGetAttendanceClockRecord {
        void callback(List<OfficeAttendanceClockRecordBean> info, int idx);
    }

    public interface IGetAttendacneOnceLog {
        void callback(OfficeAttendanceOnceLogBean info);
    }

    public interface IGetAttendanceMounthClockState {
        void callback(List<OfficeAttendanceMonthClockStateBean> info);
    }

    public interface IGetIndividualCallback {
        void callback(OfficeAttendanceIndividualDetail info);
    }

    public interface IGetReminderCallback {
        void callback(List<OfficeAttendanceRemindBean> info);
    }

    /**
     * Fetches one month of clock states for the given model and time. The listener receives the
     * list from the reply, or null on an error or failure reply, so callers must treat null as no
     * data rather than as an empty month. Every request in this class goes to ApiConfig.baseUrl
     * plus "/index.php"; only the parameters built by RequestOfficeTextParams differ between
     * calls.
     */
    public static void getMonthClockLog(Context context, String multimediaTransmitResult2, boolean b, final String model, final long time, final IGetAttendanceMounthClockState listener) {

        NetRequest<OfficeAttendanceStatePerMonthRetBean> request = new NetRequest<OfficeAttendanceStatePerMonthRetBean>(
                new JsonCallback<OfficeAttendanceStatePerMonthRetBean>() {
                    @Override
                    public void onSuccess(OfficeAttendanceStatePerMonthRetBean data) {
                        // A non-null listener is required: the success path calls it without the
                        // null check that the error paths make.
                        listener.callback(data.getData());
                    }

                    @Override
                    public void onError(String result, OfficeAttendanceStatePerMonthRetBean data) {
                        // The listener is notified before the error is shown, in both the error
                        // and failure paths.
                        if (listener != null)
                            listener.callback(null);
                        // The exception is thrown and caught at once only to route it through
                        // ErrorHandler2.showException. No message is shown when result is null or
                        // equals ApiConstants.SUCCESS_CODE.
                        try {
                            if (result != null && !result.equals(ApiConstants.SUCCESS_CODE))
                                throw new ServerFailedException("201", result);
                        } catch (Exception e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String result, OfficeAttendanceStatePerMonthRetBean data) {
                        if (listener != null)
                            listener.callback(null);
                        try {
                            // Failures always show an error tagged "202", even when result is
                            // null, while error replies use "201".
                            throw new ServerFailedException("202", result);
                        } catch (ServerFailedException e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, OfficeAttendanceStatePerMonthRetBean.class
        );
        // b only controls the loading indicator: true maps to LoadingType.SHOW and false to
        // LoadingType.UNSHOW.
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        // time is sent as its decimal string, so 12345 becomes "12345".
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getMonthClockLog(
                        multimediaTransmitResult2,
                        model,
                        time + ""
                ),
                TaskType.POST, TaskCacheType.UN_READ_CACHE
        );

    }

    /**
     * Submits one clock entry for userId. All values, including latitude and longitude, are passed
     * on as the strings given, with no parsing or range check here. The listener gets true only
     * from a success reply and false from an error or failure reply.
     */
    public static void updateClockLog(Context context, String multimediaTransmitResult2, boolean b, final String userId, final String time, final String beforeAfter, final String method, final String addrDetail, final String latitude, final String longitude, final doCallback listener) {

        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean data) {
                        // A non-null listener is required here, since only the error paths check
                        // for null.
                        listener.callback(true);
                    }

                    @Override
                    public void onError(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.callback(false);
                        try {
                            if (result != null && !result.equals(ApiConstants.SUCCESS_CODE))
                                throw new ServerFailedException("201", result);
                        } catch (Exception e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.callback(false);
                        try {
                            throw new ServerFailedException("202", result);
                        } catch (ServerFailedException e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class
        );
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.updateClockLog(
                        multimediaTransmitResult2,
                        userId,
                        time,
                        beforeAfter,
                        method,
                        addrDetail,
                        latitude,
                        longitude
                ),
                TaskType.POST, TaskCacheType.UN_READ_CACHE
        );

    }

    /**
     * Shared by updateClockLog and transferPetition. result is true only when the request reached
     * onSuccess, and false for both error and failure replies.
     */
    public interface doCallback {
        void callback(boolean result);
    }

    /**
     * Hands petition pId in workflow workflowId on to userId, with name, creator and remark
     * forwarded unchanged. Results and error display follow the same rules as updateClockLog: true
     * only on success, "201" for error replies and "202" for failures.
     */
    public static void transferPetition(Context context, String multimediaTransmitResult2, boolean b, final String pId, final String workflowId, final String userId, final String name, final String creator, final String remark, final doCallback listener) {

        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean data) {
                        // As in updateClockLog, this path calls the listener without a null check,
                        // so the listener must be non-null.
                        listener.callback(true);
                    }

                    @Override
                    public void onError(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.callback(false);
                        try {
                            if (result != null && !result.equals(ApiConstants.SUCCESS_CODE))
                                throw new ServerFailedException("201", result);
                        } catch (Exception e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.callback(false);
                        try {
                            throw new ServerFailedException("202", result);
                        } catch (ServerFailedException e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class
        );
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.transferPetition(
                        multimediaTransmitResult2,
                        pId,
                        workflowId,
                        userId,
                        name,
                        creator,
                        remark
                ),
                TaskType.POST, TaskCacheType.UN_READ_CACHE
        );

    }


    /**
     * Unlike the calls above, this one is sent as GET and hands the listener the reply bean on
     * every path, whatever the outcome. The callback itself does not say which path ran, so the
     * caller has to inspect the bean to tell success from error. Error replies show no message;
     * only failures show one, tagged "202".
     */
    public static void updateStudentStatus(Context context, boolean b, String token, String schoolId, String classId, String isStudent, String studentNo, String studentStatus, final ResultCallback listener) {

        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean data) {
                        if (listener != null)
                            listener.onBeanResult(data);
                    }

                    // No message is shown for an error reply here, so any feedback to the user is
                    // left to the caller.
                    @Override
                    public void onError(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.onBeanResult(data);
                    }

                    @Override
                    public void onFailure(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.onBeanResult(data);
                        try {
                            // The listener has already received its bean before this "202" error
                            // is shown.
                            throw new ServerFailedException("202", result);
                        } catch (ServerFailedException e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class
        );
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.updateStudentStatus(
                        token,
                        schoolId,
                        classId,
                        isStudent,
                        studentNo,
                        studentStatus
                ),
                TaskType.GET, TaskCacheType.UN_READ_CACHE
        );

    }

    //当个学生考勤
    public interface IGetStudentAttendanceMessage {
        void onGetStudentAttendanceMessageData(List<OfficeStudentAttendanceMessageBean> data);
    }


    /**
     * Sent as GET. The twelve string values are forwarded in this order to
     * RequestOfficeTextParams, and offset, sort_col and sort are not checked here. The listener
     * receives data.data on success and null on error or failure. No error message is ever shown,
     * so the caller owns any user feedback.
     */
    public static void statisticGoLeaveAttendanceData(Context context, boolean b, String token, String studentNo, String classId, String isStudent, String beginDate, String endDate, String offset, String way, String subMode, String sort_col, String sort, String type, final GetSchoolStAttendanceStatDataCallback listener) {

        NetRequest<GetSchoolAttendanceStatisticDataRetBean> request = new NetRequest<GetSchoolAttendanceStatisticDataRetBean>(
                new JsonCallback<GetSchoolAttendanceStatisticDataRetBean>() {
                    @Override
                    public void onSuccess(GetSchoolAttendanceStatisticDataRetBean data) {
                        // Only the inner data field is passed on; the wrapper bean is dropped.
                        if (listener != null)
                            listener.onGetSchoolStAttendanceStatData(data.data);
                    }

                    @Override
                    public void onError(String result, GetSchoolAttendanceStatisticDataRetBean data) {
                        if (listener != null)
                            listener.onGetSchoolStAttendanceStatData(null);
                    }

                    @Override
                    public void onFailure(String result, GetSchoolAttendanceStatisticDataRetBean data) {
                        if (listener != null)
                            listener.onGetSchoolStAttendanceStatData(null);
                    }
                }, GetSchoolAttendanceStatisticDataRetBean.class
        );
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.statisticGoLeaveAttendanceData(
                        token,
                        studentNo,
                        classId,
                        isStudent,
                        beginDate,
                        endDate,
                        offset,
                        way,
                        subMode,
                        sort_col,
                        sort,
                        type
                ),
                TaskType.GET, TaskCacheType.UN_READ_CACHE
        );

    }

    /**
     * Receives null on any unsuccessful reply from statisticGoLeaveAttendanceData, so
     * implementations must handle null.
     */
    public interface GetSchoolStAttendanceStatDataCallback {
        void onGetSchoolStAttendanceStatData(OfficeSchoolAttendanceStatisticDataBean data);
    }

    public interface AdvisoryUserInfoCallback {
        void onGetAdvisoryUserInfo(AdvisoryUserInfoBean data);
    }

    public interface IGetMyGroup {
        void onCallBack(CurriculumMyGroupBean data);
    }

    public interface IGetCurriculumAttendance {
        void onGetCurtticulumAttendance(OfficeCurriculumAttendanceBean data);
    }

    public interface IGetClassList {
        void onGetClassList(List<ClassInfoBean> data);
    }

    public interface GetAllTeacherAttendanceStatusCallback {
        void onGetAllTeacherAttendanceStatus(List<OfficeAttendanceUserStatusBean> data);
    }

    public interface GetClassUserAttendanceDetailCallback {
        void onGetClassUserAttendanceDetail(OfficeClassUserAttendanceDetailBean data);
    }

    public interface GetStudentAttendanceClassCallback {
        void onGetStudentAttendanceClass(OfficeStudentAttendanceClassBean data);
    }

    public interface GetActivityListCallback {
        void onGetActivityList(List<OfficeActivityMetaBean> data);
    }

    public interface GetActivityMsgListCallback {
        void onGetActivityMsgList(List<OfficeActivityMsgBean> data);
    }

    public interface GetWorkflowAppUserListCallback {
        void onGetWorkflowAppUserListData(List<OfficeWorkflowInfoBean> data);
    }

    public interface GetWorkflowAppDetailCallback {
        void onGetWorkflowAppDetail(OfficeWorkflowAppDetailDataBean data);
    }

    public interface GetWorkflowCallback {
        void onGetWorkflow(List<OfficeWorkflowConditionBean> data);
    }

    public interface GetWorkflowMsgListCallback {
        void onGetWorkflowMsgListData(List<OfficeWorkflowMsgBean> data);
    }

    public interface GetActivityDetailCallback {
        void onGetActivityDetail(OfficeActivityMetaBean data);
    }

    public interface GetNowJoinActivityCallback {
        void onGetNowJoinActivity(List<OfficeActivityMetaBean> data);
    }

    public interface IGetWeekPersonroomCurriculum {
        void onGetPersonroomCurriculum(OfficeWeekCurriculumBean data);
    }

    public interface IGetCarRuleCallBack {
        void onGetCarRule(OfficeVehicleManageRuleRetBean.OfficeVehicleManageRuleBean data);
    }

    public interface IGetWeekCurriculumCallback {
        void onGetWeekCurriculum(OfficeWeekCurriculumBean data);
    }

    public interface IGetCurrentWeekInfoCallback {
        void onGetCurrentWeekInfo(OfficeCurrentWeekInfoBean.CurrentWeekInfo data);
    }

    public interface GetUserDayStatisticCallback {
        void onGetUserDayStatisticData(List<OfficeAttendanceUserDayStatBean> data);
    }

    public interface IGetAuthManageDetail {
        void callback(OfficeVehicleAuthManageDetailRetBean.OfficeVehicleAuthManageDetailBean data);
    }

    public interface IGetCurriculumRuleDescriptionCallback {
        void onGetCurriculumRuleDescriptionData(OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean data);
    }

    public interface GetAdjustCurriculumListCallback {
        void onGetAdjustCurriculumListData(List<CurriculumAdjustmentLogBean> data);
    }

    public interface GetCurriculumAdjustCallback {
        void onGetCurriculumAdjustData(GetCurriculumAdjustRetBean data);
    }

    public interface GetCurriculumMessageListCallback {
        void onGetCurriculumMessageListData(List<OfficeCurriculumMsgBean> data);
    }

    public interface GetStAttendanceOneDayDetailCallback {
        void onGetStAttendanceOneDayDetailData(OfficeAttendanceStOneDayDetailBean data, int index);
    }

    public interface checkVenueUsedBeanCallBack {
        void callback(String data);
    }

    public interface getLeaveMessageListCallBack {
        void callback(List<GetLeaveMessageListBean> data);
    }

    public interface getMyApplicationCallBack {
        void callback(List<GetLeaveMineListBean> data);
    }

    public interface GetOfficeLeaveApproveListCallBack {
        void callback(List<GetOfficeLeaveApproveListBean> data);
    }

    public interface GetLeaveRuleCallback {
        void callback(GetLeaveRuleBean data);
    }

    public interface GetVenuePushListCallback {
        void callback(List<OfficeVenueMessageBean> data);
    }

    public interface GetVenueRuleCallback {
        void callback(OfficeVenueManageBean data);
    }

    public interface GetVenueMonthDayCallback {
        void callback(List<OfficeVenueMonthDayBean> data);
    }

    public interface GetVenueMonthDataCallback {
        void callback(List<OfficeVenueMonthDetailItemBean> data);
    }

    public interface GetVenueDetailsRoomCallback {
        void callback(List<OfficeVenueDetailRoomBean> data);
    }

    public interface GetVenueDetailsCallback {
        void callback(OfficeVenueOrderItemDetaiBean data);
    }

    public interface GetVenueBookListCallback {
        void callback(List<OfficeVenueSelectItemBean> data);
    }

    public interface GetVenusListCallback {
        void callback(List<OfficeVenueOrderItemBean> data);
    }

    public interface IGetCarApplyDefault {
        void callback(OfficeCarApplyDefaultBean data);
    }

    public interface IGetVehiclePushMessage {
        void callback(List<OfficeVehicleMessageBean> data);
    }

    public interface IGetCopyUserCallback {
        void callback(List<UserInfoBean> data);
    }

    public interface IGetVerifyCallback {
        void callback(List<OfficeVerifierBean> data);
    }

    public interface GetCarListCallback {
        void callback(List<OfficeCarInfoBean> data);
    }

    public interface GetCarUseApplicationCallback {
        void callback(List<OfficeCarUseApplicationBean> data);
    }

    public interface IGetNewsListCallBack {
        void onGetNewsListData(List<OfficeNewsInfoBean> data);
    }

    public interface IGetAnnouncementListCallBack {
        void onGetAnnouncementListData(List<OfficeAnnouncementDetailBean> data);
    }

    public interface GetAssignmentDetailCallback {
        void callback(OfficeTaskDetailInfo data);
    }

    public interface GetSectionDetailCallback {
        void callback(TaskSegmentDetailBean data);
    }


}
