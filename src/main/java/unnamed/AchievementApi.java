package unnamed;

import android.content.Context;

import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.act.bean.PublishAchievementDataBean;
import com.ixmeno.act.bean.SubmitExhibitionDataBean;
import com.ixmeno.act.bean.SubmitExhibitionRetBean;

/**
 * Hands in a result for an activity: an achievement of a discussion (publishAchievement) or a
 * work for an exhibition (submitExhibition), with its text and the uploaded resources. The
 * callback gets the server's answer, or null when the request failed.
 */
public class AchievementApi extends SchoolApi {

    public interface PublishAchievementCallback {
        void onData(PublishAchievementDataBean data);
    }

    public interface SubmitExhibitionCallback {
        void onData(SubmitExhibitionDataBean data);
    }

    public static void publishAchievement(Context context, boolean showLoading, String token, String discussId,
                                          String content, String resource, final PublishAchievementCallback callback) {
        ApiRequest<PublishAchievementDataBean> request = new ApiRequest<>(new JsonCallback<PublishAchievementDataBean>() {
            @Override
            public void onSuccess(PublishAchievementDataBean result) {
                if (callback != null) callback.onData(result);
            }

            @Override
            public void onFailure(String message, PublishAchievementDataBean result) {
                if (callback != null) callback.onData(null);
            }

            @Override
            public void onError(String message, PublishAchievementDataBean result) {
                if (callback != null) callback.onData(null);
            }
        }, PublishAchievementDataBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.buildPublishAchievementParams(token, discussId, content, resource),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public static void submitExhibition(Context context, boolean showLoading, String token, String exhibitionId,
                                        String content, String resource, final SubmitExhibitionCallback callback) {
        ApiRequest<SubmitExhibitionRetBean> request = new ApiRequest<>(new JsonCallback<SubmitExhibitionRetBean>() {
            @Override
            public void onSuccess(SubmitExhibitionRetBean result) {
                if (callback != null) callback.onData(result == null ? null : result.data);
            }

            @Override
            public void onFailure(String message, SubmitExhibitionRetBean result) {
                if (callback != null) callback.onData(null);
            }

            @Override
            public void onError(String message, SubmitExhibitionRetBean result) {
                if (callback != null) callback.onData(null);
            }
        }, SubmitExhibitionRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.buildSubmitExhibitionParams(token, exhibitionId, content, resource),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
