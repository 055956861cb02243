/*
 * Hosts a camera preview surface, starts the Camera preview once both a camera and a ready surface
 * exist, and maps rectangles from preview-frame coordinates into view coordinates. surfaceCreated
 * and setCamera each start the preview when the other condition already holds, and previewing
 * stops a second start. setCamera stores the supported sizes and requests layout, onMeasure then
 * picks optimalSize, and onLayout uses it to centre the first child and to record the preview size
 * that mapFromOriginalRect needs.
 */
package com.prilemex.facelibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.aip.face.PreviewView;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import unnamed.LogUtil;

public class Preview extends ViewGroup implements SurfaceHolder.Callback {

    public final String TAG = "Preview";
    public boolean previewing = false;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public boolean surfaceReady = false;
    public boolean mirror = true; // 是否镜像显示
    public Camera camera;

    public PreviewView.ScaleType scaleType = PreviewView.ScaleType.CROP_INSIDE; // 预览图像的缩放方式

    public List<Camera.Size> supportedSizes;
    public Camera.Size optimalSize;
    public int previewWidth;
    public int previewHeight;

    public Preview(Context context, SurfaceView surface) {
        super(context);

        surfaceView = surface;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.setZOrderMediaOverlay(true);

        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Prefers sizes whose width/height ratio is within 0.1 of the target, and among them the one
     * whose height is nearest the target height. If none matches the ratio it takes the nearest
     * height overall; null input gives null, and ties keep the earlier size. For a 1080x1920
     * target (0.5625) with sizes 1920x1080 and 1280x720 (both 1.78) no ratio matches, so the
     * fallback picks 1920x1080 with a gap of 840 against 1200.
     */
    public final Camera.Size findBestSize(List<Camera.Size> list, int width, int height) {
        double ds = 0.1D;
        double ratio = (double) width / height;
        if (list == null) {
            return null;
        } else {
            Camera.Size optimalSize = null;
            double minDiff = Double.MAX_VALUE;
            Iterator iter = list.iterator();

            Camera.Size s;
            while(iter.hasNext()) {
                s = (Camera.Size)iter.next();
                if (!(Math.abs((double)s.width / s.height - ratio) > ds) && Math.abs(s.height - height) < minDiff) {
                    optimalSize = s;
                    minDiff = (double)Math.abs(s.height - height);
                }
            }

            if (optimalSize == null) {
                minDiff = Double.MAX_VALUE;
                iter = list.iterator();

                while(iter.hasNext()) {
                    s = (Camera.Size)iter.next();
                    if (Math.abs(s.height - height) < minDiff) {
                        optimalSize = s;
                        minDiff = (double)Math.abs(s.height - height);
                    }
                }
            }

            return optimalSize;
        }
    }

    /**
     * CROP_INSIDE is resolved by comparing aspect ratios: a 1080x1920 view (0.5625) with a
     * 1920x1080 preview (1.78) gives FIT_HEIGHT. Other scale types are returned unchanged.
     */
    public final PreviewView.ScaleType resolveScaleType() {
        float svRatio = (float)this.getWidth() * 1.0F / (float)this.getHeight();
        float cameraRatio = (float)this.previewWidth * 1.0F / (float)this.previewHeight;
        if (scaleType == PreviewView.ScaleType.CROP_INSIDE) {
            return svRatio > cameraRatio ? PreviewView.ScaleType.FIT_WIDTH : PreviewView.ScaleType.FIT_HEIGHT;
        } else {
            return scaleType;
        }
    }

    /**
     * Scales by the fitted side, shifts by half of the other side's overflow, then mirrors if set;
     * the rect is changed in place and left untouched while any size is zero. For a 640x480
     * preview in a 1080x1920 view: FIT_HEIGHT, ratio 4, scaled width 2560, shift 740, so x=200
     * maps to 60.
     */
    public void mapFromOriginalRect(RectF rect) {
        // Here scaleType holds the view width and w holds the view height.
        int scaleType = this.getWidth();
        int w = this.getHeight();
        if (this.previewWidth != 0 && this.previewHeight != 0 && scaleType != 0 && w != 0) {
            Matrix m = new Matrix();
            int excessLength;
            if (this.resolveScaleType() == PreviewView.ScaleType.FIT_HEIGHT) {
                excessLength = this.previewWidth * w / this.previewHeight;
                excessLength = (excessLength - scaleType) / 2;
                float ratio = (float)w * 1.0F / (float)this.previewHeight;
                m.postScale(ratio, ratio);
                m.postTranslate((float)(-excessLength), 0.0F);
            } else {
                excessLength = this.previewHeight * scaleType / this.previewWidth;
                excessLength = (excessLength - w) / 2;
                float ratio = (float)scaleType * 1.0F / (float)this.previewWidth;
                m.postScale(ratio, ratio);
                m.postTranslate(0.0F, (float)(-excessLength));
            }

            m.mapRect(rect);
            if (this.mirror) {
                // Flips across the view width: the new left is the width minus the old right, and
                // the variable left receives the new right.
                float tmp = (float)scaleType - rect.right;
                float left = tmp + rect.width();
                rect.left = tmp;
                rect.right = left;
            }

        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.info(TAG, "********surfaceCreated************");
        try {
            surfaceReady = true;
            // Starts only if setCamera has already run; otherwise setCamera starts the preview
            // later, because surfaceReady is now true.
            if (camera != null && !this.previewing) {
                this.surfaceHolder = holder;
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                previewing = true;
                surfaceReady = true;
            }
        } catch (IOException e) {
            LogUtil.logError(TAG, "IOException caused by setPreviewDisplay()", e);
        }
    }

    /**
     * Only clears the flags and does not stop the camera; a new surface starts the preview again
     * through surfaceCreated.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            previewing = false;
        }

        surfaceReady = false;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed && this.getChildCount() > 0) {
            View child = this.getChildAt(0);
            int width = r - l;
            int height = b - t;
            this.previewWidth = width;
            this.previewHeight = height;
            // With no optimal size, the preview dimensions stay equal to the view's own, so the
            // child fills the view.
            if (this.optimalSize != null) {
                this.previewWidth = this.optimalSize.width;
                this.previewHeight = this.optimalSize.height;
            }

            // Compares aspect ratios by cross-multiplying: a view wider than the preview gets a
            // full-height, narrower child centred across its width, otherwise a full-width child
            // centred down its height. For a 1080x1920 view and a 1920x1080 preview the child
            // height is 1080*1080/1920 = 607, placed 656 px from the top.
            if (width * this.previewHeight > height * this.previewWidth) {
                int scaleWidth = this.previewWidth * height / this.previewHeight;
                child.layout((width - scaleWidth) / 2, 0, (width + scaleWidth) / 2, height);
            } else {
                int scaleHeight = this.previewHeight * width / this.previewWidth;
                child.layout(0, (height - scaleHeight) / 2, width, (height + scaleHeight) / 2);
            }

        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        // The view takes whatever size its parent allows; optimalSize is recomputed only after
        // setCamera has stored the supported sizes.
        if (this.supportedSizes != null) {
            this.optimalSize = this.findBestSize(this.supportedSizes, width, height);
        }

    }

    public void release() {
        previewing = false;
        // Clears the reference and the flag without stopping or releasing the Camera itself.
        camera = null;
    }

    public void setCamera(Camera camera, int width, int height) {
        this.camera = camera;
        if (camera != null) {
            supportedSizes = camera.getParameters().getSupportedPreviewSizes();
            // Requesting layout makes onMeasure compute optimalSize from the sizes just stored.
            this.requestLayout();
            Camera.Parameters p = this.camera.getParameters();
            // The preview size set here is the given width and height, not optimalSize.
            p.setPreviewSize(width, height);
            List<String> list = p.getSupportedFocusModes();
            if (list.contains("auto")) {
                p.setFocusMode("auto");
            }
            this.camera.setParameters(p);
            if (!this.previewing && this.surfaceReady) {
                try {
                    this.camera.setPreviewDisplay(this.surfaceHolder);
                    this.camera.startPreview();
                    previewing = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public boolean isPreviewing() {
        return previewing;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

}
