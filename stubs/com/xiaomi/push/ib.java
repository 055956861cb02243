/* Stand-in for the push SDK's config entry (com.xiaomi.push.ib), which is not served: a key, a value type code, the value and a cleared flag. */
package com.xiaomi.push;

public class ib {

    /** Whether the entry clears its key. */
    public boolean a_9;

    private int key;
    private int type;
    private int intValue;
    private long longValue;
    private String stringValue;
    private boolean booleanValue;

    /** The entry's key. */
    public int a() {
        return key;
    }

    /** The code of the value's type (see hx). */
    public int b() {
        return type;
    }

    public int c() {
        return intValue;
    }

    public long a_5() {
        return longValue;
    }

    public String a_6() {
        return stringValue;
    }

    public boolean g() {
        return booleanValue;
    }
}
