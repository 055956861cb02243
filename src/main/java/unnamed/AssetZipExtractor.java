/*
 * Unpacks a zip file from the app's assets into a directory, copying each entry through one shared
 * 1 MB buffer. The destination directory is created first. Entries are then read in stream order,
 * and directories are made and files written under dst by entry name. Existing paths are skipped
 * unless overwrite is set. The zip stream is closed even when an entry fails.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * assets压缩文件解压工具
 * 
 */
public class AssetZipExtractor {

	/**
	 * 解压文件
	 *
	 * @param context 上下文
	 * @param zipSrc 解压文件
	 * @param dst 解压路径
	 * @param overwrite 是否覆盖已存在的文件
	 */
    public static void extractAssetZip(Context context, String zipSrc, String dst, boolean overwrite) throws IOException{
        File desDir = new File(dst);
        if(!desDir.exists()){
            desDir.mkdirs();
        }
        InputStream is = context.getAssets().open(zipSrc);
        ZipInputStream zip = new ZipInputStream(is);
        try {
            ZipEntry entry = zip.getNextEntry();
            int buffSize = 1024*1024; //块大小1M
            byte[] buffer = new byte[buffSize];         
            while (entry!= null){
                if(entry.isDirectory()){
                    File file = new File(dst + File.separator + entry.getName());
                    // With overwrite false, an existing path is left as it is and the entry's data
                    // is not read; the next getNextEntry call skips past the unread bytes.
                    if(overwrite || !file.exists()){
                        file.mkdir();
                    }
                }else{
                    File file = new File(dst + File.separator + entry.getName());
                    if(overwrite || !file.exists()){
                        // Parent folders are created here because a file entry can come before its
                        // directory entry, or have none at all.
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            int readLen = 0;
                            // read returns -1 at the end of the current entry, so the copy stops
                            // there and never reads into the next entry.
                            while ((readLen = zip.read(buffer)) > 0) {
                                fos.write(buffer,0,readLen);
                            }
                        } finally {
                            fos.close();
                        }
                    }
                }
                entry = zip.getNextEntry();
            }
        } finally {
            zip.close();
        }
    }
}
