/*
 * Callback interface that receives a Rect of bounds through onRect.
 */
package unnamed;

import android.graphics.Rect;

public interface RectListener {
    void onRect(Rect bounds);
}
