/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the office task routes (app office, mod
 * AssignmentAjax) as the task screens read them: a task (create) is kept as an assignment and
 * answers its id as the object {id} that the create screen reads; a task's segments (addSection,
 * getSectionList by assignment_id) list with their description, owner and segmentRes (images,
 * audios, enclosures). The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class Assignments {

    private Assignments() {
    }

    private static boolean tasks(BackendServer.Call call) {
        return "office".equals(call.app) && "AssignmentAjax".equals(call.mod);
    }

    static void route(BackendServer.Call call) {
        if (tasks(call) && "create".equals(call.act)) {
            call.act = "createAssignment";
        }
    }

    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Accounts accounts) {
        if (!tasks(call)) {
            return answer;
        }
        if ("createAssignment".equals(call.act) && answer.get("id") != null) {
            Map<String, Object> id = new LinkedHashMap<>();
            id.put("id", answer.get("id"));
            answer.put("id", id);
        } else if ("getSectionList".equals(call.act)) {
            return Desk.each(answer, section -> {
                section.put("description", section.get("desc"));
                section.put("owner", Desk.user(accounts, section.get("owner_id")));
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("listImages", new ArrayList<>());
                res.put("listAudios", new ArrayList<>());
                res.put("listEnclosures", new ArrayList<>());
                section.put("segmentRes", res);
                return section;
            });
        }
        return answer;
    }
}
