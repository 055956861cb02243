/* Stand-in for the push SDK's wire-format exception (com.xiaomi.push.jx), which is not served: a value could not be written to the wire. */
package com.xiaomi.push;

public class jx extends jg {

    public jx(String message) {
        super(message);
    }

    public jx(Throwable cause) {
        super(cause);
    }
}
