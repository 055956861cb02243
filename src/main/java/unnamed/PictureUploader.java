/*
 * Launches a picture-picking activity and handles its result, either passing the picked local
 * paths straight to a listener or, when upload mode is on, sending the files as one multipart
 * request and reporting the server's beans. startPicker stores the launching activity in context,
 * which uploadImages later uses for the request and for error display, so it should run before a
 * result is handled. onActivityResult filters by request code and cancellation, gathers paths from
 * the result extras, then branches on multiSelect. Every path through uploadImages ends in
 * onUploaded: the server's list on success, and an empty list on error, on failure or when a file
 * cannot be opened.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.ixmeno.attach.activity.TakePictureActivity;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片选器及上传器
 * 使用方式：
 *
 *         if (mUploader == null) {
 *              mUploader = new PictureUploader();
 *          }
 *       mUploader.onActivityResult(requestCode, resultCode, data, new PictureUploader.PickResultListener() {
 *             @Override
 *             public void onSingleSelected(String localFileUrl) {
 *
 *             }
 *
 *             @Override
 *             public void onMultipleSelected(String[] localFileUrls) {
 *
 *             }
 *
 *             @Override
 *             public void onUploaded(List<UploadResouceBean> resouceBeans) {
 *
 *             }
 *         });
 */
public class PictureUploader {
    public static final String TAG = LogUtil.buildTag(PictureUploader.class);

    /**
     * startPicker launches with this code and onActivityResult ignores any result carrying a
     * different one.
     */
    public final int requestCode = 2000;
    /**
     * When true, onActivityResult uploads the picked files instead of reporting their paths; it is
     * set only through enableMultiSelect.
     */
    public Boolean multiSelect = false;
    /**
     * Set by startPicker; uploadImages needs it for both the request and the failure dialog.
     */
    public Context context;

    public void onActivityResult(int requestCode, int resultCode, Intent data, PickResultListener pickResultListener) {
        // Cancelled picks and foreign request codes return silently; any other result code is
        // processed.
        if (requestCode != this.requestCode || resultCode == Activity.RESULT_CANCELED) return;

        // A single pick may arrive either as picture_path or as a one-element picture_paths array,
        // and the array entry wins when picture_num is 1.
        String path = data.getStringExtra("picture_path");
        String paths[] = data.getStringArrayExtra("picture_paths");
        // A missing count defaults to 0, which every branch below treats like a multiple pick.
        final int pictureNum = data.getIntExtra("picture_num", 0);
        if (pictureNum == 1 && paths != null && paths.length == 1) {
            path = paths[0];
        }

        if (!multiSelect) {
            // Only a count of exactly 1 takes the single path; 0 or more than 1 hands over the
            // paths array, which may be null if the extra was absent.
            if (pictureNum == 1) {
                pickResultListener.onSingleSelected(path);
            } else {
                pickResultListener.onMultipleSelected(paths);
            }
            return;
        }

        String toUploadPaths[] = null;
        // Wraps the single path so uploadImages always receives an array.
        if (pictureNum == 1) {
            toUploadPaths = new String[]{path};
        } else {
            toUploadPaths = paths;
        }
        uploadImages(UserSession.getInstance().getToken(), "image", toUploadPaths, pickResultListener);
    }

    /**
     * 图片选择
     */
    public void startPicker(Activity activity, int maxCount, ArrayList<ItemModel> imageList) throws Exception {
        this.context = activity;
        Intent in = new Intent(activity, TakePictureActivity.class);
        in.putExtra("maxPickSize", maxCount);
        in.putExtra("modelsList", imageList);
        activity.startActivityForResult(in, requestCode);
    }

    /**
     * 图片上传,即使失败也会用一个空List通知回调
     */
    public final void uploadImages(String token, String type, String[] pathList, final PickResultListener listener) {
        // Each callback outcome ends with one onUploaded call, so the caller can rely on hearing
        // back once per request.
        ApiRequest<UploadResouceRetBean> request = new ApiRequest<UploadResouceRetBean>(new JsonCallback<UploadResouceRetBean>() {
            @Override
            public void onSuccess(UploadResouceRetBean uploadResouceRetBean) {
                // The server's list is handed on unchanged.
                List<UploadResouceBean> retList = uploadResouceRetBean.getData();
                listener.onUploaded(retList);
            }

            @Override
            public void onError(String returnCode, UploadResouceRetBean object) {
                // The error code and body are not used; the listener just gets an empty list.
                List<UploadResouceBean> retList = new ArrayList<UploadResouceBean>();
                listener.onUploaded(retList);
            }

            @Override
            public void onFailure(String failCode, UploadResouceRetBean failObject) {
                try {
                    // Wraps failCode under code "202" so ErrorHandler can display it.
                    throw new ServerFailedException("202", failCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }

                // The error is shown first, and the listener still gets an empty list afterwards.
                List<UploadResouceBean> retList = new ArrayList<UploadResouceBean>();
                listener.onUploaded(retList);
            }
        }, UploadResouceRetBean.class);

        // The same map feeds both the multipart params and requestWithParams.
        final Map<String, String> paramsMap = RequestParamBuilder.upload(token, type);
        RequestParams params = new RequestParams(paramsMap);
        File[] files = new File[pathList.length];
        for (int i = 0; i < pathList.length; i++) {
            String path = pathList[i];
            if (path.contains("file://")) {
                path = path.substring(7);
            }

            LogUtil.debug("jdoe", "path = " + path);
            files[i] = new File(path);
            LogUtil.debug("jdoe", "file size = " + files[i].length());
        }
        // All files go under the one key "image[]" as a file array; put(key, File) per file would
        // keep only the last one.
        try {
            params.put("image[]", files, "application/octet-stream", null);
        } catch (FileNotFoundException e) {
            // If any file cannot be opened, the listener gets an empty list and no request is
            // sent.
            e.printStackTrace();
            listener.onUploaded(new ArrayList<UploadResouceBean>());
            return;
        }

        // 180 * 1000 gives a 180000 ms timeout, leaving room for large files.
        request.setTimeout(180 * 1000);
        // Posts to the base URL plus /index.php as a file task that does not read from the cache.
        request.requestWithParams(context, ApiConfig.baseUrl, "/index.php", paramsMap, params, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * One-way switch: nothing here sets multiSelect back to false.
     */
    public void enableMultiSelect() {
        multiSelect = true;
    }

    /**
     * onSingleSelected or onMultipleSelected fires only when multiSelect is false, and onUploaded
     * only after an upload.
     */
    public interface PickResultListener {
        void onSingleSelected(String localFileUrl);
        void onMultipleSelected(String localFileUrl[]);
        void onUploaded(List<UploadResouceBean> uploadedFileUrl);
    }
}
