package unnamed;

import android.content.Context;

import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;

import java.util.Map;

/**
 * Reports what a student does with a resource of a task link (reportTaskLinkAction). The type
 * tells the action ("2" start, "3" finish, "1" seek, "8" study time); the start timestamp of the
 * study names the session, so the server can join the reports of one study. Reports are sent
 * without a loading indicator and their answer is not shown.
 */
public class StudyLogger {

    public static void logStudy(Context context, String token, String taskId, String linkId, String resourceId,
                                String type, String sessionId) {
        send(context, TaskRequestParams.reportTaskLinkActionParams(token, taskId, linkId, resourceId, type, sessionId));
    }

    public static void log(Context context, String token, String taskId, String linkId, String resourceId,
                           String type, String sessionId) {
        logStudy(context, token, taskId, linkId, resourceId, type, sessionId);
    }

    public static void report(Context context, String token, String taskId, String linkId, String resourceId,
                              String type, String sessionId) {
        logStudy(context, token, taskId, linkId, resourceId, type, sessionId);
    }

    public static void record(Context context, String token, String taskId, String linkId, String resourceId,
                              String type, String sessionId) {
        logStudy(context, token, taskId, linkId, resourceId, type, sessionId);
    }

    public static void reportStart(Context context, String token, String taskId, String linkId, String resourceId,
                                   String type, String sessionId) {
        logStudy(context, token, taskId, linkId, resourceId, type, sessionId);
    }

    /**
     * Like logStudy, with the start and end of the played span and the current position.
     */
    public static void reportProgress(Context context, String token, String taskId, String linkId, String resourceId,
                                      String type, String sessionId, String startTime, String endTime, String curPosition) {
        send(context, TaskRequestParams.reportTaskLinkActionWithTimeParams(token, taskId, linkId, resourceId, type,
                sessionId, startTime, endTime, curPosition));
    }

    private static void send(Context context, Map<String, String> params) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean json) {
            }

            @Override
            public void onFailure(String resultReason, AbstractBaseBean resultCode) {
            }

            @Override
            public void onError(String msg, AbstractBaseBean json) {
            }
        }, AbstractBaseBean.class);
        request.setLoadingType(LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
