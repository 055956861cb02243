package unnamed;

import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IDetectStrategy;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.base.library.utils.VestReflect;
import com.prilemex.facelibrary.R;
import com.prilemex.facelibrary.view.FaceDetectRoundView;

import java.io.IOException;
import java.util.HashMap;

/**
 * 人脸识别: the front camera's preview frames go to the face engine's detection, and the tip line
 * shows what it reports for each frame. The preview runs while the screen is resumed and its
 * surface exists.
 */
public class FaceScanMainFragment extends BaseFragment2 implements SurfaceHolder.Callback, Camera.PreviewCallback,
        IDetectStrategyCallback {
    public SurfaceView surfaceView;
    public TextView tipText;
    public Camera camera;
    public IDetectStrategy detectStrategy;
    public boolean surfaceReady = false;
    public int previewDegree = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.face_fragment_scan_main_layout;
    }

    @Override
    public void initView(View view) {
        surfaceView = view.findViewById(R.id.face_scan_main_surface);
        tipText = view.findViewById(R.id.face_scan_main_tip_tv);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void initData() {
        SdkInitializer.init();
        FaceSDKManager.getInstance().initialize(getContext(), new VestReflect().getFaceId(), "idl-license.face-android");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (surfaceReady) {
            startPreview();
        }
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (isResumed()) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    /** Opens the front camera (the first one where there is none) and starts its preview. */
    public void startPreview() {
        int count = Camera.getNumberOfCameras();
        if (camera != null || count == 0) {
            return;
        }
        int cameraId = 0;
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                    : rotation == Surface.ROTATION_270 ? 270 : 0;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                previewDegree = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
            } else {
                previewDegree = (cameraInfo.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(previewDegree);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtil.info("FaceScanMain", "camera: " + e);
            releaseCamera();
        }
    }

    public void releaseCamera() {
        CameraUtils.release(camera);
        camera = null;
        detectStrategy = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (detectStrategy == null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The preview is upright on screen, so its width and height swap.
            Rect previewRect = new Rect(0, 0, size.height, size.width);
            Rect detectRect = FaceDetectRoundView.getPreviewDetectRect(dm.widthPixels, size.height, size.width);
            detectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();
            detectStrategy.setPreviewDegree(previewDegree);
            detectStrategy.setDetectStrategyConfig(previewRect, detectRect, this);
        }
        detectStrategy.detectStrategy(data);
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        tipText.setText(message);
    }
}
