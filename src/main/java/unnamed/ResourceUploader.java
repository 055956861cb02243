/*
 * Uploads local files to the server and maps the replies onto UploadResource objects or listeners.
 * Most upload methods build an ApiRequest whose success callback goes through handleUploadResult
 * to applyUploadResult. That method copies the first returned entry into the resource and then
 * calls the SingleUploadListener, while errors only reach ErrorHandler. uploadLocalFile instead
 * posts through UploadClient, reports progress and outcome to an UploadListener, and keeps its
 * handle in the static client that cancelUpload dispatches to. The remaining methods are thin
 * wrappers, a round trip to the resource list screen under request code 3004, a bean conversion
 * and a placeholder-file helper.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.Header;
import com.ixmeno.attach.activity.AttachUploadResourceListActivity;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.ResourceJsonBean;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.ixmeno.attach.bean.UploadResource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that upload files to ApiConfig.baseUrl and hand the server's answer back to a
 * listener or to ErrorHandler.
 */
public class ResourceUploader {
    public static final String TAG = LogUtil.buildTag(ResourceUploader.class);

    /**
     * Read in minutes and turned into milliseconds at each call; 30 gives 30 * 60 * 1000 =
     * 1,800,000 ms. Changing it affects every upload started afterwards.
     */
    public static int timeoutMinutes = 30;

    /**
     * Only uploadLocalFile assigns this, so it holds the handle of the most recent local upload,
     * and each new one replaces it.
     */
    public static WeakCallbackHolder client;

    /**
     * dispatch(true) runs on a new thread rather than the caller's. If no local upload has been
     * started, client is null and nothing happens; exceptions are only printed.
     */
    public static void cancelUpload(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getClient() != null) {
                        getClient().dispatch(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static WeakCallbackHolder getClient() {
        return client;
    }

    /**
     * Sends the file under form field "file". A parsed success fills the resource and notifies the
     * listener. Error and failure are only shown through ErrorHandler, and the listener is not
     * called.
     */
    public static void uploadFile(final Context context, String fname, String fpath, final UploadResource resource, final SingleUploadListener listener) {
        // The request is built before the file is checked, so a missing file means it is created
        // but never sent.
        final ApiRequest request = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {
            @Override
            public void onSuccess(UploadResouceRetBean obj) {
                handleUploadResult(obj, resource, listener);
            }

            @Override
            public void onError(String msg, UploadResouceRetBean obj) {
                // Throwing and catching at once only wraps msg in a ServerFailedException with
                // code "201" for ErrorHandler. The exception never leaves this callback.
                try {
                    throw new ServerFailedException("201", msg);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(context, ex);
                }
            }

            @Override
            public void onFailure(String msg, UploadResouceRetBean obj) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(context, ex);
                }
            }
        }, UploadResouceRetBean.class);
        // The same params map seeds the multipart body and is also passed again to
        // requestWithParams.
        Map<String, String> params = ApiRequestParams2.uploadBySuffixName(fname);
        RequestParams requestParams = new RequestParams(params);
        if (fpath.contains("file://")) {
            fpath = fpath.replace("file://", "");
        }
        File file = new File(fpath);
        try {
            // If the file is missing, the error is shown through ErrorHandler and nothing is sent.
            requestParams.put("file", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ErrorHandler.showException(context, e);
            return;
        }
        // The timeout must be set before requestWithParams sends the request.
        request.setTimeout(ResourceUploader.timeoutMinutes * 60 * 1000);
        request.requestWithParams(context, ApiConfig.baseUrl, "/index.php", params, requestParams, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Same flow as uploadFile, except hasLoading chooses whether ApiRequest shows its loading
     * indicator.
     */
    public static void uploadFileWithLoading(final Context context, String fname, String fpath, final UploadResource resource, boolean hasLoading, final SingleUploadListener listener) {
        final ApiRequest request = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {
            @Override
            public void onSuccess(UploadResouceRetBean obj) {
                handleUploadResult(obj, resource, listener);
            }

            @Override
            public void onError(String msg, UploadResouceRetBean obj) {
                try {
                    throw new ServerFailedException("201", msg);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(context, ex);
                }
            }

            @Override
            public void onFailure(String msg, UploadResouceRetBean obj) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(context, ex);
                }
            }
        }, UploadResouceRetBean.class);
        Map<String, String> params = ApiRequestParams2.uploadBySuffixName(fname);
        RequestParams requestParams = new RequestParams(params);
        if (fpath.contains("file://")) {
            fpath = fpath.replace("file://", "");
        }
        File file = new File(fpath);
        try {
            requestParams.put("file", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ErrorHandler.showException(context, e);
            return;
        }
        request.setTimeout(ResourceUploader.timeoutMinutes * 60 * 1000);
        // true gives LoadingType.SHOW and false gives UNSHOW; the type is set before the request
        // is sent.
        if (hasLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        request.requestWithParams(context, ApiConfig.baseUrl, "/index.php", params, requestParams, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Uploads the file and, only on a parsed success, records it with SchoolApi3.createDirectory
     * using the returned name, type and id. uid is passed both as the upload file name and as the
     * createDirectory user. On an error reply the callback is never reached. An empty data list
     * still calls onUploaded, so createDirectory then gets whatever upload fields the new resource
     * holds.
     */
    public static void uploadAndRecord(final Context context, boolean hasLoading, final String uid, String filePath, final SchoolApi3.CreateDirectoryCallback callback) {
        UploadResource uploadResource = new UploadResource();
        uploadResource.setUrl(filePath);
        uploadResourceWithLoading(context, uid, uploadResource, hasLoading, new SingleUploadListener() {
            @Override
            public void onUploaded(UploadResource resource) {
                SchoolApi3.createDirectory(context, false, uid,
                        resource.getUploadName(), null, "1", resource.getUploadType(), resource.getUploadId(), null, null,
                        callback);
            }
        });
    }

    /**
     * Returns false when either string is empty or the file cannot be attached. true only means
     * the request was posted; the outcome arrives through the listener.
     */
    public static boolean uploadLocalFile(final Context context, String fname, String uploadFile, String uploadPath, final UploadListener listener) {
        if (TextUtils.isEmpty(uploadFile) || TextUtils.isEmpty(uploadPath)) {
            return false;
        }
        Map<String, String> params = RequestParamBuilder.upload(fname, uploadFile);
        RequestParams requestParams = new RequestParams(params);
        File file = null;
        // Only "image", "audio" and "video" build a File; any other type leaves file null when it
        // is attached.
        switch (uploadFile) {
            case "image":
            case "audio":
            case "video":
                file = new File(uploadPath.replaceAll("file://", ""));
                break;
        }
        try {
            // The multipart field is named after the type itself; for example, an image goes under
            // "image".
            requestParams.put("" + uploadFile + "", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        UploadClient upResclient = new UploadClient();
        upResclient.setTimeout(ResourceUploader.timeoutMinutes * 60 * 1000);
        // Kept in the static client so cancelUpload can dispatch to this upload. The user id comes
        // from UserSession at call time.
        client = upResclient.post(ApiConfig.baseUrl + "/interface/Resource/upload?" + "user_id=" + UserSession.getInstance().getUid(),
                requestParams, new UploadResponseHandler() {
                    @Override
                    public void onRetry(int retryNo) {
                        super.onRetry(retryNo);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        super.onProgress(current, total);
                        // Progress is reported only for consistent values with a total above 32
                        // bytes. For example, current 512 and total 2048 give (512.0 / 2048) * 100
                        // = 25.
                        if (current >= 0 && total > 32 && current <= total) {
                            int precent = (int) ((1.0 * current / total) * 100);
                            if (precent >= 0 && precent <= 100) {
                                if (listener != null) {
                                    listener.onProgress(FileUtil.formatSize(current), FileUtil.formatSize(total), precent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // A null parse result, a null or empty data list, or a decoding
                            // problem all throw here and end in listener.onFailure.
                            String respStr = new String(responseBody, "utf-8");
                            JsonParser parser = new JsonParser();
                            UploadResouceRetBean obj = parser.fromJson(respStr, UploadResouceRetBean.class);
                            List<UploadResouceBean> beans = obj.getData();
                            UploadResouceBean bean = beans.get(0);
                            if (listener != null) {
                                // Only the first entry of the reply reaches the listener.
                                listener.onSuccess6(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailure();
                            }
                        } catch (Error e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                        // Transport or HTTP failures give the listener no details; statusCode and
                        // error are not passed on.
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                }
        );
        return true;
    }

    // 上传,固定文件类型
    public static void uploadByType(final Context context, String fname, String fileType, final UploadResource resource, final SingleUploadListener listener) {
        // Unlike uploadFile, this sends the type as the multipart field name, builds params with
        // RequestParamBuilder, and marks the resource with error 1 before an error or failure is
        // shown.
        final ApiRequest request = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {
            @Override
            public void onSuccess(UploadResouceRetBean obj) {
                handleUploadResult(obj, resource, listener);
            }

            @Override
            public void onError(String msg, UploadResouceRetBean obj) {
                try {
                    // The resource is flagged before the exception is built, so callers holding
                    // the same object can see it failed even though the listener is never called.
                    resource.setError(1);
                    throw new ServerFailedException("201", msg);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(context, ex);
                }
            }

            @Override
            public void onFailure(String msg, UploadResouceRetBean obj) {
                try {
                    resource.setError(1);
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(context, ex);
                }
            }
        }, UploadResouceRetBean.class);
        Map<String, String> params = RequestParamBuilder.upload(fname, fileType);
        RequestParams requestParams = new RequestParams(params);
        LogUtil.debug(TAG, "resource.getUrl() = " + resource.getUrl());
        File file = null;
        switch (fileType) {
            case "image":
                file = new File(resource.getUrl().replaceAll("file://", ""));
                break;
            case "video":
            case "audio":
                file = new File(resource.getUrl().replaceAll("file://", ""));
                break;
        }
        try {
            requestParams.put("" + fileType + "", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ErrorHandler.showException(context, e);
            return;
        }
        request.setTimeout(ResourceUploader.timeoutMinutes * 60 * 1000);
        request.requestWithParams(context, ApiConfig.baseUrl, "/index.php", params, requestParams, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    // 上传,固定文件类型
    public static void uploadByTypeWithLoading(final Context context, String fname, String fileType, final UploadResource resource, boolean hasLoading, final SingleUploadListener listener) {
        // Same as uploadByType, plus the loading indicator choice from hasLoading.
        final ApiRequest request = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {
            @Override
            public void onSuccess(UploadResouceRetBean obj) {
                handleUploadResult(obj, resource, listener);
            }

            @Override
            public void onError(String msg, UploadResouceRetBean obj) {
                try {
                    resource.setError(1);
                    throw new ServerFailedException("201", msg);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(context, ex);
                }
            }

            @Override
            public void onFailure(String msg, UploadResouceRetBean obj) {
                try {
                    resource.setError(1);
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(context, ex);
                }
            }
        }, UploadResouceRetBean.class);
        Map<String, String> params = RequestParamBuilder.upload(fname, fileType);
        RequestParams requestParams = new RequestParams(params);
        File file = null;
        switch (fileType) {
            case "image":
                file = new File(resource.getUrl().replaceAll("file://", ""));
                break;
            case "video":
            case "audio":
                file = new File(resource.getUrl().replaceAll("file://", ""));
                break;
        }
        try {
            requestParams.put("" + fileType + "", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ErrorHandler.showException(context, e);
            return;
        }
        request.setTimeout(ResourceUploader.timeoutMinutes * 60 * 1000);
        if (hasLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        request.requestWithParams(context, ApiConfig.baseUrl, "/index.php", params, requestParams, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    // 创建临时空文件
    public String createEmptyTxt(Context context) {
        // The file name is appended to the directory string with no separator added, so the
        // returned path is that string plus "empty.txt".
        String filePath = StoragePathHelper.getDirectory("doc");
        String name = filePath + "empty.txt";

        File f = new File(name);

        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // When the file exists, the asset "empty.txt" is copied over it, so each call rewrites its
        // contents. The streams close through try-with-resources.
        if (f.exists()) {
            try {
                AssetManager am = context.getAssets();
                try (InputStream is = am.open("empty.txt");
                     FileOutputStream os = new FileOutputStream(f)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    os.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The path is returned even if creating or copying failed; those exceptions are only
        // printed.
        return name;
    }

    /**
     * Entry point for every ApiRequest success callback here; it only forwards to
     * applyUploadResult.
     */
    public static void handleUploadResult(UploadResouceRetBean respObj, UploadResource resource, SingleUploadListener listener) {
        applyUploadResult(respObj, resource, listener);
    }

    /**
     * Only the first entry of data is used. With null or empty data, isUpload becomes 0 and error
     * 0, and the other upload fields are left as they were.
     */
    public static void applyUploadResult(UploadResouceRetBean respObj, UploadResource resource, SingleUploadListener listener) {
        if (respObj.getData() != null && !respObj.getData().isEmpty()) {
            UploadResouceBean bean = respObj.getData().get(0);
            resource.setUploadMd(bean.getMd());
            resource.setUploadUrl(bean.getUrl());
            resource.setIsUpload(1);
            // The numeric id is stored as its string form.
            resource.setUploadId(String.valueOf(bean.getId()));
            resource.setUploadType(bean.getType());
            resource.setUploadSize(bean.getFormat_size());
            resource.setUploadName(bean.getName());
        } else {
            resource.setIsUpload(0);
            resource.setError(0);
        }

        // The listener is called on both branches, so it must check isUpload to tell a filled
        // resource from an empty reply.
        if (listener != null) {
            listener.onUploaded(resource);
        }
    }

    public static void openResourceList(final Activity activity, ArrayList<ResourceInfoBean> listBeans) {
        Intent intent = new Intent(activity, AttachUploadResourceListActivity.class);
        intent.putParcelableArrayListExtra("resource_list", listBeans);
        // Request code 3004 is the value onResourceListResult checks.
        activity.startActivityForResult(intent, 3004);
    }

    public static void onResourceListResult(int requestCode, int resultCode, Intent resultData, ResourceListListener listener) {
        // The listener is called only when the result is OK, the code is 3004 and data is present.
        // The list it gets can still be null if the extra is absent.
        if (resultCode == Activity.RESULT_OK && requestCode == 3004 && resultData != null) {
            if (listener != null) {
                ArrayList<ResourceInfoBean> listBeans = resultData.getParcelableArrayListExtra("resource_list");
                listener.onResult(listBeans);
            }
        }
    }

    public static void uploadResource(Context context, String fileName, UploadResource resource, SingleUploadListener listener) {
        uploadFile(context, fileName, resource.getUrl(), resource, listener);
    }

    public static void uploadResourceWithLoading(Context context, String fileName, UploadResource resource, boolean hasLoading, SingleUploadListener listener) {
        uploadFileWithLoading(context, fileName, resource.getUrl(), resource, hasLoading, listener);
    }

    /**
     * fileType must be "image", "video" or "audio" for a file to be attached (see uploadByType).
     */
    public static void uploadFileOfType(Context context, String fileName, String fileType, UploadResource resource, SingleUploadListener listener) {
        uploadByType(context, fileName, fileType, resource, listener);
    }

    public static void uploadFileOfTypeWithLoading(Context context, String fileName, String fileType, UploadResource resource, boolean hasLoading, SingleUploadListener listener) {
        uploadByTypeWithLoading(context, fileName, fileType, resource, hasLoading, listener);
    }

    /**
     * Each value is written under both field names, for example resource_id and id, so either form
     * of the JSON can be read; a null bean gives null.
     */
    public static ResourceJsonBean toJsonBean(ResourceInfoBean bean) {
        if (bean == null) {
            return null;
        }
        ResourceJsonBean json = new ResourceJsonBean();
        json.resource_type = bean.getType();
        json.type = bean.getType();
        json.resource_id = bean.getId();
        json.id = bean.getId();
        json.resource_md = bean.getMd();
        json.md = bean.getMd();
        return json;
    }

    /**
     * Used only by uploadLocalFile. precent is 0 to 100, the sizes come formatted by
     * FileUtil.formatSize, and onSuccess6 receives the first returned entry.
     */
    public interface UploadListener {
        void onProgress(String progress, String total, int precent);

        void onFailure();

        void onSuccess6(UploadResouceBean data);
    }

    /**
     * Called by applyUploadResult whether or not the reply contained data.
     */
    public interface SingleUploadListener {
        void onUploaded(UploadResource resource);
    }

    /**
     * Receives the list from the resource list screen, which may be null.
     */
    public interface ResourceListListener {
        void onResult(ArrayList<ResourceInfoBean> listBeans);
    }
}
