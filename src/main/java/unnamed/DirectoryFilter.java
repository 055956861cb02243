/*
 * Lets File.listFiles(FileFilter) keep only directories and drop plain files.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * 只接受目录, 不包括文件
 * 
 */
public class DirectoryFilter implements FileFilter {
    @Override
    public boolean accept(File pathName) {
        return pathName.isDirectory();
    }
}
