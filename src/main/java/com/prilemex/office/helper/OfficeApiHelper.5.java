package com.prilemex.office.helper;

import android.content.Context;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.GetClassUserAttendanceDetailRetBean;
import com.prilemex.office.bean.GetCurriculumMessageListRetBean;
import com.prilemex.office.bean.GetLeaveMessageListBean;
import com.prilemex.office.bean.GetLeaveMessageListRetBean;
import com.prilemex.office.bean.GetLeaveMineListBean;
import com.prilemex.office.bean.GetLeaveMineListRetBean;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.bean.GetLeaveRuleRetBean;
import com.prilemex.office.bean.GetStAttendanceOneDayDetailRetBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailRetBean;
import com.prilemex.office.bean.OfficeAttendanceIndividualDetail;
import com.prilemex.office.bean.OfficeAttendanceIndividualDetailRetBean;
import com.prilemex.office.bean.OfficeAttendanceMonthClockStateBean;
import com.prilemex.office.bean.OfficeAttendanceStOneDayDetailBean;
import com.prilemex.office.bean.OfficeAttendanceStatePerMonthRetBean;
import com.prilemex.office.bean.OfficeClassUserAttendanceDetailBean;
import com.prilemex.office.bean.OfficeCurriculumMsgBean;
import com.prilemex.office.bean.OfficeCurriculumRuleDescriptionBean;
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

// Static helpers that send office attendance, leave and curriculum requests and report results through callbacks.
public class OfficeApiHelper extends SchoolApi {

    public interface getMyApplicationCallBack{
        void callback(List<GetLeaveMineListBean> data);
    }
    public interface getLeaveMessageListCallBack{
        void callback(List<GetLeaveMessageListBean> data);
    }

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
        // The anonymous callback captures context and listener, so both parameters must stay
        // effectively final.
        NetRequest<GetCurriculumMessageListRetBean> request = new NetRequest<GetCurriculumMessageListRetBean>(new JsonCallback<GetCurriculumMessageListRetBean>() {
            @Override
            public void onError(String code, GetCurriculumMessageListRetBean bean) {
                // A server-side error reaches the listener as null data and shows no message. Only
                // onFailure surfaces an error for this request.
                if(listener != null) {
                    listener.onGetCurriculumMessageListData(null);
                }
            }

            @Override
            public void onSuccess(GetCurriculumMessageListRetBean bean) {
                if (listener != null) {
                    listener.onGetCurriculumMessageListData(bean.data);
                }
            }

            @Override
            public void onFailure(String code, GetCurriculumMessageListRetBean bean) {
                // The listener is told of the failure, with null data, before the message is
                // shown. Keep this order so caller state is reset whatever showException does.
                if (listener != null) {
                    listener.onGetCurriculumMessageListData(null);
                }
                // The exception is thrown and caught on the spot only to hand an exception object
                // to ErrorHandler2.showException, so nothing escapes onFailure. "202" marks the
                // failure path, while the onError paths in this class use "201".
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler2.showException(context, e);
                }
            }
        }, GetCurriculumMessageListRetBean.class);
        // isShowLoad decides whether NetRequest shows its loading indicator. No other loading
        // state is kept here.
        request.setLoadingType(isShowLoad ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Every request in this class goes to "/index.php" on ApiConfig.baseUrl. The action is
        // chosen only by the params RequestOfficeTextParams builds, and all requests pass
        // UN_READ_CACHE.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getCurriculumMessageList(keyWord,pageNum,pageSize), TaskType.POST, TaskCacheType.UN_READ_CACHE);
   }

    /**
     * data is null after both onError and onFailure.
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
        // keyWord and pageNum reach the server through getgetCurriculumAdmin. There is no page
        // size here, unlike getCurriculumMessageList.
        NetRequest<OfficeCurriculumRuleDescriptionBean> request=new NetRequest<OfficeCurriculumRuleDescriptionBean>(new JsonCallback<OfficeCurriculumRuleDescriptionBean>() {
            @Override
            public void onError(String code, OfficeCurriculumRuleDescriptionBean data) {
                if(listener!=null){
                    listener.onGetCurriculumRuleDescriptionData(null);
                }
            }

            @Override
            public void onSuccess(OfficeCurriculumRuleDescriptionBean data) {
                if(listener!=null){
                    // Only the nested rules object, data.data.rules, is handed over, matching the
                    // RulesBean type of the callback.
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
                    ErrorHandler2.showException(context, e);
                }
            }

        },OfficeCurriculumRuleDescriptionBean.class);
        request.setLoadingType(isShowLoad ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getgetCurriculumAdmin(keyWord,pageNum), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    /**
     * data is null after onError or onFailure.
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
        // This request is silent on every failure path. Neither onError nor onFailure shows a
        // message, and the listener just gets null.
        NetRequest<GetClassUserAttendanceDetailRetBean> request = new NetRequest<GetClassUserAttendanceDetailRetBean>(new JsonCallback<GetClassUserAttendanceDetailRetBean>() {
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
                // Unlike the other onFailure handlers in this class, no ServerFailedException is
                // raised here.
                if (listener != null) {
                    listener.onGetClassUserAttendanceDetail(null);
                }

            }
        }, GetClassUserAttendanceDetailRetBean.class);
        request.setLoadingType(isShowLoad ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Sent as GET, while the curriculum requests above use POST.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getGradeUserAttendanceDetail(gradeId, classId, startTime, endTime, stuId, schoolId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public interface GetClassUserAttendanceDetailCallback {
        void onGetClassUserAttendanceDetail(OfficeClassUserAttendanceDetailBean data);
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
        NetRequest<GetStAttendanceOneDayDetailRetBean> request = new NetRequest<GetStAttendanceOneDayDetailRetBean>(new JsonCallback<GetStAttendanceOneDayDetailRetBean>() {
            @Override
            public void onError(String code, GetStAttendanceOneDayDetailRetBean bean) {
                if(listener != null) {
                    // The code comes from the response bean, not from the code string argument.
                    // Listeners receive it on every path, so they can branch on it even when data
                    // is null.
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
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler2.showException(context, e);
                }
            }
        }, GetStAttendanceOneDayDetailRetBean.class);
        request.setLoadingType(isShowLoad ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLessonOneDayDetail(scheduleId, curriculumDate, schoolId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    public interface GetStAttendanceOneDayDetailCallback {
        /**
         * data is null on error and failure. code is always read from the response bean, on
         * success as well.
         */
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
        NetRequest<OfficeAttendanceStatePerMonthRetBean> request = new NetRequest<OfficeAttendanceStatePerMonthRetBean>(new JsonCallback<OfficeAttendanceStatePerMonthRetBean>() {
            @Override
            public void onError(String code, OfficeAttendanceStatePerMonthRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                // A "201" message appears only when a code is present and differs from
                // ApiConstants.SUCCESS_CODE. A null code or the success code leaves the user with
                // no message, only the null callback.
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    // This catches Exception, broader than the ServerFailedException caught in
                    // onFailure, so anything thrown inside the try ends at showException.
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceStatePerMonthRetBean bean) {
                // getData() is passed through unchanged, with no filtering or sorting of the
                // month's entries.
                listener.callback(bean.getData());
            }
        },OfficeAttendanceStatePerMonthRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // The month string is sent as given together with stId, and no format is checked here.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMonthClockLog(stId, month), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Shared by getMonthClockLog and getMyAttendanceCalendar, which both parse
     * OfficeAttendanceStatePerMonthRetBean. data is null after onError or onFailure.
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
        // The same error handling as getMonthClockLog applies: null to the listener, then "201"
        // from onError only for a non-success code, and "202" always from onFailure.
        NetRequest<OfficeGroupPrincipalRetBean> request = new NetRequest<OfficeGroupPrincipalRetBean>(new JsonCallback<OfficeGroupPrincipalRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeGroupPrincipalRetBean bean) {
                listener.callback(bean.getData());
            }
        },OfficeGroupPrincipalRetBean.class);
        request.setLoadingType( isShow? LoadingType.SHOW : LoadingType.UNSHOW);
        // groupId is the only request parameter. The loading flag here is named isShow but works
        // the same as isShowLoad elsewhere.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getGroupPrincipal( groupId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * data is null after onError or onFailure.
     */
    public interface IGetGroupPrincipal {
        void callback(List<OfficeGroupPrincipalBean> data);
    }

    /**
     * Fetches the individual attendance detail for stId over POST. Error reporting follows the
     * "201"/"202" rule used by the neighbouring requests.
     */
    public static void getIndividual(Context context, String stId, boolean isShowLoad,IGetIndividualCallback listener) {
        NetRequest<OfficeAttendanceIndividualDetailRetBean> request = new NetRequest<OfficeAttendanceIndividualDetailRetBean>(new JsonCallback<OfficeAttendanceIndividualDetailRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceIndividualDetailRetBean bean) {
                listener.callback(bean.getData());
            }
        },OfficeAttendanceIndividualDetailRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getIndividual(stId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * data is null after onError or onFailure.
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
        // date and userId are the only request parameters, and they are passed to getDateClock in
        // that order.
        NetRequest<OfficeAttendanceApplyDetailRetBean> request = new NetRequest<OfficeAttendanceApplyDetailRetBean>(new JsonCallback<OfficeAttendanceApplyDetailRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceApplyDetailRetBean bean) {
                listener.callback(bean.getData());
            }
        },OfficeAttendanceApplyDetailRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getDateClock(date,userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * data is null after onError or onFailure.
     */
    public interface IGetPetitionDetail {
        void callback(OfficeAttendanceApplyDetailBean data);
    }

    /**
     * page and pageSize are strings and reach the server unchanged. Unlike
     * getCurriculumMessageList, no int conversion happens here.
     */
    public static void getLeaveMessageList(Context context, String userId, String schoolId, String type, String status,
            String page, String pageSize, boolean isShowLoad, getLeaveMessageListCallBack listener) {
        NetRequest<GetLeaveMessageListRetBean> request = new NetRequest<GetLeaveMessageListRetBean>(new JsonCallback<GetLeaveMessageListRetBean>() {
            @Override
            public void onError(String code, GetLeaveMessageListRetBean bean) {
                if (listener != null) {
                    // The listener is null-checked on every path of this request, including
                    // success.
                    listener.callback(null);
                }
                try {
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        },GetLeaveMessageListRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // Sent as GET with all six values. type and status are forwarded unchecked, so filtering
        // depends on what the server accepts.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLeaveMessageList(userId, schoolId, type, status, page, pageSize), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The school's leave rule is fetched over GET, keyed only by schoolId.
     */
    public static void getLeaveRule(Context context, String schoolId, boolean isShowLoad, GetLeaveRuleCallback listener) {
        NetRequest<GetLeaveRuleRetBean> request = new NetRequest<GetLeaveRuleRetBean>(new JsonCallback<GetLeaveRuleRetBean>() {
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(GetLeaveRuleRetBean bean) {
                if (listener != null) {
                    // getData() goes to the listener as is. A response without data reaches it as
                    // null, just like an error.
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
                    ErrorHandler2.showException(context, e);
                }
            }
        },GetLeaveRuleRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // GET with UN_READ_CACHE, like every request in this class.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLeaveRule(schoolId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The caller's own leave applications are fetched over GET. Paging values are strings sent as
     * given, and status is forwarded unchecked.
     */
    public static void getMyApplication(Context context, String userId, String schoolId, String status, String page,
            String pageSize, boolean isShowLoad, getMyApplicationCallBack listener) {
        NetRequest<GetLeaveMineListRetBean> request = new NetRequest<GetLeaveMineListRetBean>(new JsonCallback<GetLeaveMineListRetBean>() {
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        },GetLeaveMineListRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // The argument order userId, schoolId, status, page, pageSize must match getMyApplication
        // in RequestOfficeTextParams, because all of them are strings and a swap would still
        // compile.
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyApplication(userId, schoolId, status, page, pageSize), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * This shares its response bean and callback with getMonthClockLog, but it is keyed by userId,
     * date, schoolId and type instead of stId and month.
     */
    public static void getMyAttendanceCalendar(Context context, String userId, boolean isShowLoad, String date,
            String schoolId, String type, IGetAttendanceMounthClockState listener) {
        NetRequest<OfficeAttendanceStatePerMonthRetBean> request = new NetRequest<OfficeAttendanceStatePerMonthRetBean>(new JsonCallback<OfficeAttendanceStatePerMonthRetBean>() {
            @Override
            public void onError(String code, OfficeAttendanceStatePerMonthRetBean bean) {
                if (listener != null) {
                    listener.callback(null);
                }
                try {
                    // A null code skips the "201" message entirely, so only the null callback
                    // signals the error.
                    if (code != null){
                        if (!code.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201",code);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onSuccess(OfficeAttendanceStatePerMonthRetBean bean) {
                listener.callback(bean.getData());
            }
        },OfficeAttendanceStatePerMonthRetBean.class);
        request.setLoadingType( isShowLoad? LoadingType.SHOW : LoadingType.UNSHOW);
        // schoolId is passed before date on purpose
        request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyAttendanceCalendar(userId, schoolId, date, type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
