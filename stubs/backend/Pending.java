/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the caller's pending items (app office, mod
 * OfficeAjax, getHandleEvents) from what the app stored: the leaves (office/LeaveAjax) that name
 * the caller among their approvers (user_ids_approve), the repairs (office/RepairAjax) of a repair
 * type whose staff (user_ids, or the repair's own once it was handed on) hold the caller, and the
 * task stages (office/AssignmentAjax, addSection) the caller owns (owner_id); each waiting (status 0 or none, or 3: handed on to the caller) or dealt with
 * (another status), of the asked type (0 all, 1002 leave, 1006 repair, 1010 task), whose title or text
 * holds kw, paged by page and num; each with its sender and kind as title, its reason as content,
 * its times, its state in words (a stage's as Assignments words it) and its page (/webapp/leave|repair|task/detail?id= on the
 * stand-in's address).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Pending {

    private static final Map<String, String> STATES = Map.of("0", "待审批", "1", "已批准", "2", "已拒绝", "3", "已转交", "5", "已撤回");

    private Pending() {
    }

    static Map<String, Object> answer(BackendServer.Call call, Records records, Accounts accounts, Map<String, Object> me, String baseUrl) {
        if (!"office".equals(call.app) || !"OfficeAjax".equals(call.mod) || !"getHandleEvents".equals(call.act) || me == null) {
            return null;
        }
        String uid = String.valueOf(me.get("uid"));
        boolean decided = "1".equals(call.param("status"));
        List<Map<String, Object>> items = new ArrayList<>();
        if (Arrays.asList("", "0", "1002").contains(call.param("type"))) {
            List<Map<String, Object>> types = Desk.rows(records, "office", "LeaveAjax", "getLeaveTypeList");
            for (Map<String, Object> leave : Desk.rows(records, "office", "LeaveAjax", "getOfficeLeaveList")) {
                String typeName = "请假";
                for (Map<String, Object> type : types) {
                    typeName = String.valueOf(type.get("id")).equals(String.valueOf(leave.get("type"))) ? String.valueOf(type.get("name")) : typeName;
                }
                String status = String.valueOf(leave.getOrDefault("status", "0"));
                add(items, call, accounts, decided, leave, "user_ids_approve", uid, 1002, typeName, leave.getOrDefault("description", ""),
                        leave.get("begin_time"), leave.get("end_time"), STATES.getOrDefault(status, "已处理"), baseUrl + "/webapp/leave/detail?id=");
            }
        }
        if (Arrays.asList("", "0", "1006").contains(call.param("type"))) {
            List<Map<String, Object>> types = Desk.rows(records, "office", "RepairAjax", "getRepairTypeList");
            for (Map<String, Object> repair : Desk.rows(records, "office", "RepairAjax", "getRepairingList")) {
                for (Map<String, Object> type : types) {
                    if (String.valueOf(type.get("id")).equals(String.valueOf(repair.get("type")))) {
                        Map<String, Object> staffed = new LinkedHashMap<>(repair);
                        staffed.put("user_ids", repair.getOrDefault("user_ids", type.get("user_ids"))); // its own staff once handed on
                        add(items, call, accounts, decided, staffed, "user_ids", uid, 1006, String.valueOf(type.get("name")), repair.getOrDefault("reason", ""),
                                Desk.time(repair.get("create_time"), "yyyy-MM-dd HH:mm"), "", waiting(repair) ? "待处理" : "已处理",
                                baseUrl + "/webapp/repair/detail?id=");
                    }
                }
            }
        }
        if (Arrays.asList("", "0", "1010").contains(call.param("type"))) {
            for (Map<String, Object> stage : Desk.rows(records, "office", "AssignmentAjax", "getSectionList")) {
                for (Map<String, Object> task : Desk.rows(records, "office", "AssignmentAjax", "getAssignmentList")) {
                    if (String.valueOf(task.get("id")).equals(String.valueOf(stage.get("assignment_id")))) {
                        Map<String, Object> item = new LinkedHashMap<>(stage);
                        item.put("id", task.get("id"));
                        item.put("create_uid", task.get("create_uid"));
                        add(items, call, accounts, decided, item, "owner_id", uid, 1010, "任务", task.get("title"),
                                Desk.time(task.get("create_time"), "yyyy-MM-dd HH:mm"), stage.getOrDefault("deadline", ""),
                                Assignments.STATES.get(String.valueOf(stage.getOrDefault("status", "0"))), baseUrl + "/webapp/task/detail?id=");
                    }
                }
            }
        }
        int num = Math.max(1, parse(call.param("num"), 10));
        int from = Math.min(items.size(), (Math.max(1, parse(call.param("page"), 1)) - 1) * num);
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", new ArrayList<>(items.subList(from, Math.min(items.size(), from + num))));
        out.put("count", items.size());
        return out;
    }

    /**
     * Adds the record as a pending item when the uids in its field hold the caller, it waits (or was
     * dealt with, when those are asked for) and its title or content holds the search's kw.
     */
    private static void add(List<Map<String, Object>> items, BackendServer.Call call, Accounts accounts, boolean decided, Map<String, Object> record,
                            String field, String uid, int type, String kind, Object content, Object start, Object end, String state, String page) {
        if (!Arrays.asList(String.valueOf(record.get(field)).split(",")).contains(uid) || waiting(record) == decided) {
            return;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(record.get("id")));
        item.put("type", type);
        item.put("title", Desk.user(accounts, record.get("create_uid")).get("name") + "的" + kind);
        item.put("content", content);
        item.put("startTime", start);
        item.put("endTime", end);
        item.put("statusString", state);
        item.put("webapp_detail_url", page + record.get("id"));
        if ((item.get("title") + " " + item.get("content")).contains(call.param("kw"))) {
            items.add(item);
        }
    }

    static boolean waiting(Map<String, Object> record) {
        return Arrays.asList("0", "3").contains(String.valueOf(record.getOrDefault("status", "0"))); // 3: handed on to the caller
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
