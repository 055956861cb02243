package com.prilemex.office.helper;

import android.content.Context;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.GetStAttendanceOneDayDetailRetBean;
import com.prilemex.office.bean.GetStudentAttendanceClassRetBean;
import com.prilemex.office.bean.GetUserDayStatisticRetBean;
import com.prilemex.office.bean.GetVenuesListRetBean;
import com.prilemex.office.bean.OfficeAttendanceStOneDayDetailBean;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatBean;
import com.prilemex.office.bean.OfficeStudentAttendanceClassBean;
import com.prilemex.office.bean.OfficeStudentAttendanceMessageBean;
import com.prilemex.office.bean.OfficeStudentAttendanceMessageRetBean;
import com.prilemex.office.bean.OfficeVenueDetailRoomBean;
import com.prilemex.office.bean.OfficeVenueDetailRoomRetBean;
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
import com.prilemex.office.common.RequestOfficeTextParams;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ErrorHandler2;
import unnamed.JsonCallback;
import unnamed.NetRequest;
import unnamed.SchoolApi;

/**
 * 办公服务相关的http请求
 */

public class OfficeApiHelper extends SchoolApi {





    public interface GetStudentAttendanceClassCallback {
        void onGetStudentAttendanceClass(OfficeStudentAttendanceClassBean data);
    }

    /**
     * Fetches one page of class attendance; pageNum and pageSize go to the server as strings. On
     * both onError and onFailure the callback gets null and nothing is shown to the user, unlike
     * the venue requests below.
     */
    public static void getStudentAttendanceClass(Context context, boolean isLoading, String schoolId,
                                                 String startTime, String endTime, String classId, String state, String mobile,
                                                 String pageNum, String pageSize, final GetStudentAttendanceClassCallback callback){

        NetRequest request = new NetRequest<GetStudentAttendanceClassRetBean>(new JsonCallback<GetStudentAttendanceClassRetBean >(){
            @Override
            public void onSuccess(GetStudentAttendanceClassRetBean data) {
                if (callback != null) {
                    // The callback gets the inner data field, not the response wrapper, so a
                    // response without data also reaches the caller as null.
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
        // isLoading only picks LoadingType.SHOW or UNSHOW for this request; it does not change
        // what is sent.
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        // Every request in this class goes to "/index.php" on ApiConfig.baseUrl with
        // UN_READ_CACHE. Which server action runs depends only on the parameters from
        // RequestOfficeTextParams, so the builder and the GET or POST choice must change together.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getStudentAttendanceClass(schoolId, startTime, endTime, classId, state, mobile, pageNum, pageSize), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    public interface GetUserDayStatisticCallback {
        void onGetUserDayStatisticData(List<OfficeAttendanceUserDayStatBean> data);
    }

    public interface GetStAttendanceOneDayDetailCallback {
        void onGetStAttendanceOneDayDetailData(OfficeAttendanceStOneDayDetailBean data, int  code);
    }


    /**
     * Sends a GET. A failure shows a "202" error, but onError only hands null to the callback and
     * shows nothing.
     */
    public static void getUserDayStatistic(Context context, boolean isLoading, String schoolId, String startTime,
                                 String endTime, String classId, String mobile, final GetUserDayStatisticCallback callback){

        NetRequest request = new NetRequest<GetUserDayStatisticRetBean>(new JsonCallback<GetUserDayStatisticRetBean >(){
            @Override
            public void onSuccess(GetUserDayStatisticRetBean data) {
                // This success path calls the callback without a null check, so callers of this
                // method must pass a non-null callback.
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
                // The callback is told first, then the error is shown. A null list here means the
                // request gave no data, not that the result was empty.
                if (callback != null) {
                    callback.onGetUserDayStatisticData(null);
                }

                // The exception is thrown and caught on the spot only to hand a
                // ServerFailedException with code "202" to ErrorHandler2.showException; it never
                // leaves this method. Every onFailure below uses "202" and every onError that
                // shows an error uses "201".
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler2.showException(context, e);
                }

            }
        }, GetUserDayStatisticRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getUserDayStatistic(schoolId, startTime, endTime, classId, mobile), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Unlike the other requests, startTime is a long here, and the request is sent as a POST.
     */
    public static void getUserDayStatisticDetail(Context context, boolean isLoading, String classId, long startTime,
                                               String signType, final GetStAttendanceOneDayDetailCallback callback){

        NetRequest request = new NetRequest<GetStAttendanceOneDayDetailRetBean>(new JsonCallback<GetStAttendanceOneDayDetailRetBean >(){
            @Override
            public void onSuccess(GetStAttendanceOneDayDetailRetBean data) {
                if (callback != null) {
                    // The response code goes out next to the data, so callers can branch on it
                    // even when data is null.
                    callback.onGetStAttendanceOneDayDetailData(data.data,data.getCode());
                }

            }

            @Override
            public void onError(String message, GetStAttendanceOneDayDetailRetBean errorResult) {
                if (callback != null) {
                    // errorResult is read without a null check, so this path relies on the request
                    // layer always supplying it. Data is null on both error paths, which leaves
                    // the code as the only way to tell them apart.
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
                    ErrorHandler2.showException(context, e);
                }

            }
        }, GetStAttendanceOneDayDetailRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getUserDayStatisticDetail(classId, startTime, signType), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    public interface IGetStudentAttendanceMessage {
        void onGetStudentAttendanceMessageData(List<OfficeStudentAttendanceMessageBean> data);
    }

    /**
     * Same error handling as getStudentAttendanceClass: null to the callback, no message shown.
     * Here schoolId comes before isLoading, the reverse of the earlier methods.
     */
    public static void getStudentAttendancePushList(Context context, String schoolId, boolean isLoading,
                                                    String startTime, String endTime, final IGetStudentAttendanceMessage callback){

        NetRequest request = new NetRequest<OfficeStudentAttendanceMessageRetBean>(new JsonCallback<OfficeStudentAttendanceMessageRetBean >(){
            @Override
            public void onSuccess(OfficeStudentAttendanceMessageRetBean data) {
                // No null check on this success path either, so a callback is required.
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
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getStudentAttendancePushList(schoolId, startTime, endTime), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Used by getVenuesList; the list it gets is null on any error or failure.
     */
    public interface GetVenusListCallback {
        void callback(List<OfficeVenueOrderItemBean> data);
    }

    public interface GetVenuePushListCallback {
        void callback(List<OfficeVenueMessageBean> data);
    }

    /**
     * POST. The first parameter, named classId, is passed on as the first argument of
     * RequestOfficeTextParams.getVenuePushList.
     */
    public static void getVenuePushList(Context context, String classId, boolean isLoading,
                                                    String startTime, String endTime, final GetVenuePushListCallback callback){

        NetRequest request = new NetRequest<OfficeVenueMessageRetBean>(new JsonCallback<OfficeVenueMessageRetBean >(){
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
                    // The error is shown only when message is non-null and differs from
                    // ApiConstants.SUCCESS_CODE. A null message, or one equal to the success code,
                    // still gives the callback null but shows nothing. The catch takes any
                    // Exception, but only the ServerFailedException thrown just above can reach
                    // it.
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeVenueMessageRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenuePushList(classId, startTime, endTime), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Paged venue list, sent as a POST; pageNum and pageSize are strings, as in
     * getStudentAttendanceClass.
     */
    public static void getVenuesList(Context context, String classId, boolean isLoading,
                                     String startTime, String endTime, String state, String mobile, String pageNum, String pageSize, final GetVenusListCallback callback){

        NetRequest request = new NetRequest<GetVenuesListRetBean>(new JsonCallback<GetVenuesListRetBean >(){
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
                    // Same rule as in getVenuePushList: no error is shown for a null message or
                    // one equal to ApiConstants.SUCCESS_CODE.
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, GetVenuesListRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusList(classId, startTime, endTime, state,mobile,pageNum, pageSize), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    public interface GetVenueDetailsCallback {
        void callback(OfficeVenueOrderItemDetaiBean data);
    }

    /**
     * Looks up one order by orderId. The callback gets a single bean, or null on any error or
     * failure.
     */
    public static void getVenuesDetails(Context context, String classId, boolean isLoading,
                            String orderId, final GetVenueDetailsCallback callback){

        NetRequest request = new NetRequest<OfficeVenueOrderItemDetaiRetBean>(new JsonCallback<OfficeVenueOrderItemDetaiRetBean >(){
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
                    // Same silent case as the other venue requests when message is null or equals
                    // ApiConstants.SUCCESS_CODE.
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeVenueOrderItemDetaiRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusDetails(classId, orderId), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Shared by getVenuesBookList and getVenuesBookListByType, which both parse
     * OfficeVenueSelectListItemRetBean.
     */
    public interface GetVenueBookListCallback {
        void callback(List<OfficeVenueSelectItemBean> data);
    }

    /**
     * Filters by date and is sent as a GET. The ByType variant below takes venusType instead of
     * date and is sent as a POST, so the two cannot be merged without keeping each one's method
     * and parameter builder.
     */
    public static void getVenuesBookList(Context context, String classId, boolean isLoading,
                                        String page, String limit, String date, final GetVenueBookListCallback callback){

        NetRequest request = new NetRequest<OfficeVenueSelectListItemRetBean>(new JsonCallback<OfficeVenueSelectListItemRetBean >(){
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
                    // As in the other venue requests, a null message or one equal to
                    // ApiConstants.SUCCESS_CODE shows nothing.
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeVenueSelectListItemRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusBookList(classId, page, limit, date), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Same callback and response type as getVenuesBookList, but POST with venusType from
     * getVenusBookListByType.
     */
    public static void getVenuesBookListByType(Context context, String classId, boolean isLoading,
                                         String page, String limit, String venusType, final GetVenueBookListCallback callback){

        NetRequest request = new NetRequest<OfficeVenueSelectListItemRetBean>(new JsonCallback<OfficeVenueSelectListItemRetBean >(){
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
                    // Same silent case for a null message or one equal to
                    // ApiConstants.SUCCESS_CODE.
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeVenueSelectListItemRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusBookListByType(classId, page, limit, venusType), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    public interface GetVenueMonthDataCallback {
        void callback(List<OfficeVenueMonthDetailItemBean> data);
    }

    /**
     * year and month are passed through as strings; the request is sent as a GET.
     */
    public static void getVenuesDate(Context context, String classId, boolean isLoading,
                                        String year, String month, final GetVenueMonthDataCallback callback){

        NetRequest request = new NetRequest<OfficeVenueMonthDetailItemRetBean>(new JsonCallback<OfficeVenueMonthDetailItemRetBean >(){
            @Override
            public void onSuccess(OfficeVenueMonthDetailItemRetBean data) {
                if (callback != null) {
                    // This response is read with getListData(), not getData() as in the other
                    // venue requests; changing the response bean means checking which accessor
                    // holds the list.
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
                        // Same silent case for a null message or one equal to
                        // ApiConstants.SUCCESS_CODE.
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeVenueMonthDetailItemRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusDate(classId, year, month), TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
    }


    public interface GetVenueMonthDayCallback {
        void callback(List<OfficeVenueMonthDayBean> data);
    }

    /**
     * POST with methodName and day; like getVenuesDate it reads the list through getListData().
     */
    public static void getVenuesDay(Context context, String classId, boolean isLoading,
                                     String methodName, String day, final GetVenueMonthDayCallback callback){

        NetRequest request = new NetRequest<OfficeVenueMonthDayRetBean>(new JsonCallback<OfficeVenueMonthDayRetBean >(){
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
                        // Same silent case for a null message or one equal to
                        // ApiConstants.SUCCESS_CODE.
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeVenueMonthDayRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getVenusDay(classId, methodName, day), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    public interface GetVenueDetailsRoomCallback {
        void callback(List<OfficeVenueDetailRoomBean> data);
    }

    /**
     * Builds its parameters with RequestOfficeTextParams.addVenueRoomDetail and sends them as a
     * POST; the callback gets the room list or null.
     */
    public static void getVenuesRoomDetails(Context context, String classId, boolean isLoading,
                                            String methodName, final GetVenueDetailsRoomCallback callback){

        NetRequest request = new NetRequest<OfficeVenueDetailRoomRetBean>(new JsonCallback<OfficeVenueDetailRoomRetBean >(){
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
                        // Same silent case for a null message or one equal to
                        // ApiConstants.SUCCESS_CODE.
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeVenueDetailRoomRetBean.class);
        request.setLoadingType(isLoading ? LoadingType.SHOW: LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.addVenueRoomDetail(classId, methodName), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    

}
