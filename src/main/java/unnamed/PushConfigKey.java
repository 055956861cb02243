package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Circular border of a floating action button: a ring of the border width inside the bounds,
 * drawn in the border tint's color for the current state.
 */
public class PushConfigKey extends Drawable {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private float borderWidth;
  @Nullable private ColorStateList borderTint;
  private int currentColor;
  private int alpha = 255;

  public PushConfigKey() {
    paint.setStyle(Paint.Style.STROKE);
  }

  public void setBorderWidth(float width) {
    if (borderWidth != width) {
      borderWidth = width;
      paint.setStrokeWidth(width);
      invalidateSelf();
    }
  }

  public void setBorderTint(@Nullable ColorStateList tint) {
    borderTint = tint;
    if (tint != null) {
      currentColor = tint.getColorForState(getState(), currentColor);
    }
    invalidateSelf();
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    if (borderWidth <= 0 || borderTint == null) {
      return;
    }
    // The stroke is centred on its path, so the oval is inset by half the width to stay inside.
    float half = borderWidth / 2f;
    rect.set(getBounds());
    rect.inset(half, half);
    paint.setColor(currentColor);
    paint.setAlpha(Color.alpha(currentColor) * alpha / 255);
    canvas.drawOval(rect, paint);
  }

  @Override
  public boolean getPadding(@NonNull Rect padding) {
    int width = Math.round(borderWidth);
    padding.set(width, width, width, width);
    return borderWidth > 0;
  }

  @Override
  public boolean isStateful() {
    return (borderTint != null && borderTint.isStateful()) || super.isStateful();
  }

  @Override
  protected boolean onStateChange(int[] state) {
    if (borderTint != null) {
      int color = borderTint.getColorForState(state, currentColor);
      if (color != currentColor) {
        currentColor = color;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return borderWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
  }
}
