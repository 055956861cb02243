package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.library.db.SkyDriveInfoRealm;
import com.base.library.db.domain.SkyDriveInfo;
import com.ixmeno.attach.bean.DirectoryBean;

/**
 * The sky drive download queue (SkyDownloadHelper) under the names the shared files screen uses.
 */
public class DownloadPathDialog extends SkyDownloadHelper {

    public DownloadPathDialog(Context context) {
        super(context);
    }

    public String getFileName(String name, DirectoryBean bean) {
        return getUniqueFileName(name, bean);
    }

    public String getSavePath(DirectoryBean bean, String name) {
        return getTargetPath(bean, name);
    }

    /**
     * Queues the item's download, saved at {@code path}. The shared files screen stores the download's record under
     * the item's id right after this call, in place of an earlier one of the item: the download, started once the
     * screen is done, is that record's task.
     */
    public void addDownload(final DirectoryBean bean, final String path) {
        final SkyDriveInfoRealm db = new SkyDriveInfoRealm();
        db.open();
        db.delData(bean.getId());
        db.close();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                long taskId = nextTaskId();
                db.open();
                SkyDriveInfo row = db.getRealm().where(SkyDriveInfo.class).equalTo("id", bean.getId()).findFirst();
                if (row != null) {
                    db.getRealm().beginTransaction();
                    row.setDownload_id(taskId);
                    row.setDownload_path(path);
                    row.setFileSize(bean.getSize());
                    db.getRealm().commitTransaction();
                }
                db.close();
                if (bean.getType() == 0) { // a folder: its files are queued under a local folder of its name
                    updateTask(taskId, STATUS_DONE, 100, "");
                    addFolderTask(bean);
                } else {
                    startDownload(bean, taskId);
                }
            }
        });
    }
}
