package unnamed;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;

/**
 * Sets the face SDK up before a face screen configures it: every face screen starts from the
 * default face configuration, so one screen's thresholds and liveness actions don't carry over
 * into the next.
 */
public class SdkInitializer {

    public static void init() {
        FaceSDKManager.getInstance().setFaceConfig(new FaceConfig());
    }
}
