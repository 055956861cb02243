/*
 * Static helpers for a reporting client: device version text, a persisted random report key,
 * moving files from a temp directory to a destination directory under file locks, a file size
 * check, AES key bytes and listing of lock files. The move step is the involved one. It copies
 * each filtered temp file into the destination with a shared timestamp suffix, then deletes the
 * source. The copy is done while an exclusive lock is held on a sibling ".lock" file, and the lock
 * file is released and removed afterwards.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Arrays;

public class ClientUtils {
    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE + "-" + Build.VERSION.INCREMENTAL;
    }

    /**
     * 获取上报key，不存在时随机生成并保存
     */
    public static String getReportKey(Context context) {
        // The key is stored through SpHelper under the status group and key name. An empty or
        // missing value triggers a new 20-character random key, which is saved so that later calls
        // return the same key.
        String reportKey = SpHelper.getInstance(context).getString("sp_client_report_status",
                "sp_client_report_key", "");
        if (TextUtils.isEmpty(reportKey)) {
            reportKey = RandomStringUtil.generate(20);
            SpHelper.getInstance(context).putString("sp_client_report_status",
                    "sp_client_report_key", reportKey);
        }
        return reportKey;
    }

    /**
     * 将临时目录中的文件加锁后转移到指定目录
     *
     * @param tmpTag         临时文件父目录
     * @param originFileName 目标目录
     */
    public static void moveFilesWithLock(Context context, String tmpTag, String originFileName) {
        File originDirectory = context.getExternalFilesDir(originFileName);
        // getExternalFilesDir returns null when external storage is unavailable, and nothing is
        // moved in that case.
        if (originDirectory == null) return;
        if (!originDirectory.exists()) {
            originDirectory.mkdirs();
        }
        File truncateTmpDirectory = context.getExternalFilesDir(tmpTag);
        if (truncateTmpDirectory == null) return;
        if (!truncateTmpDirectory.exists()) {
            truncateTmpDirectory.mkdirs();
            // A temp directory that had to be created here cannot hold any files yet, so there is
            // nothing to move.
            return;
        }
        File[] truncateTmpFiles = truncateTmpDirectory.listFiles(new TempFileFilter());
        if (truncateTmpFiles == null || truncateTmpFiles.length <= 0) return;
        FileLock fileLock = null;
        RandomAccessFile raFile = null;
        File lockFileBackUp = null;
        // 当前时间，id
        long id = System.currentTimeMillis();
        for (File truncateTmpFile : truncateTmpFiles) {
            try {
                if (truncateTmpFile == null || TextUtils.isEmpty(truncateTmpFile.getAbsolutePath())) {
                    continue;
                }
                //创建一个文件锁
                lockFileBackUp = new File(truncateTmpFile.getAbsolutePath() + ".lock");
                FileHelper.ensureFileExists(lockFileBackUp);
                raFile = new RandomAccessFile(lockFileBackUp, "rw");
                //写锁,同一时间只能有一个写锁
                fileLock = raFile.getChannel().lock();
                File backUpFile = new File(originDirectory.getAbsolutePath() + File.separator
                        + truncateTmpFile.getName() + id);
                try {
                    //将文件拷贝到指定目录
                    FileHelper.copyFile(truncateTmpFile, backUpFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    //删除拷贝失败的文件
                    truncateTmpFile.delete();
                    backUpFile.delete();
                }
                //删除原文件
                truncateTmpFile.delete();
            } catch (Exception e) {
                LogUtil2.error(e);
            } finally {
                if (fileLock != null && fileLock.isValid()) {
                    try {
                        fileLock.release();
                    } catch (IOException e) {
                        LogUtil2.error(e);
                    }
                }
                FileHelper.closeQuietly(raFile);
                if (lockFileBackUp != null) {
                    lockFileBackUp.delete();
                }
            }
        }
    }

    /**
     * 判断文件大小是否超过预定值，文件不存在时创建
     *
     * @return true-代表大小正常，false-代表超出大小
     */
    public static boolean checkFileSizeLimit(Context context, String path) {
        File file = new File(path);
        // The limit comes from the TaskExecutor config. A file longer than that limit, or one
        // whose length cannot be read, counts as over the limit.
        long maxSize = TaskExecutor.getInstance(context).getConfig().getMaxFileSize();
        if (file.exists()) {
            try {
                if (file.length() > maxSize) {
                    return false;
                }
            } catch (Exception e) {
                LogUtil2.error(e);
                return false;
            }
        } else {
            // A missing file is created and reported as within the limit.
            FileHelper.ensureFileExists(file);
        }
        return true;
    }

    /**
     * 获取aes128密钥
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static byte[] createAesKey(String key) {
        byte[] encryptKey = HashUtil.hash(key);
        // Arrays.copyOf keeps the first 16 bytes of the hash and zero-pads if the hash is shorter.
        // The first and last bytes are then replaced with fixed values.
        byte[] bKey = Arrays.copyOf(encryptKey, 16); // use only first 128 bit
        bKey[0] = 0X44;
        bKey[15] = 0X54;
        return bKey;
    }


    /**
     * 列出外部存储目录下的文件
     *
     * @param truncatePath 文件夹
     */
    public static File[] listExternalFiles(Context context, String truncatePath) {
        File directory = context.getExternalFilesDir(truncatePath);
        if (directory != null) {
            // Returns null when the directory is unavailable. listFiles also returns null if the
            // path is not a directory or cannot be read.
            return directory.listFiles(new LockFileFilter());
        }
        return null;
    }

}
