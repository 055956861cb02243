/*
 * Runs a camera face scan inside a fragment: it opens the front or back camera, feeds each preview
 * frame to the face SDK's detect strategy, and when a face is accepted saves the crop as a PNG,
 * uploads it and looks the person up. initView sets up the SDK and builds the full-screen
 * SurfaceView. onResume, surfaceChanged and toggleCamera call startPreview; onPause, onStop and
 * toggleCamera call releaseCamera. The mDetectStop flag is shared by the frame callback, both
 * completion callbacks and the upload and lookup callbacks: accepting a face sets it so later
 * frames are dropped, and most failure paths clear it so scanning resumes. The faceType read from
 * the launching intent decides how a successful lookup ends the activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IDetectStrategy;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.base.library.bean.BaseUserFaceInfoBean;
import com.base.library.bean.ClassInfoBean;
import com.base.library.utils.VestReflect;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.prilemex.facelibrary.R;
import com.prilemex.facelibrary.util.VolumeUtils;
import com.prilemex.facelibrary.view.FaceDetectRoundView;
import com.prilemex.facelibrary.view.FaceScanView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫脸 Fragment
 */
public class FaceScanFragment extends BaseFragment2 implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.ErrorCallback, VolumeUtils.VolumeChangeListener, ILivenessStrategyCallback, IDetectStrategyCallback {
    /**
     * Result code returned to the caller when faceType is 1; faceType 3 returns 201 instead.
     */
    public static final int SUCCESS_TEACH_ACTIVITY = 300;
    public TextView tv_tip;
    public TextView tv_bottom_tip;
    public SurfaceView mSurfaceView;
    public SurfaceHolder mSurfaceHolder;
    public FrameLayout mSurfaceLayout;
    public Camera mCamera;               // 相机
    public Camera.Parameters mParam;     // 相机参数
    public BroadcastReceiver mVolumeReceiver;
    //人脸检测
    public IDetectStrategy mIDetectStrategy;
    // 人脸活体检测
    public ILivenessStrategy mILivenessStrategy;
    public View rootView;
    public TextView tv_content;
    /**
     * Read from the "key_type" extra in initData and defaults to 0. Values 1 and 3 return a result
     * to the caller; any other value opens the growth-performance page.
     */
    public int faceType;
    /**
     * Cleared in initView when the music stream volume is 0, otherwise taken from the face config.
     * It is passed to the detect strategy when that strategy is created on a preview frame.
     */
    public volatile boolean mSoundEnable = true;
    /**
     * Screen size in pixels, captured in initView. It sizes the SurfaceView and is the input for
     * choosing the best preview size and the detection rectangle.
     */
    public int mScreenWidth = 0;
    public int mScreenHeight = 0;
    /**
     * Last surface size reported by surfaceChanged.
     */
    public int mSurfaceWidth = 0;
    public int mSurfaceHeight = 0;

    public LinearLayout mResultImageLayout;
    /**
     * Cleared in initView.
     */
    public HashMap<String, String> mResultImageMap = new HashMap<String, String>();

    public ImageView iv_lens_switch;
    public ImageView iv_back;
    /**
     * Border image; its position on screen anchors the scan animation.
     */
    public ImageView iv_;
    public FaceScanView faceScanView;


    /**
     * Decodes the Base64 text to bytes, then to a Bitmap. BitmapFactory returns null when the
     * bytes are not a supported image; saveBitmapToCache then fails inside its try block and
     * returns an empty path.
     */
    public static Bitmap decodeBase64Bitmap(String encodedString) {
        byte[] decodedBytes = Base64Utils.decode(encodedString, 2);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        return bitmap;
    }

    /**
     * Hands the border image's screen coordinates to the scan view, then starts it. initView runs
     * this one second later because a view that has not been laid out yet reports a location of
     * (0,0).
     */
    private void startScanAnimation() {
        int[] location = new int[2];
        iv_.getLocationOnScreen(location);
        faceScanView.setData(location[0], location[1]);
        faceScanView.start();
    }


    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed.
     */
    public boolean mSurfaceReady = false;
    //切换摄像头
    public boolean isFrontCamera = true;
    /**
     * Filled from the "key_url" extra in initData.
     */
    public String url = "";

    /**
     * Flips the facing and releases the camera, which also drops both strategies and removes the
     * surface callback. It then re-runs SDK setup, which restarts the scan animation. startPreview
     * then sees a null mCamera, so it opens the camera with the new facing and reads fresh
     * parameters.
     */
    private void toggleCamera(View v) {
        isFrontCamera = !isFrontCamera;
        releaseCamera();
        initFaceSdk();
        startPreview();

    }

    /**
     * Uploads the saved image and, on success, passes the returned md value as the meta id for the
     * face lookup. Every failure path that clears mDetectStop lets the next preview frame be
     * detected again.
     */
    public final void uploadFaceImage(String imagePath) {
        ResourceUploader.uploadLocalFile(getContext(), null, "image", imagePath, new ResourceUploader.UploadListener() {
            @Override
            public void onSuccess6(UploadResouceBean resp) {
                // A missing response or an empty md ends the attempt and re-enables detection.
                if (resp == null || TextUtils.isEmpty(resp.getMd())) {
                    mDetectStop = false;
                    return;
                }
                String metaId = resp.getMd();
                if (TextUtils.isEmpty(metaId)) {
                    return;
                }

                // The lookup result decides the outcome. Code 0 with faceType 1 or 3 returns to
                // the caller; code 0 with any other faceType opens a page; any other code shows
                // the server message and resumes scanning.
                SchoolApi.getUserInfoByAipFace(getContext(), true, null, metaId, new SchoolApi.UserFaceCallback() {
                    @Override
                    public void onUserFaceInfo(BaseUserFaceInfoBean base) {
                        if (base == null) {
                            ToastUtil.show(getContext(),"\u83b7\u53d6\u4fe1\u606f\u5931\u8d25");
                            mDetectStop = false;
                            return;
                        }
                        if (base.getCode() == 0) {
                            // Returns the uid inside a Bundle under "uid", with result code
                            // SUCCESS_TEACH_ACTIVITY (300), and finishes the host activity.
                            if (faceType == 1) {
                                Intent intent = new Intent();
                                LogUtil.info("FaceScan", "uid " + base.data.uid);
                                intent.putExtra("uid ", base.data.uid);
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", base.data.uid);
                                intent.putExtra("bundle", bundle);
                                getActivity().setResult(SUCCESS_TEACH_ACTIVITY, intent);
                                getActivity().finish();
                            } else if (faceType == 3) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", "yuschool_uid:" + base.data.uid);
                                intent.putExtra("bundle", bundle);
                                getActivity().setResult(201, intent);
                                getActivity().finish();
                            } else {
                                // Opens the page only when the user has a growth_performance_url;
                                // the title is the user's name followed by a fixed suffix.
                                if (!TextUtils.isEmpty(base.data.growth_performance_url)) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(base.data.name).append("成长表现");
                                    List<ClassInfoBean> classX = base.data.classX;
                                    long classId = 0;
                                    // Starts from a placeholder whose class id is "0" and takes
                                    // the first class whose type is "2". For example, classes
                                    // typed "1" and "2" with ids "15" and "27" give classId 27. If
                                    // no class has type "2", the result is 0, and a class id that
                                    // does not parse also leaves classId at 0.
                                    if (classX != null && classX.size() > 0) {
                                        ClassInfoBean info = new ClassInfoBean();
                                        info.setClass_id("0");
                                        for (ClassInfoBean cs : classX) {
                                            if (cs.getType().equals("2")) {
                                                info = cs;
                                                break;
                                            }
                                        }
                                        try {
                                            classId = Long.parseLong(info.getClass_id());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A uid that does not parse as a number leaves userId at 0.
                                    long userId = 0;
                                    try {
                                        userId = Long.valueOf(base.data.uid);
                                    } catch (Exception e) {
                                    }
                                    // Opens the page with request code 1001 and then finishes the
                                    // host activity, so the scan screen does not stay behind it.
                                    ActivityNavigator2.openEvaluateWxappPage(getActivity(), 1001, sb.toString(),
                                            base.data.growth_performance_url, classId,
                                            userId, 3, 3, false);
                                    getActivity().finish();
                                } else {
                                    ToastUtil.show(getContext(),"\u8be5\u7528\u6237\u6ca1\u6709\u6210\u957f\u8868\u73b0\u6570\u636e");
                                }
                            }
                        } else {
                            ToastUtil.show(getContext(), base.getMessage());
                            tv_content.setText("\u8bc6\u522b\u5931\u8d25");
                            mDetectStop = false;
                        }
                    }
                });
            }

            @Override
            public void onProgress(String fileName, String url, int progress) {

            }

            @Override
            public void onFailure() {
                // Upload failure: shows the failure text and re-enables detection.
                tv_content.setText("\u8bc6\u522b\u5931\u8d25");
                mDetectStop = false;
            }
        });
    }

    /**
     * The loop keeps the last entry the HashMap iterates, so with several images the choice
     * follows hash order, not insertion order. With one image it is simply that image.
     */
    public final void saveCropFaceImage(HashMap<String, String> base64ImageMap) {
        String key = "";
        for (Map.Entry<String, String> entry : base64ImageMap.entrySet()) {
            key = entry.getKey();
        }
        Bitmap bitmap = decodeBase64Bitmap(base64ImageMap.get(key));
        String imagePath = saveBitmapToCache(bitmap);
        LogUtil.info("FaceScan", "path " + imagePath);
        // saveBitmapToCache returns an empty path on any exception, which includes a null bitmap.
        if (TextUtils.isEmpty(imagePath)) {
            tv_content.setText("\u8bc6\u522b\u5931\u8d25");
            mDetectStop = false;
            return;
        }
        uploadFaceImage(imagePath);
    }

    /**
     * Writes to cache/face/face.png and deletes any earlier file first, so only the latest face is
     * kept on disk. The stream is closed in finally even when compress throws. PNG is lossless, so
     * the quality argument of 100 has no effect. Returns the absolute path, or an empty string if
     * anything throws.
     */
    public String saveBitmapToCache(Bitmap bitmap) {
        try {
            File rootDirectory = getContext().getCacheDir();
            File face = new File(rootDirectory, "face");
            if (!face.exists()) {
                face.mkdirs();
            }
            File file = new File(face, "face.png");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Set in startPreview with width and height swapped to match a portrait preview, and passed to
     * the detect strategy as the frame bounds.
     */
    public Rect mPreviewRect = new Rect();
    /**
     * Display orientation plus 180 for the front camera, so 90 becomes 270. It is given to the
     * detect strategy when that strategy is created.
     */
    public int mPreviewDegree;
    public int mPreviewWidth;
    public int mPreviewHeight;
    public FaceConfig mFaceConfig;
    /**
     * True while a captured face is being saved, uploaded and looked up; while set, preview frames
     * and completion callbacks return immediately.
     */
    public boolean mDetectStop = false;
    /**
     * Index of the open camera. openCamera sets it before getCameraDisplayOrientation reads it in
     * startPreview.
     */
    public int mCameraId;

    /**
     * Returns null when the device has no camera. Otherwise it opens the first camera whose facing
     * matches isFrontCamera, or index 0 when none matches. Camera.open throws if the camera is
     * busy; startPreview catches that and leaves mCamera null.
     */
    public final Camera openCamera() {
        Camera camera = null;
        // 获取摄像头个数
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            return null;
        }

        // 按当前选择的朝向查找摄像头
        int cameraId;
        for (cameraId = 0; cameraId < numberOfCameras; cameraId++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (isFrontCamera ? cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    : cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        // When no camera matches, the loop ends with cameraId equal to numberOfCameras, which
        // selects the fallback branch.
        if (cameraId < numberOfCameras) {
            camera = Camera.open(cameraId);
            mCameraId = cameraId;
        } else {
            // 没有找到对应朝向的摄像头，使用第一个摄像头
            camera = Camera.open(0);
            mCameraId = 0;
        }
        return camera;
    }

    // 释放相机
    public void releaseCamera() {
        // Callbacks are cleared before stopPreview so no frame or error reaches this fragment
        // after release. The finally block releases and nulls the camera even when stopping
        // throws.
        if (mCamera != null) {
            try {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.release(mCamera);
                mCamera = null;
            }
        }
        // Removing the callback stops surfaceChanged from restarting the preview after release,
        // until startPreview adds the callback again.
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
        // Dropping both strategies makes the next preview frame build a new detect strategy from
        // the current preview size and degree.
        if (mILivenessStrategy != null) {
            // 释放资源
            mILivenessStrategy = null;
        }
        if (mIDetectStrategy != null) {
            // 释放资源
            mIDetectStrategy = null;
        }
    }

    /**
     * Order matters: attach the surface callback, open the camera if needed, read its parameters,
     * compute the orientation, pick the preview size, apply the settings, then bind the surface
     * and start. It returns quietly when no camera could be opened.
     */
    public void startPreview() {
        // 添加 Surface 事件监听
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }
        if (mCamera == null) {
            try {
                // Clearing mParam when a new camera is opened makes the parameters get read from
                // that camera, not from the previous one.
                mParam = null;
                mCamera = openCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mCamera == null) {
            return;
        }

        // Parameters are read from the camera each time it is opened. Later calls on the same
        // camera reuse and overwrite the same object.
        if (mParam == null) {
            mParam = mCamera.getParameters();
        }
        // 设置拍照格式为 JPEG
        mParam.setPictureFormat(ImageFormat.JPEG);

        // This must follow openCamera because the orientation depends on mCameraId.
        int rotation = getCameraDisplayOrientation(getContext());
        mCamera.setDisplayOrientation(rotation);
        mParam.set("rotation", rotation);
        mPreviewDegree = rotation;
        if (isFrontCamera){
            mPreviewDegree+=180;
        }
        // 预览大小设置
        Point previewViewSize = new Point(mScreenWidth, mScreenHeight);
        // 根据屏幕尺寸计算合适的预览分辨率
        Point preSize = CameraPreviewUtils.getBestPreview(mParam, previewViewSize);
        mPreviewWidth = preSize.x;
        mPreviewHeight = preSize.y;

        // Display size is only logged here.
        int displayHeight = DensityUtils.getDisplayHeight(requireContext());
        int displayWidth = DensityUtils.getDisplayWidth(requireContext());
        LogUtil.info("FaceScan", "屏幕分辨率w= " + displayWidth + "  h=" + displayHeight);
        // Normally null at this point because releaseCamera drops the strategy; onPreviewFrame
        // sets the degree when it creates a new one.
        if (mIDetectStrategy != null) {
            // 设置摄像头参数
            mIDetectStrategy.setPreviewDegree(rotation);
        }

        // Preview size is given in landscape terms, so the rectangle swaps it: a 1280x720 preview
        // gives a rectangle 720 wide and 1280 tall.
        mPreviewRect.left = 0;
        mPreviewRect.top = 0;
        mPreviewRect.right = mPreviewHeight;
        mPreviewRect.bottom = mPreviewWidth;
        // 设置预览大小
        mParam.setPreviewSize(mPreviewWidth, mPreviewHeight);
        // If setParameters is rejected, the camera keeps its previous settings and the preview
        // still starts.
        try {
            mCamera.setParameters(mParam);
        } catch (Exception e) {
        }
        try {
            // stopPreview before restarting makes an already-running preview, for example from
            // onResume before surfaceChanged, restart with the new settings and surface. Any
            // failure releases the camera and leaves mCamera null, so the next startPreview opens
            // it again.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.stopPreview();
            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CameraUtils.release(mCamera);
            mCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.release(mCamera);
            mCamera = null;
        }
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        // A missing "key_type" extra gives faceType 0, which takes the growth-page branch after a
        // lookup.
        faceType = intent.getIntExtra("key_type", 0);
        url = intent.getStringExtra("key_url");
    }

    @Override
    public void initView(View view) {
        // Binds the views, starts the delayed scan animation, sets up the face SDK and its
        // thresholds, picks the sound setting, and adds a full-screen SurfaceView whose callbacks
        // later start the preview.
        faceScanView = view.findViewById(R.id.face_scan_view);
        iv_ = view.findViewById(R.id.face_scan_border_img);
        iv_back = view.findViewById(R.id.face_scan_back_img);
        iv_back.setOnClickListener(v -> {
            getActivity().finish();
        });
        tv_content = view.findViewById(R.id.face_scan_content_tv);
        iv_lens_switch = view.findViewById(R.id.face_lens_switch_img);
        // A Handler created here posts to the main looper; the one-second delay lets the border
        // image be laid out before its location is read.
        new Handler().postDelayed(() -> startScanAnimation(), 1000);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // 初始化 FaceSDK
        SdkInitializer.init();
        VestReflect vestReflect = new VestReflect();
        String faceId = vestReflect.getFaceId();
        FaceSDKManager.getInstance().initialize(getContext(), faceId, "idl-license.face-android");
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
        mFaceConfig.setBlurnessValue(0.5F);
        mFaceConfig.setBrightnessValue(40.0F);
        mFaceConfig.setCropFaceValue(400);
        mFaceConfig.setHeadPitchValue(25);
        mFaceConfig.setHeadRollValue(10);
        mFaceConfig.setHeadYawValue(10);
        mFaceConfig.setMinFaceSize(200);
        mFaceConfig.setNotFaceValue(0.6F);
        mFaceConfig.setOcclusionValue(0.5F);
        mFaceConfig.setCheckFaceQuality(true);
        mFaceConfig.setFaceDecodeNumberOfThreads(2);
        mFaceConfig.setSound(false);
        FaceSDKManager.getInstance().setFaceConfig(mFaceConfig);
        // 检查音量，如音量为0设无声音
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A volume of 0 turns sound off whatever the config says.
        if (volume <= 0) {
            // 声音为0表示静音
            mSoundEnable = false;
        } else {
            // 配置如果有设置声音，则以配置为准
            mSoundEnable = mFaceConfig.isSound;
        }
        rootView = view.findViewById(R.id.liveness_root_layout);
        mSurfaceLayout = rootView.findViewById(R.id.liveness_surface_layout);
        // The SurfaceView is created in code at full screen size and centered in the layout. Its
        // holder callbacks feed surfaceChanged, which calls startPreview.
        mSurfaceView = new SurfaceView(getContext());
        SurfaceHolder holder = mSurfaceView.getHolder();
        mSurfaceHolder = holder; // 获取显示类
        mSurfaceHolder.setSizeFromLayout(); // 设置屏幕分辨率
        mSurfaceHolder.addCallback(this); // 添加状态监听
        // Push buffers are needed for camera preview on old Android versions and are ignored on
        // newer ones.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // 设置缓冲区
        // 前置显示区域宽高配置
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mScreenWidth, mScreenHeight, Gravity.CENTER);
        mSurfaceView.setLayoutParams(layoutParams);
        mSurfaceLayout.addView(mSurfaceView);
        // 顶部、底部提示语
        tv_tip = (TextView) rootView.findViewById(R.id.liveness_top_tips);
        tv_bottom_tip = (TextView) rootView.findViewById(R.id.liveness_bottom_tips);
        // 检测后截图View
        mResultImageLayout = (LinearLayout) rootView.findViewById(R.id.liveness_result_image_layout);
        if (mResultImageMap != null) {
            mResultImageMap.clear();
        }

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The lens button switches between front and back cameras.
        iv_lens_switch.setOnClickListener(v -> {
            toggleCamera(v);
        });
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        LogUtil.info("FaceScan", "msg " + message);
        if (mDetectStop) {
            // 检测结束
            return;
        }
        updateStatus(status, message);
        if (status == FaceStatusEnum.OK) {
            mDetectStop = true;
            saveCropFaceImage(base64ImageMap);
        }
        Ast.getInstance().faceHit("liveness");
    }

    /**
     * Maps status ordinals to the content text: 0, 30 and 31 show the in-progress text, 11 to 14
     * show the SDK's message, and any other status leaves the text unchanged.
     */
    public final void updateStatus(FaceStatusEnum status, String message) {
        // 按 FaceStatusEnum 的序号更新提示
        switch (status.ordinal()) {
            case 0:
            case 30:
            case 31:
                tv_content.setText("识别中...");
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                tv_content.setText(message);
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(int i, Camera camera) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDetectStop) {
            // 检测结束
            return;
        }
        //初始化人脸检测信息
        if (mIDetectStrategy == null) {
            // 人脸检测策略
            mIDetectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();
            // 设置摄像头参数
            mIDetectStrategy.setPreviewDegree(mPreviewDegree);
            // 设置是否有声音
            mIDetectStrategy.setDetectStrategySoundEnable(mSoundEnable);
            // 获取人脸检测框
            Rect detectRect = FaceDetectRoundView.getPreviewDetectRect(mScreenWidth, mPreviewHeight, mPreviewWidth);
            // 设置配置信息
            mIDetectStrategy.setDetectStrategyConfig(mPreviewRect, detectRect, this);
        }
        // 送入人脸检测
        mIDetectStrategy.detectStrategy(data);
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (mDetectStop) {
            // 检测结束
            return;
        }
        updateStatus(status, message);
        if (status == FaceStatusEnum.OK) {
            //拿到图片
            mDetectStop = true;
            saveCropFaceImage(base64ImageMap);
        }
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.scan_face_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here, replacing one left by a pause without a stop, and unregistered in
        // onStop. The receiver field is nulled after that.
        VolumeUtils.unregisterVolumeReceiver(getContext(), mVolumeReceiver);
        // startPreview here opens the camera; surfaceChanged calls it again once the surface has a
        // size.
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(getContext(), this);
        startPreview();
    }

    @Override
    public void onStop() {
        // Resets liveness, unregisters the volume receiver and releases the camera; onPause has
        // usually released it already, and releaseCamera does nothing when mCamera is null.
        if (mILivenessStrategy != null) {
            // 重置检测
            mILivenessStrategy.reset();
        }
        VolumeUtils.unregisterVolumeReceiver(getContext(), mVolumeReceiver);
        mVolumeReceiver = null;
        super.onStop();
        releaseCamera();
    }

    @Override
    public void onPause() {
        // Releasing the camera on pause frees it for other apps; the scan animation is stopped
        // too.
        super.onPause();
        releaseCamera();
        if (faceScanView != null) {
            faceScanView.onStop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only records that the surface exists; the preview starts from surfaceChanged.
        mSurfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A null surface skips the restart. Otherwise every size change reruns startPreview, which
        // restarts the preview on the current camera.
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (holder.getSurface() == null) {
            return;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }

    /**
     * 计算相机预览的旋转角度
     *
     * @param mContext
     *            上下文
     */
    public final int getCameraDisplayOrientation(Context mContext) {
        // 获取窗口对象
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕旋转的角度，以此为依据判断相机旋转角度
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Fallback for API levels without camera info. With a display rotation of 90 it gives (360
        // - 90 + 360) % 360 = 270.
        int result = (360 - degrees + 360) % 360;
        // 兼容 2.3
        if (APIUtils.hasGingerbread()) {
            // 前置摄像头：摄像头角度加屏幕角度后取反
            // 后置摄像头：摄像头角度减去屏幕角度
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front camera mirrors, so the sum is negated. A front camera with orientation
                // 270 and display rotation 0 gives (360 - 270) % 360 = 90. A back camera with
                // orientation 90 and rotation 90 gives 0.
                result = (360 - (info.orientation + degrees) % 360) % 360;
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }

    /**
     * Restarts the scan animation from the border image's position, then repeats initView's SDK
     * setup and thresholds. toggleCamera calls it between releaseCamera and startPreview.
     */
    public final void initFaceSdk() {

        int[] location = new int[2];
        iv_.getLocationOnScreen(location);
        faceScanView.setData(location[0], location[1]);
        faceScanView.start();

        // 初始化 FaceSDK
        SdkInitializer.init();
        VestReflect vestReflect = new VestReflect();
        String faceId = vestReflect.getFaceId();
        FaceSDKManager.getInstance().initialize(getContext(), faceId, "idl-license.face-android");
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
        mFaceConfig.setBlurnessValue(0.5F);
        mFaceConfig.setBrightnessValue(40.0F);
        mFaceConfig.setCropFaceValue(400);
        mFaceConfig.setHeadPitchValue(25);
        mFaceConfig.setHeadRollValue(10);
        mFaceConfig.setHeadYawValue(10);
        mFaceConfig.setMinFaceSize(200);
        mFaceConfig.setNotFaceValue(0.6F);
        mFaceConfig.setOcclusionValue(0.5F);
        mFaceConfig.setCheckFaceQuality(true);
        mFaceConfig.setFaceDecodeNumberOfThreads(2);
        mFaceConfig.setSound(false);
        FaceSDKManager.getInstance().setFaceConfig(mFaceConfig);
    }

}
