/*
 * Fills the whole view with a tinted colour, cuts a transparent square window out of it, and, once
 * start runs, draws a scan-line bitmap stepping down through that window. The constructor fixes
 * the square's side, the step and the tick interval. onMeasure or setData place the square, a
 * timer from start moves scanOffset and asks for redraws, and onDraw reads this shared state on
 * every frame.
 */
package com.prilemex.facelibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.prilemex.facelibrary.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.core.content.ContextCompat;
import unnamed.ScreenUtil;

public class FaceScanView extends View {
    public float rectLeft;
    public float rectTop;
    public float rectBottom;
    public boolean rectVisible = false;
    public Paint paint;
    /**
     * Pixel distance from rectTop down to the scan line; goes back to 0 once it reaches scanWidth.
     */
    public float scanOffset = 0;
    public int scanWidth;
    public Bitmap scanLine;
    public int duration = 3000;
    public boolean scanning = false;
    public int baseWidth = 250;
    public float margin;
    public int frameCount = 20;
    public int interval;
    public float step;
    public Disposable disposable;

    public FaceScanView(Context context) {
        this(context, null);
    }

    public FaceScanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceScanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.face_scan_bg));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        scanLine = BitmapFactory.decodeResource(getResources(), R.drawable.face_scan_line);
        scanWidth = ScreenUtil.dp2px(getContext(), baseWidth);
        margin = ScreenUtil.dp2px(getContext(), 20.0f);
        // The square's side is the 250dp base width minus a 20dp margin on each side; at density 2
        // that is 500 - 80 = 420 px.
        scanWidth = (int) (scanWidth - margin*2);
        scanLine = Bitmap.createScaledBitmap(scanLine, scanWidth, scanLine.getHeight(), true);
        // scanWidth/frameCount is integer division done before the float assignment, so the step
        // is truncated: both 420/20 and 421/20 give 21 px.
        step = scanWidth/frameCount;
        // 3000 / 20 = 150 ms per tick, so about 20 ticks make one sweep in roughly the duration.
        interval = duration/frameCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPaint(paint);
        if(rectVisible){
            Paint rectPaint = new Paint();
            rectPaint.setAntiAlias(true);
            rectPaint.setColor(Color.WHITE);
            rectPaint.setStyle(Paint.Style.FILL);
            // CLEAR mode erases the pixels under the square instead of painting them white, which
            // opens the window in the tinted fill drawn above.
            rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(new RectF(rectLeft, rectTop, rectLeft+scanWidth, rectTop+scanWidth), rectPaint);

            rectBottom = rectTop+scanWidth;
        }
        if(scanning){
            Matrix matrix = new Matrix();

            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            // The line is drawn at the window's left edge, scanOffset pixels below its top.
            canvas.drawBitmap(scanLine, rectLeft, rectTop+scanOffset, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = ScreenUtil.getScreenWidth(getContext());
        int width = ScreenUtil.dp2px(getContext(), baseWidth);
        // Centres the 250dp box on the screen width; adding margin below moves the corner to the
        // inner square, which is 2*margin narrower.
        rectLeft = w/2-width/2;
        int h = ScreenUtil.dp2px(getContext(), baseWidth);
        // 框的顶部
        rectTop = getMeasuredHeight()/2-width/2- ScreenUtil.dp2px(getContext(), 100.0f) + margin;
        rectLeft = rectLeft + margin;
        rectBottom = rectTop+h;
    }

    /**
     * Takes the outer box's corner and shifts it by margin to the inner square, then shows the
     * window and redraws.
     */
    public void setData(int rectLeft, int rectTop){
        rectVisible = true;
        this.rectTop = rectTop + margin;
        this.rectLeft = rectLeft + margin;
        invalidate();
    }

    public void onStop(){
        disposable.dispose();
    }

    public void start() {
        scanning = true;
        rectVisible = true;

        // Ticks come from an io scheduler but are observed on the main thread, so invalidate runs
        // on the UI thread.
        Observable.interval(interval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onStop can cancel the ticks.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        scanOffset += step;
                        // With step 21 and side 420, the 20th tick reaches 420 and sends the line
                        // back to the top.
                        if(scanOffset>=scanWidth) {
                            scanOffset = 0;
                        }
                        invalidate();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
