/*
 * A push-service task that checks whether a pong arrived after a ping sent at sentTime; if the
 * connection is still up and none arrived, it records a ping timeout and calls the push service's
 * a with 22 and null.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class PingPongTask extends XMPushService.j {
    public final long sentTime;
    public final long pingId;
    public final FlagController service;

    public PingPongTask(FlagController xMPushService, int job, long sendPingTime, long serverPingId) {
        super(job);
        this.service = xMPushService;
        this.sentTime = sendPingTime;
        this.pingId = serverPingId;
    }

    @Override
    public String a() {
        return "check the ping-pong." + this.pingId;
    }

    @Override
    public void b() {
        Thread.yield();
        if (this.service.isConnected() && !this.service.isPongReceivedAfter(this.sentTime)) {
            PushStats.get(this.service.pushService).onPingTimeout();
            this.service.pushService.a(22, null);
        }
    }
}
