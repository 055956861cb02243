/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the parent activity routes (app office, mod
 * ActivityAjax): an activity the app publishes (createActivity, its times written "yyyy-MM-dd
 * HH:mm") is kept; the lists answer it with its times in seconds and as written, its cover (face_md: an
 * upload or one of the school's system covers, interface/Resource getDefaultFace, seeded by the data file)
 * as face_url, its devices as a list, its writer as user_id, its state by the clock (2 before it
 * starts, 1 while it runs, 3 after), its page (/webapp/activity/{id} on the stand-in's address), and
 * whom it is for: its fixed members' classes or users (auth_info) and the number of users they reach
 * (count_participant; see reached).
 * getActivityList lists, by status, those the caller may take part in (participant_id: 1 everyone,
 * 2 parents, 3 students, 4 teachers, 5 to 7 two of these, 0 the users target_users reaches) or wrote
 * (0), those they joined (1: none the app could have recorded) and those they wrote (2);
 * getActivityManageList, an admin's, lists all of them (0) or theirs (2). getActivityDetail (by id)
 * and getNowJoinActivity (the list the sign-in scan reads: those not deleted that the caller takes part in, each
 * with its devices and its sign-in state, see signIn) answer them the same way, and so does a
 * message of the activity assistant's feed (getMsgList, see Feeds) as its activity_info. The school's devices (manage/EquipmentManageAjax/getEquipmentList, seeded in the
 * data file) are listed by the kind asked (equipment_type). The records are those of Records. updateActivityStatus keeps its status
 * on the activity; status 4, which the detail's delete sends, takes it off the lists.
 * A parent-school lesson's publish (interface/Weike modifyWeikeAuth: weike_id, the parents picked as view_user
 * "uid,orgId,orgType|...", active_time where it is set for later) is kept (interface/WeikeAuth); the parent school's
 * lesson list (getParentSchoolMyPublishWeike) flags each lesson published (published_flag) once a publish of it has
 * come to its time, or to come (active_flag), and lists to a caller who is no teacher only the lessons published to them.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ParentActs {

    /** The user types (1 teacher, 2 student, 3 parent) each participant_id names. */
    private static final Map<String, String> PARTICIPANTS = Map.of(
            "1", "123", "2", "3", "3", "2", "4", "1", "5", "32", "6", "31", "7", "12");
    private static final String[] TIMES = {"begin_time", "end_time", "register_start_time", "register_end_time",
            "sign_out_start_time", "sign_out_end_time"};

    private ParentActs() {
    }

    /** An admin's list reads the same records, under a name that says so; a status change is kept on the activity. */
    static void route(BackendServer.Call call) {
        if ("office".equals(call.app) && "ActivityAjax".equals(call.mod) && "getActivityManageList".equals(call.act)) {
            call.act = "getAllActivityList";
        }
        if ("office".equals(call.app) && "ActivityAjax".equals(call.mod) && "updateActivityStatus".equals(call.act)) {
            call.act = "updateActivity";
        }
        if ("interface".equals(call.app) && "Weike".equals(call.mod) && "modifyWeikeAuth".equals(call.act)) {
            call.mod = "WeikeAuth"; // a publish of the lesson, kept beside the lessons
            call.act = "addAuth";
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me, String baseUrl) {
        if ("interface".equals(call.app) && "Weike".equals(call.mod) && "getParentSchoolMyPublishWeike".equals(call.act)
                && answer.get("data") instanceof List && me != null) {
            return lessons(answer, records, me);
        }
        if ("EquipmentManageAjax".equals(call.mod) && "getEquipmentList".equals(call.act) && answer.get("data") instanceof List) {
            // the school's devices of the asked kind (equipment_type; 3 the Bluetooth sign-in devices an activity names)
            String kind = call.param("equipment_type");
            List<Map<String, Object>> devices = (List<Map<String, Object>>) answer.get("data");
            devices.removeIf(device -> !kind.isEmpty() && !kind.equals(String.valueOf(device.get("equipment_type"))));
            answer.put("count", devices.size());
            return answer;
        }
        boolean manage = "getAllActivityList".equals(call.act);
        if (!"office".equals(call.app) || !"ActivityAjax".equals(call.mod) || me == null) {
            return answer;
        }
        if ("getActivityDetail".equals(call.act)) {
            return Desk.each(answer, act -> activity(act, records, accounts, baseUrl));
        }
        if ("getNowJoinActivity".equals(call.act) && answer.get("data") instanceof List) {
            ((List<Map<String, Object>>) answer.get("data")).removeIf(act -> "4".equals(String.valueOf(act.get("status"))) || !taking(act, me, accounts));
            answer.put("count", ((List<?>) answer.get("data")).size());
            return Desk.each(answer, act -> signIn(activity(act, records, accounts, baseUrl), records, String.valueOf(me.get("uid"))));
        }
        if ("getMsgList".equals(call.act)) {
            // an activity's message (see Feeds) holds that activity as it is now, as its detail answers it
            return Desk.each(answer, msg -> {
                for (Map<String, Object> act : Desk.rows(records, "office", "ActivityAjax", "getActivityDetail", "id", String.valueOf(msg.get("id")))) {
                    msg.put("activity_info", activity(new LinkedHashMap<>(act), records, accounts, baseUrl));
                }
                return msg;
            });
        }
        if (!(manage || "getActivityList".equals(call.act)) || !(answer.get("data") instanceof List)) {
            return answer;
        }
        String uid = String.valueOf(me.get("uid"));
        String status = call.param("status");
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> act : (List<Map<String, Object>>) answer.get("data")) {
            boolean mine = uid.equals(String.valueOf(act.get("create_uid")));
            boolean deleted = "4".equals(String.valueOf(act.get("status")));
            if (!deleted && ("2".equals(status) ? mine : "0".equals(status) && (manage || mine || taking(act, me, accounts)))) {
                kept.add(act);
            }
        }
        answer.put("data", kept);
        answer.put("count", kept.size());
        return Desk.each(answer, act -> activity(act, records, accounts, baseUrl));
    }

    /** Whether the user takes part in the activity: is reached by its target_users (participant_id 0) or of the types it names. */
    private static boolean taking(Map<String, Object> act, Map<String, Object> me, Accounts accounts) {
        String participants = String.valueOf(act.get("participant_id"));
        return "0".equals(participants)
                ? reached(act, accounts, null).contains(String.valueOf(me.get("uid")))
                : PARTICIPANTS.getOrDefault(participants, "").contains(String.valueOf(me.get("type")));
    }

    /**
     * The uids that an activity's fixed members (target_users) reach, each target also put into auth where one is given
     * (type, id, name, count): from the class picker (action_flag 0) "type,id|...", a class (type 1, its class id) its
     * students and their parents; from the person picker "uid,type,count|...", that user.
     */
    private static Set<String> reached(Map<String, Object> act, Accounts accounts, List<Map<String, Object>> auth) {
        Set<String> uids = new LinkedHashSet<>();
        for (String target : String.valueOf(act.getOrDefault("target_users", "")).split("\\|")) {
            String[] p = target.split(",");
            Map<String, Object> one = new LinkedHashMap<>();
            if (!"0".equals(String.valueOf(act.get("action_flag"))) && accounts.byUid(p[0]) != null) {
                uids.add(p[0]);
                one.putAll(Map.of("type", p.length > 1 ? p[1] : "", "id", p[0], "name", accounts.byUid(p[0]).get("name"), "count", 1));
            } else if ("0".equals(String.valueOf(act.get("action_flag"))) && p.length > 1 && "1".equals(p[0])) {
                List<Map<String, Object>> students = StudentAttendance.students(accounts, p[1]);
                for (Map<String, Object> student : students) {
                    uids.add(String.valueOf(student.get("uid")));
                    for (Map<String, Object> child : accounts.section("children")) {
                        if (String.valueOf(student.get("uid")).equals(String.valueOf(child.get("uid")))) {
                            uids.add(String.valueOf(child.get("parent_uid")));
                        }
                    }
                }
                for (Map<String, Object> group : accounts.section("groups")) {
                    if (p[1].equals(String.valueOf(group.get("class_id")))) {
                        one.putAll(Map.of("type", 1, "id", p[1], "name", group.get("name"), "count", students.size()));
                    }
                }
            }
            if (auth != null && !one.isEmpty()) {
                auth.add(one);
            }
        }
        return uids;
    }

    /** The activity record as the app's beans read it. */
    private static Map<String, Object> activity(Map<String, Object> act, Records records, Accounts accounts, String baseUrl) {
        for (String time : TIMES) {
            Object written = act.get(time);
            if (written instanceof String) {
                act.put("format_" + time, written);
                act.put(time, seconds((String) written));
            }
        }
        long now = System.currentTimeMillis() / 1000L;
        long begin = ((Number) act.getOrDefault("begin_time", 0L)).longValue();
        long end = ((Number) act.getOrDefault("end_time", 0L)).longValue();
        act.put("activity_status", now < begin ? 2 : now < end ? 1 : 3);
        String md = String.valueOf(act.getOrDefault("face_md", ""));
        Map<String, Object> cover = md.isEmpty() ? null : records.resource(md);
        for (Map<String, Object> face : records.rows("interface", "Resource", "getDefaultFace")) {
            cover = md.equals(StudentAttendance.text(face.get("md"))) ? face : cover;
        }
        act.put("face_url", cover == null ? "" : StudentAttendance.text(cover.get("url")));
        List<Map<String, Object>> auth = new ArrayList<>();
        boolean fixed = "0".equals(String.valueOf(act.get("participant_id")));
        act.put("count_participant", fixed ? reached(act, accounts, auth).size() : 0);
        act.put("auth_info", auth);
        String devices = String.valueOf(act.getOrDefault("equipment_ids", ""));
        act.put("equipment_ids", devices.isEmpty() ? new ArrayList<>() : Arrays.asList(devices.split(",")));
        act.put("domain", act.getOrDefault("action_flag", "0"));
        act.put("user_id", act.get("create_uid"));
        act.put("webapp_detail_url", baseUrl + "/webapp/activity/" + act.get("id"));
        return act;
    }

    /** The parent school's lessons as the caller's list shows them (see the file's header). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> lessons(Map<String, Object> answer, Records records, Map<String, Object> me) {
        long now = System.currentTimeMillis() / 1000L;
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> lesson : (List<Map<String, Object>>) answer.get("data")) {
            boolean published = false;
            boolean coming = false;
            boolean mine = "1".equals(String.valueOf(me.get("type")));
            for (Map<String, Object> publish : records.rows("interface", "WeikeAuth", "getAuthList", "weike_id", String.valueOf(lesson.get("id")))) {
                String time = String.valueOf(publish.getOrDefault("active_time", ""));
                boolean due = time.isEmpty() || seconds(time) <= now;
                published |= due;
                coming |= !due;
                for (String user : String.valueOf(publish.get("view_user")).split("\\|")) {
                    mine |= due && user.split(",")[0].equals(String.valueOf(me.get("uid")));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>(lesson);
            row.put("published_flag", published ? 1 : 0);
            row.put("active_flag", coming ? 1 : 0);
            if (mine) {
                rows.add(row);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("data", rows);
        out.put("count", rows.size());
        return out;
    }

    /**
     * What the sign-in scan reads of an activity: its devices (equipment_data), whether its sign-in time is now
     * (now_is_register), the ids a sign-in names (registration_id: the activity's, registration_item_id: the caller's)
     * and whether the caller's sign-in is kept (is_register; interface/Registration/submitRegistration).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> signIn(Map<String, Object> act, Records records, String uid) {
        List<Map<String, Object>> devices = new ArrayList<>();
        for (Map<String, Object> device : Desk.rows(records, "manage", "EquipmentManageAjax", "getEquipmentList")) {
            if (((List<String>) act.get("equipment_ids")).contains(String.valueOf(device.get("id")))) {
                devices.add(device);
            }
        }
        act.put("equipment_data", devices);
        long now = System.currentTimeMillis() / 1000L;
        long from = ((Number) act.getOrDefault("register_start_time", 0L)).longValue();
        long to = ((Number) act.getOrDefault("register_end_time", 0L)).longValue();
        act.put("now_is_register", from <= now && now <= to ? 1 : 0);
        String id = String.valueOf(act.get("id"));
        act.put("registration_id", act.get("id"));
        act.put("registration_item_id", Long.valueOf(uid));
        boolean signed = false;
        for (Map<String, Object> sent : Desk.rows(records, "interface", "Registration", "getRegistrationList")) {
            signed |= id.equals(String.valueOf(sent.get("registration_id"))) && uid.equals(String.valueOf(sent.get("create_uid")));
        }
        act.put("is_register", signed ? 1 : 0);
        return act;
    }

    private static long seconds(String written) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(written).getTime() / 1000L;
        } catch (ParseException e) {
            return 0L;
        }
    }
}
