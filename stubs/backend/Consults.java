/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the consultant routes (app blog, mod
 * HomeSchoolAdvisoryAjax): the consultants added together (addAdvisoryUser, sent as user_ids
 * "uid,uid,...") are one record each, with their user_id; the consultant list
 * (getAdvisoryUserList) and one consultant (getAdvisoryUserDetail) carry the user's name and logo as
 * user_info and their reply count. The records themselves are those of Records.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Consults {

    private Consults() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me) {
        if (!"blog".equals(call.app) || !"HomeSchoolAdvisoryAjax".equals(call.mod)) {
            return answer;
        }
        if ("addAdvisoryUser".equals(call.act) && answer.get("data") instanceof Map) {
            String[] uids = call.param("user_ids").split(",");
            ((Map<String, Object>) answer.get("data")).put("user_id", uids[0]);
            for (int i = 1; i < uids.length; i++) {
                BackendServer.Call one = new BackendServer.Call();
                one.app = call.app;
                one.mod = call.mod;
                one.act = call.act;
                one.params.putAll(call.params);
                one.params.remove("user_ids");
                one.params.put("user_id", uids[i]);
                records.handle(one, me);
            }
            return answer;
        }
        if (!"getAdvisoryUserList".equals(call.act) && !"getAdvisoryUserDetail".equals(call.act)) {
            return answer;
        }
        return Desk.each(answer, consultant -> {
            Map<String, Object> user = new LinkedHashMap<>(Desk.user(accounts, consultant.get("user_id")));
            consultant.put("user_info", user);
            consultant.put("id", String.valueOf(consultant.get("id")));
            consultant.putIfAbsent("reply_nr", "0");
            return consultant;
        });
    }
}
