/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the home-school message board routes (app blog,
 * mod HomeSchoolMessageBoardAjax): whom the caller may write to (getMessagePublicUserList) is the
 * school's, seeded in the data file with the uid it is offered to as for_uid (a parent's child's
 * teachers, a teacher's class's parents); a message (addMessageBoard, sent to published_user_ids) lists
 * (getClassMessageBoardList) for its writer and the users it was sent to. A clear of the caller's messages of one
 * type (interface/User delMessageByType, msg_type) deletes those the caller received (recv_uid).
 * The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Messages {

    private Messages() {
    }

    /** Points a clear of the caller's messages of one type at those messages, by their ids. */
    static void route(BackendServer.Call call, Records records, Map<String, Object> me) {
        if (me == null || !"interface".equals(call.app) || !"User".equals(call.mod) || !"delMessageByType".equals(call.act)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> message : records.rows("interface", "User", "getMessageList")) {
            if (String.valueOf(me.get("uid")).equals(String.valueOf(message.get("recv_uid")))
                    && call.param("msg_type").equals(String.valueOf(message.get("msg_type")))) {
                ids.add(String.valueOf(message.get("id")));
            }
        }
        call.act = "delMessage";
        call.params.put("id", String.join(",", ids));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Map<String, Object> me) {
        if (!"blog".equals(call.app) || !"HomeSchoolMessageBoardAjax".equals(call.mod) || me == null
                || !(answer.get("data") instanceof List)) {
            return answer;
        }
        String uid = String.valueOf(me.get("uid"));
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) answer.get("data")) {
            boolean keep;
            if ("getMessagePublicUserList".equals(call.act)) {
                keep = uid.equals(String.valueOf(row.get("for_uid")));
            } else if ("getClassMessageBoardList".equals(call.act)) {
                keep = uid.equals(String.valueOf(row.get("create_uid")))
                        || Arrays.asList(String.valueOf(row.get("published_user_ids")).split(",")).contains(uid);
            } else {
                return answer;
            }
            if (keep) {
                kept.add(row);
            }
        }
        answer.put("data", kept);
        answer.put("count", kept.size());
        return answer;
    }
}
