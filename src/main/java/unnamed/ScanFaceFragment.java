/*
 * Runs a face scan screen. It opens a front or back camera, shows the preview on a full-screen
 * surface, and feeds each preview frame to a face-detection strategy from the face SDK. When the
 * strategy reports a good face, the crop is decoded from Base64, saved as a PNG in app storage and
 * uploaded. The returned digest is used to look up the matching user, and then the host activity
 * gets a result or a follow-up page opens, depending on the scan type from the launching intent.
 * The camera follows the fragment lifecycle: onResume and surface changes start it, onPause and
 * onStop release it, and a resultDone flag stops further frames once a face is accepted.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.base.library.bean.BaseUserFaceInfoBean;
import com.base.library.bean.ClassInfoBean;
import com.base.library.core.AbstractBaseBetterFragmentActivity;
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
 * This fragment is its own surface, preview-frame, camera-error, volume and detect/liveness
 * callback, so all of them run against the fields of this one instance.
 */
public class ScanFaceFragment extends BaseFragment2 implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.ErrorCallback,
        VolumeUtils.VolumeChangeListener, ILivenessStrategyCallback, IDetectStrategyCallback {

    /**
     * Index of the opened camera. openCamera writes it and getCameraDisplayOrientation reads it,
     * so the camera must be opened before the orientation is computed.
     */
    public int cameraId;

    public int screenWidth = 0;

    public int screenHeight = 0;

    public int surfaceWidth = 0;

    public int surfaceHeight = 0;

    /**
     * Derived in initView from the music-stream volume and the SDK sound setting, then handed to
     * the detect strategy when the first frame creates it.
     */
    public volatile boolean soundEnabled = true;

    /**
     * Rotation passed to the detect strategy. For the front camera it equals the display
     * orientation, and for the back camera it is that value plus 180, with no wrap into the 0–359
     * range.
     */
    public int previewDegree;

    /**
     * Preview size chosen in startCamera from the camera's supported sizes for the screen size; it
     * also shapes the detect rectangle and the crop.
     */
    public int previewWidth;

    public int previewHeight;

    /**
     * Reused rectangle that startCamera sets to the preview area with width and height swapped;
     * the same object is passed to the detect strategy.
     */
    public Rect detectRect = new Rect();

    public FaceConfig faceConfig;

    public FaceScanView scanView;
    public ImageView borderImg;
    public ImageView backImg;

    public TextView contentTv;

    /**
     * Read from the launching intent's key_type extra, defaulting to 0. After a match, values 1, 3
     * and 4 take their own branches in uploadImage, and any other value opens the
     * growth-performance page.
     */
    public int scanType;

    public HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Stores the camera type in the arguments. onResume reads it back, treating 0 as the front
     * camera and any other value as the back camera.
     */
    public static ScanFaceFragment newInstance(int type) {
        ScanFaceFragment f = new ScanFaceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.scan_face_fragment;
    }

    @Override
    public void initData() {
        // Both values come from the activity's intent rather than the fragment arguments, so each
        // instance created by switchLens sees the same ones.
        scanType = getActivity().getIntent().getIntExtra("key_type", 0);
        imageUrl = getActivity().getIntent().getStringExtra("key_url");
    }


    /**
     * 切换摄像头前后
     */
    public ImageView lensImg;
    /**
     * Only a default: onResume overwrites it from the arguments before the camera opens.
     */
    public boolean isBackCamera = true;

    @Override
    public void initView(View view) {
        scanView = view.findViewById(R.id.face_scan_view);
        borderImg = view.findViewById(R.id.face_scan_border_img);
        backImg = view.findViewById(R.id.face_scan_back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        contentTv = view.findViewById(R.id.face_scan_content_tv);

        lensImg = view.findViewById(R.id.face_lens_switch_img);

        // startScan reads the border image's position on screen, which has no real value until
        // layout; posting it one second later runs it after initView has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        }, 1000);


        // The screen size drives the surface size, the preview-size choice and the detect crop, so
        // it is read before the camera can start.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Runs before the SDK manager is initialized with the license name; the shared config is
        // then fetched, tuned and handed back before any strategy module is requested in
        // onPreviewFrame.
        SdkInitializer.init();

        FaceSDKManager.getInstance().initialize(getContext(), new VestReflect().getFaceId(), "idl-license.face-android");
        faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        float blurness = 0.5f;
        faceConfig.setBlurnessValue(blurness);
        float brightness = 40f;
        faceConfig.setBrightnessValue(brightness);
        int cropFaceSize = 400;
        faceConfig.setCropFaceValue(cropFaceSize);
        int headPitchValue = 25;
        faceConfig.setHeadPitchValue(headPitchValue);
        int headRollValue = 10;
        faceConfig.setHeadRollValue(headRollValue);
        int headYawValue = 10;
        faceConfig.setHeadYawValue(headYawValue);
        int minFaceSize = 200;
        faceConfig.setMinFaceSize(minFaceSize);
        float notFaceValue = 0.6f;
        faceConfig.setNotFaceValue(notFaceValue);
        float illuminationValue = 0.5f;
        faceConfig.setOcclusionValue(illuminationValue);
        boolean isCheckQuality = true;
        faceConfig.setCheckFaceQuality(isCheckQuality);
        int numberThreads = 2;
        faceConfig.setFaceDecodeNumberOfThreads(numberThreads);
        final boolean isTips = false;
        faceConfig.setSound(isTips);
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // With zero music volume, sound stays off whatever the config says; otherwise the config's
        // sound flag decides.
        soundEnabled = currentVolume > 0 ? faceConfig.isSound : false;

        livenessRootView = view.findViewById(R.id.liveness_root_layout);
        livenessLayout = livenessRootView.findViewById(R.id.liveness_surface_layout);
        // The surface is created in code, sized to the full screen and centred. Its callbacks, via
        // surfaceChanged, start the camera once a size is known.
        surfaceView = new SurfaceView(getContext());
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setSizeFromLayout();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        FrameLayout.LayoutParams surfaceLp = new FrameLayout.LayoutParams(
                screenWidth, screenHeight, Gravity.CENTER);
        surfaceView.setLayoutParams(surfaceLp);
        livenessLayout.addView(surfaceView);

        topTipsText = livenessRootView.findViewById(R.id.liveness_top_tips);
        bottomTipsText = livenessRootView.findViewById(R.id.liveness_bottom_tips);
        resultImageLayout = livenessRootView.findViewById(R.id.liveness_result_image_layout);
        // Clears leftover entries so each view creation starts with an empty map.
        if (extraParams != null) {
            extraParams.clear();
        }

        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        lensImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchLens(view);
            }
        });
    }

    /**
     * 切换摄像头
     */
    private void switchLens(View view) {
        // A back-camera instance is replaced by type 0 (front) and a front one by type 1 (back),
        // so each press toggles the lens; the new instance's onResume opens its camera.
        hostActivity.removeFragmentToTask(this);

        if (isBackCamera) {
            hostActivity.replaceFragment(newInstance(0));
        } else {
            hostActivity.replaceFragment(newInstance(1));
        }
    }

    /**
     * Starts the scan-line animation at the border image's on-screen top-left corner, as the x and
     * y returned by getLocationOnScreen.
     */
    private void startScan() {
        int[] locations = new int[2];
        borderImg.getLocationOnScreen(locations);
        int startX = locations[0];
        int startY = locations[1];

        scanView.setData(startX, startY);
        scanView.start();
    }

    public ILivenessStrategy livenessStrategy;
    public FrameLayout livenessLayout;
    public View livenessRootView;
    public boolean surfaceReady = false;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public TextView topTipsText;
    public TextView bottomTipsText;
    public LinearLayout resultImageLayout;
    /**
     * Set once an OK result is accepted; while it is true, completion callbacks and preview frames
     * return at once.
     */
    public boolean resultDone = false;
    public String imageUrl = "";

    @Override
    public void onResume() {
        super.onResume();

        // Unregistering first keeps repeated resumes from leaving more than one volume receiver
        // registered.
        if (broadcastReceiver != null) {
            VolumeUtils.unregisterVolumeReceiver(getContext(), broadcastReceiver);
        }
        broadcastReceiver = VolumeUtils.registerVolumeReceiver(getContext(), this);
        Bundle arguments = getArguments();
        // getArguments must not be null here, so instances come from newInstance; a bundle without
        // the key gives 0, the front camera.
        int cameraType = arguments.getInt("type", 0);

        if (cameraType == 0) {
            isBackCamera = false;
        } else {
            isBackCamera = true;
        }

        // The surface may not be ready yet. surfaceChanged calls startCamera again once it has a
        // size, and startCamera reuses an already open camera.
        startCamera();
    }

    public AbstractBaseBetterFragmentActivity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AbstractBaseBetterFragmentActivity or this cast throws; switchLens
        // relies on it.
        hostActivity = (AbstractBaseBetterFragmentActivity) getActivity();
    }

    @Override
    public void onStop() {
        // 释放活体策略资源。
        if (livenessStrategy != null) {
            // The liveness strategy is reset before the receiver is removed and the camera
            // released; releaseCamera then drops the reference.
            livenessStrategy.reset();
        }

        VolumeUtils.unregisterVolumeReceiver(getContext(), broadcastReceiver);
        // Nulling the receiver lets the next onResume register a fresh one without trying to
        // unregister a stale one.
        broadcastReceiver = null;

        super.onStop();
        releaseCamera();

    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseCamera checks for a null camera, so the later call from onStop only removes the
        // surface callback again.
        releaseCamera();
        if (scanView != null) {
            try {
                // Errors from stopping the scan animation are swallowed so pausing continues.
                scanView.onStop();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        // The size is recorded even when the holder has no surface; the camera is only started
        // once the surface exists.
        surfaceWidth = width;
        surfaceHeight = height;
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        startCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        // Once a face has been accepted, later detect results neither change the text nor upload
        // again.
        if (resultDone) {
            return;
        }

        updateStatus(status, message);

        if (status == FaceStatusEnum.OK) {
            // The flag is set before the upload starts, so callbacks arriving during the network
            // round trip are ignored. Only a failed save clears it, so each fragment instance uploads at
            // most one face.
            resultDone = true;
            saveAndUpload(base64ImageCropMap);
        }
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        LogUtil.info("dandy", "msg " + message);

        if (resultDone) {
            return;
        }

        updateStatus(status, message);

        if (status == FaceStatusEnum.OK) {
            resultDone = true;
            saveAndUpload(base64ImageCropMap);
        }

        // The liveness hit is counted for every completion that passes the guard above, whether or
        // not its status is OK.
        Ast.getInstance().faceHit("liveness");
    }

    /**
     * Uses the entry seen last while iterating, so with several crops the choice follows HashMap
     * iteration order, not insertion order.
     */
    public final void saveAndUpload(HashMap<String, String> base64ImageCropMap) {

        String key = "";

        for (Map.Entry<String, String> entry : base64ImageCropMap.entrySet()) {
            key = entry.getKey();
        }

        // If decoding yields no bitmap, saveBitmap's catch returns an empty path, which leads to
        // the branch below.
        Bitmap bit = decodeBase64Bitmap(base64ImageCropMap.get(key));
        String path = saveBitmap(bit);
        // An empty path means nothing was saved; clearing the flag lets the next OK result try
        // again.
        if (TextUtils.isEmpty(path)) {
            resultDone = false;
            return;
        }



        LogUtil.info("dandy", "path " + path);


        uploadImage(path);

    }

    public static Bitmap decodeBase64Bitmap(String base64ImageCrop) {
        // The crop arrives as Base64 without line breaks; BitmapFactory returns null when the
        // bytes are not a decodable image.
        byte[] bytes = com.baidu.idl.face.platform.utils.Base64Utils.decode(base64ImageCrop,
                Base64.NO_WRAP);

        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    public final void updateStatus(FaceStatusEnum status, String message) {
        LogUtil.info("dandy", "FaceStatusEnum: " + status);


        // 按枚举序号区分状态
        switch (status.ordinal()) {
            case 0:

            case 30:
            case 31:
                contentTv.setText("识别中...");
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                contentTv.setText(message);
                break;
            default:
                break;
        }
    }

    public final void uploadImage(String path) {
        // On success, the returned MD value (not the URL) is the key for the face lookup; a
        // missing bean or an empty value ends the flow without any message.
        ResourceUploader.uploadLocalFile(getContext(), null, "image", path, new ResourceUploader.UploadListener() {
            @Override
            public void onFailure() {
                // A failed upload leaves resultDone set, so this instance stops scanning after
                // showing the failure text.
                contentTv.setText("识别失败");
            }

            @Override
            public void onSuccess6(UploadResouceBean uploadResouceBean) {
                if (uploadResouceBean == null || TextUtils.isEmpty(uploadResouceBean.getMd())) {
                    return;
                }

                String md5Str = uploadResouceBean.getMd();
                LogUtil.info("intent", "img url " + uploadResouceBean.getUrl());

                if (!TextUtils.isEmpty(md5Str)) {
                    // A null reply shows a toast, and a non-zero code shows the server's message
                    // plus the failure text.
                    SchoolApi.getUserInfoByAipFace2(getContext(), true, null, md5Str,
                            new SchoolApi.UserFaceCallback() {
                                @Override
                                public void onUserFaceInfo(BaseUserFaceInfoBean data) {
                                    if (data == null) {
                                        ToastUtil.show(getContext(),"获取信息失败");
                                        return;
                                    }

                                    if (data.getCode() == 0) {
                                        // Type 1 returns the uid with result code 300, both as a
                                        // plain extra and inside a bundle extra, then closes.
                                        if (getScanType(ScanFaceFragment.this) == 1) {
                                            Intent intent = new Intent();

                                            LogUtil.info("dandy", "uid " + data.data.uid);
                                            intent.putExtra("uid ", data.data.uid);

                                            Bundle bundle = new Bundle();
                                            bundle.putString("uid", data.data.uid);
                                            intent.putExtra("bundle", bundle);

                                            getActivity().setResult(300, intent);
                                            getActivity().finish();
                                        } else if (getScanType(ScanFaceFragment.this) == 3) {
                                            // Type 3 returns result code 201 with the uid,
                                            // prefixed by "yuschool_uid:", inside the bundle
                                            // extra.
                                            Intent iten = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("uid", "yuschool_uid:" + data.data.uid);
                                            iten.putExtra("bundle", bundle);
                                            getActivity().setResult(201, iten);
                                            getActivity().finish();

                                        } else if (getScanType(ScanFaceFragment.this) == 4) {
                                            // 跳转到微信小程序详情页
                                            StringBuilder stringBuilder = new StringBuilder(ApiConfig.getBaseUrl());
                                            // Type 4 builds the page URL from the API base, a
                                            // fixed path and query, the prefixed uid as detail_id,
                                            // and a hash route, then opens it.
                                            stringBuilder.append("/wxmnp/index.html?comeFrom=H5-APP&app_id=144&detail_id=");
                                            stringBuilder.append("yuschool_uid:" + data.data.uid);
                                            stringBuilder.append("#/pages/main/detail_page/detail_page");

                                            ActivityNavigator2.openEvaluateWxappPageDefault(getActivity(),"扫描结果",stringBuilder.toString());
                                            getActivity().finish();

                                        } else {
                                            // Any other type needs a growth-performance URL;
                                            // without one only a toast is shown and the screen
                                            // stays open.
                                            if (!TextUtils.isEmpty(data.data.growth_performance_url)) {
                                                StringBuilder stringBuilder = new StringBuilder();
                                                stringBuilder.append(data.data.name).append("成长表现");

                                                // The class id stays 0 when there are no classes.
                                                // Otherwise the first class of type "2" is used, or
                                                // a placeholder with id "0" if none matches, and an
                                                // unparseable id also leaves 0. For example, classes
                                                // of types "1" and "2" with ids 15 and 27 give 27.
                                                long classId = 0;
                                                List<ClassInfoBean> classInfoBeans = data.data.classX;
                                                if (null != classInfoBeans && classInfoBeans.size() > 0) {
                                                    ClassInfoBean classInfoBean = new ClassInfoBean();
                                                    classInfoBean.setClass_id("0");

                                                    for (ClassInfoBean classX : classInfoBeans) {
                                                        // getType must be non-null for each class, or equals
                                                        // throws here.
                                                        if (classX.getType().equals("2")) {
                                                            classInfoBean = classX;
                                                            break;
                                                        }
                                                    }
                                                    try {
                                                        classId = Long.parseLong(classInfoBean.getClass_id());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                String uid = data.data.uid;
                                                // A uid that does not parse as a long is passed on
                                                // as 0.
                                                long uidL = 0;
                                                try {
                                                    uidL = Long.valueOf(uid);
                                                } catch (Exception e) {

                                                }

                                                // The title is the user's name followed by a fixed
                                                // suffix; the request code 1001 and the trailing
                                                // arguments are passed as given.
                                                ActivityNavigator2.openEvaluateWxappPage(getActivity(), 1001, stringBuilder.toString(), data.data.growth_performance_url, classId, uidL, 3, 3, false);
                                                getActivity().finish();
                                            } else {
                                                ToastUtil.show(getContext(),"该用户没有成长表现数据");
                                            }
                                        }
                                    } else {
                                        ToastUtil.show(getContext(),data.getMessage());
                                        contentTv.setText("识别失败");
                                    }
                                }
                            });
                }
            }

            @Override
            public void onProgress(String s, String s1, int i) {

            }
        });
    }


    @Override
    public void onVolumeChanged() {

    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Frames that arrive after a face is accepted are dropped before reaching the SDK.
        if (resultDone) {
            return;
        }
        // The strategy is created on the first frame, after startCamera has fixed the preview size
        // and degree; later degree changes reach it through startCamera.
        if (detectStrategy == null) {
            detectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();
            detectStrategy.setPreviewDegree(previewDegree);
            detectStrategy.setDetectStrategySoundEnable(soundEnabled);

            // The crop is built from the screen width, preview height and preview width, in that
            // order. Passing this fragment routes detect results to onDetectCompletion.
            Rect crop = FaceDetectRoundView.getPreviewDetectRect(screenWidth, previewHeight, previewWidth);
            detectStrategy.setDetectStrategyConfig(detectRect, crop, this);
        }

        detectStrategy.detectStrategy(bytes);
    }

    public IDetectStrategy detectStrategy;

    @Override
    public void onError(int errorCode, Camera camera) {

    }

    public BroadcastReceiver broadcastReceiver;

    /**
     * Callbacks are detached and the preview stopped before release, so no frame or error reaches
     * a released camera; release and nulling run in finally even if stopping throws.
     */
    public void releaseCamera() {

        if (camera != null) {
            try {
                camera.setErrorCallback(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.release(camera);
                camera = null;
            }
        }

        if (surfaceHolder != null) {
            // startCamera adds this callback back when the camera restarts.
            surfaceHolder.removeCallback(this);
        }

        // 释放活体策略资源。
        if (livenessStrategy != null) {
            livenessStrategy = null;
        }

        if (detectStrategy != null) {
            livenessStrategy = null;
        }

    }

    public Camera camera;
    public Camera.Parameters cameraParameters;


    /**
     * Returns the first camera facing the way isBackCamera asks. If none matches it opens camera
     * 0, and with no cameras it returns null without touching cameraId. Camera.open may throw, and
     * startCamera catches that.
     */
    public final Camera openCamera() {
        Camera localCamera = null;

        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }

        int index = 0;
        while (index < numCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (isBackCamera) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    break;
                }
            }

            index++;
        }
        if (index < numCameras) {
            localCamera = Camera.open(index);
            cameraId = index;
        } else {
            localCamera = Camera.open(0);
            cameraId = 0;
        }
        return localCamera;
    }


    /**
     * Runs from onResume and on each surfaceChanged. An open camera and cached parameters are
     * reused, and the preview is stopped and restarted with the current surface.
     */
    public void startCamera() {
        if (surfaceView != null && surfaceView.getHolder() != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);

        }
        if (camera == null) {
            try {
                camera = openCamera();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opening can fail or return null; the method then does nothing until its next call.
        if (camera == null) {
            return;
        }
        // Parameters are read once and kept for the fragment's life, including across a camera
        // reopen.
        if (cameraParameters == null) {
            cameraParameters = camera.getParameters();
        }

        cameraParameters.setPictureFormat(PixelFormat.JPEG);

        // The rotation reads cameraId, so this has to follow openCamera.
        int displayOrientation = getCameraDisplayOrientation(getContext());
        camera.setDisplayOrientation(displayOrientation);
        cameraParameters.set("rotation", displayOrientation);
        previewDegree = displayOrientation;

        if (isBackCamera) {
            // Example: a display orientation of 90 gives a preview degree of 270 for the back
            // camera.
            previewDegree = displayOrientation + 180;
        }

        Point point = new Point(screenWidth, screenHeight);
        // The best supported preview size for the screen; both values feed the detect rectangle
        // and the crop.
        Point bestPoint = CameraPreviewUtils.getBestPreview(cameraParameters, point);
        previewWidth = bestPoint.x;
        previewHeight = bestPoint.y;
        int phoneWidth = DensityUtils.getDisplayWidth(requireContext());
        int phoneHeight = DensityUtils.getDisplayHeight(requireContext());

        LogUtil.info("dandy", "屏幕分辨率w= " + phoneWidth + "  h=" + phoneHeight);

        if (detectStrategy != null) {
            detectStrategy.setPreviewDegree(previewDegree);
        }

        detectRect.set(0, 0, previewHeight, previewWidth);
        cameraParameters.setPreviewSize(previewWidth, previewHeight);
        try {
            // A rejected parameter set is ignored, and the preview starts with whatever the camera
            // already had.
            camera.setParameters(cameraParameters);
        } catch (Exception e) {
        }

        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Stopping first means a call on a running camera re-attaches the current surface and
            // callbacks before the preview starts again.
            camera.stopPreview();
            camera.setErrorCallback(this);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            // On failure the camera is released and nulled so the next startCamera opens it fresh.
            e.printStackTrace();
            CameraUtils.release(camera);
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.release(camera);
            camera = null;
        }

    }


    /**
     * Converts the display rotation to degrees, then combines it with the opened camera's mounting
     * orientation, using a different formula for front-facing cameras.
     */
    public final int getCameraDisplayOrientation(Context context) {
        int displayDegree = 0;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                displayDegree = 0;
                break;
            case Surface.ROTATION_90:
                displayDegree = 90;
                break;
            case Surface.ROTATION_180:
                displayDegree = 180;
                break;
            case Surface.ROTATION_270:
                displayDegree = 270;
                break;
            default:
                break;
        }
        // Camera驱动相对手机屏幕的旋转角度
        int rotateDegree = (0 - displayDegree + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info = new Camera.CameraInfo();

            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Example: a front camera mounted at 270 with display 0 gives (360 - 270) % 360 =
                // 90; with display 90 it gives (360 - 0) % 360 = 0.
                rotateDegree = (360 - (info.orientation + displayDegree) % 360) % 360;
            } else {
                // Example: a back camera mounted at 90 with display 0 gives 90; with display 270
                // it gives (90 - 270 + 360) % 360 = 180.
                rotateDegree = (info.orientation - displayDegree + 360) % 360;
            }
        }

        return rotateDegree;
    }

    /**
     * Static accessors on a given instance; the nested callbacks in uploadImage read the scan type
     * through getScanType.
     */
    public static TextView getContentText(ScanFaceFragment f) {
        return f.contentTv;
    }

    public static int getScanType(ScanFaceFragment f){
        return f.scanType;
    }

    /**
     * Writes to face/face.png under the app's internal files directory, replacing the previous
     * capture. Returns the absolute path, or an empty string when the folder cannot be created or
     * any write step throws, including for a null bitmap.
     */
    public String saveBitmap(Bitmap bitmap) {
        // 文件夹路径
        File dir = new File(getContext().getFilesDir(), "face");

        try {
            if (!dir.exists()) {
                boolean created = dir.mkdirs();
                if (!created) {
                    LogUtil.printf("ScanFaceFragment2", "Failed to create directory: " + dir.getAbsolutePath());
                    return "";
                }
            }

            File file = new File(dir, "face.png");
            if (file.exists()) {
                file.delete(); // 删除已有文件
            }

            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                // close runs in finally, so a failed compress does not leave the stream open; the
                // exception still reaches the outer catch.
                outputStream.close();
            }

            LogUtil.info("ScanFaceFragment2", "File saved successfully: " + file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.printf("ScanFaceFragment2", "Error saving bitmap: " + e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

}
