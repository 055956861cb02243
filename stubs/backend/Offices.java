/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. What the office routes' shapes (Leaves, Repairs, Vehicles, Venues,
 * Attendance, Assignments) share: which module a call is for, the records a read of a module lists, and the
 * words of an urgency.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Offices {

    /** An urgency (urgency_level) in words, as the repair and task forms name them. */
    static final Map<String, String> URGENCY = Map.of("0", "一般", "1", "紧急", "10", "非常紧急");

    private Offices() {
    }

    /** The call is one of app office, mod mod. */
    static boolean is(BackendServer.Call call, String mod) {
        return "office".equals(call.app) && mod.equals(call.mod);
    }

    /** Gives the call of office/mod the action that pairs list after its own (act, new act, act, new act ...). */
    static void rename(BackendServer.Call call, String mod, String... pairs) {
        for (int i = 0; is(call, mod) && i + 1 < pairs.length; i += 2) {
            if (pairs[i].equals(call.act)) {
                call.act = pairs[i + 1];
                return;
            }
        }
    }

    /** Puts each saved switch (from, to, from, to ...) into the rule under its read name, "0" where none was saved. */
    static void switches(Map<String, Object> saved, Map<String, Object> rule, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            rule.put(pairs[i + 1], saved.getOrDefault(pairs[i], "0"));
        }
    }

    /** The stored records (not copies) that this read action of office/mod lists, newest first. */
    static List<Map<String, Object>> rows(Records records, String mod, String act) {
        return records.rows("office", mod, act);
    }
}
