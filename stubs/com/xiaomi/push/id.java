/* Stand-in for the push SDK's push metadata (com.xiaomi.push.id), which is not served: a message's extras. */
package com.xiaomi.push;

import java.util.Map;

public class id {

    /** The message's extras; null when it has none. */
    public Map<String, String> b_6;
}
