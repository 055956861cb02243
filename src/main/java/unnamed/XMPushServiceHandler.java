/*
 * Handler that acts on two message codes for the push service. Code 17 passes the Intent in obj to
 * the service's onStart with start id 1. Code 18 replies to the sender with a Bundle holding,
 * under "xmsf_region", the result of XMPushService.i for this service.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.xiaomi.push.service.XMPushService;

public class XMPushServiceHandler extends Handler {
    public final XMPushService service;

    public XMPushServiceHandler(XMPushService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            try {
                int what = msg.what;
                if (what == 17) {
                    Object obj = msg.obj;
                    if (obj != null) {
                        this.service.onStart((Intent) obj, 1);
                    }
                } else if (what == 18) {
                    Message reply = Message.obtain(null, 0);
                    reply.what = 18;
                    Bundle bundle = new Bundle();
                    bundle.putString("xmsf_region", XMPushService.i(this.service));
                    reply.setData(bundle);
                    // The sender must set replyTo; a missing Messenger or any other failure is
                    // swallowed by the Throwable catch.
                    msg.replyTo.send(reply);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
