package unnamed;

import com.xiaomi.push.service.XMPushService;

/**
 * The push service's connection state: the current connection and when the last pong came.
 */
public class FlagController {
    public final XMPushService pushService;
    public volatile Connection currentConnection;
    private volatile long lastPongTime;

    public FlagController(XMPushService pushService) {
        this.pushService = pushService;
    }

    public boolean isConnected() {
        Connection connection = currentConnection;
        return connection != null && connection.isConnected();
    }

    /** Notes that a pong arrived now. */
    public void onPongReceived() {
        lastPongTime = System.currentTimeMillis();
    }

    /** Whether a pong arrived after the given time (System.currentTimeMillis). */
    public boolean isPongReceivedAfter(long time) {
        return lastPongTime > time;
    }

    /** A connection of the push service. */
    public interface Connection {
        boolean isConnected();

        void disconnect(int reason, Exception e);
    }
}
