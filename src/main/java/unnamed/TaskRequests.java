/*
 * Sends homework requests: addTask posts the task fields, and uploadFile posts one local file for
 * an ItemModel as a file request. Both build an ApiRequest whose JSON callback forwards only
 * successes to an optional callback; server errors other than NO_DATA are shown through
 * ErrorHandler with code 201, and transport failures with code 202. uploadFile sets the item's
 * isError to 0 on each local failure and on a server error.
 */
package unnamed;

import android.content.Context;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.prilemex.task.bean.CallbackBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

/**
 * 作业网络请求
 */

public class TaskRequests {
    public static final String logTag = LogUtil.buildTag(TaskRequests.class);

    /**
     * Receives the parsed CallbackBean after a successful addTask.
     */
    public interface TaskCallback {
        void onResult(CallbackBean callbackBean);
    }

    /**
     * Receives the server reply together with the item that was uploaded, so one callback can
     * serve several items.
     */
    public interface UploadCallback {
        void onUploaded(UploadResouceRetBean uploadResouceRetBean, ItemModel item);
    }

    //新增作业
    public static void addTask(final Context context, String taskType, String deadline,
                               String relationCourse, String lessonType, String obj_id, String name,
                               String course_id, String catelog_id, String allow_web,
                               String allow_phone, String kind_of_postil, String corrected,
                               String description, String attachments_ngb, String attachments_yn,
                               String user_ids, String topic_ids, String sns_use_xd,
                               String catelog_id_arr, final TaskCallback callback) {
        // Only success reaches the optional callback. Server errors and transport failures are
        // shown through ErrorHandler, so the callback never hears of a failure.
        ApiRequest<CallbackBean> callTask = new ApiRequest<>(new JsonCallback<CallbackBean>() {
            @Override
            public void onSuccess(CallbackBean result) {
                if (callback != null) callback.onResult(result);
            }

            @Override
            public void onError(String errorMessage, CallbackBean errorData) {
                try {
                    // A null message or NO_DATA produces no error display at all.
                    if (errorMessage != null && !errorMessage.equals(ApiConstants.NO_DATA))
                        throw new ServerFailedException("201", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String errorMessage, CallbackBean errorData) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, CallbackBean.class);
        // Nineteen String values are passed by position, so their order must match
        // RequestParamBuilder.addTask exactly.
        Map<String, String> params = RequestParamBuilder.addTask(taskType, deadline, relationCourse,
                lessonType, obj_id, name, course_id, catelog_id, allow_web,
                allow_phone, kind_of_postil, corrected, description, attachments_ngb,
                attachments_yn, user_ids, topic_ids, sns_use_xd, catelog_id_arr);

        // Sent as POST; no loading type is set here, so the ApiRequest default applies.
        callTask.request(context, ApiConfig.baseUrl,
                "/index.php", params,
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //文件上传
    public static void uploadFile(final Context context, final String filed, String resource_type,
                                  final ItemModel item, final UploadCallback callback) {
        ApiRequest<UploadResouceRetBean> request = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {
            @Override
            public void onSuccess(UploadResouceRetBean result) {
                if (callback != null) callback.onUploaded(result, item);
            }

            @Override
            public void onError(String errorMessage, UploadResouceRetBean errorData) {
                try {
                    // A server error marks the item before the message is checked, whereas
                    // onFailure leaves isError untouched.
                    item.isError = 0;
                    if (errorMessage != null && !errorMessage.equals(ApiConstants.NO_DATA))
                        throw new ServerFailedException("201", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String errorMessage, UploadResouceRetBean errorData) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, UploadResouceRetBean.class);

        Map<String, String> params = RequestParamBuilder.upload(filed, resource_type);
        // The same parameter map goes both into RequestParams, which will also carry the file, and
        // into the request call.
        RequestParams requestParams = new RequestParams(params);

        File file = null;
        // resource_type must not be null, since switching on a null String throws
        // NullPointerException. An image is read from the image loader's disk cache keyed by
        // item.mPath, while audio and video are read directly from item.mPath.
        switch (resource_type) {
            case "image":
                file = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(item.mPath);
                break;
            case "audio":
            case "video":
                file = new File(item.mPath);
                break;
            default:
                break;
        }

        // An unknown type or a null from the disk cache leaves file null; the item is marked, no
        // request is sent and the callback is not called.
        if (file == null) {
            item.isError = 0;
            return;
        }
        // Logs the file's size in bytes; File.length returns 0 for a missing file, so this does
        // not prove the file exists.
        LogUtil.info(logTag, "file:" + file.length());

        try {
            // The file is posted under the form field named by filed, as application/octet-stream.
            // A FileNotFoundException is printed, the item is marked as failed, and no request goes out.
            requestParams.put(filed, file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            item.isError = 0;
            return;
        }

        // 180 * 1000 gives 180000, the timeout passed for this upload.
        request.setTimeout(180 * 1000);
        request.requestWithParams(context, ApiConfig.baseUrl, "/index.php", params,
                requestParams, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }
}
