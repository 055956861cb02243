/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file writes the messages of the module assistants' feeds (the
 * lists the app's assistant accounts open) from what the modules were sent, as the data file seeds
 * the leave assistant's: a write of a route in WRITES makes, for each user it names (the account
 * uids in its recipient fields; "field@app/mod/listAct:field2" reads field2 of the records of that
 * list whose ids the field names (one, or a comma-separated list), "@app/mod/act:field2" that of its answer's newest record, ".field" the
 * written record's field, and "flag=type" every account of that type of the writer's school where the flag was
 * sent as 1), a message in the feed's collection: the written record with the
 * record's id, msg_id, recv_uid and send_uid, the writer's name and logo (user_name, user_logo,
 * logo_url, teacher_name), msg_type and msg_subtype (sub_type too), msg_content and msg (the writer's
 * name and what was done), title, item {id, title} and activity_id, and its time (format_msg_time,
 * format_ctime, msg_time, format_time). The writer gets none. What a message's item opens is shaped
 * where its module is: a notice's page (url) in Notices, a parent activity (activity_info) in
 * ParentActs, a task stage's task, urgency and page in Assignments, a booking (apply_data, detail_url) in Venues, a
 * car request (its times, cars, status_title, detail_url) in Vehicles, a repair (its type's name, urgency,
 * status_tip, webapp_detail_url) in Repairs, a leave's page (webapp_detail_url) in Leaves, a news item's page in
 * News, an application (apply_data, webapp_detail_url) in Materials; a timetable request (data: its lessons as one
 * list), an attendance request (its day's weekday, the message as title) and a homework's are shaped here: a homework
 * published, reviewed (markTaskAnswer) or sent back (打回重做, repulseTaskAnswer) is its item {id, title, msg: the words the
 * teacher gave with it, the description, remark or repulse_content}, listed with the time left to its deadline (time_limit,
 * time_limit_desc "N天N小时", 已截止 once past), and each such message to a student goes to the student's parents (the
 * data file's [children]) too, as msg_subtype 5 with the student as msg_resource's student_uid; a vote or other
 * interactive activity keeps its page (webapp_detail_url, Activities).
 * A feed's list holds the caller's messages (and the data file's, which name no recv_uid), of the
 * asked msg_type where one is asked, and is paged (page, and num, page_size, pagesize or page_num) once they are kept.
 * Each message is also sent through the chat service, as the server sends it from the assistant's chat account
 * ({node_id}_{assistant}, the last column of WRITES) to the recipient's: the chat service stand-in takes the
 * messages queued since it last asked (CHAT_ROUTE, see EMChatStore), each a text of msg_content with the message
 * JSON as ext. So are the data file's messages that name their recipient (recv_uid; SEEDED: those of the school's systems
 * outside the app, such as visitors' applications, evaluation forms and sheets and lesson attendance) and the schedules'
 * reminders once their time has come (Schedules.remind), each once.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Feeds {

    /**
     * Write route, the feed's collection (none: the message is only sent through the chat service), recipient fields
     * (space-separated), msg_type, msg_subtype, what was done, the assistant's chat account.
     */
    private static final String[][] WRITES = {
            {"office/LeaveAjax/createOfficeLeave", "office/LeaveAjax/leavemsg", "user_ids_approve", "", "1", "提交了请假申请，请审批", "leave_admin"},
            {"office/LeaveAjax/createLeave", "office/LeaveAjax/leavemsg", "user_ids_approve", "", "1", "提交了请假申请，请审批", "leave_admin"},
            {"office/RepairAjax/createRepairing", "office/RepairAjax/repairmsg", "type@office/RepairAjax/getRepairTypeList:user_ids", "", "1", "提交了报修申请", "repair_admin"},
            {"interface/Task/addTask", "interface/User/message", "target_user", "9", "0", "布置了作业", "task_admin"},
            {"interface/Task/submitTaskAnswer", "", "task_id@interface/Task/getTaskList:create_uid", "9", "1", "提交了作业", "task_admin"},
            {"interface/Task/markTaskAnswer", "interface/User/message", "answer_id@interface/Task/getTaskAnswerList:create_uid", "9", "3", "批阅了作业", "task_admin"},
            {"interface/Task/repulseTaskAnswer", "interface/User/message", "answer_id@interface/Task/getTaskAnswerList:create_uid", "9", "4", "将作业打回重做",
                    "task_admin"},
            {"interface/Question/answerQuestion", "interface/User/message", "question_id@interface/Question/getQuestionList:create_uid", "10", "0", "回答了你的提问", "question_admin"},
            {"office/AssignmentAjax/addSection", "office/AssignmentAjax/assignmentmsg", "owner_id", "", "1", "给你分配了任务", "assignment_admin"},
            {"interface/Announcement/publish", "interface/Announcement/announcemessage", "targets copy_uids", "", "1", "发布了通知", "notify_admin"},
            {"interface/Vote/createVote", "interface/Activity/activitymessage", "target_user", "", "1", "发起了投票", "activity_admin"},
            {"interface/Registration/create", "interface/Activity/activitymessage", "target_user", "", "2", "发起了签到", "activity_admin"},
            {"interface/Discuss/create", "interface/Activity/activitymessage", "target_user", "", "3", "发起了讨论", "activity_admin"},
            {"interface/Exhibition/create", "interface/Activity/activitymessage", "target_user", "", "4", "发起了作品展示", "activity_admin"},
            {"interface/Questionnaire/create", "interface/Activity/activitymessage", "target_user", "", "5", "发起了问卷", "activity_admin"},
            {"office/ActivityAjax/createActivity", "office/ActivityAjax/msg", "target_users", "", "1", "发布了活动", "event_admin"},
            {"office/WorkflowAppAjax/createWorkflowAppUserData", "office/WorkflowAppAjax/msg", "app_user_workflow", "", "1", "提交了审批", "workflow_admin"},
            {"office/VenueAjax/addApplyForVenue", "office/VenueAjax/venuepush", "approve_user_id copy_user_ids", "", "1", "预约了场馆", "venue_admin"},
            {"office/CarAjax/applyForCar", "office/CarAjax/push", "approve_user_id copy_user_ids", "", "1", "申请了用车", "car_admin"},
            {"interface/Curriculum/adjustCurriculum", "interface/Curriculum/curriculummessage", ".recv_uid", "", "1", "提交了调课申请", "curriculum_admin"},
            {"interface/Curriculum/changeCurriculumAdjust", "interface/Curriculum/curriculummessage", "send_uid", "", "2", "处理了你的调课申请", "curriculum_admin"},
            {"office/AttendanceAjax/createPetition", "office/AttendanceAjax/push", "principal_id", "", "2", "提交了考勤异常申请", "attendance_admin"},
            {"office/AttendanceAjax/dealPetition", "office/AttendanceAjax/push", ".create_uid", "", "3", "处理了你的考勤异常申请", "attendance_admin"},
            {"office/NewsAjax/publishNews", "office/NewsAjax/newsmsg", "teacher_flag=1 student_flag=2 parent_flag=3", "", "1", "发布了公告", "news_admin"},
            {"evaluate/StudentAjax/addEvaluateForUser", "evaluate/ClassWeekAjax/msgcontent", "target_id@evaluate/ClassWeekAjax/getRecordClassList:create_uid",
                    "", "1", "给你的班级授予了荣誉", "classweek_admin"},
            {"office/MaterialApplyAjax/addMaterialApply", "office/MaterialApplyAjax/materialapplymessage", "@office/MaterialApplyAjax/getSchoolRule:approve_admin", "", "1", "申领了物品", "material_apply_admin"},
            {"interface/Friend/addFriend", "interface/User/message", "uid", "1", "0", "请求添加你为好友", "friend_admin"}};
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    /** The route by which the chat service takes the messages the assistants send (EMChatStore asks it). */
    static final String CHAT_ROUTE = "huanxin/Push/getAdminMessageList";
    /** The data file's messages that the assistant sends to the user the row names (recv_uid): section, assistant. */
    private static final String[][] SEEDED = {
            {"office/LeaveAjax/leavemsg", "leave_admin"},
            {"office/StudentAttendanceAjax/push", "student_attendance_admin"},
            {"office/VisitorAjax/msg", "visitor_apply_admin"},
            {"evaluate/FormAjax/evaluatenotify", "evaluate_admin"},
            {"evaluate/SheetAjax/msg", "sheet_admin"},
            {"office/LessonAttendanceAjax/lessonattendancemsg", "lesson_attendance_admin"}};

    private Feeds() {
    }

    /**
     * The answer to the call of this route (as it came in): a write of WRITES makes its messages; a
     * feed's list keeps the caller's.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(String route, Map<String, String> sent, Map<String, Object> answer, Records records, Accounts accounts) {
        if (CHAT_ROUTE.equals(route)) {
            return outbox(records, accounts);
        }
        Map<String, Object> me = accounts.byToken(sent.getOrDefault("token", ""));
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        if (feed(route) && answer.get("data") instanceof List) {
            List<Map<String, Object>> mine = new java.util.ArrayList<>();
            for (Map<String, Object> message : (List<Map<String, Object>>) answer.get("data")) {
                if (String.valueOf(message.getOrDefault("recv_uid", uid)).equals(uid)
                        && (!sent.containsKey("msg_type") || !message.containsKey("msg_type")
                        || sent.get("msg_type").equals(String.valueOf(message.get("msg_type"))))) {
                    mine.add(timeLeft(message, records));
                }
            }
            BackendServer.Call asked = new BackendServer.Call(); // the caller's messages, then the page asked for
            asked.params.putAll(sent);
            return Courses.page(asked, new LinkedHashMap<>(answer), "data", mine);
        }
        for (String[] write : WRITES) {
            if (write[0].equals(route) && me != null && Integer.valueOf(Accounts.OK).equals(answer.get("error_code"))) {
                Map<String, Object> record = answer.get("data") instanceof Map ? (Map<String, Object>) answer.get("data") : new LinkedHashMap<>(sent);
                Object id = record.containsKey("id") ? record.get("id") : answer.get("id");
                for (String to : recipients(write[2], sent, record, me, records, accounts)) {
                    if (to.equals(uid)) {
                        continue;
                    }
                    if (write[1].isEmpty()) {
                        send(records, accounts, write[6], to, null, new LinkedHashMap<>(Map.of("id", String.valueOf(id), "send_uid",
                                me.get("uid"), "msg_type", write[3], "msg_subtype", write[4], "msg_content", me.get("name") + write[5])));
                    } else {
                        post(write, record, id, to, null, me, records, accounts);
                    }
                }
            }
        }
        return answer;
    }

    /**
     * A message as listed: a homework assistant's (msg_type 9) with its item, the homework, carrying the time left to the
     * homework's deadline (submit_time) as its lists give it: time_limit 1 and time_limit_desc "N天N小时" while it is open,
     * 0 and 已截止 after; one whose homework is gone as withdrawn (msg_subtype 2, as Tasks makes a deleted homework's
     * messages to its students); another message as it is.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> timeLeft(Map<String, Object> message, Records records) {
        if (!"9".equals(String.valueOf(message.get("msg_type"))) || !(message.get("item") instanceof Map)) {
            return message;
        }
        Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) message.get("item"));
        Map<String, Object> task = homework(records, item.get("id"));
        Map<String, Object> listed = new LinkedHashMap<>(message);
        if (task.isEmpty()) {
            listed.put("msg_subtype", "2");
            listed.put("sub_type", "2");
        } else {
            long left;
            try {
                left = java.time.LocalDateTime.parse(String.valueOf(task.get("submit_time")).trim(), java.time.format.DateTimeFormatter.ofPattern("y-M-d H:m[:s]"))
                        .atZone(java.time.ZoneId.systemDefault()).toEpochSecond() - System.currentTimeMillis() / 1000L;
            } catch (java.time.format.DateTimeParseException e) {
                left = 0;
            }
            item.put("time_limit", left > 0 ? 1 : 0);
            item.put("time_limit_desc", left > 0 ? left / 86400 + "天" + left % 86400 / 3600 + "小时" : "已截止");
        }
        listed.put("item", item);
        return listed;
    }

    /** The homework (interface/Task) of this id, or none (empty). */
    private static Map<String, Object> homework(Records records, Object id) {
        for (Map<String, Object> task : records.rows("interface", "Task", "getTaskList")) {
            if (String.valueOf(task.get("id")).equals(String.valueOf(id))) {
                return task;
            }
        }
        return Map.of();
    }

    /** Whether the route reads a feed's list: that of a write of WRITES, of the data file's messages (SEEDED) or the schedules'. */
    private static boolean feed(String route) {
        String[] parts = route.split("/");
        String read = parts.length == 3 ? parts[0] + "/" + parts[1] + "/" + Records.noun(parts[2]) : "";
        boolean feed = Schedules.FEED.equals(read);
        for (String[] write : WRITES) {
            feed |= write[1].equals(read);
        }
        for (String[] seeded : SEEDED) {
            feed |= seeded[0].equals(read);
        }
        return feed && Records.verb(parts[2]).equals("get");
    }

    /** The call to answer: for a feed's list, the same call asking for no page, as answer() pages the caller's messages. */
    static BackendServer.Call whole(BackendServer.Call call) {
        return feed(call.app + "/" + call.mod + "/" + call.act) ? Records.withoutPaging(call) : call;
    }

    /**
     * The account uids that the recipient fields of the sent form name; ".field" reads the written record's field,
     * "@app/mod/act:field2" field2 of that answer's (newest) record, and "flag=type" names every account of that type of
     * the writer's school where the form sent the flag as 1.
     */
    private static Set<String> recipients(String fields, Map<String, String> sent, Map<String, Object> record, Map<String, Object> me,
                                          Records records, Accounts accounts) {
        Set<String> uids = new LinkedHashSet<>();
        for (String field : fields.split(" ")) {
            String[] flag = field.split("=");
            if (flag.length == 2 && "1".equals(sent.get(flag[0]))) {
                for (Map<String, Object> user : accounts.users()) {
                    if (flag[1].equals(String.valueOf(user.get("type"))) && String.valueOf(me.get("node_id")).equals(String.valueOf(user.get("node_id")))) {
                        uids.add(String.valueOf(user.get("uid")));
                    }
                }
                continue;
            }
            String[] lookup = field.split("[@:]");
            String value = field.startsWith(".") ? String.valueOf(record.get(field.substring(1))) : sent.getOrDefault(lookup[0], "");
            if (lookup.length == 3) {
                String[] list = lookup[1].split("/");
                Object named = "";
                for (Map<String, Object> row : records.rows(list[0], list[1], list[2])) {
                    named = lookup[0].isEmpty() ? row.get(lookup[2])
                        : List.of(value.split(",")).contains(String.valueOf(row.get("id"))) ? named + "," + row.get(lookup[2]) : named;
                }
                value = String.valueOf(named);
            }
            Matcher m = NUMBER.matcher(value);
            while (m.find()) {
                if (accounts.byUid(m.group()) != null) {
                    uids.add(m.group());
                }
            }
        }
        return uids;
    }

    /** Stores the message of this write to one recipient (a parent, about the student given) in the feed's collection. */
    private static void post(String[] write, Map<String, Object> record, Object id, String to, String student, Map<String, Object> me,
                             Records records, Accounts accounts) {
        String[] feed = write[1].split("/");
        BackendServer.Call add = new BackendServer.Call();
        add.app = feed[0];
        add.mod = feed[1];
        add.act = "add" + feed[2].substring(0, 1).toUpperCase(java.util.Locale.ROOT) + feed[2].substring(1);
        @SuppressWarnings("unchecked")
        Map<String, Object> message = (Map<String, Object>) records.handle(add, me).get("data");
        Object msgId = message.get("id");
        message.putAll(record);
        Object title = record.getOrDefault("title", record.getOrDefault("name", record.getOrDefault("task_name", "")));
        String now = Desk.time(null, "MM-dd HH:mm");
        message.put("id", id);
        message.put("msg_id", msgId);
        message.put("recv_uid", to);
        message.put("send_uid", me.get("uid"));
        message.put("user_name", me.get("name"));
        message.put("user_logo", me.get("logo"));
        message.put("logo_url", me.get("logo"));
        message.put("msg_type", write[3]);
        message.put("msg_subtype", write[4]);
        message.put("msg_content", me.get("name") + write[5]);
        message.put("msg", message.get("msg_content"));
        message.put("teacher_name", me.get("name"));
        message.put("sub_type", write[4]);
        message.put("activity_id", id);
        message.put("title", title);
        message.put("item", new LinkedHashMap<>(Map.of("id", id, "title", String.valueOf(title))));
        message.put("format_msg_time", now);
        message.put("format_ctime", now);
        message.put("msg_time", now);
        message.put("format_time", now);
        if (write[1].equals("interface/Curriculum/curriculummessage")) {
            // the timetable feed reads the request as data, its lessons as one list, sent by its writer
            Map<String, Object> request = new LinkedHashMap<>(record);
            List<Object> lessons = new java.util.ArrayList<>();
            for (Object pair : (List<?>) record.getOrDefault("lessons", List.of())) {
                lessons.addAll((List<?>) pair);
            }
            request.remove("lessons");
            request.put("data", lessons);
            request.put("send_uid", record.get("create_uid"));
            message.put("data", request);
        } else if (write[1].equals("office/AttendanceAjax/push")) {
            // the attendance feed titles a request's message with what was done, and names the request's day and weekday
            message.put("title", message.get("msg_content"));
            String date = String.valueOf(record.get("date"));
            if (date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                message.put("week", java.time.LocalDate.parse(date).getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.CHINA));
            }
        } else if (write[6].equals("task_admin")) {
            // a homework's message: its item is the homework, with the words the teacher gave (the description published,
            // a review's remark, the reason of 打回重做) as msg; the student's parents get it too (msg_subtype 5, about the student)
            Object task = String.valueOf(record.get("task_id")).matches("\\d+") ? record.get("task_id") : id;
            Map<String, Object> homework = homework(records, task);
            message.put("title", homework.getOrDefault("name", ""));
            message.put("item", new LinkedHashMap<>(Map.of("id", Long.valueOf(String.valueOf(task)), "title", message.get("title"), "msg", String.valueOf(
                    record.getOrDefault(Map.of("0", "description", "3", "remark", "4", "repulse_content").get(write[4]), "")))));
            if (student != null) {
                message.put("msg_subtype", "5");
                message.put("sub_type", "5");
                message.put("msg_resource", Map.of("student_uid", Long.valueOf(student)));
            }
            for (Map<String, Object> child : student == null ? accounts.section("children") : List.<Map<String, Object>>of()) {
                if (to.equals(String.valueOf(child.get("uid")))) {
                    post(write, record, id, String.valueOf(child.get("parent_uid")), to, me, records, accounts);
                }
            }
        }
        send(records, accounts, write[6], to, write[1] + "/" + msgId, message);
    }

    /**
     * Queues, once per source (where there is one; whether it was queued now is returned), the message of the assistant (its chat account {node_id}_{assistant}) to the
     * account uid for the chat service: a text of its msg_content whose ext is the message JSON (id, send_uid,
     * recv_uid, msg_type, msg_subtype, msg_content, msg_resource, msg_time in seconds).
     */
    @SuppressWarnings("unchecked")
    static boolean send(Records records, Accounts accounts, String assistant, Object to, String source, Map<String, Object> message) {
        Map<String, Object> user = accounts.byUid(to);
        if (user == null) {
            return false;
        }
        synchronized (records) {
            for (Map<String, Object> queued : records.rows("huanxin", "Push", "getAdminMessageList")) {
                if (source != null && source.equals(queued.get("source"))) {
                    return false;
                }
            }
            Map<String, Object> ext = new LinkedHashMap<>();
            ext.put("id", String.valueOf(message.getOrDefault("msg_id", message.get("id"))));
            ext.put("send_uid", String.valueOf(message.getOrDefault("send_uid", "")));
            ext.put("recv_uid", String.valueOf(user.get("uid")));
            for (String field : new String[]{"msg_type", "msg_subtype"}) {
                String value = String.valueOf(message.get(field));
                if (value.matches("\\d+")) {
                    ext.put(field, Integer.valueOf(value));
                }
            }
            ext.put("msg_content", String.valueOf(message.get("msg_content")));
            if (message.get("msg_resource") != null) {
                Object resource = message.get("msg_resource");
                ext.put("msg_resource", resource instanceof Map ? Wire.json(resource) : String.valueOf(resource));
            }
            ext.put("msg_time", System.currentTimeMillis() / 1000L);
            BackendServer.Call add = new BackendServer.Call();
            add.app = "huanxin";
            add.mod = "Push";
            add.act = "addAdminMessage";
            Map<String, Object> entry = (Map<String, Object>) records.handle(add, null).get("data");
            entry.put("source", source);
            entry.put("from", user.get("node_id") + "_" + assistant);
            entry.put("to", user.get("huanxin_name"));
            entry.put("text", ext.get("msg_content"));
            entry.put("ext", Wire.json(ext));
            entry.put("delivered", 0);
        }
        return true;
    }

    /**
     * The chat service's call: the data file's messages (rows with a recv_uid) and the schedules' due reminders
     * are queued (once), and the queued messages not yet taken are handed over, oldest first.
     */
    private static Map<String, Object> outbox(Records records, Accounts accounts) {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        synchronized (records) {
            for (String[] seeded : SEEDED) {
                for (Map<String, Object> row : accounts.section(seeded[0])) {
                    if (row.get("recv_uid") != null) {
                        send(records, accounts, seeded[1], row.get("recv_uid"), seeded[0] + "/" + row.get("id"), row);
                    }
                }
            }
            Schedules.remind(records, accounts);
            for (Map<String, Object> queued : records.rows("huanxin", "Push", "getAdminMessageList")) {
                if (Integer.valueOf(0).equals(queued.get("delivered"))) {
                    queued.put("delivered", 1);
                    out.add(new LinkedHashMap<>(queued));
                }
            }
        }
        out.sort(java.util.Comparator.comparingLong(m -> ((Number) m.get("id")).longValue()));
        Map<String, Object> answer = Wire.answer(Accounts.OK, "");
        answer.put("data", out);
        return answer;
    }
}
