package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the device has finished its first-boot setup (the "device_provisioned" setting).
 */
public class ProvisionState {
    private static volatile ProvisionState instance;
    private final Context context;

    private ProvisionState(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ProvisionState getInstance(Context context) {
        if (instance == null) {
            synchronized (ProvisionState.class) {
                if (instance == null) {
                    instance = new ProvisionState(context);
                }
            }
        }
        return instance;
    }

    /** 1 once the device is provisioned, 0 before. */
    public int getProvisioned() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0);
    }
}
