package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the {@link AGConnectInstance}s: the default one made by {@link AGConnectInstance#initialize}
 * and one per options object, all on the application context.
 */
public class AGConnectInstanceRegistry {

    private static final Map<AGConnectOptions, AGConnectInstance> INSTANCES = new HashMap<>();
    private static AGConnectInstance defaultInstance;
    private static Context appContext;

    /** The default instance, null before initialize. */
    public static synchronized AGConnectInstance getDefaultInstance() {
        return defaultInstance;
    }

    /** Makes the default instance; later calls keep the first one. */
    public static synchronized void initialize(Context context) {
        if (defaultInstance != null) {
            return;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AGConnectOptions options = new AGConnectOptions();
        defaultInstance = create(appContext, options);
        INSTANCES.put(options, defaultInstance);
    }

    /** The instance for options, made on first use; null before initialize. */
    public static synchronized AGConnectInstance getInstance(AGConnectOptions options) {
        AGConnectInstance instance = INSTANCES.get(options);
        if (instance == null && appContext != null) {
            instance = create(appContext, options);
            INSTANCES.put(options, instance);
        }
        return instance;
    }

    private static AGConnectInstance create(final Context context, final AGConnectOptions options) {
        return new AGConnectInstance() {
            @Override
            public Context b() {
                return context;
            }

            @Override
            public AGConnectOptions d() {
                return options;
            }
        };
    }
}
