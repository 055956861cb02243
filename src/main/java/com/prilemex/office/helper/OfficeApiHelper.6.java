package com.prilemex.office.helper;

import android.content.Context;
import android.widget.Toast;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ClassInfoBean;
import com.prilemex.office.bean.CurriculumMyGroupBean;
import com.prilemex.office.bean.GetNewsListRetBean;
import com.prilemex.office.bean.GetNowJoinActivityRetBean;
import com.prilemex.office.bean.GetOfficeLeaveApproveListBean;
import com.prilemex.office.bean.GetOfficeLeaveApproveListRetBean;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.bean.OfficeAttendanceClockBean;
import com.prilemex.office.bean.OfficeAttendanceClockRecordBean;
import com.prilemex.office.bean.OfficeAttendanceClockRetBean;
import com.prilemex.office.bean.OfficeAttendanceOnceLogBean;
import com.prilemex.office.bean.OfficeAttendanceOnceLogRetBean;
import com.prilemex.office.bean.OfficeAttendanceRemindBean;
import com.prilemex.office.bean.OfficeAttendanceRemindRetBean;
import com.prilemex.office.bean.OfficeCarApplyDefaultBean;
import com.prilemex.office.bean.OfficeCarApplyDefaultRetBean;
import com.prilemex.office.bean.OfficeClassListRetBean;
import com.prilemex.office.bean.OfficeNewsInfoBean;
import com.prilemex.office.bean.OfficeVehicleMessageBean;
import com.prilemex.office.bean.OfficeVehicleMessageRetBean;
import com.prilemex.office.bean.OfficeWeekCurriculum;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.SchoolApi;
import unnamed.TypeToken;
import unnamed.ErrorHandler2;
import unnamed.ApiConstants;
import unnamed.JsonParser;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.NetRequest;

/**
 * Static request helpers for the office screens. Each method builds one NetRequest whose
 * JsonCallback turns the three outcomes into a single call on the caller's interface. onSuccess
 * hands over the unwrapped payload, while onFailure and onError hand over null or an error code.
 */
public class OfficeApiHelper extends SchoolApi {
    static public interface GetNowJoinActivityCallback {
        public void onGetNowJoinActivity(List<OfficeActivityMetaBean> list);
    }

    //获取正在进行的活动列表
    static public void getNowJoinActivity(Context context, boolean showLoading,String accessToken,  final GetNowJoinActivityCallback callback) {
        // This call never shows a message. Failure and error both reach the callback with null, so
        // the caller cannot tell them apart.
        NetRequest rq = new NetRequest(new JsonCallback<GetNowJoinActivityRetBean>() {
            @Override
            public void onFailure(String errorText, GetNowJoinActivityRetBean errorData) {
                if (callback != null) {
                    callback.onGetNowJoinActivity(null);
                }
            }
            @Override
            public void onError(String errorText, GetNowJoinActivityRetBean errorData) {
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
                    // When the body is null the callback is not invoked at all, so a caller
                    // waiting on it must not rely on always being called back.
                    if(data != null){
                        callback.onGetNowJoinActivity(data.data);
                    }
                }
            }
        }, GetNowJoinActivityRetBean.class);

        // showLoading only picks the loading indicator mode. It does not change the request
        // itself.
        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Every helper targets the same /index.php path, so the parameter set built by
        // RequestOfficeTextParams is what selects the server action.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getNowJoinActivity(accessToken), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    static public interface GetOfficeLeaveApproveListCallBack {
        public void callback(List<GetOfficeLeaveApproveListBean> data);
    }

    static public void getOfficeLeaveApproveList(Context context, String access_token, String only_me, String page, String rows, boolean showLoading, final GetOfficeLeaveApproveListCallBack callBack) {
        NetRequest rq = new NetRequest(new JsonCallback<GetOfficeLeaveApproveListRetBean>() {
            @Override
            public void onSuccess(GetOfficeLeaveApproveListRetBean data) {
                if (callBack != null) {
                    callBack.callback(data.getData());
                }
            }

            @Override
            public void onFailure(String errorText, GetOfficeLeaveApproveListRetBean errorData) {
                // The caller is given null before the message appears, so its screen state is
                // settled first.
                if (callBack != null) {
                    callBack.callback(null);
                }
                try {
                    // The exception is thrown and caught at once only to hand the failure text to
                    // ErrorHandler2 as a ServerFailedException with code "202".
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler2.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, GetOfficeLeaveApproveListRetBean errorData) {
                if (callBack != null) {
                    callBack.callback(null);
                }
                try {
                    // Errors are shown only when errorText is non-null and differs from
                    // ApiConstants.successCode, and they use code "201" instead of "202". The
                    // broad catch sends any other exception raised here to the same handler.
                    if (errorText != null && !errorText.equals(ApiConstants.successCode)) {
                        ServerFailedException ex = new ServerFailedException("201", errorText);
                        throw ex;
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
                }
            }
        }, GetOfficeLeaveApproveListRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getOfficeLeaveApproveList(access_token, only_me, page, rows), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    static public interface IGetClassList {
        public void onGetClassList(List<ClassInfoBean> classes);
    }

    static public void getMyClasses(Context context, boolean showLoading, String access_token, String menu_id, String add_recently_group_id, final IGetClassList callback) {
        NetRequest rq = new NetRequest(new JsonCallback<OfficeClassListRetBean>() {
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
                    ErrorHandler2.showException(context, e);
                }
            }


            // Unlike onFailure, an error here only passes null and shows nothing.
            @Override
            public void onError(String errorText, OfficeClassListRetBean errorData) {
                if (callback != null) {
                    callback.onGetClassList(null);
                }
            }
        }, OfficeClassListRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyClasses(access_token, menu_id, add_recently_group_id), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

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
        NetRequest rq = new NetRequest(new JsonCallback<OfficeWeekCurriculum>() {
            @Override
            public void onSuccess(OfficeWeekCurriculum entity) {
                if (callback != null) {
                    // Only the wrapper's data field reaches the caller.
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
                    ErrorHandler2.showException(context, e);
                }
            }


            // An error only clears the caller's view with null. Only onFailure shows a message.
            @Override
            public void onError(String errorText, OfficeWeekCurriculum errorEntity) {
                if (callback != null) {
                    callback.onGetPersonroomCurriculum(null);
                }
            }
        }, OfficeWeekCurriculum.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getPersonroomCurriculum(start_date_data,type,group_id,personroom_id,access_token,
                        from_person, student_id, is_admin, extra_param), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    static public interface IGetMyGroup {
        public void onCallBack(CurriculumMyGroupBean resultInfo);
    }

    static public void getMyGroup(Context context, boolean showLoading, String add_recently_group_id,
                                  String only_select_classinfo, String access_token, String get_all_privilege,
                                  final IGetMyGroup callback) {
        NetRequest rq = new NetRequest(new JsonCallback<CurriculumMyGroupBean>() {
            @Override
            public void onSuccess(CurriculumMyGroupBean data) {
                if (callback != null) {
                    // The whole bean is passed rather than an unwrapped data field, so the caller
                    // reads the payload itself.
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
                    ErrorHandler2.showException(context, e);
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
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyGroup(add_recently_group_id, only_select_classinfo, access_token,
                get_all_privilege), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }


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
        NetRequest rq = new NetRequest(new JsonCallback<GetNewsListRetBean>() {
            @Override
            public void onSuccess(GetNewsListRetBean data) {
                if (callback != null) {
                    callback.onGetNewsListData(data.data);
                }
            }

            // Failure and error are both silent here and both deliver null.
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
        // The long arguments are sent as decimal strings, for example index 2 becomes "2" and
        // group_id 0 becomes "0".
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getNewsList(access_token, index+"", showtype+"",
                group_id+"",classstate+"",replynewsid+""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    static public interface IGetAttendanceClock {
        /**
         * errorCode lets the caller tell outcomes apart. Success carries the server's code, error
         * carries the server's code or 2001, and failure carries 0 with null data.
         */
        public void callback(OfficeAttendanceClockBean data, int errorCode);
    }
    //获取用户当天数据打卡情况
    static public void getOfficeAttendanceClock(Context context, String accessToken, boolean showLoading, String useType, String userId, String isRealname, final IGetAttendanceClock callback) {
        NetRequest rq = new NetRequest(new JsonCallback<OfficeAttendanceClockRetBean>() {
            @Override
            public void onSuccess(OfficeAttendanceClockRetBean data) {
                if (data != null) {
                    // The server's own code is passed with the data, so a non-success code can
                    // arrive through onSuccess as well.
                    callback.callback(data.getData(), data.getCode());
                }
            }

            @Override
            public void onFailure(String errorText, OfficeAttendanceClockRetBean errorData) {
                if (callback != null) {
                    callback.callback(null, 0);
                }

                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onError(String errorText, OfficeAttendanceClockRetBean errorData) {
                if (callback != null) {
                    if (errorData != null) {
                        // When an error response has a body, its data and code are forwarded as
                        // they are. With no body, 2001 is used so the caller can still tell an
                        // error from a failure.
                        callback.callback(errorData.getData(), errorData.getCode());
                    } else {
                        callback.callback(null, 2001);
                    }

                    // The raw error text is shown as a Toast, but only when both the text and the
                    // context exist. This path does not use ErrorHandler2.
                    if(errorText != null){
                        if (context != null) {
                            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }, OfficeAttendanceClockRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyAttendanceClock(accessToken, useType, userId, isRealname), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    static public interface IGetAttendacneOnceLog {
        public void callback(OfficeAttendanceOnceLogBean data);
    }

    static public void getOnedayOnceLog(Context context, String access_token, boolean showLoading, String user_id, String date, String use_type, final IGetAttendacneOnceLog callback) {
        NetRequest rq = new NetRequest(new JsonCallback<OfficeAttendanceOnceLogRetBean>() {
            @Override
            public void onSuccess(OfficeAttendanceOnceLogRetBean data) {
                // Only the wrapper's data field is delivered, which may be null if the server sent
                // none.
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }

            }
        }, OfficeAttendanceOnceLogRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getOnceLog(access_token, user_id, date, use_type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    static public interface IGetAttendanceClockRecord {
        public void callback(List<OfficeAttendanceClockRecordBean> data, int errorCode);
    }
    //获取用户指定的某天签到明细
    static public void getOnedayLogDetail(Context context, String access_token, boolean showLoading, String user_id, String queryListData, final IGetAttendanceClockRecord callback) {
        // The body is decoded as a plain Object rather than a bean, so error_code and data are
        // read by hand from the resulting map.
        NetRequest rq = new NetRequest(new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // This expects the decoded body to be a Map.
                Map map = (Map)data;
                // The list starts empty, so the success path always hands the callback a non-null
                // list, even when error_code is nonzero or parsing fails. Only onFailure and
                // onError pass null.
                List<OfficeAttendanceClockRecordBean> result = new ArrayList<>();
                int errorCode = 0;
                try{
                    // error_code must be a decimal string. "0" gives code 0 and the data is
                    // parsed, while "3" gives code 3 with an empty list. A missing key or a
                    // non-string value throws and is caught below, which leaves code 0 and an
                    // empty list.
                    errorCode = Integer.valueOf((String) map.get("error_code"));
                    JsonParser parser = new JsonParser();
                    if(errorCode == 0){
                        // The map's data value is turned back into JSON text so it can be read
                        // through a TypeToken as a typed list of OfficeAttendanceClockRecordBean.
                        result = parser.fromJson(parser.toJsonTree(map.get("data")).toString(), new TypeToken<ArrayList<OfficeAttendanceClockRecordBean>>(){}.getType());
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // This is reached even after a parse exception, so the callback still fires once
                // with whatever was gathered.
                callback.callback(result,errorCode);
            }

            @Override
            public void onFailure(String errorText, Object errorData) {
                // Code 0 here comes with a null list, while on success 0 comes with a list. The
                // null list is what marks a failure.
                if (callback != null) {
                    callback.callback(null, 0);
                }
                try {
                    ServerFailedException ex = new ServerFailedException("202", errorText);
                    throw ex;
                } catch (ServerFailedException e) {
                    ErrorHandler2.showException(context, e);
                }
            }

            @Override
            public void onError(String errorText, Object errorData) {
                if (callback != null) {
                    int errorCode = 0;
                    // This reads error_code the same way as onSuccess. The code stays 0 when the
                    // body is missing or error_code is not a decimal string, and the list is
                    // always null on this path.
                    Map map = (Map)errorData;
                    if (map != null) {
                        try{
                            errorCode = Integer.valueOf((String) map.get("error_code"));
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    callback.callback(null,errorCode);
                }
            }
        }, Object.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getOnedayLogDetail(access_token, user_id, queryListData), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    static public interface IGetVehiclePushMessage {
        public void callback(List<OfficeVehicleMessageBean> lists);
    }

    static public void getOfficeVehicleMessage(Context context, String access_token, boolean showLoading, String currentId, String message_type, final IGetVehiclePushMessage callback) {
        NetRequest rq = new NetRequest(new JsonCallback<OfficeVehicleMessageRetBean>() {
            @Override
            public void onSuccess(OfficeVehicleMessageRetBean data) {
                // Only the wrapper's data field is delivered to the caller.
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
                    ErrorHandler2.showException(context, e);
                }
            }


            @Override
            public void onError(String errorText, OfficeVehicleMessageRetBean errorData) {
                if (callback != null) {
                    callback.callback(null);
                }

                try {
                    // A message appears only for an error text other than
                    // ApiConstants.successCode, and the caller has already received null.
                    if (errorText != null && !errorText.equals(ApiConstants.successCode)) {
                        ServerFailedException ex = new ServerFailedException("201", errorText);
                        throw ex;
                    }
                } catch (Exception e) {
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeVehicleMessageRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getPushList(access_token, currentId,message_type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    static public interface IGetReminderCallback {
        public void callback(List<OfficeAttendanceRemindBean> data);
    }

    static public void getReminder(Context context, String access_token, boolean showLoading, String remindId,final IGetReminderCallback callback) {
        NetRequest rq = new NetRequest(new JsonCallback<OfficeAttendanceRemindRetBean>() {
            @Override
            public void onSuccess(OfficeAttendanceRemindRetBean data) {
                // The reminder list is taken straight from the wrapper's data field.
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeAttendanceRemindRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getReminder(access_token, remindId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    static public interface IGetCarApplyDefault {
        public void callback(OfficeCarApplyDefaultBean data);

    }

    static public void getOfficeVehicleApplyDefault(Context context, String accesstoken, boolean showLoading, final IGetCarApplyDefault callback) {
        NetRequest rq = new NetRequest(new JsonCallback<OfficeCarApplyDefaultRetBean>() {
            @Override
            public void onSuccess(OfficeCarApplyDefaultRetBean data) {
                // Only the default-values object inside the wrapper is delivered.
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
                    ErrorHandler2.showException(context, e);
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
                    ErrorHandler2.showException(context, e);
                }
            }
        }, OfficeCarApplyDefaultRetBean.class);

        rq.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Only the access token is sent, so the defaults returned depend on the token alone.
        rq.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getDefaultData(accesstoken), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }
}
