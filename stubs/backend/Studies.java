/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file keeps the study records of a task's sections (app
 * interface, mod Teaching):
 *   - reportTaskSectionAction (a member opening or studying a section) is stored as a record;
 *   - getStudyStringUserList / getStudyHtmlUserList list under complete_info the members who
 *     reported on that task_id and section_id, one row a member (uid, name, nick, logo, studyCount).
 * The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Studies {

    private Studies() {
    }

    private static boolean teaching(BackendServer.Call call) {
        return "interface".equals(call.app) && "Teaching".equals(call.mod);
    }

    /** A report is stored as a new record. */
    static void route(BackendServer.Call call) {
        if (teaching(call) && "reportTaskSectionAction".equals(call.act)) {
            call.act = "addTaskSectionAction";
        }
    }

    /** The members who reported on the asked section, in the form the member grid reads. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts) {
        if (!teaching(call) || !("getStudyStringUserList".equals(call.act) || "getStudyHtmlUserList".equals(call.act))) {
            return answer;
        }
        BackendServer.Call query = new BackendServer.Call();
        query.app = call.app;
        query.mod = call.mod;
        query.act = "getTaskSectionActionList";
        query.params.put("task_id", call.param("task_id"));
        query.params.put("section_id", call.param("section_id"));
        Object data = records.handle(query, null).get("data");
        Map<String, Map<String, Object>> members = new LinkedHashMap<>();
        for (Map<String, Object> report : data instanceof List ? (List<Map<String, Object>>) data : new ArrayList<Map<String, Object>>()) {
            Map<String, Object> user = accounts.byUid(report.get("create_uid"));
            if (user == null) {
                continue;
            }
            Map<String, Object> row = members.computeIfAbsent(String.valueOf(user.get("uid")), k -> new LinkedHashMap<>());
            row.put("uid", user.get("uid"));
            row.put("name", user.get("name"));
            row.put("nick", user.get("nick"));
            row.put("logo", user.get("logo"));
            row.put("com_status", 1);
            row.put("studyCount", ((Number) row.getOrDefault("studyCount", 0)).intValue() + 1);
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("complete_info", new ArrayList<>(members.values()));
        out.put("count", members.size());
        return out;
    }
}
