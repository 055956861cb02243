/*
 * Sends each office operation to the server as a static call and delivers the result only through
 * a listener the caller supplies, most of them interfaces declared in this class. Each call builds
 * one ApiRequest with an anonymous callback, sets the loading mode, and passes a parameter set
 * from RequestOfficeTextParams, or from QuestionApi2 in one case, together with GET or POST. The
 * callback that ApiRequest invokes decides what the listener gets: success paths usually unwrap
 * the reply bean to its data, and error paths usually pass null or false. Some error paths also
 * route a ServerFailedException to ErrorHandler. The class has no fields of its own, so the calls
 * share no state and need no particular order.
 */
package com.prilemex.office.helper;

import android.content.Context;
import android.widget.Toast;
import com.base.library.bean.GetUserInfoListRetBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ClassInfoBean;
import com.prilemex.office.bean.CheckVenueUsedRetBean;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.CurriculumMyGroupBean;
import com.prilemex.office.bean.GetActivityDetailRetBean;
import com.prilemex.office.bean.GetAdjustCurriculumListRetBean;
import com.prilemex.office.bean.GetAllTeacherAttendanceStatusRetBean;
import com.prilemex.office.bean.GetAnnouncementListRetBean;
import com.prilemex.office.bean.GetClassUserAttendanceDetailRetBean;
import com.prilemex.office.bean.GetCurriculumAdjustRetBean;
import com.prilemex.office.bean.GetCurriculumMessageListRetBean;
import com.prilemex.office.bean.GetLeaveMessageListBean;
import com.prilemex.office.bean.GetLeaveMessageListRetBean;
import com.prilemex.office.bean.GetLeaveMineListBean;
import com.prilemex.office.bean.GetLeaveMineListRetBean;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.bean.GetLeaveRuleRetBean;
import com.prilemex.office.bean.GetNewsListRetBean;
import com.prilemex.office.bean.GetNowJoinActivityRetBean;
import com.prilemex.office.bean.GetOfficeLeaveApproveListBean;
import com.prilemex.office.bean.GetOfficeLeaveApproveListRetBean;
import com.prilemex.office.bean.GetSchoolAttendanceStatisticDataRetBean;
import com.prilemex.office.bean.GetSectionDetailRetBean;
import com.prilemex.office.bean.GetStAttendanceOneDayDetailRetBean;
import com.prilemex.office.bean.GetStudentAttendanceClassRetBean;
import com.prilemex.office.bean.GetUserDayStatisticRetBean;
import com.prilemex.office.bean.GetVenuesListRetBean;
import com.prilemex.office.bean.GetWorkflowAppDetailRetBean;
import com.prilemex.office.bean.GetWorkflowAppUserListRetBean;
import com.prilemex.office.bean.GetWorkflowMsgListRetBean;
import com.prilemex.office.bean.GetWorkflowRetBean;
import com.prilemex.office.bean.OffcieGetActivityListRetBean;
import com.prilemex.office.bean.OffcieGetActivityMsgListRetBean;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.bean.OfficeActivityMsgBean;
import com.prilemex.office.bean.OfficeAnnouncementDetailBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailRetBean;
import com.prilemex.office.bean.OfficeAttendanceApplyItemBean;
import com.prilemex.office.bean.OfficeAttendanceApplyRetBean;
import com.prilemex.office.bean.OfficeAttendanceCheckGroupUserRetBean;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleRetBean;
import com.prilemex.office.bean.OfficeAttendanceClockBean;
import com.prilemex.office.bean.OfficeAttendanceClockRecordBean;
import com.prilemex.office.bean.OfficeAttendanceClockRetBean;
import com.prilemex.office.bean.OfficeAttendanceGroupDetailBean;
import com.prilemex.office.bean.OfficeAttendanceGroupDetailRetBean;
import com.prilemex.office.bean.OfficeAttendanceGroupListRetBean;
import com.prilemex.office.bean.OfficeAttendanceIndividualDetail;
import com.prilemex.office.bean.OfficeAttendanceIndividualDetailRetBean;
import com.prilemex.office.bean.OfficeAttendanceMessageBean;
import com.prilemex.office.bean.OfficeAttendanceMessageRetBean;
import com.prilemex.office.bean.OfficeAttendanceMonthClockStateBean;
import com.prilemex.office.bean.OfficeAttendanceOnceLogBean;
import com.prilemex.office.bean.OfficeAttendanceOnceLogRetBean;
import com.prilemex.office.bean.OfficeAttendanceOutWorkBean;
import com.prilemex.office.bean.OfficeAttendanceOutWorkRetBean;
import com.prilemex.office.bean.OfficeAttendanceRemindBean;
import com.prilemex.office.bean.OfficeAttendanceRemindRetBean;
import com.prilemex.office.bean.OfficeAttendanceStOneDayDetailBean;
import com.prilemex.office.bean.OfficeAttendanceStatePerMonthRetBean;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatBean;
import com.prilemex.office.bean.OfficeAttendanceUserStatusBean;
import com.prilemex.office.bean.OfficeAttendnceExceptionApplyResultBean;
import com.prilemex.office.bean.OfficeAttendnceExceptionApplyRetBean;
import com.prilemex.office.bean.OfficeCarApplyDefaultBean;
import com.prilemex.office.bean.OfficeCarApplyDefaultRetBean;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.bean.OfficeCarListRetBean;
import com.prilemex.office.bean.OfficeCarUseApplicationBean;
import com.prilemex.office.bean.OfficeCarUseApplicationRetBean;
import com.prilemex.office.bean.OfficeClassListRetBean;
import com.prilemex.office.bean.OfficeClassUserAttendanceDetailBean;
import com.prilemex.office.bean.OfficeCurrentWeekInfoBean;
import com.prilemex.office.bean.OfficeCurriculumAttendanceBean;
import com.prilemex.office.bean.OfficeCurriculumAttendanceRetBean;
import com.prilemex.office.bean.OfficeCurriculumMsgBean;
import com.prilemex.office.bean.OfficeCurriculumRuleDescriptionBean;
import com.prilemex.office.bean.OfficeGroupPrincipalBean;
import com.prilemex.office.bean.OfficeGroupPrincipalRetBean;
import com.prilemex.office.bean.OfficeNewsInfoBean;
import com.prilemex.office.bean.OfficeSchoolAttendanceStatisticDataBean;
import com.prilemex.office.bean.OfficeStudentAttendanceClassBean;
import com.prilemex.office.bean.OfficeStudentAttendanceMessageBean;
import com.prilemex.office.bean.OfficeStudentAttendanceMessageRetBean;
import com.prilemex.office.bean.OfficeTaskDetailInfo;
import com.prilemex.office.bean.OfficeTaskInfoBean;
import com.prilemex.office.bean.OfficeVehicleAuthManageDetailRetBean;
import com.prilemex.office.bean.OfficeVehicleCopyRetBean;
import com.prilemex.office.bean.OfficeVehicleManageRuleRetBean;
import com.prilemex.office.bean.OfficeVehicleMessageBean;
import com.prilemex.office.bean.OfficeVehicleMessageRetBean;
import com.prilemex.office.bean.OfficeVenueDetailRoomBean;
import com.prilemex.office.bean.OfficeVenueDetailRoomRetBean;
import com.prilemex.office.bean.OfficeVenueManageBean;
import com.prilemex.office.bean.OfficeVenueManageRetBean;
import com.prilemex.office.bean.OfficeVenueMessageBean;
import com.prilemex.office.bean.OfficeVenueMessageRetBean;
import com.prilemex.office.bean.OfficeVenueMonthDayBean;
import com.prilemex.office.bean.OfficeVenueMonthDayRetBean;
import com.prilemex.office.bean.OfficeVenueMonthDetailItemBean;
import com.prilemex.office.bean.OfficeVenueMonthDetailItemRetBean;
import com.prilemex.office.bean.OfficeVenueOrderItemBean;
import com.prilemex.office.bean.OfficeVenueOrderItemDetaiBean;
import com.prilemex.office.bean.OfficeVenueOrderItemDetaiRetBean;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;
import com.prilemex.office.bean.OfficeVenueSelectListItemRetBean;
import com.prilemex.office.bean.OfficeVerifierBean;
import com.prilemex.office.bean.OfficeVerifierRetBean;
import com.prilemex.office.bean.OfficeWeekCurriculum;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.bean.OfficeWorkflowAppDetailDataBean;
import com.prilemex.office.bean.OfficeWorkflowConditionBean;
import com.prilemex.office.bean.OfficeWorkflowInfoBean;
import com.prilemex.office.bean.OfficeWorkflowMsgBean;
import com.prilemex.office.bean.TaskSegmentDetailBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.qa.bean.AdvisoryUserInfoBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import unnamed.ApiBase;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.QuestionApi2;
import unnamed.ResponseCallback;
import unnamed.ResponseConstants;
import unnamed.SchoolApi;
import com.google.gson.reflect.TypeToken;

/**
 * Static wrappers around ApiRequest for the office endpoints. Every call goes to
 * ApiConfig.baseUrl plus "/index.php", and the operation is chosen only by the parameter set
 * built in RequestOfficeTextParams. Methods differ in that builder call, the HTTP verb, and how
 * errors reach the caller and ErrorHandler.
 */
public class OfficeApiHelper extends ApiBase {



    /**
     * Yes/no result used by the write operations. Every onError and onFailure in this class passes
     * false. On success, attendanceClock, the statistician and attendance-verifier calls and the
     * JsonCallback writes pass true without looking at the reply. addCar and applyForCar pass
     * whether the bean is non-null. addOrDeleteCopyUser and addOrDeleteVerifier call it only when
     * the bean is non-null.
     */
    public interface doCallback {

        void callback(boolean isSuccess);
    }

    /**
     * Used only by checkUserGroup, which hands over the whole
     * OfficeAttendanceCheckGroupUserRetBean on success, error and failure alike. The argument
     * alone therefore does not show which path ran. A caller that needs to know must inspect the
     * bean's own fields.
     */
    public interface ICheckAttendanceGroupMember {

        void callback(OfficeAttendanceCheckGroupUserRetBean bean);
    }

    /**
     * Registers a car for the token's owner by POSTing the fields that
     * RequestOfficeTextParams.addCar builds. It uses a ResponseCallback, not a JsonCallback, so
     * reported errors go to ErrorHandler.handleError rather than showException. The same holds for
     * every method down to checkUserGroup.
     */
    public static void addCar(Context context, final String token, boolean showLoading, String carNo, String carNum, String brand, String car_color, String relationship, final doCallback listener) {
        // The reply is parsed into IllegalArgumentBean, the generic bean the write operations here
        // use. This method only tests the bean for null and never reads its fields.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {
                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        // The listener hears about the error first, so a screen can reset its
                        // buttons or progress state before ErrorHandler reports the message.
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            // A null message, or one equal to ResponseConstants.SUCCESS, reports
                            // nothing. Any other text is wrapped with code "201". For example, a
                            // message "denied" becomes ServerFailedException("201", "denied") and
                            // goes to handleError.
                            if (message != null && !message.equals(ResponseConstants.SUCCESS)) {
                                throw new ServerFailedException("201", message);
                            }
                        } catch (Exception e) {
                            // The catch takes any Exception, although only the
                            // ServerFailedException thrown just above can arise inside this try
                            // block.
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            // The failure path has no success check, so every failure is reported,
                            // even one whose message is null. It is tagged "202".
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        // The listener receives bean != null, so a success that carries no parsed
                        // bean still reaches the caller, but as false.
                        listener.callback(bean != null);
                    }
                }, IllegalArgumentBean.class);
        // showLoading chooses between LoadingType.SHOW and UNSHOW. The ResponseCallback methods
        // spell this out with if/else, while the JsonCallback methods below use a conditional
        // expression.
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // ApiConfig.baseUrl, "/index.php" and TaskCacheType.UN_READ_CACHE are the same for every
        // call in this class. Only the parameter builder and the verb, POST here, vary from method
        // to method.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.addCar(token, carNo, carNum,
                brand, car_color, relationship), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 添加规则
     */
    public static void addLeaveRule(Context context, boolean showLoading, String rule_name, String start_at, String end_at, String org_ids, String room,
                                    String work_days, int type, String address, final BeanCallback listener) {
        // Creates a rule through the eight-argument addSchoolRule overload, whose type is an int.
        // addVenueSchoolRule calls a nine-argument overload that also takes org_id and a String
        // type. The listener gets the reply bean on success and null on both error paths. Only
        // onFailure reports to ErrorHandler.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        // onError is silent here. It hands null to the listener and calls no
                        // ErrorHandler, so any message shown must come from the caller.
                        if (listener != null) {
                            listener.onBeanResult(null);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(null);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // Sent as GET although it creates data, as are the other rule and venue writes further
        // down. No token is given to this builder.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.addSchoolRule(rule_name, start_at, end_at, org_ids, room, work_days, type, address),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 添加/删除抄送人
     *
     * @param type    0 删除；1 添加
     */
    public static void addOrDeleteCopyUser(Context context, final String token, boolean showLoading, int type, final String userId, final doCallback listener) {
        // The callback is built before type is tested. With an unsupported type it is created but
        // never sent, and the listener is never called.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {
                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            if (message != null && !message.equals(ResponseConstants.SUCCESS)) {
                                throw new ServerFailedException("201", message);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        // With a null bean nothing is called at all, so the listener may never
                        // hear back after such a success.
                        if (bean != null) {
                            listener.callback(true);
                        }
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }

        // type 0 removes the copy user through delCopyUser, and type 1 adds one through
        // addCopyUser. Any other value sends no request, so for example type 2 returns at once
        // with no callback.
        if (type == 0) {
            request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.delCopyUser(token, userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (type == 1) {
            request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.addCopyUser(token, userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

        }
    }

    /**
     * 添加/删除审核人
     *
     * @param type    0 删除；1 添加
     */
    public static void addOrDeleteVerifier(Context context, final String token, boolean showLoading, int type, final String flowId, final doCallback listener) {
        // Same structure as addOrDeleteCopyUser, but the id passed on is flowId, and the builders
        // are delVerifier and addVerifier. Both branches POST with the token.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            if (message != null && !message.equals(ResponseConstants.SUCCESS)) {
                                throw new ServerFailedException("201", message);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        // Like the copy-user call, a success with no bean leaves the listener
                        // without any callback.
                        if (bean != null) {
                            listener.callback(true);
                        }
                    }
                }, IllegalArgumentBean.class);

        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }

        // Only 0 and 1 send anything. Other values neither send a request nor call the listener.
        if (type == 0) {
            request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.delVerifier(token, flowId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (type == 1) {
            request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.addVerifier(token, flowId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 添加/删除统计人
     *
     * @param type    0,添加统计人；其他，删除统计人
     * @param clock   为 2 时附带参数 "1"
     */
    public static void addOrRemoveAttendanceStatistician(Context context, String token, boolean showLoading, final String classId, int type, int clock, final doCallback listener) {
        // Adds or removes statisticians for classId over GET. It reports through
        // ErrorHandler.handleError on both error paths and reports true on any success.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            if (message != null && !message.equals(ResponseConstants.SUCCESS)) {
                                throw new ServerFailedException("201", message);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        // true is reported without looking at the bean, unlike addCar, which
                        // reports whether the bean is null.
                        listener.callback(true);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }

        // Here type 0 adds and every other value removes, so unlike the copy-user call a request
        // is always sent. clock only picks the last argument: 2 gives "1" and any other clock
        // gives null. For example, type 3 with clock 2 calls delStatistician(token, classId, "1").
        if (type == 0) {
            request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.addStatistician(token, classId, clock == 2 ? "1" : null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        } else {
            request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.delStatistician(token, classId, clock == 2 ? "1" : null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 添加/删除考勤审核人
     *
     * @param op          0，添加；其他，删除
     */
    public static void addOrRemoveAttendanceVerifier(Context context, String token, boolean showLoading, String ids, int op, final doCallback listener) {
        // Adds or removes attendance verifiers named by ids, passed on unchanged, over GET. Its
        // error handling is the same as the statistician call above.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            if (message != null && !message.equals(ResponseConstants.SUCCESS)) {
                                throw new ServerFailedException("201", message);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        // Reports true whatever the reply holds.
                        listener.callback(true);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }

        // op 0 adds through addAttendanceVerifier, and any other op removes through
        // delAttendanceVerifier. A request therefore always goes out, unlike addOrDeleteVerifier,
        // where only 0 and 1 send.
        if (op == 0) {
            request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.addAttendanceVerifier(token, ids), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        } else {
            request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.delAttendanceVerifier(token, ids), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 根据机构空间添加房间
     */
    public static void addVenueBySpace(Context context, boolean showLoading, String organizationId, String title, final BeanCallback listener) {
        // Adds a room under an organization space. The listener gets the reply bean on success and
        // null on both error paths. Only onFailure reports the error.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(null);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(null);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // Only organizationId and title go to the builder. No token is passed, unlike addCar and
        // the verifier calls.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.addVenueBySpace(organizationId, title), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 添加场地规则
     */
    public static void addVenueSchoolRule(
            Context context, boolean showLoading, String org_id, String rule_name, String start_at, String end_at, String org_ids, String room,
            String work_days, String type, String address, final BeanCallback listener) {
        // Creates a venue rule. Error handling matches addLeaveRule: null on both error paths, and
        // an ErrorHandler report only on failure.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(null);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(null);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // This is the nine-argument addSchoolRule with org_id first and type as a String. The Java
        // types choose this overload over addLeaveRule's int form.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.addSchoolRule(org_id, rule_name, start_at, end_at, org_ids, room, work_days, type, address),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 调整课程
     */
    public static void adjustCurriculum(Context context, boolean showLoading, String metadata_schedule_id, String timetable_arrange_id,
                                        String from_date, String adjust_teacher_id, int des_shift_no, long timestamp, final BeanCallback listener) {
        // Every path, error and failure included, hands the bean itself to the listener instead of
        // null. A caller can therefore read whatever the server put in the reply even when the
        // call did not succeed. A null argument means no bean was parsed.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // des_shift_no and timestamp go on as int and long. appAuthManage, by contrast, turns its
        // times into strings before it calls its builder.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.adjustCurriculum(metadata_schedule_id, timetable_arrange_id, from_date, adjust_teacher_id, des_shift_no, timestamp),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * app 显示控制
     */
    public static void appAuthManage(Context context, boolean showLoading, String page, String resource_id, long start_time, long end_time,
                                     String userids, String type, final BeanCallback listener) {
        // Sets display control for an app resource over a time range and a set of users. Only
        // onFailure reports through ErrorHandler, and onError hands the listener null without a
        // message.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(null);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(null);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // The two long times become text by concatenation, so 1000L goes out as "1000". They sit
        // between resource_id and userids in the builder's order.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.appAuthManage(page, resource_id, "" + start_time, "" + end_time, userids, type),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 车辆申请
     */
    public static void applyForCar(Context context, final String owner, boolean showLoading, String carNo, String car_type, String car_color, String reason, String start_at,
                                   String end_at, String announcement_user_ids, String remark, String verifier_ids, String copy_user_ids, final doCallback listener) {
        // Submits a car request with the announcement, verifier and copy-user id lists. owner
        // fills the place where other methods pass a token, and the result is a boolean from bean
        // != null.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            if (message != null && !message.equals(ResponseConstants.SUCCESS)) {
                                throw new ServerFailedException("201", message);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        // As in addCar, success reports whether a bean was parsed. An empty
                        // success reply therefore reports false.
                        listener.callback(bean != null);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.applyForCar(owner, carNo, car_type,
                car_color, reason, start_at, end_at, announcement_user_ids, remark, verifier_ids, copy_user_ids), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 签到
     *
     * @param shift           班次
     * @param isWifiPunchCard wifi打卡
     */
    public static void attendanceClock(Context context, final String token, boolean showLoading, String user_ids, String classId, String lat, String lng, String ip_address, String address,
                                       String timestamp, String verifier_ids, String shift, String isWifiPunchCard, final doCallback listener) {
        // Sends one clock record with position (lat, lng, address), network details (ip_address,
        // isWifiPunchCard), a timestamp, verifier ids and shift, all as strings, by POST.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            if (message != null && !message.equals(ResponseConstants.SUCCESS)) {
                                throw new ServerFailedException("201", message);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        // Success reports true without reading the bean.
                        listener.callback(true);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // The eleven values follow the same order as this method's parameters after context and
        // showLoading, so adding one means changing both lists in step.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.attendanceClock(token, user_ids, classId, lat, lng, ip_address, address, timestamp, verifier_ids, shift, isWifiPunchCard), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 调整课程
     */
    public static void changeCurriculumAdjust(Context context, boolean showLoading, String metadata_schedule_id, String timetable_arrange_id, String time_stamp,
                                              String from_date, String adjust_teacher_id, String sub_shift_no, final BeanCallback listener) {
        // All three paths give the listener the bean, and none of them reaches ErrorHandler. Any
        // message the user sees must come from the caller. adjustCurriculum, by contrast, reports
        // its failures.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean bean) {
                        if (listener != null) {
                            listener.onBeanResult(bean);
                        }
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // time_stamp is already a String and comes third, after the two ids. adjustCurriculum
        // passes its long timestamp last.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.changeCurriculumAdjust(metadata_schedule_id, timetable_arrange_id, time_stamp, from_date, adjust_teacher_id, sub_shift_no),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 检查用户所属考勤组
     */
    public static void checkUserGroup(Context context, final String token, boolean showLoading, String organization_id, String user_id, String account, String code, final ICheckAttendanceGroupMember listener) {
        // Asks which attendance group a user belongs to, by POST with the token, organization,
        // user, account and code.
        ApiRequest<OfficeAttendanceCheckGroupUserRetBean> request = new ApiRequest<OfficeAttendanceCheckGroupUserRetBean>(
                new ResponseCallback<OfficeAttendanceCheckGroupUserRetBean>() {

                    @Override
                    public void onError(String message, OfficeAttendanceCheckGroupUserRetBean bean) {
                        if (listener != null) {
                            listener.callback(bean);
                        }
                    }

                    @Override
                    public void onSuccess(OfficeAttendanceCheckGroupUserRetBean bean) {
                        // The whole reply bean goes to the listener, not an unwrapped data field.
                        listener.callback(bean);
                    }

                    @Override
                    public void onFailure(String message, OfficeAttendanceCheckGroupUserRetBean bean) {
                        if (listener != null) {
                            listener.callback(bean);
                        }
                        // Only the failure path reports. onError hands the bean over without any
                        // message.
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }
                }, OfficeAttendanceCheckGroupUserRetBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // Five values follow the token in the same order as this method's parameters.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.checkUserGroup(token, organization_id, user_id, account, code), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the String from CheckVenueUsedRetBean.getData() on success, and null on both error
     * paths. A null value therefore always means that no answer came back.
     */
    public interface checkVenueUsedBeanCallBack {
        void callback(String used);
    }

    /**
     * Receives the OfficeAttendnceExceptionApplyResultBean inside the createPetition reply, or
     * null after an error or a failure.
     */
    public interface ICreateExceptionApply {
        void callback(OfficeAttendnceExceptionApplyResultBean data);
    }

    /**
     * 检查场地是否使用
     *
     * @param which       0或1
     * @param id          场地id
     * @param date        检查日期（形如20180801）
     * @param sectionMin  时段开始
     * @param sectionMax  时段结束
     */
    public static void checkVenueUsed(final Context context, final String which, final String id, final String date, final String sectionMin,
                                      final String sectionMax, boolean isShowLoadingDlg, final checkVenueUsedBeanCallBack callBack) {
        // From here on, most methods build a JsonCallback and report through
        // ErrorHandler.showException instead of handleError.
        ApiRequest<CheckVenueUsedRetBean> request = new ApiRequest<CheckVenueUsedRetBean>(
                new JsonCallback<CheckVenueUsedRetBean>() {
                    @Override
                    public void onSuccess(CheckVenueUsedRetBean testData) {
                        if (callBack != null) {
                            // The listener gets only the data string, not the wrapper bean.
                            callBack.callback(testData.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, CheckVenueUsedRetBean data) {
                        if (callBack != null) {
                            callBack.callback(null);
                        }
                        // The exception is thrown and caught at once only to hand a
                        // ServerFailedException carrying the server message to
                        // ErrorHandler.showException; it never leaves this callback. The
                        // onFailure paths tag it "202" and the onError paths tag it "201", so the
                        // two can be told apart once shown.
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, CheckVenueUsedRetBean checkVenueUsedRetBean) {
                        if (callBack != null) {
                            callBack.callback(null);
                        }
                        try {
                            // onError compares against ApiConstants.SUCCESS, which is a different
                            // constant from the ResponseConstants.SUCCESS used by the
                            // ResponseCallback methods. A null or matching code shows nothing.
                            if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, CheckVenueUsedRetBean.class);
        // The loading mode is set before request() is called, as in every method here that sets
        // one.
        request.setLoadingType(isShowLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET. which and id pick the venue, and date with sectionMin and sectionMax bound the slot
        // being checked.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.checkVenueUsed(which, id, date, sectionMin, sectionMax), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 活动申请
     */
    public static void createActivity(final Context context, boolean isShowLoadingDlg, String rawMsg, String tasktypeVersion, String title,
                                      String facilityUse, String isIn, String isAgree, String ID, String eNeedRoom, String protectObjSelect, String eName,
                                      String type, String eSummary, String eMemo, String eGoal, String sectionMin, String sectionMax, String eDate, String eStartTime,
                                      String eEndTime, String eDiplay, String hostDept, String hostSelect, String hostOther, String hostUser, String editDate,
                                      String mailto, String eHostMobile, String eHostEmail, String eHostUser, String eHostDept,
                                      final ResultCallback callback) {
        // The listener is a ResultCallback, whose onBeanResult gets the bean on all three paths.
        // Nothing goes to ErrorHandler, so showing errors is up to the caller, who can tell
        // outcomes apart only from the bean's content.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        if (callback != null) {
                            callback.onBeanResult(testData);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.onBeanResult(data);
                        }
                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean checkVenueUsedRetBean) {
                        if (callback != null) {
                            callback.onBeanResult(checkVenueUsedRetBean);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Thirty strings go to createActivity in exactly this method's parameter order, from
        // rawMsg to eHostDept. Adding or moving a field means changing both lists together.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.createActivity(rawMsg, tasktypeVersion, title, facilityUse,
                isIn, isAgree, ID, eNeedRoom, protectObjSelect, eName, type, eSummary, eMemo, eGoal, sectionMin,
                sectionMax, eDate, eStartTime, eEndTime, eDiplay, hostDept, hostSelect, hostOther, hostUser,
                editDate, mailto, eHostMobile, eHostEmail, eHostUser, eHostDept), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 发布通知，通告
     *
     * @param rawMsg      RAWMSG
     * @param tasktype    活动：TasktypeVerContact，通知：TasktypeVerTongzhi，通告
     * @param success     发布:  是否保存序号变为1 0
     * @param render      收件人
     * @param appendname1 附件的文件名字
     * @param appendid1   附件的文件名字对应上传完成返回的绝对存储路径
     * @param type            类型1
     * @param backup2         标题
     * @param backup1         副标题
     * @param backup3         内容
     * @param backup4         重要性1（提醒日期 提醒类型 提醒状态）
     * @param officesim       类型2
     */
    public static void createAnnouncement(final Context context, boolean isShowLoadingDlg, String rawMsg, String tasktype, String success, String render,
                                           String appendname1, String appendid1, String order, String rowID, String intraRenderlist, String type,
                                           String backup2, String backup1, String backup3, String backup4, String officesim, String lvisible, final ResultCallback callback) {
        // Publishes through RequestOfficeTextParams.publishAnnouncement; the builder's name
        // differs from this method's. The bean reaches the callback on every path, and no error is
        // reported here.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        if (callback != null) {
                            callback.onBeanResult(testData);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean data) {

                        if (callback != null) {
                            callback.onBeanResult(data);
                        }

                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.onBeanResult(data);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Sixteen strings are passed in parameter order, from rawMsg through lvisible. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.publishAnnouncement(rawMsg, tasktype, success, render, appendname1, appendid1, order, rowID, intraRenderlist, type, backup2, backup1, backup3, backup4, officesim, lvisible), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 创建或编辑考勤组，考勤组ID为"0"时创建，否则编辑
     */
    public static void createOrEditAttendanceGroup(final Context context, String tasktypeVersion, boolean showLoadingDlg, String attendanceGroupId,
                                             int groupState, String groupID, String groupType, String group, String groupName, String groupWifi, String modifyId,
                                             String modifyName, String Attendanceindex, String chooseable, String allowwave, String mailto, String type,
                                             String rawmsg, String operator, String attendanceDates, String attendanceSections,
                                             String attendanceLocation, final doCallback callback) {
        // Creates or edits an attendance group in one method, reporting the result as a boolean
        // and errors through showException.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        // Success reports true without reading the reply.
                        callback.callback(true);
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // attendanceGroupId "0" selects createAttendanceGroup, and any other id selects
        // editAttendanceGroup with that id. For example, "15" edits group 15. equals is called on
        // attendanceGroupId, so it must not be null.
        if (attendanceGroupId.equals("0")) {
            // groupState becomes text by concatenation, so 1 goes out as "1". The create builder
            // takes it right after rawmsg.
            request.request(context, ApiConfig.baseUrl, "/index.php",
                    RequestOfficeTextParams.createAttendanceGroup(tasktypeVersion, groupID, groupType, group, groupName, groupWifi, modifyId,
                            modifyName, Attendanceindex, chooseable, allowwave, mailto, type, rawmsg, "" + groupState, operator,
                            attendanceDates, attendanceSections, attendanceLocation), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else {
            // The edit builder takes the group id second and groupState near the end. Its argument
            // order is not the create builder's, so check each builder's signature before moving
            // any of these.
            request.request(context, ApiConfig.baseUrl, "/index.php",
                    RequestOfficeTextParams.editAttendanceGroup(tasktypeVersion, attendanceGroupId, groupID, groupType, group, groupName, groupWifi, modifyId,
                            modifyName, Attendanceindex, chooseable, allowwave, mailto, type, rawmsg, operator,
                            attendanceSections, attendanceDates, "" + groupState, attendanceLocation), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 考勤管理，tasktypeVersion为null时创建，否则编辑
     *
     * @param tasktypeVersion TasktypeVerWorkForceManage
     * @param workCode        考勤组ID
     * @param currUserId      当前用户ID
     * @param rawmsg          RAWMSG
     * @param message         内容
     */
    public static void createOrEditWorkforceManage(final Context context, String workCode, boolean showLoadingDlg, String tasktypeVersion,
                                                   String date, String currUserId, String times, String message,
                                                   String rawmsg, String Operator, String workTableClass, final doCallback callback) {

        // Creates or edits a workforce schedule and reports the outcome as a boolean. Errors are
        // reported through showException.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(
                            IllegalArgumentBean testData) {
                        // Success reports true without reading the reply.
                        callback.callback(true);
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);

        // A null tasktypeVersion creates, and any other value edits. date is sent only by
        // createWorkforceManage. The edit builder has no date argument and takes tasktypeVersion
        // instead.
        if (tasktypeVersion == null) {
            request.request(context, ApiConfig.baseUrl, "/index.php",
                    RequestOfficeTextParams.createWorkforceManage(workCode, currUserId, times, message, rawmsg, Operator, date, workTableClass), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else {
            request.request(context, ApiConfig.baseUrl, "/index.php",
                    RequestOfficeTextParams.editWorkforceManage(workCode, tasktypeVersion, currUserId, times, message,
                            rawmsg, Operator, workTableClass), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }


    }

    /**
     * 打卡异常申请
     *
     * @param tasktypeVersion TasktypeVerWorkForceManage
     * @param type            类型（申请为0） officesimtype
     * @param workCode        考勤组ID
     * @param cardingHasId    打卡记录ID
     * @param wishCardingTime 希望打卡时间
     * @param recordType      记录类型 officerecordtype 工作日，外勤，一次，外勤二次
     * @param reason          原因
     */
    public static void createPetition(final Context context, String tasktypeVersion, boolean showLoadingDlg,
                                      String type, String workCode, String cardingHasId, String wishCardingTime,
                                      String recordType, String reason, final ICreateExceptionApply callback) {

        // Files an exception request for a clock record. The listener receives the result object
        // from the reply.
        ApiRequest<OfficeAttendnceExceptionApplyRetBean> request = new ApiRequest<OfficeAttendnceExceptionApplyRetBean>(
                new JsonCallback<OfficeAttendnceExceptionApplyRetBean>() {
                    @Override
                    public void onSuccess(OfficeAttendnceExceptionApplyRetBean testData) {
                        // The listener gets getData(), an OfficeAttendnceExceptionApplyResultBean,
                        // not the wrapper bean.
                        callback.callback(testData.getData());
                    }

                    @Override
                    public void onFailure(String message, OfficeAttendnceExceptionApplyRetBean data) {
                        if (callback != null) {
                            callback.callback(null);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, OfficeAttendnceExceptionApplyRetBean data) {
                        if (callback != null) {
                            callback.callback(null);
                        }
                        try {
                            if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, OfficeAttendnceExceptionApplyRetBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Seven strings in the order of the parameters after showLoadingDlg. There is no rawmsg
        // argument, which dealPetition adds.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.createPetition(tasktypeVersion, type, workCode, cardingHasId, wishCardingTime,
                        recordType, reason), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 创建工作流应用的用户数据
     */
    public static void createWorkflowAppUserData(final Context context, boolean isShowLoadingDlg, String rawMsg, String tasktypeVersion,
                                                 String appId, String data, final ResultCallback callback) {
        // Stores one form submission for a workflow app. As in createActivity, the bean reaches
        // the callback on every path and nothing is reported here.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        if (callback != null) {
                            callback.onBeanResult(testData);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean failureData) {
                        if (callback != null) {
                            callback.onBeanResult(failureData);
                        }
                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean errorData) {
                        if (callback != null) {
                            callback.onBeanResult(errorData);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // appId and data are passed as given, after rawMsg and tasktypeVersion. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.createWorkflowAppUserData(rawMsg, tasktypeVersion, appId, data), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 处理异常申请
     *
     * @param tasktypeVersion TasktypeVerWorkForceManage
     * @param type            类型（申请为0||2申请中，3已通过，4未通过） officesimtype
     * @param workCode        考勤组ID
     * @param cardingHasId    打卡记录ID
     * @param wishCardingTime 希望打卡时间
     * @param recordType      记录类型 officerecordtype 工作日，外勤，一次，外勤二次
     * @param reason          原因
     * @param rawmsg          RAWMSG
     */
    public static void dealPetition(final Context context, String tasktypeVersion, boolean showLoadingDlg,
                                    String type, String workCode, String cardingHasId, String wishCardingTime,
                                    String recordType, String reason, String rawmsg, final doCallback callback) {

        // Takes the same values as createPetition plus rawmsg, but reports only a boolean through
        // doCallback.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        // Success reports true regardless of the reply's content.
                        callback.callback(true);
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Eight strings in parameter order, with rawmsg last.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.dealPetition(tasktypeVersion, type, workCode, cardingHasId, wishCardingTime,
                        recordType, reason, rawmsg), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 删除考勤组
     *
     * @param tasktypeVersion TasktypeVerWorkForceManage
     * @param rawmsg          RAWMSG
     */
    public static void delAttendanceGroup(final Context context, String tasktypeVersion, boolean showLoadingDlg, String rawmsg,
                                          final doCallback callback) {

        // Deletes an attendance group, identified only through tasktypeVersion and rawmsg. There
        // is no separate group-id parameter.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        // Success reports true without reading the reply.
                        callback.callback(true);
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.delAttendanceGroup(tasktypeVersion, rawmsg), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 删除通知公告
     *
     * @param rowID           序列号  annouce
     * @param RowSubID        annouce
     */
    public static void deleteAnnounce(final Context context, boolean showLoadingDlg, String rawmsg, long tasktypeVersion,
                                       long rowID, long RowSubID, long operatorId, final ResultCallback callback) {

        // Deletes a notice. The bean reaches the callback on every path, and nothing goes to
        // ErrorHandler.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        if (callback != null) {
                            callback.onBeanResult(testData);
                        }
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean data) {

                        if (callback != null) {
                            callback.onBeanResult(data);
                        }

                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean data) {

                        if (callback != null) {
                            callback.onBeanResult(data);
                        }

                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The four long ids become text by concatenation, so tasktypeVersion 7 goes out as "7".
        // rawmsg is passed first and operatorId last.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.deleteAnnounce(rawmsg, "" + tasktypeVersion, "" + rowID, "" + RowSubID, "" + operatorId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives OfficeTaskDetailInfo from doGetAssignmentDetailRequest, or null after any error or
     * failure.
     */
    public interface GetAssignmentDetailCallback {
        void callback(OfficeTaskDetailInfo data);
    }

    /**
     * 获取活动，作业，通知...详情
     *
     * @param messageId 消息id
     */
    public static void doGetAssignmentDetailRequest(final Context context, String messageId, String type,
                                                    final GetAssignmentDetailCallback callback) {
        // No setLoadingType call is made here, in the two section-detail requests below, or
        // anywhere else in those three methods.
        final ApiRequest<OfficeTaskInfoBean> requestDetail = new ApiRequest<>(new JsonCallback<OfficeTaskInfoBean>() {
            @Override
            public void onSuccess(OfficeTaskInfoBean detailResult) {
                if (callback != null) {
                    // Only the data inside the reply reaches the caller.
                    callback.callback(detailResult.getData());
                }
            }

            @Override
            public void onFailure(String errCode, OfficeTaskInfoBean failureBean) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", errCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, OfficeTaskInfoBean baseBean) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

        }, OfficeTaskInfoBean.class);
        // The third argument is fixed at 0, so messageId and type are the only inputs a caller
        // controls. POST.
        requestDetail.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getDetailTask(messageId, type, 0), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 获取任务分段详情
     */
    public static void doGetSectionDetailRequest(final Context context, String rawMsg, String taskId, String type,
            final GetSectionDetailCallback callback) {
        // Like doGetSectionItemDetailRequest, but it sends rawMsg through getSegmentDetail instead
        // of the fixed "0" that getSectionItemDetail receives. Both methods deliver through
        // GetSectionDetailCallback.
        final ApiRequest<GetSectionDetailRetBean> requestDetail = new ApiRequest<>(new JsonCallback<GetSectionDetailRetBean>() {
            @Override
            public void onSuccess(GetSectionDetailRetBean detailResult) {
                if (callback != null) {
                    callback.callback(detailResult.getData());
                }
            }

            @Override
            public void onFailure(String errCode, GetSectionDetailRetBean failureBean) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", errCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }

            }

            @Override
            public void onError(String code, GetSectionDetailRetBean baseBean) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, GetSectionDetailRetBean.class);
        // POST with rawMsg, taskId and type.
        requestDetail.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getSegmentDetail(rawMsg, taskId, type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Shared by both section-detail requests. It receives TaskSegmentDetailBean on success and
     * null otherwise.
     */
    public interface GetSectionDetailCallback {
        void callback(TaskSegmentDetailBean data);
    }

    /**
     * 获取任务分段详情
     */
    public static void doGetSectionItemDetailRequest(final Context context, String taskId, String type,
                                                     final GetSectionDetailCallback callback) {

        // Fetches section detail for taskId and type. Its error handling matches
        // doGetSectionDetailRequest.
        final ApiRequest<GetSectionDetailRetBean> request = new ApiRequest<GetSectionDetailRetBean>(new JsonCallback<GetSectionDetailRetBean>() {

            @Override
            public void onSuccess(GetSectionDetailRetBean detailResult) {
                if (callback != null) {
                    callback.callback(detailResult.getData());
                }
            }

            @Override
            public void onFailure(String errCode, GetSectionDetailRetBean failureBean) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", errCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, GetSectionDetailRetBean baseBean) {

                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }

            }
        }, GetSectionDetailRetBean.class);

        // The fixed third argument is the String "0" here, while doGetAssignmentDetailRequest
        // gives the int 0 to getDetailTask.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getSectionItemDetail(taskId, type, "0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * 编辑提醒
     */
    public static void editReminder(final Context context, String rawmsg, boolean showLoadingDlg, String tasktypeVer, String modifyMSGID,
                                    final doCallback callback) {
        // Edits a reminder identified by modifyMSGID and reports a boolean.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        // Success reports true without reading the reply.
                        callback.callback(true);
                    }

                    @Override
                    public void onFailure(String message, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, IllegalArgumentBean data) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        try {
                            if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // rawmsg and tasktypeVer come first and modifyMSGID last. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.editReminder(rawmsg, tasktypeVer, modifyMSGID), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    /**
     * Loads the messages of one activity by POST. The listener gets the data field read directly,
     * or null on either error path.
     */
    public static void getActivityMsgList(final Context context, boolean isShowLoading, String token, String subjectId, String activityId,final GetActivityMsgListCallback callback) {

        ApiRequest<OffcieGetActivityMsgListRetBean> request = new ApiRequest<OffcieGetActivityMsgListRetBean>(new JsonCallback<OffcieGetActivityMsgListRetBean>() {

            @Override
            public void onError(String msg, OffcieGetActivityMsgListRetBean data) {
                // In the methods without ErrorHandler, both onError and onFailure give the
                // callback null and show nothing. Callers have to treat null as "request did not
                // succeed" and handle any message themselves.
                if(callback!=null){
                    callback.onGetActivityMsgList(null);
                }
            }

            @Override
            public void onSuccess(OffcieGetActivityMsgListRetBean data) {
                if(callback!=null){
                    // data is a public field of the reply bean, read without a getter.
                    callback.onGetActivityMsgList(data.data);
                }
            }

            @Override
            public void onFailure(String msg, OffcieGetActivityMsgListRetBean data) {
                if(callback!=null){
                    callback.onGetActivityMsgList(null);
                }

            }
        },OffcieGetActivityMsgListRetBean.class);
        // SHOW lets ApiRequest display its loading indicator for this request. UNSHOW keeps the
        // request silent, for example for background refreshes.
        request.setLoadingType(isShowLoading? LoadingType.SHOW:LoadingType.UNSHOW);
        // The context is needed both for the request and for ErrorHandler in the error paths,
        // which is why it is captured as final.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getActivityMsgList(token, subjectId,activityId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * A list comes only from onSuccess. null comes from both error paths, and also from a success
     * whose data field is null.
     */
    public interface GetActivityMsgListCallback {
        public void onGetActivityMsgList(List<OfficeActivityMsgBean> data);
    }
    /**
     * Pages the domain's announcements between startTime and endTime. All four numbers become text
     * before the builder is called, so pageNo 2 with pageSize 20 sends "2" and "20".
     */
    public static void getAnnouncementListByDomain(final Context context, boolean isShowLoading, String token, long startTime, long endTime, int pageNo, int pageSize,final  IGetAnnouncementListCallBack callback) {
        ApiRequest<GetAnnouncementListRetBean> request = new ApiRequest<GetAnnouncementListRetBean>(new JsonCallback<GetAnnouncementListRetBean>() {

            @Override
            public void onError(String msg, GetAnnouncementListRetBean data) {
                if(callback!=null){
                    callback.onGetAnnouncementListData(null);
                }
            }

            @Override
            public void onSuccess(GetAnnouncementListRetBean data) {
                if(callback!=null){
                    callback.onGetAnnouncementListData(data.data);
                }
            }

            @Override
            public void onFailure(String msg, GetAnnouncementListRetBean data) {
                if(callback!=null){
                    callback.onGetAnnouncementListData(null);
                }

            }
        },GetAnnouncementListRetBean.class);
        request.setLoadingType(isShowLoading? LoadingType.SHOW:LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getAnnouncementListByDomain(token, startTime + ""
                , endTime + "", pageNo + "", pageSize + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);


    }
    /**
     * Receives the announcement list, or null after an error or a failure.
     */
    public interface IGetAnnouncementListCallBack {
        void onGetAnnouncementListData(List<OfficeAnnouncementDetailBean> retBeanList);
    }
    /**
     * Searches activities by keyWords, rankId and schoolYearId. It shares GetActivityListCallback
     * with getActivityManageList, and neither one reports errors.
     */
    public static void getActivityList(final Context context, boolean isShowLoading, String token, String keyWords, String rankId, String schoolYearId,final GetActivityListCallback callback) {

        ApiRequest<OffcieGetActivityListRetBean> request = new ApiRequest<OffcieGetActivityListRetBean>(new JsonCallback<OffcieGetActivityListRetBean>() {

            @Override
            public void onError(String msg, OffcieGetActivityListRetBean data) {
                if(callback!=null){
                    callback.onGetActivityList(null);
                }
            }

            @Override
            public void onSuccess(OffcieGetActivityListRetBean data) {
                if(callback!=null){
                    // This path uses getData(), while the message and detail calls read the data
                    // field directly.
                    callback.onGetActivityList(data.getData());
                }
            }

            @Override
            public void onFailure(String msg, OffcieGetActivityListRetBean data) {
                if(callback!=null){
                    callback.onGetActivityList(null);
                }

            }
        },OffcieGetActivityListRetBean.class);
        request.setLoadingType(isShowLoading? LoadingType.SHOW:LoadingType.UNSHOW);
        // POST with the token and three filters.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getActivityList(token, keyWords,rankId,schoolYearId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * Same as getActivityList, plus a status filter sent through the getActivityManageList
     * builder.
     */
    public static void getActivityManageList(final Context context, boolean isShowLoading, String token, String keyWords, String rankId, String schoolYearId,String status,final GetActivityListCallback callback) {

        ApiRequest<OffcieGetActivityListRetBean> request = new ApiRequest<OffcieGetActivityListRetBean>(new JsonCallback<OffcieGetActivityListRetBean>() {

            @Override
            public void onError(String msg, OffcieGetActivityListRetBean data) {
                if(callback!=null){
                    callback.onGetActivityList(null);
                }
            }

            @Override
            public void onSuccess(OffcieGetActivityListRetBean data) {
                if(callback!=null){
                    callback.onGetActivityList(data.getData());
                }
            }

            @Override
            public void onFailure(String msg, OffcieGetActivityListRetBean data) {
                if(callback!=null){
                    callback.onGetActivityList(null);
                }

            }
        },OffcieGetActivityListRetBean.class);
        request.setLoadingType(isShowLoading? LoadingType.SHOW:LoadingType.UNSHOW);
        // The status filter is the fifth argument, after schoolYearId.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getActivityManageList(token, keyWords,rankId,schoolYearId,status), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * Receives a list of OfficeActivityMetaBean, or null after an error or a failure.
     */
    public interface GetActivityListCallback {
        public void onGetActivityList(List<OfficeActivityMetaBean> data);
    }
    /**
     * Loads one activity by activityId. The listener gets the data field, or null when the call
     * did not succeed.
     */
    public static void getActivityDetail(final Context context, boolean isShowLoading, String token, String activityId,final GetActivityDetailCallback callback) {
        ApiRequest<GetActivityDetailRetBean> request = new ApiRequest<GetActivityDetailRetBean>(new JsonCallback<GetActivityDetailRetBean>() {

            @Override
            public void onError(String msg, GetActivityDetailRetBean data) {
                if(callback!=null){
                    callback.onGetActivityDetail(null);
                }
            }

            @Override
            public void onSuccess(GetActivityDetailRetBean data) {
                if(callback!=null){
                    callback.onGetActivityDetail(data.data);
                }
            }

            @Override
            public void onFailure(String msg, GetActivityDetailRetBean data) {
                if(callback!=null){
                    callback.onGetActivityDetail(null);
                }

            }
        },GetActivityDetailRetBean.class);
        request.setLoadingType(isShowLoading?LoadingType.SHOW:LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getActivityDetail(token, activityId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * Receives a single OfficeActivityMetaBean, the same type the list callbacks carry inside
     * their lists.
     */
    public interface GetActivityDetailCallback {
        public void onGetActivityDetail(OfficeActivityMetaBean data);
    }
    /**
     * Receives the adjustment log list from getAdjustCurriculumList, or null on either error path.
     */
    public interface GetAdjustCurriculumListCallback {
        void onGetAdjustCurriculumListData(List<CurriculumAdjustmentLogBean> basesData);
    }

    /**
     * GET with only the token. The listener gets a list of OfficeAttendanceUserStatusBean, and no
     * error is reported.
     */
    public static void getAllTeacherAttendanceStatus(final Context context, boolean isShowLoading, String token,final GetAllTeacherAttendanceStatusCallback callback) {
        ApiRequest<GetAllTeacherAttendanceStatusRetBean> request = new ApiRequest<GetAllTeacherAttendanceStatusRetBean>(new JsonCallback<GetAllTeacherAttendanceStatusRetBean>() {

            @Override
            public void onError(String msg, GetAllTeacherAttendanceStatusRetBean data) {
                if(callback!=null){
                    callback.onGetAllTeacherAttendanceStatus(null);
                }
            }

            @Override
            public void onSuccess(GetAllTeacherAttendanceStatusRetBean data) {
                if(callback!=null){
                    callback.onGetAllTeacherAttendanceStatus(data.data);
                }
            }

            @Override
            public void onFailure(String msg, GetAllTeacherAttendanceStatusRetBean data) {
                if(callback!=null){
                    callback.onGetAllTeacherAttendanceStatus(null);
                }

            }
        },GetAllTeacherAttendanceStatusRetBean.class);
        request.setLoadingType(isShowLoading?LoadingType.SHOW:LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getAllTeacherAttendanceStatus(token), TaskType.GET, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * null means the request did not succeed, or that the reply's data field was empty.
     */
    public interface GetAllTeacherAttendanceStatusCallback {
        public void onGetAllTeacherAttendanceStatus(List<OfficeAttendanceUserStatusBean> data);
    }
    /**
     * Lists course adjustments. Six int filters go straight to the builder. onFailure reports
     * through ErrorHandler, while onError stays silent.
     */
    public static void getAdjustCurriculumList(final Context context, boolean isShowLoading, String token, int rankId, int status, int requester, int applyCount, int userApplyId, int roleId, final GetAdjustCurriculumListCallback otherCallback) {
        ApiRequest<GetAdjustCurriculumListRetBean> request = new ApiRequest<GetAdjustCurriculumListRetBean>(new JsonCallback<GetAdjustCurriculumListRetBean>() {

            @Override
            public void onError(String msg, GetAdjustCurriculumListRetBean data) {
                if (otherCallback != null) {
                    otherCallback.onGetAdjustCurriculumListData(null);
                }
            }

            @Override
            public void onSuccess(GetAdjustCurriculumListRetBean data) {
                if (otherCallback != null) {
                    otherCallback.onGetAdjustCurriculumListData(data.data);
                }
            }

            @Override
            public void onFailure(String msg, GetAdjustCurriculumListRetBean data) {
                if (otherCallback != null) {
                    otherCallback.onGetAdjustCurriculumListData(null);
                }
                try {
                    throw new ServerFailedException("202", msg);
                }catch (ServerFailedException ex){
                    ErrorHandler.showException(context, ex);
                }
            }
        }, GetAdjustCurriculumListRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // rankId, status, requester, applyCount, userApplyId and roleId keep this method's order.
        // POST.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getAdjustCurriculumList(token, rankId, status, requester, applyCount, userApplyId, roleId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Fetches attendance push messages for a subject and user. It reports errors through
     * showException on both paths.
     */
    public static void getAttendanceMessage(final Context context, String token, boolean isShowLoading, String subjectId, String userId, final IGetAttendanceMessage callback) {
        ApiRequest<OfficeAttendanceMessageRetBean> request = new ApiRequest<OfficeAttendanceMessageRetBean>(new JsonCallback<OfficeAttendanceMessageRetBean>() {
            @Override
            public void onError(String msg, OfficeAttendanceMessageRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                // A server error is shown to the user only when msg is non-null and differs from
                // ApiConstants.SUCCESS_CODE. The exception is thrown and caught at once so that
                // ErrorHandler receives it with code "201". The callback has already been given
                // null, so the screen is cleared before the message appears.
                try {
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String msg, OfficeAttendanceMessageRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceMessageRetBean data) {
                // Delivers getData(), the list of OfficeAttendanceMessageBean.
                callback.callback(data.getData());
            }
        }, OfficeAttendanceMessageRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The builder is getAttendancePushList, so search by that name when tracing the server
        // side of this call.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getAttendancePushList(token, subjectId, userId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 考勤消息回调
     */
    public interface IGetAttendanceMessage {
        /**
         * Receives the message list on success and null on either error path.
         */
        void callback(List<OfficeAttendanceMessageBean> list);
    }

    /**
     * Pages statisticians for a subject. pageNo, pageSize and type become text, so page 1 of 10
     * with type 0 sends "1", "10" and "0". Results go to IGetGroupPrincipal, the callback that
     * getAttendanceReviewer and getGroupPrincipal also use.
     */
    public static void getAttendanceStatistician(final Context context, String token, boolean isShowLoading, String subjectId, int pageNo, int pageSize, int type, final IGetGroupPrincipal callback) {
        ApiRequest<OfficeGroupPrincipalRetBean> request = new ApiRequest<OfficeGroupPrincipalRetBean>(new JsonCallback<OfficeGroupPrincipalRetBean>() {
            @Override
            public void onError(String msg, OfficeGroupPrincipalRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    // Uses ApiConstants.SUCCESS_CODE, not the SUCCESS constant that checkVenueUsed
                    // compares against.
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String msg, OfficeGroupPrincipalRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeGroupPrincipalRetBean data) {
                // Delivers the list of OfficeGroupPrincipalBean from getData().
                callback.callback(data.getData());
            }
        }, OfficeGroupPrincipalRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getStatistician(token, subjectId, pageNo + "", pageSize + "", type + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Lists attendance petitions, either the caller's own or those the caller handles, depending
     * on getPetitionType.
     */
    public static void getAttendanceApply(final Context context, String token, boolean isShowLoading, int getPetitionType, String subjectId, String petitionUserId, String enrollId, String keyWords, final IGetPetition callback) {
        ApiRequest<OfficeAttendanceApplyRetBean> request = new ApiRequest<OfficeAttendanceApplyRetBean>(new JsonCallback<OfficeAttendanceApplyRetBean>() {
            @Override
            public void onError(String msg, OfficeAttendanceApplyRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String msg, OfficeAttendanceApplyRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceApplyRetBean data) {
                // Delivers the list of OfficeAttendanceApplyItemBean.
                callback.callback(data.getData());
            }
        }, OfficeAttendanceApplyRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // getPetitionType 0 asks for the caller's own petitions through getMyPetition, which does
        // not receive petitionUserId. Any other value lists petitions to deal with through
        // getDealPetitionList, which does. Both branches are POST.
        if (getPetitionType == 0)
            request.request(context, ApiConfig.baseUrl,
                    "/index.php", RequestOfficeTextParams.getMyPetition(token, subjectId, enrollId, keyWords),
                    TaskType.POST, TaskCacheType.UN_READ_CACHE);
        else {
            request.request(context, ApiConfig.baseUrl,
                    "/index.php", RequestOfficeTextParams.getDealPetitionList(token, subjectId, petitionUserId, enrollId, keyWords),
                    TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 获取申请列表回调
     */
    public interface IGetPetition {
        /**
         * Receives the petition list, or null after an error or a failure.
         */
        void callback(List<OfficeAttendanceApplyItemBean> list);
    }

    /**
     * 获取审核人
     */
    public static void getAttendanceReviewer(final Context context, String token, boolean isShowLoading, String subjectId, int pageNo, int pageSize, final IGetGroupPrincipal callback) {
        // Pages attendance reviewers through getAttendanceVerifier and delivers them as
        // OfficeGroupPrincipalBean.
        ApiRequest<OfficeGroupPrincipalRetBean> request = new ApiRequest<OfficeGroupPrincipalRetBean>(new JsonCallback<OfficeGroupPrincipalRetBean>() {
            @Override
            public void onError(String msg, OfficeGroupPrincipalRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String msg, OfficeGroupPrincipalRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeGroupPrincipalRetBean data) {
                callback.callback(data.getData());
            }
        }, OfficeGroupPrincipalRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // No type argument here, unlike getAttendanceStatistician. The two page numbers are turned
        // into text.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getAttendanceVerifier(token, subjectId, pageNo + "", pageSize + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 考勤负责人回调
     */
    public interface IGetGroupPrincipal {
        /**
         * Shared by the statistician, reviewer and group-principal requests. It receives the
         * person list or null.
         */
        void callback(List<OfficeGroupPrincipalBean> list);
    }

    /**
     * Loads one attendance group by enrollId and unwraps getData() for the listener.
     */
    public static void getAttendanceGroupDetail(final Context context, String token, boolean isShowLoading, String enrollId, final IGetAttendanceGroupDetail callback) {
        ApiRequest<OfficeAttendanceGroupDetailRetBean> request = new ApiRequest<OfficeAttendanceGroupDetailRetBean>(new JsonCallback<OfficeAttendanceGroupDetailRetBean>() {
            @Override
            public void onError(String msg, OfficeAttendanceGroupDetailRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String msg, OfficeAttendanceGroupDetailRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceGroupDetailRetBean data) {
                callback.callback(data.getData());
            }
        }, OfficeAttendanceGroupDetailRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getAttendanceGroupDetail(token, enrollId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 考勤组详情回调
     */
    public interface IGetAttendanceGroupDetail {
        /**
         * Receives the group detail, or null after an error or a failure.
         */
        void callback(OfficeAttendanceGroupDetailBean groupDetailBean);
    }

    /**
     * Lists attendance groups. pageNo is already a String here. On success the whole
     * OfficeAttendanceGroupListRetBean is passed rather than its data, so the listener can also
     * read the wrapper's other fields.
     */
    public static void getAttendanceGroupList(final Context context, String token, boolean isShowLoading, String subjectId, String isSelf, String keyWords, String pageNo, final IGetAttendanceGroupList callback) {
        ApiRequest<OfficeAttendanceGroupListRetBean> request = new ApiRequest<OfficeAttendanceGroupListRetBean>(new JsonCallback<OfficeAttendanceGroupListRetBean>() {
            @Override
            public void onError(String msg, OfficeAttendanceGroupListRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String msg, OfficeAttendanceGroupListRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceGroupListRetBean data) {
                callback.callback(data);
            }
        }, OfficeAttendanceGroupListRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getAttendanceGroupList(token, subjectId, isSelf, keyWords, pageNo),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the whole list reply bean on success and null otherwise.
     */
    public interface IGetAttendanceGroupList {
        void callback(OfficeAttendanceGroupListRetBean retBean);
    }

	/**
	 * 获取审批详情
	 */
	public static void getAttentanceApplyDetail(final Context context, String applyId, boolean showLoading, String type,
												final IGetPetitionDetail callback) {
		// Every method in this class follows one pattern: build a ApiRequest with a JsonCallback,
		// choose the loading mode, then send it to the shared endpoint. Only the parameters and
		// the GET or POST choice differ. Error display differs from method to method, so check
		// each one before reusing it.
		ApiRequest<OfficeAttendanceApplyDetailRetBean> request = new ApiRequest<OfficeAttendanceApplyDetailRetBean>(
				new JsonCallback<OfficeAttendanceApplyDetailRetBean>() {

					// Error handling for the petition detail request; the listener is cleared
					// before any message is reported.
					@Override
					public void onError(String flag, OfficeAttendanceApplyDetailRetBean bean) {
						if (callback != null) {
							callback.callback(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								// This is thrown and caught at once so the flag reaches
								// ErrorHandler.showException wrapped as an exception carrying
								// code "201".
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeAttendanceApplyDetailRetBean info) {
						// user_type arrives on the wrapper bean. It is copied onto the data object
						// because the listener only sees the data. Without this line the detail
						// would keep whatever user_type it got from parsing.
						if (null != info && null != info.getData()) {
							info.getData().user_type = info.getUser_type();
						}
						// A null info, or one with no data, gives the listener null instead of
						// throwing.
						callback.callback(null != info ? info.getData() : null);
					}

					@Override
					public void onFailure(String reason, OfficeAttendanceApplyDetailRetBean bean) {
						if (callback != null) {
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeAttendanceApplyDetailRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// All calls in this class share ApiConfig.baseUrl and "/index.php", so the parameter
		// object alone selects the operation.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getPetitionDetail(applyId, type), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取车辆授权管理详情
	 *
	 */
	public static void getAuthManageDetail(final Context context, boolean showLoading, String term_code, String car_id, String start_date_id, String end_date_id,String request_active_flag, final IGetAuthManageDetail callback) {
		// Loads vehicle authorization detail for a car and date range. onError is silent, while
		// onFailure reports through showException.
		ApiRequest<OfficeVehicleAuthManageDetailRetBean> request = new ApiRequest<OfficeVehicleAuthManageDetailRetBean>(
				new JsonCallback<OfficeVehicleAuthManageDetailRetBean>() {

					@Override
					public void onError(String flag, OfficeVehicleAuthManageDetailRetBean info) {
						if (null != callback) {
							callback.callback(null);
						}
					}

					@Override
					public void onSuccess(OfficeVehicleAuthManageDetailRetBean info) {
						if (null != callback){
							// info.data is the nested OfficeVehicleAuthManageDetailBean that
							// IGetAuthManageDetail expects.
							callback.callback(info.data);
						}
					}

					@Override
					public void onFailure(String reason, OfficeVehicleAuthManageDetailRetBean info) {
						if (null != callback) {
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeVehicleAuthManageDetailRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// GET. The five strings keep this method's parameter order.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getAuthManageDetail(term_code,car_id,start_date_id,end_date_id,request_active_flag), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取车辆管理规则
	 *
	 */
	public static void getCarRule(final Context context, boolean showLoading, String office_point_id,final IGetCarRuleCallBack callback) {
		// Loads the vehicle rule for one office point. onError is silent, while onFailure reports
		// through showException.
		ApiRequest<OfficeVehicleManageRuleRetBean> request = new ApiRequest<OfficeVehicleManageRuleRetBean>(
				new JsonCallback<OfficeVehicleManageRuleRetBean>() {

					@Override
					public void onError(String flag, OfficeVehicleManageRuleRetBean info) {
						if (null != callback) {
							callback.onGetCarRule(null);
						}
					}

					@Override
					public void onSuccess(OfficeVehicleManageRuleRetBean info) {
						if (null != callback){
							// info.data is the nested OfficeVehicleManageRuleBean.
							callback.onGetCarRule(info.data);
						}
					}

					@Override
					public void onFailure(String reason, OfficeVehicleManageRuleRetBean info) {
						if (null != callback){
							callback.onGetCarRule(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeVehicleManageRuleRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// POST with office_point_id only.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getCarRule(office_point_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取申请记录
	 *
	 */
	public static void getCarUseApplication(final Context context, String term_code, boolean showLoading, boolean isCanEditOhter, String status, String start_date_id, String end_date_id,String begin_time,String end_time,String current_page,String page_num, final GetCarUseApplicationCallback callback) {
		// Lists car-use applications. isCanEditOhter chooses which list is fetched, and both error
		// paths report through showException.
		ApiRequest<OfficeCarUseApplicationRetBean> request = new ApiRequest<OfficeCarUseApplicationRetBean>(
				new JsonCallback<OfficeCarUseApplicationRetBean>() {
					@Override
					public void onError(String flag, OfficeCarUseApplicationRetBean info) {
						if (null != callback){
							callback.callback(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeCarUseApplicationRetBean info) {
						if (null != callback){
							callback.callback(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeCarUseApplicationRetBean info) {
						if (null != callback){
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeCarUseApplicationRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);

		// true lists the caller's own applications through getMyApplication, which takes neither
		// status nor page_num. false lists all applications through getAllApplication, which takes
		// both. Both branches are POST.
		if (isCanEditOhter){
			request.request(context, ApiConfig.baseUrl, "/index.php",
					RequestOfficeTextParams.getMyApplication(term_code,start_date_id,end_date_id,begin_time,end_time,current_page), TaskType.POST, TaskCacheType.UN_READ_CACHE);

		}else {
			request.request(context, ApiConfig.baseUrl, "/index.php",
					RequestOfficeTextParams.getAllApplication(term_code,status,start_date_id,end_date_id,begin_time,end_time,current_page,page_num), TaskType.POST, TaskCacheType.UN_READ_CACHE);
		}
	}

	/**
	 * 获取申请路线车
	 *
	 */
	public static void getCarList(final Context context, String term_code, boolean showLoading, String start_time, String end_time, String start_date_id, String end_date_id,String listType, final GetCarListCallback callback) {
		// Lists the cars available for a request window. Both error paths report through
		// showException.
		ApiRequest<OfficeCarListRetBean> request = new ApiRequest<OfficeCarListRetBean>(
				new JsonCallback<OfficeCarListRetBean>() {

					@Override
					public void onError(String flag, OfficeCarListRetBean info) {
						if (null != callback){
							callback.callback(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeCarListRetBean info) {
						if (null != callback){
							callback.callback(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeCarListRetBean info) {
						if (null != callback){
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeCarListRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// The builder takes start_time, start_date_id, end_time and end_date_id in that order,
		// which interleaves times and dates differently from this method's parameters.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getCarList(term_code, start_time, start_date_id, end_time, end_date_id, listType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取复制人员信息
	 *
	 */
	public static void getCopyUser(final Context context, String term_code, boolean showLoading, String dept_id,String type,String copy_type, final IGetCopyUserCallback callback) {
		// Fetches copy users for a department. It logs the error flag and the reply count at debug
		// level.
		ApiRequest<OfficeVehicleCopyRetBean> request = new ApiRequest<OfficeVehicleCopyRetBean>(
				new JsonCallback<OfficeVehicleCopyRetBean>() {
					@Override
					public void onError(String flag, OfficeVehicleCopyRetBean info) {
						// Writes the raw flag to the debug log under the tag "DEV". The
						// concatenation turns a null flag into "null", so the log call always gets
						// a string.
						LogUtil.debug("DEV", flag + "");
						if (null != callback){
							callback.callback(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeVehicleCopyRetBean info) {
						// Logs info.count, which the listener never receives. Only info.data is
						// passed on.
						LogUtil.debug("DEV", info.count + "");
						callback.callback(info.data);
					}

					@Override
					public void onFailure(String reason, OfficeVehicleCopyRetBean info) {
						if (null != callback) {
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeVehicleCopyRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getCopyUser(term_code, dept_id,type,copy_type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取班级列表
	 */
	public static void getClassListByUserType(Context context, boolean showLoading, String term_code, String user_type,
			final IGetClassList callback) {

		// Lists classes for a user type. onError is silent, while onFailure reports through
		// showException.
		ApiRequest<OfficeClassListRetBean> request = new ApiRequest<OfficeClassListRetBean>(
				new JsonCallback<OfficeClassListRetBean>() {
					@Override
					public void onError(String flag, OfficeClassListRetBean info) {
						if (null != callback){
							callback.onGetClassList(null);
						}
					}

					@Override
					public void onSuccess(OfficeClassListRetBean info) {
						if (null != callback){
							callback.onGetClassList(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeClassListRetBean info) {
						if (null != callback){
							callback.onGetClassList(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeClassListRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// POST with term_code and user_type.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getClassListByUserType(term_code, user_type), TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取考勤汇总详情
	 */
	public static void getClassUserAttendanceDetail(Context context, boolean showLoading, String term_code,
			String class_id, String user_type, String start_date, String end_date,
			final GetClassUserAttendanceDetailCallback callback) {
		// Loads per-user attendance for a class and date range over GET. Both error paths only
		// hand the listener null.
		ApiRequest<GetClassUserAttendanceDetailRetBean> request = new ApiRequest<GetClassUserAttendanceDetailRetBean>(
				new JsonCallback<GetClassUserAttendanceDetailRetBean>() {

					@Override
					public void onError(String flag, GetClassUserAttendanceDetailRetBean info) {
						if (callback != null) {
							callback.onGetClassUserAttendanceDetail(null);
						}
					}

					@Override
					public void onSuccess(GetClassUserAttendanceDetailRetBean info) {
						if (callback != null) {
							callback.onGetClassUserAttendanceDetail(info.data);
						}
					}

					@Override
					public void onFailure(String msg, GetClassUserAttendanceDetailRetBean info) {
						if (callback != null) {
							callback.onGetClassUserAttendanceDetail(null);
						}
					}
				}, GetClassUserAttendanceDetailRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getClassUserAttendanceDetail(term_code, class_id, user_type, start_date, end_date),
				TaskType.GET,
				TaskCacheType.UN_READ_CACHE);
	}


	/**
	 * 获取家校咨询人用户信息
	 *
	 */
	public static void getConsultUserInfo(final Context context, boolean showLoading, String term_code,final AdvisoryUserInfoCallback callback) {
		// Builds its parameters with QuestionApi2.buildHomeSchoolAdvisoryParams instead of
		// RequestOfficeTextParams, yet posts to the same path. The listener gets the whole
		// AdvisoryUserInfoBean, and no error is reported.
		ApiRequest<AdvisoryUserInfoBean> request = new ApiRequest<AdvisoryUserInfoBean>(
				new JsonCallback<AdvisoryUserInfoBean>() {

					@Override
					public void onError(String flag, AdvisoryUserInfoBean info) {
						if (null != callback){
							callback.onGetAdvisoryUserInfo(null);
						}
					}

					@Override
					public void onSuccess(AdvisoryUserInfoBean info) {
						if (null != callback){
							callback.onGetAdvisoryUserInfo(info);
						}
					}

					@Override
					public void onFailure(String reason, AdvisoryUserInfoBean info) {
						if (null != callback){
							callback.onGetAdvisoryUserInfo(null);
						}
					}
				}, AdvisoryUserInfoBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php",
				QuestionApi2.buildHomeSchoolAdvisoryParams(term_code), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取当前周信息
	 */
	public static void getCurrentWeekInfo(Context context, boolean showLoading, String term_code,
			final IGetCurrentWeekInfoCallback callback) {
		// Fetches current-week information for term_code. Both error paths report through
		// showException.
		ApiRequest<OfficeCurrentWeekInfoBean> request = new ApiRequest<OfficeCurrentWeekInfoBean>(
				new JsonCallback<OfficeCurrentWeekInfoBean>() {
					@Override
					public void onError(String flag, OfficeCurrentWeekInfoBean info) {
						if (null != callback){
							callback.onGetCurrentWeekInfo(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeCurrentWeekInfoBean info) {
						// Both callback and info are checked, so a success without a bean produces
						// no callback at all.
						if (null != callback && null != info){
							callback.onGetCurrentWeekInfo(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeCurrentWeekInfoBean info) {
						if (null != callback){
							callback.onGetCurrentWeekInfo(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeCurrentWeekInfoBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getCurWeekInfo(term_code), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取调课数据
	 */
	public static void getCurriculumAdjust(Context context, boolean showLoading, String term_code, long start_date, long end_date, long time,
										   final GetCurriculumAdjustCallback callback) {
		// Loads course adjustment data. The listener gets the whole GetCurriculumAdjustRetBean,
		// not its data.
		ApiRequest<GetCurriculumAdjustRetBean> request = new ApiRequest<GetCurriculumAdjustRetBean>(
				new JsonCallback<GetCurriculumAdjustRetBean>() {

					@Override
					public void onError(String flag, GetCurriculumAdjustRetBean info) {
						if (callback != null) {
							callback.onGetCurriculumAdjustData(null);
						}
					}

					@Override
					public void onSuccess(GetCurriculumAdjustRetBean info) {
						if (callback != null) {
							callback.onGetCurriculumAdjustData(info);
						}
					}

					@Override
					public void onFailure(String msg, GetCurriculumAdjustRetBean info) {
						if (callback != null) {
							callback.onGetCurriculumAdjustData(null);
						}
						try {
							throw new ServerFailedException("202", msg);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, GetCurriculumAdjustRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// start_date, end_date and time are longs handed straight to the builder. POST.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getCurriculumAdjust(term_code, start_date, end_date, time), TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取课程考勤汇总详情
	 */
	public static void getCurriculumAttendanceDetail(Context context, boolean showLoading, String term_code,
			String begin_date, final IGetCurriculumAttendance callback) {
		// Loads course attendance summary from begin_date over GET. onError is silent, while
		// onFailure reports.
		ApiRequest<OfficeCurriculumAttendanceRetBean> request = new ApiRequest<OfficeCurriculumAttendanceRetBean>(
				new JsonCallback<OfficeCurriculumAttendanceRetBean>() {

					@Override
					public void onError(String flag, OfficeCurriculumAttendanceRetBean info) {
						if (null != callback){
							callback.onGetCurtticulumAttendance(null);
						}
					}

					@Override
					public void onSuccess(OfficeCurriculumAttendanceRetBean info) {
						if (null != callback){
							callback.onGetCurtticulumAttendance(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeCurriculumAttendanceRetBean info) {
						if (null != callback){
							callback.onGetCurtticulumAttendance(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(context, e);
						}
					}
				}, OfficeCurriculumAttendanceRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getCurriculumAttendanceDetail(term_code, begin_date), TaskType.GET,
				TaskCacheType.UN_READ_CACHE);
	}


	/**
	 * Receives the nested authorization detail bean, or null.
	 */
	public interface IGetAuthManageDetail{
		void callback(OfficeVehicleAuthManageDetailRetBean.OfficeVehicleAuthManageDetailBean data);
	}

	/**
	 * Receives the nested vehicle rule bean, or null.
	 */
	public interface IGetCarRuleCallBack{
		void onGetCarRule(OfficeVehicleManageRuleRetBean.OfficeVehicleManageRuleBean data);
	}

	/**
	 * Receives the copy-user list from getCopyUser, or null.
	 */
	public interface IGetCopyUserCallback {
		void callback(List<UserInfoBean> data);
	}

	/**
	 * 班级
	 */
	public interface IGetClassList {
		/**
		 * Shared by getClassListByUserType and getMyClasses. It receives a list of ClassInfoBean,
		 * or null.
		 */
		void onGetClassList(List<ClassInfoBean> classInfoList);
	}

	/**
	 * 获取用车申请记录
	 */
	public interface GetCarUseApplicationCallback {
		/**
		 * Receives the application list from getCarUseApplication, or null.
		 */
		void callback(List<OfficeCarUseApplicationBean> data);
	}

	/**
	 * 获取申请路线车
	 */
	public interface GetCarListCallback {
		/**
		 * Receives the car list from getCarList, or null.
		 */
		void callback(List<OfficeCarInfoBean> carInfoBeans);
	}

	/**
	 * 获取班级用户考勤详情
	 */
	public interface GetClassUserAttendanceDetailCallback {
		/**
		 * Shared by getClassUserAttendanceDetail and getGradeUserAttendanceDetail. It receives the
		 * detail bean or null.
		 */
		void onGetClassUserAttendanceDetail(OfficeClassUserAttendanceDetailBean data);
	}

	/**
	 * 获取家校咨询人信息
	 */
	public interface AdvisoryUserInfoCallback {
		/**
		 * Receives the whole advisory user bean, or null on either error path.
		 */
		void onGetAdvisoryUserInfo(AdvisoryUserInfoBean bean);
	}

	/**
	 * 当前周信息接口回调
	 */
	public interface IGetCurrentWeekInfoCallback {
		/**
		 * Receives the nested CurrentWeekInfo from getCurrentWeekInfo, or null.
		 */
		void onGetCurrentWeekInfo(OfficeCurrentWeekInfoBean.CurrentWeekInfo data);
	}

	/**
	 * 获取课程考勤汇总详情
	 */
	public interface IGetCurriculumAttendance {
		/**
		 * Receives the course attendance summary, or null.
		 */
		void onGetCurtticulumAttendance(OfficeCurriculumAttendanceBean data);
	}

	/**
	 * 获取审批详情
	 */
	public interface IGetPetitionDetail {
		/**
		 * Shared by getAttentanceApplyDetail and getDateClock. It receives the detail bean, or
		 * null.
		 */
		void callback(OfficeAttendanceApplyDetailBean data);
	}

	/**
	 * 获取调课数据
	 */
	public interface GetCurriculumAdjustCallback {
		/**
		 * Receives the whole adjustment reply bean, or null.
		 */
		void onGetCurriculumAdjustData(GetCurriculumAdjustRetBean data);
	}

    /**
     * Used by getMyApplication. It receives the leave list or null.
     */
    public interface getMyApplicationCallBack{
        void callback(List<GetLeaveMineListBean> data);
    }
    /**
     * Used by getLeaveMessageList. It receives the leave message list, or null.
     */
    public interface getLeaveMessageListCallBack{
        void callback(List<GetLeaveMessageListBean> data);
    }

    /**
     * Used by getLeaveRule. It receives the rule bean, or null.
     */
    public interface GetLeaveRuleCallback {
        void callback(GetLeaveRuleBean data);
    }

    /**
     * 教学通知列表
     *
     * @param context
     * @param isShowLoad      是否显示loading
     * @param keyWord         搜索关键字
     * @param pageNum         页数
     * @param pageSize        页面数量
     * @param listener
     */


    public static void  getCurriculumMessageList( Context context, boolean isShowLoad, String keyWord, int pageNum,int pageSize,
            final GetCurriculumMessageListCallback listener) {
        // Pages teaching notices by keyword. onError is silent, while onFailure reports through
        // showException.
        ApiRequest<GetCurriculumMessageListRetBean> request = new ApiRequest<GetCurriculumMessageListRetBean>(new JsonCallback<GetCurriculumMessageListRetBean>() {
            @Override
            public void onError(String code, GetCurriculumMessageListRetBean bean) {
                if(listener != null) {
                    listener.onGetCurriculumMessageListData(null);
                }
            }

            @Override
            public void onSuccess(GetCurriculumMessageListRetBean bean) {
                if (listener != null) {
                    // The data field is read directly and passed on as the notice list.
                    listener.onGetCurriculumMessageListData(bean.data);
                }
            }

            @Override
            public void onFailure(String code, GetCurriculumMessageListRetBean bean) {
                if (listener != null) {
                    listener.onGetCurriculumMessageListData(null);
                }
                // The exception is thrown and caught on the spot only to hand an exception object
                // to ErrorHandler.showException, so nothing escapes onFailure. "202" marks the
                // failure path, while the onError paths in this class use "201".
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, GetCurriculumMessageListRetBean.class);
        // isShowLoad decides whether ApiRequest shows its loading indicator. No other loading
        // state is kept here.
        request.setLoadingType(isShowLoad ? LoadingType.SHOW : LoadingType.UNSHOW);
        // pageNum and pageSize are ints handed on as they are. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getCurriculumMessageList(keyWord,pageNum,pageSize), TaskType.POST, TaskCacheType.UN_READ_CACHE);
   }

    /**
     * Receives the notice list, or null after an error or a failure.
     */
    public interface GetCurriculumMessageListCallback {
        void onGetCurriculumMessageListData(List<OfficeCurriculumMsgBean> data);
    }

    //    教学通知规则描述

    /**
     * @param context
     * @param listener
     */
    public static void getCurriculumRuleDescriptionBean(Context context, boolean isShowLoad, String keyWord, int pageNum,
                                                        final IGetCurriculumRuleDescriptionCallback listener){
        // Fetches rule descriptions through the getgetCurriculumAdmin builder. onError is silent,
        // while onFailure reports through showException.
        ApiRequest<OfficeCurriculumRuleDescriptionBean> request=new ApiRequest<OfficeCurriculumRuleDescriptionBean>(new JsonCallback<OfficeCurriculumRuleDescriptionBean>() {
            @Override
            public void onError(String code, OfficeCurriculumRuleDescriptionBean data) {
                if(listener!=null){
                    listener.onGetCurriculumRuleDescriptionData(null);
                }
            }

            @Override
            public void onSuccess(OfficeCurriculumRuleDescriptionBean data) {
                if(listener!=null){
                    // Two levels are unwrapped, the DataBean and then its rules, so the listener
                    // sees only the RulesBean.
                    listener.onGetCurriculumRuleDescriptionData(data.data.rules);
                }
            }

            @Override
            public void onFailure(String code, OfficeCurriculumRuleDescriptionBean data) {
                if(listener!=null){
                    listener.onGetCurriculumRuleDescriptionData(null);
                }
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

        },OfficeCurriculumRuleDescriptionBean.class);
        request.setLoadingType(isShowLoad ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Only keyWord and pageNum are sent; no page size is given. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getgetCurriculumAdmin(keyWord,pageNum), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * Receives the RulesBean, or null.
     */
    public interface IGetCurriculumRuleDescriptionCallback {
        void onGetCurriculumRuleDescriptionData(OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean data);
    }

    /**
     * 班级出勤情况接口
     *
     * @param context
     * @param isShowLoad
     * @param gradeId
     * @param classId
     * @param startTime
     * @param endTime
     * @param stuId
     * @param schoolId
     * @param listener
     */

    public static void getGradeUserAttendanceDetail(Context context, boolean isShowLoad, String gradeId,
                                                    String classId, String startTime, String endTime, String stuId,
                                                    String schoolId, final GetClassUserAttendanceDetailCallback listener) {
        // Shares GetClassUserAttendanceDetailCallback with getClassUserAttendanceDetail, but
        // filters by grade, class, student, school and a time range. Neither error path shows
        // anything.
        ApiRequest<GetClassUserAttendanceDetailRetBean> request = new ApiRequest<GetClassUserAttendanceDetailRetBean>(new JsonCallback<GetClassUserAttendanceDetailRetBean>() {
            @Override
            public void onError(String code, GetClassUserAttendanceDetailRetBean bean) {
                if (listener != null) {
                    listener.onGetClassUserAttendanceDetail(null);
                }
            }

            @Override
            public void onSuccess(GetClassUserAttendanceDetailRetBean bean) {
                if (listener != null) {
                    listener.onGetClassUserAttendanceDetail(bean.data);
                }
            }

            @Override
            public void onFailure(String code, GetClassUserAttendanceDetailRetBean bean) {
                if (listener != null) {
                    listener.onGetClassUserAttendanceDetail(null);
                }

            }
        }, GetClassUserAttendanceDetailRetBean.class);
        request.setLoadingType(isShowLoad ? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET with six strings in parameter order.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getGradeUserAttendanceDetail(gradeId, classId, startTime, endTime, stuId, schoolId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     *@param context
     *@param isShowLoad
     *@param scheduleId
     *@param curriculumDate
     *@param schoolId
     *@param listener
     */
    public static void getLessonOneDayDetail(Context context, boolean isShowLoad,
                                             String scheduleId, long curriculumDate,String schoolId,
                                             final GetStAttendanceOneDayDetailCallback listener) {
        // Loads one day of lesson attendance. On every path the listener also receives the reply's
        // code, so a caller can branch on it.
        ApiRequest<GetStAttendanceOneDayDetailRetBean> request = new ApiRequest<GetStAttendanceOneDayDetailRetBean>(new JsonCallback<GetStAttendanceOneDayDetailRetBean>() {
            @Override
            public void onError(String code, GetStAttendanceOneDayDetailRetBean bean) {
                if(listener != null) {
                    // Even on error the listener gets bean.getCode() alongside null data, so the
                    // server's code still reaches the caller.
                    listener.onGetStAttendanceOneDayDetailData(null,bean.getCode());
                }
            }

            @Override
            public void onSuccess(GetStAttendanceOneDayDetailRetBean bean) {
                if (listener != null) {
                    listener.onGetStAttendanceOneDayDetailData(bean.data,bean.getCode());
                }
            }

            @Override
            public void onFailure(String code, GetStAttendanceOneDayDetailRetBean bean) {
                if (listener != null) {
                    listener.onGetStAttendanceOneDayDetailData(null,bean.getCode());
                }
                try {
                    // Only the failure path reports through showException. onError leaves the
                    // message to the caller.
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, GetStAttendanceOneDayDetailRetBean.class);
        request.setLoadingType(isShowLoad ? LoadingType.SHOW : LoadingType.UNSHOW);
        // curriculumDate is a long passed as it is. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLessonOneDayDetail(scheduleId, curriculumDate, schoolId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * The int is the reply's code from getCode(). Both methods using this callback pass it on
     * every path.
     */
    public interface GetStAttendanceOneDayDetailCallback {
        void onGetStAttendanceOneDayDetailData(OfficeAttendanceStOneDayDetailBean data, int code);
    }

    /**
     * 月度打卡记录
     * @param context
     * @param stId
     * @param isShowLoad
     * @param month
     * @param listener
     */
    public static void getMonthClockLog(Context context, String stId, boolean isShowLoad, String month, IGetAttendanceMounthClockState listener) {
        // Loads one month of clock states for stId. Both error paths report through showException.
        ApiRequest<OfficeAttendanceStatePerMonthRetBean> request = new ApiRequest<OfficeAttendanceStatePerMonthRetBean>(new JsonCallback<OfficeAttendanceStatePerMonthRetBean>() {
            @Override
            public void onError(String code, OfficeAttendanceStatePerMonthRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    // The nested checks do what the one-line checks elsewhere do: a null or
                    // SUCCESS_CODE value reports nothing.
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String code, OfficeAttendanceStatePerMonthRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    throw new ServerFailedException("202",code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceStatePerMonthRetBean bean) {
                // Delivers the month's list of OfficeAttendanceMonthClockStateBean.
                listener.callback(bean.getData());
            }
        },OfficeAttendanceStatePerMonthRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // POST with stId and month.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMonthClockLog(stId, month), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Shared by both getMonthClockLog forms and getMyAttendanceCalendar. It receives the month
     * list, or null.
     */
    public interface IGetAttendanceMounthClockState {
        void callback(List<OfficeAttendanceMonthClockStateBean> data);
    }

    /**
     * 获取分组负责人
     * @param context
     * @param groupId
     * @param isShow
     * @param listener
     */
    public static void getGroupPrincipal(Context context, String groupId, boolean isShow,
            IGetGroupPrincipal listener) {
        // Fetches the principals of one group and delivers them through IGetGroupPrincipal.
        ApiRequest<OfficeGroupPrincipalRetBean> request = new ApiRequest<OfficeGroupPrincipalRetBean>(new JsonCallback<OfficeGroupPrincipalRetBean>() {
            @Override
            public void onError(String code, OfficeGroupPrincipalRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String code, OfficeGroupPrincipalRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    throw new ServerFailedException("202",code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeGroupPrincipalRetBean bean) {
                listener.callback(bean.getData());
            }
        },OfficeGroupPrincipalRetBean.class);
        request.setLoadingType( isShow? LoadingType.SHOW : LoadingType.UNSHOW);
        // POST with groupId only.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getGroupPrincipal( groupId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Loads the individual attendance settings for stId. setIndividual sends the same kind of bean
     * back.
     */
    public static void getIndividual(Context context, String stId, boolean isShowLoad,IGetIndividualCallback listener) {
        ApiRequest<OfficeAttendanceIndividualDetailRetBean> request = new ApiRequest<OfficeAttendanceIndividualDetailRetBean>(new JsonCallback<OfficeAttendanceIndividualDetailRetBean>() {
            @Override
            public void onError(String code, OfficeAttendanceIndividualDetailRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String code, OfficeAttendanceIndividualDetailRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    throw new ServerFailedException("202",code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceIndividualDetailRetBean bean) {
                // Delivers the OfficeAttendanceIndividualDetail from getData().
                listener.callback(bean.getData());
            }
        },OfficeAttendanceIndividualDetailRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // POST with stId only.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getIndividual(stId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the individual settings, or null.
     */
    public interface IGetIndividualCallback {
        void callback(OfficeAttendanceIndividualDetail data);
    }


    /**
     * 查看请假申请详情
     * @param context
     * @param date
     * @param isShowLoad
     * @param userId
     * @param listener
     */
    public static void getDateClock(Context context, String date, boolean isShowLoad,String userId,IGetPetitionDetail listener) {
        // Reuses IGetPetitionDetail and OfficeAttendanceApplyDetailRetBean. Unlike
        // getAttentanceApplyDetail, it does not copy user_type onto the data.
        ApiRequest<OfficeAttendanceApplyDetailRetBean> request = new ApiRequest<OfficeAttendanceApplyDetailRetBean>(new JsonCallback<OfficeAttendanceApplyDetailRetBean>() {
            @Override
            public void onError(String code, OfficeAttendanceApplyDetailRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String code, OfficeAttendanceApplyDetailRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    throw new ServerFailedException("202",code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceApplyDetailRetBean bean) {
                listener.callback(bean.getData());
            }
        },OfficeAttendanceApplyDetailRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // The builder takes date first and userId second. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getDateClock(date,userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Pages leave messages by user, school, type and status. Both error paths report through
     * showException.
     */
    public static void getLeaveMessageList(Context context, String userId, String schoolId, String type, String status,
            String page, String pageSize, boolean isShowLoad, getLeaveMessageListCallBack listener) {
        ApiRequest<GetLeaveMessageListRetBean> request = new ApiRequest<GetLeaveMessageListRetBean>(new JsonCallback<GetLeaveMessageListRetBean>() {
            @Override
            public void onError(String code, GetLeaveMessageListRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(GetLeaveMessageListRetBean bean) {
                if (listener != null) {
                    listener.callback(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, GetLeaveMessageListRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    throw new ServerFailedException("202",code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        },GetLeaveMessageListRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET. page and pageSize are already strings.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLeaveMessageList(userId, schoolId, type, status, page, pageSize), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Loads the leave rule for one school. Both error paths report through showException.
     */
    public static void getLeaveRule(Context context, String schoolId, boolean isShowLoad, GetLeaveRuleCallback listener) {
        ApiRequest<GetLeaveRuleRetBean> request = new ApiRequest<GetLeaveRuleRetBean>(new JsonCallback<GetLeaveRuleRetBean>() {
            @Override
            public void onError(String code, GetLeaveRuleRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(GetLeaveRuleRetBean bean) {
                if (listener != null) {
                    listener.callback(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, GetLeaveRuleRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    throw new ServerFailedException("202",code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        },GetLeaveRuleRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET with schoolId only.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLeaveRule(schoolId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Pages the caller's leave applications. The five-argument builder of the same name that
     * getCarUseApplication uses takes different values.
     */
    public static void getMyApplication(Context context, String userId, String schoolId, String status, String page,
            String pageSize, boolean isShowLoad, getMyApplicationCallBack listener) {
        ApiRequest<GetLeaveMineListRetBean> request = new ApiRequest<GetLeaveMineListRetBean>(new JsonCallback<GetLeaveMineListRetBean>() {
            @Override
            public void onError(String code, GetLeaveMineListRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(GetLeaveMineListRetBean bean) {
                if (listener != null) {
                    listener.callback(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, GetLeaveMineListRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    throw new ServerFailedException("202",code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        },GetLeaveMineListRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET with the five strings in parameter order.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyApplication(userId, schoolId, status, page, pageSize), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Loads a month calendar for a user, school and type through IGetAttendanceMounthClockState.
     */
    public static void getMyAttendanceCalendar(Context context, String userId, boolean isShowLoad, String date,
            String schoolId, String type, IGetAttendanceMounthClockState listener) {
        ApiRequest<OfficeAttendanceStatePerMonthRetBean> request = new ApiRequest<OfficeAttendanceStatePerMonthRetBean>(new JsonCallback<OfficeAttendanceStatePerMonthRetBean>() {
            @Override
            public void onError(String code, OfficeAttendanceStatePerMonthRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String code, OfficeAttendanceStatePerMonthRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    throw new ServerFailedException("202",code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceStatePerMonthRetBean bean) {
                // Delivers the month list from getData().
                listener.callback(bean.getData());
            }
        },OfficeAttendanceStatePerMonthRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // schoolId is passed before date on purpose
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyAttendanceCalendar(userId, schoolId, date, type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    /**
     * Receives the ongoing activity list from getNowJoinActivity, or null.
     */
    static public interface GetNowJoinActivityCallback {
        public void onGetNowJoinActivity(List<OfficeActivityMetaBean> list);
    }

    //获取正在进行的活动列表
    static public void getNowJoinActivity(Context context, boolean showLoading,String accessToken,  final GetNowJoinActivityCallback callback) {
        // The ApiRequest is a raw type here, so the reply type is fixed only by the JsonCallback's
        // type argument and the class passed at the end.
        ApiRequest rq = new ApiRequest(new JsonCallback<GetNowJoinActivityRetBean>() {
            @Override
            public void onFailure(String errorText, GetNowJoinActivityRetBean errorData) {
                if (callback != null) {
                    callback.onGetNowJoinActivity(null);
                }
            }
            @Override
            public void onError(String errorText, GetNowJoinActivityRetBean errorData) {
                // Both branches pass null, so errorData never reaches the callback, and no error
                // is reported.
                if (callback != null) {
                    if (errorData != null) {
                        callback.onGetNowJoinActivity(null);
                    } else {
                        callback.onGetNowJoinActivity(null);
                    }
                }
            }

            @Override
            public void onSuccess(GetNowJoinActivityRetBean data) {
                if (callback != null) {
                    // A success without data calls nothing, so the callback may not be called at
                    // all.
                    if(data != null){
                        callback.onGetNowJoinActivity(data.data);
                    }
                }
            }
        }, GetNowJoinActivityRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // POST with the access token only.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getNowJoinActivity(accessToken), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the leave approval list, or null.
     */
    static public interface GetOfficeLeaveApproveListCallBack {
        public void callback(List<GetOfficeLeaveApproveListBean> data);
    }

    static public void getOfficeLeaveApproveList(Context context, String access_token, String only_me, String page, String rows, boolean showLoading, final GetOfficeLeaveApproveListCallBack callBack) {
        // Pages leave approvals, optionally only the caller's own through only_me. Both error
        // paths report through showException.
        ApiRequest rq = new ApiRequest(new JsonCallback<GetOfficeLeaveApproveListRetBean>() {
            @Override
            public void onSuccess(GetOfficeLeaveApproveListRetBean data) {
                if (callBack != null) {
                    // Delivers getData(), the list of GetOfficeLeaveApproveListBean.
                    callBack.callback(data.getData());
                }
            }

            @Override
            public void onFailure(String errorText, GetOfficeLeaveApproveListRetBean errorData) {
                if (callBack != null) {
                    callBack.callback(null);
                }
                try {
                    // The exception is thrown and caught at once only to hand the failure text to
                    // ErrorHandler as a ServerFailedException with code "202".
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, GetOfficeLeaveApproveListRetBean errorData) {
                if (callBack != null) {
                    callBack.callback(null);
                }
                try {
                    // Compares against ApiConstants.successCode, a third spelling of the success
                    // constant in this class.
                    if (errorText != null && !errorText.equals(ApiConstants.successCode)) {
                        ServerFailedException ex = new ServerFailedException("201", errorText);
                        throw ex;
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, GetOfficeLeaveApproveListRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET with the token, only_me, page and rows.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getOfficeLeaveApproveList(access_token, only_me, page, rows), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    static public void getMyClasses(Context context, boolean showLoading, String access_token, String menu_id, String add_recently_group_id, final IGetClassList callback) {
        // Lists the caller's classes for a menu. onFailure reports, while onError only hands the
        // listener null.
        ApiRequest rq = new ApiRequest(new JsonCallback<OfficeClassListRetBean>() {
            @Override
            public void onSuccess(OfficeClassListRetBean data) {
                if (callback != null) {
                    callback.onGetClassList(data.getData());
                }
            }

            @Override
            public void onFailure(String errorText, OfficeClassListRetBean errorData) {
                if (callback != null) {
                    callback.onGetClassList(null);
                }
                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, OfficeClassListRetBean errorData) {
                if (callback != null) {
                    callback.onGetClassList(null);
                }
            }
        }, OfficeClassListRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET with the token, menu_id and add_recently_group_id.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyClasses(access_token, menu_id, add_recently_group_id), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the week curriculum from getPersonroomCurriculum, or null.
     */
    static public interface IGetWeekPersonroomCurriculum {
        public void onGetPersonroomCurriculum(OfficeWeekCurriculumBean curriculum);
    }

    /**
     * 获取课程表
     * @param context  上下文
     * @param showLoading 是否加载
     * @param start_date_data  选择的周的开始日期
     * @param type    课程表类型
     * @param group_id 班级ID
     * @param personroom_id 房间ID
     * @param access_token  token
     * @param from_person 课程老师ID
     * @param student_id  课程学生ID
     * @param is_admin   是否是管理员   "1"是 ，“0”否
     * @param extra_param 附加请求参数
     * @param callback
     */
    static public void getPersonroomCurriculum(Context context, boolean showLoading, String start_date_data,
                                               String type, String group_id, String personroom_id, String access_token,
                                               String from_person, String student_id, String is_admin, String extra_param,
                                               final IGetWeekPersonroomCurriculum callback) {
        // Fetches a week of curriculum for a class, a room, a teacher or a student. The listener
        // gets getData().
        ApiRequest rq = new ApiRequest(new JsonCallback<OfficeWeekCurriculum>() {
            @Override
            public void onSuccess(OfficeWeekCurriculum entity) {
                if (callback != null) {
                    callback.onGetPersonroomCurriculum(entity.getData());
                }
            }


            @Override
            public void onFailure(String errorText, OfficeWeekCurriculum errorEntity) {
                if (callback != null) {
                    callback.onGetPersonroomCurriculum(null);
                }
                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, OfficeWeekCurriculum errorEntity) {
                // onError stays silent here, while onFailure reports through ErrorHandler.
                if (callback != null) {
                    callback.onGetPersonroomCurriculum(null);
                }
            }
        }, OfficeWeekCurriculum.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Nine strings in parameter order after showLoading. GET.
        rq.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getPersonroomCurriculum(start_date_data,type,group_id,personroom_id,access_token,
                        from_person, student_id, is_admin, extra_param), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the whole CurriculumMyGroupBean, or null.
     */
    static public interface IGetMyGroup {
        public void onCallBack(CurriculumMyGroupBean resultInfo);
    }

    static public void getMyGroup(Context context, boolean showLoading, String add_recently_group_id,
                                  String only_select_classinfo, String access_token, String get_all_privilege,
                                  final IGetMyGroup callback) {
        // Fetches the caller's groups. The listener gets the whole reply bean rather than its
        // data.
        ApiRequest rq = new ApiRequest(new JsonCallback<CurriculumMyGroupBean>() {
            @Override
            public void onSuccess(CurriculumMyGroupBean data) {
                if (callback != null) {
                    callback.onCallBack(data);
                }
            }

            @Override
            public void onFailure(String errorText, CurriculumMyGroupBean errorData) {
                if (callback != null) {
                    callback.onCallBack(null);
                }

                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, CurriculumMyGroupBean errorData) {
                if (callback != null) {
                    callback.onCallBack(null);
                }
            }
        }, CurriculumMyGroupBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The token is passed third, between the two group options and get_all_privilege. GET.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyGroup(add_recently_group_id, only_select_classinfo, access_token,
                get_all_privilege), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Receives the news list, or null.
     */
    static public interface IGetNewsListCallBack {
        public void onGetNewsListData(List<OfficeNewsInfoBean> data);
    }

    /**
     * 获取班级新闻动态列表
     * @param context 上下文
     * @param showLoading 是否加载
     * @param access_token token
     * @param index 列表的页数
     * @param showtype 新闻动态的显示类型
     * @param group_id  班级的id
     * @param classstate 新闻动态的班级活动级别枚举
     * @param callback
     */
    static public void getNewsList(Context context, boolean showLoading, String access_token, long index,long showtype, long group_id, long classstate,long replynewsid ,
                                  final IGetNewsListCallBack callback) {
        // Pages class news. Both error paths only hand the listener null, and nothing is reported.
        ApiRequest rq = new ApiRequest(new JsonCallback<GetNewsListRetBean>() {
            @Override
            public void onSuccess(GetNewsListRetBean data) {
                if (callback != null) {
                    callback.onGetNewsListData(data.data);
                }
            }

            @Override
            public void onFailure(String errorText, GetNewsListRetBean errorData) {
                if (callback != null) {
                    callback.onGetNewsListData(null);
                }
            }

            @Override
            public void onError(String errorText, GetNewsListRetBean errorData) {
                if (callback != null) {
                    callback.onGetNewsListData(null);
                }
            }
        }, GetNewsListRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // All five long values become text by concatenation, so index 1 sends "1" and replynewsid
        // 0 sends "0". POST.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getNewsList(access_token, index+"", showtype+"",
                group_id+"",classstate+"",replynewsid+""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * errorCode is the reply's code. It is 0 after a failure and 2001 when onError came without a
     * bean.
     */
    static public interface IGetAttendanceClock {
        public void callback(OfficeAttendanceClockBean data, int errorCode);
    }
    //获取用户当天数据打卡情况
    static public void getOfficeAttendanceClock(Context context, String accessToken, boolean showLoading, String useType, String userId, String isRealname, final IGetAttendanceClock callback) {
        // Fetches today's clock state for a user. On error it still hands the listener whatever
        // data and code the reply carried.
        ApiRequest rq = new ApiRequest(new JsonCallback<OfficeAttendanceClockRetBean>() {
            @Override
            public void onSuccess(OfficeAttendanceClockRetBean data) {
                // A null reply on success produces no call.
                if (data != null) {
                    callback.callback(data.getData(), data.getCode());
                }
            }

            @Override
            public void onFailure(String errorText, OfficeAttendanceClockRetBean errorData) {
                if (callback != null) {
                    // 0 is sent as the code after a failure, alongside null data.
                    callback.callback(null, 0);
                }

                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String errorText, OfficeAttendanceClockRetBean errorData) {
                if (callback != null) {
                    if (errorData != null) {
                        // When an error bean exists, the listener still gets its data and code, so
                        // partial clock information stays usable.
                        callback.callback(errorData.getData(), errorData.getCode());
                    } else {
                        // 2001 marks an error that came with no bean at all. Callers can test for
                        // this value.
                        callback.callback(null, 2001);
                    }

                    // The raw error text is shown as a Toast, but only when both the text and the
                    // context exist. This path does not use ErrorHandler.
                    if(errorText != null){
                        if (context != null) {
                            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }, OfficeAttendanceClockRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET with the token, use type, user id and the isRealname flag.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyAttendanceClock(accessToken, useType, userId, isRealname), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives one day's clock log, or null.
     */
    static public interface IGetAttendacneOnceLog {
        public void callback(OfficeAttendanceOnceLogBean data);
    }

    static public void getOnedayOnceLog(Context context, String access_token, boolean showLoading, String user_id, String date, String use_type, final IGetAttendacneOnceLog callback) {
        // Fetches one day's clock log for user_id and date. Both error paths report through
        // showException.
        ApiRequest rq = new ApiRequest(new JsonCallback<OfficeAttendanceOnceLogRetBean>() {
            @Override
            public void onSuccess(OfficeAttendanceOnceLogRetBean data) {
                // Delivers the OfficeAttendanceOnceLogBean from getData().
                callback.callback(data.getData());
            }

            @Override
            public void onFailure(String errorText, OfficeAttendanceOnceLogRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, OfficeAttendanceOnceLogRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    if (errorText != null && !errorText.equals(ApiConstants.successCode)) {
                        ServerFailedException ex = new ServerFailedException("201", errorText);
                        throw ex;
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }

            }
        }, OfficeAttendanceOnceLogRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // POST with the token, user_id, date and use_type.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getOnceLog(access_token, user_id, date, use_type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * errorCode is read from the reply's "error_code" key. The list is empty rather than null on
     * any success that could not be parsed.
     */
    static public interface IGetAttendanceClockRecord {
        public void callback(List<OfficeAttendanceClockRecordBean> data, int errorCode);
    }
    //获取用户指定的某天签到明细
    static public void getOnedayLogDetail(Context context, String access_token, boolean showLoading, String user_id, String queryListData, final IGetAttendanceClockRecord callback) {
        // The reply is read as a plain Object, cast to a Map below and decoded by hand, so no
        // dedicated reply bean exists for this call.
        ApiRequest rq = new ApiRequest(new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes the JSON object was read into a Map.
                Map map = (Map)data;
                // result starts as an empty list, so this path never hands the callback null.
                List<OfficeAttendanceClockRecordBean> result = new ArrayList<>();
                int errorCode = 0;
                try{
                    // "error_code" is read as a String and parsed. If it is missing or not a
                    // String, the exception is caught, errorCode stays 0, and data is not parsed.
                    errorCode = Integer.valueOf((String) map.get("error_code"));
                    JsonParser parser = new JsonParser();
                    // Only code 0 parses data. For example, "error_code" "5" gives the listener an
                    // empty list and 5, while "0" gives the parsed records and 0.
                    if(errorCode == 0){
                        // data is written back to JSON text and read again with a TypeToken, so
                        // the list holds OfficeAttendanceClockRecordBean objects and not maps.
                        result = parser.fromJson(parser.toJsonTree(map.get("data")).toString(), new TypeToken<ArrayList<OfficeAttendanceClockRecordBean>>(){}.getType());
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // Reached on every success, including parse errors, which leave result as the
                // empty list.
                callback.callback(result,errorCode);
            }

            @Override
            public void onFailure(String errorText, Object errorData) {
                if (callback != null) {
                    // Failure gives (null, 0). A null list with 0 means failure, while any list
                    // with 0 means success.
                    callback.callback(null, 0);
                }
                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String errorText, Object errorData) {
                if (callback != null) {
                    int errorCode = 0;
                    // errorData is also treated as a Map. With no map, the code stays 0.
                    Map map = (Map)errorData;
                    if (map != null) {
                        try{
                            errorCode = Integer.valueOf((String) map.get("error_code"));
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // The list is always null here. Only the code tells the caller what the server
                    // said.
                    callback.callback(null,errorCode);
                }
            }
        }, Object.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // POST with the token, user_id and the queryListData string.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getOnedayLogDetail(access_token, user_id, queryListData), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the vehicle push message list, or null.
     */
    static public interface IGetVehiclePushMessage {
        public void callback(List<OfficeVehicleMessageBean> lists);
    }

    static public void getOfficeVehicleMessage(Context context, String access_token, boolean showLoading, String currentId, String message_type, final IGetVehiclePushMessage callback) {
        // Fetches vehicle push messages after currentId for one message type. Both error paths
        // report through showException.
        ApiRequest rq = new ApiRequest(new JsonCallback<OfficeVehicleMessageRetBean>() {
            @Override
            public void onSuccess(OfficeVehicleMessageRetBean data) {
                // Delivers the list of OfficeVehicleMessageBean.
                callback.callback(data.getData());
            }

            @Override
            public void onFailure(String errorText, OfficeVehicleMessageRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, OfficeVehicleMessageRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    if (errorText != null && !errorText.equals(ApiConstants.successCode)) {
                        ServerFailedException ex = new ServerFailedException("201", errorText);
                        throw ex;
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeVehicleMessageRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The builder is getPushList, with currentId and message_type after the token. POST.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getPushList(access_token, currentId,message_type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the reminder list, or null.
     */
    static public interface IGetReminderCallback {
        public void callback(List<OfficeAttendanceRemindBean> data);
    }

    static public void getReminder(Context context, String access_token, boolean showLoading, String remindId,final IGetReminderCallback callback) {
        // Fetches the reminders for remindId. Both error paths report through showException.
        ApiRequest rq = new ApiRequest(new JsonCallback<OfficeAttendanceRemindRetBean>() {
            @Override
            public void onSuccess(OfficeAttendanceRemindRetBean data) {
                callback.callback(data.getData());
            }

            @Override
            public void onFailure(String errorText, OfficeAttendanceRemindRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, OfficeAttendanceRemindRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    if (errorText != null && !errorText.equals(ApiConstants.successCode)) {
                        ServerFailedException ex = new ServerFailedException("201", errorText);
                        throw ex;
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeAttendanceRemindRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // POST with the token and remindId.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getReminder(access_token, remindId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the default values for a vehicle request, or null.
     */
    static public interface IGetCarApplyDefault {
        public void callback(OfficeCarApplyDefaultBean data);

    }

    static public void getOfficeVehicleApplyDefault(Context context, String accesstoken, boolean showLoading, final IGetCarApplyDefault callback) {
        // Fetches the defaults used to prefill a vehicle request. GET with only the token.
        ApiRequest rq = new ApiRequest(new JsonCallback<OfficeCarApplyDefaultRetBean>() {
            @Override
            public void onSuccess(OfficeCarApplyDefaultRetBean data) {
                callback.callback(data.getData());
            }

            @Override
            public void onFailure(String errorText, OfficeCarApplyDefaultRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, OfficeCarApplyDefaultRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    if (errorText != null && !errorText.equals(ApiConstants.successCode)) {
                        ServerFailedException ex = new ServerFailedException("201", errorText);
                        throw ex;
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeCarApplyDefaultRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getDefaultData(accesstoken), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }





    /**
     * Receives the student attendance page, or null.
     */
    public interface GetStudentAttendanceClassCallback {
        void onGetStudentAttendanceClass(OfficeStudentAttendanceClassBean data);
    }

    public static void getStudentAttendanceClass(Context context, boolean isLoading, String schoolId,
                                                 String startTime, String endTime, String classId, String state, String mobile,
                                                 String pageNum, String pageSize, final GetStudentAttendanceClassCallback callback){

        // The variable is a raw ApiRequest although it is constructed with a type argument. Both
        // error paths only hand the listener null.
        ApiRequest request = new ApiRequest<GetStudentAttendanceClassRetBean>(new JsonCallback<GetStudentAttendanceClassRetBean >(){
            @Override
            public void onSuccess(GetStudentAttendanceClassRetBean data) {
                if (callback != null) {
                    callback.onGetStudentAttendanceClass(data.data);
                }

            }

            @Override
            public void onError(String message, GetStudentAttendanceClassRetBean errorResult) {
                if (callback != null) {
                    callback.onGetStudentAttendanceClass(null);
                }

            }

            @Override
            public void onFailure(String message, GetStudentAttendanceClassRetBean errorResult) {
                if (callback != null) {
                    callback.onGetStudentAttendanceClass(null);
                }
            }
        }, GetStudentAttendanceClassRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // Eight strings in parameter order, from schoolId to pageSize. GET.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getStudentAttendanceClass(schoolId, startTime, endTime, classId, state, mobile, pageNum, pageSize), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the per-day statistics list, or null.
     */
    public interface GetUserDayStatisticCallback {
        void onGetUserDayStatisticData(List<OfficeAttendanceUserDayStatBean> data);
    }


    public static void getUserDayStatistic(Context context, boolean isLoading, String schoolId, String startTime,
                                 String endTime, String classId, String mobile, final GetUserDayStatisticCallback callback){

        // Loads per-day attendance statistics for a school, class and phone number over a time
        // range.
        ApiRequest request = new ApiRequest<GetUserDayStatisticRetBean>(new JsonCallback<GetUserDayStatisticRetBean >(){
            @Override
            public void onSuccess(GetUserDayStatisticRetBean data) {
                // Delivers the data field, a list of OfficeAttendanceUserDayStatBean.
                callback.onGetUserDayStatisticData(data.data);
            }

            @Override
            public void onError(String message, GetUserDayStatisticRetBean errorResult) {
                if (callback != null) {
                    callback.onGetUserDayStatisticData(null);
                }

            }

            @Override
            public void onFailure(String message, GetUserDayStatisticRetBean errorResult) {
                if (callback != null) {
                    callback.onGetUserDayStatisticData(null);
                }

                // The exception is thrown and caught on the spot only to hand a
                // ServerFailedException with code "202" to ErrorHandler.showException; it never
                // leaves this method. Every onFailure below uses "202" and every onError that
                // shows an error uses "201".
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }

            }
        }, GetUserDayStatisticRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // GET with five strings in parameter order.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getUserDayStatistic(schoolId, startTime, endTime, classId, mobile), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Loads one day's attendance detail for a class and sign type. It shares
     * GetStAttendanceOneDayDetailCallback with getLessonOneDayDetail.
     */
    public static void getUserDayStatisticDetail(Context context, boolean isLoading, String classId, long startTime,
                                               String signType, final GetStAttendanceOneDayDetailCallback callback){

        ApiRequest request = new ApiRequest<GetStAttendanceOneDayDetailRetBean>(new JsonCallback<GetStAttendanceOneDayDetailRetBean >(){
            @Override
            public void onSuccess(GetStAttendanceOneDayDetailRetBean data) {
                if (callback != null) {
                    callback.onGetStAttendanceOneDayDetailData(data.data,data.getCode());
                }

            }

            @Override
            public void onError(String message, GetStAttendanceOneDayDetailRetBean errorResult) {
                if (callback != null) {
                    // The code from the error bean is passed on both error paths, so callers see
                    // the server's code even without data.
                    callback.onGetStAttendanceOneDayDetailData(null,errorResult.getCode());
                }

            }

            @Override
            public void onFailure(String message, GetStAttendanceOneDayDetailRetBean errorResult) {
                if (callback != null) {
                    callback.onGetStAttendanceOneDayDetailData(null,errorResult.getCode());
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }

            }
        }, GetStAttendanceOneDayDetailRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // startTime is a long here, while getUserDayStatistic takes strings. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getUserDayStatisticDetail(classId, startTime, signType), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Receives the student attendance messages, or null.
     */
    public interface IGetStudentAttendanceMessage {
        void onGetStudentAttendanceMessageData(List<OfficeStudentAttendanceMessageBean> data);
    }

    public static void getStudentAttendancePushList(Context context, String schoolId, boolean isLoading,
                                                    String startTime, String endTime, final IGetStudentAttendanceMessage callback){

        // Fetches student attendance push messages for a school and time range. Neither error path
        // reports anything.
        ApiRequest request = new ApiRequest<OfficeStudentAttendanceMessageRetBean>(new JsonCallback<OfficeStudentAttendanceMessageRetBean >(){
            @Override
            public void onSuccess(OfficeStudentAttendanceMessageRetBean data) {
                callback.onGetStudentAttendanceMessageData(data.data);
            }

            @Override
            public void onError(String message, OfficeStudentAttendanceMessageRetBean errorResult) {
                if (callback != null) {
                    callback.onGetStudentAttendanceMessageData(null);
                }
            }

            @Override
            public void onFailure(String message, OfficeStudentAttendanceMessageRetBean errorResult) {
                if (callback != null) {
                    callback.onGetStudentAttendanceMessageData(null);
                }
            }
        }, OfficeStudentAttendanceMessageRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // POST with schoolId, startTime and endTime.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getStudentAttendancePushList(schoolId, startTime, endTime), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Receives the venue order list from getVenuesList, or null.
     */
    public interface GetVenusListCallback {
        void callback(List<OfficeVenueOrderItemBean> data);
    }

    /**
     * Receives the venue push messages, or null.
     */
    public interface GetVenuePushListCallback {
        void callback(List<OfficeVenueMessageBean> data);
    }

    /**
     * Fetches venue push messages for classId over a time range. Both error paths report through
     * showException.
     */
    public static void getVenuePushList(Context context, String classId, boolean isLoading,
                                                    String startTime, String endTime, final GetVenuePushListCallback callback){

        ApiRequest request = new ApiRequest<OfficeVenueMessageRetBean>(new JsonCallback<OfficeVenueMessageRetBean >(){
            @Override
            public void onSuccess(OfficeVenueMessageRetBean data) {
                if (callback != null) {
                    callback.callback(data.getData());
                }
            }

            @Override
            public void onError(String message, OfficeVenueMessageRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, OfficeVenueMessageRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeVenueMessageRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // POST with classId and the two times.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenuePushList(classId, startTime, endTime), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Pages venue orders filtered by time, state and phone number. The builder is spelled
     * getVenusList.
     */
    public static void getVenuesList(Context context, String classId, boolean isLoading,
                                     String startTime, String endTime, String state, String mobile, String pageNum, String pageSize, final GetVenusListCallback callback){

        ApiRequest request = new ApiRequest<GetVenuesListRetBean>(new JsonCallback<GetVenuesListRetBean >(){
            @Override
            public void onSuccess(GetVenuesListRetBean data) {
                if (callback != null) {
                    callback.callback(data.getData());
                }
            }

            @Override
            public void onError(String message, GetVenuesListRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, GetVenuesListRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, GetVenuesListRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // Seven strings in parameter order. POST.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusList(classId, startTime, endTime, state,mobile,pageNum, pageSize), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Receives one order's detail, or null.
     */
    public interface GetVenueDetailsCallback {
        void callback(OfficeVenueOrderItemDetaiBean data);
    }

    /**
     * Loads one venue order by orderId. Both error paths report through showException.
     */
    public static void getVenuesDetails(Context context, String classId, boolean isLoading,
                            String orderId, final GetVenueDetailsCallback callback){

        ApiRequest request = new ApiRequest<OfficeVenueOrderItemDetaiRetBean>(new JsonCallback<OfficeVenueOrderItemDetaiRetBean >(){
            @Override
            public void onSuccess(OfficeVenueOrderItemDetaiRetBean data) {
                if (callback != null) {
                    callback.callback(data.getData());
                }
            }

            @Override
            public void onError(String message, OfficeVenueOrderItemDetaiRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, OfficeVenueOrderItemDetaiRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeVenueOrderItemDetaiRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // POST with classId and orderId, built by getVenusDetails.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusDetails(classId, orderId), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Shared by both venue book-list requests. It receives the selectable items, or null.
     */
    public interface GetVenueBookListCallback {
        void callback(List<OfficeVenueSelectItemBean> data);
    }

    /**
     * Pages bookable venues for one date, over GET. getVenuesBookListByType filters by venue type
     * instead and uses POST.
     */
    public static void getVenuesBookList(Context context, String classId, boolean isLoading,
                                        String page, String limit, String date, final GetVenueBookListCallback callback){

        ApiRequest request = new ApiRequest<OfficeVenueSelectListItemRetBean>(new JsonCallback<OfficeVenueSelectListItemRetBean >(){
            @Override
            public void onSuccess(OfficeVenueSelectListItemRetBean data) {
                if (callback != null) {
                    callback.callback(data.getData());
                }
            }

            @Override
            public void onError(String message, OfficeVenueSelectListItemRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, OfficeVenueSelectListItemRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeVenueSelectListItemRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // page and limit are strings. date is the last argument.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusBookList(classId, page, limit, date), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Pages bookable venues of one venusType. Its error handling matches getVenuesBookList.
     */
    public static void getVenuesBookListByType(Context context, String classId, boolean isLoading,
                                         String page, String limit, String venusType, final GetVenueBookListCallback callback){

        ApiRequest request = new ApiRequest<OfficeVenueSelectListItemRetBean>(new JsonCallback<OfficeVenueSelectListItemRetBean >(){
            @Override
            public void onSuccess(OfficeVenueSelectListItemRetBean data) {
                if (callback != null) {
                    callback.callback(data.getData());
                }
            }

            @Override
            public void onError(String message, OfficeVenueSelectListItemRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, OfficeVenueSelectListItemRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeVenueSelectListItemRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // POST with venusType in place of the date used above.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusBookListByType(classId, page, limit, venusType), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the month's venue items, or null.
     */
    public interface GetVenueMonthDataCallback {
        void callback(List<OfficeVenueMonthDetailItemBean> data);
    }

    /**
     * Loads a month of venue data for a year and month. Success reads getListData() rather than
     * getData().
     */
    public static void getVenuesDate(Context context, String classId, boolean isLoading,
                                        String year, String month, final GetVenueMonthDataCallback callback){

        ApiRequest request = new ApiRequest<OfficeVenueMonthDetailItemRetBean>(new JsonCallback<OfficeVenueMonthDetailItemRetBean >(){
            @Override
            public void onSuccess(OfficeVenueMonthDetailItemRetBean data) {
                if (callback != null) {
                    callback.callback(data.getListData());
                }
            }

            @Override
            public void onError(String message, OfficeVenueMonthDetailItemRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, OfficeVenueMonthDetailItemRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeVenueMonthDetailItemRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // GET with classId, year and month.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusDate(classId, year, month), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Receives one day's venue entries, or null.
     */
    public interface GetVenueMonthDayCallback {
        void callback(List<OfficeVenueMonthDayBean> data);
    }

    /**
     * Loads one day's venue entries. methodName is passed on as a parameter, and success reads
     * getListData().
     */
    public static void getVenuesDay(Context context, String classId, boolean isLoading,
                                     String methodName, String day, final GetVenueMonthDayCallback callback){

        ApiRequest request = new ApiRequest<OfficeVenueMonthDayRetBean>(new JsonCallback<OfficeVenueMonthDayRetBean >(){
            @Override
            public void onSuccess(OfficeVenueMonthDayRetBean data) {
                if (callback != null) {
                    callback.callback(data.getListData());
                }
            }

            @Override
            public void onError(String message, OfficeVenueMonthDayRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, OfficeVenueMonthDayRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeVenueMonthDayRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // POST with classId, methodName and day.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusDay(classId, methodName, day), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Receives the room detail list, or null.
     */
    public interface GetVenueDetailsRoomCallback {
        void callback(List<OfficeVenueDetailRoomBean> data);
    }

    /**
     * Loads room details. Its parameters come from addVenueRoomDetail, the builder this read uses.
     * Both error paths report through showException.
     */
    public static void getVenuesRoomDetails(Context context, String classId, boolean isLoading,
                                            String methodName, final GetVenueDetailsRoomCallback callback){

        ApiRequest request = new ApiRequest<OfficeVenueDetailRoomRetBean>(new JsonCallback<OfficeVenueDetailRoomRetBean >(){
            @Override
            public void onSuccess(OfficeVenueDetailRoomRetBean data) {
                if (callback != null) {
                    callback.callback(data.getData());
                }
            }

            @Override
            public void onError(String message, OfficeVenueDetailRoomRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, OfficeVenueDetailRoomRetBean errorResult) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, OfficeVenueDetailRoomRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // POST with classId and methodName.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.addVenueRoomDetail(classId, methodName), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }
    /**
     * Receives the workflow conditions, or null.
     */
    public interface GetWorkflowCallback {
        void onGetWorkflow(List<OfficeWorkflowConditionBean> data);
    }
    /**
     * Fetches the workflow for an app using uid and sign. All three paths stay silent apart from
     * what the listener receives.
     */
    public static void getWorkflow(final Context context, boolean loadingDialog, String uid, String sign, String appid, final GetWorkflowCallback listener) {
        ApiRequest<GetWorkflowRetBean> request = new ApiRequest<GetWorkflowRetBean>(new JsonCallback<GetWorkflowRetBean>(){
            @Override
            public void onSuccess(GetWorkflowRetBean bean){
                if(listener != null){ listener.onGetWorkflow(bean.data); }
            }
            @Override
            public void onFailure(String code, GetWorkflowRetBean bean){
                if(listener != null){ listener.onGetWorkflow(null); }
            }
            @Override
            public void onError(String code, GetWorkflowRetBean bean){
                if(listener != null){ listener.onGetWorkflow(null); }
            }
        }, GetWorkflowRetBean.class);
        // loadingDialog only decides whether ApiRequest shows its loading indicator. It does not
        // change the request itself.
        request.setLoadingType(loadingDialog?LoadingType.SHOW:LoadingType.UNSHOW);
        // GET with uid, sign and appid.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getWorkflow(uid, sign, appid), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    } 
 
	/**
	 * Receives the app detail data, or null.
	 */
	public interface GetWorkflowAppDetailCallback {
		void onGetWorkflowAppDetail(OfficeWorkflowAppDetailDataBean data);
	}
	/**
	 * Fetches one workflow app's detail. Neither error path reports anything.
	 */
	public static void getWorkflowAppDetail(final Context context, boolean loadingDialog, String uid, String sign, String appid, final GetWorkflowAppDetailCallback listener) {
		ApiRequest<GetWorkflowAppDetailRetBean> request = new ApiRequest<>(new JsonCallback<GetWorkflowAppDetailRetBean>() {
			@Override
			public void onSuccess(GetWorkflowAppDetailRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppDetail(bean.data); }
			}
			@Override
			public void onFailure(String code, GetWorkflowAppDetailRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppDetail(null); }
			}
			@Override
			public void onError(String code, GetWorkflowAppDetailRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppDetail(null); }
			}
		}, GetWorkflowAppDetailRetBean.class);
		request.setLoadingType(loadingDialog?LoadingType.SHOW:LoadingType.UNSHOW);

		// GET with uid, sign and appid.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getWorkflowAppDetail(uid, sign, appid), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
 
    /**
     * Receives the workflow message list, or null.
     */
    public interface GetWorkflowMsgListCallback {
        void onGetWorkflowMsgListData(List<OfficeWorkflowMsgBean> data);
    }
    /**
     * Pages workflow messages with uid, sign and page, by POST. Neither error path reports
     * anything.
     */
    public static void getWorkflowMsgList(final Context context, boolean loadingDialog, String uid, String sign, String page, final GetWorkflowMsgListCallback listener) {
		ApiRequest<GetWorkflowMsgListRetBean> request = new ApiRequest<GetWorkflowMsgListRetBean>(new JsonCallback<GetWorkflowMsgListRetBean>(){
            @Override
            public void onSuccess(GetWorkflowMsgListRetBean bean){
                if(listener != null){ listener.onGetWorkflowMsgListData(bean.data); }
            }
            @Override
            public void onFailure(String code, GetWorkflowMsgListRetBean bean){
                if(listener != null){ listener.onGetWorkflowMsgListData(null); }
            }
            @Override
            public void onError(String code, GetWorkflowMsgListRetBean bean){
                if(listener != null){ listener.onGetWorkflowMsgListData(null); }
            }
        }, GetWorkflowMsgListRetBean.class);
        request.setLoadingType(loadingDialog?LoadingType.SHOW:LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getWorkflowMsgList(uid, sign, page), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

	/**
	 * Receives the app's workflow entries, or null.
	 */
	public interface GetWorkflowAppUserListCallback {
		void onGetWorkflowAppUserListData(List<OfficeWorkflowInfoBean> data);
	}
	/**
	 * Lists workflow entries for an app, filtered by complete, owner and task. Neither error path
	 * reports anything.
	 */
	public static void getWorkflowAppUserList(final Context context, boolean loadingDialog, String uid, String sign, String appid, String complete, String owner, String task, GetWorkflowAppUserListCallback listener) {
		ApiRequest<GetWorkflowAppUserListRetBean> request = new ApiRequest<>(new JsonCallback<GetWorkflowAppUserListRetBean>() {
			@Override
			public void onSuccess(GetWorkflowAppUserListRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppUserListData(bean.data); }
			}
			@Override
			public void onFailure(String code, GetWorkflowAppUserListRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppUserListData(null); }
			}
			@Override
			public void onError(String code, GetWorkflowAppUserListRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppUserListData(null); }
			}
		}, GetWorkflowAppUserListRetBean.class);
		request.setLoadingType(loadingDialog?LoadingType.SHOW:LoadingType.UNSHOW);

		// GET with six strings in parameter order.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getWorkflowAppUserList(uid, sign, appid, complete, owner, task), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Loads the venue rule for a teacher. onError reports only codes other than SUCCESS_CODE,
	 * while onFailure always reports.
	 */
	public static void getVenuesRule(final Context context, String uidTeacher, boolean loadingDialog, String tlogin, final GetVenueRuleCallback listener){
		ApiRequest<OfficeVenueManageRetBean> request = new ApiRequest<>(new JsonCallback<OfficeVenueManageRetBean>() {
			@Override
			public void onSuccess(OfficeVenueManageRetBean bean){
				if(listener != null){ listener.callback(bean.getData()); }
			}
			@Override
			public void onError(String code, OfficeVenueManageRetBean msg){
				if(listener != null){ listener.callback(null); }
				try{
					// The early return inside the try skips the throw, so a null or SUCCESS_CODE
					// code reports nothing.
					if(code == null || code.equals(ApiConstants.SUCCESS_CODE)){ return; }
					// The throw is caught straight away. It only builds the exception that
					// ErrorHandler.showException displays, so it never leaves the callback.
					throw new ServerFailedException("201", code);
				}catch(Exception e){
					ErrorHandler.showException(context, e);
				}
			}
			@Override
			public void onFailure(String code, OfficeVenueManageRetBean msg){
				if(listener != null){ listener.callback(null); }
				try{
					throw new ServerFailedException("202", code);
				}catch(ServerFailedException e){
					ErrorHandler.showException(context, e);
				}
			}
		}, OfficeVenueManageRetBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// GET with uidTeacher and tlogin.
		request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getVenusRule(uidTeacher, tlogin),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);

	}

	/**
	 * Receives the venue rule bean, or null.
	 */
	public interface GetVenueRuleCallback{
		void callback(OfficeVenueManageBean bean);
	}

	/**
	 * Opens or closes a venue for a time window. The listener gets the bean on success and null
	 * otherwise.
	 */
	public static void openOrCloseVenue(final Context context, boolean loadingDialog, String is_open, String venue_id, String on, String off, String tlogin, final ResultCallback listener){
        ApiRequest request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean bean) {
				if (listener != null) {
					listener.onBeanResult(bean);
				}
			}

			@Override
			public void onError(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.onBeanResult(null);
				}
			}

			@Override
			public void onFailure(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.onBeanResult(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(context, e);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// GET with is_open, venue_id, on, off and tlogin.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.openOrCloseVenue(is_open, venue_id, on, off, tlogin),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the out-work bean, or null.
	 */
	public interface IGetIsOutWork{
		void callback(OfficeAttendanceOutWorkBean bean);
	}

	/**
	 * Asks whether a class schedule counts as out-work for the teacher.
	 */
	public static void isOutWork(final Context context, String uidTeacher, boolean loadingDialog, String tlogin, String classScheduleId, final IGetIsOutWork listener){
		ApiRequest<OfficeAttendanceOutWorkRetBean> request = new ApiRequest<>(new JsonCallback<OfficeAttendanceOutWorkRetBean>() {
			@Override
			public void onSuccess(OfficeAttendanceOutWorkRetBean bean){
				// Delivers getData(), an OfficeAttendanceOutWorkBean.
				listener.callback(bean.getData());
			}
			@Override
			public void onError(String code, OfficeAttendanceOutWorkRetBean msg){
				if(listener != null){ listener.callback(null); }
				try{
					// A null or SUCCESS_CODE code returns before anything is thrown, so nothing is
					// reported.
					if(code == null || code.equals(ApiConstants.SUCCESS_CODE)){ return; }
					throw new ServerFailedException("201", code);
				}catch(Exception e){
					ErrorHandler.showException(context, e);
				}
			}
			@Override
			public void onFailure(String code, OfficeAttendanceOutWorkRetBean msg){
				if(listener != null){ listener.callback(null); }
				try{
					throw new ServerFailedException("202", code);
				}catch(ServerFailedException e){
					ErrorHandler.showException(context, e);
				}
			}
		}, OfficeAttendanceOutWorkRetBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// POST with uidTeacher, tlogin and classScheduleId.
		request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.isOutWork(uidTeacher, tlogin, classScheduleId),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);

	}

	/**
	 * Receives the week curriculum bean, or null.
	 */
	public interface IGetWeekCurriculumCallback {
		void onGetWeekCurriculum(OfficeWeekCurriculumBean data);
	}

	/**
	 * Loads a week of curriculum. weekDateInfo decides which builder form is used.
	 */
	public static void getWeekCurriculum(final Context context, boolean loadingDialog, String tlogin, int timePeriodId,
										  int timePeriodType, long goToDate, long dateInfo, long teacherIdWeek, long  weekDateInfo, IGetWeekCurriculumCallback listener) {
		ApiRequest<OfficeWeekCurriculum> request = new ApiRequest<>(new JsonCallback<OfficeWeekCurriculum>() {
			@Override
			public void onSuccess(OfficeWeekCurriculum bean) {
				if (listener != null) {
					listener.onGetWeekCurriculum(bean.getData());
				}

			}

			@Override
			public void onError(String code, OfficeWeekCurriculum msg) {
				if (listener != null) {
					listener.onGetWeekCurriculum(null);
				}
				try {
					// A null or SUCCESS_CODE code returns early, so nothing is shown.
					if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
						return;
					}
					throw new ServerFailedException("201", code);
				} catch (Exception e) {
					ErrorHandler.showException(context, e);
				}
			}

			@Override
			public void onFailure(String code, OfficeWeekCurriculum msg) {
				if (listener != null) {
					listener.onGetWeekCurriculum(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(context, e);
				}
			}
		}, OfficeWeekCurriculum.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// weekDateInfo 0 selects the six-argument builder, and any other value selects the
		// seven-argument one with weekDateInfo appended. The long values are cast to int, which
		// keeps only the low 32 bits, so 4294967297L becomes 1.
		if (weekDateInfo == 0L) {
			request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getWeekCurriculum(tlogin, timePeriodId,
					timePeriodType, (int) goToDate, (int) dateInfo, (int) teacherIdWeek),
					TaskType.GET, TaskCacheType.UN_READ_CACHE);
		} else {
			request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getWeekCurriculum(tlogin, timePeriodId,
					timePeriodType, (int) goToDate, (int) dateInfo, (int) teacherIdWeek, (int) weekDateInfo),
					TaskType.GET, TaskCacheType.UN_READ_CACHE);
		}

	}

	/**
	 * Sends an operation for one venue. Success gives the listener the bean, and both error paths
	 * give null.
	 */
	public static void operateVenueRequest(final Context context, boolean loadingDialog, String uid, String tlogin, String venue_id, String operation, final ResultCallback listener){
        ApiRequest request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean bean) {
				if (listener != null) {
					listener.onBeanResult(bean);
				}
			}

			// As in openOrCloseVenue, errors stay silent and only failures are shown through
			// ErrorHandler.
			@Override
			public void onError(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.onBeanResult(null);
				}
			}

			@Override
			public void onFailure(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.onBeanResult(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(context, e);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// GET with uid, tlogin, venue_id and operation.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.operateVenueRequest(uid, tlogin, venue_id, operation),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the verifier list, or null.
	 */
	public interface IGetVerifyCallback {
		void callback(List<OfficeVerifierBean> data);
	}

	/**
	 * Fetches the verifiers for a class schedule and rule. onError stays quiet for null or
	 * SUCCESS_CODE codes.
	 */
	public static void getVerifier(final Context context, String uidTeacher, boolean loadingDialog, String tlogin, String classScheduleId, String ruleId, final IGetVerifyCallback listener) {
		ApiRequest<OfficeVerifierRetBean> request = new ApiRequest<>(new JsonCallback<OfficeVerifierRetBean>() {
			@Override
			public void onSuccess(OfficeVerifierRetBean bean) {
				// Delivers the list of OfficeVerifierBean.
				listener.callback(bean.getData());
			}

			@Override
			public void onError(String code, OfficeVerifierRetBean msg) {
				if (listener != null) {
					listener.callback(null);
				}
				try {
					if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
						return;
					}
					throw new ServerFailedException("201", code);
				} catch (Exception e) {
					ErrorHandler.showException(context, e);
				}
			}

			@Override
			public void onFailure(String code, OfficeVerifierRetBean msg) {
				if (listener != null) {
					listener.callback(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(context, e);
				}
			}
		}, OfficeVerifierRetBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// POST with uidTeacher, tlogin, classScheduleId and ruleId.
		request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getVerifier(uidTeacher, tlogin, classScheduleId, ruleId),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);

	}

	/**
	 * Saves the individual attendance settings held in bean and reports a boolean.
	 */
	public static void setIndividual(final Context context, String uidTeacher, boolean loadingDialog, OfficeAttendanceIndividualDetail bean, final doCallback listener){
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean bean) {
				// Success reports true without reading the reply.
				listener.callback(true);
			}

			@Override
			public void onError(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.callback(false);
				}
				try {
					if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
						return;
					}
					throw new ServerFailedException("201", code);
				} catch (Exception e) {
					ErrorHandler.showException(context, e);
				}
			}

			@Override
			public void onFailure(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.callback(false);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(context, e);
				}
			}


		}, IllegalArgumentBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// Each getter value of bean is turned into text by concatenation, so a number or boolean
		// becomes its string form and a null object becomes "null". bean itself must not be null,
		// since its getters are called before sending.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.setIndividual(uidTeacher, bean.getId() + "", bean.getIs_reminder_on() + "", bean.getIs_reminder_off() + "", bean.getFormat_reminder_time_on() + "", bean.getFormat_reminder_time_off() + "", bean.getIs_notify() + "", bean.getIs_fast_clock() + ""),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the class schedule list, or null.
	 */
	public interface IGetAttendanceClassSchedule{
		void callback(List<OfficeAttendanceClassScheduleBean> list);
	}

	/**
	 * Loads workforce scheduling for a unit and a replacement date. onError stays quiet for null
	 * or SUCCESS_CODE codes.
	 */
	public static void getWorkforceManage(final Context context, String uidTeacher, boolean loadingDialog, String tlogin, String unitTil, String unit, String replaceDate, String manageId, final IGetAttendanceClassSchedule listener){
		ApiRequest<OfficeAttendanceClassScheduleRetBean> request = new ApiRequest<>(new JsonCallback<OfficeAttendanceClassScheduleRetBean>() {
			@Override
			public void onSuccess(OfficeAttendanceClassScheduleRetBean bean) {
				// Delivers the list of OfficeAttendanceClassScheduleBean.
				listener.callback(bean.getData());
			}

			@Override
			public void onError(String code, OfficeAttendanceClassScheduleRetBean msg) {
				if (listener != null) {
					listener.callback(null);
				}
				try {
					if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
						return;
					}
					throw new ServerFailedException("201", code);
				} catch (Exception e) {
					ErrorHandler.showException(context, e);
				}
			}

			@Override
			public void onFailure(String code, OfficeAttendanceClassScheduleRetBean msg) {
				if (listener != null) {
					listener.callback(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(context, e);
				}
			}
		}, OfficeAttendanceClassScheduleRetBean.class);

		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// POST with six strings in parameter order.
		request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getWorkforceManage(uidTeacher, tlogin, unitTil, unit, replaceDate, manageId),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}


    /**
     * Lists workflow users filtered by type, state, year and month. The listener is a
     * UserListCallback receiving getData(). Neither error path reports anything.
     */
    public static void getWorkflowByTypeAndTime(final Context context, boolean loadingDialog, String uid, String sign, String appid, String type, String state, String year, String month, UserListCallback listener) {
		ApiRequest<GetUserInfoListRetBean> request = new ApiRequest<>(new JsonCallback<GetUserInfoListRetBean>() {
			@Override
			public void onSuccess(GetUserInfoListRetBean bean) {
				if (listener != null) {
					listener.onGetUserListData(bean.getData());
				}
			}

			@Override
			public void onError(String code, GetUserInfoListRetBean msg) {
				if (listener != null) {
					listener.onGetUserListData(null);
				}
			}

			@Override
			public void onFailure(String code, GetUserInfoListRetBean msg) {
				if (listener != null) {
					listener.onGetUserListData(null);
				}
			}
		}, GetUserInfoListRetBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// GET with seven strings in parameter order.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getWorkflowByTypeAndTime(uid, sign, appid, type, state, year, month),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

    /**
     * Second getMonthClockLog form. It passes its first argument, model and a long time to the
     * three-argument builder, while the other form sends only stId and month.
     */
    public static void getMonthClockLog(Context context, String multimediaTransmitResult2, boolean b, final String model, final long time, final IGetAttendanceMounthClockState listener) {

        ApiRequest<OfficeAttendanceStatePerMonthRetBean> request = new ApiRequest<OfficeAttendanceStatePerMonthRetBean>(
                new JsonCallback<OfficeAttendanceStatePerMonthRetBean>() {
                    @Override
                    public void onSuccess(OfficeAttendanceStatePerMonthRetBean data) {
                        // Delivers the month list from getData().
                        listener.callback(data.getData());
                    }

                    @Override
                    public void onError(String result, OfficeAttendanceStatePerMonthRetBean data) {
                        if (listener != null)
                            listener.callback(null);
                        // The exception is thrown and caught at once only to route it through
                        // ErrorHandler.showException. No message is shown when result is null or
                        // equals ApiConstants.SUCCESS_CODE.
                        try {
                            if (result != null && !result.equals(ApiConstants.SUCCESS_CODE))
                                throw new ServerFailedException("201", result);
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String result, OfficeAttendanceStatePerMonthRetBean data) {
                        if (listener != null)
                            listener.callback(null);
                        try {
                            // The failure is always reported with "202", whatever result holds.
                            throw new ServerFailedException("202", result);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, OfficeAttendanceStatePerMonthRetBean.class
        );
        // b drives the loading mode.
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        // time becomes text by concatenation, so 1000L sends "1000". The first argument leads the
        // list.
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
     * Updates one clock record with its time, before/after marker, method, address and
     * coordinates. It reports a boolean.
     */
    public static void updateClockLog(Context context, String multimediaTransmitResult2, boolean b, final String userId, final String time, final String beforeAfter, final String method, final String addrDetail, final String latitude, final String longitude, final doCallback listener) {

        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean data) {
                        // Success reports true without reading the reply.
                        listener.callback(true);
                    }

                    @Override
                    public void onError(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.callback(false);
                        try {
                            // A null or SUCCESS_CODE result reports nothing. Any other value is
                            // reported with "201".
                            if (result != null && !result.equals(ApiConstants.SUCCESS_CODE))
                                throw new ServerFailedException("201", result);
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.callback(false);
                        try {
                            throw new ServerFailedException("202", result);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class
        );
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The first argument comes first, followed by the seven values in parameter order. POST.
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
     * Hands a petition to another user with a remark. It reports a boolean.
     */
    public static void transferPetition(Context context, String multimediaTransmitResult2, boolean b, final String pId, final String workflowId, final String userId, final String name, final String creator, final String remark, final doCallback listener) {

        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean data) {
                        // Success reports true without reading the reply.
                        listener.callback(true);
                    }

                    @Override
                    public void onError(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.callback(false);
                        try {
                            // As in updateClockLog, a null or SUCCESS_CODE result reports nothing.
                            if (result != null && !result.equals(ApiConstants.SUCCESS_CODE))
                                throw new ServerFailedException("201", result);
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onFailure(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.callback(false);
                        try {
                            throw new ServerFailedException("202", result);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class
        );
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The first argument is followed by pId, workflowId, userId, name, creator and remark.
        // POST.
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
     * Sets a student's status. All three paths give the listener the bean, and only onFailure also
     * reports through ErrorHandler.
     */
    public static void updateStudentStatus(Context context, boolean b, String token, String schoolId, String classId, String isStudent, String studentNo, String studentStatus, final ResultCallback listener) {

        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean data) {
                        if (listener != null)
                            listener.onBeanResult(data);
                    }

                    @Override
                    public void onError(String result, IllegalArgumentBean data) {
                        // onError passes the bean, not null, and reports nothing, so the caller
                        // reads any error from the bean.
                        if (listener != null)
                            listener.onBeanResult(data);
                    }

                    @Override
                    public void onFailure(String result, IllegalArgumentBean data) {
                        if (listener != null)
                            listener.onBeanResult(data);
                        try {
                            throw new ServerFailedException("202", result);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class
        );
        request.setLoadingType(b ? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET with six strings in parameter order.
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


    /**
     * Loads attendance statistics for a student or class with date range, paging offset, mode and
     * sort options. Neither error path reports anything.
     */
    public static void statisticGoLeaveAttendanceData(Context context, boolean b, String token, String studentNo, String classId, String isStudent, String beginDate, String endDate, String offset, String way, String subMode, String sort_col, String sort, String type, final GetSchoolStAttendanceStatDataCallback listener) {

        ApiRequest<GetSchoolAttendanceStatisticDataRetBean> request = new ApiRequest<GetSchoolAttendanceStatisticDataRetBean>(
                new JsonCallback<GetSchoolAttendanceStatisticDataRetBean>() {
                    @Override
                    public void onSuccess(GetSchoolAttendanceStatisticDataRetBean data) {
                        // Delivers the data field, an OfficeSchoolAttendanceStatisticDataBean.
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
        // Twelve strings in parameter order, from token to type. GET.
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
     * Receives the statistics bean, or null after an error or a failure.
     */
    public interface GetSchoolStAttendanceStatDataCallback {
        void onGetSchoolStAttendanceStatData(OfficeSchoolAttendanceStatisticDataBean data);
    }
}
