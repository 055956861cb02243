/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the vehicle routes (app office, mod CarAjax):
 *   - a request for cars (applyForCar) is stored as an application, waiting (status 0), apart from
 *     the cars (addCar); the request lists (getMyApplication for its sender, getAllApplication)
 *     answer each with its sender's name and logo as username/logo, its times as
 *     format_start_time/format_end_time, its cars (car_ids) as cars and its page (detail_url, on the
 *     stand-in's address); getAllApplication lists by type those the caller approves
 *     (approve_user_id, 0), those copied to the caller (copy_user_ids, 1) or all (-1); a search's
 *     keyword (kw) keeps those whose sender, reason, origin, destination or cars' names and plate
 *     numbers hold it, and a status (0 未审批, 1 已通过, 2 未通过; -1 all) those in that state, paged after;
 *   - the car assistant's messages (getPushList, one per request, see Feeds) carry their request's
 *     times, cars, reason as description, status with its words (status_title), page (detail_url)
 *     and time sent (format_push_time, MM-dd HH:mm);
 *   - the admin's settings (appAuthManage: rule text, is_limit, is_approve, approvers as
 *     administrators_user_ids, copy_user_ids) are the last saved ones, read back by
 *     getAuthManageDetail as {rule, admin_data, copy_data}, by the rule screen (getCarRule: that
 *     rule's content and switches, with no rich_content, which the admin screen never sends) and by
 *     the request form's defaults (getDefaultData: the caller's school, one passenger, the first car,
 *     approve_status and the approvers and copy recipients as users), and the pickers of both
 *     (getVerifier, getCopyUser) list them as users.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Vehicles {

    /** A request's status in words, as the request lists name it. */
    private static final Map<String, String> STATUS = Map.of("0", "未审批", "1", "已通过", "2", "未通过", "3", "已撤销");

    private Vehicles() {
    }

    static void route(BackendServer.Call call) {
        if (!Offices.is(call, "CarAjax")) {
            return;
        }
        if ("applyForCar".equals(call.act)) {
            call.act = "addApplication";
            call.params.put("status", "0");
        } else if ("appAuthManage".equals(call.act)) {
            call.act = "saveAuthManage";
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me, String baseUrl) {
        if (!Offices.is(call, "CarAjax")) {
            return answer;
        }
        boolean people = "getVerifier".equals(call.act) || "getCopyUser".equals(call.act);
        if ("getAuthManageDetail".equals(call.act) || "getCarRule".equals(call.act) || "getDefaultData".equals(call.act) || people) {
            List<Map<String, Object>> saved = Offices.rows(records, "CarAjax", "getAuthManageDetailList");
            Map<String, Object> rule = saved.isEmpty() ? new LinkedHashMap<>() : saved.get(0);
            List<Map<String, Object>> approvers = Leaves.users(accounts, rule.get("administrators_user_ids"));
            List<Map<String, Object>> copy = Leaves.users(accounts, rule.get("copy_user_ids"));
            Map<String, Object> data = new LinkedHashMap<>();
            if (people) {
                answer.put("data", "getVerifier".equals(call.act) ? approvers : copy);
                return answer;
            } else if (!"getDefaultData".equals(call.act)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("content", rule.getOrDefault("content", ""));
                r.put("limit_status", number(rule.get("is_limit")));
                r.put("approve_status", number(rule.get("is_approve")));
                if ("getCarRule".equals(call.act)) {
                    r.put("rich_content", "");
                    answer.put("data", r);
                    return answer;
                }
                data.put("rule", r);
                data.put("admin_data", Map.of("count", approvers.size(), "data", approvers));
                data.put("copy_data", Map.of("count", copy.size(), "data", copy));
            } else {
                data.put("school", me == null ? "" : accounts.schoolName(me.get("node_id")));
                data.put("car_nr", 1);
                List<Map<String, Object>> cars = Offices.rows(records, "CarAjax", "getCarList");
                if (!cars.isEmpty()) {
                    data.put("car", cars.get(cars.size() - 1));
                }
                data.put("approve_status", number(rule.get("is_approve")));
                data.put("approve_user_data", approvers);
                data.put("copy_person", copy);
            }
            answer.put("data", data);
        } else if (("getMyApplication".equals(call.act) || "getAllApplication".equals(call.act)) && answer.get("data") instanceof List) {
            List<Map<String, Object>> cars = Offices.rows(records, "CarAjax", "getCarList");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object row : records.unpaged(call, me)) {
                String named = "0".equals(call.param("type")) ? "approve_user_id" : "1".equals(call.param("type")) ? "copy_user_ids" : null;
                if ("getAllApplication".equals(call.act) && named != null && !Arrays.asList(String.valueOf(((Map<String, Object>) row)
                        .get(named)).split(",")).contains(String.valueOf(me == null ? "" : me.get("uid")))) {
                    continue;
                }
                Map<String, Object> a = request((Map<String, Object>) row, cars, accounts, baseUrl);
                List<Object> text = new ArrayList<>(Arrays.asList(a.get("username"), a.get("reason"), a.get("origin"), a.get("destination")));
                ((List<Map<String, Object>>) a.get("cars")).forEach(c -> text.addAll(Arrays.asList(c.get("name"), c.get("plate_num"))));
                String status = call.param("status");
                if (!holds(call.param("kw"), text) || !(status.isEmpty() || "-1".equals(status) || status.equals(String.valueOf(a.get("status"))))) {
                    continue;
                }
                out.add(a);
            }
            Courses.page(call, answer, "data", out);
        } else if ("getPushList".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> cars = Offices.rows(records, "CarAjax", "getCarList");
            List<Object> out = new ArrayList<>();
            for (Object row : (List<Object>) answer.get("data")) {
                Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) row);
                for (Map<String, Object> r : Offices.rows(records, "CarAjax", "getAllApplication")) {
                    if (String.valueOf(r.get("id")).equals(String.valueOf(m.get("id")))) {
                        Map<String, Object> a = request(r, cars, accounts, baseUrl);
                        for (String key : new String[] {"format_start_time", "format_end_time", "cars", "detail_url", "status"}) {
                            m.put(key, a.get(key));
                        }
                        m.put("description", a.get("reason"));
                        m.put("status_title", STATUS.get(String.valueOf(a.get("status"))));
                        m.put("format_push_time", Desk.time(r.get("create_time"), "MM-dd HH:mm"));
                    }
                }
                out.add(m);
            }
            answer.put("data", out);
        }
        return answer;
    }

    /** A request as the lists read it: its sender's name and logo, its times, its cars as cars and its page (detail_url). */
    private static Map<String, Object> request(Map<String, Object> row, List<Map<String, Object>> cars, Accounts accounts, String baseUrl) {
        Map<String, Object> a = new LinkedHashMap<>(row);
        Map<String, Object> sender = accounts.byUid(a.get("create_uid"));
        a.put("username", sender == null ? a.get("user_name") : sender.get("name"));
        a.put("logo", sender == null ? "" : sender.get("logo"));
        a.put("format_start_time", a.get("start_time"));
        a.put("format_end_time", a.get("end_time"));
        a.put("sit_nr", number(a.get("sit_nr")));
        a.put("status", number(a.get("status")));
        List<String> ids = Arrays.asList(String.valueOf(a.get("car_ids")).split(","));
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> c : cars) {
            if (ids.contains(String.valueOf(c.get("id")))) {
                chosen.add(c);
            }
        }
        a.put("cars", chosen);
        a.putIfAbsent("detail_url", baseUrl + "/webapp/car/application?id=" + a.get("id"));
        return a;
    }

    /** Whether a search's keyword (kw) is none or one of these texts holds it. */
    static boolean holds(String kw, List<Object> texts) {
        return kw.isEmpty() || texts.stream().anyMatch(t -> t != null && String.valueOf(t).contains(kw));
    }

    static long number(Object value) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
