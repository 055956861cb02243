/*
 * Base for drawables whose subclasses paint with one shared Paint, which defaults to an
 * antialiased opaque grey fill.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintedDrawable extends Drawable {
  public Paint	paint;

  public PaintedDrawable(){
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setColor(0xFFAAAAAA);
  }

  public void setColor(int i) {
    // Paint.setColor also replaces any alpha set through setAlpha.
    paint.setColor(i);
  }
  
  @Override
  public int getOpacity() {
    // Reported as translucent whatever colour or alpha is set.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
  }
}
