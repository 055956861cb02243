package unnamed;

import android.content.Context;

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

    public void addDownload(DirectoryBean bean, String path) {
        addFileTask(bean, path);
    }
}
