/*
 * Packet filter that keeps an XMPushService reference and accepts every packet, since accept
 * always returns true.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class XMPushServiceFilter implements PushPacketFilter {
    public final XMPushService service;

    public XMPushServiceFilter(XMPushService service) {
        this.service = service;
    }

    @Override
    public boolean accept(PushPacket packet) {
        return true;
    }
}
