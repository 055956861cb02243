/* Stand-in for the push SDK's connection exception (com.xiaomi.push.gh), which is not served: an exception that may wrap the throwable that caused it. */
package com.xiaomi.push;

public class gh extends Exception {

    private final Throwable wrapped;

    public gh(String message) {
        super(message);
        this.wrapped = null;
    }

    public gh(Throwable wrapped) {
        super(wrapped == null ? null : wrapped.getMessage());
        this.wrapped = wrapped;
    }

    public gh(String message, Throwable wrapped) {
        super(message);
        this.wrapped = wrapped;
    }

    /** The wrapped throwable, or null. */
    public Throwable a() {
        return wrapped;
    }
}
