package unnamed;

import android.content.Context;
import android.util.Log;

public abstract class AGConnectInstance {
    public static AGConnectInstance c() {
        return AGConnectInstanceRegistry.f();
    }

    /**
     * Synchronized on the class, so concurrent initialize calls reach AGConnectInstanceRegistry.j one at a time.
     */
    public static synchronized void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        AGConnectInstanceRegistry.j(context);
    }

    public static AGConnectInstance a(AGConnectOptions optionsInstance) {
        return AGConnectInstanceRegistry.g(optionsInstance);
    }

    public abstract Context b();

    public abstract AGConnectOptions d();
}
