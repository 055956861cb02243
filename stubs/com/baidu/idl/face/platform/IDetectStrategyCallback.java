// Plain stand-in for the face detection SDK (com.baidu.idl.face.platform), a vendor zip SDK that is not served and needs its native engine and a licence.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface IDetectStrategyCallback {
    void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);

    default void onDataReady() {
    }
}
