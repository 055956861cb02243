/*
 * Runs a face-based login or identity check: the front camera's preview frames are fed to a
 * liveness strategy from the face SDK, which asks the user for one randomly chosen head, eye or
 * mouth action. initView sets up the views, configures the SDK and adds a SurfaceView;
 * surfaceChanged and onResume start the preview, while onPause and onStop release the camera and
 * drop the strategy. When the strategy reports OK, the last image it returned is decoded, written
 * as a PNG to the cache directory and uploaded. The upload result then drives either a login
 * request (type 1) or a user lookup that leads to a password reset screen (type 2).
 */
package unnamed;

import android.app.Activity;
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
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.base.library.bean.BaseUserFaceInfoBean;
import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.base.library.core.AbstractBaseBetterToolbarFragment;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.base.library.utils.VestReflect;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.prilemex.facelibrary.util.VolumeUtils;
import com.prilemex.facelibrary.view.FaceDetectRoundView;
import com.prilemex.user.R;
import com.prilemex.user.activity.AccountAccessActivity;
import com.prilemex.user.activity.UserAgreementActivity;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.view.CircleFaceView;
import com.prilemex.user.view.CirclePView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 人脸登录相关
 */
public class LoginFaceFragment extends AbstractBaseBetterToolbarFragment implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.ErrorCallback, VolumeUtils.VolumeChangeListener, ILivenessStrategyCallback {

    private TextView agreementText;
    private CheckBox agreeCheckBox;
    /**
     * Mirrors the agreement checkbox and the "key_is_agree" preference; uploadFace checks it only
     * when loginType is not 2.
     */
    private boolean agreed;
    /* 1是登录，2是身份验证*/
    private int loginType;
    /**
     * Assigned in onAttach; used to swap this fragment for a fresh instance or for the password
     * reset fragment.
     */
    AbstractBaseBetterFragmentActivity hostActivity;

    private View livenessRootLayout;  // 活体检测界面布局
    private FrameLayout livenessSurfaceLayout;
    private CircleFaceView faceCircleView;
    private TextView bottomTipsText;
    private TextView topTipsText;
    private LinearLayout resultImageLayout;


    private FaceConfig faceConfig;
    private Camera camera;
    private Camera.Parameters cameraParams;
    private int cameraId;
    private int displayOrientation;
    /**
     * Preview size picked by CameraPreviewUtils in startCameraPreview; previewRect and the detect
     * rectangle use these two values with width and height swapped.
     */
    private int priewWidth;
    private int priewHeight;
    private Rect previewRect = new Rect();
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Volatile because it is read when the strategy is built inside onPreviewFrame, which runs on
     * the camera callback path.
     */
    private volatile boolean isSoundEnable = true;
    private HashMap<String, String> resultMap = new HashMap<String, String>();
    private boolean isSurfaceCreated = false;
    /**
     * Set once the strategy reports OK and never cleared in this instance, so later frames and
     * callbacks are ignored; retrying means creating a new fragment, as the top tip click does.
     */
    private boolean isCompletion = false;
    /**
     * Built lazily on the first preview frame and set back to null by releaseCamera, so every
     * camera restart gets a freshly configured strategy.
     */
    private ILivenessStrategy iLivenessStrategy;
    private BroadcastReceiver mVolumeReceiver;

    private CirclePView circleProgressView;

    public LoginFaceFragment() {
    }

    /**
     * The type goes into the arguments under "key_type" so it survives re-creation; initData reads
     * it back.
     */
    public static LoginFaceFragment newInstance(int type) {
        LoginFaceFragment fragment = new LoginFaceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.login_face_layout;
    }

    /**
     * Delivers the result only if the host activity implements LoginCallback; otherwise nothing
     * happens.
     */
    private void notifyLogin(LoginRetBean loginRet) {
        if (getActivity() instanceof LoginCallback) {
            LoginCallback loginCallback = (LoginCallback) getActivity();
            loginCallback.onLoginCallback(loginRet);
        }
    }

    private void saveAgreement(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
        // Persisted so the checkbox state is restored by initView the next time a face fragment is
        // shown.
        Prefs.putBoolean("key_is_agree", isChecked);
    }

    private void openUserAgreement() {
        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
        // The page title is the app label followed by the privacy policy suffix.
        intent.putExtra("title", new StringBuilder(UserSession.getInstance().getAppLabel(getContext())).append("用户隐私协议").toString());
        intent.putExtra("url", AgreementUrls.getPrivacyPolicyUrl(getContext()));
        startActivity(intent);
    }

    @Override
    public void initData() {

        // With no arguments loginType stays 0, so neither title branch runs and the agreement
        // views stay visible.
        if (getArguments() != null) {
            loginType = getArguments().getInt("key_type", 1);
        }
        if (loginType == 1) {
            setTitle(getResources().getString(R.string.face_login));
        } else if (loginType == 2) {
            setTitle(getResources().getString(R.string.face_identity));
            // Identity verification does not require agreement, matching the check in uploadFace
            // that skips type 2.
            agreeCheckBox.setVisibility(View.GONE);
            agreementText.setVisibility(View.GONE);
        }

        // Depends on initView having already assigned agreeCheckBox and agreementText.
        agreeCheckBox.setChecked(agreed);
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.saveAgreement(buttonView, isChecked));
        // The text is 14 characters: the color span covers indexes 8 to 14 (the policy name with
        // both brackets) and the underline covers 9 to 13 (the name without its brackets).
        String s = "我已经阅读并同意《隐私政策》";
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtil.getColor(getContext(), R.color.accent)), 8, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 9, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(spannableString);
    }

    @Override
    public void initView(View rootView) {

        faceCircleView = rootView.findViewById(R.id.login_face_circle_view);
        agreementText = rootView.findViewById(R.id.login_index_agreement_tv);
        agreeCheckBox = rootView.findViewById(R.id.login_index_checkbox);

        // Runs one second later on the current thread's looper, by which time initView has
        // assigned circleProgressView further down and faceCircleView has been laid out so its
        // centre and radius are known.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                circleProgressView.setData(faceCircleView.getCircleX(), faceCircleView.getCircleY(), faceCircleView.getRadius());

                faceCircleView.start();

            }
        }, 1000);

        // Screen size is used for the SurfaceView layout, the best-preview choice and the
        // detection area.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        SdkInitializer.init();

        VestReflect vestReflect = new VestReflect();
        // The SDK must be initialized before getFaceConfig and getLivenessStrategyModule are used
        // later in this class.
        FaceSDKManager.getInstance().initialize(getContext(), vestReflect.getFaceId(), "idl-license.face-android");
        //设置相关配置
        faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        faceConfig.setLivenessRandom(true);
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.HeadLeft);
        livenessList.add(LivenessTypeEnum.HeadUp);
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        livenessList.add(LivenessTypeEnum.HeadDown);
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.Mouth);

        // 随机选取一个动作
        List<LivenessTypeEnum> selectedLivenessList = new ArrayList<>();
        // nextInt(6) returns 0 to 5, so exactly one of the six actions is required, e.g. 4 picks
        // Eye.
        selectedLivenessList.add(livenessList.get(new Random().nextInt(livenessList.size())));
        faceConfig.setLivenessTypeList(selectedLivenessList);
        // One random action, matching the single entry in the list above.
        faceConfig.setLivenessRandomCount(1);
        // 模糊度阈值
        faceConfig.setBlurnessValue(0.5F);
        // 光照阈值
        faceConfig.setBrightnessValue(40.0F);
        // 裁剪人脸大小
        faceConfig.setCropFaceValue(400);
        // 人脸pitch,roll,yaw角度阈值
        faceConfig.setHeadPitchValue(25);
        // Pitch may deviate up to 25 degrees, while roll and yaw are limited to 10.
        faceConfig.setHeadRollValue(10);
        faceConfig.setHeadYawValue(10);
        // 最小检测人脸大小
        faceConfig.setMinFaceSize(200);
        // 非人脸阈值
        faceConfig.setNotFaceValue(0.6F);
        // 人脸遮挡阈值
        faceConfig.setOcclusionValue(0.5F);
        // 是否进行质量检测
        faceConfig.setCheckFaceQuality(true);
        faceConfig.setFaceDecodeNumberOfThreads(2);
        faceConfig.setSound(false);

        FaceSDKManager.getInstance().setFaceConfig(faceConfig);

        // Sound is enabled only when the music stream volume is above zero and the config's
        // isSound allows it.
        int volume = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE))
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        isSoundEnable = volume > 0 ? faceConfig.isSound : false;

        livenessRootLayout = rootView.findViewById(R.id.liveness_root_layout);
        livenessSurfaceLayout = livenessRootLayout.findViewById(R.id.liveness_surface_layout);

        surfaceView = new SurfaceView(getContext());
        surfaceHolder = surfaceView.getHolder();
        // The surface takes its size from the layout params set below: full screen, centered in
        // the liveness container.
        surfaceHolder.setSizeFromLayout();
        // Registers this fragment for surfaceCreated, surfaceChanged and surfaceDestroyed;
        // surfaceChanged starts the preview.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight,
                Gravity.CENTER);
        surfaceView.setLayoutParams(params);
        livenessSurfaceLayout.addView(surfaceView);

        topTipsText = livenessRootLayout.findViewById(R.id.liveness_top_tips);
        bottomTipsText = livenessRootLayout.findViewById(R.id.liveness_bottom_tips);
        resultImageLayout = livenessRootLayout.findViewById(R.id.liveness_result_image_layout);
        if (resultMap != null) {
            resultMap.clear();
        }

        circleProgressView = rootView.findViewById(R.id.login_face_p_view);

        // Tapping the top tip replaces this fragment with a new instance of the same type,
        // resetting isCompletion and the strategy so detection can run again.
        topTipsText.setOnClickListener(view -> {
            hostActivity.removeFragmentToTask(this);
            hostActivity.replaceFragment(newInstance(loginType));
        });
        agreementText.setOnClickListener(view -> this.openUserAgreement());
        // Restores the saved agreement state; initData later sets it on the checkbox again and
        // attaches the listener.
        agreed = Prefs.getBoolean2("key_is_agree", false);
        agreeCheckBox.setChecked(agreed);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not an
        // AbstractBaseBetterFragmentActivity.
        hostActivity = (AbstractBaseBetterFragmentActivity) getActivity();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The size is recorded before the null check, but the preview only starts when a surface
        // exists.
        surfaceWidth = width;
        surfaceHeight = height;
        if (holder.getSurface() == null) {
            return;
        }
        startCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceCreated = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseCamera is safe to call here and again in onStop because it checks camera for null
        // first.
        releaseCamera();
    }

    @Override
    public void onStop() {
        // Resets the strategy before releaseCamera drops the reference, then unregisters the
        // volume receiver registered in onResume.
        if (iLivenessStrategy != null) {
            iLivenessStrategy.reset();
        }
        VolumeUtils.unregisterVolumeReceiver(getContext(), mVolumeReceiver);
        mVolumeReceiver = null;
        super.onStop();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A receiver left from an earlier resume is unregistered first so only one stays
        // registered.
        if (mVolumeReceiver != null) {
            VolumeUtils.unregisterVolumeReceiver(getContext(), mVolumeReceiver);
        }
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(getContext(), this);
        if (topTipsText != null) {
            topTipsText.setText(R.string.detect_face_in);
        }

        // If the surface is not ready yet, the preview will also be started from surfaceChanged.
        startCameraPreview();
    }


    @Override
    public void onVolumeChanged() {


    }

    /**
     * Returns null when the device reports no cameras; Camera.open can throw, which
     * startCameraPreview catches.
     */
    private Camera openFrontCamera() {
        Camera cam = null;
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 0) {
            return null;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int i = 0;
        for (i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
        }
        // The loop exits early at the first front-facing camera; if none exists i equals
        // cameraCount and camera 0 is opened instead. cameraId is later read by
        // getCameraDisplayRotation.
        if (i < cameraCount) {
            cam = Camera.open(i);
            cameraId = i;
        } else {
            cam = Camera.open(0);
            cameraId = 0;
        }
        return cam;
    }

    /**
     * Converts the screen rotation into the angle passed to setDisplayOrientation, using the
     * orientation of the camera in cameraId.
     */
    private int getCameraDisplayRotation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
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
        // Fallback when camera info is not available: screen rotation 90 gives (0 - 90 + 360) %
        // 360 = 270.
        int result = (0 - degrees + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front cameras are mirrored, so the sum is negated: sensor 270 and screen 0 give
                // (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90.
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                // Back camera: sensor 90 and screen 0 give (90 - 0 + 360) % 360 = 90.
                result = (info.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }

    /**
     * Called from both onResume and surfaceChanged; it reuses an open camera, opens the front one
     * if needed, applies orientation and preview size, and (re)starts the preview.
     */
    public void startCameraPreview() {
        // The callback is added again because releaseCamera removes it.
        if (null != surfaceView && surfaceView.getHolder() != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }
        if (camera == null) {
            try {
                camera = openFrontCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No camera could be opened; the preview is simply not started.
        if (camera == null) {
            return;
        }
        if (cameraParams == null) {
            cameraParams = camera.getParameters();
        }
        cameraParams.setPictureFormat(ImageFormat.JPEG);
        int degree = getCameraDisplayRotation(getContext());
        camera.setDisplayOrientation(degree);
        // The "rotation" parameter is set to the same angle as the display orientation;
        // displayOrientation stores it for strategies created later in onPreviewFrame.
        cameraParams.set("rotation", degree);
        displayOrientation = degree;

        // Picks a supported preview size based on the screen size.
        Point point = CameraPreviewUtils.getBestPreview(cameraParams, new Point(screenWidth,
                screenHeight));
        priewWidth = point.x;
        priewHeight = point.y;

        if (null != iLivenessStrategy) {
            // An existing strategy receives the new angle; a new one gets it from
            // displayOrientation.
            iLivenessStrategy.setPreviewDegree(degree);
        }

        // Width and height are swapped, so a 1280x720 preview gives a rect 720 wide and 1280 tall.
        previewRect.set(0, 0, priewHeight, priewWidth);
        cameraParams.setPreviewSize(priewWidth, priewHeight);
        camera.setParameters(cameraParams);
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Stops any running preview before the callbacks are attached and preview starts, so
            // repeated calls restart it cleanly.
            camera.stopPreview();
            camera.setErrorCallback(this);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException re) {
            re.printStackTrace();
            CameraUtils.release(camera);
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.release(camera);
            camera = null;
        }
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        // Callbacks are detached before stopping so no frames reach onPreviewFrame after release;
        // the finally block releases and nulls the camera even if stopping throws.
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
        // Removes this fragment as surface callback; startCameraPreview adds it back.
        if (null != surfaceHolder) {
            surfaceHolder.removeCallback(this);
        }
        // Dropping the strategy makes onPreviewFrame build a new one with current orientation and
        // sizes on the next frame.
        if (null != iLivenessStrategy) {
            iLivenessStrategy = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // After a successful result every frame is ignored.
        if (isCompletion) {
            return;
        }
        // The strategy is created here, not in startCameraPreview, because preview sizes and
        // orientation are known by the time frames arrive.
        if (iLivenessStrategy == null) {
            iLivenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
            iLivenessStrategy.setPreviewDegree(displayOrientation);
            iLivenessStrategy.setLivenessStrategySoundEnable(isSoundEnable);

            // 动作活体区域
            Rect detectRect = FaceDetectRoundView.getPreviewDetectRect
                    (screenWidth, priewHeight, priewWidth);
            // The detect rectangle comes from the screen width and the swapped preview size; this
            // fragment receives onLivenessCompletion.
            iLivenessStrategy.setLivenessStrategyConfig(faceConfig.getLivenessTypeList(),
                    previewRect, detectRect, this);
        }

        // 送入预览数据，进行动作活体判断
        iLivenessStrategy.livenessStrategy(data);
    }

    @Override
    public void onError(int i, Camera camera) {

    }

    /**
     * Each listed status shows the SDK message in the top tip; every other status leaves the text
     * unchanged.
     */
    private void showStatusTip(FaceStatusEnum status, String msg) {
        switch (status) {
            case OK:
            case Liveness_OK:
            case Liveness_Completion:
                topTipsText.setText(msg);
                break;
            case Detect_DataNotReady:
            case Liveness_Eye:
            case Liveness_Mouth:
            case Liveness_HeadUp:
            case Liveness_HeadDown:
            case Liveness_HeadLeft:
            case Liveness_HeadRight:
            case Liveness_HeadLeftRight:
                topTipsText.setText(msg);
                break;
            case Detect_PitchOutOfUpMaxRange:
            case Detect_PitchOutOfDownMaxRange:
            case Detect_PitchOutOfLeftMaxRange:
            case Detect_PitchOutOfRightMaxRange:
                topTipsText.setText(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {

        // Callbacks that arrive after an OK result are ignored, so only one upload starts.
        if (isCompletion) {
            return;
        }
        showStatusTip(status, message);

        // Only OK triggers the upload; other statuses just update the tip.
        if (status == FaceStatusEnum.OK) {
            isCompletion = true;
            saveAndUpload(base64ImageMap);
        }
        // 上报活体检测统计
        Ast.getInstance().faceHit("liveness");
    }

    private void saveAndUpload(HashMap<String, String> base64ImageMap) {
        // After the loop key holds the final entry in the map's iteration order, which for a
        // HashMap is not insertion order.
        String key = "";
        // 取最后一个key对应的图片
        for (HashMap.Entry<String, String> entry : base64ImageMap.entrySet()) {
            key = entry.getKey();
        }
        String ss = base64ImageMap.get(key);
        Bitmap bitmap = decodeBase64Bitmap(ss);
        // An empty path means the file could not be written; the user sees a failure message.
        String filePath = saveBitmapToFile(bitmap);
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.show(getContext(), "人脸识别失败");
            topTipsText.setText("人脸识别失败");
            return;
        }
        uploadFace(getActivity(), filePath);
    }

    /**
     * Base64解码为Bitmap
     *
     * @param base64Data
     * @return
     */
    public static Bitmap decodeBase64Bitmap(String base64Data) {
        // Decodes the Base64 text to bytes; BitmapFactory then builds the bitmap from the whole
        // array.
        byte[] bytes = Base64Utils.decode(base64Data, 2);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Always writes to the same face/face.png under the app cache directory, replacing the
     * previous image, and returns its path.
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        String sdCradPath = getContext().getCacheDir().getAbsolutePath();
        String path = sdCradPath + File.separator + "face" + File.separator;
        try {
            File imageRoot = new File(path);
            if (!imageRoot.exists()) {
                imageRoot.mkdir();
            }
            // Deleting and recreating guarantees the stream starts on an empty file.
            File file = new File(path + "face" + ".png");
            if (file.exists()) {
                file.delete();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // On any I/O failure the path is empty.
            return "";

        }
    }

    private void uploadFace(Activity activity, String filePath) {

        // For type 1 the user must have agreed before uploading; isCompletion stays set, so a
        // retry needs a fresh fragment.
        if(!agreed && loginType != 2){
            ToastUtil.show(getActivity(), "请选中同意用户使用协议");
            return;
        }
        // Uploads the PNG as an "image" resource; the listener decides the next step from
        // loginType.
        ResourceUploader.uploadLocalFile(activity, null, "image", filePath, new ResourceUploader.UploadListener() {
            @Override
            public void onSuccess6(UploadResouceBean bean) {
                // A null bean or empty getMd result ends the flow without any message.
                if (bean != null && !TextUtils.isEmpty(bean.getMd())) {
                    String md = bean.getMd();
                    if (loginType == 1) {
                        ApiClient3 apiClient3 = ApiClient3.init(getContext());
                        // The face login request uses the base params plus the value from getMd,
                        // built by buildLoginParams.
                        apiClient3.faceLogin(LoginFaceFragment.this, buildLoginParams(md), new NoBaseObserver<LoginRetBean>(getContext(), true) {
                            @Override
                            public void onSuccess(LoginRetBean loginRet) {
                                // A user in the response means success: login info is saved before
                                // deciding whether a password reset is required.
                                if (loginRet.getUser() != null) {
                                    new UserApi().saveLoginInfo(loginRet.getUser().getLogin(), "", loginRet, null);
                                    // A reset flag of 1 opens AccountAccessActivity with index 1
                                    // and request code 10001 instead of finishing the login.
                                    if (loginRet.getUser().getPwd_reset_flag() == 1){
                                        Intent intent = new Intent(getActivity(), AccountAccessActivity.class);
                                        intent.putExtra("index",1);
                                        startActivityForResult(intent,10001);
                                    }else {
                                        // Delivers the login result to the host after one second
                                        // on the main looper.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyLogin(loginRet);
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    // A missing user is shown using the server's error text when
                                    // present, otherwise a generic failure.
                                    if (!TextUtils.isEmpty(loginRet.getError_msg())) {
                                        ToastUtil.show(getContext(), loginRet.getError_msg());
                                    } else {
                                        ToastUtil.show(getContext(), "人脸识别失败");
                                        topTipsText.setText("人脸识别失败");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                super.onFailure(errorCode, errorMessage);
                                // Shows the server's error message after the base observer's own
                                // handling.
                                ToastUtil.show(getContext(), errorMessage);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                            }
                        });

                    } else if (loginType == 2) {
                        // Identity check: looks up the user from the uploaded value and, when the
                        // lookup's code is 0, moves on to the reset password fragment.
                        SchoolApi.getUserInfoByAipFace(activity, true, null, md, new SchoolApi.UserFaceCallback() {
                            @Override
                            public void onUserFaceInfo(BaseUserFaceInfoBean base) {
                                // A null response only updates the tip; no toast is shown.
                                if (base == null) {
                                    topTipsText.setText("人脸识别失败");
                                    return;
                                }
                                if (base.getCode() == 0) {
                                    // The reset fragment receives the getMd value and the login
                                    // from the lookup.
                                    hostActivity.replaceFragment(ResetPasswordFragment.newInstance(0,md, base.data.login,""));
                                } else {
                                    ToastUtil.show(getContext(), base.getMessage());
                                    topTipsText.setText("人脸识别失败");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onProgress(String localPath, String message, int percentage) {

            }

            @Override
            public void onFailure() {
                // The toast and tip update are posted to the activity's UI thread.
                activity.runOnUiThread(() -> {
                    ToastUtil.show(getContext(), "人脸识别失败");
                    topTipsText.setText("人脸识别失败");
                });
            }
        });
    }



    /**
     * Adds "md" and basic_flag "0" to the base request parameters.
     */
    protected Map<String, String> buildLoginParams(String md) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("md", md);
        params.put("basic_flag", "0");
        return params;
    }
}
