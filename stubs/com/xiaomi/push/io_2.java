/* Stand-in for the push SDK's config batch (com.xiaomi.push.io, named io_2 by the code), which is not served: a list of config items. */
package com.xiaomi.push;

import java.util.List;

public class io_2 {

    private List<hz> items;

    public List<hz> a() {
        return items;
    }
}
