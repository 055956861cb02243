// Plain stand-in for the face detection SDK (com.baidu.idl.face.platform), a vendor zip SDK that is not served and needs its native engine and a licence.
// There is no face engine here: no frame ever holds a face it can find, so every frame checked reports
// Detect_NoFace (or Detect_DataNotReady before the check is configured). The licence check always refuses.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Rect;

import java.util.List;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private boolean licenseValid;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the licence: there is no licence service here, so it is always refused.
     */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        licenseValid = false;
    }

    public boolean isLicenseValid() {
        return licenseValid;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public IDetectStrategy getDetectStrategyModule() {
        return new IDetectStrategy() {
            private IDetectStrategyCallback callback;

            @Override public void setPreviewDegree(int degree) { }

            @Override public void setDetectStrategySoundEnable(boolean enable) { }

            @Override
            public void setDetectStrategyConfig(Rect previewRect, Rect detectRect, IDetectStrategyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void detectStrategy(byte[] frame) {
                if (callback != null) {
                    report(frame, callback, null);
                }
            }

            @Override public void reset() { }
        };
    }

    public ILivenessStrategy getLivenessStrategyModule() {
        return new ILivenessStrategy() {
            private ILivenessStrategyCallback callback;

            @Override public void setPreviewDegree(int degree) { }

            @Override public void setLivenessStrategySoundEnable(boolean enable) { }

            @Override
            public void setLivenessStrategyConfig(List<LivenessTypeEnum> types, Rect previewRect, Rect detectRect,
                                                  ILivenessStrategyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void livenessStrategy(byte[] frame) {
                if (callback != null) {
                    report(frame, null, callback);
                }
            }

            @Override public void reset() { }
        };
    }

    private static void report(byte[] frame, IDetectStrategyCallback detect, ILivenessStrategyCallback liveness) {
        FaceStatusEnum status = frame == null || frame.length == 0 ? FaceStatusEnum.Detect_DataNotReady
                : FaceStatusEnum.Detect_NoFace;
        String message = status == FaceStatusEnum.Detect_NoFace ? "no face found" : "no frame";
        if (detect != null) {
            detect.onDetectCompletion(status, message, null);
        } else {
            liveness.onLivenessCompletion(status, message, null);
        }
    }
}
