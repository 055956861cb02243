package com.prilemex.office.helper;

import android.content.Context;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.OfficeAttendanceCheckGroupUserRetBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import unnamed.ApiBase;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.ErrorHandler;
import unnamed.ResponseCallback;
import unnamed.ResponseConstants;

/**
 * Static wrappers around ApiRequest for the office endpoints. Every call goes to
 * ApiConfig.BASE_URL plus "/index.php", and the operation is chosen only by the parameter set
 * built in RequestOfficeTextParams. Methods differ in that builder call, the HTTP verb, and how
 * errors reach the caller and ErrorHandler.
 */
public class OfficeApiHelper extends ApiBase {


    /**
     * Success flag for write operations. Both onError and onFailure give false. What counts as
     * true differs per method (always true, bean != null, or only when the bean is non-null), so
     * check each onSuccess.
     */
    public interface doCallback {

        void callback(boolean isSuccess);
    }

    /**
     * Receives the result bean on every path of checkUserGroup, including error and failure. A
     * non-null bean alone therefore does not mean the check succeeded.
     */
    public interface ICheckAttendanceGroupMember {

        void callback(OfficeAttendanceCheckGroupUserRetBean bean);
    }

    /**
     * Registers a car with a POST. Error paths give false to the listener and then report through
     * ErrorHandler.
     */
    public static void addCar(Context context, final String token, boolean showLoading, String carNo, String carNum, String brand, String car_color, String relationship, final doCallback listener) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(
                new ResponseCallback<IllegalArgumentBean>() {
                    @Override
                    public void onError(String message, IllegalArgumentBean bean) {
                        // The listener is called before any error is reported. It therefore
                        // receives false even when onError's message is null or SUCCESS and
                        // nothing is reported.
                        if (listener != null) {
                            listener.callback(false);
                        }
                        try {
                            // An onError whose message is null or equals ResponseConstants.SUCCESS
                            // is not reported. Only a real message becomes a ServerFailedException
                            // with code "201". The exception is thrown and caught right here only
                            // so that ErrorHandler receives an exception object.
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
                            // onFailure always reports, even when message is null. The code "202"
                            // marks this path, while "201" marks errors from onError.
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleError(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean bean) {
                        // true only when a bean was parsed. A success with a null bean reports
                        // false, the same as an error.
                        listener.callback(bean != null);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.addCar(token, carNo, carNum,
                brand, car_color, relationship), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 添加规则
     */
    public static void addLeaveRule(Context context, boolean showLoading, String rule_name, String start_at, String end_at, String org_ids, String room,
                                    String work_days, int type, String address, final BeanCallback listener) {
        // Uses the eight-argument addSchoolRule with an int type and no organisation id.
        // addVenueSchoolRule instead uses the overload that adds org_id and takes type as a
        // String. Errors from onError reach the listener as null and are not reported through
        // ErrorHandler; only onFailure is reported.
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
        // Sent as GET, unlike the POST calls for cars, copy users, verifiers and clock-in.
        request.request(context, ApiConfig.BASE_URL, "/index.php",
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
        // type 0 deletes and 1 adds. Any other value sends nothing and the listener is never
        // called, although the loading type is still set.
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
                        // A success with a null bean calls nothing, so the caller gets no answer
                        // in that case.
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

        // Endpoint is chosen by type: 0 calls delCopyUser and 1 calls addCopyUser.
        if (type == 0) {
            request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.delCopyUser(token, userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (type == 1) {
            request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.addCopyUser(token, userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

        }
    }

    /**
     * 添加/删除审核人
     *
     * @param type    0 删除；1 添加
     */
    public static void addOrDeleteVerifier(Context context, final String token, boolean showLoading, int type, final String flowId, final doCallback listener) {
        // Same shape as addOrDeleteCopyUser but keyed by flowId. 0 deletes, 1 adds, and any other
        // value sends no request and leaves the listener uncalled.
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

        // Endpoint is chosen by type: 0 calls delVerifier and 1 calls addVerifier.
        if (type == 0) {
            request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.delVerifier(token, flowId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (type == 1) {
            request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.addVerifier(token, flowId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 添加/删除统计人
     *
     * @param type    0,添加统计人；其他，删除统计人
     * @param clock   为 2 时附带参数 "1"
     */
    public static void addOrRemoveAttendanceStatistician(Context context, String token, boolean showLoading, final String classId, int type, int clock, final doCallback listener) {
        // The mapping is the other way round from addOrDeleteCopyUser and addOrDeleteVerifier. 0
        // adds a statistician and every other value, including 1, deletes.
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
                        // Reports true even when the bean is null.
                        listener.callback(true);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }

        if (type == 0) {
            // Only clock == 2 adds the extra argument "1"; any other clock passes null. For
            // example, clock 2 sends "1" and clock 1 sends null. The same rule applies to the
            // delete branch below.
            request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.addStatistician(token, classId, clock == 2 ? "1" : null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        } else {
            request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.delStatistician(token, classId, clock == 2 ? "1" : null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 添加/删除考勤审核人
     *
     * @param op          0，添加；其他，删除
     */
    public static void addOrRemoveAttendanceVerifier(Context context, String token, boolean showLoading, String ids, int op, final doCallback listener) {
        // op 0 adds and every other value deletes. ids is handed to the builder unchanged.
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
                        // true regardless of the bean.
                        listener.callback(true);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }

        if (op == 0) {
            request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.addAttendanceVerifier(token, ids), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        } else {
            request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.delAttendanceVerifier(token, ids), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 根据机构空间添加房间
     */
    public static void addVenueBySpace(Context context, boolean showLoading, String organizationId, String title, final BeanCallback listener) {
        // Like addLeaveRule, onError gives null to the listener without an ErrorHandler report.
        // onFailure gives null and is reported with "202".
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
        request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.addVenueBySpace(organizationId, title), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 添加场地规则
     */
    public static void addVenueSchoolRule(
            Context context, boolean showLoading, String org_id, String rule_name, String start_at, String end_at, String org_ids, String room,
            String work_days, String type, String address, final BeanCallback listener) {
        // Passes org_id first to the nine-argument addSchoolRule. The type parameter is a String
        // here, not an int as in addLeaveRule.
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
        request.request(context, ApiConfig.BASE_URL, "/index.php",
                RequestOfficeTextParams.addSchoolRule(org_id, rule_name, start_at, end_at, org_ids, room, work_days, type, address),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 调整课程
     */
    public static void adjustCurriculum(Context context, boolean showLoading, String metadata_schedule_id, String timetable_arrange_id,
                                        String from_date, String adjust_teacher_id, int des_shift_no, long timestamp, final BeanCallback listener) {
        // Unlike the other BeanCallback methods, error and failure pass the received bean, not
        // null, to the listener. A null check alone cannot tell failure from success here; the
        // listener has to look at the bean itself.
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
        // des_shift_no and timestamp stay numeric here because the builder takes them as int and
        // long. changeCurriculumAdjust passes the same kind of values as strings.
        request.request(context, ApiConfig.BASE_URL, "/index.php",
                RequestOfficeTextParams.adjustCurriculum(metadata_schedule_id, timetable_arrange_id, from_date, adjust_teacher_id, des_shift_no, timestamp),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * app 显示控制
     */
    public static void appAuthManage(Context context, boolean showLoading, String page, String resource_id, long start_time, long end_time,
                                     String userids, String type, final BeanCallback listener) {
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
        // The long times become decimal strings by concatenation; for example, a start_time of
        // 1500 becomes "1500". No unit conversion happens here.
        request.request(context, ApiConfig.BASE_URL, "/index.php",
                RequestOfficeTextParams.appAuthManage(page, resource_id, "" + start_time, "" + end_time, userids, type),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 车辆申请
     */
    public static void applyForCar(Context context, final String owner, boolean showLoading, String carNo, String car_type, String car_color, String reason, String start_at,
                                   String end_at, String announcement_user_ids, String remark, String verifier_ids, String copy_user_ids, final doCallback listener) {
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
                        // Same rule as addCar: true only for a non-null bean.
                        listener.callback(bean != null);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.applyForCar(owner, carNo, car_type,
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
                        // true even when the bean is null.
                        listener.callback(true);
                    }
                }, IllegalArgumentBean.class);
        if (showLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.attendanceClock(token, user_ids, classId, lat, lng, ip_address, address, timestamp, verifier_ids, shift, isWifiPunchCard), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 调整课程
     */
    public static void changeCurriculumAdjust(Context context, boolean showLoading, String metadata_schedule_id, String timetable_arrange_id, String time_stamp,
                                              String from_date, String adjust_teacher_id, String sub_shift_no, final BeanCallback listener) {
        // No path here reports through ErrorHandler. All three callbacks only hand the received
        // bean to the listener, so showing any error is left to the caller.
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
        // Compared with adjustCurriculum, this passes time_stamp and sub_shift_no as strings, and
        // time_stamp sits before from_date in the argument order.
        request.request(context, ApiConfig.BASE_URL, "/index.php",
                RequestOfficeTextParams.changeCurriculumAdjust(metadata_schedule_id, timetable_arrange_id, time_stamp, from_date, adjust_teacher_id, sub_shift_no),
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 检查用户所属考勤组
     */
    public static void checkUserGroup(Context context, final String token, boolean showLoading, String organization_id, String user_id, String account, String code, final ICheckAttendanceGroupMember listener) {
        // The result type is OfficeAttendanceCheckGroupUserRetBean rather than
        // IllegalArgumentBean, and the bean goes to the listener on every path.
        ApiRequest<OfficeAttendanceCheckGroupUserRetBean> request = new ApiRequest<OfficeAttendanceCheckGroupUserRetBean>(
                new ResponseCallback<OfficeAttendanceCheckGroupUserRetBean>() {

                    @Override
                    public void onError(String message, OfficeAttendanceCheckGroupUserRetBean bean) {
                        if (listener != null) {
                            // onError forwards whatever bean arrived and reports nothing through
                            // ErrorHandler.
                            listener.callback(bean);
                        }
                    }

                    @Override
                    public void onSuccess(OfficeAttendanceCheckGroupUserRetBean bean) {
                        listener.callback(bean);
                    }

                    @Override
                    public void onFailure(String message, OfficeAttendanceCheckGroupUserRetBean bean) {
                        if (listener != null) {
                            listener.callback(bean);
                        }
                        try {
                            // Failures are reported with "202" after the listener has already
                            // received the bean.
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
        request.request(context, ApiConfig.BASE_URL, "/index.php", RequestOfficeTextParams.checkUserGroup(token, organization_id, user_id, account, code), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

}
