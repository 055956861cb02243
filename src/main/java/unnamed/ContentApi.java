/*
 * Sends server calls that each POST to "/index.php" on ApiConfig.baseUrl without reading a cache.
 * Each static method builds an ApiRequest around a ResponseCallback typed to the expected response
 * bean, picks a loading mode, then sends parameters built by GroupRequests or ApiRequestParams.
 * The callback folds the three outcomes (success, error code, transport failure) into one call on
 * the caller's listener, and a null listener is accepted. The moderation checks and the friend
 * confirmation hand back the raw IllegalArgumentBean. The dynamic, group and user lookups hand
 * back the inner data object, or null after an error or failure.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.bean.GetDynamicDetailByIdRetBean;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.GroupInfoRetBean;
import com.prilemex.openim.huanxin.bean.StucircleTrenInfoBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.bean.UserInfoRetBean;

public class ContentApi extends ApiBase {

    /**
     * 公告内容 标题是否违规
     *
     * @param context
     * @param loading
     * @param userId
     * @param token
     * @param title
     * @param content
     * @param callback
     */
    public static void checkIllegalContent(Context context, boolean loading, String userId, String token, String title, String content, final ApiBase.BeanCallback callback) {

        // All three outcomes call the same onBeanResult with whatever bean that outcome carries.
        // The caller can tell success from error or failure only by inspecting the bean.
        ApiRequest apiRequest = new ApiRequest<>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }

            @Override
            public void onError(String code, IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }
        }, IllegalArgumentBean.class);

        // The boolean maps to LoadingType.SHOW or UNSHOW; getGroupInfo and getUserInfo take the
        // LoadingType directly instead.
        if (loading) {
            apiRequest.setLoadingType(LoadingType.SHOW);
        } else {
            apiRequest.setLoadingType(LoadingType.UNSHOW);
        }

        // Title and content go to the server as parameters built by
        // GroupRequests.changeAnnounceStatus, together with userId and token.
        apiRequest.request(context, ApiConfig.baseUrl, "/index.php", GroupRequests.changeAnnounceStatus(userId, token, title, content), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 公告标题 是否违规
     *
     * @param context
     * @param loading
     * @param userId
     * @param token
     * @param callback
     */
    public static void checkIllegalTitle(Context context, boolean loading, String userId, String token, final ApiBase.BeanCallback callback) {

        // Same pattern as checkIllegalContent: every outcome forwards the bean unchanged to
        // onBeanResult.
        ApiRequest apiRequest = new ApiRequest<>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }

            @Override
            public void onError(String code, IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }
        }, IllegalArgumentBean.class);

        if (loading) {
            apiRequest.setLoadingType(LoadingType.SHOW);
        } else {
            apiRequest.setLoadingType(LoadingType.UNSHOW);
        }

        // Only userId and token are sent; the parameters come from
        // GroupRequests.clearAnnouncementList.
        apiRequest.request(context, ApiConfig.baseUrl, "/index.php", GroupRequests.clearAnnouncementList(userId, token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 确认好友请求
     *
     * @param context
     * @param loading
     * @param userId
     * @param token
     * @param uid
     * @param callback
     */
    public static void confirmFriendRequest(Context context, boolean loading, String userId, String token, String uid, final ApiBase.BeanCallback callback) {

        // The reply is parsed as IllegalArgumentBean like the checks above, and every outcome
        // reaches onBeanResult.
        ApiRequest apiRequest = new ApiRequest<>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }

            @Override
            public void onError(String code, IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean bean) {
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }
        }, IllegalArgumentBean.class);

        if (loading) {
            apiRequest.setLoadingType(LoadingType.SHOW);
        } else {
            apiRequest.setLoadingType(LoadingType.UNSHOW);
        }

        // uid names the user whose request is being confirmed, and userId with token identify the
        // caller.
        apiRequest.request(context, ApiConfig.baseUrl, "/index.php", GroupRequests.confirmFriendRequest(userId, token, uid), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 根据ID查询 动态详情
     *
     * @param context
     * @param loading
     * @param userId
     * @param stc_id
     * @param callback
     */
    public static void getDynamicDetail(Context context, boolean loading, String userId, long stc_id, final DynamicDetailListener callback) {

        // Success hands over bean.data, the inner dynamic; error and failure both report null. A
        // null argument therefore means the detail could not be loaded.
        ApiRequest apiRequest = new ApiRequest<>(new ResponseCallback<GetDynamicDetailByIdRetBean>() {

            @Override
            public void onSuccess(GetDynamicDetailByIdRetBean bean) {
                if (callback != null) {
                    callback.onDynamicDetailLoaded(bean.data);
                }
            }

            @Override
            public void onError(String code, GetDynamicDetailByIdRetBean bean) {
                if (callback != null) {
                    callback.onDynamicDetailLoaded(null);
                }
            }

            @Override
            public void onFailure(String msg, GetDynamicDetailByIdRetBean bean) {
                if (callback != null) {
                    callback.onDynamicDetailLoaded(null);
                }
            }
        }, GetDynamicDetailByIdRetBean.class);

        if (loading) {
            apiRequest.setLoadingType(LoadingType.SHOW);
        } else {
            apiRequest.setLoadingType(LoadingType.UNSHOW);
        }

        // The long id is cast to int before ApiRequestParams builds the parameters. No token is
        // sent with this request, unlike the group and user calls.
        apiRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getDynamicDetailById(userId, (int) stc_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 群详情
     *
     * @param context
     * @param userId
     * @param token
     */
    public static void getGroupInfo(final Context context, String userId, String token, final LoadingType loadingType, final GroupInfoListener callback) {
        // Success unwraps getData() before the listener check, so the result is extracted even
        // when no listener was passed.
        ApiRequest apiRequest = new ApiRequest<>(new ResponseCallback<GroupInfoRetBean>() {
            @Override
            public void onSuccess(GroupInfoRetBean bean) {
                GroupBaseBean groupBaseBean = bean.getData();
                if (callback != null) {
                    callback.onGroupInfoLoaded(groupBaseBean);
                }
            }

            @Override
            public void onError(String code, GroupInfoRetBean bean) {
                if (callback != null) {
                    callback.onGroupInfoLoaded(null);
                }
            }

            @Override
            public void onFailure(String msg, GroupInfoRetBean bean) {
                if (callback != null) {
                    callback.onGroupInfoLoaded(null);
                }
                // The exception is thrown and caught at once so the failure message reaches
                // ErrorHandler.handleException as a ServerFailedException with code "202". The
                // listener has already been told null by then. Error responses skip this step and
                // only report null.
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(context, e);
                }
            }

        }, GroupInfoRetBean.class);
        apiRequest.setLoadingType(loadingType);
        // The literal "2" is passed to getGroupInfoById between userId and token.
        apiRequest.request(context, ApiConfig.baseUrl, "/index.php", GroupRequests.getGroupInfoById(userId, "2", token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 用户详情
     *
     * @param context
     * @param userId
     * @param token
     * @param loadingType
     * @param listener
     */
    public static void getUserInfo(final Context context, String userId, String token, final LoadingType loadingType, final UserInfoListener listener) {

        ApiRequest apiRequest = new ApiRequest<>(new ResponseCallback<UserInfoRetBean>() {
            @Override
            public void onSuccess(UserInfoRetBean bean) {
                // A null bean returns early without calling the listener, so a caller waiting for
                // onUserInfoLoaded gets no call in that case.
                if (bean == null) {
                    return;
                }
                // Only the inner user object is passed on; the rest of the response bean is
                // dropped.
                UserInfoBean info = bean.getUser();
                if (listener != null) {
                    listener.onUserInfoLoaded(info);
                }
            }

            @Override
            public void onError(String code, UserInfoRetBean bean) {
                if (listener != null) {
                    listener.onUserInfoLoaded(null);
                }

            }

            @Override
            public void onFailure(String msg, UserInfoRetBean bean) {
                if (listener != null) {
                    listener.onUserInfoLoaded(null);
                }
                // As in getGroupInfo, the message is wrapped in a ServerFailedException with code
                // "202" for ErrorHandler after the listener has received null.
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(context, e);
                }
            }
        }, UserInfoRetBean.class);
        apiRequest.setLoadingType(loadingType);
        apiRequest.request(context, ApiConfig.baseUrl, "/index.php", GroupRequests.getUserInfoByUid(userId, token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the loaded user, or null after an error or failure. Nothing is delivered at all
     * when a success carries a null bean.
     */
    public interface UserInfoListener {
        /**
         * 用户信息读取完成
         */
        void onUserInfoLoaded(UserInfoBean userInfo);
    }

    /**
     * Receives the group's data on success and null on error or failure. A failure additionally
     * goes to ErrorHandler.
     */
    public interface GroupInfoListener {
        /**
         * 获取群信息 结束
         */
        void onGroupInfoLoaded(GroupBaseBean result);
    }

    /**
     * 读取动态详情监听
     */
    public interface DynamicDetailListener {
        /**
         * 动态详情获取完了
         *
         * @param dynamic
         */
        void onDynamicDetailLoaded(StucircleTrenInfoBean dynamic);
    }
}
