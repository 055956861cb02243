/*
 * Saves a canvas layer with alpha through the Canvas overload that suits the platform level, and
 * returns the save count that Canvas gives back.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;

import androidx.annotation.RestrictTo;

/**
 * Implements methods that requires an API greater than the current minimum.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

  public static int saveLayerAlpha(
          Canvas canvas, float left, float top, float right, float bottom, int alpha) {
    // Only levels above LOLLIPOP take the shorter form; LOLLIPOP itself passes ALL_SAVE_FLAG.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
    return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
  }
}
