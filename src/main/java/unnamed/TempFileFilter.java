package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks the temporary files that wait to be moved: every file except the ".lock" files that guard
 * them.
 */
public class TempFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return !TextUtils.isEmpty(name) && !name.toLowerCase().endsWith(".lock");
    }
}
