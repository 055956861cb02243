/* Stand-in for the push SDK's packet builder (com.xiaomi.push.service.a), which is not served: wraps a packet in the container the push channel carries. */
package com.xiaomi.push.service;

import com.xiaomi.push.hq;
import com.xiaomi.push.im;
import com.xiaomi.push.j;
import com.xiaomi.push.jb;

public class a {

    /** A request container for the packet, addressed to the target package. */
    public static im b(String target, String appId, jb packet, hq action) {
        return new im(action, true, appId, target, j.d(packet));
    }
}
