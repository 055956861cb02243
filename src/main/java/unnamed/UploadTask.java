package unnamed;

import android.content.Context;
import android.content.Intent;

import com.base.library.db.SkyDriveUploadRealm;
import com.base.library.db.domain.SkyDriveUploadInfo;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.google.gson.Gson;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one album photo into a drive folder: the file is posted to the upload url, then a file
 * entry for it is made in the folder (parentId; for the school space orgType 5 with its school).
 * The task is a SkyDriveUploadInfo row keyed by the file's path: upload_status 0 while running,
 * 1 when done and 2 when failed, each change announced with SkyUploadHelper.ACTION_PROGRESS. A
 * photo whose upload is done is marked uploaded in LocalMediaCache.
 */
public class UploadTask {

    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_FAILED = 2;

    private static final OkHttpClient client = new OkHttpClient();

    public Context context;
    public String parentId;
    public long orgType;
    public long schoolId;
    public LocalMedia media;
    public String path;

    public UploadTask(Context context, String parentId, long orgType, long schoolId, LocalMedia media) {
        this.context = context == null ? null : context.getApplicationContext();
        this.parentId = parentId;
        this.orgType = orgType;
        this.schoolId = schoolId;
        this.media = media;
    }

    public void upload(final File file, String url) {
        path = file.getAbsolutePath();
        SkyDriveUploadInfo info = new SkyDriveUploadInfo();
        info.setPath(path);
        info.setName(file.getName());
        info.setType(1);
        info.setResource_type(1);
        info.setFile_count(1);
        info.setFileSize(String.valueOf(file.length()));
        info.setTotal_size(String.valueOf(file.length()));
        info.setCtime((int) (System.currentTimeMillis() / 1000));
        info.setUpload_status(STATUS_RUNNING);
        info.setUpload_progress(0);
        info.setUpload_speed("");
        SkyDriveUploadRealm db = new SkyDriveUploadRealm();
        db.open();
        db.delData(path);
        db.addData(info);
        db.close();
        notifyProgress();

        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request;
        try {
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            updateStatus(STATUS_FAILED, 0);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                updateStatus(STATUS_FAILED, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UploadResouceRetBean ret = null;
                try {
                    ret = new Gson().fromJson(response.body().string(), UploadResouceRetBean.class);
                } catch (Exception e) {
                    LogUtil.error("UploadTask", "bad upload reply " + e);
                }
                if (ret == null || ret.getData() == null || ret.getData().isEmpty()) {
                    updateStatus(STATUS_FAILED, 0);
                    return;
                }
                createFileEntry(ret.getData().get(0));
            }
        });
    }

    /** Makes the drive entry of the uploaded file in the target folder. */
    public void createFileEntry(UploadResouceBean uploaded) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean result) {
                updateStatus(STATUS_DONE, 100);
                if (media != null) {
                    media.setUpload(true);
                    LocalMediaCache.getInstance(context).markMediaUploaded(media);
                }
            }

            @Override
            public void onError(String code, AbstractBaseBean result) {
                updateStatus(STATUS_FAILED, 100);
            }

            @Override
            public void onFailure(String code, AbstractBaseBean result) {
                updateStatus(STATUS_FAILED, 100);
            }
        }, AbstractBaseBean.class);
        request.setLoadingType(LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.createDirectory(UserSession.getInstance().getToken(), uploaded.getName(), parentId, "1",
                        uploaded.getType(), uploaded.getId() + "",
                        orgType == 0 ? null : orgType + "", schoolId == 0 ? null : schoolId + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public void updateStatus(int status, int progress) {
        SkyDriveUploadRealm db = new SkyDriveUploadRealm();
        db.open();
        if (!db.getData(path).isEmpty()) {
            db.updateDataByPath(path, status, progress, "");
        }
        db.close();
        notifyProgress();
    }

    public void notifyProgress() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(SkyUploadHelper.ACTION_PROGRESS);
        intent.putExtra("refreshimmediately", true);
        context.sendBroadcast(intent);
    }
}
