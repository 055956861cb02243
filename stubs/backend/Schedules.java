/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the school calendar routes (app office, mod
 * ScheduleAjax) as the calendar screens read them. A plan or reminder (addTransaction, type 100 a
 * school plan, 0 a reminder) is kept with its begin_time "yyyy-MM-dd HH:mm"; the day list
 * (getDayTransaction, begin_time the day) holds the caller's reminders (type -1) or the school's
 * plans (type 100) of that day, the month and week lists (getMonthTransaction, getWeekTransaction: the week, Sunday
 * first as the calendar shows it, of the day) the same grouped by day as {date (yyyyMMdd), infos} (with key_point_flag 1,
 * the key points alone);
 * the asked day may come unpadded ("2026-3-7"). A plan gives its principal_ids back as principal
 * and its join_people as participants ({uid, name, logo}); its detail (getTransActionDetail) gives
 * its times as begin_date and end_date too, as the detail screen reads them. The plans to review
 * (getSchoolTransaction) are the school plans of the asked school_status (0 until reviewed), which
 * the review (updateTransactionStatus) sets on each plan its ids name. Fields sent as text that the
 * beans read as numbers are left out where the text is no number. The records themselves are those of Records.
 * A schedule with a reminder (reminder_type 1 five minutes, 2 15, 3 30 minutes, 4 one, 5 two, 6 three hours, 7 a day
 * before its begin_time; 0 不提醒, none) sends it, once that time has come, to its writer (create_uid) as the schedule assistant's message
 * (see Feeds.send): its content, and as msg_resource its target_id and remind_tip_type (the reminder_type); the
 * reminder is also kept in the schedule assistant's feed (FEED, getScheduleMsgList) as {id, content, tip (the begin
 * time), msg_subtype 0, recv_uid}.
 */
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Schedules {

    private static final Set<String> NUMBERS = Set.of("day_flag", "week_flag", "type", "building_id",
            "building_room_id", "cycle_mode", "reminder_type", "school_flag", "location_lat", "location_long");

    /** Minutes before the begin time that a reminder comes, by reminder_type (0: none). */
    private static final int[] REMIND_BEFORE = {0, 5, 15, 30, 60, 120, 180, 1440};
    /** The schedule assistant's feed, listed for its recipient (see Feeds). */
    static final String FEED = "office/ScheduleAjax/schedulemsg";

    private Schedules() {
    }

    /** Queues the reminders whose time has come (each once) for the chat service. */
    static void remind(Records records, Accounts accounts) {
        long now = System.currentTimeMillis();
        for (Map<String, Object> plan : Desk.rows(records, "office", "ScheduleAjax", "getTransactionList")) {
            String type = String.valueOf(plan.get("reminder_type"));
            String begin = String.valueOf(plan.get("begin_time"));
            if (!type.matches("[1-7]") || !begin.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
                continue;
            }
            java.util.Date at;
            try {
                at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).parse(begin.length() > 10 ? begin : begin + " 00:00");
            } catch (java.text.ParseException e) {
                continue;
            }
            if (at.getTime() - REMIND_BEFORE[Integer.parseInt(type)] * 60000L > now) {
                continue;
            }
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("id", plan.get("id"));
            message.put("msg_content", plan.get("content"));
            message.put("msg_resource", Wire.json(Map.of("target_id", Long.valueOf(String.valueOf(plan.get("id"))),
                    "remind_tip_type", Integer.valueOf(type))));
            if (Feeds.send(records, accounts, "schedule_admin", plan.get("create_uid"), "office/ScheduleAjax/transaction/" + plan.get("id"), message)) {
                records.seed(FEED, List.of(new LinkedHashMap<>(Map.of("id", Long.valueOf(String.valueOf(plan.get("id"))),
                        "content", String.valueOf(plan.get("content")), "tip", begin, "msg_subtype", 0,
                        "recv_uid", String.valueOf(plan.get("create_uid"))))));
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts,
                                     Map<String, Object> me) {
        if (!"office".equals(call.app) || !"ScheduleAjax".equals(call.mod)) {
            return answer;
        }
        if ("updateTransactionStatus".equals(call.act)) {
            boolean found = false;
            for (Map<String, Object> plan : Desk.rows(records, "office", "ScheduleAjax", "getTransactionList")) {
                if (Arrays.asList(call.param("ids").split(",")).contains(String.valueOf(plan.get("id")))) {
                    plan.put("school_status", call.param("school_status"));
                    found = true;
                }
            }
            return found ? Wire.answer(Accounts.OK, "") : answer;
        }
        if ("getTransActionDetail".equals(call.act)) {
            return Desk.each(answer, row -> {
                Map<String, Object> plan = plan(row, accounts);
                plan.put("begin_date", plan.get("begin_time"));
                plan.put("end_date", plan.get("end_time"));
                return plan;
            });
        }
        if ("getSchoolTransaction".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> row : (List<Map<String, Object>>) answer.get("data")) {
                if ("100".equals(String.valueOf(row.get("type")))
                        && call.param("school_status").equals(String.valueOf(row.getOrDefault("school_status", "0")))) {
                    kept.add(plan(new LinkedHashMap<>(row), accounts));
                }
            }
            answer.put("data", kept);
            answer.put("count", kept.size());
            return answer;
        }
        boolean day = "getDayTransaction".equals(call.act);
        boolean days = "getMonthTransaction".equals(call.act) || "getWeekTransaction".equals(call.act);
        if (!(day || days) || !(answer.get("data") instanceof List)) {
            return answer;
        }
        String school = "100".equals(call.param("type")) ? "100" : null;
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        String date = call.param("begin_time").replaceAll("-(\\d)(?!\\d)", "-0$1"); // 2026-3-7 as 2026-03-07
        Map<String, List<Map<String, Object>>> byDate = new LinkedHashMap<>();
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) answer.get("data")) {
            String begin = String.valueOf(row.get("begin_time"));
            boolean ofCaller = school != null ? school.equals(row.get("type")) : uid.equals(String.valueOf(row.get("create_uid")));
            boolean inRange = day ? begin.startsWith(date.length() >= 10 ? date.substring(0, 10) : date)
                    : "getWeekTransaction".equals(call.act) ? inWeek(begin, date)
                    : begin.length() >= 7 && date.length() >= 7 && begin.substring(0, 7).equals(date.substring(0, 7));
            boolean keyPoint = !"1".equals(call.param("key_point_flag")) || "1".equals(row.get("key_point_flag"));
            if (ofCaller && inRange && keyPoint) {
                Map<String, Object> plan = plan(new LinkedHashMap<>(row), accounts);
                kept.add(plan);
                byDate.computeIfAbsent(begin.substring(0, Math.min(10, begin.length())), d -> new ArrayList<>()).add(plan);
            }
        }
        if (day) {
            answer.put("data", kept);
            answer.put("count", kept.size());
            return answer;
        }
        List<Map<String, Object>> grouped = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDate.entrySet()) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("date", e.getKey().replace("-", ""));
            one.put("infos", e.getValue());
            grouped.add(one);
        }
        answer.put("data", grouped);
        answer.put("count", grouped.size());
        return answer;
    }

    /** Whether a begin time (yyyy-MM-dd ...) falls in the week, Sunday to Saturday as the calendar's rows run, of the day (yyyy-MM-dd). */
    private static boolean inWeek(String begin, String day) {
        try {
            LocalDate sunday = LocalDate.parse(day.substring(0, 10)).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            LocalDate date = LocalDate.parse(begin.substring(0, 10));
            return !date.isBefore(sunday) && date.isBefore(sunday.plusWeeks(1));
        } catch (DateTimeParseException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    private static Map<String, Object> plan(Map<String, Object> plan, Accounts accounts) {
        for (String field : NUMBERS) {
            Object v = plan.get(field);
            if (v instanceof String && !((String) v).matches("-?\\d+(\\.\\d+)?")) {
                plan.remove(field);
            }
        }
        plan.putIfAbsent("end_time", plan.get("begin_time"));
        plan.put("begin_date", String.valueOf(plan.get("begin_time")).replaceAll(" .*", ""));
        plan.put("user_id", plan.get("create_uid"));
        plan.put("user", Desk.user(accounts, plan.get("create_uid")));
        plan.put("principal", Leaves.users(accounts, plan.get("principal_ids")));
        plan.put("participants", Leaves.users(accounts, plan.get("join_people")));
        plan.putIfAbsent("status", 0);
        return plan;
    }
}
