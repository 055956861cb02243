/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the repair routes (app office, mod RepairAjax):
 * the school's repair types are the data file's [office/RepairAjax/repairtype] rows, each with the
 * uids of its repair staff (user_ids) and of its copy recipients (copy_user_ids). The repair form's
 * type list (getRepairScreen) and the settings screen's lists (getAllRepairTypeAndUserList, with
 * user_flag 2 for the copy recipients) answer them with those users as userInfoBeanList;
 * setRepairMember ("typeId,uid|typeId,uid", user_flag 1 staff, 2 copy) replaces them. A repair
 * the app files (createRepairing) is a record of Records; the actions on it name it by repair_id:
 * receiveRepair sets its status to 1 (received), passRepair to 4 (done), transferRepair makes the
 * user_id it names the repair's own staff (user_ids), and their words are kept as
 * handle_description. The staff a repair may be handed to (getUser) are the school's teachers.
 * The repair assistant's messages (getRepairMsgList, one per repair, see Feeds) give their repair's
 * type by its name, its urgency in words, its state as status_tip (as the pending items word it)
 * and its page (webapp_detail_url, /webapp/repair/detail?id= on the stand-in's address).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Repairs {

    /** The actions on one repair, which name it by repair_id. */
    private static final Set<String> ACTIONS = Set.of("receiveRepair", "passRepair", "refuseRepair", "revokeRepair", "transferRepair");

    private Repairs() {
    }

    static void route(BackendServer.Call call) {
        if (Offices.is(call, "RepairAjax") && ACTIONS.contains(call.act) && !call.param("repair_id").isEmpty()) {
            call.params.put("id", call.params.remove("repair_id")); // names the repair; not a field to keep
            String words = call.params.remove("description");
            if (words != null) {
                call.params.put("handle_description", words);
            }
            call.act = call.act + "ing"; // the collection the repairs are kept in (createRepairing)
            Map<String, String> status = Map.of("receiveRepairing", "1", "passRepairing", "4");
            if (status.containsKey(call.act)) {
                call.params.put("status", status.get(call.act));
            }
            if ("transferRepairing".equals(call.act)) {
                call.params.put("user_ids", call.params.remove("user_id"));
            }
        } else if (Offices.is(call, "RepairAjax") && ("getRepairScreen".equals(call.act) || "getAllRepairTypeAndUserList".equals(call.act))) {
            call.act = "getRepairTypeList";
        } else if (Offices.is(call, "RepairAjax") && "setRepairMember".equals(call.act)) {
            call.act = "assignRepairMember"; // stores nothing of its own
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts,
                                     Map<String, Object> me, String baseUrl) {
        if (!Offices.is(call, "RepairAjax")) {
            return answer;
        }
        if ("getUser".equals(call.act) && me != null) {
            List<Map<String, Object>> teachers = new ArrayList<>();
            for (Map<String, Object> user : accounts.users()) {
                if ("1".equals(String.valueOf(user.get("type"))) && String.valueOf(user.get("node_id")).equals(String.valueOf(me.get("node_id")))) {
                    teachers.add(user(user));
                }
            }
            answer.put("data", teachers);
            return answer;
        }
        String field = "2".equals(call.param("user_flag")) ? "copy_user_ids" : "user_ids";
        if ("assignRepairMember".equals(call.act)) {
            Map<String, StringBuilder> chosen = new LinkedHashMap<>();
            for (String pair : call.param("setPerson").split("\\|")) {
                String[] ids = pair.split(",");
                if (ids.length == 2) {
                    chosen.computeIfAbsent(ids[0].trim(), k -> new StringBuilder()).append(ids[1].trim()).append(',');
                }
            }
            for (Map<String, Object> type : Offices.rows(records, "RepairAjax", "getRepairTypeList")) {
                StringBuilder ids = chosen.get(String.valueOf(type.get("id")));
                type.put(field, ids == null ? "" : ids.substring(0, ids.length() - 1));
            }
            return Wire.answer(Accounts.OK, "");
        }
        if ("getRepairMsgList".equals(call.act) && answer.get("data") instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) answer.get("data")) {
                Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) row);
                Object typeId = m.get("type");
                for (Map<String, Object> type : Offices.rows(records, "RepairAjax", "getRepairTypeList")) {
                    if (String.valueOf(type.get("id")).equals(String.valueOf(typeId))) {
                        m.put("type", type.get("name"));
                    }
                }
                for (Map<String, Object> repair : Offices.rows(records, "RepairAjax", "getRepairingList")) {
                    if (String.valueOf(repair.get("id")).equals(String.valueOf(m.get("id")))) {
                        m.put("status_tip", Pending.waiting(repair) ? "待处理" : "已处理");
                    }
                }
                m.put("urgency_level", Offices.URGENCY.getOrDefault(String.valueOf(m.get("urgency_level")), String.valueOf(m.get("urgency_level"))));
                m.put("webapp_detail_url", baseUrl + "/webapp/repair/detail?id=" + m.get("id"));
                rows.add(m);
            }
            answer.put("data", rows);
        }
        if ("getRepairTypeList".equals(call.act) && answer.get("data") instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) answer.get("data")) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("id", String.valueOf(((Map<String, Object>) row).get("id")));
                type.put("name", ((Map<String, Object>) row).get("name"));
                List<Map<String, Object>> users = new ArrayList<>();
                for (String uid : String.valueOf(((Map<String, Object>) row).get(field)).split(",")) {
                    Map<String, Object> user = accounts.byUid(uid.trim());
                    if (user != null) {
                        users.add(user(user));
                    }
                }
                type.put("userInfoBeanList", users);
                rows.add(type);
            }
            answer.put("data", rows);
        }
        return answer;
    }

    /** The fields of an account that the repair screens read (UserInfoBean). */
    private static Map<String, Object> user(Map<String, Object> account) {
        Map<String, Object> u = new LinkedHashMap<>();
        for (String key : new String[] {"uid", "name", "nick", "logo", "telephone", "sex"}) {
            u.put(key, account.get(key));
        }
        return u;
    }
}
