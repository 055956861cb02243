/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file keeps the study records of a task's sections (app
 * interface, mod Teaching):
 *   - reportTaskSectionAction (a member opening or studying a section) is stored as a record;
 *   - getStudyStringUserList / getStudyHtmlUserList list under complete_info the students the task_id's sheet
 *     reaches (its publisher aside) and any other member who reported on that section_id, one row a member (uid,
 *     name, nick, logo, studyCount: the reports, com_status: 1 once one is of type 3, the section studied, else 0).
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
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts, Groups groups) {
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
        List<Map<String, Object>> sheets = Tasks.rows(records, "interface", "Teaching", "getTaskList");
        Map<String, Object> sheet = Tasks.Sheets.byId(sheets, call.param("task_id"));
        Map<String, Object> publish = sheet == null ? null : Tasks.Sheets.publishOf(records, sheet);
        for (String uid : publish == null ? new ArrayList<String>() : Tasks.Sheets.reached(publish, groups)) {
            Map<String, Object> reachedUser = accounts.byUid(uid);
            if (!uid.equals(String.valueOf(publish.get("create_uid"))) && reachedUser != null && "2".equals(String.valueOf(reachedUser.get("type")))) {
                member(members, reachedUser); // a class's parents and teachers are in its group, the sheet's members are its students
            }
        }
        for (Map<String, Object> report : data instanceof List ? (List<Map<String, Object>>) data : new ArrayList<Map<String, Object>>()) {
            Map<String, Object> row = member(members, accounts.byUid(report.get("create_uid")));
            if (row != null) {
                row.put("com_status", "3".equals(String.valueOf(report.get("type"))) ? 1 : row.get("com_status"));
                row.put("studyCount", ((Number) row.get("studyCount")).intValue() + 1);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("complete_info", new ArrayList<>(members.values()));
        out.put("count", members.size());
        return out;
    }

    /** The member's row (nothing studied yet when new), or null for no user. */
    private static Map<String, Object> member(Map<String, Map<String, Object>> members, Map<String, Object> user) {
        if (user == null) {
            return null;
        }
        return members.computeIfAbsent(String.valueOf(user.get("uid")), k -> {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String field : new String[]{"uid", "name", "nick", "logo"}) {
                row.put(field, user.get(field));
            }
            row.put("com_status", 0);
            row.put("studyCount", 0);
            return row;
        });
    }
}
