/*
 * Shadow size helpers, together with a Drawable that draws nothing and always reports translucent
 * opacity.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
  public static final double COS_45 = Math.cos(Math.toRadians(45));

  public static float computeShadowRadius(float shadowSize, float cornerRadius,
      boolean addPadding) {
    if (addPadding) {
      // With padding, (1 - cos 45°) times cornerRadius is added, about 0.293 per unit of radius.
      // For shadowSize 4 and radius 10 this gives 6 + 2.93 = 8.93.
      return (float) (shadowSize * 1.5f + (1 - COS_45) * cornerRadius);
    } else {
      return shadowSize * 1.5f;
    }
  }

  public static float computeShadowOffset(float shadowSize, float cornerRadius,
      boolean addPadding) {
    if (addPadding) {
      // The same corner term is added to the unscaled shadow size here: 4 + 2.93 = 6.93 for the
      // same inputs.
      return (float) (shadowSize + (1 - COS_45) * cornerRadius);
    } else {
      return shadowSize;
    }
  }

  @Override
  public void draw(Canvas canvas) {
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
