package com.prilemex.office.helper;

import android.content.Context;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.CheckVenueUsedRetBean;
import com.prilemex.office.bean.GetSectionDetailRetBean;
import com.prilemex.office.bean.OfficeAttendnceExceptionApplyResultBean;
import com.prilemex.office.bean.OfficeAttendnceExceptionApplyRetBean;
import com.prilemex.office.bean.OfficeTaskDetailInfo;
import com.prilemex.office.bean.OfficeTaskInfoBean;
import com.prilemex.office.bean.TaskSegmentDetailBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ErrorHandler2;
import unnamed.JsonCallback;
import unnamed.NetRequest;
import unnamed.SchoolApi;

/**
 * Each static method sends one request to "/index.php" under ApiConfig.baseUrl and never reads a
 * cached response. Methods taking doCallback, a typed-data callback or checkVenueUsedBeanCallBack
 * report failure as false or null and also show the error through ErrorHandler2. Methods taking
 * ResultCallback show nothing and pass the response bean through on every path.
 */
public class OfficeApiHelper extends SchoolApi {

    /**
     * Receives the data string from a successful venue check, or null when the request failed or
     * errored; null means no answer rather than a result.
     */
    public interface checkVenueUsedBeanCallBack {
        void callback(String used);
    }

    /**
     * Receives true only from onSuccess; both failure paths pass false.
     */
    public interface doCallback {
        void callback(boolean success);
    }

    /**
     * Receives the created apply result on success, or null on either failure path.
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
        // On both failure paths the callback is notified before the error is shown, so the caller
        // gets null even when no error dialog follows.
        NetRequest<CheckVenueUsedRetBean> request = new NetRequest<CheckVenueUsedRetBean>(
                new JsonCallback<CheckVenueUsedRetBean>() {
                    @Override
                    public void onSuccess(CheckVenueUsedRetBean testData) {
                        if (callBack != null) {
                            // getData() is forwarded as is, so a successful check with no data
                            // also reaches the caller as null, indistinguishable from a failed
                            // request.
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
                        // ErrorHandler2.showException; it never leaves this callback. The
                        // onFailure paths tag it "202" and the onError paths tag it "201", so the
                        // two can be told apart once shown.
                        try {
                            throw new ServerFailedException("202", message);
                        } catch (ServerFailedException e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, CheckVenueUsedRetBean checkVenueUsedRetBean) {
                        if (callBack != null) {
                            callBack.callback(null);
                        }
                        try {
                            // A null code, or one equal to ApiConstants.SUCCESS, shows no error,
                            // yet the callback above has already received null, so the caller
                            // still sees a failure with nothing displayed.
                            if (code != null && !code.equals(ApiConstants.SUCCESS)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, CheckVenueUsedRetBean.class);
        request.setLoadingType(isShowLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // This is the only GET request in this class; every other method POSTs. The date is eight
        // digits, year, month, day, e.g. 20180801 for the first of August 2018.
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
        // All three outcomes pass the bean straight to onBeanResult and no error is shown here.
        // The caller must tell success from failure by the bean's contents alone; the bean from a
        // failure path is passed on unchanged.
        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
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
        // Argument order must match RequestOfficeTextParams.createActivity exactly; all thirty
        // fields are Strings, so a swapped pair compiles and is sent under the wrong name.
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
        // As with createActivity, every outcome goes to onBeanResult with no error display, so the
        // caller judges the result from the bean.
        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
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
        // The builder used is publishAnnouncement, not a method named after this one; its sixteen
        // String arguments must stay in this order.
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
        // Success reports true regardless of the bean's contents; only onFailure and onError
        // report false.
        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        // callback must be non-null here: success calls it unguarded, while both
                        // failure paths check for null first.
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
                            ErrorHandler2.showException(context, e);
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
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // attendanceGroupId must be non-null, since equals is called on it directly. Exactly "0"
        // creates a new group; any other value edits the group with that ID.
        if (attendanceGroupId.equals("0")) {
            // groupState is sent as its decimal text, e.g. 2 becomes "2".
            request.request(context, ApiConfig.baseUrl, "/index.php",
                    RequestOfficeTextParams.createAttendanceGroup(tasktypeVersion, groupID, groupType, group, groupName, groupWifi, modifyId,
                            modifyName, Attendanceindex, chooseable, allowwave, mailto, type, rawmsg, "" + groupState, operator,
                            attendanceDates, attendanceSections, attendanceLocation), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else {
            // The edit builder takes attendanceSections before attendanceDates and puts groupState
            // after both, while the create builder above takes dates first and groupState before
            // operator. Each call must keep its own builder's order; every argument is a String,
            // so a swapped pair compiles without complaint.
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

        // Success reports true regardless of the bean's contents; only onFailure and onError
        // report false.
        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(
                            IllegalArgumentBean testData) {
                        // callback must be non-null: the success path calls it unguarded, unlike
                        // the two failure paths.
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
                            ErrorHandler2.showException(context, e);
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
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);

        // A null tasktypeVersion creates an entry and any non-null value edits one. date is only
        // sent when creating; the edit builder takes no date, so it is dropped on that path.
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

        NetRequest<OfficeAttendnceExceptionApplyRetBean> request = new NetRequest<OfficeAttendnceExceptionApplyRetBean>(
                new JsonCallback<OfficeAttendnceExceptionApplyRetBean>() {
                    @Override
                    public void onSuccess(OfficeAttendnceExceptionApplyRetBean testData) {
                        // callback must be non-null on success. A successful response whose
                        // getData() is null reaches the caller as null, the same value the failure
                        // paths send.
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
                            ErrorHandler2.showException(context, e);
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
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, OfficeAttendnceExceptionApplyRetBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        // type is "0" for a new application, as the parameter doc states; dealPetition sends the
        // later states.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.createPetition(tasktypeVersion, type, workCode, cardingHasId, wishCardingTime,
                        recordType, reason), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 创建工作流应用的用户数据
     */
    public static void createWorkflowAppUserData(final Context context, boolean isShowLoadingDlg, String rawMsg, String tasktypeVersion,
                                                 String appId, String data, final ResultCallback callback) {
        // Every outcome goes to onBeanResult with no error display; the caller must judge success
        // from the returned bean.
        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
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

        // Success reports true regardless of the bean's contents; only onFailure and onError
        // report false.
        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        // callback must be non-null: the success path calls it without the null
                        // check the failure paths make.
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
                            ErrorHandler2.showException(context, e);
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
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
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

        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        // callback must be non-null: the success path calls it without the null
                        // check the failure paths make.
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
                            ErrorHandler2.showException(context, e);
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
                            ErrorHandler2.showException(context, e);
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

        // Every outcome goes to onBeanResult with no error display; the caller must judge success
        // from the returned bean.
        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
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
        // The long IDs are sent as decimal strings, e.g. rowID 1024 becomes "1024". No range check
        // is made, so 0 or negative values are sent as written.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.deleteAnnounce(rawmsg, "" + tasktypeVersion, "" + rowID, "" + RowSubID, "" + operatorId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the task detail on success, or null on either failure path or when a successful
     * response carries no data.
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
        // Unlike the write methods, this lookup never calls setLoadingType, so callers cannot
        // choose whether a loading dialog appears.
        final NetRequest<OfficeTaskInfoBean> requestDetail = new NetRequest<>(new JsonCallback<OfficeTaskInfoBean>() {
            @Override
            public void onSuccess(OfficeTaskInfoBean detailResult) {
                if (callback != null) {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

        }, OfficeTaskInfoBean.class);
        // The third builder argument is fixed at the int 0 for every call from here.
        requestDetail.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getDetailTask(messageId, type, 0), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 获取任务分段详情
     */
    public static void doGetSectionDetailRequest(final Context context, String rawMsg, String taskId, String type,
            final GetSectionDetailCallback callback) {
        // Same bean and callback as doGetSectionItemDetailRequest, but this variant sends rawMsg
        // through getSegmentDetail; neither variant calls setLoadingType.
        final NetRequest<GetSectionDetailRetBean> requestDetail = new NetRequest<>(new JsonCallback<GetSectionDetailRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, GetSectionDetailRetBean.class);
        requestDetail.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getSegmentDetail(rawMsg, taskId, type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Shared by both section-detail requests; receives null on either failure path or when a
     * successful response carries no data.
     */
    public interface GetSectionDetailCallback {
        void callback(TaskSegmentDetailBean data);
    }

    /**
     * 获取任务分段详情
     */
    public static void doGetSectionItemDetailRequest(final Context context, String taskId, String type,
                                                     final GetSectionDetailCallback callback) {

        final NetRequest<GetSectionDetailRetBean> request = new NetRequest<GetSectionDetailRetBean>(new JsonCallback<GetSectionDetailRetBean>() {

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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }

            }
        }, GetSectionDetailRetBean.class);

        // The third argument here is the string "0", not the int passed to getDetailTask.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getSectionItemDetail(taskId, type, "0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * 编辑提醒
     */
    public static void editReminder(final Context context, String rawmsg, boolean showLoadingDlg, String tasktypeVer, String modifyMSGID,
                                    final doCallback callback) {
        NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(
                new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onSuccess(IllegalArgumentBean testData) {
                        // callback must be non-null: the success path calls it without the null
                        // check the failure paths make.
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
                            ErrorHandler2.showException(context, e);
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
                            ErrorHandler2.showException(context, e);
                        }
                    }
                }, IllegalArgumentBean.class);
        request.setLoadingType(showLoadingDlg ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.editReminder(rawmsg, tasktypeVer, modifyMSGID), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

}
