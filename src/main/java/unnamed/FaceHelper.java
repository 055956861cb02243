package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.base.library.utils.VestReflect;

/**
 * Facade of the face engine for the face test screens: activation is the engine's licence check
 * (the vest's face id and the licence file), initialisation sets the engine up once that check
 * has passed.
 */
public class FaceHelper extends BaseHelper {
    public static final String LICENSE_FILE = "idl-license.face-android";

    private static boolean initialized = false;

    /** Whether the engine has accepted the licence. */
    public static boolean isActivated(Context context) {
        return FaceSDKManager.getInstance().isLicenseValid();
    }

    /** Whether the engine was set up under an accepted licence. */
    public static boolean isInitialized(Context context) {
        return initialized && isActivated(context);
    }

    /** Runs the licence check; a refusal is shown to the user. */
    public static void activate(Activity activity) {
        FaceSDKManager.getInstance().initialize(activity, new VestReflect().getFaceId(), LICENSE_FILE);
        if (!isActivated(activity)) {
            ToastUtil.show(activity, "人脸识别授权失败");
        }
    }

    /** Sets the engine up with the default configuration; it needs the licence to pass first. */
    public static void init(Activity activity, InitCallback callback) {
        SdkInitializer.init();
        FaceSDKManager.getInstance().initialize(activity, new VestReflect().getFaceId(), LICENSE_FILE);
        initialized = isActivated(activity);
        if (initialized) {
            callback.onSuccess();
        } else {
            ToastUtil.show(activity, "人脸识别授权失败");
            callback.onFailure("人脸识别授权失败");
        }
    }
}
