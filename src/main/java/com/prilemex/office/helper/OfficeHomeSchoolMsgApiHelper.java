/*
 * Builds and sends home-school message board requests: each static method wraps a JsonCallback in
 * an ApiRequest, sets whether a loading indicator shows, and posts parameters from
 * RequestOfficeHomeSchoolMsgTextParams to ApiConfig.baseUrl at /index.php. Results come back
 * through the caller's callback, which may be null; every path checks it before calling. The two
 * list calls turn errors and failures into a null result, while addMessageBoard hands over the raw
 * bean on every path.
 */
package com.prilemex.office.helper;

import android.content.Context;

import com.base.library.bean.GetUserInfoListRetBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.GetClassMessageBoardListRetBean;
import com.prilemex.office.bean.HomeSchoolMsgBean;
import com.prilemex.office.common.RequestOfficeHomeSchoolMsgTextParams;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.SchoolApi;

public class OfficeHomeSchoolMsgApiHelper extends SchoolApi {

    public static void getMessagePublicUserList(Context context, boolean showLoading, String oneClassId, UserListCallback callback) {
        ApiRequest<GetUserInfoListRetBean> netRequest = new ApiRequest<GetUserInfoListRetBean>(new JsonCallback<GetUserInfoListRetBean>() {

            @Override
            public void onError(String errTitle,
                                GetUserInfoListRetBean resultBean) {
                // onError and onFailure both report null, so the caller cannot tell them apart;
                // null means no list, whatever the cause.
                if (null != callback) callback.onGetUserListData(null);
            }

            @Override
            public void onSuccess(GetUserInfoListRetBean resultBean) {
                // Only the success path unwraps the bean, passing getData() rather than the bean
                // itself.
                if (null != callback) callback.onGetUserListData(resultBean.getData());
            }

            @Override
            public void onFailure(String errTitle,
                                  GetUserInfoListRetBean resultBean) {
                if (null != callback) callback.onGetUserListData(null);
            }
        }, GetUserInfoListRetBean.class);
        // true gives LoadingType.SHOW and false gives UNSHOW; every method in this class uses the
        // same mapping.
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);

        // Sent as a POST with the UN_READ_CACHE cache type; the class id goes to the params
        // builder as given, with no check for null or empty.
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeHomeSchoolMsgTextParams.getMessagePublicUserList(oneClassId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    public static void addMessageBoard(Context context, boolean showLoading, String one_class_id, String to_user_id, String if_class, String content, ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

            @Override
            public void onError(String errTitle,
                                IllegalArgumentBean resultBean) {
                // All three paths forward the bean unchanged, so the callback must read the bean
                // itself to learn whether the message was added.
                if (null != callback) callback.onBeanResult(resultBean);
            }

            @Override
            public void onSuccess(IllegalArgumentBean resultBean) {
                if (null != callback) callback.onBeanResult(resultBean);
            }

            @Override
            public void onFailure(String errTitle,
                                  IllegalArgumentBean resultBean) {
                if (null != callback) callback.onBeanResult(resultBean);
            }
        }, IllegalArgumentBean.class);

        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);

        // The four strings reach the params builder in the same order as this method's arguments.
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeHomeSchoolMsgTextParams.addMessageBoard(one_class_id, to_user_id, if_class, content),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public static void getClassMessageBoardList(Context context, boolean showLoading, String page_number, String fetching_latest_data, String page, String one_class_id, String if_class, GetClassMessageBoardListCallback callback) {
        ApiRequest<GetClassMessageBoardListRetBean> netRequest = new ApiRequest<GetClassMessageBoardListRetBean>(new JsonCallback<GetClassMessageBoardListRetBean>() {

            @Override
            public void onError(String errTitle,
                                GetClassMessageBoardListRetBean resultBean) {
                if (null != callback) callback.onGetClassMessageBoardList(null);
            }

            @Override
            public void onSuccess(GetClassMessageBoardListRetBean resultBean) {
                // A null bean on success reaches no callback at all, unlike error and failure,
                // which report null; a caller waiting for a reply gets none in that case.
                if (null != callback && null != resultBean) callback.onGetClassMessageBoardList(resultBean.data);
            }

            @Override
            public void onFailure(String errTitle,
                                  GetClassMessageBoardListRetBean resultBean) {
                if (null != callback) callback.onGetClassMessageBoardList(null);
            }
        }, GetClassMessageBoardListRetBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);

        // page_number, fetching_latest_data and page pass through as strings; this method neither
        // parses nor checks them.
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeHomeSchoolMsgTextParams.getClassMessageBoardList(page_number, fetching_latest_data, page, one_class_id, if_class),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the board's messages on success, or null after an error or failure.
     */
    public interface GetClassMessageBoardListCallback {
        void onGetClassMessageBoardList(List<HomeSchoolMsgBean> data);
    }

}
