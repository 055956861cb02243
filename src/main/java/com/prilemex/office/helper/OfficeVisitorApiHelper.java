/*
 * Wraps each visitor-management endpoint as a static call that builds its parameters through
 * RequestOfficeVisitorTextParams, sends them as a GET to /index.php on ApiConfig.baseUrl, and
 * hands the parsed reply to a caller-supplied callback. Every method takes the same path: it
 * creates a JsonCallback typed to the endpoint's response class, picks the loading mode from
 * is_loading, then issues the request. Methods taking a ResultCallback forward the whole
 * IllegalArgumentBean on every outcome. Read methods unwrap the payload on success and report
 * null, or zeros, on error and failure. No state is kept between calls, so they can be made in any
 * order.
 */
package com.prilemex.office.helper;

import android.content.Context;

import com.base.library.bean.GetUserInfoListRetBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.GetApplyDetailRetBean;
import com.prilemex.office.bean.GetApplyListRetBean;
import com.prilemex.office.bean.GetIndexStatisticRetBean;
import com.prilemex.office.bean.GetMobileIndexStatisticRetBean;
import com.prilemex.office.bean.GetSelectionListRetBean;
import com.prilemex.office.bean.GetVisitorMsgListRetBean;
import com.prilemex.office.bean.GetVisitorQrcodeRetBean;
import com.prilemex.office.bean.OfficeVisitorApplyBean;
import com.prilemex.office.bean.OfficeVisitorMessageBean;
import com.prilemex.office.bean.OfficeVisitorSelectionBean;
import com.prilemex.office.bean.OfficeVisitorStatBean;
import com.prilemex.office.common.RequestOfficeVisitorTextParams;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.JsonCallback;
import unnamed.SchoolApi;

/**
 * 描述：访客相关的接口帮助类。
 */
public class OfficeVisitorApiHelper extends SchoolApi {

    /**
     * 添加智慧办公访客统计管理员
     * @param is_loading 是否需要加载loading
     * @param user_unionid 管理员微信号unionid
     * @param nick_name 管理员昵称
     * @param callback 返回请求结果
     */
    public static void addVisitorAdmin(Context context, boolean is_loading, String user_unionid, String nick_name, final ResultCallback callback) {
        // The response class is passed alongside the JsonCallback so the reply is parsed into an
        // IllegalArgumentBean. onError, onSuccess and onFailure all forward that same bean, so the
        // caller learns whether the admin was added only from the bean's content, not from which
        // path ran.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String error, IllegalArgumentBean data) {
                // Every callback call in this class is guarded like this. Passing a null callback
                // therefore makes the call fire-and-forget, with no exception on any of the three
                // paths.
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }

            // JsonCallback reports onError and onFailure separately, but this method treats them
            // the same as success and just passes the bean on.
            @Override
            public void onFailure(String error, IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }
        }, IllegalArgumentBean.class);

        // is_loading true maps to LoadingType.SHOW and false to LoadingType.UNSHOW. It is set
        // before request(...) so the mode is in place when the call is issued.
        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Arguments in order: context, the base URL, the shared /index.php path, the parameter set
        // built from user_unionid and nick_name, GET, and UN_READ_CACHE. Every method in this
        // class uses the same path, task type and cache mode; only the parameter set changes.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.addVisitorAdmin(user_unionid, nick_name),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 获取智慧办公访客统计管理员
     */
    public static void getVisitorAdmin(Context context, boolean is_loading, String current_user_unionid, final UserListCallback callback) {
        // Unlike the ResultCallback methods, this one unwraps the reply, and only the user list
        // reaches the caller.
        ApiRequest<GetUserInfoListRetBean> request = new ApiRequest<GetUserInfoListRetBean>(new JsonCallback<GetUserInfoListRetBean>() {
            @Override
            public void onError(String error, GetUserInfoListRetBean data) {
                // Error and failure report null rather than an empty list, so the receiver must
                // null-check before iterating.
                if (callback != null) {
                    callback.onGetUserListData(null);
                }
            }

            @Override
            public void onSuccess(GetUserInfoListRetBean data) {
                if (callback != null) {
                    // The list is read through getData() and passed as it is. A success whose list
                    // is null also arrives as null, so null alone does not prove the request
                    // failed.
                    callback.onGetUserListData(data.getData());
                }
            }

            @Override
            public void onFailure(String error, GetUserInfoListRetBean data) {
                if (callback != null) {
                    callback.onGetUserListData(null);
                }
            }
        }, GetUserInfoListRetBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Only the current user's unionid goes into the parameters.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.getVisitorAdmin(current_user_unionid),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 访客首页统计数据回调。&lt;br/&gt;
     */
    public interface GetMobileIndexStatisticCallback {
        /**
         * 描述：数据回调。&lt;br/&gt;
         *
         * @param data 使用示例参考{@link GetMobileIndexStatisticRetBean}。
         */
        void onGetMobileIndexStatisticData(GetMobileIndexStatisticRetBean.VisitorTotalStatisticBean data);
    }

    /**
     * 获取小程序首页统计数据
     * @param is_loading 是否需要加载loading
     * @param is_photo 是否只显示带有照片的申请记录
     * @param callback 获取小程序首页统计信息返回Json参考{@link GetMobileIndexStatisticRetBean}。
     */
    public static void getMobileIndexStatistic(Context context, boolean is_loading,
                                               String is_photo,
                                               final GetMobileIndexStatisticCallback callback) {
        // GetMobileIndexStatisticRetBean carries a VisitorTotalStatisticBean in its data field,
        // and only that inner object is handed to the callback.
        ApiRequest<GetMobileIndexStatisticRetBean> request = new ApiRequest<GetMobileIndexStatisticRetBean>(new JsonCallback<GetMobileIndexStatisticRetBean>() {
            @Override
            public void onError(String error, GetMobileIndexStatisticRetBean data) {
                if (callback != null) {
                    // Null marks both the error and the failure path. The callback has no second
                    // argument, so the two cannot be told apart downstream.
                    callback.onGetMobileIndexStatisticData(null);
                }
            }

            @Override
            public void onSuccess(GetMobileIndexStatisticRetBean data) {
                if (callback != null) {
                    // The data field is passed without a check, so a success whose payload field
                    // is empty also reaches the callback as null.
                    callback.onGetMobileIndexStatisticData(data.data);
                }
            }

            @Override
            public void onFailure(String error, GetMobileIndexStatisticRetBean data) {
                if (callback != null) {
                    callback.onGetMobileIndexStatisticData(null);
                }
            }
        }, GetMobileIndexStatisticRetBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // is_photo is a String passed through unchanged. Whatever value the server expects for the
        // photo filter must already be formed by the caller.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.getMobileIndexStatistic(is_photo),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 访客统计数据回调。&lt;br/&gt;
     */
    public interface GetVisitorStatCallback {
        /**
         * 描述：数据回调。&lt;br/&gt;
         *
         * @param data 使用示例参考{@link GetIndexStatisticRetBean}。
         */
        void onGetVisitorStatData(OfficeVisitorStatBean data);
    }

    /**
     * 获取智慧办公访客管理统计
     * @param is_loading 是否需要加载loading
     * @param from_time 开始日期
     * @param to_time 结束日期
     * @param is_photo 是否只显示带有照片的申请记录
     * @param callback 获取智慧办公访客管理统计返回Json参考{@link GetIndexStatisticRetBean}。
     */
    public static void getIndexStatistic(Context context, boolean is_loading,
                                         String from_time, String to_time, String is_photo, String user_unionid,
                                         final GetVisitorStatCallback callback) {
        // Same unwrap pattern as the mobile statistic call, but the payload is an
        // OfficeVisitorStatBean taken from the data field of GetIndexStatisticRetBean.
        ApiRequest<GetIndexStatisticRetBean> request = new ApiRequest<GetIndexStatisticRetBean>(new JsonCallback<GetIndexStatisticRetBean>() {
            @Override
            public void onError(String error, GetIndexStatisticRetBean data) {
                if (callback != null) {
                    // A null OfficeVisitorStatBean means the statistics were not obtained, so
                    // screens should keep or clear their old figures instead of reading fields
                    // from it.
                    callback.onGetVisitorStatData(null);
                }
            }

            @Override
            public void onSuccess(GetIndexStatisticRetBean data) {
                if (callback != null) {
                    callback.onGetVisitorStatData(data.data);
                }
            }

            @Override
            public void onFailure(String error, GetIndexStatisticRetBean data) {
                if (callback != null) {
                    callback.onGetVisitorStatData(null);
                }
            }
        }, GetIndexStatisticRetBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Four strings are sent in the order from_time, to_time, is_photo, user_unionid.
        // user_unionid is sent even though the Javadoc above does not list it.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.getIndexStatistic(from_time, to_time, is_photo, user_unionid),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 访客申请数据回调。&lt;br/&gt;
     */
    public interface GetApplyListCallback {
        /**
         * 描述：数据回调。&lt;br/&gt;
         *
         * @param data 使用示例参考{@link GetApplyListRetBean}。
         */
        void onGetApplyListData(List<OfficeVisitorApplyBean> data);
    }

    /**
     * 获取智慧办公访客管理申请信息列表
     * @param is_loading 是否需要加载loading
     * @param status 进度状态
     * @param from_time 开始日期
     * @param to_time 结束日期
     * @param visitor_name 访客姓名
     * @param content 内容
     * @param sort 排序字段
     * @param is_photo 是否只显示带有照片的申请记录
     * @param page_index 页面偏移量，用于解决列表分页
     * @param page_count 每页数量
     * @param callback 获取智慧办公访客管理申请信息列表返回Json参考{@link GetApplyListRetBean}。
     */
    public static void getApplyList(Context context, boolean is_loading,
                                    String status, String from_time, String to_time, String visitor_name,
                                    String content, String sort, String is_photo, String page_index,
                                    String page_count, final GetApplyListCallback callback) {
        // Parses into GetApplyListRetBean and gives the caller only its list of
        // OfficeVisitorApplyBean.
        ApiRequest<GetApplyListRetBean> request = new ApiRequest<GetApplyListRetBean>(new JsonCallback<GetApplyListRetBean>() {
            @Override
            public void onError(String error, GetApplyListRetBean data) {
                if (callback != null) {
                    // A failed page yields null, while a successful empty page yields whatever
                    // list the server returned. A caller that appends pages should check for null
                    // before adding, or a failed load is mistaken for data.
                    callback.onGetApplyListData(null);
                }
            }

            @Override
            public void onSuccess(GetApplyListRetBean data) {
                if (callback != null) {
                    // The data field is handed over as it is, so the receiver shares the list held
                    // by the parsed response bean.
                    callback.onGetApplyListData(data.data);
                }
            }

            @Override
            public void onFailure(String error, GetApplyListRetBean data) {
                if (callback != null) {
                    callback.onGetApplyListData(null);
                }
            }
        }, GetApplyListRetBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Nine strings are passed by position in the same order as this method's parameters. All
        // are Strings, so swapping two still compiles and sends the wrong filter. For example,
        // passing page_count "20" where page_index goes would request page 20.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.getApplyList(status, from_time, to_time, visitor_name,
                        content, sort, is_photo, page_index, page_count),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 访客申请详情数据回调。&lt;br/&gt;
     */
    public interface GetApplyDetailCallback {
        /**
         * 描述：数据回调。&lt;br/&gt;
         *
         * @param data 使用示例参考{@link GetApplyDetailRetBean}。
         */
        void onGetApplyDetail(OfficeVisitorApplyBean data);
    }

    /**
     * 获取智慧办公访客管理申请信息详情
     * @param is_loading 是否需要加载loading
     * @param id 访客申请id
     * @param user_unionid 用户unionid
     * @param callback 参考{@link GetApplyDetailRetBean}。
     */
    public static void getApplyDetail(Context context, boolean is_loading,
                                      String id, String user_unionid, final GetApplyDetailCallback callback) {
        // The detail reply is parsed into GetApplyDetailRetBean, and only its single
        // OfficeVisitorApplyBean is passed on.
        ApiRequest<GetApplyDetailRetBean> request = new ApiRequest<GetApplyDetailRetBean>(new JsonCallback<GetApplyDetailRetBean>() {
            @Override
            public void onError(String error, GetApplyDetailRetBean data) {
                if (callback != null) {
                    // Null here means no detail is available for this id on this attempt. The
                    // receiver must handle it before reading any field.
                    callback.onGetApplyDetail(null);
                }
            }

            @Override
            public void onSuccess(GetApplyDetailRetBean data) {
                if (callback != null) {
                    callback.onGetApplyDetail(data.data);
                }
            }

            @Override
            public void onFailure(String error, GetApplyDetailRetBean data) {
                if (callback != null) {
                    callback.onGetApplyDetail(null);
                }
            }
        }, GetApplyDetailRetBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The application id and the requesting user's unionid are sent together as one parameter
        // set.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.getApplyDetail(id, user_unionid),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 修改智慧办公访客管理申请进度
     * @param is_loading 是否需要加载loading
     * @param id 访客申请id
     * @param latest_status 进度状态
     * @param visitor_remark 备注
     * @param user_unionid 管理员当前的unionid
     */
    public static void updateApplyStatus(Context context, boolean is_loading,
                                         String id, String latest_status, String visitor_remark, String user_unionid,
                                         final ResultCallback callback) {
        // Same forwarding shape as addVisitorAdmin. Whether the status change took effect has to
        // be read from the IllegalArgumentBean the caller receives.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String error, IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }

            @Override
            public void onFailure(String error, IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }
        }, IllegalArgumentBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Sent in the order id, latest_status, visitor_remark, user_unionid. Like every call here,
        // this state-changing request goes out with TaskType.GET.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.updateApplyStatus(id, latest_status, visitor_remark, user_unionid),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 获取智慧办公访客管理选项信息列表
     * @param is_loading 是否需要加载loading
     * @param user_unionid 当前管理员的unionid
     * @param content 内容
     * @param bind_status 绑定状态
     * @param callback 参考{@link GetSelectionListRetBean}
     */
    public static void getSelectionList(Context context, boolean is_loading,
                                        String user_unionid, String content, String bind_status, String page_index,
                                        final GetSelectionListCallback callback) {
        // The reply is parsed into GetSelectionListRetBean, and only its list of
        // OfficeVisitorSelectionBean is forwarded on success.
        ApiRequest<GetSelectionListRetBean> request = new ApiRequest<GetSelectionListRetBean>(new JsonCallback<GetSelectionListRetBean>() {
            @Override
            public void onError(String error, GetSelectionListRetBean data) {
                if (callback != null) {
                    // Error and failure both hand null to onGetSelectionListData.
                    callback.onGetSelectionListData(null);
                }
            }

            @Override
            public void onSuccess(GetSelectionListRetBean data) {
                if (callback != null) {
                    callback.onGetSelectionListData(data.data);
                }
            }

            @Override
            public void onFailure(String error, GetSelectionListRetBean data) {
                if (callback != null) {
                    callback.onGetSelectionListData(null);
                }
            }
        }, GetSelectionListRetBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Only page_index is sent for paging. Unlike getApplyList, no page size is passed from
        // this method, so how many items a page holds is not set here.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.getSelectionList(user_unionid, content, bind_status, page_index),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 访客选项列表数据回调。&lt;br/&gt;
     */
    public interface GetSelectionListCallback {
        /**
         * 描述：数据回调。&lt;br/&gt;
         *
         * @param data 使用示例参考{@link GetSelectionListRetBean}。
         */
        void onGetSelectionListData(List<OfficeVisitorSelectionBean> data);
    }

    /**
     * 新增智慧办公访客管理选项信息
     * @param is_loading 是否需要加载loading
     * @param name 选项名
     * @param user_unionid 当前管理员的unionid
     * @param callback 返回请求结果
     */
    public static void addSchoolSelection(Context context, boolean is_loading,
                                          String name, String user_unionid,
                                          final ResultCallback callback) {
        // Adding a selection reports through ResultCallback, so the new option's outcome is inside
        // the IllegalArgumentBean, not in a typed payload.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String error, IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }

            @Override
            public void onFailure(String error, IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }
        }, IllegalArgumentBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The option name and the current admin's unionid are the only values sent.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.addSchoolSelection(name, user_unionid),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 访客管理二维码回调：失败时为 null。
     */
    public interface GetVisitorQrcodeCallback {
        /**
         * Receives the inner VisitorQrcodeBean on success and null on error or failure.
         */
        void onGetVisitorQrcodeData(GetVisitorQrcodeRetBean.VisitorQrcodeBean data);
    }

    /**
     * 获取智慧办公访客管理二维码
     * @param is_loading 是否需要加载loading
     * @param user_unionid 当前用户的unionid
     * @param encrypted_app_organization_id 加密的机构id
     * @param callback 参考{@link GetVisitorQrcodeRetBean}
     */
    public static void getVisitorQrcode(Context context, boolean is_loading,
                                          String user_unionid, String encrypted_app_organization_id,
                                          final GetVisitorQrcodeCallback callback) {
        // The reply is parsed into GetVisitorQrcodeRetBean, and its data field is unwrapped before
        // reaching the callback.
        ApiRequest<GetVisitorQrcodeRetBean> request = new ApiRequest<GetVisitorQrcodeRetBean>(new JsonCallback<GetVisitorQrcodeRetBean>() {
            @Override
            public void onError(String error, GetVisitorQrcodeRetBean data) {
                if (callback != null) {
                    callback.onGetVisitorQrcodeData(null);
                }
            }

            @Override
            public void onSuccess(GetVisitorQrcodeRetBean data) {
                if (callback != null) {
                    // As with the other read calls, an empty data field on success is
                    // indistinguishable from a failure once it reaches the callback.
                    callback.onGetVisitorQrcodeData(data.data);
                }
            }

            @Override
            public void onFailure(String error, GetVisitorQrcodeRetBean data) {
                if (callback != null) {
                    callback.onGetVisitorQrcodeData(null);
                }
            }
        }, GetVisitorQrcodeRetBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // encrypted_app_organization_id is forwarded exactly as given. This method neither
        // produces nor checks the encrypted value.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.getVisitorQrcode(user_unionid, encrypted_app_organization_id),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 导出智慧办公访客管理数据
     * @param is_loading 是否需要加载loading
     * @param user_unionid 用户unionid
     */
    public static void exportVisitorData(Context context, boolean is_loading,
                                        String from_time, String to_time, String user_unionid, String is_photo,
                                        final ResultCallback callback) {
        // The export request reports through ResultCallback, so anything the export returns must
        // be read from the IllegalArgumentBean. No separate file or typed payload is delivered
        // here.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String error, IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }

            @Override
            public void onFailure(String error, IllegalArgumentBean data) {
                if (callback != null) {
                    callback.onBeanResult(data);
                }
            }
        }, IllegalArgumentBean.class);

        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Sent in the order from_time, to_time, user_unionid, is_photo. That differs from
        // getIndexStatistic, which puts is_photo before user_unionid. Since all four are Strings,
        // copying arguments between the two calls compiles but swaps the unionid and the photo
        // filter.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.exportVisitorData(from_time, to_time, user_unionid, is_photo),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 访客消息列表数据回调。&lt;br/&gt;
     */
    public interface GetMsgListCallback {
        /**
         * 描述：数据回调。&lt;br/&gt;
         *
         * @param is_visitor_admin 是否为访客小程序管理员
         * @param is_app_admin     是否为全局管理员
         * @param data             使用示例参考{@link GetVisitorMsgListRetBean}。
         */
        void onGetMsgListData(long is_visitor_admin, long is_app_admin, List<OfficeVisitorMessageBean> data);
    }

    /**
     * 获取访客消息列表,返回{@link GetVisitorMsgListRetBean}。
     *
     * @param page_index             页数
     * @param callback               返回{@link GetVisitorMsgListRetBean}。
     */
    public static void getVisitorMsgList(Context context, boolean is_loading, String user_unionid, String encrypted_name,
                                         String page_index, final GetMsgListCallback callback) {
        // On success three things are unwrapped from GetVisitorMsgListRetBean: is_visitor_admin,
        // is_app_admin and the message list.
        ApiRequest<GetVisitorMsgListRetBean> request = new ApiRequest<GetVisitorMsgListRetBean>(new JsonCallback<GetVisitorMsgListRetBean>() {
            @Override
            public void onError(String error, GetVisitorMsgListRetBean data) {
                if (callback != null) {
                    // Failure reports both admin flags as 0 with a null list. A caller that stores
                    // the latest flags will overwrite them on any failed load. For example, page 1
                    // returns is_visitor_admin 1, then a failed page 2 reports 0, so the flags
                    // should only be trusted together with a non-null list.
                    callback.onGetMsgListData(0, 0, null);
                }
            }

            @Override
            public void onSuccess(GetVisitorMsgListRetBean data) {
                if (callback != null) {
                    // The flags are long values copied straight from the response fields, with no
                    // conversion to boolean here.
                    callback.onGetMsgListData(data.is_visitor_admin, data.is_app_admin, data.data);
                }
            }

            @Override
            public void onFailure(String error, GetVisitorMsgListRetBean data) {
                if (callback != null) {
                    callback.onGetMsgListData(0, 0, null);
                }
            }
        }, GetVisitorMsgListRetBean.class);


        request.setLoadingType(is_loading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Parameters come from RequestOfficeVisitorTextParams.getMsgList, with user_unionid,
        // encrypted_name and page_index passed in that order and unchanged.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeVisitorTextParams.getMsgList(user_unionid, encrypted_name, page_index),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

}
