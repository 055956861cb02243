/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the timetable adjustment routes (app interface,
 * mod Curriculum): a swap or substitute request (adjustCurriculum, its lessons sent as
 * curriculum_targets "myLesson,targetLesson,teacher,subject,building,room|...") is kept as a
 * curriculum adjustment, listed by getAdjustCurriculumList (type 1 the caller's, type 2 those asked of him, else all) and read back by getCurriculumAdjust
 * with its session_id (its own id), the writer and the teacher asked (recv_uid), its status 0, its
 * reason as approval_info and its lessons (adjust_log_count of them): each the writer's lesson of
 * the week timetable (adjust_flag 0) with the lesson it goes to (adjust_flag 1: the target lesson of
 * a swap, or the same lesson with the substitute teacher and subject), listed as one list and
 * read back as a list of pairs (a seeded request's worked out from its curriculum_targets the same
 * way); the detail carries the school's approval setting (the data file's
 * interface/Curriculum/adjustsetting) and, as approval_info.resource_list, what was sent with it (enclosure_id, see
 * Assignments). The teacher asked answers it (changeCurriculumAdjust by
 * session_id): its status is set and the answer is kept, with its writer, in approval_action, and a substitute's subject as
 * that teacher picked it (curriculum_targets) is the lesson's. One
 * lesson of the week timetable (getCurriculumDetail) is the school's, seeded in the data file with the
 * manage_flag and attendance_flag the lesson screen reads beside it, and runs all the term's weeks (last_week); a
 * second lesson of its class, another teacher's, is seeded as a section. A swap's target week (getPersonroomCurriculum)
 * is the asked week of these lessons: the class's (class_id), or the writer's own (user_type 1), the writer's not open
 * to a swap (adjust_status 0); its class list (Organization/getMyClasses) is the timetable class picker's, and a class's
 * subjects (home/Ajax/getClassSubjectList) are those of its lessons.
 * The current week (getCurWeekInfo) is worked out from the term in use (the data file's
 * [interface/Organization/schoolsemester] row of status 1: its first and last day, moved by whole weeks as the
 * stand-in starts so that today is in its week 16, as the data file's day 2026-12-14 is in the seeded
 * term) and today's date: the term's weeks run from the Monday of its first day (first_week 1) to its last day (last_week), and
 * today's week is held to those. The week timetable (getWeekCurriculum) holds the lessons of the asked week of the term (a
 * class's, or the caller's own: a parent's those of one of their children, named by child_user_id, another refused), with an
 * agreed request's swap or substitute in the week of its lessons, and the data file's lesson times; its days (week_date_info)
 * are those of the week, each with its date; the week asked is kept for the caller (a record of
 * interface/Curriculum/shownweek), and a lesson's detail (its week) and a sent request's lessons are dated in it.
 * The timetable rules (getCurriculumAdmin, read as data.rules: content, rich_content) are the data file's
 * [interface/Curriculum/curriculumrule] row; nothing in the app saves them.
 * The records themselves are those of Records.
 */
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Curricula {

    private Curricula() {
    }

    private static boolean curriculum(BackendServer.Call call) {
        return "interface".equals(call.app) && "Curriculum".equals(call.mod);
    }

    static void route(BackendServer.Call call) {
        if (curriculum(call) && "changeCurriculumAdjust".equals(call.act)) {
            call.params.put("id", call.params.remove("session_id")); // names the request; not a field to keep
            call.params.put("answer", call.params.remove("content"));
            call.params.put("answer_targets", call.params.remove("curriculum_targets")); // the lessons as agreed, not a field to keep
        } else if (curriculum(call) && "adjustCurriculum".equals(call.act)) {
            call.act = "addCurriculumAdjust";
        } else if (curriculum(call) && "getAdjustCurriculumList".equals(call.act)) {
            call.act = "getCurriculumAdjustList";
        } else if (curriculum(call) && "getCurriculumDetail".equals(call.act)) {
            call.act = "getCurriculumLessonDetail";
        } else if (curriculum(call) && "getCurriculumAdmin".equals(call.act)) {
            call.act = "getCurriculumRule";
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts,
                                     Map<String, Object> me) {
        if (curriculum(call) && "getCurriculumAdjustList".equals(call.act) && answer.get("data") instanceof List) {
            List<Object> rows = new ArrayList<>(); // 我的申请 (type 1) the caller's, 向我申请 (type 2) those asked of him, else all
            for (Map<String, Object> row : (List<Map<String, Object>>) Desk.each(answer, r -> request(r, true, records, accounts)).get("data")) {
                String uid = String.valueOf(me == null ? null : me.get("uid"));
                if (!"1".equals(call.param("type")) && !"2".equals(call.param("type"))
                        || uid.equals(String.valueOf(row.get("1".equals(call.param("type")) ? "send_uid" : "recv_uid")))) {
                    rows.add(row);
                }
            }
            answer.put("data", rows);
            answer.put("count", rows.size());
            return answer;
        }
        if (curriculum(call) && "getPersonroomCurriculum".equals(call.act)) {
            return classWeek(call, records, accounts, me);
        }
        if ("home".equals(call.app) && "Ajax".equals(call.mod) && "getClassSubjectList".equals(call.act)) {
            Map<String, Object> subjects = new LinkedHashMap<>();
            for (Map<String, Object> l : Desk.rows(records, "interface", "Curriculum", "getCurriculumLessonList")) {
                if (String.valueOf(l.get("target_id")).equals(call.param("class_id"))) {
                    subjects.putIfAbsent(String.valueOf(l.get("subject_id")), Map.of("id", l.get("subject_id"), "name", l.get("subject_name")));
                }
            }
            answer.put("data", new ArrayList<>(subjects.values()));
            return answer;
        }
        if (!curriculum(call) || !(answer.get("data") instanceof Map)) {
            return answer;
        }
        Map<String, Object> data = (Map<String, Object>) answer.get("data");
        if ("addCurriculumAdjust".equals(call.act)) {
            String[] lesson = call.param("curriculum_targets").split("\\|")[0].split(",");
            Map<String, Object> writer = Desk.user(accounts, data.get("create_uid"));
            Map<String, Object> asked = Desk.user(accounts, lesson.length > 2 ? lesson[2] : null);
            Map<String, Object> approval = new LinkedHashMap<>();
            approval.put("content", data.get("content"));
            data.put("session_id", data.get("id"));
            data.put("status", 0);
            data.put("send_teacher_name", writer.get("name"));
            data.put("send_user_logo", writer.get("logo"));
            data.put("recv_teacher_name", asked.get("name"));
            data.put("format_ctime", Desk.time(data.get("create_time"), "MM-dd HH:mm"));
            data.put("approval_info", approval);
            List<List<Map<String, Object>>> lessons = new ArrayList<>();
            for (String target : call.param("curriculum_targets").split("\\|")) {
                List<Map<String, Object>> pair = pair(target.split(","), records, accounts, data.get("id"), me);
                if (!pair.isEmpty()) {
                    lessons.add(pair);
                    data.putIfAbsent("recv_uid", pair.get(1).get("user_id"));
                    data.putIfAbsent("class_id", pair.get(0).get("class_id"));
                    data.putIfAbsent("class_name", pair.get(0).get("class_name"));
                }
            }
            data.put("lessons", lessons);
            data.put("adjust_log_count", lessons.size());
        } else if ("changeCurriculumAdjust".equals(call.act)) {
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("content", data.remove("answer"));
            action.put("ctime", System.currentTimeMillis() / 1000L);
            action.put("status", Long.parseLong(String.valueOf(data.get("status"))));
            action.put("status_name", Map.of("1", "同意", "2", "拒绝", "3", "管理员同意", "4", "管理员拒绝").getOrDefault(String.valueOf(data.get("status")), ""));
            action.put("handel_user", Desk.user(accounts, me == null ? null : me.get("uid")));
            action.put("user_id", me == null ? 0 : me.get("uid"));
            ((List<Object>) data.computeIfAbsent("approval_action", k -> new ArrayList<>())).add(action);
            String[] agreed = String.valueOf(data.remove("answer_targets")).split("\\|");
            List<List<Map<String, Object>>> lessons = (List<List<Map<String, Object>>>) data.getOrDefault("lessons", List.of());
            for (int i = 0; i < agreed.length && i < lessons.size(); i++) { // a substitute's subject as the teacher asked picked it
                String[] target = agreed[i].split(",");
                if (target.length > 3 && "0".equals(target[1])) {
                    subject(lessons.get(i).get(1), target[3], records);
                }
            }
        } else if ("getCurriculumAdjust".equals(call.act)) {
            answer.putAll(Desk.rows(records, "interface", "Curriculum", "getAdjustSetting").get(0));
            Map<String, Object> detail = request(new LinkedHashMap<>(data), false, records, accounts);
            if (detail.get("approval_info") instanceof Map) { // what was sent with it, as resource_list {images, audios, enclosures}
                Map<String, Object> approval = new LinkedHashMap<>((Map<String, Object>) detail.get("approval_info"));
                approval.put("resource_list", Assignments.resource(data, records));
                detail.put("approval_info", approval);
            }
            answer.put("data", detail);
        } else if ("getCurriculumLessonDetail".equals(call.act)) {
            answer.put("manage_flag", data.getOrDefault("manage_flag", 0));
            answer.put("attendance_flag", data.getOrDefault("attendance_flag", 0));
            Map<String, Object> lesson = new LinkedHashMap<>(data);
            lesson.put("last_week", week(records).get("last_week")); // a lesson of the timetable runs all the term's weeks
            lesson.put("date", shown(records, me, data.get("week_index"), data.get("date")));
            lesson.put("week", shownWeek(records, me, data.get("week"))); // the week of its date, where the swap picker opens
            answer.put("data", lesson);
        } else if ("getCurWeekInfo".equals(call.act)) {
            answer.put("data", week(records));
        } else if ("getCurriculumRule".equals(call.act)) {
            answer.put("data", Map.of("rules", data));
        }
        return answer;
    }

    /** The swap's class list (Organization/getMyClasses) is the caller's classes, as the timetable's class picker lists them. */
    static void classes(BackendServer.Call call) {
        if ("interface".equals(call.app) && "Organization".equals(call.mod) && "getMyClasses".equals(call.act)) {
            call.mod = "Curriculum";
            call.act = "getClassListByUserType";
        }
    }

    /**
     * The week timetable (getWeekCurriculum): the asked week's lessons of the class asked (type 2, target_id), else the
     * caller's own: those a teacher teaches, those of a student's classes, or those of the classes of the child a parent
     * names (child_user_id; another is refused); with the school's lesson times (the data file's week timetable).
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> week(BackendServer.Call call, Records records, Accounts accounts, Groups groups, Map<String, Object> me) {
        if (!curriculum(call) || !"getWeekCurriculum".equals(call.act)) {
            return null;
        }
        Map<String, Object> user = me;
        if (me != null && "3".equals(String.valueOf(me.get("type")))) {
            user = accounts.childrenOf(me.get("uid")).stream()
                    .filter(c -> String.valueOf(c.get("uid")).equals(call.param("child_user_id"))).findFirst().orElse(null);
            if (user == null) {
                return Wire.answer(Accounts.FAILED, "请选择孩子");
            }
        }
        List<String> classes = new ArrayList<>();
        if ("2".equals(call.param("type"))) {
            classes.add(call.param("target_id"));
        } else if (user != null && !"1".equals(String.valueOf(user.get("type")))) {
            BackendServer.Call mine = Records.call("interface", "Curriculum", "getClassListByUserType");
            for (Map<String, Object> c : (List<Map<String, Object>>) groups.handle(mine, user, "").get("data")) {
                classes.add(String.valueOf(c.get("class_id")));
            }
        }
        String teacher = classes.isEmpty() && user != null ? String.valueOf(user.get("uid")) : null;
        return timetable(call, records, accounts, me, l -> classes.contains(String.valueOf(l.get("target_id")))
                || String.valueOf(l.get("teacher_user_id")).equals(teacher));
    }

    /**
     * The asked week (getPersonroomCurriculum) of the timetable's lessons: the writer's own (user_type 1, teacher user_id),
     * else the class's (class_id), each open to a swap (adjust_status 1) unless it is the writer's (adjust_uid).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> classWeek(BackendServer.Call call, Records records, Accounts accounts, Map<String, Object> me) {
        Map<String, Object> answer = timetable(call, records, accounts, me, l -> "1".equals(call.param("user_type"))
                ? String.valueOf(l.get("teacher_user_id")).equals(call.param("user_id"))
                : String.valueOf(l.get("target_id")).equals(call.param("class_id")));
        for (Object day : (List<Object>) ((Map<String, Object>) answer.get("data")).get("week_lesson_info")) {
            for (Map<String, Object> lesson : (List<Map<String, Object>>) ((Map<String, Object>) day).get("lesson_list")) {
                lesson.put("adjust_status", String.valueOf(lesson.get("teacher_user_id")).equals(call.param("adjust_uid")) ? 0 : 1);
            }
        }
        return answer;
    }

    /** The asked week's lessons (of lessons(...)) that the filter keeps, each day's by lesson, with the week's days (dated). */
    private static Map<String, Object> timetable(BackendServer.Call call, Records records, Accounts accounts, Map<String, Object> me,
                                                 java.util.function.Predicate<Map<String, Object>> asked) {
        Map<String, Object> term = week(records);
        String week = call.param("week").matches("[1-9][0-9]*") ? call.param("week") : String.valueOf(term.get("week"));
        List<Map<String, Object>> kept = term.isEmpty() ? List.of() : lessons(records, accounts, term, Long.parseLong(week));
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            List<Map<String, Object>> lessons = new ArrayList<>();
            for (Map<String, Object> lesson : kept) {
                if (asked.test(lesson) && String.valueOf(d).equals(String.valueOf(lesson.get("week_index")))) {
                    lessons.add(lesson);
                }
            }
            lessons.sort((a, b) -> Integer.parseInt(String.valueOf(a.get("lesson_index"))) - Integer.parseInt(String.valueOf(b.get("lesson_index"))));
            days.add(Map.of("week_index", d, "lesson_list", lessons));
        }
        Map<String, Object> data = new LinkedHashMap<>(Desk.rows(records, "interface", "Curriculum", "getWeekCurriculum").get(0));
        data.put("week_lesson_info", days);
        Map<String, Object> answer = Wire.answer(Accounts.OK, "");
        answer.put("data", data);
        return dated(call, answer, records, me);
    }

    /**
     * The school's lessons (getCurriculumDetail's) in this week of the term, each of that week and dated in it, with the
     * agreed (status 1, or 3 by the admin) requests of that week (their writer's lesson dated in it): a swap's two lessons
     * trade their places, a substitute's lesson goes to the teacher and subject given.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lessons(Records records, Accounts accounts, Map<String, Object> term, long week) {
        LocalDate monday = monday(term).plusWeeks(week - 1);
        Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
        for (Map<String, Object> l : Desk.rows(records, "interface", "Curriculum", "getCurriculumLessonList")) {
            Map<String, Object> lesson = new LinkedHashMap<>(l);
            lesson.put("curr_class_name", l.get("target_name"));
            lesson.put("week", week);
            byId.put(String.valueOf(l.get("id")), lesson);
        }
        for (Map<String, Object> row : Desk.rows(records, "interface", "Curriculum", "getCurriculumAdjustList")) {
            if (!"1".equals(String.valueOf(row.get("status"))) && !"3".equals(String.valueOf(row.get("status")))) {
                continue;
            }
            for (Object p : (List<Object>) request(new LinkedHashMap<>(row), false, records, accounts).get("data")) {
                List<Map<String, Object>> pair = (List<Map<String, Object>>) p;
                Map<String, Object> mine = byId.get(String.valueOf(pair.get(0).get("send_curriculum_id")));
                Map<String, Object> other = byId.get(String.valueOf(pair.get(1).get("send_curriculum_id")));
                long day = ChronoUnit.DAYS.between(monday, LocalDate.parse(String.valueOf(pair.get(0).get("date"))));
                if (mine == null || other == null || day < 0 || day > 6) {
                    continue;
                }
                if (mine != other) {
                    for (String field : new String[] {"week_index", "lesson_index", "format_start_time", "format_end_time"}) {
                        Object place = mine.get(field);
                        mine.put(field, other.get(field));
                        other.put(field, place);
                    }
                } else {
                    mine.put("teacher_user_id", pair.get(1).get("user_id"));
                    mine.put("subject_id", pair.get(1).get("subject_id"));
                    mine.put("subject_name", pair.get(1).get("subject_name"));
                }
            }
        }
        for (Map<String, Object> lesson : byId.values()) {
            lesson.put("date", monday.plusDays(Long.parseLong(String.valueOf(lesson.get("week_index"))) - 1).toString());
        }
        return new ArrayList<>(byId.values());
    }

    /** Today's week of the term in use: the data file's day 2026-12-14 is in week 16 of its seeded term. */
    private static final int TODAY_WEEK = 16;

    /**
     * As the stand-in starts: the term in use (as term(records) finds it) moved by whole weeks so that today is in its
     * week TODAY_WEEK, keeping its weekdays and length (20 weeks in the data file).
     */
    static void follow(Records records) {
        Map<String, Object> term = term(records);
        if (term.get("format_begin_time") == null || term.get("format_end_time") == null) {
            return;
        }
        LocalDate begin = LocalDate.parse(String.valueOf(term.get("format_begin_time")));
        long weeks = ChronoUnit.WEEKS.between(begin.with(DayOfWeek.MONDAY), LocalDate.now().with(DayOfWeek.MONDAY)) - (TODAY_WEEK - 1);
        records.handle(Records.call("interface", "Organization", "updateSchoolSemester", "id", String.valueOf(term.get("id")),
                "format_begin_time", begin.plusWeeks(weeks).toString(),
                "format_end_time", LocalDate.parse(String.valueOf(term.get("format_end_time"))).plusWeeks(weeks).toString()), null);
    }

    /** The term in use: the data file's school semester of status 1, else its first (an empty map where none is). */
    static Map<String, Object> term(Records records) {
        List<Map<String, Object>> terms = Desk.rows(records, "interface", "Organization", "getSchoolSemesterList");
        return terms.stream().filter(t -> "1".equals(String.valueOf(t.get("status")))).findFirst()
                .orElse(terms.isEmpty() ? new LinkedHashMap<>() : terms.get(0));
    }

    /**
     * The term in use (as term(records) finds it) as getCurWeekInfo answers it:
     * its weeks counted from the Monday of its first day to its last day (first_week 1, last_week), and today's
     * week of it (held to those) and weekday (week_index, Monday 1).
     */
    private static Map<String, Object> week(Records records) {
        Map<String, Object> term = term(records);
        Map<String, Object> info = new LinkedHashMap<>();
        if (term.get("format_begin_time") == null || term.get("format_end_time") == null) {
            return info;
        }
        LocalDate monday = LocalDate.parse(String.valueOf(term.get("format_begin_time"))).with(DayOfWeek.MONDAY);
        LocalDate today = LocalDate.now();
        long last = ChronoUnit.WEEKS.between(monday, LocalDate.parse(String.valueOf(term.get("format_end_time")))) + 1;
        info.put("first_week", 1);
        info.put("last_week", last);
        info.put("week", Math.max(1, Math.min(last, ChronoUnit.WEEKS.between(monday, today) + 1)));
        info.put("week_index", today.getDayOfWeek().getValue());
        info.put("semester_id", term.get("id"));
        info.put("semester_info", term);
        return info;
    }

    /**
     * The asked week of the term (getWeekCurriculum's week, today's where none): its seven days, each with its date, and
     * its Monday's month; the week is kept as the one the caller's timetable shows.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> dated(BackendServer.Call call, Map<String, Object> answer, Records records, Map<String, Object> me) {
        Map<String, Object> term = week(records);
        if (term.isEmpty() || !(answer.get("data") instanceof Map)) {
            return answer;
        }
        String week = call.param("week").matches("[1-9][0-9]*") ? call.param("week") : String.valueOf(term.get("week"));
        LocalDate monday = monday(term).plusWeeks(Long.parseLong(week) - 1);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day_time", monday.plusDays(i).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            day.put("week", Attendance.WEEKDAYS[i]);
            day.put("format_day_time", monday.plusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")));
            day.put("week_index", i + 1);
            days.add(day);
        }
        Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) answer.get("data"));
        data.put("week_date_info", days);
        data.put("week_month_info", Map.of("month", String.valueOf(monday.getMonthValue())));
        answer.put("data", data);
        if (me != null) {
            records.handle(Records.call("interface", "Curriculum", "addShownWeek", "user_id", String.valueOf(me.get("uid")), "week", week), me);
        }
        return answer;
    }

    /** The Monday of the term's first week, of the term as week(records) gives it. */
    private static LocalDate monday(Map<String, Object> term) {
        return LocalDate.parse(String.valueOf(((Map<?, ?>) term.get("semester_info")).get("format_begin_time"))).with(DayOfWeek.MONDAY);
    }

    /** The date of this weekday (Monday 1) in the week the caller's timetable last showed, else the seeded date. */
    static Object shown(Records records, Map<String, Object> me, Object weekIndex, Object seeded) {
        Object week = shownWeek(records, me, null);
        if (week == null || weekIndex == null) {
            return seeded;
        }
        return monday(week(records)).plusWeeks(Long.parseLong(String.valueOf(week)) - 1)
                .plusDays(Long.parseLong(String.valueOf(weekIndex)) - 1).toString();
    }

    /** The week the caller's timetable last showed, else the seeded one. */
    private static Object shownWeek(Records records, Map<String, Object> me, Object seeded) {
        List<Map<String, Object>> kept = me == null ? List.of()
                : Desk.rows(records, "interface", "Curriculum", "getShownWeekList", "user_id", String.valueOf(me.get("uid")));
        return kept.isEmpty() ? seeded : kept.get(0).get("week");
    }

    /** A request as its list (lessons in one list) or its detail (a list of pairs) reads it; a seeded one's lessons from its targets. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> request(Map<String, Object> row, boolean listed, Records records, Accounts accounts) {
        if (!row.containsKey("lessons") && row.get("curriculum_targets") != null) {
            List<List<Map<String, Object>>> pairs = new ArrayList<>();
            for (String target : String.valueOf(row.get("curriculum_targets")).replace("\"", "").split("\\|")) {
                List<Map<String, Object>> pair = pair(target.split(","), records, accounts, row.get("id"), null);
                if (!pair.isEmpty()) {
                    pairs.add(pair);
                }
            }
            row.put("lessons", pairs);
            row.put("adjust_log_count", pairs.size());
            row.putIfAbsent("recv_uid", pairs.isEmpty() ? null : pairs.get(0).get(1).get("user_id")); // the teacher asked
        }
        List<Object> lessons = new ArrayList<>();
        for (List<Map<String, Object>> pair : (List<List<Map<String, Object>>>) row.getOrDefault("lessons", List.of())) {
            if (listed) {
                lessons.addAll(pair);
            } else {
                lessons.add(pair);
            }
        }
        row.remove("lessons");
        row.put("data", lessons);
        row.putIfAbsent("adjust_log_count", 0);
        row.putIfAbsent("send_school_code", "");
        row.putIfAbsent("recv_school_code", "");
        return row;
    }

    /**
     * The writer's lesson and the lesson it goes to, of one "myLesson,targetLesson,teacher,subject,..."
     * target: a swap's target lesson, or (target 0) the same lesson given to the teacher with the subject
     * (the lesson's own where none was picked); none where the writer's lesson is not of the timetable.
     */
    private static List<Map<String, Object>> pair(String[] target, Records records, Accounts accounts, Object id, Map<String, Object> me) {
        List<Map<String, Object>> pair = new ArrayList<>();
        Map<String, Object> mine = target.length < 4 ? null : lesson(records, accounts, target[0], 0, id, me);
        if (mine == null) {
            return pair;
        }
        Map<String, Object> to = "0".equals(target[1]) ? new LinkedHashMap<>(mine) : lesson(records, accounts, target[1], 1, id, me);
        if (to == null) {
            return pair;
        }
        to.put("adjust_flag", 1);
        if ("0".equals(target[1])) {
            Map<String, Object> teacher = Desk.user(accounts, target[2]);
            to.put("user_id", Long.parseLong(target[2]));
            to.put("teacher_name", teacher.get("name"));
            to.put("user_logo", teacher.get("logo"));
            subject(to, target[3], records);
        }
        pair.add(mine);
        pair.add(to);
        return pair;
    }

    /** Gives the lesson the school's subject of this id, unless it is 0 (none picked) or the lesson's own. */
    private static void subject(Map<String, Object> to, String id, Records records) {
        if (!"0".equals(id) && !id.equals(String.valueOf(to.get("subject_id")))) {
            to.put("subject_id", Long.parseLong(id));
            for (Map<String, Object> subject : Desk.rows(records, "interface", "Knowledge", "getSubjectBySchoolIdAndGradeId")) {
                to.put("subject_name", String.valueOf(subject.get("id")).equals(id) ? subject.get("name") : to.get("subject_name"));
            }
        }
    }

    /** A lesson of the week timetable (getCurriculumDetail) as a request's lesson, or null; dated in the week the writer's timetable shows. */
    private static Map<String, Object> lesson(Records records, Accounts accounts, String lessonId, int flag, Object id, Map<String, Object> me) {
        List<Map<String, Object>> found = Desk.rows(records, "interface", "Curriculum", "getCurriculumLessonDetail", "id", lessonId);
        if (found.isEmpty() || found.get(0).get("id") == null) {
            return null;
        }
        Map<String, Object> l = found.get(0);
        Map<String, Object> meta = new LinkedHashMap<>();
        for (String[] field : new String[][] {{"date", "date"}, {"week_index", "week_index"}, {"lesson_index", "lesson_index"},
                {"year_date", "date"}, {"format_start_time", "format_start_time"}, {"format_end_time", "format_end_time"}, {"subject_id", "subject_id"},
                {"subject_name", "subject_name"}, {"class_id", "target_id"}, {"class_name", "target_name"},
                {"user_id", "teacher_user_id"}, {"send_curriculum_id", "id"}}) {
            meta.put(field[0], l.get(field[1]));
        }
        meta.put("date", shown(records, me, l.get("week_index"), l.get("date")));
        meta.put("year_date", meta.get("date"));
        meta.put("teacher_name", Desk.user(accounts, l.get("teacher_user_id")).get("name"));
        meta.put("user_school_code", "");
        meta.put("adjust_flag", flag);
        meta.put("adjust_id", id);
        return meta;
    }
}
