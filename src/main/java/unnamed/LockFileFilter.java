/*
 * Accepts only non-empty file names that do not end in ".lock". The suffix check is
 * case-insensitive, so "Data.LOCK" is rejected.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public class LockFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        boolean accepted = !(TextUtils.isEmpty(name) || name.toLowerCase().endsWith(".lock"));
        return accepted;
    }

}
