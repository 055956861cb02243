package unnamed;

import android.content.Context;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.R;
import com.prilemex.teach.bean.EmptyResultBean;

/**
 * Task resources by type (resource_type: 0 rich text, 2 video, 3 audio, 6 exercises, 8 discussion,
 * 9 vote, 10 works, 11 folder, 12 link, 18 file): their names, icons and posters, whether they
 * are published, and the share and delete requests of a task.
 */
public class ResourceTypeUtils {

    public interface OnSuccessListener {
        void onSuccess();
    }

    public interface DeleteCallback {
        void onSuccess();
    }

    /**
     * A publish status of "1" means published.
     */
    public static boolean isPublished(String publishStatus) {
        return "1".equals(publishStatus);
    }

    public static String getTypeName(int type) {
        switch (type) {
            case 0:
                return "图文";
            case 2:
                return "视频";
            case 3:
                return "音频";
            case 6:
                return "习题";
            case 8:
                return "讨论";
            case 9:
                return "投票";
            case 10:
                return "作品";
            case 11:
                return "文件夹";
            case 12:
                return "链接";
            case 18:
                return "文件";
            default:
                return "资源";
        }
    }

    public static int getTypeIconRes(int type) {
        switch (type) {
            case 2:
                return R.drawable.teach_course_res_icon_video;
            case 3:
                return R.drawable.teach_course_res_icon_audio;
            case 6:
                return R.drawable.teach_course_res_icon_exam;
            case 8:
                return R.drawable.teach_course_res_icon_discuss;
            case 9:
                return R.drawable.teach_course_res_icon_vote;
            case 10:
                return R.drawable.teach_course_res_icon_show;
            case 12:
                return R.drawable.teach_course_res_icon_link;
            case 11:
            case 18:
                return R.drawable.teach_course_res_icon_doc;
            case 0:
            default:
                return R.drawable.teach_course_res_icon_image;
        }
    }

    /**
     * The poster of a resource row; the same for every list mode.
     */
    public static int getPosterRes(int type, int mode) {
        switch (type) {
            case 2:
                return R.drawable.task_weike_res_icon_video;
            case 3:
                return R.drawable.task_weike_res_icon_audio;
            case 6:
                return R.drawable.task_weike_res_icon_exam;
            case 11:
            case 18:
                return R.drawable.task_weike_res_icon_doc;
            default:
                return R.drawable.task_weike_res_icon_txt;
        }
    }

    /**
     * Shares the task with the users (ids joined by ","); reshare 1 lets them share it on.
     */
    public static void updateTaskShare(Context context, String taskId, String userIds, int reshare, final OnSuccessListener listener) {
        send(context, CourseApiParams.shareTask(UserSession.getInstance().getToken(), taskId, userIds, reshare), listener);
    }

    public static void cancelTaskShare(Context context, String taskId, final OnSuccessListener listener) {
        send(context, CourseApiParams.cancelShareTask(UserSession.getInstance().getToken(), taskId), listener);
    }

    /**
     * Deletes a shared task; a task id that is not a number throws.
     */
    public static void deleteTask(Context context, String taskId, final DeleteCallback callback) {
        send(context, CourseApiParams.delSharedCourseTask(UserSession.getInstance().getToken(), Integer.parseInt(taskId)),
                callback == null ? null : new OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }
                });
    }

    private static void send(final Context context, java.util.Map<String, String> params, final OnSuccessListener listener) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String error, EmptyResultBean data) {
                try {
                    if (error != null && !error.equals(ApiConstants.IGNORED_ERROR))
                        throw new ServerFailedException("201", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String message, EmptyResultBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean data) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }, EmptyResultBean.class);
        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
