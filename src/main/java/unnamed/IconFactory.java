/*
 * Wraps a Bitmap as an adaptive-bitmap Icon via Icon.createWithAdaptiveBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class IconFactory {

  public static Icon toAdaptiveIcon(Bitmap bitmap) {
    return Icon.createWithAdaptiveBitmap(bitmap);
  }

}
