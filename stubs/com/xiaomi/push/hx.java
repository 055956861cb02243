/* Stand-in for the push SDK's config value types (com.xiaomi.push.hx), which are not served: each type has a numeric code. */
package com.xiaomi.push;

public enum hx {
    INT(1),
    LONG(2),
    STRING(3),
    BOOLEAN(4);

    private final int code;

    hx(int code) {
        this.code = code;
    }

    /** The type with the given code, or null. */
    public static hx a(int code) {
        for (hx value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
