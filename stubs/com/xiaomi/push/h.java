/* Stand-in for the push SDK's statistics helper (com.xiaomi.push.h), which is not served: makes and keeps connection events; with no statistics server here, kept events are logged. */
package com.xiaomi.push;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class h {

    /** The last connection failure. */
    public static class b {
        private Exception last;

        public synchronized Exception a() {
            return last;
        }

        public synchronized void a(Exception e) {
            last = e;
        }
    }

    private static final h STATS = new h();
    private static final b FAILURE = new b();

    private final List<fi> events = new ArrayList<>();

    /** The statistics helper. */
    public static h e() {
        return STATS;
    }

    /** The last connection failure. */
    public static b f() {
        return FAILURE;
    }

    /** A new event. */
    public fi a() {
        return new fi();
    }

    /** Keeps an event. */
    public synchronized void i(fi event) {
        events.add(event);
        Log.d("PushStats", "event " + event);
    }
}
