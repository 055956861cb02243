/* Stand-in for the push SDK's packet base (com.xiaomi.push.b), which is not served: a packet gives its body as text. */
package com.xiaomi.push;

public abstract class b {

    /** The packet's body, or null when it has none. */
    public abstract String B();
}
