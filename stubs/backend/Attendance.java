/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the staff attendance routes (app office, mod
 * AttendanceAjax) from what the app stores:
 *   - shifts (createWorkforceManage) and groups (createAttendanceGroup) keep the JSON the app sends
 *     (a shift's detail, a group's place and detail) as objects in their lists (getWorkforceManage,
 *     getAttenanceGroupList); a group lists its members' count (user_nr: its users and its classes' students), places and shift times,
 *     and the group list the school's teachers and students and how many are in groups; a group's
 *     holidays (summer_start ...) read back as seconds and as the dates sent (format_*);
 *   - a group's detail (getAttendanceGroupDetail: group_id, which editAttendanceGroup edits) reads
 *     back its place, each weekday's shift, its special days as clock and rest days, and its members;
 *   - a day's clock slots (needToClock) come from the caller's group (user_ids): the shift of that
 *     weekday (detail [{"1": shiftId}, ...], Monday 1) gives one slot per clock_in and clock_out;
 *     a day with no shift answers 10002 (rest), a caller in no group data without clock; a slot
 *     clocked (clock, kept as a clock log of the day) shows its log, the first one not clocked is
 *     the one to clock now (clock_btn 1) and is in range (is_outside 0) within the group's limit
 *     in metres of one of its places; earlier slots left are missed (2), later ones not yet due;
 *   - getDateClock answers the same day's clock records as details, getOnceLog one of them
 *     (user_id, date, clock_index);
 *   - an exception request (createPetition: date, reason, approver principal_id) waits (status 0)
 *     and is listed for its sender (getMyPetition) and its approver (getDealPetitionList, status 0
 *     waiting, 1 dealt with), each with its sender's name and login as code and its day's weekday
 *     as week, a search's keyword (kw) keeping those whose sender's name or reason holds it; its detail
 *     (getPetitionDetail) carries the day's clock records (details) and its deal list,
 *     and the answer the caller's user_type (1 sender, 2 approver, 3 both); dealing with it (dealPetition) marks it dealt with
 *     (revoking, status 3, as revoked 4), and the clock statuses its detail sets
 *     ([{clock_index, status}, ...]) replace those of the sender's day; handing it on
 *     (transferPetition: petition_id, user_id) makes the user picked its approver;
 *   - a request's detail lists its own uploads (image_md, audio_md, enclosure_id: a drive entry's id) as resource
 *     {image, audios, enclosures}, and as deal each step taken on it, oldest first: a transfer (status 3) or deal
 *     (the status sent; a revoke 4) with its dealer as user, its time, its words (explanation, a transfer's
 *     description) and as resource {images, audios, enclosures} its uploads and those of the clock changes its
 *     detail sends; a step's words and uploads are kept apart from the request's own;
 *   - an attendance manager's change of a slot (updateClockLog: user_id, date, clock_index, status)
 *     is kept and replaces that slot's status as a dealt request's detail does, the latest last;
 *   - getOnedayLogDetail answers a user's (user_id) day (date) of clock records for the calendar,
 *     its error_code as text as that screen reads it ("10002" a day of rest), each slot with its
 *     clock log, or its status alone (clock_index "k") where it was missed or dealt with, and
 *     is_admin 1 for a caller who holds the attendance entry's (1019) attendance_manage right; for a user in no
 *     group (his group deleted) the clocks kept on that day, each under the slot name its clock kept (clock);
 *   - the approvers (addVerifier) and the statistics managers (addStatistician, by type, 0 when
 *     none) are kept as the uid lists sent (user_ids) and listed (getVerifier, getStatistician) as
 *     users; a removed one (delVerifier, delStatistician: user_id) leaves its list; the attendance
 *     entry's is_verifier among a user's rights (interface/Phone/getWorkbenchApps) is 1 for the
 *     approvers kept and 0 for others, its is_statistician 1 for the teachers' statistics managers
 *     (type 0) kept and 0 for others;
 *   - the month summary page (/webapp/attendance/summary?target_time=yyyy/MM, the entry's
 *     month_url) lists each group member with the clocks kept in that month;
 *   - a user's (user_id, else the caller's) month of clocks (getMonthClockLog: month as yyyy-M) is one row a day from the
 *     1st to the last day holding a clock, each with the highest status of its clocks (5 for a day with none);
 *   - the personal settings (getIndividual) read back their reminder times as format_reminder_time_*;
 *   - the clock reminder texts (getReminder: type 0 上班, 1 下班, 2 晚走关怀) are the school's, seeded by the
 *     data file; an edit (editReminder: id, content) changes the one it names;
 *   - checkUserGroup answers the users (user_ids) and classes (class_ids) that another group than group_id
 *     holds, error_code 1 where there is one, so the group form asks whether to move them; a group saved
 *     (createAttendanceGroup, editAttendanceGroup) takes its members and classes out of the other groups.
 * The student attendance routes (mod StudentAttendanceAjax) go on to StudentAttendance.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Attendance {

    /** The weekdays' names, Monday first. */
    static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static final Pattern PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"?([^\",{}\\[\\]]*)\"?");

    private Attendance() {
    }

    static void route(BackendServer.Call call) {
        StudentAttendance.route(call);
        if ("clock".equals(call.act) && Offices.is(call, "AttendanceAjax")) {
            call.params.put("date", today());
            call.params.put("format_clock_time", new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date()));
        }
        if (("dealPetition".equals(call.act) || "transferPetition".equals(call.act)) && Offices.is(call, "AttendanceAjax")) {
            // the step's own words and files, kept as a step of the request (see shape), not over the request's own
            call.params.put("step_status", "transferPetition".equals(call.act) ? "3" : "3".equals(call.param("status")) ? "4" : call.param("status"));
            for (String[] field : new String[][] {{"image_md", "step_images"}, {"audio_md", "step_audios"}, {"enclosure_id", "step_enclosures"},
                    {"explanation", "step_explanation"}, {"description", "step_explanation"}}) {
                if (call.params.containsKey(field[0])) {
                    call.params.put(field[1], call.params.remove(field[0]));
                }
            }
        }
        if ("createPetition".equals(call.act) && Offices.is(call, "AttendanceAjax")) {
            call.params.put("status", "0");
        } else if ("dealPetition".equals(call.act) && Offices.is(call, "AttendanceAjax")) {
            call.params.put("status", "3".equals(call.param("status")) ? "4" : "1");
            call.params.put("deal_detail", call.param("detail"));
            call.params.remove("detail");
        } else if ("transferPetition".equals(call.act) && Offices.is(call, "AttendanceAjax")) {
            call.params.put("id", call.params.remove("petition_id")); // names the request; not a field to keep
            call.params.put("principal_id", call.params.remove("user_id"));
        }
        if (("editAttendanceGroup".equals(call.act) || "getAttendanceGroupDetail".equals(call.act))
                && Offices.is(call, "AttendanceAjax") && call.params.containsKey("group_id")) {
            call.params.put("id", call.params.remove("group_id")); // the group to read or edit, not a field an edit keeps
        }
        Offices.rename(call, "AttendanceAjax", "clock", "addClockLog", "updateClockLog", "addClockChange", "getAttenanceGroupList", "getAttendanceGroupList",
                "getMyPetition", "getMyPetitionList", "getDealPetitionList", "getPetitionList");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me) {
        if ("interface".equals(call.app) && "Phone".equals(call.mod) && "getWorkbenchApps".equals(call.act)
                && answer.get("data") instanceof List) {
            String uid = call.param("user_id").isEmpty() && me != null ? String.valueOf(me.get("uid")) : call.param("user_id");
            boolean verifier = false;
            boolean statistician = false;
            for (Map<String, Object> r : Offices.rows(records, "AttendanceAjax", "getVerifier")) {
                verifier |= Arrays.asList(String.valueOf(r.get("user_ids")).split(",")).contains(uid);
            }
            for (Map<String, Object> r : Offices.rows(records, "AttendanceAjax", "getStatistician")) {
                statistician |= "0".equals(String.valueOf(r.getOrDefault("type", "0")))
                        && Arrays.asList(String.valueOf(r.get("user_ids")).split(",")).contains(uid);
            }
            List<Map<String, Object>> rights = new ArrayList<>();
            for (Map<String, Object> r : (List<Map<String, Object>>) answer.get("data")) {
                if (!"1019".equals(String.valueOf(r.get("sub_type"))) || !String.valueOf(r.get("field")).matches("is_verifier|is_statistician")) {
                    rights.add(r);
                }
            }
            rights.add(new LinkedHashMap<>(Map.of("user_id", uid, "sub_type", 1019, "field", "is_verifier", "value", verifier ? 1 : 0)));
            rights.add(new LinkedHashMap<>(Map.of("user_id", uid, "sub_type", 1019, "field", "is_statistician", "value", statistician ? 1 : 0)));
            answer.put("data", rights);
            answer.put("count", rights.size());
            return answer;
        }
        if (!Offices.is(call, "AttendanceAjax")) {
            return StudentAttendance.shape(call, answer, records, accounts, me);
        }
        Object data = answer.get("data");
        if (("getWorkforceManage".equals(call.act) || "getAttendanceGroupList".equals(call.act)) && data instanceof List) {
            List<Object> out = new ArrayList<>();
            int members = 0;
            for (Object row : (List<Object>) data) {
                Map<String, Object> r = new LinkedHashMap<>((Map<String, Object>) row);
                raw(r, "detail");
                raw(r, "place");
                holidays(r);
                if (r.containsKey("user_ids") || r.containsKey("class_ids")) {
                    r.put("user_nr", members(accounts, r).size());
                    members += (Integer) r.get("user_nr");
                    r.put("attendance_rule", rules(records, String.valueOf(((Map<String, Object>) row).get("detail"))));
                    r.remove("user_ids");
                }
                out.add(r);
            }
            answer.put("data", out);
            answer.put("all_teacher_nr", String.valueOf(accounts.countOfType(1)));
            answer.put("all_student_nr", accounts.countOfType(2));
            answer.put("attendance_nr", String.valueOf(members));
        } else if ("getAttendanceGroupDetail".equals(call.act) && data instanceof Map) {
            answer.put("data", groupDetail(records, accounts, (Map<String, Object>) data));
        } else if (("getMyPetitionList".equals(call.act) || "getPetitionList".equals(call.act)) && data instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object row : (List<Object>) data) {
                Map<String, Object> p = (Map<String, Object>) row;
                String status = String.valueOf(p.get("status"));
                boolean pending = "0".equals(status);
                if ("getPetitionList".equals(call.act) && (me == null || !String.valueOf(me.get("uid")).equals(String.valueOf(p.get("principal_id")))
                        || ("0".equals(call.param("status")) && !pending) || ("1".equals(call.param("status")) && pending))) {
                    continue;
                }
                Map<String, Object> shown = petition(p, accounts);
                if (Vehicles.holds(call.param("kw"), Arrays.asList(shown.get("name"), p.get("reason")))) {
                    out.add(shown);
                }
            }
            answer.put("data", out);
            answer.put("count", out.size());
        } else if ("getPetitionDetail".equals(call.act) && data instanceof Map) {
            Map<String, Object> p = (Map<String, Object>) data;
            Map<String, Object> detail = petition(p, accounts);
            String uid = me == null ? "" : String.valueOf(me.get("uid"));
            answer.put("user_type", (uid.equals(String.valueOf(p.get("create_uid"))) ? 1 : 0)
                    + (uid.equals(String.valueOf(p.get("principal_id"))) ? 2 : 0));
            Map<String, Object> sender = accounts.byUid(p.get("create_uid"));
            Map<String, Object> group = sender == null ? null : group(records, sender.get("uid"));
            Map<String, Object> shift = group == null ? null : shift(records, group, String.valueOf(p.get("date")));
            detail.put("group", group == null ? "" : group.get("name"));
            detail.put("workforce_manage", shift == null ? "" : shift.get("name"));
            detail.put("details", shift == null ? new ArrayList<>()
                    : records(slots(records, group, shift, String.valueOf(p.get("date")), call, sender)));
            Map<String, Object> own = Assignments.resource(p, records);
            if (own.containsKey("images")) {
                own.put("image", own.remove("images")); // the request's own pictures are read as image, a step's as images
            }
            detail.put("resource", own);
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Map<String, Object> step : records.rows("office", "AttendanceAjax", "getPetitionStepList", "petition_id", String.valueOf(p.get("id")))) {
                Map<String, Object> dealer = accounts.byUid(step.get("create_uid"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("format_ctime", Leaves.formatTime(step.get("create_time")));
                d.put("status", Vehicles.number(step.get("status")));
                d.put("user", dealer == null ? new LinkedHashMap<>() : Leaves.users(accounts, dealer.get("uid")).get(0));
                d.put("explanation", step.get("explanation"));
                d.put("resource", Assignments.resource(step, records));
                steps.add(0, d);
            }
            detail.put("deal", steps);
            answer.put("data", detail);
        } else if (("dealPetition".equals(call.act) || "transferPetition".equals(call.act)) && data instanceof Map) {
            // the step (its dealer, status, words, files and those of the clock changes it sends) beside the request
            Map<String, Object> p = (Map<String, Object>) data;
            List<String> files = new ArrayList<>(List.of(call.param("step_images"), call.param("step_audios"), call.param("step_enclosures")));
            Matcher change = Pattern.compile("\"(image_md|audio_md|enclosure_id)\"\\s*:\\s*\"([^\"]+)\"").matcher(call.param("deal_detail"));
            while (change.find()) {
                int kind = List.of("image_md", "audio_md", "enclosure_id").indexOf(change.group(1));
                files.set(kind, files.get(kind).isEmpty() ? change.group(2) : files.get(kind) + "," + change.group(2));
            }
            records.handle(Records.call("office", "AttendanceAjax", "addPetitionStep", "petition_id", String.valueOf(p.get("id")),
                    "status", call.param("step_status"), "explanation", call.param("step_explanation"),
                    "image_md", files.get(0), "audio_md", files.get(1), "enclosure_id", files.get(2)), me);
            p.keySet().removeIf(key -> key.startsWith("step_"));
        } else if ("getReminder".equals(call.act) && data instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object row : (List<Object>) data) {
                if (call.param("type").equals(String.valueOf(((Map<String, Object>) row).get("type")))) {
                    out.add(row);
                }
            }
            answer.put("data", out);
            answer.put("count", out.size());
        } else if ("checkUserGroup".equals(call.act)) {
            return clashes(call, records, accounts);
        } else if (("createAttendanceGroup".equals(call.act) || "editAttendanceGroup".equals(call.act)) && data instanceof Map) {
            // its members and classes leave the other groups (the form has asked before: 强制更新考勤组)
            for (Map<String, Object> g : Offices.rows(records, "AttendanceAjax", "getAttendanceGroupList")) {
                if (g != data) {
                    for (String field : new String[] {"user_ids", "class_ids"}) {
                        List<String> kept = ids(g.get(field));
                        if (kept.removeAll(ids(call.param(field)))) {
                            g.put(field, String.join(",", kept));
                        }
                    }
                }
            }
        } else if ("getOnceLog".equals(call.act)) {
            Map<String, Object> user = accounts.byUid(call.param("user_id"));
            Map<String, Object> group = user == null ? null : group(records, user.get("uid"));
            Map<String, Object> shift = group == null ? null : shift(records, group, call.param("date"));
            Map<String, Object> once = new LinkedHashMap<>();
            for (Map<String, Object> slot : shift == null ? new ArrayList<Map<String, Object>>()
                    : slots(records, group, shift, call.param("date"), call, user)) {
                if (call.param("clock_index").equals(String.valueOf(slot.get("clock_index")))) {
                    Map<String, Object> log = (Map<String, Object>) slot.get("clock_log");
                    once.put("date", call.param("date"));
                    once.put("uid", user.get("uid"));
                    once.put("user", user.get("name"));
                    once.put("attendance_time", slot.get("clock_time"));
                    once.put("clcok_time", log.get("format_clock_time"));
                    once.put("status", log.get("status"));
                    once.put("time_out", 0);
                    once.put("description", "");
                }
            }
            answer.put("data", once);
        } else if ("addClockLog".equals(call.act) && data instanceof Map && me != null) {
            // a clock keeps the name of the slot it clocked (上班时间09:00), which its day reads once the group is gone
            Map<String, Object> group = group(records, me.get("uid"));
            Map<String, Object> shift = group == null ? null : shift(records, group, call.param("date"));
            for (Map<String, Object> slot : shift == null ? new ArrayList<Map<String, Object>>()
                    : slots(records, group, shift, call.param("date"), call, me)) {
                if (call.param("clock_index").equals(String.valueOf(slot.get("clock_index")))) {
                    ((Map<String, Object>) data).put("clock", slot.get("clock"));
                }
            }
        } else if ("getOnedayLogDetail".equals(call.act)) {
            Map<String, Object> user = accounts.byUid(call.param("user_id"));
            Map<String, Object> group = user == null ? null : group(records, user.get("uid"));
            Map<String, Object> shift = group == null ? null : shift(records, group, call.param("date"));
            List<Map<String, Object>> day = new ArrayList<>();
            boolean manager = false;
            for (Map<String, Object> right : me == null ? new ArrayList<Map<String, Object>>()
                    : Desk.rows(records, "interface", "Phone", "getWorkbenchApp", "user_id", String.valueOf(me.get("uid")))) {
                manager |= "1019".equals(String.valueOf(right.get("sub_type"))) && "attendance_manage".equals(right.get("field"))
                        && "1".equals(String.valueOf(right.get("value")));
            }
            for (Map<String, Object> slot : shift == null ? new ArrayList<Map<String, Object>>()
                    : slots(records, group, shift, call.param("date"), call, user)) {
                Map<String, Object> log = new LinkedHashMap<>((Map<String, Object>) slot.get("clock_log"));
                log.put("clock_index", log.containsKey("format_clock_time") ? String.valueOf(slot.get("clock_index")) : "k");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("clock", slot.get("clock"));
                r.put("clock_index", slot.get("clock_index"));
                r.put("time_out", 0);
                r.put("is_admin", manager ? 1 : 0);
                boolean shown = !slot.get("clock_btn").equals(1) && ((Number) log.get("status")).longValue() >= 0;
                r.put("logs", shown ? List.of(log) : List.of());
                day.add(r);
            }
            // one whose group is gone (删除) still has the clocks he made: the day reads them, each under the slot it clocked
            Map<Object, Map<String, Object>> kept = new java.util.TreeMap<>();
            for (Map<String, Object> log : group != null || user == null ? new ArrayList<Map<String, Object>>()
                    : Offices.rows(records, "AttendanceAjax", "getClockLogList")) {
                if (call.param("date").equals(log.get("date")) && String.valueOf(user.get("uid")).equals(String.valueOf(log.get("create_uid")))) {
                    kept.putIfAbsent(Vehicles.number(log.get("clock_index")), log); // the newest clock of a slot
                }
            }
            for (Map<String, Object> log : kept.values()) {
                Map<String, Object> shown = new LinkedHashMap<>();
                for (String field : new String[] {"id", "clock_index", "format_clock_time", "address"}) {
                    shown.put(field, log.get(field));
                }
                shown.put("status", Vehicles.number(log.get("status")));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("clock", log.get("clock"));
                r.put("clock_index", log.get("clock_index"));
                r.put("time_out", 0);
                r.put("is_admin", manager ? 1 : 0);
                r.put("logs", List.of(shown));
                day.add(r);
            }
            answer.put("error_code", group != null && shift == null ? "10002" : "0");
            answer.put("data", day);
        } else if ("getMonthClockLog".equals(call.act)) {
            answer.put("data", month(records, accounts.byUid(call.param("user_id")) != null ? call.param("user_id")
                    : me == null ? "" : String.valueOf(me.get("uid")), call.param("month")));
        } else if ("getVerifier".equals(call.act) || "getStatistician".equals(call.act)) {
            StringBuilder uids = new StringBuilder();
            for (Map<String, Object> r : data instanceof List ? (List<Map<String, Object>>) data : new ArrayList<Map<String, Object>>()) {
                if ("getVerifier".equals(call.act) || call.param("type").equals(String.valueOf(r.getOrDefault("type", "0")))) {
                    uids.append(',').append(r.get("user_ids"));
                }
            }
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : Leaves.users(accounts, uids)) {
                if (!users.contains(u)) {
                    users.add(u);
                }
            }
            answer.put("data", users);
        } else if ("delVerifier".equals(call.act) || "delStatistician".equals(call.act)) {
            for (Map<String, Object> r : Offices.rows(records, "AttendanceAjax", call.act.replace("del", "get"))) {
                List<String> kept = new ArrayList<>(Arrays.asList(String.valueOf(r.get("user_ids")).split(",")));
                kept.remove(call.param("user_id"));
                r.put("user_ids", String.join(",", kept));
            }
            return Wire.answer(Accounts.OK, "");
        } else if ("getIndividual".equals(call.act) && data instanceof Map) {
            Map<String, Object> set = new LinkedHashMap<>((Map<String, Object>) data);
            set.put("format_reminder_time_on", set.getOrDefault("reminder_time_on", "0"));
            set.put("format_reminder_time_off", set.getOrDefault("reminder_time_off", "0"));
            answer.put("data", set);
        } else if ("needToClock".equals(call.act) || "getDateClock".equals(call.act)) {
            String date = call.param("date").isEmpty() ? today() : call.param("date");
            Map<String, Object> group = me == null ? null : group(records, me.get("uid"));
            Map<String, Object> shift = group == null ? null : shift(records, group, date);
            if (group != null && shift == null) {
                return Wire.answer(10002, "今日休息");
            }
            List<Map<String, Object>> slots = shift == null ? new ArrayList<>() : slots(records, group, shift, date, call, me);
            Map<String, Object> day = new LinkedHashMap<>();
            if ("needToClock".equals(call.act)) {
                if (shift != null) {
                    day.put("clock", slots);
                }
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("name", me == null ? "" : me.get("name"));
                user.put("department", new ArrayList<>());
                day.put("user", user);
            } else {
                day.put("details", records(slots));
            }
            answer.put("data", day);
        }
        return answer;
    }

    /**
     * The month summary page (webapp/attendance/summary, target_time yyyy/MM, this month where none): each group
     * member once with the clocks kept in that month; null for any other route.
     */
    static String page(BackendServer.Call call, Records records, Accounts accounts) {
        if (!"webapp/attendance/summary".equals(call.app + "/" + call.mod + "/" + call.act)) {
            return null;
        }
        String month = call.param("target_time").matches("\\d{4}/\\d{2}") ? call.param("target_time").replace('/', '-') : today().substring(0, 7);
        StringBuilder rows = new StringBuilder();
        List<String> listed = new ArrayList<>();
        for (Map<String, Object> group : Offices.rows(records, "AttendanceAjax", "getAttendanceGroupList")) {
            for (String uid : ids(group.get("user_ids"))) {
                Map<String, Object> user = accounts.byUid(uid);
                if (user == null || listed.contains(uid)) {
                    continue;
                }
                listed.add(uid);
                int clocks = 0;
                for (Map<String, Object> log : Offices.rows(records, "AttendanceAjax", "getClockLogList")) {
                    clocks += uid.equals(String.valueOf(log.get("create_uid"))) && String.valueOf(log.get("date")).startsWith(month) ? 1 : 0;
                }
                rows.append("<tr><td>").append(user.get("name")).append("</td><td>").append(clocks).append("</td></tr>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>月汇总</title></head><body><h1>" + month
                + " 月汇总</h1><table><tr><th>姓名</th><th>打卡次数</th></tr>" + rows + "</table></body></html>";
    }

    /**
     * A user's month (yyyy-M) of clocks as the attendance calendar reads it, one day a row from the 1st (the row's place is
     * its day) to the last day holding a clock: {date, status, text, color}, a day's status the highest of its clocks', 5
     * for a day with none.
     */
    private static List<Map<String, Object>> month(Records records, String uid, String month) {
        Matcher asked = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(month);
        List<Map<String, Object>> days = new ArrayList<>();
        if (!asked.matches()) {
            return days;
        }
        String prefix = String.format(Locale.ROOT, "%s-%02d-", asked.group(1), Integer.parseInt(asked.group(2)));
        long[] status = new long[32];
        Arrays.fill(status, -1);
        int last = 0;
        for (Map<String, Object> log : Offices.rows(records, "AttendanceAjax", "getClockLogList")) {
            String date = String.valueOf(log.get("date"));
            if (uid.equals(String.valueOf(log.get("create_uid"))) && date.startsWith(prefix) && date.substring(8).matches("\\d\\d")) {
                int d = Integer.parseInt(date.substring(8));
                status[d] = Math.max(status[d], Vehicles.number(log.get("status")));
                last = Math.max(last, d);
            }
        }
        for (int d = 1; d <= last; d++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", prefix + String.format(Locale.ROOT, "%02d", d));
            day.put("status", status[d] < 0 ? 5 : status[d]);
            day.put("text", "");
            day.put("color", "");
            days.add(day);
        }
        return days;
    }

    /** A day's slots as the exception screens read its clock records. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(List<Map<String, Object>> slots) {
        List<Map<String, Object>> record = new ArrayList<>();
        for (Map<String, Object> slot : slots) {
            Map<String, Object> log = (Map<String, Object>) slot.get("clock_log");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("clock_index", slot.get("clock_index"));
            r.put("status", log.get("status"));
            r.put("modify_status", log.get("status"));
            r.put("attendance_time", slot.get("clock_time"));
            r.put("clock_time", log.get("format_clock_time"));
            r.put("device", "手机");
            r.put("address", log.get("address"));
            record.add(r);
        }
        return record;
    }

    /** An exception request as the request lists read it, with its sender. */
    private static Map<String, Object> petition(Map<String, Object> p, Accounts accounts) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        Map<String, Object> sender = accounts.byUid(p.get("create_uid"));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", p.get("create_uid"));
        user.put("name", sender == null ? "" : sender.get("name"));
        user.put("logo", sender == null ? "" : sender.get("logo"));
        out.put("user", user);
        out.put("user_id", p.get("create_uid"));
        out.put("name", user.get("name"));
        out.put("logo", user.get("logo"));
        out.put("code", sender == null ? "" : sender.get("login"));
        out.put("format_date", p.get("date"));
        out.put("week", week(String.valueOf(p.get("date"))));
        out.put("format_ctime", Leaves.formatTime(p.get("create_time")));
        out.put("status", Vehicles.number(p.get("status")));
        out.put("deal_status", "0".equals(String.valueOf(p.get("status"))) ? "待处理" : "已处理");
        out.remove("date");
        return out;
    }

    /** The weekday of a date (yyyy-MM-dd) as the request rows read it (周一 ... 周日), or "" for none. */
    private static String week(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
        } catch (java.text.ParseException e) {
            return "";
        }
        return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /** The caller's group: the newest whose user_ids hold the uid. */
    private static Map<String, Object> group(Records records, Object uid) {
        for (Map<String, Object> g : Offices.rows(records, "AttendanceAjax", "getAttendanceGroupList")) {
            if (Arrays.asList(String.valueOf(g.get("user_ids")).split(",")).contains(String.valueOf(uid))) {
                return g;
            }
        }
        return null;
    }

    /** The shift of the date's weekday in the group's detail, or null on a day off. */
    private static Map<String, Object> shift(Records records, Map<String, Object> group, String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
        } catch (java.text.ParseException e) {
            return null;
        }
        return shift(records, group, (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
    }

    /** The shift of this weekday (Monday 1) in the group's detail ([{"1": shiftId}, ...]), or null on a day off. */
    private static Map<String, Object> shift(Records records, Map<String, Object> group, int weekday) {
        Matcher m = PAIR.matcher(String.valueOf(group.get("detail")));
        while (m.find()) {
            if (m.group(1).equals(String.valueOf(weekday))) {
                return shiftOf(records, m.group(2));
            }
        }
        return null;
    }

    /** The shift of this id, or null. */
    private static Map<String, Object> shiftOf(Records records, String id) {
        for (Map<String, Object> s : Offices.rows(records, "AttendanceAjax", "getWorkforceManageList")) {
            if (String.valueOf(s.get("id")).equals(id)) {
                return s;
            }
        }
        return null;
    }

    /**
     * A group as its edit screen reads it: its place as sent; each weekday's shift with its detail, its name as w_name
     * and its weekday (一 ... 日) as week, a day off as id 0 with no name; its special days ([{date: shiftId}, ...], 0 a
     * day of rest) as clock days with their shift's name and times and as rest days; its holidays; its members.
     */
    private static Map<String, Object> groupDetail(Records records, Accounts accounts, Map<String, Object> group) {
        Map<String, Object> out = new LinkedHashMap<>(group);
        raw(out, "place");
        holidays(out);
        List<Map<String, Object>> week = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            Map<String, Object> shift = shift(records, group, day);
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", 0);
            w.put("name", "");
            if (shift != null) {
                w.putAll(shift);
            }
            raw(w, "detail");
            w.put("w_name", w.get("name"));
            w.put("week", "一二三四五六日".substring(day - 1, day));
            week.add(w);
        }
        out.put("detail", week);
        List<Map<String, Object>> clockDays = new ArrayList<>();
        List<Map<String, Object>> restDays = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"?(\\d+)").matcher(String.valueOf(group.getOrDefault("special_days", "")));
        while (m.find()) {
            Map<String, Object> shift = "0".equals(m.group(2)) ? null : shiftOf(records, m.group(2));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", m.group(1));
            d.put("workforce_id", shift == null ? "0" : m.group(2));
            d.put("w_name", shift == null ? "" : shift.get("name"));
            d.put("attendance_rule", shift == null ? "休息" : String.join("-", times(shift)));
            (shift == null ? restDays : clockDays).add(d);
        }
        out.remove("special_days");
        out.put("special_clock_days", clockDays);
        out.put("special_rest_days", restDays);
        out.put("user_ids", ids(group.get("user_ids")));
        out.put("user_nr", members(accounts, group).size());
        out.put("users", Leaves.users(accounts, group.get("user_ids")));
        out.put("principal", Leaves.users(accounts, group.get("principal_ids")));
        out.put("class_ids", ids(group.get("class_ids")));
        return out;
    }

    /** A group's members: its users (user_ids) and the students of its classes (class_ids). */
    private static List<String> members(Accounts accounts, Map<String, Object> group) {
        List<String> members = ids(group.get("user_ids"));
        for (String classId : ids(group.get("class_ids"))) {
            for (Map<String, Object> student : StudentAttendance.students(accounts, classId)) {
                if (!members.contains(String.valueOf(student.get("uid")))) {
                    members.add(String.valueOf(student.get("uid")));
                }
            }
        }
        return members;
    }

    /**
     * The answer to checkUserGroup: the users (user_ids) and classes (class_ids, the data file's class groups) that
     * another group than group_id holds, by name (a class with its class_id and its students' count), error_code 1
     * where there is one; count: the students of the classes that no other group holds, or the users no other holds.
     */
    private static Map<String, Object> clashes(BackendServer.Call call, Records records, Accounts accounts) {
        List<String> taken = new ArrayList<>();
        for (Map<String, Object> g : Offices.rows(records, "AttendanceAjax", "getAttendanceGroupList")) {
            if (!String.valueOf(g.get("id")).equals(call.param("group_id"))) {
                taken.addAll(ids(g.get("user_ids")));
                for (String classId : ids(g.get("class_ids"))) {
                    taken.add("class " + classId);
                }
            }
        }
        List<Map<String, Object>> clashes = new ArrayList<>();
        int count = 0;
        for (String uid : ids(call.param("user_ids"))) {
            Map<String, Object> user = accounts.byUid(uid);
            if (taken.contains(uid) && user != null) {
                clashes.add(new LinkedHashMap<>(Map.of("name", user.get("name"), "count", 1)));
            } else {
                count++;
            }
        }
        for (String classId : ids(call.param("class_ids"))) {
            for (Map<String, Object> group : accounts.section("groups")) {
                if (classId.equals(String.valueOf(group.get("class_id")))) {
                    int students = 0;
                    for (String uid : Groups.members(group)) {
                        Map<String, Object> member = accounts.byUid(uid);
                        students += member != null && "2".equals(String.valueOf(member.get("type"))) ? 1 : 0;
                    }
                    if (taken.contains("class " + classId)) {
                        clashes.add(new LinkedHashMap<>(Map.of("name", group.get("name"), "class_id", classId, "count", students)));
                    } else {
                        count += students;
                    }
                }
            }
        }
        Map<String, Object> answer = Wire.answer(clashes.isEmpty() ? Accounts.OK : 1, clashes.isEmpty() ? "" : "已存在其它考勤组");
        answer.put("data", clashes);
        answer.put("count", count);
        return answer;
    }

    /** The ids of a comma-separated list. */
    private static List<String> ids(Object list) {
        List<String> ids = new ArrayList<>();
        for (String id : String.valueOf(list == null ? "" : list).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** Puts the JSON text that the app sent under this key as JSON, or leaves the key out where it sent none. */
    private static void raw(Map<String, Object> r, String key) {
        if (r.get(key) instanceof String && !((String) r.get(key)).isEmpty()) {
            r.put(key, new Wire.Raw((String) r.get(key)));
        } else {
            r.remove(key);
        }
    }

    /** A group's holidays (summer_start ... winter_end, sent as yyyy-MM-dd) as seconds, 0 where none, each date as sent under format_*. */
    private static void holidays(Map<String, Object> r) {
        for (String key : new String[] {"summer_start", "summer_end", "winter_start", "winter_end"}) {
            String date = String.valueOf(r.get(key));
            r.put(key, 0);
            try {
                r.put(key, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date).getTime() / 1000L);
                r.put("format_" + key, date);
            } catch (java.text.ParseException e) {
                // no holiday of this kind
            }
        }
    }

    /** The shift's clock times in order: clock_in, clock_out of each of its schedules. */
    private static List<String> times(Map<String, Object> shift) {
        List<String> times = new ArrayList<>();
        Matcher m = PAIR.matcher(String.valueOf(shift.get("detail")));
        while (m.find()) {
            if (m.group(1).equals("clock_in") || m.group(1).equals("clock_out")) {
                times.add(m.group(2));
            }
        }
        return times;
    }

    /** Each weekday with its shift's times, as the group list shows the rule. */
    private static List<String> rules(Records records, String detail) {
        List<String> rules = new ArrayList<>();
        Matcher m = PAIR.matcher(detail);
        while (m.find()) {
            for (Map<String, Object> s : Offices.rows(records, "AttendanceAjax", "getWorkforceManageList")) {
                if (String.valueOf(s.get("id")).equals(m.group(2)) && m.group(1).matches("[1-7]")) {
                    rules.add(WEEKDAYS[Integer.parseInt(m.group(1)) - 1] + " " + String.join("-", times(s)));
                }
            }
        }
        return rules;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> slots(Records records, Map<String, Object> group, Map<String, Object> shift,
                                                   String date, BackendServer.Call call, Map<String, Object> me) {
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Map<String, Object> log : Offices.rows(records, "AttendanceAjax", "getClockLogList")) {
            if (date.equals(log.get("date")) && String.valueOf(me.get("uid")).equals(String.valueOf(log.get("create_uid")))) {
                logs.add(0, log);
            }
        }
        // the statuses that dealt requests' details and managers' changes give slots ({time, clock_index, status}), oldest first
        List<Object[]> changes = new ArrayList<>();
        List<Map<String, Object>> petitions = new ArrayList<>(Offices.rows(records, "AttendanceAjax", "getPetitionList"));
        Collections.reverse(petitions);
        for (Map<String, Object> p : petitions) {
            if (date.equals(p.get("date")) && "1".equals(String.valueOf(p.get("status")))
                    && String.valueOf(me.get("uid")).equals(String.valueOf(p.get("create_uid")))) {
                Matcher item = Pattern.compile("\\{[^{}]*\\}").matcher(String.valueOf(p.get("deal_detail")));
                while (item.find()) {
                    Matcher index = Pattern.compile("\"clock_index\"\\s*:\\s*(\\d+)").matcher(item.group());
                    Matcher status = Pattern.compile("\"status\"\\s*:\\s*(-?\\d+)").matcher(item.group());
                    if (index.find() && status.find()) {
                        changes.add(new Object[] {Vehicles.number(p.get("update_time")), index.group(1), Long.parseLong(status.group(1))});
                    }
                }
            }
        }
        List<Map<String, Object>> managed = new ArrayList<>(Offices.rows(records, "AttendanceAjax", "getClockChangeList"));
        Collections.reverse(managed);
        for (Map<String, Object> c : managed) {
            if (date.equals(c.get("date")) && String.valueOf(me.get("uid")).equals(String.valueOf(c.get("user_id")))) {
                changes.add(new Object[] {Vehicles.number(c.get("create_time")), String.valueOf(c.get("clock_index")), Vehicles.number(c.get("status"))});
            }
        }
        changes.sort(Comparator.comparingLong(c -> (Long) c[0]));
        Map<String, Long> changed = new LinkedHashMap<>();
        for (Object[] c : changes) {
            changed.put((String) c[1], (Long) c[2]);
        }
        String now = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        int cmp = date.compareTo(today());
        List<String> times = times(shift);
        List<Map<String, Object>> slots = new ArrayList<>();
        boolean due = false;
        for (int i = 0; i < times.size(); i++) {
            boolean in = i % 2 == 0;
            Map<String, Object> done = null;
            for (Map<String, Object> log : logs) {
                if (String.valueOf(i + 1).equals(String.valueOf(log.get("clock_index")))) {
                    done = log;
                }
            }
            Map<String, Object> slot = new LinkedHashMap<>();
            slot.put("clock_index", i + 1);
            slot.put("clock_time", times.get(i) + ":00");
            slot.put("clock", (in ? "上班时间" : "下班时间") + times.get(i));
            slot.put("name", in ? "上班打卡" : "下班打卡");
            slot.put("format_allow_late", Vehicles.number(shift.get("allow_late_time")));
            slot.put("format_absenteeism", Vehicles.number(shift.get("absenteeism_time")));
            slot.put("time_out", 0);
            Map<String, Object> log = new LinkedHashMap<>();
            if (done != null) {
                log.put("id", done.get("id"));
                log.put("format_clock_time", done.get("format_clock_time"));
                log.put("address", done.get("address"));
                log.put("status", Vehicles.number(done.get("status")));
                slot.put("clock_btn", 0);
                slot.put("status", log.get("status"));
            } else if (!due && cmp == 0) {
                due = true;
                long status = in ? (now.compareTo(times.get(i)) > 0 ? 1 : 0) : (now.compareTo(times.get(i)) < 0 ? 4 : 0);
                slot.put("clock_btn", 1);
                slot.put("status", status);
                log.put("status", status);
                double[] where = distance(group, call);
                slot.put("is_outside", where[0] <= where[1] ? 0 : 1);
                slot.put("distance", String.valueOf(Math.round(where[0])));
            } else {
                long status = cmp < 0 ? 2 : -1;
                slot.put("clock_btn", 0);
                slot.put("status", status);
                log.put("status", status);
            }
            if (changed.containsKey(String.valueOf(i + 1))) {
                log.put("status", changed.get(String.valueOf(i + 1)));
                slot.put("status", log.get("status"));
            }
            log.put("user_id", String.valueOf(me.get("uid")));
            slot.put("clock_log", log);
            slots.add(slot);
        }
        return slots;
    }

    /** The metres from the sent position to the group's nearest place, and the group's limit. */
    private static double[] distance(Map<String, Object> group, BackendServer.Call call) {
        String place = String.valueOf(group.get("place"));
        Matcher limit = Pattern.compile("\"limit\"\\s*:\\s*\"?(\\d+)").matcher(place);
        double max = limit.find() ? Double.parseDouble(limit.group(1)) : 300;
        double best = Double.MAX_VALUE;
        Matcher lat = Pattern.compile("\"location_lat\"\\s*:\\s*\"?([-\\d.]+)").matcher(place);
        Matcher lng = Pattern.compile("\"location_long\"\\s*:\\s*\"?([-\\d.]+)").matcher(place);
        try {
            double myLat = Double.parseDouble(call.param("location_lat"));
            double myLng = Double.parseDouble(call.param("location_long"));
            while (lat.find() && lng.find()) {
                double dLat = Math.toRadians(Double.parseDouble(lat.group(1)) - myLat);
                double dLng = Math.toRadians(Double.parseDouble(lng.group(1)) - myLng) * Math.cos(Math.toRadians(myLat));
                best = Math.min(best, 6371000 * Math.sqrt(dLat * dLat + dLng * dLng));
            }
        } catch (NumberFormatException e) {
            // no position sent: out of range
        }
        return new double[] {best, max};
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
