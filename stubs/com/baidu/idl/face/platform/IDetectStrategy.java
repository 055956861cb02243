// Plain stand-in for the face detection SDK (com.baidu.idl.face.platform), a vendor zip SDK that is not served and needs its native engine and a licence.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

public interface IDetectStrategy {
    void setPreviewDegree(int degree);

    void setDetectStrategySoundEnable(boolean enable);

    void setDetectStrategyConfig(Rect previewRect, Rect detectRect, IDetectStrategyCallback callback);

    /** Checks one camera frame (NV21). */
    void detectStrategy(byte[] frame);

    void reset();
}
