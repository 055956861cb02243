package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.db.SkyDriveInfoRealm;
import com.base.library.db.domain.SkyDriveInfo;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryListRetBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网盘下载任务: each task is a SkyDriveInfo row (download_task_flag 1) in SkyDriveInfoRealm,
 * keyed by its download_id. download_status is 2 while running, 1 when done and 3 when failed;
 * every change is announced with the ACTION_PROGRESS broadcast that the transfer list listens to.
 */
public class SkyDownloadHelper {

    public static final String ACTION_PROGRESS = "com.ixmeno.attach.sky_download.progress";

    public static final int STATUS_DONE = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_FAILED = 3;

    private static final OkHttpClient client = new OkHttpClient();
    private static long lastTaskId = 0;

    public Context context;
    public String downloadDir;

    public SkyDownloadHelper(Context context) {
        this.context = context;
        this.downloadDir = FileDownloader2.getDownloadPath();
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    /** The item's file name: its name, with its suffix when the name lacks it. */
    public static String fileNameOf(String name, DirectoryBean bean) {
        String suffix = bean.getSuffix();
        if (TextUtils.isEmpty(suffix) || name.endsWith("." + suffix)) {
            return name;
        }
        return name + "." + suffix;
    }

    /** A file name for the item that no file in the download folder has yet: "a.txt", "a(1).txt", ... */
    public String getUniqueFileName(String name, DirectoryBean bean) {
        String fileName = fileNameOf(name, bean);
        int dot = fileName.lastIndexOf('.');
        String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        String ext = dot > 0 ? fileName.substring(dot) : "";
        String candidate = fileName;
        for (int i = 1; new File(downloadDir, candidate).exists(); i++) {
            candidate = base + "(" + i + ")" + ext;
        }
        return candidate;
    }

    /** Where a file called {@code name} is saved. */
    public String getTargetPath(DirectoryBean bean, String name) {
        return new File(downloadDir, name).getAbsolutePath();
    }

    /**
     * Records a running download task of the item, saved as {@code name} (a name or a full path), in place of an
     * earlier task of the same item (the record's key is the item's id); returns its download id.
     */
    public long insertTask(DirectoryBean bean, String name) {
        long taskId = nextTaskId();
        SkyDriveInfo info = new SkyDriveInfo();
        info.setId(bean.getId());
        info.setName(fileNameOf(bean.getName(), bean));
        info.setType(bean.getType());
        info.setParent_id(bean.getParent_id());
        info.setResource_type(bean.getResource_type());
        info.setResource_id(bean.getResource_id());
        info.setUser_id(bean.getUser_id());
        info.setCtime(bean.getCtime());
        info.setMtime(bean.getMtime());
        info.setStatus(bean.getStatus());
        info.setFileSize(bean.getSize());
        info.setDownload_task_flag(1);
        info.setDownload_status(STATUS_RUNNING);
        info.setDownload_progress(0);
        info.setDownload_speed("");
        info.setDownload_id(taskId);
        info.setDownload_path(new File(name).isAbsolute() ? name : getTargetPath(bean, name));
        SkyDriveInfoRealm db = new SkyDriveInfoRealm();
        db.open();
        db.delData(bean.getId());
        db.addData(info);
        db.close();
        notifyProgress(true);
        return taskId;
    }

    /** A download id that no task has had. */
    public static synchronized long nextTaskId() {
        lastTaskId = Math.max(System.currentTimeMillis(), lastTaskId + 1);
        return lastTaskId;
    }

    /** Downloads the item's file to the path recorded for task {@code taskId}, updating the task as it goes. */
    public void startDownload(DirectoryBean bean, final long taskId) {
        final SkyDriveInfo task = findTask(taskId);
        String url = bean.getDownload_url();
        if (task == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            updateTask(taskId, STATUS_FAILED, 0, "");
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            updateTask(taskId, STATUS_FAILED, 0, "");
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error("SkyDownloadHelper", "download failed " + e);
                updateTask(taskId, STATUS_FAILED, 0, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    updateTask(taskId, STATUS_FAILED, 0, "");
                    return;
                }
                File file = new File(task.getDownload_path());
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long total = response.body().contentLength();
                long done = 0;
                long start = System.currentTimeMillis();
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        done += len;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            long ms = Math.max(1, System.currentTimeMillis() - start);
                            updateTask(taskId, STATUS_RUNNING, progress, (done * 1000 / ms / 1024) + "KB/s");
                        }
                    }
                } catch (IOException e) {
                    updateTask(taskId, STATUS_FAILED, lastProgress < 0 ? 0 : lastProgress, "");
                    return;
                }
                updateTask(taskId, STATUS_DONE, 100, "");
            }
        });
    }

    /** Queues a download of one file, saved at {@code path}. */
    public void addFileTask(DirectoryBean bean, String path) {
        startDownload(bean, insertTask(bean, path));
    }

    /** Queues a whole folder: its files are saved under a local folder of the same name, its sub folders likewise. */
    public void addFolderTask(final DirectoryBean folder) {
        final File localDir = new File(downloadDir, folder.getName());
        localDir.mkdirs();
        ApiRequest<GetDirectoryListRetBean> request = new ApiRequest<>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                for (DirectoryBean child : result.getData()) {
                    SkyDownloadHelper helper = new SkyDownloadHelper(context);
                    helper.setDownloadDir(localDir.getAbsolutePath());
                    if (child.getType() == 0) {
                        helper.addFolderTask(child);
                    } else {
                        helper.addFileTask(child, helper.getTargetPath(child, helper.getUniqueFileName(child.getName(), child)));
                    }
                }
            }

            @Override
            public void onFailure(String code, GetDirectoryListRetBean result) {
                ToastUtil.showToast(context, "文件夹下载失败");
            }

            @Override
            public void onError(String code, GetDirectoryListRetBean result) {
                ToastUtil.showToast(context, "文件夹下载失败");
            }
        }, GetDirectoryListRetBean.class);
        request.setLoadingType(LoadingType.UNSHOW);
        if (folder.getOrg_type() == 5) { // the school's file cabinet, listed as DirectoryBrowserFragment lists it
            request.request(context, ApiConfig.baseUrl, "/index.php",
                    ApiRequestParams2.getDirectoryListWithOrg(UserSession.getInstance().getToken(), folder.getId() + "",
                            "0", null, "0,1,2,3,4,5", "", "1", "1000", null, "5",
                            UserSession.getInstance().getSchoolId() + "", null, null, null, null, null),
                    TaskType.GET, TaskCacheType.UN_READ_CACHE);
            return;
        }
        request.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.getDirectoryList(UserSession.getInstance().getToken(), folder.getId() + "",
                        "0", "0", "", null, "1", "1000", null, 0, 1),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /** Removes the task's record. */
    public void deleteDownload(long taskId) {
        SkyDriveInfoRealm db = new SkyDriveInfoRealm();
        db.open();
        final RealmCollectionList<SkyDriveInfo> rows = db.getRealm().where(SkyDriveInfo.class)
                .equalTo("download_id", taskId).findAll();
        db.getRealm().beginTransaction();
        rows.deleteAllFromRealm();
        db.getRealm().commitTransaction();
        db.close();
        notifyProgress(true);
    }

    public SkyDriveInfo findTask(long taskId) {
        SkyDriveInfoRealm db = new SkyDriveInfoRealm();
        db.open();
        SkyDriveInfo row = db.getRealm().where(SkyDriveInfo.class).equalTo("download_id", taskId).findFirst();
        SkyDriveInfo copy = row == null ? null : db.getRealm().copyFromRealm(row);
        db.close();
        return copy;
    }

    public void updateTask(long taskId, final int status, final int progress, final String speed) {
        SkyDriveInfoRealm db = new SkyDriveInfoRealm();
        db.open();
        final SkyDriveInfo row = db.getRealm().where(SkyDriveInfo.class).equalTo("download_id", taskId).findFirst();
        if (row != null) {
            db.getRealm().executeTransaction(new io.realm.Realm.Transaction() {
                @Override
                public void execute(io.realm.Realm realm) {
                    row.setDownload_status(status);
                    row.setDownload_progress(progress);
                    row.setDownload_speed(speed);
                }
            });
        }
        db.close();
        notifyProgress(status != STATUS_RUNNING);
    }

    public void notifyProgress(boolean immediately) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra("refreshimmediately", immediately);
        context.sendBroadcast(intent);
    }
}
