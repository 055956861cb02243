package unnamed;

import android.content.Context;

import com.ixmeno.attach.bean.DirectoryBean;

/**
 * The sky drive download queue (SkyDownloadHelper) under the names the drive screen uses.
 */
public class DownloadHelper extends SkyDownloadHelper {

    public DownloadHelper(Context context) {
        super(context);
    }

    public String makeUniqueName(String name, DirectoryBean bean) {
        return getUniqueFileName(name, bean);
    }
}
