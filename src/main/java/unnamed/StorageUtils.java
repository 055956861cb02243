/*
 * Answers questions about external storage from the Environment state and StatFs block counts.
 * isStorageAvailable combines three checks: storage mounted, more than 100 KB free and not
 * reported removed. A failed state or size read counts as unavailable or as zero free space.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class StorageUtils {
    /**
     * 返回SD卡分区的剩余空间大小（已减去4个块）
     * 如果SD卡不可用或无法读取，则返回0
     */
    public static long getAvailableSize() {
        // isStorageMounted returns true when the state is not MEDIA_MOUNTED, so unmounted storage
        // yields 0.
        if (isStorageMounted()) {// 如果SD卡不可读或不存在
            return 0;
        }
        File path = Environment.getExternalStorageDirectory();
        if (path == null || TextUtils.isEmpty(path.getPath())) {
            return 0;
        }
        StatFs stat;
        long blockSize;
        long availableBlocks;
        try {
            stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } catch (Throwable e) {
            return 0;
        }
        // Four blocks are held back: 1000 free blocks of 4096 bytes give 996 × 4096 = 4,079,616
        // bytes.
        return (availableBlocks - 4) * blockSize;
    }

    /**
     * 判断内置SD卡是否不可用。当内置SD卡未挂载/卸载/未prepare好或状态读取失败时返回true
     */
    public static boolean isStorageMounted() {
        try {
            String status = Environment.getExternalStorageState();
            // Any other state yields true, including a read-only mount.
            if (!status.equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
        } catch (Exception ignored) {
            Log.e("XMPush-", "check SDCard is busy: " + ignored);
            return true;
        }
        return false;
    }

    /**
     * 判断SD卡是否已被移除，状态读取失败时返回true
     */
    public static boolean isStorageRemoved() {
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_REMOVED)) {
                return true;
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
            return true;
        }
        return false;
    }


    /**
     * 检查sd空间是否不足100K.
     */
    public static boolean isStorageLow() {
        long leftSpace = getAvailableSize();
        // 100 * 1024 = 102,400 bytes, and exactly that much free still counts as low.
        return leftSpace <= 100 * 1024;
    }

    /**
     * 判断SD卡是否可用：已挂载、空间不低于100K且未被移除。
     */
    public static boolean isStorageAvailable() {
        return !isStorageMounted() && !isStorageLow() && !isStorageRemoved();
    }
}
