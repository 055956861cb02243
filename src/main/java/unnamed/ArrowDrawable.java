/*
 * Draws a downward-pointing arrow that fills the bounds. Its tip sits at bottom centre, its barbs
 * reach both side edges at mid-height, and its shaft runs up to the top edge. The Path is rebuilt
 * only when the bounds size changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends PaintedDrawable {

    public int boundsWidth = 0;
    public int boundsHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect bounds = getBounds();

        int width = bounds.width();
        int height = bounds.height();

        // Both fields start at 0, so bounds of 0x0 never build the path.
        if (boundsWidth != width || boundsHeight != height) {

            // All values are proportional to the drawable's size
            float diagonalHalf = 30 * width / 225;

            // diagonalHalf uses integer division: a width of 225 gives 30, and a width of 100
            // gives 13. size is diagonalHalf times cos 45°, and halfSize is diagonalHalf divided
            // by cos 45°.
            float size = diagonalHalf * 0.70710677F;
            float halfSize = diagonalHalf / 0.70710677F;

            path.reset();
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(size, height / 2f - size);
            path.lineTo(width / 2f - diagonalHalf / 2f, height - halfSize - diagonalHalf / 2f);
            path.lineTo(width / 2f - diagonalHalf / 2f, 0);
            path.lineTo(width / 2f + diagonalHalf / 2f, 0);
            path.lineTo(width / 2f + diagonalHalf / 2f, height - halfSize - diagonalHalf / 2f);
            path.lineTo(width - size, height / 2f - size);
            path.lineTo(width, height / 2f);
            path.close();

            boundsWidth = width;
            boundsHeight = height;
        }

        canvas.drawPath(path, paint);
    }
}
