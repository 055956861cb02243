/*
 * Freehand drawing surface. While the finger moves, a stroke is built into a Path and drawn live
 * in onDraw over a screen-sized ARGB_4444 buffer bitmap; on release the stroke is drawn into that
 * buffer. Each press picks pen or eraser from erasing, and the eraser commits with a CLEAR
 * transfer mode, which makes the buffer transparent under the stroke. The buffer can be exported
 * as PNG bytes, overlaid with bitmaps or paths, or recreated by clear(). A HandMoveListener is
 * called on press, move and release, so it must be set before the first touch.
 */
package com.ixmeno.attach.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;

import unnamed.HandMoveListener;

public class PenView extends View {

    public Context context;
    /**
     * Draws into cacheBitmap; clear() replaces it along with the bitmap.
     */
    public Canvas canvas;
    public Paint paint;
    /**
     * Holds every committed stroke; onDraw copies it to the screen on each redraw.
     */
    public Bitmap cacheBitmap;
    /**
     * The stroke in progress; it is reset after each release.
     */
    public Path path;

    public int backgroundColor; // 背景色
    public int penColor; // 笔颜色
    public int paintWidth = 4; // 笔尖粗细
    public int eraserWidth = 20; // 橡皮大小
    public boolean erasing = false;// 是否擦除
    /**
     * When true, a press turns on isWriting so moves extend the path; when false, moves are
     * ignored.
     */
    public boolean noWriteMode = true; // 是否允许书写
    /**
     * Previous touch point; the smoothing uses it as the curve's control point.
     */
    public float lastX, lastY;

    public boolean isWriting;
    public HandMoveListener handwritingListener;

    public PenView(Context c, AttributeSet attrs) {
        super(c, attrs);
        context = c;
        backgroundColor = 0x00000000;

        penColor = Color.BLACK;
        // The shared paint starts set up for pen strokes; each press configures it again.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(paintWidth);
        paint.setStyle(Paint.Style.STROKE);

        // 创建路径
        path = new Path();

        // 创建缓冲区
        cacheBitmap = Bitmap.createBitmap(getScreenWidth(c),
                getScreenHeight(c), Bitmap.Config.ARGB_4444);
        // 创建画布
        canvas = new Canvas(cacheBitmap);

        // 清屏
        canvas.drawColor(backgroundColor);// 或支持背景透明,需要 PNG格式保存
    }

    /** bitmap convert byte */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG keeps the alpha channel, so blank and erased areas stay transparent; the quality
        // argument has no effect for PNG.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /** byte convert bitmap */
    public final Bitmap bytesToBitmap(byte[] bytes) {
        // An empty array yields null without decoding; decodeByteArray itself also returns null
        // for data it cannot decode.
        if (bytes.length != 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            return null;
        }
    }

    /** clear canvas */
    public void clear() {
        // The old buffer is recycled, so a Bitmap obtained earlier from getCachebBitmap must not
        // be used after clear().
        cacheBitmap.recycle();
        cacheBitmap = null;
        // The new paint has no color set; the next press sets color, width and transfer mode.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(paintWidth);
        paint.setStyle(Paint.Style.STROKE);

        // 创建路径
        path = new Path();
        // 清空画布
        cacheBitmap = Bitmap.createBitmap(getScreenWidth(context),
                getScreenHeight(context), Bitmap.Config.ARGB_4444);

        canvas = new Canvas(cacheBitmap);
        canvas.drawColor(backgroundColor);// 或支持背景透明,需要 PNG格式保存
        invalidate();
    }
    // 获取屏幕高宽

    /** getScreenHeight */
    public int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenHeight = display.getHeight();
        return screenHeight;
    }

    /** getScreenWidth */
    public int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c
                .getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        return screenWidth;
    }

    /** return array */
    public byte[] getBitmapForByte() {
        // Exports only the committed strokes; a stroke still in progress is not in the buffer yet.
        return Bitmap2Bytes(this.cacheBitmap);
    }

    /** return the current handwriting Bitmap */
    public Bitmap getCachebBitmap() {
        // Returns the live buffer itself, which later strokes keep changing.
        return this.cacheBitmap;
    }

    public HandMoveListener getHandwritingListener() {
        return handwritingListener;
    }

    /** insert bitmap */
    public void insertImg(byte[] img) {

        // Drawn at the buffer's top-left corner without scaling. Nothing is invalidated here, so
        // the image shows on the next redraw.
        canvas.drawBitmap(bytesToBitmap(img), 0, 0, null);

    }

    public void insertImgByBitmap(Bitmap bitmap) {

        // Placed the same way as in insertImg, but from a bitmap that is already decoded.
        canvas.drawBitmap(bitmap, 0, 0, null);

    }

    public void insertPath(Path paths) {
        // Draws the given path into the buffer with pen settings. Clearing the transfer mode means
        // it always lays down ink, even while erasing is on. The shared paint is changed, but the
        // next press configures it again.
        paint.setAntiAlias(true);
        paint.setStrokeWidth(paintWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(penColor);
        paint.setXfermode(null);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(paths, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layers are drawn in order: background, committed buffer, then the live stroke on top.
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(cacheBitmap, 0, 0, null); // 将上次缓存里的画布重绘出来

        // setColor replaces the alpha set just before, so the eraser preview is opaque white. On
        // ACTION_UP the committed stroke clears the ink from the buffer instead.
        if (erasing) { // 擦
            Paint eraser = new Paint();
            eraser.setAlpha(0);
            eraser.setColor(Color.argb(0xFF,0xff,0xff,0xff));
            eraser.setAntiAlias(false);
            eraser.setStrokeWidth(eraserWidth); // 橡皮大小笔尖粗细注意这这里,跟上面画笔定义粗细要一致
            eraser.setDither(true);
            eraser.setStyle(Paint.Style.STROKE);
            eraser.setStrokeJoin(Paint.Join.ROUND);
            eraser.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(path, eraser); // 从上次(lastX,lastY)最后放手坐标,到这次笔迹之间的路径
        } else { // 画笔
            Paint cPaint = new Paint();
            cPaint.setColor(penColor);
            cPaint.setAntiAlias(true);
            cPaint.setStrokeWidth(paintWidth);
            cPaint.setStyle(Paint.Style.STROKE);
            cPaint.setStrokeJoin(Paint.Join.ROUND);
            cPaint.setXfermode(null);
            canvas.drawPath(path, cPaint); // 从上次(lastX,lastY)最后放手坐标,到这次笔迹之间的路径
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Masking drops the pointer index bits, so a second finger's down matches
        // ACTION_POINTER_DOWN whichever finger it is.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Each stroke starts as a new contour at the press point.
                path.moveTo(lastX, lastY);
                // The paint is set once per stroke. Switching erasing during a stroke changes only
                // the live preview in onDraw, not what is committed on release.
                if (erasing) { // 擦
                    paint.setColor(Color.argb(0xFF,0xff,0xff,0xff));
                    paint.setStrokeWidth(eraserWidth); // 橡皮大小笔尖粗细注意这这里,跟上面画笔定义粗细要一致
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                } else { // 画笔
                    paint.setColor(penColor);
                    paint.setStrokeWidth(paintWidth);
                    paint.setXfermode(null);
                }
                if (noWriteMode) {
                    isWriting = true;
                } else {
                    isWriting = false;
                }
                handwritingListener.handStartMove(lastX,lastY,x,y);
                break;

            case MotionEvent.ACTION_MOVE:
                if (isWriting) {
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(lastY - y);
                    // Steps under 2 px on both axes are not added, but lastX/lastY still advance,
                    // so the threshold applies to each step. Example: moving from (10,10) to
                    // (14,10) adds a curve with control point (10,10) ending at the midpoint
                    // (12,10).
                    if((dx >= 2)||(dy >= 2)){ // 从上次开始算起变化了2个像素以上
                        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

                        handwritingListener.handOnMove(lastX,lastY,x,y);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;

            case MotionEvent.ACTION_UP:
                // The release commits the stroke into the buffer with paint (pen or clearing eraser),
                // then resets the path so onDraw stops drawing it live.
                handwritingListener.handUpMove(lastX,lastY,x,y);
                // Each quadTo stops halfway to the latest point, so this line finishes the stroke
                // at the last point.
                path.lineTo(lastX, lastY);
                canvas.drawPath(path, paint);
                path.reset();
                isWriting = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN: // 双指触点
                int count = event.getPointerCount();
                break;
        }
        invalidate(); // 重新绘制
        // Always consuming the event keeps the whole gesture coming to this view.
        return true;
    }


    /** 橡皮檫开关 */
    public void isClean(boolean eraser) {
        // Commits follow the new mode from the next press; the live preview in onDraw switches at
        // once.
        this.erasing = eraser;
    }

    /** 笔刷粗细 */
    public void setPaintB(int paintB) {
        // Commits use the new width from the next press; the live preview in onDraw reads it at
        // once.
        this.paintWidth = paintB;
    }

    /**
     * setNoWriteMode
     *
     * @param noWriteMode : boolean
     */
    public void isNoWrite(boolean noWriteMode) {
        this.noWriteMode = noWriteMode;
    }

    /** 笔颜色 */
    public void setClr_fg(int clr_fg) {
        // As with the width, commits use the new color from the next press while the preview
        // changes at once.
        this.penColor = clr_fg;
    }

    public void setHandwritingListener(HandMoveListener handwritingListener) {
        this.handwritingListener = handwritingListener;
    }
}
