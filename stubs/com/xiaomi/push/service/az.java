/* Stand-in for the push SDK's channel bindings (com.xiaomi.push.service.az), which are not served: a channel's binding state and the listeners told of each change. */
package com.xiaomi.push.service;

import java.util.ArrayList;
import java.util.List;

public class az {

    /** States of a channel's binding. */
    public enum c {
        binding,
        binded,
        unbind
    }

    /** One channel's binding. */
    public static class b {

        /** Told of each change of a binding's state. */
        public interface a {
            void a(c oldState, c newState, int reason);
        }

        /** The package the channel belongs to. */
        public String b_3;

        /** The channel's id. */
        public String h;

        private c state = c.unbind;
        private final List<a> listeners = new ArrayList<>();

        public b(String packageName, String channelId) {
            this.b_3 = packageName;
            this.h = channelId;
        }

        /** Adds a listener. */
        public synchronized void i(a listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        /** Removes a listener. */
        public synchronized void n(a listener) {
            listeners.remove(listener);
        }

        /** Moves the binding to a new state and tells the listeners. */
        public void m(c newState, int reason) {
            List<a> current;
            c oldState;
            synchronized (this) {
                oldState = state;
                state = newState;
                current = new ArrayList<>(listeners);
            }
            for (a listener : current) {
                listener.a(oldState, newState, reason);
            }
        }
    }
}
