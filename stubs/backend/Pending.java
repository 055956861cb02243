/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the caller's pending items (app office, mod
 * OfficeAjax, getHandleEvents) from the leaves the app stored (office/LeaveAjax): those that name
 * the caller among their approvers (user_ids_approve), waiting (status 0: 0 "unprocessed") or
 * decided (status 1), of the asked type (0 all, 1002 leave), whose title or text holds kw, paged by
 * page and num; each with its sender and leave type as title, its reason as content, its times,
 * its state in words and the leave's page (/webapp/leave/detail?id= on the stand-in's address).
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
                String status = String.valueOf(leave.getOrDefault("status", "0"));
                if (!Arrays.asList(String.valueOf(leave.get("user_ids_approve")).split(",")).contains(uid) || "0".equals(status) == decided) {
                    continue;
                }
                String typeName = "请假";
                for (Map<String, Object> type : types) {
                    typeName = String.valueOf(type.get("id")).equals(String.valueOf(leave.get("type"))) ? String.valueOf(type.get("name")) : typeName;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(leave.get("id")));
                item.put("type", 1002);
                item.put("title", Desk.user(accounts, leave.get("create_uid")).get("name") + "的" + typeName);
                item.put("content", leave.getOrDefault("description", ""));
                item.put("startTime", leave.get("begin_time"));
                item.put("endTime", leave.get("end_time"));
                item.put("statusString", STATES.getOrDefault(status, "已处理"));
                item.put("webapp_detail_url", baseUrl + "/webapp/leave/detail?id=" + leave.get("id"));
                if ((item.get("title") + " " + item.get("content")).contains(call.param("kw"))) {
                    items.add(item);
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

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
