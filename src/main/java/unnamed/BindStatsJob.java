/*
 * A job, labeled "Handling bind stats" by a(), whose b() passes the held listener to
 * PushConnectionListener.reportConnection; the constructor's int goes unchanged to the parent job.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class BindStatsJob extends XMPushService.j {
    public final PushConnectionListener listener;

    public BindStatsJob(PushConnectionListener pushConnectionListener, int i) {
        super(i);
        this.listener = pushConnectionListener;
    }

    @Override // com.xiaomi.push.service.XMPushService.j
    public String a() {
        return "Handling bind stats";
    }

    @Override // com.xiaomi.push.service.XMPushService.j
    public void b() {
        PushConnectionListener.reportConnection(this.listener);
    }
}
