/* Stand-in for the push SDK's config command (com.xiaomi.push.in), which is not served: a list of config entries to apply. */
package com.xiaomi.push;

import java.util.List;

public class in {

    private List<ib> entries;

    public List<ib> a() {
        return entries;
    }
}
