/*
 * Writes files and whole directory trees into a zip archive. zipFiles opens the target, adds each
 * top-level file with an empty parent path and closes the stream even when adding fails; addToZip
 * writes a regular file as one entry and recurses into a directory with its path as the new
 * parent, so empty directories add no entries.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipHelper {

    public static void addToZip(File oldFile, ZipOutputStream out, String path) throws FileNotFoundException, IOException {
        // A blank parent path adds no separator: "" and "a.txt" give "a.txt", while "docs" and
        // "a.txt" give "docs" + File.separator + "a.txt".
        String newPath = path + ((path.trim().length() == 0) ? "" : File.separator) + oldFile.getName();
        // The entry name is the path itself. Children receive this name as their parent path.
        String name = newPath;
        if (!oldFile.isDirectory()) {
            byte[] buffer = new byte[1048576];
            int bytesRead = 0;
            BufferedInputStream oldFileBis = new BufferedInputStream(new FileInputStream(oldFile), 1048576);
            try {
                out.putNextEntry(new ZipEntry(name));
                while ((bytesRead = oldFileBis.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                // The input is closed even if writing fails; the entry is closed only after a
                // complete copy.
                oldFileBis.close();
            }
            out.flush();
            out.closeEntry();
        } else {
            File[] oldFileList = oldFile.listFiles();
            for (File file : oldFileList) {
                addToZip(file, out, name);
            }
        }
    }

    public static void zipFiles(File[] files, File targetZipFile) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetZipFile), 1048576));
        try {
            for (int i = 0; i < files.length; i++) {
                addToZip(files[i], out, "");
                LogUtil.debug("ZipHelper", "i = " + i);
            }
        } finally {
            out.close();
        }
    }

}
