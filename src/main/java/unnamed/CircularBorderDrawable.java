package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws a circular border inside its bounds. rect is the scratch rectangle that the
 * bounds are copied into.
 */
public class CircularBorderDrawable extends Drawable {
    public final Rect rect = new Rect();
    private final RectF oval = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularBorderDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
    }

    @Override
    public void draw(Canvas canvas) {
        copyBounds(rect);
        float half = paint.getStrokeWidth() / 2f;
        oval.set(rect.left + half, rect.top + half, rect.right - half, rect.bottom - half);
        canvas.drawOval(oval, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
