package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.bean.GetAuthListRetBean;
import com.prilemex.teach.bean.GetElementAchievementListRetBean;
import com.prilemex.teach.bean.GetElementDetailRetBean;
import com.prilemex.teach.bean.GetTeachTopicDetailRetBean;
import com.prilemex.teach.bean.GetTopicElementListRetBean;
import com.prilemex.teach.bean.TeachTopicAuthBean;
import com.prilemex.teach.bean.TeachTopicElementAchievementBean;
import com.prilemex.teach.bean.TeachTopicElementBean;
import com.prilemex.teach.bean.TeachTopicInfoBean;

import java.util.List;
import java.util.Map;

/**
 * Requests of the teaching topic (research topic) module: the topic, its elements (sections) and
 * their achievements. All GET /index.php on ApiConfig.baseUrl with the ApiRequestParams3 builders.
 * showLoading shows the loading dialog; showError also shows a refused or failed request's message.
 * Data callbacks get null after an error or failure; ResultCallback gets the bean as received.
 */
public class TeachTopicApi extends SchoolApi {

    public interface TopicInfoCallback {
        /** Answer of getTopicInfo. */
        default void onTopicInfo(TeachTopicInfoBean bean) {
        }

        /** Answer of loadTopicInfo. */
        default void onTopicInfoLoaded(TeachTopicInfoBean bean) {
        }
    }

    public interface TopicElementCallback {
        /** Answer of getTopicElement. */
        default void onElement(TeachTopicElementBean bean) {
        }

        /** Answer of getElement. */
        default void onTopicElement(TeachTopicElementBean bean) {
        }
    }

    public interface TopicListCallback {
        void onTopicList(List<TeachTopicElementBean> lists);
    }

    public interface AchievementListCallback {
        void onListResult(List<TeachTopicElementAchievementBean> achievements);
    }

    public interface AuthListCallback {
        void onAuthListLoaded(List<TeachTopicAuthBean> authList);
    }

    /** Hands the answer of a successful request on, or null after an error or failure. */
    private interface DataReceiver<T> {
        void onData(T retBean);
    }

    private static void showError(Context context, boolean showError, String code, String message) {
        if (!showError || message == null || message.equals(ApiConstants.SUCCESS_CODE)) {
            return;
        }
        try {
            throw new ServerFailedException(code, message);
        } catch (ServerFailedException e) {
            ErrorHandler.showException(context, e);
        }
    }

    private static <T> void get(final Context context, boolean showLoading, final boolean showError, Map<String, String> params,
                                Class<T> type, final DataReceiver<T> receiver) {
        ApiRequest<T> request = new ApiRequest<T>(new JsonCallback<T>() {
            @Override
            public void onSuccess(T bean) {
                receiver.onData(bean);
            }

            @Override
            public void onError(String msg, T bean) {
                receiver.onData(null);
                showError(context, showError, "201", msg);
            }

            @Override
            public void onFailure(String msg, T bean) {
                receiver.onData(null);
                showError(context, showError, "202", msg);
            }
        }, type);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    private static void action(final Context context, boolean showLoading, final boolean showError, Map<String, String> params,
                               final ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean bean) {
                if (null != callback) callback.onBeanResult(bean);
            }

            @Override
            public void onError(String msg, IllegalArgumentBean bean) {
                if (null != callback) callback.onBeanResult(bean);
                showError(context, showError, "201", msg);
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean bean) {
                if (null != callback) callback.onBeanResult(bean);
                showError(context, showError, "202", msg);
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public static void getTopicInfo(Context context, boolean showLoading, boolean showError, String token, String topicId,
                                    final TopicInfoCallback callback) {
        get(context, showLoading, showError, ApiRequestParams3.getTeachTopicDetailParams(token, topicId), GetTeachTopicDetailRetBean.class,
                ret -> { if (null != callback) callback.onTopicInfo(ret == null ? null : ret.data); });
    }

    public static void loadTopicInfo(Context context, boolean showLoading, boolean showError, String token, String topicId,
                                     final TopicInfoCallback callback) {
        get(context, showLoading, showError, ApiRequestParams3.getTeachTopicDetailParams(token, topicId), GetTeachTopicDetailRetBean.class,
                ret -> { if (null != callback) callback.onTopicInfoLoaded(ret == null ? null : ret.data); });
    }

    /** Creates the topic, or updates it when topicId is given. */
    public static void saveTopic(Context context, boolean showLoading, String token, String name, String description, String faceMd,
                                 String hostUids, String partakeUids, String authId, String startTime, String endTime,
                                 String topicId, ResultCallback callback) {
        action(context, showLoading, true, ApiRequestParams3.createOrUpdateTeachTopicParams(token, name, description, faceMd,
                hostUids, partakeUids, authId, startTime, endTime, topicId), callback);
    }

    public static void loadAuthList(Context context, boolean showLoading, boolean showError, String token,
                                    final AuthListCallback callback) {
        get(context, showLoading, showError, ApiRequestParams3.getAuthListParams(token), GetAuthListRetBean.class,
                ret -> { if (null != callback) callback.onAuthListLoaded(ret == null ? null : ret.data); });
    }

    public static void getElementList(Context context, boolean showLoading, boolean showError, String token, String topicId,
                                      final TopicListCallback callback) {
        get(context, showLoading, showError, ApiRequestParams3.getTopicElementListParams(token, topicId), GetTopicElementListRetBean.class,
                ret -> { if (null != callback) callback.onTopicList(ret == null ? null : ret.data); });
    }

    public static void getElement(Context context, boolean showLoading, boolean showError, String token, String elementId,
                                  final TopicElementCallback callback) {
        get(context, showLoading, showError, ApiRequestParams3.getElementDetailParams(token, elementId), GetElementDetailRetBean.class,
                ret -> { if (null != callback) callback.onTopicElement(ret == null ? null : ret.data); });
    }

    public static void getTopicElement(Context context, boolean showLoading, boolean showError, String token, String elementId,
                                       final TopicElementCallback callback) {
        get(context, showLoading, showError, ApiRequestParams3.getElementDetailParams(token, elementId), GetElementDetailRetBean.class,
                ret -> { if (null != callback) callback.onElement(ret == null ? null : ret.data); });
    }

    public static void createElement(Context context, boolean showLoading, boolean showError, String token, String topicId,
                                     String title, String description, ResultCallback callback) {
        action(context, showLoading, showError, ApiRequestParams3.createTopicElementParams(token, topicId, title, description), callback);
    }

    public static void updateElement(Context context, boolean showLoading, boolean showError, String token, String elementId,
                                     String title, String description, ResultCallback callback) {
        action(context, showLoading, showError, ApiRequestParams3.updateTopicElementParams(token, elementId, title, description), callback);
    }

    public static void deleteElement(Context context, boolean showLoading, boolean showError, String token, String elementId,
                                     ResultCallback callback) {
        action(context, showLoading, showError, ApiRequestParams3.deleteTopicElementParams(token, elementId), callback);
    }

    /** Saves the order of the topic's elements: elementIds in their new order. */
    public static void sortElements(Context context, boolean showLoading, boolean showError, String token, String topicId,
                                    String elementIds, ResultCallback callback) {
        action(context, showLoading, showError, ApiRequestParams3.changeElementSequenceParams(token, topicId, elementIds), callback);
    }

    public static void getElementAchievementList(Context context, boolean showLoading, boolean showError, String token,
                                                 String elementId, String page, String num,
                                                 final AchievementListCallback callback) {
        get(context, showLoading, showError, ApiRequestParams3.getElementAchievementListParams(token, elementId, page, num),
                GetElementAchievementListRetBean.class,
                ret -> { if (null != callback) callback.onListResult(ret == null ? null : ret.data); });
    }

    public static void addElementAchievement(Context context, boolean showLoading, boolean showError, String token, String topicId,
                                             String elementId, String type, String targetId, ResultCallback callback) {
        action(context, showLoading, showError, ApiRequestParams3.addElementAchievementParams(token, topicId, elementId, type, targetId),
                callback);
    }

    /** Adds a resource (type and its id or text) to an element; kept as one of its achievements. */
    public static void addElementResource(Context context, boolean showLoading, boolean showError, String token, String topicId,
                                          String elementId, String type, String content, ResultCallback callback) {
        action(context, showLoading, showError, ApiRequestParams3.addElementAchievementParams(token, topicId, elementId, type, content),
                callback);
    }

    public static void deleteElementAchievement(Context context, boolean showLoading, boolean showError, String token,
                                                String achievementId, ResultCallback callback) {
        action(context, showLoading, showError, ApiRequestParams3.deleteElementAchievementParams(token, achievementId), callback);
    }
}
