/*
 * Records a camera video into timestamp-named MP4 files and returns it to the calling screen as
 * "uri", "path" and "cover_path" extras on its launching intent. Creating the surface opens the
 * camera, starts the preview and picks the recording size. The start button builds a MediaRecorder
 * on the unlocked camera, and chronometer ticks drive the progress bar against the time limit.
 * Stopping, by the finish button or the recorder's max-duration event, releases the recorder and
 * camera. Sending scans the file, merging segment files when there are several. The shared
 * recordState field chooses which controls updateControls shows, and picking a local video returns
 * the same extras.
 */
package com.ixmeno.attach.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.util.selectimagevideo.VideoFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LogUtil;
import unnamed.DeviceUtils;
import com.coremedia.iso.boxes.Container;
import com.ixmeno.attach.helper.ResourceHelper;
import unnamed.VideoFolderLoader;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.Track;
import unnamed.ToastUtil;
import unnamed.StoragePathHelper;
import unnamed.BaseToolbarActivity;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import unnamed.ScreenUtil;

public class RecorderVideoActivity extends BaseToolbarActivity implements SurfaceHolder.Callback,MediaRecorder.OnErrorListener,MediaRecorder.OnInfoListener {

    /**调用录制视频Activity传入的KEY:录制视频TPYE*/
    public static final String KEY_RECORD_TPYE = "record_type";
    public VideoView videoView;

    public LinearLayout topActLayout;
    public LinearLayout unfinishActLayout;
    public LinearLayout finishActLayout;
    public LinearLayout playLayout;
    public ImageView backIv;
    public ImageView switchBtn;

    public ImageView cancelRecordIv;
    public ImageView startRecordIv;
    public ImageView finishRecordIv;
    public ImageView cancelIv;
    public ImageView finishIv;
    public ProgressBar chronometerProgress;
    public ImageView selectImageView;
    public String coverPath;

    public ProgressHUD progressHud;

    public PowerManager.WakeLock wakeLock;

    //0 未录制,1 正在录制，2 暂停,3 结束
    public int recordState;
    /**
     * Suffix of the file the recorder writes, as baseFilePath + "_" + segmentIndex + ".mp4"; it
     * starts at 1 and sendVideo merges files 1..segmentIndex when it is above 1.
     */
    public int segmentIndex;
    /**
     * Storage root plus a millisecond timestamp; it is the shared prefix of the segment files, the
     * final video path and the cover image path, and it is renewed when a recording is cancelled
     * so that new files never reuse old names.
     */
    public String baseFilePath = "";
    public String videoPath = "";
    public String coverImagePath = "";
    public SurfaceHolder surfaceHolder;
    public MediaRecorder mediaRecorder;
    public int screenWidth;
    public int screenHeight;
    public List<Camera.Size> previewSizes;
    public Camera.Size optimalPreviewSize;
    /**
     * Recording size handed to MediaRecorder.setVideoSize; 640x480 is only the starting floor,
     * which handleSurfaceChanged raises to the largest supported size.
     */
    public int previewWidth = 640;
    public int previewHeight = 480;
    public Camera camera ;//摄像头
    /**
     * 0 means the back camera and 1 the front camera; initCamera, initRecorder and switchCamera
     * all branch on it.
     */
    public int cameraFacing = 0;//当前摄像头
    public Camera.Parameters cameraParameters = null;
    /**
     * Stays -1 until handleSurfaceChanged finds supported frame rates.
     */
    public int previewFrameRate = -1;
    /**
     * Both limitTime and elapsedTime are in milliseconds; their difference is the recorder's
     * maximum duration.
     */
    public int limitTime;
    public int elapsedTime;
    public Chronometer chronometer;

    @Override
    public int getNecessaryPermissionType() {
        // 相机与录音权限
        return 6;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recorder;
    }

    @Override
    public void initView(){
        setStatusBarHide();
        setToolbarHide(true);

        switchBtn = (ImageView)findViewById(R.id.switch_btn);
        switchBtn.setOnClickListener(this);
        switchBtn.setVisibility(View.VISIBLE);

        videoView = (VideoView)findViewById(R.id.mVideoView);
        surfaceHolder = videoView.getHolder(); // 取得holder
        surfaceHolder.addCallback(this); // holder加入回调接口
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        chronometer = (Chronometer)findViewById(R.id.chronometer);

        topActLayout = (LinearLayout)findViewById(R.id.top_act_ll);
        topActLayout.setOnClickListener(this);
        unfinishActLayout = (LinearLayout)findViewById(R.id.unfinish_act_ll);
        unfinishActLayout.setOnClickListener(this);
        finishActLayout = (LinearLayout)findViewById(R.id.finish_act_ll);
        finishActLayout.setOnClickListener(this);
        playLayout = (LinearLayout)findViewById(R.id.play_ll);
        playLayout.setOnClickListener(this);

        backIv = (ImageView)findViewById(R.id.back_iv);
        backIv.setOnClickListener(this);
        cancelRecordIv = (ImageView)findViewById(R.id.cancel_record_iv);
        cancelRecordIv.setOnClickListener(this);
        startRecordIv = (ImageView)findViewById(R.id.start_record_iv);
        startRecordIv.setOnClickListener(this);
        finishRecordIv = (ImageView)findViewById(R.id.finish_record_iv);
        finishRecordIv.setOnClickListener(this);
        cancelIv = (ImageView)findViewById(R.id.cancel_iv);
        cancelIv.setOnClickListener(this);
        finishIv = (ImageView)findViewById(R.id.finish_iv);
        finishIv.setOnClickListener(this);

        chronometerProgress = (ProgressBar)findViewById(R.id.chronometer_pb);
        selectImageView = (ImageView)findViewById(R.id.iv_select);
        selectImageView.setOnClickListener(this);
        selectImageView.setVisibility(View.GONE);

        // On each tick, elapsed whole seconds become milliseconds and a percentage of limitTime.
        // With the default 300000 ms limit and text "01:30", elapsedTime is 90000 and progress is
        // 90000*100/300000 = 30, with secondary progress 31. From 99 percent on, for example at
        // 297 s, the secondary bar is pinned at 100.
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                elapsedTime = parseChronometerText(chronometer)*1000;
                chronometerProgress.setProgress(elapsedTime*100/limitTime);
                if(elapsedTime*100/limitTime >= 99){
                    chronometerProgress.setSecondaryProgress(100);
                }else{
                    chronometerProgress.setSecondaryProgress(elapsedTime*100/limitTime + 1);
                }
            }
        });
    }

    /**
     * Converts the chronometer text to seconds by its length: 7 characters is read as "H:MM:SS"
     * and 5 as "MM:SS". For example, "1:02:03" gives 3600+120+3 = 3723. Any other length returns
     * 0, so the progress bar stays at 0 for that tick.
     */
    public final int parseChronometerText(Chronometer chronometer){
        String s = chronometer.getText().toString();
        int sec = 0;
        if(s.length() == 7){
            String[] times = s.split(":");
            int hour = Integer.parseInt(times[0])*60*60;
            int min = Integer.parseInt(times[1])*60;
            sec = hour + min + Integer.parseInt(times[2]);
        }else if(s.length() == 5){
            String[] times = s.split(":");
            int min = Integer.parseInt(times[0])*60;
            sec = min + Integer.parseInt(times[1]);
        }
        return sec;
    }

    @Override
    public void initData() {
        // The default limit is 5 minutes, 300000 ms. A "limit_time" extra, in seconds, replaces it
        // only when it is 10 or more: 60 gives 60000 ms, while a missing extra, 0 or 9 keeps
        // 300000.
        limitTime = 5 * 60 * 1000;
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            int seconds = bundle.getInt("limit_time",0);
            if(seconds >= 10){
                limitTime = seconds*1000;
            }
        }
        elapsedTime = 0;

        // Starts in state 0 and applies it to the controls before any recording exists.
        recordState = 0;

        updateControls();

        segmentIndex = 1;
        baseFilePath = StoragePathHelper.getRootPath() + File.separator + System.currentTimeMillis();
        videoPath = baseFilePath + ".mp4";
        coverImagePath = baseFilePath + ".jpg";

        // Loads local video folders; when the first folder has a cover, its path is kept in
        // coverPath and shown as the thumbnail that opens the local picker. updateControls
        // re-shows this thumbnail in state 0 only if coverPath is set.
        new VideoFolderLoader(this, null, new VideoFolderLoader.FolderLoadListener() {
            @Override
            public void onFoldersLoaded(List<VideoFolder> folders) {
                if(folders!=null&&folders.size()>0&&folders.get(0).cover!=null){
                    coverPath = folders.get(0).cover.path;
                    selectImageView.setVisibility(View.VISIBLE);
                    Glide.with(RecorderVideoActivity.this)
                            .load(coverPath)
                            .apply(new RequestOptions().placeholder(R.drawable.image_view_loading_default))
                            .into(selectImageView);
                }
            }
        });
    }


    /**
     * Releases the recorder before the camera it was bound to, then closes the screen without
     * setting a result.
     */
    public void back(View v) {
        releaseRecorder();
        releaseCamera();
        getActivity().finish();
    }

    @Override
    public String getToolbarTitle() {
        return "录制视频";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through back so that the camera and recorder are released
        // before finishing.
        back(null);
    }

    @Override
    public void onClick(View view) {
        onUIButtonClick(view);
    }


    /**
     * Picks a preview size close to w/h. The first pass keeps only sizes whose aspect ratio is
     * within 0.1 of w/h, and among those takes the height nearest to h. For a 1920x1080 screen
     * (ratio 1.78), 1280x720 passes with height gap 360, while 640x480 (ratio 1.33) is skipped.
     * Null input returns null.
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null)
            return null;

        Camera.Size optimalSize = null;

        double minDiff2 = Double.MAX_VALUE;
        double targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - targetHeight) < minDiff2) {
                optimalSize = size;
                minDiff2 = Math.abs(size.height - targetHeight);
                continue;
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            double minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Runs after the preview has started and chooses the frame rate and the recording size that
     * initRecorder later uses. It finishes the screen when no camera is open.
     */
    public final void handleSurfaceChanged() {
        if (camera == null) {
            finish();
            return;
        }
        boolean hasSupportRate = false;
        Camera.Parameters parameters = camera.getParameters();
        List<Integer> supportedPreviewFrameRates = parameters.getSupportedPreviewFrameRates();
        // After sorting ascending, 15 fps is taken if it is supported; otherwise the lowest
        // supported rate is taken.
        if (supportedPreviewFrameRates != null && supportedPreviewFrameRates.size() > 0) {
            Collections.sort(supportedPreviewFrameRates);
            for (int i = 0; i < supportedPreviewFrameRates.size(); i++) {
                int supportRate = supportedPreviewFrameRates.get(i);

                if (supportRate == 15) {
                    hasSupportRate = true;
                }
            }
            if (hasSupportRate){
                previewFrameRate = 15;
            }
            else{
                previewFrameRate = supportedPreviewFrameRates.get(0);
            }
        }


        List<Camera.Size> supportedPreviewSizes = DeviceUtils.getSupportedSizes(camera);
        if (supportedPreviewSizes != null && supportedPreviewSizes.size() > 0) {
            Collections.sort(supportedPreviewSizes, new DeviceUtils.SizeComparator());
            // Walks sizes in comparator order and adopts each size that is larger than the current
            // one in both width and height. Starting from 640x480, the result is the last
            // qualifying size in that order.
            for (int i = 0; i < supportedPreviewSizes.size(); i++) {
                Camera.Size preSize = supportedPreviewSizes.get(i);
                if (preSize != null && preSize.width > previewWidth && preSize.height > previewHeight) {
                    LogUtil.debug("kim", "cur size : width = " + preSize.width + ", height = " + preSize.height);

                    previewWidth = preSize.width;
                    previewHeight = preSize.height;
                }
            }

            // Example: 1280x720 keeps its value because 1280 % 320 == 0, while a width of 1440
            // (remainder 160) is replaced by 1920x1080.
            if (previewWidth % 320 != 0) {
                //如果录制的宽度不是320的倍数，手机会强制纠正为320的倍数，这里直接先写死
                previewWidth = 1920;
                previewHeight = 1080;
            }

            LogUtil.debug("kim", "previewWidth = " + previewWidth + "， previewHeight = " + previewHeight);
        }

    }

    @SuppressLint("NewApi")
    public final boolean initCamera() {
        // 得到当前屏幕的尺寸
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        try {
            if (cameraFacing == 0) {
                // 打开摄像机
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            } else {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
            Camera.Parameters parameters = camera.getParameters();

            previewSizes = parameters.getSupportedPreviewSizes();
            if (previewSizes != null) {
                // The long screen side is passed as width and the short side as height, so the
                // target ratio is landscape, matching how camera preview sizes are listed,
                // whatever the screen orientation.
                optimalPreviewSize = getOptimalPreviewSize(previewSizes, Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));
            }
            parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);

            camera.lock();
            surfaceHolder = videoView.getHolder(); // 取得holder
            surfaceHolder.addCallback(this); // holder加入回调接口
            // 设置surfaceview不维护自己的缓冲区，而是等待屏幕的渲染引擎将内容推送到界面
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // The preview is rotated by 90 degrees only in portrait; the recorded file gets its
            // own rotation hint in initRecorder.
            if (ScreenUtil.isLandscape(getContext())){
                camera.setDisplayOrientation(0);
            }else{
                // 设置竖屏显示
                camera.setDisplayOrientation(90);
            }
            return true;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @SuppressLint("NewApi")
    public final boolean initRecorder() {
        if (camera == null) {
            if (!initCamera()) {
                Toast.makeText(this, "初始化失败", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        videoView.setVisibility(View.VISIBLE);
        camera.stopPreview();
        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before setCamera so that the recorder can take it over.
        camera.unlock();
        mediaRecorder.setCamera(camera);

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // The orientation hint rotates playback of the file: 270 degrees for the front camera and
        // 90 for the back.
        if (cameraFacing == 1) {
            mediaRecorder.setOrientationHint(270);
        } else {
            mediaRecorder.setOrientationHint(90);
        }

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(previewWidth, previewHeight);

        // 1024*1024*3 = 3145728 bits per second.
        mediaRecorder.setVideoEncodingBitRate(1024 * 1024 * 3);

        // Each segment gets its own file, for example "<base>_1.mp4" for the first; sendVideo
        // rebuilds these names to find the segments.
        String fileName = baseFilePath + "_" + segmentIndex + ".mp4";
        mediaRecorder.setOutputFile(fileName);

        // Caps this segment at the time still left: with the 300000 ms default and nothing
        // recorded yet, the cap is 300000 ms, and onInfo handles the event when it is reached.
        mediaRecorder.setMaxDuration(limitTime - elapsedTime);
        // 指定使用SurfaceView来预览视频
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

        try {
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            camera.lock();
            return false;
        }

        return true;
    }

    /**
     * 启动视频录制
     *
     * @return 视频录制启动是否成功
     */
    public boolean startRecording() {

        // Reuses a prepared recorder if one exists; otherwise initRecorder must succeed before
        // start.
        if (mediaRecorder == null && !initRecorder()) {
            return false;
        }

        // Listeners are set before start so that a max-duration or error event during recording
        // reaches onInfo and onError.
        mediaRecorder.setOnInfoListener(this);
        mediaRecorder.setOnErrorListener(this);
        try {
            mediaRecorder.start();

            camera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean b, Camera camera) {

                }

            });

        } catch (Exception e) {
            // A failed start releases the recorder and relocks the camera, as a failed prepare
            // does, and the caller shows a message.
            e.printStackTrace();
            releaseRecorder();
            camera.lock();
            return false;
        }

        return true;
    }


    /**
     * 停止视频录制
     */
    public void stopRecording() {

        if (mediaRecorder != null) {
            // The listeners are cleared first so that stopping does not send further events back
            // into onError or onInfo.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                // A RuntimeException from stop() is swallowed here. The recorder and camera are
                // released either way.
                mediaRecorder.stop();

            } catch (RuntimeException e) {
            }
        }

        // The recorder and the camera are both released after each stop, so the next start has to
        // reopen the camera through initRecorder.
        releaseRecorder();

        if (camera != null) {
            camera.stopPreview();
            releaseCamera();
        }
    }

    public void onUIButtonClick(View v) {

        // Dispatches clicks by view id, each branch changing recordState and hardware state
        // together before refreshing the controls.
        if (v.getId() == R.id.switch_btn) {
            switchCamera();
        }else if(v.getId() == R.id.back_iv) {
            back(null);
        }else if(v.getId() == R.id.start_record_iv) {
            // Recording starts only from state 0. The chronometer is reset and started only after
            // the recorder has started, so a failed start leaves the timer and the state
            // untouched.
            if(recordState == 0){
                boolean startSucceed = startRecording();
                if(!startSucceed){
                    ToastUtil.show(RecorderVideoActivity.this,"视频录制无法启动，请从本地选择上传");
                    return;
                }
                recordState = 1;
                updateControls();
                chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
                chronometer.start();
            }
        }
        else if(v.getId() == R.id.cancel_record_iv) {
            //0 未录制,1 正在录制，2 暂停,3 结束
            recordState = 0;
            chronometer.stop();
            elapsedTime = 0;
            segmentIndex = 1;

            // A new timestamp gives the next recording its own set of file names, and segmentIndex
            // is reset to 1 to match.
            baseFilePath = StoragePathHelper.getRootPath() + File.separator + System.currentTimeMillis();
            videoPath = baseFilePath + ".mp4";
            coverImagePath = baseFilePath + ".jpg";

            updateControls();

            // Reopens the camera and restarts the preview on the video surface so that the screen
            // is ready to record again.
            initCamera();
            if (camera != null) {
                try {
                    camera.lock();
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(videoView.getHolder());
                    camera.startPreview();
                } catch (IOException ex) {
                    camera.release();
                    camera = null;
                }
            }
        }
        else if(v.getId() == R.id.cancel_iv) {
            back(null);
        }
        else if(v.getId() == R.id.finish_record_iv) {
            // The state moves to 3 and the controls are updated before stopRecording releases the
            // hardware.
            recordState = 3;
            updateControls();
            chronometer.stop();
            stopRecording();
        }else if(v.getId() == R.id.finish_iv) {
            sendVideo(null);
        }else if(v.getId() == R.id.iv_select) {
            ResourceHelper.startSelectLocalImageAndVideo(this,"本地视频",2,1);
        }
    }

    /**
     * Maps recordState to control visibility: 0 is ready to record, 1 is recording with only the
     * finish button, 2 shows cancel and finish with start, and 3 shows only the finish layout.
     * Other values change nothing.
     */
    public final void updateControls(){
        if(recordState == 0){
            topActLayout.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            switchBtn.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
            unfinishActLayout.setVisibility(View.VISIBLE);
            cancelRecordIv.setVisibility(View.GONE);
            finishRecordIv.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(coverPath)){
                selectImageView.setVisibility(View.VISIBLE);
            }
            startRecordIv.setVisibility(View.VISIBLE);
            startRecordIv.setImageDrawable(getResources().getDrawable(R.drawable.record_video_down));
            finishActLayout.setVisibility(View.GONE);

        }else if(recordState == 1){
            topActLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.GONE);
            unfinishActLayout.setVisibility(View.VISIBLE);
            cancelRecordIv.setVisibility(View.GONE);
            finishRecordIv.setVisibility(View.VISIBLE);
            selectImageView.setVisibility(View.GONE);
            startRecordIv.setVisibility(View.GONE);
            startRecordIv.setImageDrawable(getResources().getDrawable(R.drawable.record_video_on));
            finishActLayout.setVisibility(View.GONE);
        }else if(recordState == 2){
            //暂停
            topActLayout.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.GONE);
            switchBtn.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
            unfinishActLayout.setVisibility(View.VISIBLE);
            cancelRecordIv.setVisibility(View.VISIBLE);
            finishRecordIv.setVisibility(View.VISIBLE);
            selectImageView.setVisibility(View.GONE);
            startRecordIv.setVisibility(View.VISIBLE);
            startRecordIv.setImageDrawable(getResources().getDrawable(R.drawable.record_video_down));
            finishActLayout.setVisibility(View.GONE);
        }else if(recordState == 3){
            topActLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.GONE);
            unfinishActLayout.setVisibility(View.GONE);
            finishActLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception ex) {
        }

    }

    /**
     * 释放录制
     */
    public final void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        stopRecording();
        Toast.makeText(this, "录制出现异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the max-duration event is handled, and it ends the recording the same way as the
        // finish button, moving to state 3.
        if(what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED){
            stopRecording();
            recordState = 3;
            updateControls();
            chronometer.stop();
            Toast.makeText(this, "已经到了最大时长", Toast.LENGTH_SHORT).show();
        }
    }


    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps a single wake lock that keeps the screen bright while the screen is
        // in the foreground; onPause releases it, and the next onResume takes a new one.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecorderVideoActivity");
            wakeLock.acquire();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRecorder();
        releaseCamera();
        // Also releases the wake lock here in case the screen is destroyed while it is still held.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the local picker's result. Only a single selected item is returned to the
        // caller; any other count just dismisses the progress indicator and stays on this screen.
        new ResourceHelper(this).onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> images) {
                progressHud = ProgressHUD.show(RecorderVideoActivity.this, "处理中，请稍候...", false,
                        false, null);
                if(images!=null&&images.size()==1){
                    ResourceInfoBean resourceInfoBean = images.get(0);
                    String videoPath = resourceInfoBean.getUrl().replaceAll("file://","");
                    Intent intent = getIntent();
                    intent.putExtra("uri", Uri.fromFile(new File(videoPath)));
                    intent.putExtra("path", videoPath);
                    // A full-screen thumbnail is written as JPEG to coverImagePath; when no
                    // thumbnail can be made, the item's own face URL is returned as the cover
                    // instead.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                    if(bitmap!=null){
                        File file = new File(coverImagePath);
                        if (file.exists()) {
                            file.delete();
                        }

                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("cover_path", coverImagePath);
                    }else{
                        intent.putExtra("cover_path", resourceInfoBean.getFace_url());
                    }
                    if(progressHud!=null){
                        progressHud.dismiss();
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    if(progressHud!=null){
                        progressHud.dismiss();
                    }
                }
            }
        });
    }


    /**视频扫描连接器*/
    public MediaScannerConnection scanConnection = null;
    /**等待进度框*/
    public ProgressDialog progressDialog = null;


    /**
     * 发送视频完成
     */
    public void sendVideo(View v) {
        // Returns early on an empty videoPath. Otherwise it shows a non-cancelable dialog,
        // connects to the media scanner, builds the final file in onMediaScannerConnected, and in
        // onScanCompleted puts the extras on the intent and finishes. The connection is created
        // once and reused.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }

        if(scanConnection == null){
            // 视频扫描连接器
            scanConnection = new MediaScannerConnection(this,
                    new MediaScannerConnection.MediaScannerConnectionClient(){
                        @Override
                        public void onMediaScannerConnected(){
                            // With a single segment, its "_1" file is the result and the cover is
                            // named to match. Otherwise the files are merged in order: for
                            // segmentIndex 3, files _1 and _2 are merged into a temporary file A,
                            // then A and _3 into B, and videoPath becomes B.
                            if(segmentIndex == 1){
                                videoPath = baseFilePath + "_" + segmentIndex + ".mp4";
                                coverImagePath = baseFilePath + "_" + segmentIndex + ".jpg";
                            }else{
                                String newVideoPath = "";
                                for(int i = 2; i <= segmentIndex; i++){
                                    if(newVideoPath == ""){
                                        newVideoPath = mergeVideoFiles(baseFilePath+"_"+(i-1)+ ".mp4", baseFilePath+"_"+(i)+".mp4");
                                    }else{
                                        newVideoPath = mergeVideoFiles(newVideoPath, baseFilePath+"_"+(i)+".mp4");
                                    }
                                }

                                videoPath = newVideoPath;
                            }

                            // 启动视频扫描，扫描完成以后会调用onScanCompleted()方法
                            scanConnection.scanFile(videoPath, "video/*");
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri){
                            // 扫描完成
                            scanConnection.disconnect();

                            progressDialog.dismiss();
                            // Each setResult call puts one extra on the same launching intent, so
                            // by the end that intent carries "uri", "path" and "cover_path".
                            RecorderVideoActivity.this.setResult(RESULT_OK, RecorderVideoActivity.this
                                    .getIntent().putExtra("uri", uri));
                            RecorderVideoActivity.this.setResult(RESULT_OK, RecorderVideoActivity.this
                                    .getIntent().putExtra("path", path));

                            // The cover is taken as a thumbnail of the scanned file; if no
                            // thumbnail can be made, coverImagePath is still returned.
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                            if(bitmap!=null){
                                File file = new File(coverImagePath);
                                if (file.exists()) {
                                    file.delete();
                                }

                                try {
                                    FileOutputStream out = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    out.flush();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if(!SchemeUtil.isFileUrl(coverImagePath)){
                                coverImagePath = "file://" + coverImagePath;
                            }
                            RecorderVideoActivity.this.setResult(RESULT_OK, RecorderVideoActivity.this
                                    .getIntent().putExtra("cover_path", coverImagePath));

                            RecorderVideoActivity.this.finish();
                        }
                    });
        }

        // The dialog is created once and must be showing before connect, because onScanCompleted
        // dismisses it.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("处理中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // 与媒体扫描器建立连接
        scanConnection.connect();
    }


    @SuppressLint("NewApi")
    public void switchCamera() {
        if (camera == null) {
            if (!initCamera()) {
                return;
            }
        }
        // 至少有两个摄像头时才切换
        if (Camera.getNumberOfCameras() >= 2) {
            switchBtn.setEnabled(false);
            // 释放当前Camera
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            switch (cameraFacing) {
                case 0:
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    cameraFacing = 1;
                    break;
                case 1:
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    cameraFacing = 0;
                    break;
                default:
                    break;
            }

            try {
                camera.lock();

                if (ScreenUtil.isLandscape(getContext())){
                    camera.setDisplayOrientation(0);
                }else{
                    // 设置竖屏显示
                    camera.setDisplayOrientation(90);
                }

                camera.setPreviewDisplay(videoView.getHolder());
                camera.startPreview();
            } catch (IOException ex) {
                camera.release();
                camera = null;
            }

            switchBtn.setEnabled(true);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the latest holder, which surfaceCreated and initRecorder use for the preview.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the camera cannot be opened when the surface appears, the screen finishes with a
        // message to check the camera and audio permissions.
        if (camera == null) {
            if (!initCamera()) {
                Toast.makeText(this, "初始化失败，请检查相机和录音权限是否被禁用", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // Runs after the preview has started, so the frame rate and recording size are fixed
            // before any recorder is built.
            handleSurfaceChanged();
        } catch (Exception ex) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    /**
     * Concatenates two MP4 files into a new "<root>/<millis>_tmp.mp4" using mp4parser. All "vide"
     * tracks are appended into one track, and so are all "soun" tracks, in file order with the
     * first file first. It returns the new path, or "" when reading or writing throws IOException.
     */
    public final String mergeVideoFiles(String srcVideoFilePath1, String srcVideoFilePath2){
        String destVideoFilePath = StoragePathHelper.getRootPath() + File.separator + System.currentTimeMillis() + "_tmp.mp4";
        List<Movie> movies = new ArrayList<Movie>();
        try {
            movies.add(MovieCreator.build(srcVideoFilePath1));
            movies.add(MovieCreator.build(srcVideoFilePath2));

            List<Track> videoTracks = new ArrayList<Track>();
            List<Track> audioTracks = new ArrayList<Track>();
            for (Movie m : movies) {
                for (Track track : m.getTracks()) {
                    if ("vide".equals(track.getHandler())) {
                        videoTracks.add(track);
                    }
                    if ("soun".equals(track.getHandler())) {
                        audioTracks.add(track);
                    }
                }
            }

            Movie result = new Movie();
            // A kind of track is added only if one of the inputs has it, so video-only input
            // yields a file without audio.
            if (videoTracks.size() > 0) {
                AppendTrack param = new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()]));
                result.addTrack(param);
            }
            if (audioTracks.size() > 0) {
                AppendTrack param = new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()]));
                result.addTrack(param);
            }

            DefaultMp4Builder out = new DefaultMp4Builder();

            Container c = out.build(result);
            FileChannel fc = new FileOutputStream(new File(destVideoFilePath)).getChannel();

            c.writeContainer(fc);
            fc.close();

            return destVideoFilePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
