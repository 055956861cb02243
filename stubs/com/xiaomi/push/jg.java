/* Stand-in for the push SDK's packet exception (com.xiaomi.push.jg), which is not served: a packet could not be read or written. */
package com.xiaomi.push;

public class jg extends Exception {

    public jg(String message) {
        super(message);
    }

    public jg(Throwable cause) {
        super(cause);
    }
}
