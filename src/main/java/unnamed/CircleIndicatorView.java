/*
 * Draws an image inside a circle with a ring border. setSize places the border circle from the
 * view width, onBitmapSized places the image circle in bitmap coordinates, and onDrawBorder paints
 * the border and then the image under the matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CircleIndicatorView extends BorderedShaderDrawable {
    public float centerX;
    public float cx;
    public float cy;
    public float outerRadius;
    public int innerRadius;

    @Override
    public void onBitmapSized(int w, int h, float swap, float m4, float d2, float d3, float scale) {
        this.cx = (float) Math.round(((float) w) / 2.0f);
        this.cy = (float) Math.round(((float) h) / 2.0f);
        // This is half of swap over d2, rounded after adding 0.5. For example, swap 100 and d2 2
        // give round(25.5) = 26.
        this.innerRadius = Math.round((swap / d2) / 2.0f + 0.5f);
    }

    @Override
    public void onDrawBorder(Canvas canvas, Paint paint, Paint border) {
        canvas.drawCircle(this.centerX, this.centerX, this.outerRadius, border);
        // save/restore limits the matrix concat to the image circle.
        canvas.save();
        canvas.concat(this.matrix);
        canvas.drawCircle(this.cx, this.cy, (float) this.innerRadius, paint);
        canvas.restore();
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        // Marks the view as square; the border circle is centred at (centerX, centerX).
        this.square = true;
    }

    @Override
    public void setSize(int x, int y) {
        super.setSize(x, y);
        this.centerX = (float) Math.round(((float) this.width) / 2.0f);
        // The border width is taken out of the radius. Example: width 100 (square) and borderWidth 4
        // give 48.
        this.outerRadius = (float) Math.round(((float) (this.width - this.borderWidth)) / 2.0f);
    }

    @Override
    public void onNoBitmap() {
        // With no bitmap, the image circle shrinks to radius 0 at the origin.
        this.innerRadius = 0;
        this.cx = 0.0f;
        this.cy = 0.0f;
    }
}
