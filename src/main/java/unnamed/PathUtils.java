package unnamed;

import java.io.File;

/**
 * Names of the helper files kept beside a data file.
 */
public class PathUtils {

    /**
     * The name of the lock file for the file at the given path: its own name with ".lock" added,
     * so each data file in a directory gets a lock of its own.
     */
    public static String fileNameFor(String path) {
        return new File(path).getName() + ".lock";
    }
}
