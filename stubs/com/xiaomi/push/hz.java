/* Stand-in for the push SDK's config item (com.xiaomi.push.hz), which is not served: a config type and version with its entries. */
package com.xiaomi.push;

import java.util.List;

public class hz {

    /** The item's entries. */
    public List<ib> a_8;

    private int type;
    private int version;

    /** The item's config type. */
    public int a_5() {
        return type;
    }

    /** The item's version. */
    public int a() {
        return version;
    }
}
