/*
 * Draws a bitmap clipped to a vector shape loaded from a resource, with an optional border. init
 * reads the shape and stroke settings and applies them to borderPaint. Each time the bitmap is
 * sized, onBitmapSized fits the shape path, and the border path when borderWidth is positive, into
 * the view. onDrawBorder then paints the border in view coordinates and the shape under the bitmap
 * matrix.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.base.library.R;

/**
 * ShaderImageView.
 *
 */
public class ShaderImageView2 extends BorderedShaderDrawable {
    public ShapeOutline shape;

    public final Path shapePath = new Path();
    public final Path borderPath = new Path();
    public final Matrix matrix2 = new Matrix();
    public final float[] shapeSize = new float[2];

    /**
     * Minus one means no shape has been chosen.
     */
    public int shapeRes = -1;
    public int borderType = 0;
    /**
     * Minus one for cap or join leaves borderPaint's setting as it is, since the setters handle
     * only 0 to 2.
     */
    public int strokeCap = -1;
    public int strokeJoin = -1;
    public int strokeMiter = 0;


    public ShaderImageView2() {
    }

    public ShaderImageView2(int resId) {
        this.shapeRes = resId;
    }

    public ShaderImageView2(int placeholderId, int borderType) {
        this.shapeRes = placeholderId;
        this.borderType = borderType;
    }

    @Override
    public void onBitmapSized(int bitmapWidth, int bitmapHeight, float availableWidth, float availableHeight, float paddingLeft, float paddingTop, float ratio) {
        shapePath.reset();
        borderPath.reset();

        shapeSize[0] = shape.getWidth();
        shapeSize[1] = shape.getHeight();

        matrix2.reset();
        // The shape is fitted by its smaller ratio and centred. For example, 200 by 100 available
        // and a 50 by 50 shape give scale 2, left 50 and top 0.
        final float newScale = Math.min(availableWidth / shapeSize[0], availableHeight / shapeSize[1]);
        final float newLeft = Math.round((availableWidth - shapeSize[0] * newScale) * 0.5f);
        final float newTop = Math.round((availableHeight - shapeSize[1] * newScale) * 0.5f);
        matrix2.setScale(newScale, newScale);
        matrix2.postTranslate(newLeft, newTop);
        shape.transform(matrix2, shapePath);
        shapePath.offset(borderWidth, borderWidth);
        if (this.borderWidth > 0) {
            matrix2.reset();
            float availableBorderSpace = width;
            float availableBorderHeight = height;
            float paddingTopBorder = 0;
            float paddingLeftBorder = 0;
            // Type 0 strokes the border, and a stroke spreads half its width to each side of the
            // path. The path is therefore fitted into the size minus borderWidth and shifted by
            // half of it. With width 100, border 10 and a 50-wide shape, the path spans 5 to 95
            // and the stroke covers 0 to 100.
            if (borderType == 0) {
                availableBorderSpace = width - borderWidth;
                availableBorderHeight = height - borderWidth;
                paddingLeftBorder = borderWidth / 2f;
                paddingTopBorder = borderWidth / 2f;
            }
            final float newScaleBorder = Math.min(availableBorderSpace / shapeSize[0], availableBorderHeight / shapeSize[1]);
            final float newLeftBorder = Math.round(((availableBorderSpace - shapeSize[0] * newScaleBorder) * 0.5f) + paddingLeftBorder);
            final float newTopBorder = Math.round(((availableBorderHeight - shapeSize[1] * newScaleBorder) * 0.5f) + paddingTopBorder);
            matrix2.setScale(newScaleBorder, newScaleBorder);
            matrix2.postTranslate(newLeftBorder, newTopBorder);
            shape.transform(matrix2, borderPath);
        }
        matrix2.reset();
        // The inverse of the bitmap matrix moves shapePath into bitmap coordinates; concat(matrix)
        // in onDrawBorder maps it back onto the view.
        matrix.invert(matrix2);

        shapePath.transform(matrix2);
    }

    @Override
    public void onNoBitmap() {
        shapePath.reset();
        borderPath.reset();
    }

    @Override
    public void onDrawBorder(Canvas canvas, Paint bitmapPaint, Paint borderPaint) {
        // The border is drawn before concat so it stays in view coordinates; restore keeps the
        // bitmap matrix out of later drawing.
        canvas.save();
        canvas.drawPath(borderPath, borderPaint);
        canvas.concat(matrix);
        canvas.drawPath(shapePath, bitmapPaint);
        canvas.restore();
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
            shapeRes = typedArray.getResourceId(R.styleable.ShaderImageView_siShape, shapeRes);
            borderType = typedArray.getInt(R.styleable.ShaderImageView_siBorderType, borderType);
            strokeCap = typedArray.getInt(R.styleable.ShaderImageView_siStrokeCap, strokeCap);
            strokeJoin = typedArray.getInt(R.styleable.ShaderImageView_siStrokeJoin, strokeJoin);
            strokeMiter = typedArray.getDimensionPixelSize(R.styleable.ShaderImageView_siStrokeMiter, strokeMiter);
            typedArray.recycle();
        }
        // A shape must come from a constructor or the siShape attribute, or initialisation fails
        // here.
        if (shapeRes == -1) {
            throw new RuntimeException("No resource is defined as shape");
        }
        shape = ShapeLoader.load(context, shapeRes);
        // The setters run even for default values so that borderPaint matches the fields.
        setBorderType(borderType);
        setStrokeCap(strokeCap);
        setStrokeJoin(strokeJoin);
        setStrokeMiter(strokeMiter);
    }


    public void setBorderType(int type) {
        borderType = type;
        // Only 1 fills the border; every other value, including the default 0, strokes it.
        if (type != 1) {
            borderPaint.setStyle(Paint.Style.STROKE);
        } else {
            borderPaint.setStyle(Paint.Style.FILL);
        }
    }

    public void setStrokeCap(int cap) {
        strokeCap = cap;
        // Values outside 0 to 2 store the field but leave the paint unchanged.
        switch (cap) {
            case 0:
                borderPaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case 1:
                borderPaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            case 2:
                borderPaint.setStrokeCap(Paint.Cap.SQUARE);
                break;
        }
    }

    public void setStrokeJoin(int join) {
        strokeJoin = join;
        switch (join) {
            case 0:
                borderPaint.setStrokeJoin(Paint.Join.BEVEL);
                break;
            case 1:
                borderPaint.setStrokeJoin(Paint.Join.MITER);
                break;
            case 2:
                borderPaint.setStrokeJoin(Paint.Join.ROUND);
                break;
        }
    }

    public void setStrokeMiter(int miter) {
        strokeMiter = miter;
        // Zero or a negative value keeps the paint's current miter.
        if (miter > 0) {
            borderPaint.setStrokeMiter(miter);
        }
    }
}
