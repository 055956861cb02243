/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the leave routes (app office, mod LeaveAjax):
 *   - a leave type the app creates (createLeaveType) is given its type_id, the key a leave is sent
 *     with (its own id); the type lists (getLeaveTypeStat, getLeaveTypeList) give each type its
 *     type_id, type_name, status and leave_count (the leaves sent with it); deleted types (status 4)
 *     are left out, and so are disabled ones where use_type 1 asks for the types in use (the leave
 *     form's; the admin's list sends 0 and gets all);
 *   - the school's leave rule is the last one saved (addSchoolRule), read back by getLeaveRule with
 *     its switches as *_status, its users as {uid,name,logo}, and what they mean for the caller:
 *     is_class_admin (the head-teacher arrangement is asked for) and is_adjust (the class swap is);
 *   - a leave (createOfficeLeave) is listed by getMyApplication for its sender and by
 *     getOfficeLeaveApproveList for its approvers (user_ids_approve), found by a keyword (kw) in its
 *     sender's or type's name and paged after that, with its type's name, its
 *     sender's name and logo, its page (webapp_detail_url, /webapp/leave/detail?id= on the
 *     stand-in's address) and its status: 0 waiting, 1 passed (passLeave), 2 refused (refuseLeave),
 *     3 transferred (transferLeave, which makes the user_id it names the leave's approver),
 *     5 revoked; an end-of-leave report (cancelLeaveInfo) sets its business_status to 6, which the
 *     sender's list gives as its status; the reviewer's words are kept as check_description; the
 *     leave_id (leave_type_id) these send names the leave (type) and is not kept in it (a kept id
 *     would hide the record from the next action that names it);
 *   - the leave assistant's messages (getLeaveMsgList) carry their leave's page as webapp_detail_url
 *     where they name none (the leave's address, as in the lists);
 *   - a type's limit, sent as the JSON detail, is read back as format_detail with the names of
 *     its cycle and of the type used beyond it; updateLeaveTypeStatus sets a type's status (4
 *     deleted, 2 disabled, 0 in use); the rule counts the types in use as type_count;
 *   - the leave time checks (getAllLeaveTimes, getAllLeaveTimesInfoByTime) answer no limit, and
 *     the form asks for no extra fields (getLeaveOtherDeployInfo);
 *   - a copy recipient's list (getLeaveMessageList, 抄送给我) holds the leaves whose user_ids_send
 *     name the caller, as the sender's list shows them, with their sender as teacher_* and their
 *     type's name as leave_type_tip, found by a keyword (kw) in the sender's or the type's name and
 *     paged by page and num;
 *   - a leave type's approval flow (the data file's [office/LeaveAjax/leaveflow]: type_id, the
 *     approvers' user_ids and the copy recipients' copy_user_ids) answers getWorkflowByTypeAndTime
 *     for that type as users (data, copy_users), none for a type without one;
 *   - the end of a leave (getCancelTypeInfos, by leave_id) is judged at the present minute against
 *     the leave's end_time: cancel_type 0 at its end, 1 before it (提前), 2 after it (补假), with that
 *     minute in seconds as times.
 * The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Leaves {

    private Leaves() {
    }

    /** Reads go to the collections their records are stored in; reviews set the leave's status. */
    static void route(BackendServer.Call call) {
        if (!Offices.is(call, "LeaveAjax")) {
            return;
        }
        String status = Map.of("passLeave", "1", "refuseLeave", "2", "transferLeave", "3", "revokeLeave", "5")
                .get(call.act);
        String named = status != null || "cancelLeaveInfo".equals(call.act) ? "leave_id" : "editLeaveType".equals(call.act) ? "leave_type_id" : "";
        if (!named.isEmpty() && !call.param(named).isEmpty()) {
            call.params.put("id", call.params.remove(named)); // names the leave (type); not a field to keep
        }
        if ("transferLeave".equals(call.act)) {
            call.params.put("user_ids_approve", call.params.remove("user_id"));
        }
        if (status != null) {
            call.params.put("check_description", call.param("description"));
            call.params.remove("description");
            call.params.put("status", status);
        } else if ("cancelLeaveInfo".equals(call.act)) {
            call.params.put("business_status", "6");
            call.params.put("cancel_description", call.param("description"));
            call.params.remove("description");
        }
        Offices.rename(call, "LeaveAjax", "getLeaveRule", "getSchoolRule", "getMyApplication", "getMyOfficeLeaveList",
                "getOfficeLeaveApproveList", "getApproveOfficeLeaveList", "cancelLeaveInfo", "cancelOfficeLeave",
                "updateLeaveTypeStatus", "updateLeaveType");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me, String baseUrl) {
        if (!Offices.is(call, "LeaveAjax")) {
            return answer;
        }
        Object data = answer.get("data");
        if ("createLeaveType".equals(call.act) && data instanceof Map) {
            Map<String, Object> type = (Map<String, Object>) data;
            type.putIfAbsent("type_id", type.get("id"));
        } else if (call.act.startsWith("getLeaveType") && data instanceof List) {
            List<Map<String, Object>> leaves = Offices.rows(records, "LeaveAjax", "getOfficeLeaveList");
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) data) {
                Map<String, Object> type = new LinkedHashMap<>((Map<String, Object>) row);
                if ("4".equals(String.valueOf(type.get("status")))) {
                    continue;
                }
                type.putIfAbsent("type_id", type.get("id"));
                type.put("type_name", type.get("name"));
                type.putIfAbsent("status", "0");
                if ("1".equals(call.param("use_type")) && !"0".equals(String.valueOf(type.get("status")))) {
                    continue; // the leave form (use_type 1) is offered the types in use only
                }
                int count = 0;
                for (Map<String, Object> l : leaves) {
                    count += String.valueOf(type.get("type_id")).equals(String.valueOf(l.get("type"))) ? 1 : 0;
                }
                type.put("leave_count", count);
                type.put("format_detail", limit(type.get("detail"), (List<Map<String, Object>>) data));
                rows.add(type);
            }
            answer.put("data", rows);
            answer.put("count", rows.size());
        } else if ("getSchoolRule".equals(call.act)) {
            Map<String, Object> rule = rule(data instanceof Map ? (Map<String, Object>) data : Map.of(), accounts, me);
            int types = 0;
            for (Map<String, Object> type : Offices.rows(records, "LeaveAjax", "getLeaveTypeList")) {
                types += "4".equals(String.valueOf(type.get("status"))) ? 0 : 1;
            }
            rule.put("type_count", String.valueOf(types));
            answer.put("data", rule);
        } else if ("getLeaveMsgList".equals(call.act) && data instanceof List) {
            for (Object row : (List<Object>) data) {
                Map<String, Object> m = (Map<String, Object>) row;
                if (String.valueOf(m.getOrDefault("webapp_detail_url", "")).isEmpty()) {
                    m.put("webapp_detail_url", baseUrl + "/webapp/leave/detail?id=" + m.get("id"));
                }
            }
        } else if ("getLeaveOtherDeployInfo".equals(call.act)) {
            answer.put("data", new ArrayList<Object>());
        } else if (call.act.startsWith("getAllLeaveTimes")) {
            Map<String, Object> times = new LinkedHashMap<>();
            times.put("leave_flag", 0);
            times.put("cycle", "");
            answer.put("data", times);
        } else if (("getMyOfficeLeaveList".equals(call.act) || "getApproveOfficeLeaveList".equals(call.act)) && data instanceof List) {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> types = Offices.rows(records, "LeaveAjax", "getLeaveTypeList");
            for (Map<String, Object> l : records.unpaged(call, me)) {
                if ("getApproveOfficeLeaveList".equals(call.act) && !names(l.get("user_ids_approve"), me)) {
                    continue;
                }
                Map<String, Object> row = listed(l, "getMyOfficeLeaveList".equals(call.act), types, accounts, baseUrl);
                if (Vehicles.holds(call.param("kw"), Arrays.asList(row.get("name"), row.get("leave_type")))) {
                    rows.add(row);
                }
            }
            Courses.page(call, answer, "data", rows);
        } else if ("getLeaveMessageList".equals(call.act)) {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> types = Offices.rows(records, "LeaveAjax", "getLeaveTypeList");
            for (Map<String, Object> l : Offices.rows(records, "LeaveAjax", "getOfficeLeaveList")) {
                Map<String, Object> row = names(l.get("user_ids_send"), me) ? listed(l, true, types, accounts, baseUrl) : null;
                if (row != null && (call.param("kw").isEmpty() || String.valueOf(row.get("name")).contains(call.param("kw"))
                        || String.valueOf(row.get("leave_type")).contains(call.param("kw")))) {
                    row.put("teacher_id", row.get("user_id"));
                    row.put("teacher_name", row.get("name"));
                    row.put("teacher_logo", row.get("logo"));
                    row.put("leave_type_tip", row.get("leave_type"));
                    row.put("type_id", l.get("type"));
                    rows.add(row);
                }
            }
            int num = call.param("num").matches("[1-9]\\d*") ? Integer.parseInt(call.param("num")) : rows.size();
            int from = call.param("page").matches("[1-9]\\d*") ? Math.min((Integer.parseInt(call.param("page")) - 1) * num, rows.size()) : 0;
            answer.put("data", new ArrayList<>(rows.subList(from, Math.min(from + num, rows.size()))));
            answer.put("count", rows.size());
        } else if ("getWorkflowByTypeAndTime".equals(call.act)) {
            List<Map<String, Object>> approvers = new ArrayList<>();
            List<Map<String, Object>> copies = new ArrayList<>();
            for (Map<String, Object> flow : Offices.rows(records, "LeaveAjax", "getLeaveFlowList")) {
                if (String.valueOf(flow.get("type_id")).equals(call.param("type"))) {
                    approvers = users(accounts, flow.get("user_ids"));
                    copies = users(accounts, flow.get("copy_user_ids"));
                }
            }
            answer.put("data", approvers);
            answer.put("copy_users", copies);
        } else if ("getCancelTypeInfos".equals(call.act)) {
            long now = System.currentTimeMillis() / 1000L / 60L * 60L;
            long end = now;
            for (Map<String, Object> l : Offices.rows(records, "LeaveAjax", "getOfficeLeaveList")) {
                if (String.valueOf(l.get("id")).equals(call.param("leave_id"))) {
                    end = seconds(l.get("end_time"), now);
                }
            }
            Map<String, Object> cancel = new LinkedHashMap<>();
            cancel.put("cancel_type", now < end ? 1 : now > end ? 2 : 0);
            cancel.put("times", now);
            answer.put("data", cancel);
        }
        return answer;
    }

    /** The uid list (comma-separated) holds the caller's uid. */
    private static boolean names(Object uids, Map<String, Object> me) {
        return me != null && Arrays.asList(String.valueOf(uids).split(",")).contains(String.valueOf(me.get("uid")));
    }

    /**
     * A leave as the leave lists read it: its sender's name and logo, its type's name, its times and page, and its
     * status (the end-of-leave state where the list is the sender's or a copy recipient's, ended).
     */
    private static Map<String, Object> listed(Map<String, Object> leave, boolean ended, List<Map<String, Object>> types,
                                              Accounts accounts, String baseUrl) {
        Map<String, Object> l = new LinkedHashMap<>(leave);
        Map<String, Object> sender = accounts.byUid(l.get("create_uid"));
        l.put("leave_id", l.get("id"));
        l.put("name", sender == null ? l.get("user_name") : sender.get("name"));
        l.put("logo", sender == null ? "" : sender.get("logo"));
        l.put("user_id", l.get("create_uid"));
        for (Map<String, Object> t : types) {
            if (String.valueOf(t.get("id")).equals(String.valueOf(l.get("type")))) {
                l.put("leave_type", t.get("name"));
                l.put("title", t.get("name"));
            }
        }
        l.put("type", l.getOrDefault("leave_type", l.get("type")));
        l.putIfAbsent("status", "0");
        l.putIfAbsent("business_status", "0");
        if (ended && !"0".equals(String.valueOf(l.get("business_status")))) {
            l.put("status", l.get("business_status")); // the sender's list reads the end-of-leave state as status
        }
        l.put("format_begin_time", l.get("begin_time"));
        l.put("format_end_time", l.get("end_time"));
        l.put("format_ctime", formatTime(l.get("create_time")));
        l.putIfAbsent("webapp_detail_url", baseUrl + "/webapp/leave/detail?id=" + l.get("id"));
        return l;
    }

    /** A time sent as text (2026-12-15 17:00, month and day maybe unpadded) in seconds, or the fallback where it reads as none. */
    private static long seconds(Object time, long fallback) {
        try {
            return new java.text.SimpleDateFormat("yyyy-M-d H:m").parse(String.valueOf(time).trim()).getTime() / 1000L;
        } catch (java.text.ParseException e) {
            return fallback;
        }
    }

    /** The saved rule as GetLeaveRuleBean reads it; all switches off where none was saved. */
    private static Map<String, Object> rule(Map<String, Object> saved, Accounts accounts, Map<String, Object> me) {
        Map<String, Object> rule = new LinkedHashMap<>(saved);
        rule.putIfAbsent("content", "");
        Offices.switches(saved, rule, "is_class_admin", "class_admin_status", "is_normal_teacher", "normal_teacher_status",
                "is_teacher_flow", "teacher_flow_status", "is_ancellation_leave", "ancellation_leave_status",
                "is_work_time_flag", "work_time_status", "is_really_time_flag", "really_time_status");
        rule.put("copy_user_data", users(accounts, saved.get("copy_user_ids")));
        rule.put("statistic_admin_data", users(accounts, saved.get("statistic_admin")));
        boolean teacher = me != null && "1".equals(String.valueOf(me.get("type")));
        rule.put("is_class_admin", teacher ? rule.get("class_admin_status") : "0");
        rule.put("is_adjust", teacher ? rule.get("normal_teacher_status") : "0");
        return rule;
    }

    /** A type's limit (the JSON detail it was saved with) as format_detail, with its cycle's and overflow type's names; {} for none. */
    private static Map<String, Object> limit(Object detail, List<Map<String, Object>> types) {
        Map<String, Object> limit = new LinkedHashMap<>();
        java.util.regex.Matcher pair = java.util.regex.Pattern.compile("\"(\\w+)\"\\s*:\\s*\"?([^\",}]*)\"?").matcher(String.valueOf(detail));
        while (pair.find()) {
            limit.put(pair.group(1), pair.group(2));
        }
        if (limit.containsKey("cycle")) {
            limit.put("cycle_name", Map.of("1", "按周限制", "2", "按月限制", "3", "按年限制").getOrDefault(limit.get("cycle"), "不限制"));
            for (Map<String, Object> type : types) {
                if (String.valueOf(type.getOrDefault("type_id", type.get("id"))).equals(limit.get("type_id"))) {
                    limit.put("type_name", type.get("name"));
                }
            }
        }
        return limit;
    }

    /** A record's create_time (seconds) as the lists show it, MM-dd HH:mm. */
    static String formatTime(Object seconds) {
        long s = seconds instanceof Number ? ((Number) seconds).longValue() : System.currentTimeMillis() / 1000L;
        return new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(s * 1000L));
    }

    /** The accounts of a comma-separated uid list, as {uid, name, logo}. */
    static List<Map<String, Object>> users(Accounts accounts, Object ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : String.valueOf(ids == null ? "" : ids).split(",")) {
            Map<String, Object> user = id.trim().isEmpty() ? null : accounts.byUid(id.trim());
            if (user != null) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("uid", user.get("uid"));
                u.put("name", user.get("name"));
                u.put("logo", user.get("logo"));
                out.add(u);
            }
        }
        return out;
    }

}
