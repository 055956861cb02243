/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the student attendance routes (app office, mod
 * StudentAttendanceAjax) from the school's settings in the data file and what the app sets:
 *   - the periods of a school day ([office/StudentAttendanceAjax/period]: type, name, time) and the
 *     statuses a period or lesson may be given ([office/StudentAttendanceAjax/statusoption]: type,
 *     name, title, color, group_type, data_type, and state, the calendar's colour code);
 *   - a student's lessons of a day are the timetable's lessons (interface/Curriculum) of their class
 *     (the class group that holds them) on that weekday;
 *   - a setting (updateStudentStatus: user_id, date, type 0 periods or 1 lessons, status
 *     "id-status-value,..." with id the period's type or the lesson's id, value a time, a number or
 *     "start-end") is kept; the newest one that names a period or lesson gives its statuses;
 *   - getUserDayStatisticDetail and getLessonOneDayDetail list a student's day (user_log_data): each
 *     period or lesson with its statuses' titles and values (none set: 未打卡, or 正常 for a lesson);
 *     getUserDayStatistic the same as the setting screen reads it (each status with is and its
 *     values); getMyAttendanceCalendar the month's days with the state set first on each;
 *     getCurriculumAttendanceDetail a lesson's teacher and time and its class's students with their
 *     statuses in it, the lesson dated as the caller's lesson detail dates it (Curricula: in the week
 *     their timetable shows, else the data file's date);
 *   - the school's devices' pushes of a student's attendance (getPushList, the 学生考勤助手 feed) are
 *     the data file's [office/StudentAttendanceAjax/push] rows, as Records lists them;
 *   - a student's card record (office/CardAjax/getUserCardActionLog: user_id, page, and start_time "yyyy-M-d" and
 *     end_time "yyyy-M-d HH:mm" where a day is asked) lists the swipes of the data file's
 *     [office/CardAjax/usercardactionlog] rows (written as format_ctime) newest first, ten a page, with their
 *     student's name and their time in seconds (ctime).
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StudentAttendance {

    private static final String MOD = "StudentAttendanceAjax";

    private StudentAttendance() {
    }

    static void route(BackendServer.Call call) {
        Offices.rename(call, MOD, "updateStudentStatus", "addStudentStatus");
    }

    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts,
                                     Map<String, Object> me) {
        if (Offices.is(call, "CardAjax") && "getUserCardActionLog".equals(call.act)) {
            return swipes(call, records, accounts);
        }
        if (!Offices.is(call, MOD)) {
            return answer;
        }
        Map<String, Object> user = accounts.byUid(call.param("user_id"));
        String date = call.param("date");
        Object data;
        if ("getCurriculumAttendanceDetail".equals(call.act)) {
            Map<String, Object> lesson = lesson(records, call.param("curriculum_id"));
            if (lesson == null) {
                return Wire.answer(Accounts.FAILED, "课程不存在");
            }
            data = lessonDetail(records, accounts, lesson, me);
        } else if (!Arrays.asList("getUserDayStatisticDetail", "getLessonOneDayDetail", "getUserDayStatistic", "getMyAttendanceCalendar")
                .contains(call.act)) {
            return answer;
        } else if (user == null) {
            return Wire.answer(Accounts.FAILED, "学生不存在");
        } else if ("getMyAttendanceCalendar".equals(call.act)) {
            data = month(records, user, call.param("month"), call.param("type"));
        } else if ("getUserDayStatistic".equals(call.act)) {
            List<Object> rows = new ArrayList<>();
            boolean lessons = "1".equals(call.param("type"));
            for (Map<String, Object> part : lessons ? Arrays.asList(lesson(records, call.param("curriculum_id"))) : rows(records, "getPeriodList")) {
                if (part != null) {
                    rows.add(setting(records, accounts, user, date, lessons, part));
                }
            }
            data = rows;
        } else {
            boolean lessons = "getLessonOneDayDetail".equals(call.act);
            Map<String, Object> day = new LinkedHashMap<>(Desk.user(accounts, user.get("uid")));
            day.put("type", user.get("type"));
            day.put("gender", user.get("sex"));
            day.put("class_name", classGroup(accounts, user.get("uid")).getOrDefault("description", ""));
            List<Object> log = new ArrayList<>();
            for (Map<String, Object> part : lessons ? lessons(records, accounts, user, date) : rows(records, "getPeriodList")) {
                log.add(logRow(records, user, date, lessons, part));
            }
            day.put("user_log_data", log);
            data = day;
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", data);
        return out;
    }

    /** A student's card record, a page of it (see the file's header). */
    private static Map<String, Object> swipes(BackendServer.Call call, Records records, Accounts accounts) {
        Map<String, Object> user = accounts.byUid(call.param("user_id"));
        long from = seconds(call.param("start_time"), "yyyy-M-d");
        long to = seconds(call.param("end_time"), "yyyy-M-d HH:mm");
        List<Map<String, Object>> swipes = new ArrayList<>();
        for (Map<String, Object> swipe : records.rows("office", "CardAjax", "getUserCardActionLog", "user_id", call.param("user_id"))) {
            long at = seconds(text(swipe.get("format_ctime")), "yyyy-MM-dd HH:mm");
            if (user != null && (call.param("start_time").isEmpty() || from <= at && at <= to)) {
                Map<String, Object> row = new LinkedHashMap<>(swipe);
                row.put("name", user.get("name"));
                row.put("ctime", at);
                swipes.add(row);
            }
        }
        int page = (int) Math.max(1, Vehicles.number(call.param("page")));
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", new ArrayList<>(swipes.subList(Math.min((page - 1) * 10, swipes.size()), Math.min(page * 10, swipes.size()))));
        out.put("count", swipes.size());
        return out;
    }

    /** A time written in this pattern, in seconds; 0 where it is not. */
    private static long seconds(String written, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(written).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A period or lesson of the student's day as the day list reads it: its name, time and the statuses set. */
    private static Map<String, Object> logRow(Records records, Map<String, Object> user, String date, boolean lessons, Map<String, Object> part) {
        Map<String, String> set = chosen(records, user.get("uid"), date, lessons, id(part, lessons));
        List<String> titles = new ArrayList<>();
        StringBuilder values = new StringBuilder(time(part, lessons));
        Map<String, Object> first = null;
        for (Map<String, Object> option : set == null ? new ArrayList<Map<String, Object>>() : rows(records, "getStatusOptionList")) {
            String value = set.get(text(option.get("type")));
            if (value != null) {
                first = first == null ? option : first;
                titles.add(text(option.get("title")));
                values.append(value.equals("0") ? "" : " " + option.get("title") + valueText(option, value));
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", lessons ? "第" + text(part.get("lesson_index")) + "节 " + text(part.get("subject_name")) : part.get("name"));
        row.put("type", Vehicles.number(id(part, lessons)));
        row.put("status", first == null ? (lessons ? 0 : 2) : first.get("state"));
        row.put("status_name", first == null ? (lessons ? "正常" : "未打卡") : String.join("、", titles));
        row.put("status_bg_color", first == null ? "" : first.get("color"));
        row.put("data", values.toString());
        row.put("info", new ArrayList<>());
        return row;
    }

    /** A period or lesson as the setting screen reads it: the student, its title and time, and every status with is and its values. */
    private static Map<String, Object> setting(Records records, Accounts accounts, Map<String, Object> user, String date, boolean lessons,
                                               Map<String, Object> part) {
        Map<String, String> set = chosen(records, user.get("uid"), date, lessons, id(part, lessons));
        List<Map<String, Object>> options = rows(records, "getStatusOptionList");
        if (set == null && lessons && !options.isEmpty()) {
            set = Map.of(text(options.get(0).get("type")), "0"); // a lesson is attended unless set otherwise
        }
        Map<String, Object> row = new LinkedHashMap<>(Desk.user(accounts, user.get("uid")));
        row.put("gender", user.get("sex"));
        row.put("info", classGroup(accounts, user.get("uid")).getOrDefault("description", ""));
        row.put("type", Vehicles.number(id(part, lessons)));
        row.put("title", longDate(date) + " " + (lessons ? "第" + text(part.get("lesson_index")) + "节 " + text(part.get("subject_name")) : part.get("name")));
        row.put("time", time(part, lessons));
        row.put("time_flag", "");
        List<Object> statuses = new ArrayList<>();
        for (Map<String, Object> option : options) {
            String value = set == null ? null : set.get(text(option.get("type")));
            String[] range = value == null ? new String[0] : value.split("-", 2);
            long dataType = Vehicles.number(option.get("data_type"));
            Map<String, Object> status = new LinkedHashMap<>();
            for (String key : new String[] {"name", "type", "title", "color", "group_type", "data_type"}) {
                status.put(key, option.get(key));
            }
            status.put("is", value == null ? 0 : 1);
            status.put("time", value != null && (dataType == 1 || dataType == 4) ? value : "0");
            status.put("start_time", range.length == 2 ? range[0] : "");
            status.put("end_time", range.length == 2 ? range[1] : "");
            statuses.add(status);
        }
        row.put("status", statuses);
        return row;
    }

    /** Each day of the month (yyyy-M) with the state of the status set first on it, 0 where none is. */
    private static List<Object> month(Records records, Map<String, Object> user, String month, String type) {
        List<Object> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-M", Locale.ROOT).parse(month));
        } catch (ParseException e) {
            return days;
        }
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", date);
            day.put("status", 0);
            day.put("text", "");
            day.put("color", "");
            for (Map<String, Object> s : settings(records, user.get("uid"), date, "1".equals(type))) {
                String[] first = String.valueOf(s.get("status")).split(",")[0].split("-");
                for (Map<String, Object> option : rows(records, "getStatusOptionList")) {
                    if (first.length > 1 && first[1].equals(text(option.get("type"))) && "".equals(day.get("text"))) {
                        day.put("status", option.get("state"));
                        day.put("text", option.get("title"));
                        day.put("color", option.get("color"));
                    }
                }
            }
            days.add(day);
        }
        return days;
    }

    /**
     * A lesson's attendance: its teacher, time (dated as the caller's lesson detail dates it: in the week their
     * timetable shows), and each student of its class with their statuses in it.
     */
    private static Map<String, Object> lessonDetail(Records records, Accounts accounts, Map<String, Object> lesson, Map<String, Object> me) {
        String date = text(Curricula.shown(records, me, lesson.get("week_index"), lesson.get("date")));
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<Object> students = new ArrayList<>();
        for (Map<String, Object> student : students(accounts, text(lesson.get("target_id")))) {
            Map<String, Object> row = setting(records, accounts, student, date, true, lesson);
            List<Object> statuses = new ArrayList<>();
            for (Object o : (List<?>) row.get("status")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> option = (Map<String, Object>) o;
                if (Integer.valueOf(1).equals(option.get("is"))) {
                    Map<String, Object> status = new LinkedHashMap<>();
                    status.put("status", option.get("type"));
                    status.put("status_name", option.get("title"));
                    status.put("color", option.get("color"));
                    statuses.add(status);
                    counts.merge(text(option.get("title")), 1, Integer::sum);
                }
            }
            Map<String, Object> s = new LinkedHashMap<>(Desk.user(accounts, student.get("uid")));
            s.put("login", student.get("login"));
            s.put("type", student.get("type"));
            s.put("gender", student.get("sex"));
            s.put("status", statuses);
            students.add(s);
        }
        StringBuilder statistic = new StringBuilder("共" + students.size() + "人");
        counts.forEach((title, n) -> statistic.append(" ").append(title).append(n));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("teacher", lesson.get("teacher_user_info"));
        detail.put("student", students);
        detail.put("statistic", statistic.toString());
        detail.put("date", date + " " + time(lesson, true));
        return detail;
    }

    /** The statuses (status type to value) the newest setting of the student's day gives this period or lesson, or null. */
    private static Map<String, String> chosen(Records records, Object uid, String date, boolean lessons, String id) {
        for (Map<String, Object> s : settings(records, uid, date, lessons)) {
            Map<String, String> set = new LinkedHashMap<>();
            for (String entry : String.valueOf(s.get("status")).split(",")) {
                String[] p = entry.split("-", 3);
                if (p.length == 3 && p[0].equals(id)) {
                    set.put(p[1], p[2]);
                }
            }
            if (!set.isEmpty()) {
                return set;
            }
        }
        return null;
    }

    /** The settings sent for the student's day of periods or of lessons, newest first. */
    private static List<Map<String, Object>> settings(Records records, Object uid, String date, boolean lessons) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : Offices.rows(records, MOD, "getStudentStatusList")) {
            if (String.valueOf(uid).equals(String.valueOf(s.get("user_id"))) && date.equals(s.get("date"))
                    && (lessons ? "1" : "0").equals(String.valueOf(s.get("type")))) {
                out.add(s);
            }
        }
        return out;
    }

    /** The seeded rows of a read action of this module, in the data file's order. */
    private static List<Map<String, Object>> rows(Records records, String act) {
        List<Map<String, Object>> rows = new ArrayList<>(Offices.rows(records, MOD, act));
        rows.sort((a, b) -> Long.compare(Vehicles.number(a.get("id")), Vehicles.number(b.get("id"))));
        return rows;
    }

    /** The timetable's lesson with this id, or null. */
    private static Map<String, Object> lesson(Records records, String id) {
        for (Map<String, Object> lesson : Desk.rows(records, "interface", "Curriculum", "getCurriculumLessonList")) {
            if (String.valueOf(lesson.get("id")).equals(id)) {
                return lesson;
            }
        }
        return null;
    }

    /** The lessons of the student's class on the date's weekday (Monday 1). */
    private static List<Map<String, Object>> lessons(Records records, Accounts accounts, Map<String, Object> user, String date) {
        List<Map<String, Object>> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
        } catch (ParseException e) {
            return out;
        }
        String weekday = String.valueOf((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        String classId = text(classGroup(accounts, user.get("uid")).get("class_id"));
        for (Map<String, Object> lesson : Desk.rows(records, "interface", "Curriculum", "getCurriculumLessonList")) {
            if (classId.equals(text(lesson.get("target_id"))) && weekday.equals(text(lesson.get("week_index")))) {
                out.add(lesson);
            }
        }
        return out;
    }

    /** The class group (a group with a class_id) that holds the user, or an empty map. */
    static Map<String, Object> classGroup(Accounts accounts, Object uid) {
        for (Map<String, Object> group : accounts.section("groups")) {
            if (group.get("class_id") != null && Groups.members(group).contains(String.valueOf(uid))) {
                return group;
            }
        }
        return new LinkedHashMap<>();
    }

    /** The student accounts of the class group of this class. */
    static List<Map<String, Object>> students(Accounts accounts, String classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : accounts.section("groups")) {
            for (String uid : classId.equals(text(group.get("class_id"))) ? Groups.members(group) : List.<String>of()) {
                Map<String, Object> user = accounts.byUid(uid);
                if (user != null && "2".equals(String.valueOf(user.get("type")))) {
                    out.add(user);
                }
            }
        }
        return out;
    }

    private static String id(Map<String, Object> part, boolean lessons) {
        return text(part.get(lessons ? "id" : "type"));
    }

    private static String time(Map<String, Object> part, boolean lessons) {
        return lessons ? text(part.get("format_start_time")) + "-" + text(part.get("format_end_time")) : text(part.get("time"));
    }

    /** A status's value as the day list shows it: minutes, days, or a span. */
    private static String valueText(Map<String, Object> option, String value) {
        long dataType = Vehicles.number(option.get("data_type"));
        return dataType == 1 ? value + "分钟" : dataType == 4 ? value + "天" : value.replace("-", "~");
    }

    /** A date yyyy-MM-dd as the setting screen titles it, yyyy年M月d日. */
    private static String longDate(String date) {
        try {
            return new SimpleDateFormat("yyyy年M月d日", Locale.ROOT).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** A field as text: a seeded JSON string without its quotes. */
    static String text(Object value) {
        String s = String.valueOf(value);
        return value instanceof Wire.Raw && s.length() > 1 && s.startsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
