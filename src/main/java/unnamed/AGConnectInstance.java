package unnamed;

import android.content.Context;
import android.util.Log;

public abstract class AGConnectInstance {
    public static AGConnectInstance c() {
        return im4.f();
    }

    /**
     * Synchronized on the class, so concurrent initialize calls reach im4.j one at a time.
     */
    public static synchronized void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        im4.j(context);
    }

    public static AGConnectInstance a(h optionsInstance) {
        return im4.g(optionsInstance);
    }

    public abstract Context b();

    public abstract h d();
}
