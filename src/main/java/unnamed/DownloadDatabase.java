package unnamed;

import android.content.Context;

import com.ixmeno.attach.bean.DirectoryBean;

/**
 * The sky drive download queue (SkyDownloadHelper) under the names the school drive screen uses.
 */
public class DownloadDatabase extends SkyDownloadHelper {

    public DownloadDatabase(Context context) {
        super(context);
    }

    public void addDirectory(DirectoryBean bean) {
        addFolderTask(bean);
    }

    public String buildRelativeName(String name, DirectoryBean bean) {
        return getUniqueFileName(name, bean);
    }

    public String resolveFileName(DirectoryBean bean, String name) {
        return getTargetPath(bean, name);
    }

    public void addFile(DirectoryBean bean, String path) {
        addFileTask(bean, path);
    }
}
