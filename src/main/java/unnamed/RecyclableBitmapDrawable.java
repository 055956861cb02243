/*
 * Wraps a bitmap in a drawable that recycles the bitmap once nothing displays or holds it. Callers
 * change two counters through changeTargetRef and changeDisplayRef; each change is made under the
 * object's lock and then followed by recycleIfUnused. A drawable whose display count was never
 * raised keeps its bitmap even when both counts are zero.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 可回收的BitmapDrawable
 * 当前RecyclableBitmapDrawable不再被展示和target不再被保存时，释放它所管理的Bitmap内存。
 */
public class RecyclableBitmapDrawable extends BitmapDrawable {

    public int targetRefCount;       // target counter，可以理解为target的引用计数器
    public int displayRefCount;      // display counter，可以理解为Drawable的引用计数器
    public boolean targetRetained;   // 是否曾被展示过

    public RecyclableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        targetRefCount = 0;
        displayRefCount = 0;
    }

    /**
     * recycleIfUnused 回收条件：
     * 1.所有Drawable引用已经被解除。
     * 2.所有Target引用已经被解除。
     * 3.曾被展示过（targetRetained=true）。
     * 4.Bitmap还未被回收。
     */
    public final synchronized void recycleIfUnused() {
        // Example: display +1, target +1 and display -1 leave the target count at 1, so nothing is
        // freed; a final target -1 brings both counts to 0 and recycles the bitmap.
        if (targetRefCount <= 0 && displayRefCount <= 0 && targetRetained && isBitmapValid()) {
            getBitmap().recycle();
        }
    }

    public final synchronized boolean isBitmapValid() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * 增加或减少target引用计数，然后尝试回收
     */
    public void changeTargetRef(boolean isIncreased) {
        synchronized (this) {
            if (isIncreased) {
                targetRefCount++;
            } else {
                targetRefCount--;
            }
        }
        // Called after the lock is released, but recycleIfUnused takes the lock again and rechecks
        // the counters itself.
        recycleIfUnused();
    }

    /**
     * 增加或减少展示引用计数，增加时标记为已展示，然后尝试回收
     */
    public void changeDisplayRef(boolean isIncreased) {
        synchronized (this) {
            if (isIncreased) {
                displayRefCount++;
                targetRetained = true;
            } else {
                displayRefCount--;
            }
        }
        recycleIfUnused();
    }
}
