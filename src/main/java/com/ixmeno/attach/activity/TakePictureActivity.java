/*
 * Runs a full-screen camera screen with two modes, chosen by picturePath: while it is the empty
 * literal, a live preview is shown with shutter, flash, camera-switch and album buttons; otherwise
 * the file at that path is decoded into bitmap so it can be rotated, mirrored and cropped.
 * refreshState switches between the modes and runs from initData, after a shot and on cancel,
 * while initCamera and the SurfaceHolder callbacks open the camera and attach its preview. The
 * camera, bitmap and picturePath fields are shared by button handlers and camera callbacks.
 * Results go back through setResult on the activity's own intent, as one saved picture path or as
 * the paths picked in the album screen.
 */
package com.ixmeno.attach.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.DeviceActionLogger;
import unnamed.ImageLoaderHelper;
import unnamed.ImageQuery;
import unnamed.LogUtil;
import unnamed.StoragePathHelper;
import unnamed.ToastUtil;

/**
 * 拍照页面
 */
public class TakePictureActivity extends BaseToolbarActivity implements SurfaceHolder.Callback {

    /**
     * Screen-bright wake lock, held only between onResume and onPause or onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * screenWidth and screenHeight are filled by initCamera for preview sizing, and focusWidth and
     * focusHeight by the touch listener for centring the focus indicator.
     */
    public int focusWidth, focusHeight, surfaceWidth, surfaceHeight, screenWidth, screenHeight;

    public ImageView albumImageView, switchButton, lightImageView, takeImageView, backImageView;
    public LinearLayout cameraLayout, pictureLayout, focusLayout;
    public SurfaceView surfaceView;
    public ImageView previewImageView;

    //编辑照片界面
    public LinearLayout takePictureBottomLayout, editPictureBottomLayout;
    public ImageView rotateImageView, mirrorImageView, cropIcon;
    public TextView cancelTextView, finishTextView;

    //裁剪界面
    public CropImageView cropImageView;
    public LinearLayout cropLayout;

    /**
     * Every button in initView registers this activity as its listener, so all clicks are routed
     * through onUIButtonClick.
     */
    @Override
    public void onClick(View view) {
        onUIButtonClick(view);
    }

    /**
     * Single camera instance shared by preview, focus, flash, switching and capture; null whenever
     * no camera is open.
     */
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    /**
     * Mode flag as well as a path: the empty literal means camera mode, and any other value names
     * the JPEG being edited.
     */
    public String picturePath = "";

    public List<Camera.Size> previewSizes;
    public Camera.Size optimalPreviewSize;

    /**
     * Image being edited; each edit creates a new bitmap and recycles the old one, and saveBitmap
     * leaves it null.
     */
    public Bitmap bitmap = null;
    /**
     * Also used directly as the camera id passed to Camera.open.
     */
    public int cameraFacing = 0; //0 后置 1 前置

    public DisplayImageOptions displayOptions;
    /**
     * Fallback preview and picture size, used when no supported size is found or the chosen size
     * is rejected.
     */
    public final int defaultWidth = 1920, defaultHeight = 1080;
    public String logTag = "TakePicture";

    /**
     * The camera is released before finishing so the device camera is not held after the screen
     * closes.
     */
    public void back() {
        releaseCamera();
        finish();
    }

    // 摄像头预览拍摄照片时，计算最优输出分辨率
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        // Sizes whose width-to-height ratio is more than 0.1 from the target are skipped in the
        // first pass.
        final double aspectTolerance = 0.1;
        double targetRatio = (double) w / (double) h;
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // First pass, among sizes with a matching ratio, keeps the one whose height is closest to
        // h; the strict < keeps the earlier size on ties. For w=1920 and h=1080 (ratio 1.778),
        // 1920x1080 wins over 1280x720 (height gap 0 vs 360), and 1440x1080 (ratio 1.333) is
        // skipped.
        for (Camera.Size size : sizes) {
            if (size == null) continue;
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > aspectTolerance)
                continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // If no size passes the ratio test, the second pass ignores ratio and picks the nearest
        // height; with only 1440x1080 and 640x480 offered and h=1080, it returns 1440x1080. Null
        // is returned only for a null list or one holding nothing but nulls.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (size == null) continue;
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_take_picture;
    }

    @SuppressLint("NewApi")
    public final boolean initCamera() {
        if (camera != null) {
            return true;
        }
        try {
            if (cameraFacing == 0) {
                camera = Camera.open(0);
            } else {
                camera = Camera.open(1);
            }
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display disp = wm.getDefaultDisplay();
            screenWidth = disp.getWidth();
            screenHeight = disp.getHeight();
            Camera.Parameters parameters = camera.getParameters();

            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }

            previewSizes = parameters.getSupportedPreviewSizes();
            if (previewSizes != null) {
                try {
                    // Max and min make the target landscape whatever the screen orientation, which
                    // matches the landscape sizes cameras report; for a 1080x1920 portrait screen
                    // the call gets 1920 and 1080.
                    optimalPreviewSize = getOptimalPreviewSize(previewSizes, Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));
                } catch (Exception e) {
                    e.printStackTrace();
                    optimalPreviewSize = null;
                }
            }
            if (optimalPreviewSize == null) {
                parameters.setPreviewSize(defaultWidth, defaultHeight);
                parameters.setPictureSize(defaultWidth, defaultHeight);
                LogUtil.printf("kim","parameters.setPreviewSize " + defaultWidth + ", " + defaultHeight);
            } else {
                try {
                    parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
                    // Picture size is set to the preview size, so the captured JPEG has the
                    // preview's dimensions.
                    parameters.setPictureSize(optimalPreviewSize.width, optimalPreviewSize.height);
                } catch (Exception e) {
                    e.printStackTrace();
                    parameters.setPreviewSize(defaultWidth, defaultHeight);
                    parameters.setPictureSize(defaultWidth, defaultHeight);
                    LogUtil.printf("kim","parameters.setPreviewSize " + defaultWidth + ", " + defaultHeight);
                }
            }

            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.lock();
            parameters.setJpegQuality(100); // 设置照片质量
            parameters.setPictureFormat(ImageFormat.JPEG);// 设置照片格式
            // One specific device model is kept on single-shot auto focus; every other model gets
            // continuous-picture focus.
            if (Build.MODEL.equals("KORIDY H30")) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // If the camera rejects the parameter set, it is retried once with the 1920x1080
            // default; a second failure is only logged, and the camera keeps whatever parameters
            // it had.
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    parameters.setPreviewSize(defaultWidth, defaultHeight);
                    parameters.setPictureSize(defaultWidth, defaultHeight);
                    camera.setParameters(parameters);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // Registering this activity as the surface callback is what later triggers
            // surfaceCreated and surfaceChanged, which attach the preview.
            surfaceHolder = surfaceView.getHolder();// 获取SurfaceHolder
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30000:
                    String[] paths = data.getStringArrayExtra("all_path");
                    getIntent().putExtra("picture_path", "");
                    getIntent().putExtra("picture_paths", paths);
                    getIntent().putExtra("picture_num", paths.length);
                    setResult(Activity.RESULT_OK, getIntent());
                    back();
                    break;
            }
        }

    }

    @Override
    public void dealloc() {
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        picturePath = intent.getStringExtra("picture_path");
        if (picturePath == null) picturePath = "";
        try {
            refreshState();
        } catch (Exception exception) {
            exception.printStackTrace();
            DeviceActionLogger.ignoreError(exception);
            ToastUtil.showToast(this, "相机启动失败，请重试");
            back();
        }
    }

    @Override
    public void initView() {
        setStatusBarHide();
        setToolbarHide(true);
        cameraLayout = (LinearLayout) findViewById(R.id.camer_act_ll);
        pictureLayout = (LinearLayout) findViewById(R.id.picture_act_ll);
        focusLayout = (LinearLayout) findViewById(R.id.focus_ll);
        takePictureBottomLayout = (LinearLayout) findViewById(R.id.take_picture_bottom_ll);
        editPictureBottomLayout = (LinearLayout) findViewById(R.id.edit_picture_bottom_ll);
        surfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
        previewImageView = (ImageView) findViewById(R.id.mPreviewIv);
        backImageView = (ImageView) findViewById(R.id.back_iv);
        switchButton = (ImageView) findViewById(R.id.switch_btn);
        lightImageView = (ImageView) findViewById(R.id.light_iv);
        takeImageView = (ImageView) findViewById(R.id.take_iv);
        albumImageView = (ImageView) findViewById(R.id.album_iv);
        rotateImageView = (ImageView) findViewById(R.id.rotate_iv);
        mirrorImageView = (ImageView) findViewById(R.id.mirror_iv);
        cropIcon = (ImageView) findViewById(R.id.crop_iv);
        cancelTextView = (TextView) findViewById(R.id.cancel_tv);
        finishTextView = (TextView) findViewById(R.id.finish_tv);
        cropImageView = (CropImageView) findViewById(R.id.mCropImageView);
        cropLayout = (LinearLayout) findViewById(R.id.crop_ll);
        backImageView.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        lightImageView.setOnClickListener(this);
        takeImageView.setOnClickListener(this);
        albumImageView.setOnClickListener(this);
        rotateImageView.setOnClickListener(this);
        mirrorImageView.setOnClickListener(this);
        cropIcon.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        finishTextView.setOnClickListener(this);
        surfaceHeight = surfaceView.getHeight();
        surfaceWidth = surfaceView.getWidth();
        focusLayout.setVisibility(View.GONE);
        int defaultAvatar = R.drawable.default_avatar;
        // The same drawable is passed for all three image states of the album-button thumbnail.
        displayOptions = ImageLoaderHelper.createDefaultOptions(defaultAvatar, defaultAvatar, defaultAvatar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onPause() {
        // Releasing here and acquiring again in onResume keeps the screen awake only while the
        // activity is in the foreground.
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "TakePictureActivity");
            wakeLock.acquire();
        }
    }

    public void onUIButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            back();
        } else if (id == R.id.switch_btn) {
            switchCamera();
        } else if (id == R.id.light_iv) {
            toggleFlash();
        } else if (id == R.id.take_iv) {
            takePhoto();
        } else if (id == R.id.album_iv) {
            openAlbum();
        } else if (id == R.id.rotate_iv) {
            // Rotate, mirror and crop disable their own button before working, and each worker
            // method re-enables it at its end, so a double tap cannot start a second edit on a
            // recycled bitmap.
            rotateImageView.setClickable(false);
            rotateBitmap(90);
        } else if (id == R.id.mirror_iv) {
            mirrorImageView.setClickable(false);
            mirrorBitmap();
        } else if (id == R.id.crop_iv) {
            cropIcon.setClickable(false);
            // The crop icon toggles: the first tap shows the crop view, and the next tap applies
            // the crop.
            if (cropLayout.getVisibility() == View.VISIBLE) {
                applyCrop();
            } else {
                enterCropMode();
            }
        } else if (id == R.id.cancel_tv) {
            // Cancelling drops the edited image and returns to camera mode; the JPEG already
            // written by takePhoto stays on disk.
            picturePath = "";
            bitmap.recycle();
            bitmap = null;
            refreshState();
        } else if (id == R.id.finish_tv) {
            // Finishing writes the edited bitmap to a new file, so the returned path differs from
            // the raw capture path.
            picturePath = saveBitmap();
            Intent intent = getIntent();
            intent.putExtra("picture_path", picturePath);
            intent.putExtra("picture_num", 1);
            setResult(Activity.RESULT_OK, intent);
            back();
        }
    }

    /**
     * Hides cancel, rotate, mirror and finish while cropping so that only the crop icon can act,
     * and loads the current bitmap into the crop view.
     */
    public final void enterCropMode() {
        cancelTextView.setVisibility(View.INVISIBLE);
        rotateImageView.setVisibility(View.INVISIBLE);
        mirrorImageView.setVisibility(View.INVISIBLE);
        finishTextView.setVisibility(View.INVISIBLE);
        cropLayout.setVisibility(View.VISIBLE);
        cropImageView.setImageBitmap(bitmap);
        cropIcon.setClickable(true);
    }

    public final void startAutoFocus() {
        // In edit mode there is no camera to focus, so only the indicator is hidden.
        if (picturePath != "") {
            focusLayout.setVisibility(View.GONE);
            return;
        }
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Switches to single-shot auto mode, if supported, because autoFocus runs one focus pass.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {

            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // On success the previous mode is restored: auto for the special model, and
                // continuous-picture elsewhere when supported. The indicator is hidden only on
                // success, so after a failed focus it stays on screen.
                if (success) {
                    camera.cancelAutoFocus();
                    if (Build.MODEL.equals("KORIDY H30")) {
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(parameters);
                    } else {
                        Camera.Parameters parameters = camera.getParameters();
                        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            camera.setParameters(parameters);
                        }
                    }
                    focusLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Restores the edit buttons and replaces bitmap with the cropped result. The old bitmap is
     * recycled only after getCroppedImage returns, so a failed crop leaves the image unchanged.
     */
    public final void applyCrop() {
        cancelTextView.setVisibility(View.VISIBLE);
        rotateImageView.setVisibility(View.VISIBLE);
        mirrorImageView.setVisibility(View.VISIBLE);
        finishTextView.setVisibility(View.VISIBLE);
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            bitmap.recycle();
            bitmap = cropped;
        } catch (Exception e) {
            e.printStackTrace();
        }
        previewImageView.setImageBitmap(bitmap);
        cropLayout.setVisibility(View.GONE);
        cropIcon.setClickable(true);
    }

    public void releaseCamera() {
        // Stops the preview before releasing; errors are only logged.
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void refreshState() {
        // Camera mode: the viewfinder is shown and the edit panels are hidden.
        if (picturePath == "") {
            cameraLayout.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
            pictureLayout.setVisibility(View.GONE);
            takePictureBottomLayout.setVisibility(View.VISIBLE);
            editPictureBottomLayout.setVisibility(View.GONE);
            previewImageView.setVisibility(View.GONE);
            focusLayout.setVisibility(View.GONE);

            // The album button shows the first image returned by the query, or the empty string
            // when there are none.
            List<ItemModel> imageList = ImageQuery.queryImages(getContentResolver());
            String firstImagePath = "";
            if (imageList != null && !imageList.isEmpty()) {
                firstImagePath = imageList.get(0).mPath;
            }
            ImageLoader.getInstance().displayImage(firstImagePath, albumImageView, displayOptions);

            initCamera();
            // Covers the case where initCamera failed before it reached its own holder
            // registration.
            if (surfaceHolder == null) {
                surfaceHolder = surfaceView.getHolder();// 获取SurfaceHolder
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            if (camera != null) {
                try {
                    // Rotation of 90 degrees makes the preview upright on the portrait screen. If
                    // attaching the display fails with an IOException, the camera is released and
                    // left null.
                    camera.lock();
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(surfaceView.getHolder());
                    camera.startPreview();
                } catch (IOException exception) {
                    camera.release();
                    camera = null;
                }
            }
            surfaceView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // The indicator's parent must be a RelativeLayout for this cast. The margins
                    // centre it on the touch point: a touch at (500, 800) with a 120x120 indicator
                    // gives margins of 440 and 740.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focusLayout.getLayoutParams();
                    focusLayout.setVisibility(View.VISIBLE);
                    focusWidth = focusLayout.getWidth();
                    focusHeight = focusLayout.getHeight();
                    params.leftMargin = x - focusWidth / 2;
                    params.topMargin = y - focusHeight / 2;
                    focusLayout.requestLayout();
                    startAutoFocus();
                    return true;
                }
            });
        } else {
            cameraLayout.setVisibility(View.GONE);
            pictureLayout.setVisibility(View.VISIBLE);
            takePictureBottomLayout.setVisibility(View.GONE);
            editPictureBottomLayout.setVisibility(View.VISIBLE);
            focusLayout.setVisibility(View.GONE);
            previewImageView.setVisibility(View.VISIBLE);
            try {
                // Edit mode decodes the file at picturePath. If decoding fails, the exception is
                // only logged and bitmap keeps its previous value.
                FileInputStream inputStream = new FileInputStream(picturePath);
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            previewImageView.setImageBitmap(bitmap);
            final Handler handler = new Handler(getMainLooper());
            // The camera surface is hidden 300 ms after the picture is shown, not at once.
            handler.postDelayed(new Runnable() {
                public void run() {
                    surfaceView.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        // Keeps the newest holder. In camera mode a focus pass runs, and on success startAutoFocus
        // runs a second pass that also restores the continuous mode and hides the indicator.
        surfaceHolder = surfaceholder;
        if (picturePath == "") {
            if (camera != null) {
                camera.autoFocus(new Camera.AutoFocusCallback() {

                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            camera.cancelAutoFocus();
                            startAutoFocus();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // Only camera mode uses the surface. If no camera can be opened, the screen closes.
        if (picturePath == "") {
            if (camera == null) {
                if (initCamera() == false) {
                    finish();
                    return;
                }
            }
            try {
                // Uses the stored field rather than the parameter; both come from the same surface
                // view.
                camera.setPreviewDisplay(surfaceHolder); // 通过surfaceview显示取景画面
                camera.startPreview();
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                camera.setParameters(parameters);
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtil.printf(logTag, exception.toString());
            }

        }
    }

    /**
     * Left empty: the camera is released by back, onDestroy, takePhoto and switchCamera, not here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }

    @SuppressLint("NewApi")
    public void switchCamera() {
        // Opens a camera first if none is open; with fewer than two cameras it returns without
        // switching.
        if (this.camera == null) {
            if (initCamera() == false) {
                return;
            }
        }
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        // The switch button is disabled while the old camera is released and the other one opened,
        // so repeated taps cannot overlap.
        switchButton.setEnabled(false);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Ids 0 and 1 are swapped in cameraFacing. The new camera gets only the 90 degree preview
        // setup, not the sizes, flash and focus that initCamera applies.
        switch (cameraFacing) {
            case 0: {
                camera = Camera.open(1);
                cameraFacing = 1;
                break;
            }
            case 1: {
                camera = Camera.open(0);
                cameraFacing = 0;
                break;
            }
        }
        try {
            camera.lock();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException exception) {
            exception.printStackTrace();
            camera.release();
            camera = null;
        }
        switchButton.setEnabled(true);
    }

    public final void mirrorBitmap() {
        // Draws the flipped image into a new bitmap of the same size and config.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        // Scale x by -1, then shift right by the width, maps x to width - x: for a 1000 px wide
        // image, column 10 lands at 990 and the result stays inside the canvas.
        matrix.setScale(-1, 1);
        matrix.postTranslate(bitmap.getWidth(), 0);
        canvas.drawBitmap(bitmap, matrix, paint);
        bitmap.recycle();
        bitmap = newBitmap;
        previewImageView.setImageBitmap(newBitmap);
        mirrorImageView.setClickable(true);
    }

    /**
     * The matrix form of createBitmap swaps dimensions for quarter turns, so a 1920x1080 image
     * rotated 90 degrees becomes 1080x1920. Filtering is off, and the old bitmap is recycled only
     * after the new one exists.
     */
    public final void rotateBitmap(float angle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        bitmap.recycle();
        bitmap = rotatedBitmap;
        previewImageView.setImageBitmap(rotatedBitmap);
        rotateImageView.setClickable(true);
    }

    public final String saveBitmap() {
        // Writes into a pictures folder under the helper's root path, created if absent, with a
        // millisecond timestamp as the file name.
        File file = new File(StoragePathHelper.getRootPath() + "pictures" + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        String displayName = System.currentTimeMillis() + ".jpg";
        String path = file.getAbsolutePath() + File.separator + displayName;
        File imageFile = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting. A write failure is only logged, and the
            // path is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            DeviceActionLogger.ignoreError(e);
        }

        // bitmap is recycled and cleared here, so it must not be used again after this call.
        bitmap.recycle();
        bitmap = null;
        try {
            // Inserts the image into the system gallery through MediaStore, then broadcasts a scan
            // request so the file itself is indexed too.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), imageFile.getAbsolutePath(), displayName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
        this.sendBroadcast(intent);
        return path;
    }

    public final void openAlbum() {
        Intent intent = new Intent(TakePictureActivity.this, ViewPictureActivity.class);
        intent.putExtra("action", "ACTION_MULTIPLE_PICK");
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        // maxPickSize defaults to 1, and modelsList is passed through as given.
        intent.putExtra("maxPickSize", getIntent().getExtras().getInt("maxPickSize", 1));
        intent.putExtra("modelsList", getIntent().getExtras().getSerializable("modelsList"));
        startActivityForResult(intent, 30000);
    }

    /**
     * Does nothing if there is no camera, no parameters or no supported flash modes.
     */
    public final void toggleFlash() {
        Camera cameraInstance = this.camera;
        if (cameraInstance == null) return;
        Camera.Parameters params = cameraInstance.getParameters();
        if (params == null) return;

        java.util.List<String> modes = params.getSupportedFlashModes();
        String currentMode = params.getFlashMode();

        if (modes == null) return;

        // 在关闭和常亮之间切换
        if (Camera.Parameters.FLASH_MODE_OFF.equals(currentMode)) {
            if (modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
            }
        } else {
            if (modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
            }
        }
    }

    public final void takePhoto() {
        if (camera != null) {
            // The shutter stays disabled until the picture callback finishes on either path, so a
            // second capture cannot start mid-save.
            takeImageView.setClickable(false);
            // Only the JPEG callback is supplied. Its bytes are written unchanged to a new
            // timestamped file in the pictures folder, and that path becomes picturePath.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    File file = new File(StoragePathHelper.getRootPath() + "pictures" + File.separator);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    picturePath = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                    File imageFile = new File(picturePath);

                    try {
                        FileOutputStream outStream = new FileOutputStream(imageFile);
                        outStream.write(data);
                        outStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Nothing to edit: back to the camera, ready for another shot.
                        ToastUtil.showToast(TakePictureActivity.this, "图片保存失败，请重试");
                        releaseCamera();
                        picturePath = "";
                        refreshState();
                        takeImageView.setClickable(true);
                        return;
                    }

                    // The camera is released before refreshState, which now sees a non-empty path
                    // and switches to edit mode by decoding the saved file into bitmap.
                    releaseCamera();

                    refreshState();

                    // The decoded image is turned to match the portrait preview: 90 degrees for
                    // camera 0 and 270 for camera 1.
                    if (cameraFacing == 0) {
                        rotateBitmap(90);
                    } else {
                        rotateBitmap(270);
                    }

                    takeImageView.setClickable(true);
                }
            });
        }
    }
}
