/*
 * Holds a shared lock object and two deprecated broadcast action strings taken from the push
 * library.
 */
package unnamed;

public class PushBroadcasts {
    public static final Object LOCK = new Object();

    @Deprecated
    public static final String changedAction = String.valueOf(com.xiaomi.push.hs.BroadcastActionChanged.a());

    @Deprecated
    public static final String restartedAction = String.valueOf(com.xiaomi.push.hs.BroadcastActionRestarted.a());
}
