/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. What the office routes' shapes (Leaves, Repairs, Vehicles, Venues,
 * Attendance) share: which module a call is for, and the records a read of a module lists.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Offices {

    private Offices() {
    }

    /** The call is one of app office, mod mod. */
    static boolean is(BackendServer.Call call, String mod) {
        return "office".equals(call.app) && mod.equals(call.mod);
    }

    /** The stored records (not copies) that this read action of office/mod lists, newest first. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(Records records, String mod, String act) {
        BackendServer.Call query = new BackendServer.Call();
        query.app = "office";
        query.mod = mod;
        query.act = act;
        Object data = records.handle(query, null).get("data");
        return data instanceof List ? (List<Map<String, Object>>) data : new ArrayList<Map<String, Object>>();
    }
}
