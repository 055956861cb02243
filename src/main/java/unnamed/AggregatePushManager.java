package unnamed;

import android.content.Context;

/**
 * Whether the phone makers' push channels are used next to the app's own: the aggregate push
 * switch as last read from the push configuration.
 */
public class AggregatePushManager {
    private final Context context;
    private boolean aggregateEnabled = true;

    public AggregatePushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Context getContext(AggregatePushManager manager) {
        return manager.context;
    }

    public static boolean isAggregateEnabled(AggregatePushManager manager) {
        return manager.aggregateEnabled;
    }

    public static void setAggregateEnabled(AggregatePushManager manager, boolean enabled) {
        manager.aggregateEnabled = enabled;
    }
}
