/*
 * Static entry points that delegate to AGConnectInstanceRegistry: c() returns its default
 * instance, initialize sets it up from a Context, and a() looks one up by options.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public abstract class AGConnectInstance {
    public static AGConnectInstance c() {
        return AGConnectInstanceRegistry.getDefaultInstance();
    }

    /**
     * Synchronized on the class, so concurrent initialize calls reach AGConnectInstanceRegistry.initialize one at a time.
     */
    public static synchronized void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        AGConnectInstanceRegistry.initialize(context);
    }

    /**
     * The result comes straight from the registry for the given options.
     */
    public static AGConnectInstance a(AGConnectOptions optionsInstance) {
        return AGConnectInstanceRegistry.getInstance(optionsInstance);
    }

    public abstract Context b();

    public abstract AGConnectOptions d();
}
