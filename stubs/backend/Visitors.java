/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the visitor routes (app office, mod VisitorAjax).
 * A visitor applies through the school's web form, so the applications are the data file's
 * [office/VisitorAjax/apply] rows: the teacher visited (user_id) approves them. The list
 * (getApplyList) holds those the caller approves (all of them for a visitor admin), the pending
 * ones first, a visitor's name filtered by kw, their visit (visitor_time) by the period of time_type (1 today, 2 this week,
 * 3 this month, 4 the term in use, 5 its school year: the terms of its year); a status change (updateApplyStatus: 1 refused,
 * 2 passed, 3 entered, 4 left) keeps the approver's words apart from the visit's reason, its time
 * as format_mtime and the entry and leaving as visitor_actions. The detail (getApplyDetail) offers
 * the caller its button: 1 pass or refuse for the approver of a pending one, 2 and 3 confirm entry
 * and leaving for a visitor admin (the caller's is_visitor_admin right in the office apps). The
 * QR codes (getVisitorQrcode) carry the caller's rights and the count waiting for them, the caller's own code (his
 * name, visitor{uid}.png) and the school's, their pictures on the stand-in's address (drawn by qrcode() as the link
 * of the school's visitor form for him or for the school). The counts
 * of visitors (getMobileIndexStatistic: today, this week, this month; getIndexStatistic: the days
 * from, to of its time) are those of the caller's applications whose visit (visitor_time) falls in
 * them, those by car as park_count (no meals are booked through the stand-in). The visitor admins
 * are the users of the last list sent (addVisitorAdmin, visitor_admin), read back by getVisitorAdmin
 * as users. The application form's questions are the data file's [office/VisitorAjax/selection]
 * rows; the admin's choice of them (addSchoolSelection, selection_ids) marks them is_selection.
 * The approval rule (getVisitorRules) is the one last sent (setVisitorApproveRules, is_approve).
 * The visitor assistant's messages (getMsgList) are the data file's, one an application waiting on its teacher, as
 * the school's web form sends them (see Feeds), each under the id of its application (apply_id).
 * The records themselves are those of Records.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Visitors {

    private static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"");

    private Visitors() {
    }

    private static boolean visitors(BackendServer.Call call) {
        return "office".equals(call.app) && "VisitorAjax".equals(call.mod);
    }

    static void route(BackendServer.Call call) {
        if (visitors(call) && "updateApplyStatus".equals(call.act)) {
            call.act = "updateApply";
            call.params.put("id", call.param("apply_id")); // names the application; it is not kept in it
            call.params.remove("apply_id");
            call.params.put("approve_remark", call.param("reason"));
            call.params.remove("reason");
        } else if (visitors(call) && "addSchoolSelection".equals(call.act)) {
            call.act = "chooseSelection"; // marks the stored questions in shape; stores nothing
        } else if (visitors(call) && "getVisitorRules".equals(call.act)) {
            call.act = "getVisitorApproveRule"; // the rule setVisitorApproveRules stored last, one object
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts,
                                     Map<String, Object> me, String baseUrl) {
        if (visitors(call) && "chooseSelection".equals(call.act)) {
            List<String> chosen = Arrays.asList(call.param("selection_ids").split(","));
            for (Map<String, Object> question : Desk.rows(records, "office", "VisitorAjax", "getSelectionList")) {
                question.put("is_selection", chosen.contains(String.valueOf(question.get("id"))) ? 1 : 0);
            }
        }
        if (!visitors(call) || me == null || !(answer.get("data") instanceof Map || answer.get("data") instanceof List)) {
            return answer;
        }
        String uid = String.valueOf(me.get("uid"));
        boolean admin = right(records, uid, "is_visitor_admin");
        if (call.act.endsWith("IndexStatistic")) {
            List<Map<String, Object>> seen = new ArrayList<>();
            for (Map<String, Object> apply : Desk.rows(records, "office", "VisitorAjax", "getApplyList")) {
                if (admin || uid.equals(String.valueOf(apply.get("user_id")))) {
                    seen.add(apply);
                }
            }
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            if ("getIndexStatistic".equals(call.act)) {
                String[] days = call.param("time").split(",");
                answer.put("data", count(seen, seconds(days[0], 0), seconds(days[days.length - 1], 86400)));
                return answer;
            }
            Calendar week = (Calendar) day.clone();
            week.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            Calendar month = (Calendar) day.clone();
            month.set(Calendar.DAY_OF_MONTH, 1);
            long monthStart = month.getTimeInMillis() / 1000;
            month.add(Calendar.MONTH, 1);
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("day_count", count(seen, day.getTimeInMillis() / 1000, day.getTimeInMillis() / 1000 + 86400));
            counts.put("week_count", count(seen, week.getTimeInMillis() / 1000, week.getTimeInMillis() / 1000 + 7 * 86400));
            counts.put("month_count", count(seen, monthStart, month.getTimeInMillis() / 1000));
            answer.put("data", counts);
            return answer;
        }
        if ("updateApply".equals(call.act)) {
            Map<String, Object> apply = (Map<String, Object>) answer.get("data"); // the stored record
            String now = Desk.time(null, "MM-dd HH:mm");
            apply.put("format_mtime", now);
            if ("3".equals(call.param("status")) || "4".equals(call.param("status"))) {
                List<Object> actions = new ArrayList<>((List<Object>) apply.getOrDefault("visitor_actions", new ArrayList<>()));
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("name", "3".equals(call.param("status")) ? "确认入校" : "确认离校");
                action.put("time", now);
                actions.add(action);
                apply.put("visitor_actions", actions);
            }
        } else if ("getApplyList".equals(call.act)) {
            List<Map<String, Object>> pending = new ArrayList<>();
            List<Map<String, Object>> others = new ArrayList<>();
            long[] period = period(call.param("time_type"), records);
            for (Map<String, Object> apply : records.unpaged(call, me)) {
                for (String sent : new String[] {"visitor_user_data", "user_answer"}) { // JSON sent by the school's web form as text
                    if (apply.get(sent) instanceof String) {
                        apply.put(sent, new Wire.Raw((String) apply.get(sent)));
                    }
                }
                String visitor = String.valueOf(apply.get("visitor_user_data")); // the JSON object
                Matcher named = NAME.matcher(visitor);
                String name = named.find() ? named.group(1) : "";
                long visit = Vehicles.number(apply.get("visitor_time"));
                if ((admin || uid.equals(String.valueOf(apply.get("user_id")))) && name.contains(call.param("kw"))
                        && visit >= period[0] && visit < period[1]) {
                    ("0".equals(String.valueOf(apply.get("status"))) ? pending : others).add(apply);
                }
            }
            pending.addAll(others);
            Courses.page(call, answer, "data", pending);
        } else if ("getApplyDetail".equals(call.act)) {
            return Desk.each(answer, apply -> {
                String status = String.valueOf(apply.get("status"));
                boolean approver = uid.equals(String.valueOf(apply.get("user_id")));
                apply.put("button", "0".equals(status) && approver ? 1 : "2".equals(status) && admin ? 2 : "3".equals(status) && admin ? 3 : 0);
                return apply;
            });
        } else if ("getMsgList".equals(call.act)) {
            return Desk.each(answer, message -> {
                message.put("msg_id", message.get("id"));
                message.put("id", message.get("apply_id")); // a row opens the application it tells of
                return message;
            });
        } else if ("getVisitorAdmin".equals(call.act)) {
            List<Map<String, Object>> sent = (List<Map<String, Object>>) answer.get("data"); // newest first
            answer.put("data", Leaves.users(accounts, sent.isEmpty() ? "" : sent.get(0).get("visitor_admin")));
        } else if ("getVisitorQrcode".equals(call.act)) {
            int waiting = 0;
            for (Map<String, Object> apply : Desk.rows(records, "office", "VisitorAjax", "getApplyList")) {
                waiting += "0".equals(String.valueOf(apply.get("status"))) && uid.equals(String.valueOf(apply.get("user_id"))) ? 1 : 0;
            }
            int count = waiting;
            String mine = baseUrl + "/uploads/qrcode/visitor" + uid + ".png"; // the caller's own code, drawn by qrcode()
            return Desk.each(answer, codes -> {
                codes.put("user_qrcode", Map.of("name", me.get("name"), "url", mine));
                codes.put("user_qrcode_log", Map.of("name", me.get("name"), "download_url", mine));
                codes.put("apply_count", count);
                codes.put("is_visitor_admin", admin ? 1 : 0);
                codes.put("is_app_admin", right(records, uid, "is_app_admin") ? 1 : 0);
                codes.replaceAll((key, code) -> onServer(code, baseUrl));
                return codes;
            });
        }
        return answer;
    }

    /** A QR code of the data file (its JSON) with its pictures (url, download_url) on the stand-in's address. */
    private static Object onServer(Object code, String baseUrl) {
        return code instanceof Wire.Raw ? new Wire.Raw(code.toString().replace("\"/uploads/", "\"" + baseUrl + "/uploads/")) : code;
    }

    /**
     * The PNG of a visitor QR code (visitor{uid}.png a teacher's, visitor_school.png the school's), or null for another
     * name: the link of the school's visitor form for that teacher or for the school, drawn as Groups draws its codes.
     */
    static byte[] qrcode(String file, String baseUrl) throws java.io.IOException {
        Matcher m = Pattern.compile("visitor(\\d+|_school)\\.png").matcher(file);
        return m.matches() ? Groups.png(baseUrl + "/webapp/visitor?" + (m.group(1).startsWith("_") ? "school=1" : "user_id=" + m.group(1))) : null;
    }

    /**
     * The seconds from and to which a visit falls in the list filter's period (time_type 1 today, 2 this week from Monday,
     * 3 this month, 4 the term in use, 5 the school year: from the first day to the last of the terms of its year), every second for another.
     */
    private static long[] period(String type, Records records) {
        LocalDate today = LocalDate.now();
        Map<String, Object> term = Curricula.term(records);
        LocalDate[] days = "1".equals(type) ? new LocalDate[] {today, today}
                : "2".equals(type) ? new LocalDate[] {today.with(DayOfWeek.MONDAY), today.with(DayOfWeek.SUNDAY)}
                : "3".equals(type) ? new LocalDate[] {today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())}
                : "4".equals(type) && term.get("format_end_time") != null ? new LocalDate[] {
                    LocalDate.parse(String.valueOf(term.get("format_begin_time"))), LocalDate.parse(String.valueOf(term.get("format_end_time")))}
                : "5".equals(type) && term.get("format_end_time") != null ? Teaching.terms(records, "year", term.get("year"))
                : null;
        return days == null ? new long[] {Long.MIN_VALUE, Long.MAX_VALUE} : new long[] {
            days[0].atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), days[1].plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()};
    }

    /** The visitors of these applications whose visit falls from one second to another, as the statistics read them. */
    private static Map<String, Object> count(List<Map<String, Object>> applies, long from, long to) {
        int all = 0;
        int byCar = 0;
        for (Map<String, Object> apply : applies) {
            long visit = Vehicles.number(apply.get("visitor_time"));
            if (visit >= from && visit < to) {
                all++;
                byCar += "驾车".equals(apply.get("visit_type_name")) ? 1 : 0;
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("apply_count", String.valueOf(all));
        counts.put("breakfast_count", "0");
        counts.put("lunch_count", "0");
        counts.put("park_count", String.valueOf(byCar));
        return counts;
    }

    /** The second a day (yyyy-MM-dd) starts, and so many more; 0 for no day. */
    private static long seconds(String day, long more) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day).getTime() / 1000 + more;
        } catch (ParseException e) {
            return more == 0 ? 0 : Long.MAX_VALUE;
        }
    }

    /** The caller holds this right in the visitor app (the office apps' rights of the data file). */
    private static boolean right(Records records, String uid, String field) {
        for (Map<String, Object> row : Desk.rows(records, "interface", "Phone", "getWorkbenchApp", "user_id", uid)) {
            if ("1028".equals(String.valueOf(row.get("sub_type"))) && field.equals(row.get("field"))
                    && "1".equals(String.valueOf(row.get("value")))) {
                return true;
            }
        }
        return false;
    }
}
