package unnamed;

import android.content.Context;

/**
 * The sky drive download queue (SkyDownloadHelper), as the file operation receiver names it.
 */
public class FileDownloadHelper extends SkyDownloadHelper {

    public FileDownloadHelper(Context context) {
        super(context);
    }
}
