/*
 * Draws an image with rounded corners and a rounded border. The border is stroked in view
 * coordinates, while the shader is drawn through matrix. Whenever the bitmap is sized, the corner
 * radius is rescaled into the shader's coordinates.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.base.library.R;

/**
 * 圆角边框
 */
public class ShaderRoundImageView extends BorderedShaderDrawable {
    public final RectF borderRect = new RectF();
    public final RectF shaderRect = new RectF();

    // 圆角
    public int cornerRadius = 0;

    public int scaledRadius;

    @Override
    public void onBitmapSized(int w, int h, float width, float height, float scale, float dx, float dy) {
        shaderRect.set(-dx, -dy, w + dx, h + dy);
        // Converts cornerRadius into the shader's coordinates: a cornerRadius of 20 at scale 2
        // gives 10, rounded to the nearest int.
        scaledRadius = Math.round(cornerRadius / scale);
    }

    @Override
    public void onDrawBorder(Canvas canvas, Paint shaderPaint, Paint borderPaint) {
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        // save and restore keep matrix from affecting anything drawn after the shader.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRoundRect(shaderRect, scaledRadius, scaledRadius, shaderPaint);
        canvas.restore();
    }


    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);

        // The stroke is twice borderWidth and is centred on borderRect, which setSize insets by
        // borderWidth, so it reaches the view edge outward and extends borderWidth inward.
        borderPaint.setStrokeWidth(borderWidth * 2);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView,
                    defStyle, 0);
            cornerRadius = a.getDimensionPixelSize(R.styleable.ShaderImageView_siRadius,
                    cornerRadius);

            a.recycle();
        }
    }

    @Override
    public void setSize(int viewwidth, int viewheight) {
        super.setSize(viewwidth, viewheight);

        borderRect.set(borderWidth, borderWidth, viewwidth - borderWidth, viewheight - borderWidth);
    }

    @Override
    public void onNoBitmap() {
        shaderRect.set(0, 0, 0, 0);
        scaledRadius = 0;
    }

}
