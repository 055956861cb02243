/*
 * Holds the common state for drawing a bitmap through a BitmapShader with an optional border, and
 * leaves the shape and the drawing itself to subclasses. init copies the styled border attributes
 * into the border paint. setDrawable and setSize supply the image and the target size. draw builds
 * the shader lazily and then hands both paints to onDrawBorder. getScaledBitmap works out a
 * centre-crop transform for the area inside the border and reports it through onBitmapSized, or
 * calls onNoBitmap when there is no usable bitmap.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.base.library.R;

public abstract class BorderedShaderDrawable {

    public int borderColor = 0xff000000;
    public int borderWidth = 0;
    /**
     * A fraction from 0 to 1; init turns it into the paint's 0-255 alpha.
     */
    public float borderAlpha = 1f;
    public boolean square = false;

    /**
     * Recomputed on every getScaledBitmap call, so it always matches the latest size and bitmap.
     */
    public final Matrix matrix = new Matrix();
    public final Paint borderPaint;
    public final Paint imagePaint;
    public BitmapShader shader;

    public Drawable drawable;
    public int width;
    public int height;

    public BorderedShaderDrawable() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // Each attribute that is absent keeps the field's current value, because that value is
            // passed as the default.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
            borderColor = ta.getColor(R.styleable.ShaderImageView_siBorderColor, borderColor);
            borderWidth = ta.getDimensionPixelSize(R.styleable.ShaderImageView_siBorderWidth, borderWidth);
            borderAlpha = ta.getFloat(R.styleable.ShaderImageView_siBorderAlpha, borderAlpha);
            square = ta.getBoolean(R.styleable.ShaderImageView_siSquare, square);
            ta.recycle();
        }
        borderPaint.setColor(borderColor);
        // For example, an alpha of 0.5 gives 127.5, which intValue truncates to 127.
        borderPaint.setAlpha(Float.valueOf(255f * borderAlpha).intValue());
        borderPaint.setStrokeWidth(borderWidth);
    }

    public abstract void onDrawBorder(Canvas canvas, Paint imagePaint, Paint borderPaint);

    public abstract void onBitmapSized(int bitmapWidth, int bitmapHeight, float innerWidth, float innerHeight, float scale,
                                          float translateX, float translateY);

    public abstract void onNoBitmap();

    public boolean isSquare() {
        return square;
    }

    public boolean draw(Canvas canvas) {
        if (shader == null) {
            // The shader is built lazily. It is rebuilt after setDrawable clears it, and it stays
            // null while no bitmap drawable is set.
            updateShader();
        }
        // Returns false, and draws nothing, when there is no bitmap or setSize has not yet given a
        // positive size.
        if (shader == null || width <= 0 || height <= 0) {
            return false;
        }
        onDrawBorder(canvas, imagePaint, borderPaint);
        return true;
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;

        // Refresh state
        shader = null;
        // Clearing both the shader and the paint's shader makes the next draw rebuild them from
        // the new drawable.
        imagePaint.setShader(null);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (isSquare()) {
            // In square mode both sides shrink to the smaller one; for example, 120x80 becomes
            // 80x80.
            this.height = this.width = Math.min(width, height);
        }

        // When no shader exists yet, the transform is computed later, when draw builds the shader,
        // so only an existing shader needs its matrix redone here.
        if (shader != null) {
            getScaledBitmap();
        }
    }

    public Bitmap getBitmap2() {
        // Any drawable that is not a BitmapDrawable yields null, which leads to onNoBitmap.
        return (drawable != null && drawable instanceof BitmapDrawable) ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public void updateShader() {
        Bitmap input = getScaledBitmap();
        // When no shader can be built, the old shader field stays as it is; after setDrawable it
        // stays null, so draw keeps returning false.
        if (input == null || input.getWidth() <= 0 || input.getHeight() <= 0) {
            return;
        }

        // Bitmap has changed, so create a new shader and update paint
        this.shader = new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setShader(shader);
    }

    public Bitmap getScaledBitmap() {
        Bitmap input = getBitmap2();
        if (input == null) {
            onNoBitmap();
            return null;
        }

        int bmWidth = input.getWidth();
        int bmHeight = input.getHeight();
        if (bmWidth <= 0 || bmHeight <= 0) {
            onNoBitmap();
            return null;
        }

        // Scale and translate the bitmap so that it covers the area inside the border
        final float innerWidth = Math.round(width - (borderWidth * 2f));
        final float innerHeight = Math.round(height - (borderWidth * 2f));
        float scale = 1f;
        float translateX = 0f;
        float translateY = 0f;
        // Compares the bitmap and inner aspect ratios by cross-multiplying, which avoids division.
        // For a 200x100 bitmap in a 90x90 area, 200*90 > 90*100, so the bitmap is wider and gets
        // scaled by its height.
        if (bmWidth * innerHeight > innerWidth * bmHeight) {
            // Need to scale evenly such that bmHeight * scale = innerHeight  (scaledWidth > innerWidth)
            scale = innerHeight / bmHeight;
            // Continuing the example, the scale is 90/100 = 0.9 and translateX = round((100 - 200)
            // / 2) = -50, measured in bitmap pixels, so that the middle of the bitmap stays
            // centred.
            translateX = Math.round(((innerWidth / scale) - bmWidth) / 2f);
        } else {
            // Need to scale evenly such that bmWidth * scale = innerWidth  (scaledHeight > innerHeight)
            scale = innerWidth / bmWidth;
            translateY = Math.round(((innerHeight / scale) - bmHeight) / 2f);
        }
        matrix.setScale(scale, scale);
        // preTranslate applies the shift in bitmap coordinates before the scale, and postTranslate
        // then moves the result inside the border. In the example, bitmap x from 50 to 150 maps to
        // 5 to 95.
        matrix.preTranslate(translateX, translateY);
        matrix.postTranslate(borderWidth, borderWidth);
        onBitmapSized(bmWidth, bmHeight, innerWidth, innerHeight, scale, translateX, translateY);

        return input;
    }

    public final int dpToPx(DisplayMetrics dm, int dp) {
        // DENSITY_DEFAULT is 160, so 10 dp with an xdpi of 320 gives 10 * 2 = 20 px.
        return Math.round(dp * (dm.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

}
