package com.prilemex.office.helper;

import android.content.Context;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.GetActivityDetailRetBean;
import com.prilemex.office.bean.GetAdjustCurriculumListRetBean;
import com.prilemex.office.bean.GetAllTeacherAttendanceStatusRetBean;
import com.prilemex.office.bean.GetAnnouncementListRetBean;
import com.prilemex.office.bean.OffcieGetActivityListRetBean;
import com.prilemex.office.bean.OffcieGetActivityMsgListRetBean;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.bean.OfficeActivityMsgBean;
import com.prilemex.office.bean.OfficeAnnouncementDetailBean;
import com.prilemex.office.bean.OfficeAttendanceApplyItemBean;
import com.prilemex.office.bean.OfficeAttendanceApplyRetBean;
import com.prilemex.office.bean.OfficeAttendanceGroupDetailBean;
import com.prilemex.office.bean.OfficeAttendanceGroupDetailRetBean;
import com.prilemex.office.bean.OfficeAttendanceGroupListRetBean;
import com.prilemex.office.bean.OfficeAttendanceMessageBean;
import com.prilemex.office.bean.OfficeAttendanceMessageRetBean;
import com.prilemex.office.bean.OfficeAttendanceUserStatusBean;
import com.prilemex.office.bean.OfficeGroupPrincipalBean;
import com.prilemex.office.bean.OfficeGroupPrincipalRetBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ErrorHandler2;
import unnamed.JsonCallback;
import unnamed.NetRequest;
import unnamed.SchoolApi;

/**
 * Each static method here sends one POST or GET to "/index.php" under ApiConfig.baseUrl. The
 * operation is chosen by the parameter set built in RequestOfficeTextParams, and the reply is
 * handed to a callback. Cache reads are always off (UN_READ_CACHE), so every call goes to the
 * network.
 */
public class OfficeApiHelper extends SchoolApi {
    public static void getActivityMsgList(final Context context, boolean isShowLoading, String token, String subjectId, String activityId,final GetActivityMsgListCallback callback) {

        NetRequest<OffcieGetActivityMsgListRetBean> request = new NetRequest<OffcieGetActivityMsgListRetBean>(new JsonCallback<OffcieGetActivityMsgListRetBean>() {

            @Override
            public void onError(String msg, OffcieGetActivityMsgListRetBean data) {
                // In the methods without ErrorHandler2, both onError and onFailure give the
                // callback null and show nothing. Callers have to treat null as "request did not
                // succeed" and handle any message themselves.
                if(callback!=null){
                    callback.onGetActivityMsgList(null);
                }
            }

            @Override
            public void onSuccess(OffcieGetActivityMsgListRetBean data) {
                if(callback!=null){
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
        // SHOW lets NetRequest display its loading indicator for this request. UNSHOW keeps the
        // request silent, for example for background refreshes.
        request.setLoadingType(isShowLoading? LoadingType.SHOW:LoadingType.UNSHOW);
        // The context is needed both for the request and for ErrorHandler2 in the error paths,
        // which is why it is captured as final.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getActivityMsgList(token, subjectId,activityId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * Receives the server's list on success. It receives null after onError or onFailure.
     */
    public interface GetActivityMsgListCallback {
        public void onGetActivityMsgList(List<OfficeActivityMsgBean> data);
    }
    public static void getAnnouncementListByDomain(final Context context, boolean isShowLoading, String token, long startTime, long endTime, int pageNo, int pageSize,final  IGetAnnouncementListCallBack callback) {
        NetRequest<GetAnnouncementListRetBean> request = new NetRequest<GetAnnouncementListRetBean>(new JsonCallback<GetAnnouncementListRetBean>() {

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
        // The numeric arguments are sent as decimal strings. For example, a startTime of
        // 1500000000000 becomes "1500000000000" and a pageNo of 2 becomes "2".
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getAnnouncementListByDomain(token, startTime + ""
                , endTime + "", pageNo + "", pageSize + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);


    }
    /**
     * Receives the announcement page on success, and null on any error or failure.
     */
    public interface IGetAnnouncementListCallBack {
        void onGetAnnouncementListData(List<OfficeAnnouncementDetailBean> retBeanList);
    }
    public static void getActivityList(final Context context, boolean isShowLoading, String token, String keyWords, String rankId, String schoolYearId,final GetActivityListCallback callback) {

        NetRequest<OffcieGetActivityListRetBean> request = new NetRequest<OffcieGetActivityListRetBean>(new JsonCallback<OffcieGetActivityListRetBean>() {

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
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getActivityList(token, keyWords,rankId,schoolYearId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * This uses the same response bean and callback as getActivityList. It differs only in the
     * extra status filter and the parameter set it builds.
     */
    public static void getActivityManageList(final Context context, boolean isShowLoading, String token, String keyWords, String rankId, String schoolYearId,String status,final GetActivityListCallback callback) {

        NetRequest<OffcieGetActivityListRetBean> request = new NetRequest<OffcieGetActivityListRetBean>(new JsonCallback<OffcieGetActivityListRetBean>() {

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
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getActivityManageList(token, keyWords,rankId,schoolYearId,status), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * Shared by getActivityList and getActivityManageList. The data is null whenever the request
     * did not succeed.
     */
    public interface GetActivityListCallback {
        public void onGetActivityList(List<OfficeActivityMetaBean> data);
    }
    public static void getActivityDetail(final Context context, boolean isShowLoading, String token, String activityId,final GetActivityDetailCallback callback) {
        NetRequest<GetActivityDetailRetBean> request = new NetRequest<GetActivityDetailRetBean>(new JsonCallback<GetActivityDetailRetBean>() {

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
     * Receives the single activity on success, and null otherwise.
     */
    public interface GetActivityDetailCallback {
        public void onGetActivityDetail(OfficeActivityMetaBean data);
    }
    /**
     * Used by getAdjustCurriculumList. The data is null on error and on failure.
     */
    public interface GetAdjustCurriculumListCallback {
        void onGetAdjustCurriculumListData(List<CurriculumAdjustmentLogBean> basesData);
    }

    public static void getAllTeacherAttendanceStatus(final Context context, boolean isShowLoading, String token,final GetAllTeacherAttendanceStatusCallback callback) {
        NetRequest<GetAllTeacherAttendanceStatusRetBean> request = new NetRequest<GetAllTeacherAttendanceStatusRetBean>(new JsonCallback<GetAllTeacherAttendanceStatusRetBean>() {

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
        // This is the only request sent with GET. All the others here use POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getAllTeacherAttendanceStatus(token), TaskType.GET, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * Receives the status list on success, and null on error or failure.
     */
    public interface GetAllTeacherAttendanceStatusCallback {
        public void onGetAllTeacherAttendanceStatus(List<OfficeAttendanceUserStatusBean> data);
    }
    public static void getAdjustCurriculumList(final Context context, boolean isShowLoading, String token, int rankId, int status, int requester, int applyCount, int userApplyId, int roleId, final GetAdjustCurriculumListCallback otherCallback) {
        NetRequest<GetAdjustCurriculumListRetBean> request = new NetRequest<GetAdjustCurriculumListRetBean>(new JsonCallback<GetAdjustCurriculumListRetBean>() {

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
                // Only the failure path shows a message ("202") here. onError just passes null to
                // the callback and stays silent, unlike the attendance methods that follow.
                try {
                    throw new ServerFailedException("202", msg);
                }catch (ServerFailedException ex){
                    ErrorHandler2.showException(context, ex);
                }
            }
        }, GetAdjustCurriculumListRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getAdjustCurriculumList(token, rankId, status, requester, applyCount, userApplyId, roleId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The attendance methods take token before isShowLoading, which is the reverse of the methods
     * above. Because a String and a boolean cannot be swapped without a compile error, a mix-up is
     * caught at build time.
     */
    public static void getAttendanceMessage(final Context context, String token, boolean isShowLoading, String subjectId, String userId, final IGetAttendanceMessage callback) {
        NetRequest<OfficeAttendanceMessageRetBean> request = new NetRequest<OfficeAttendanceMessageRetBean>(new JsonCallback<OfficeAttendanceMessageRetBean>() {
            @Override
            public void onError(String msg, OfficeAttendanceMessageRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                // A server error is shown to the user only when msg is non-null and differs from
                // ApiConstants.SUCCESS_CODE. The exception is thrown and caught at once so that
                // ErrorHandler2 receives it with code "201". The callback has already been given
                // null, so the screen is cleared before the message appears.
                try {
                    if (msg != null && !msg.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onFailure(String msg, OfficeAttendanceMessageRetBean data) {
                if (callback != null) {
                    callback.callback(null);
                }
                try {
                    // Failures are always reported to the user with code "202", even when msg is
                    // null. The callback is notified with null first.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceMessageRetBean data) {
                // Unlike the error paths, success invokes the callback without a null check, so
                // this method needs a non-null callback. The same holds for the other attendance
                // methods below.
                callback.callback(data.getData());
            }
        }, OfficeAttendanceMessageRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The request is built from the push-list parameter set, so the messages returned are the
        // push messages for this subject and user.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getAttendancePushList(token, subjectId, userId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 考勤消息回调
     */
    public interface IGetAttendanceMessage {
        void callback(List<OfficeAttendanceMessageBean> list);
    }

    /**
     * This shares IGetGroupPrincipal with getAttendanceReviewer. The type value is sent as a
     * string and picks which statistician list the server returns.
     */
    public static void getAttendanceStatistician(final Context context, String token, boolean isShowLoading, String subjectId, int pageNo, int pageSize, int type, final IGetGroupPrincipal callback) {
        NetRequest<OfficeGroupPrincipalRetBean> request = new NetRequest<OfficeGroupPrincipalRetBean>(new JsonCallback<OfficeGroupPrincipalRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeGroupPrincipalRetBean data) {
                callback.callback(data.getData());
            }
        }, OfficeGroupPrincipalRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // pageNo, pageSize and type are converted to strings before sending. For example, pageNo
        // 1, pageSize 20 and type 0 become "1", "20" and "0".
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getStatistician(token, subjectId, pageNo + "", pageSize + "", type + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * keyWords and enrollId are sent in both branches. subjectId is sent in both as well.
     */
    public static void getAttendanceApply(final Context context, String token, boolean isShowLoading, int getPetitionType, String subjectId, String petitionUserId, String enrollId, String keyWords, final IGetPetition callback) {
        NetRequest<OfficeAttendanceApplyRetBean> request = new NetRequest<OfficeAttendanceApplyRetBean>(new JsonCallback<OfficeAttendanceApplyRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceApplyRetBean data) {
                callback.callback(data.getData());
            }
        }, OfficeAttendanceApplyRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // A getPetitionType of 0 requests the caller's own petitions, and petitionUserId is
        // ignored. Any other value requests the list of petitions to deal with, which also sends
        // petitionUserId.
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
        void callback(List<OfficeAttendanceApplyItemBean> list);
    }

    /**
     * 获取审核人
     */
    public static void getAttendanceReviewer(final Context context, String token, boolean isShowLoading, String subjectId, int pageNo, int pageSize, final IGetGroupPrincipal callback) {
        NetRequest<OfficeGroupPrincipalRetBean> request = new NetRequest<OfficeGroupPrincipalRetBean>(new JsonCallback<OfficeGroupPrincipalRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeGroupPrincipalRetBean data) {
                callback.callback(data.getData());
            }
        }, OfficeGroupPrincipalRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // pageNo and pageSize are sent as strings, so 1 and 20 become "1" and "20".
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getAttendanceVerifier(token, subjectId, pageNo + "", pageSize + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 考勤负责人回调
     */
    public interface IGetGroupPrincipal {
        /**
         * Shared by getAttendanceStatistician and getAttendanceReviewer. The list is null on error
         * or failure.
         */
        void callback(List<OfficeGroupPrincipalBean> list);
    }

    public static void getAttendanceGroupDetail(final Context context, String token, boolean isShowLoading, String enrollId, final IGetAttendanceGroupDetail callback) {
        NetRequest<OfficeAttendanceGroupDetailRetBean> request = new NetRequest<OfficeAttendanceGroupDetailRetBean>(new JsonCallback<OfficeAttendanceGroupDetailRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceGroupDetailRetBean data) {
                callback.callback(data.getData());
            }
        }, OfficeAttendanceGroupDetailRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // enrollId alone, with the token, identifies the group whose detail is requested.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getAttendanceGroupDetail(token, enrollId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 考勤组详情回调
     */
    public interface IGetAttendanceGroupDetail {
        /**
         * Receives null on error or failure, otherwise the group detail from getData().
         */
        void callback(OfficeAttendanceGroupDetailBean groupDetailBean);
    }

    /**
     * pageNo is already a String here and is passed on unchanged, so the caller must format it.
     */
    public static void getAttendanceGroupList(final Context context, String token, boolean isShowLoading, String subjectId, String isSelf, String keyWords, String pageNo, final IGetAttendanceGroupList callback) {
        NetRequest<OfficeAttendanceGroupListRetBean> request = new NetRequest<OfficeAttendanceGroupListRetBean>(new JsonCallback<OfficeAttendanceGroupListRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceGroupListRetBean data) {
                // This callback receives the whole response bean rather than getData(), unlike the
                // other methods. The caller reads the list and any paging fields from it directly.
                callback.callback(data);
            }
        }, OfficeAttendanceGroupListRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // isSelf is passed through as a String and is not checked here.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", RequestOfficeTextParams.getAttendanceGroupList(token, subjectId, isSelf, keyWords, pageNo),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives null on error or failure, otherwise the full response bean.
     */
    public interface IGetAttendanceGroupList {
        void callback(OfficeAttendanceGroupListRetBean retBean);
    }
}
