/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file works out what the server adds to the homework routes
 * (app interface, mod Task) from the homework a teacher published (addTask: target_user lists
 * "uid,orgId,orgType|..." entries) and the answers its target users handed in (submitTaskAnswer,
 * marked by markTaskAnswer):
 *   - a homework carries its end as Unix seconds (end_time, from submit_time), its publisher (user),
 *     its statistics and honour pages (total_stat_url, honor_list_url: /webapp/homework/stat|honor?id= on
 *     the stand-in's own address, which serves no such page), and its statistic (total_nr target users,
 *     receive_nr of them who opened it (its basic info asked by them), submit_nr that handed in, score_nr whose answer is marked,
 *     and the complements);
 *   - for one user (the caller, or the parent's student_uid) it carries finish_flag, commit_flag and
 *     the mark (mark_score); getPublishToMeTaskList keeps the homework that targets the user, status
 *     1 the pending, 2 the handed-in ones;
 *   - getTaskBasicInfo answers the homework its task_id names, with its attachments (attchment "6-{id}|...": the
 *     drive entries or courseware it names, titled as title_content gives them), its own media (resource: the uploads
 *     desc_image, desc_audio and desc_video name), its grade and subject names, its target users (target's user, with
 *     the org each was picked from) and its co-reviewers (help_user_list), as the edit reads them;
 *   - modifyTaskEndTime sets the homework's deadline (submit_time) to end_time, refused when it is earlier than the
 *     homework's publishing (active_time); getUserTaskAnswer the user's last
 *     answer (no data before any), getUserStatisticTask the user, that answer (an empty one) and a row an attachment, a
 *     document's with whether the user opened it (tip 已查看 or 未查看: its pages asked by the user, getCoursewareImg);
 *   - getStatisticTask counts the target users by state (handed in and unmarked, pending, marked,
 *     unread: not opened), getTaskTargetUsersDetail lists those of the asked status (1 handed in and
 *     unmarked, 2 marked, 0 pending) with their answer and their answer page (task_stat_url: /webapp/homework/answer
 *     on the stand-in's own address, served by page() from that user's answer), and the time of the homework's last reminder
 *     (remindTask, kept as a record of interface/TaskRemind) as remind_time_info's last_time;
 *   - getUsersTaskCompleteSummary (一键批阅) lists the target users who handed in, with the time and the text of
 *     their answer (actions), page by page; markTaskAnswer marks each of the answers that answer_id names ("12,13");
 *   - getTaskStarTitle answers the star titles last saved for the homework (updateTaskStarTitle), by their star
 *     count ("1"..."5"), getRecentTaskSet the grade and subject of the caller's last homework, getPublishGroupUsers
 *     no groups (no targets preselected on the publish form);
 *   - repulseTaskAnswer (打回重做) sends an answer back: the user has the homework pending again, with the teacher's
 *     repulse_content on it and on the user's answer (as its tip), and off the review's handed-in lists.
 * A deleted homework's messages to its students (delTask) come as withdrawn (msg_subtype 2).
 * A hand-in is sent to the homework's publisher as a homework assistant message (interface/User getMessageList,
 * msg_type 9, msg_subtype 1 from the student, its item the homework as the lists show it), which opens the homework's review; it is
 * also sent through the chat service from the homework assistant (see Feeds).
 * The description a homework is sent with is URL-encoded by the app, and is stored decoded; one sent to classes
 * (class_targets "2,{class id}|...", from the class space) has their students as its target users.
 * A micro-lesson's detail (webapp/Ajax/getWeikeDetail) is the micro-lesson record of interface/Weike
 * that its id names (the data file seeds the lessons; the app makes none), with its writer (user),
 * its likes (agree_nr, the caller's agree_flag: likes of type 6), whether the caller collected it
 * (collect_flag, as a row's is_collection below), whether the caller follows its writer (follow_flag: interface/Action
 * addFollow of type 2, kept as Blogs keeps a like), its exercises (exams: the data file's interface/WeikeExam of the
 * lesson, each with its question bank topics named by their kind as type) and the number of users who watched
 * it to the end (complete_nr: studyStatistics reports of type 3, kept apart from the lessons under
 * interface/WeikeStudy). An exercise's answers (interface/Exam submitExamAnswerForWeike: answer, a JSON list of each
 * topic's stu_answer) are kept as a record, answered with its id as answer_id. The filters of the lessons and albums published to the caller
 * (getPublishToMeWeikeFilter, getPublishToMeAlbumFilter) are the grades and subjects of those lessons
 * or albums, each with its count. Every row of the micro-lesson lists (interface/Weike getList, the 慕课 list getWeikeList,
 * getMyPublishWeike, getPublishToMeWeike, getCollection, interface/WeikeAlbum getCollectionList, the parent school's
 * getParentSchoolMyPublishWeike, and weike/Ajax getSharedCourseList) is one of these micro-lessons, as its kind
 * (obj_type_id 501) with its video's length (resource_time, in seconds) as format_resources' time and format_time
 * (m分s秒), and is_collection 1 when the caller collected it (interface/Collection addCollection: type, the kind, and
 * the lesson's id; of any kind) and did not take it back (deleteCollection, whatever kind it sends), 0 otherwise. The 收藏
 * pages, Weike getCollection (kind 1) and WeikeAlbum getCollectionList (kind 3), list page by page the lessons of
 * the caller's collections of their kind, the last collected first (the data file seeds no albums). A share (weike/Ajax
 * courseShare: type, the lessons' type_ids, the users' target_ids) is kept; getSharedCourseList lists page by page the
 * lessons of the shares of its type, share_flag 1 those shared to the caller (共享给我), 0 the caller's (我的共享).
 * A task sheet (interface/Teaching: createNewTaskList, its sections by addSection, publishTask to
 * "type,targetId|..." targets: a class (2) by its class id, a custom group (4) by its id; a publish is kept beside the
 * sheets, as interface/Teaching/taskpublish, not among them) reaches the members
 * of its target groups: Teaching/getPublishToMeTaskList
 * lists the sheets published to the caller whose name holds the sent kw and whose grade_id and
 * subject_id are the sent ones (any when empty, or the filter's 全部 grade "-1"; the filter's lists,
 * getElementGradeList, are the grades or subjects of interface/Knowledge)
 * (with publisher, grade and subject names, the caller's
 * self_stat and complete_flag, times as MM-dd HH:mm), TeachPad/getTaskSessionList a sheet's detail
 * (with the caller's finish_nr of its total_nr sections) and its published sections as resources, in the order
 * the teacher's own sheet lists them (Sheets.ORDER: the place changeSectionSequence saved, then those added since, oldest first)
 * (resource_type from the section's type; a drive item's kind from its name, as the teacher's own sheet
 * gives it too, see target; resource_type_name the word the teacher's sheet shows for the section's kind, a drive
 * item's for its target's, by Courses.typeName; a video, practice (习题), discussion,
 * vote, works or whiteboard (画板) section, and a drive video or other file, its web detail page, /webapp/section/{id} on
 * the stand-in's own address, as resource_url, by the rule (page) that gives the teacher's own sheet it as
 * webapp_detail_url; finish_status 1 once the caller reported on the
 * section or, for a paper, handed in its answers);
 * a drive entry's detail (interface/Directory/getDetail), which a sheet's document opens on,
 * carries its images list (a document's pages, see Drive; none for an entry without them).
 * The filter of the question bank and courseware pickers (interface/Xuehu getTypeFilters) offers 全部 and the school's
 * stages, each with its grades and subjects (see typeFilters); the lists it narrows are Records' (exam/Ajax
 * getSystemTopicList, resource/Ajax getResourceList, by stage, grade, subject).
 * The records themselves are those of Records (addTask, submitTaskAnswer, markTaskAnswer ...).
 */
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Tasks {

    private Tasks() {
    }

    /** A micro-lesson list, whose rows carry their kind, length and is_collection (see the file's header). */
    private static boolean lessonList(BackendServer.Call call) {
        return java.util.Set.of("interface/Weike/getList", "interface/Weike/getMyPublishWeike", "interface/Weike/getPublishToMeWeike",
                "interface/Weike/getWeikeList", "interface/Weike/getCollection", "interface/WeikeAlbum/getCollectionList",
                "interface/Weike/getParentSchoolMyPublishWeike", "weike/Ajax/getSharedCourseList", "interface/WeikeAlbum/getMyPublishAlbum")
                .contains(call.app + "/" + call.mod + "/" + call.act);
    }

    private static boolean tasks(BackendServer.Call call) {
        return "interface".equals(call.app) && "Task".equals(call.mod);
    }

    /**
     * Decodes a sent description; points the basic info at the homework records, a micro-lesson's
     * detail (webapp/Ajax) at the micro-lessons (interface/Weike), and the task sheets' filter
     * (Teaching/getElementGradeList) at the grades or subjects of interface/Knowledge.
     */
    static void route(BackendServer.Call call) {
        if ("webapp".equals(call.app) && "Ajax".equals(call.mod) && "getWeikeDetail".equals(call.act)) {
            call.app = "interface";
            call.mod = "Weike";
        }
        if ("interface".equals(call.app) && "Weike".equals(call.mod) && "studyStatistics".equals(call.act)) {
            call.mod = "WeikeStudy";
            call.act = "addStudy";
        }
        if ("album".equals(call.app) && "Ajax".equals(call.mod) && "modifyWeikeAlbumAuth".equals(call.act)) {
            call.app = "interface"; // a publish is kept (the lesson as album_id, view_user), as getMyPublishAlbum reads it
            call.mod = "WeikeAlbum";
            call.act = "addAlbumAuth";
        }
        if ("weike".equals(call.app) && "Ajax".equals(call.mod) && "courseShare".equals(call.act)) {
            call.act = "addCourseShare"; // a share is kept (weike/Ajax/courseshare), as getSharedCourseList reads it
        }
        if ("interface".equals(call.app) && "Teaching".equals(call.mod) && "getElementGradeList".equals(call.act)) {
            call.mod = "Knowledge";
            call.act = "1".equals(call.param("grade_flag")) ? "getGradeBySchoolId" : "getSubjectBySchoolIdAndGradeId";
        }
        if ("interface".equals(call.app) && "Teaching".equals(call.mod) && "publishTask".equals(call.act)) {
            call.act = "addTaskPublish"; // a sheet's publish, kept beside the sheets (interface/Teaching/taskpublish)
        }
        if ("interface".equals(call.app) && "Teaching".equals(call.mod) && "getPublishToMeTaskList".equals(call.act)
                && "-1".equals(call.param("grade_id"))) {
            call.params.put("grade_id", "");
        }
        if (!tasks(call)) {
            return;
        }
        if (("addTask".equals(call.act) || "updateTask".equals(call.act)) && call.params.containsKey("description")) {
            call.params.put("description", URLDecoder.decode(call.param("description"), StandardCharsets.UTF_8));
        } else if ("getTaskBasicInfo".equals(call.act)) {
            call.act = "getTaskInfo";
        } else if ("remindTask".equals(call.act)) {
            call.mod = "TaskRemind";
            call.act = "addRemind";
        } else if ("repulseTaskAnswer".equals(call.act)) {
            call.params.put("id", call.param("answer_id")); // the answer sent back, marked or not
        } else if ("updateTaskStarTitle".equals(call.act)) {
            call.mod = "TaskStar";
            call.act = "addStarTitle";
        }
    }

    /**
     * Points a micro-lesson row's taking back at what it takes back: 取消共享 (weike/Ajax delCourseShare: share_type, the
     * lessons as share_ids) at the caller's shares of that type naming them; the 发布 tab's 取消发布 (album/Ajax
     * deleteAlbumAuth: the lesson as album_id) at the caller's publishes of it; the parent school's (interface/Weike
     * deleteWeikeAuth: weike_id, type 1 取消定时发布) at the lesson's publishes set for later (type 1) or come (0).
     * None found, the taking back is refused.
     */
    static void withdraw(BackendServer.Call call, Records records, Map<String, Object> me) {
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        List<String> ids = new ArrayList<>();
        if ("weike".equals(call.app) && "Ajax".equals(call.mod) && "delCourseShare".equals(call.act)) {
            List<String> lessons = Arrays.asList(call.param("share_ids").split(","));
            for (Map<String, Object> share : records.rows("weike", "Ajax", "getCourseShareList")) {
                if (uid.equals(String.valueOf(share.get("create_uid"))) && call.param("share_type").equals(String.valueOf(share.get("type")))
                        && !java.util.Collections.disjoint(lessons, Arrays.asList(String.valueOf(share.get("type_ids")).split(",")))) {
                    ids.add(String.valueOf(share.get("id")));
                }
            }
            call.params.put("share_ids", String.join(",", ids));
        } else if ("album".equals(call.app) && "Ajax".equals(call.mod) && "deleteAlbumAuth".equals(call.act)) {
            for (Map<String, Object> publish : records.rows("interface", "WeikeAlbum", "getAlbumAuthList")) {
                if (uid.equals(String.valueOf(publish.get("create_uid"))) && call.param("album_id").equals(String.valueOf(publish.get("album_id")))) {
                    ids.add(String.valueOf(publish.get("id")));
                }
            }
            call.app = "interface";
            call.mod = "WeikeAlbum";
            call.params.put("album_id", String.join(",", ids));
        } else if ("interface".equals(call.app) && "Weike".equals(call.mod) && "deleteWeikeAuth".equals(call.act)) {
            for (Map<String, Object> publish : records.rows("interface", "WeikeAuth", "getAuthList", "weike_id", call.param("weike_id"))) {
                String time = String.valueOf(publish.getOrDefault("active_time", ""));
                java.util.Date due = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).parse(time, new java.text.ParsePosition(0));
                if ((due != null && due.after(new java.util.Date())) == "1".equals(call.param("type"))) {
                    ids.add(String.valueOf(publish.get("id")));
                }
            }
            call.mod = "WeikeAuth";
            call.act = "deleteAuth";
            call.params.put("weike_id", String.join(",", ids));
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Groups groups, Map<String, Object> me, String baseUrl) {
        String myUid = me == null ? "" : String.valueOf(me.get("uid"));
        if ("interface".equals(call.app) && ("Teaching".equals(call.mod) && "getPublishToMeTaskList".equals(call.act)
                || "TeachPad".equals(call.mod) && "getTaskSessionList".equals(call.act))) {
            return Sheets.shape(call, answer, records, accounts, groups, myUid, baseUrl);
        }
        if ("interface".equals(call.app) && call.mod.startsWith("Weike") || lessonList(call)) {
            return lessons(call, answer, records, accounts, me);
        }
        if ("interface".equals(call.app) && "Exam".equals(call.mod) && "submitExamAnswerForWeike".equals(call.act) && answer.get("data") instanceof Map) {
            ((Map<String, Object>) answer.get("data")).put("answer_id", answer.get("id")); // an exercise's answers, kept under this id
        }
        if ("interface".equals(call.app) && "Note".equals(call.mod) && "getNoteList".equals(call.act) && answer.get("data") instanceof List) {
            List<Object> notes = new ArrayList<>(); // a note's writer as user_id, as its menu reads it
            for (Map<String, Object> note : (List<Map<String, Object>>) answer.get("data")) {
                Map<String, Object> row = new LinkedHashMap<>(note);
                row.put("user_id", String.valueOf(note.get("create_uid")));
                notes.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>(answer);
            out.put("data", notes);
            return out;
        }
        if ("interface".equals(call.app) && "Directory".equals(call.mod) && "getDetail".equals(call.act)
                && answer.get("data") instanceof Map && !((Map<String, Object>) answer.get("data")).containsKey("images")) {
            Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) answer.get("data"));
            entry.put("images", new ArrayList<>());
            Map<String, Object> out = new LinkedHashMap<>(answer);
            out.put("data", entry);
            return out;
        }
        if ("interface".equals(call.app) && "User".equals(call.mod) && "getMessageList".equals(call.act)
                && "9".equals(call.param("msg_type"))) {
            return handIns(call, answer, records, accounts, myUid, baseUrl);
        }
        if ("interface".equals(call.app) && "Xuehu".equals(call.mod) && "getTypeFilters".equals(call.act)) {
            return typeFilters(answer, records);
        }
        if ("interface".equals(call.app) && "Resource".equals(call.mod) && "getCoursewareImg".equals(call.act) && me != null) {
            records.handle(Records.call("interface", "ResourceRead", "addRead", "resource_id", call.param("id")), me); // a document opened
        }
        if (!tasks(call)) {
            return answer;
        }
        String student = call.param("student_uid").isEmpty() || call.param("student_uid").equals("0") ? myUid : call.param("student_uid");
        String user = call.param("user_id").isEmpty() || call.param("user_id").equals("0") ? student : call.param("user_id");
        List<Map<String, Object>> answers = rows(records, "getTaskAnswerList");
        Map<String, Object> out = new LinkedHashMap<>(answer);
        switch (call.act) {
            case "getMyPublishTaskList":
            case "getPublishToMeTaskList": {
                List<Object> list = new ArrayList<>();
                for (Object row : answer.get("data") instanceof List ? (List<Object>) answer.get("data") : new ArrayList<>()) {
                    Map<String, Object> task = (Map<String, Object>) row;
                    Map<String, Object> given = answerOf(answers, task, student);
                    boolean mine = "getMyPublishTaskList".equals(call.act);
                    if (mine || (targets(task).contains(student)
                            && (!call.param("status").equals("1") || given == null)
                            && (!call.param("status").equals("2") || given != null))) {
                        list.add(view(records, task, answers, accounts, mine ? null : student, baseUrl));
                    }
                }
                out.put("data", list);
                out.put("count", list.size());
                return out;
            }
            case "getTaskInfo":
                if (answer.get("data") instanceof Map) {
                    Map<String, Object> record = (Map<String, Object>) answer.get("data");
                    if (targets(record).contains(myUid)) { // a target user opens it (未查看 no more)
                        records.handle(Records.call("interface", "TaskRead", "addRead", "task_id", String.valueOf(record.get("id"))), me);
                    }
                    Map<String, Object> task = view(records, record, answers, accounts, user, baseUrl);
                    task.put("attachment", attachments(record, records));
                    task.put("resource", resources(record, records));
                    task.put("grade", Sheets.nameOf(records, "getGradeSchoolList", record.get("grade_id")));
                    task.put("subject", Sheets.nameOf(records, "getSubjectBySchoolIdAndGradeId", record.get("subject_id")));
                    List<Object> users = new ArrayList<>();
                    for (String entry : String.valueOf(record.getOrDefault("target_user", "")).split("\\|")) {
                        String[] parts = entry.split(",");
                        Map<String, Object> account = accounts.byUid(parts[0].trim());
                        if (account != null && parts.length > 2) {
                            Map<String, Object> target = new LinkedHashMap<>(account);
                            target.put("target_org_id", parts[1]);
                            target.put("target_org_type", parts[2]);
                            users.add(target);
                        }
                    }
                    task.put("target", Map.of("user", users));
                    List<Object> helpers = new ArrayList<>();
                    for (String uid : String.valueOf(record.getOrDefault("help_user_ids", "")).split(",")) {
                        if (accounts.byUid(uid.trim()) != null) {
                            helpers.add(accounts.byUid(uid.trim()));
                        }
                    }
                    task.put("help_user_list", helpers);
                    out.put("data", task);
                }
                return out;
            case "modifyTaskEndTime": { // Records knows no such noun: the deadline is the homework's submit_time
                Map<String, Object> task = task(records, call.param("task_id"));
                if (task == null) {
                    return answer;
                }
                long published = seconds(String.valueOf(task.get("active_time")));
                if (seconds(call.param("end_time")) < (published > 0 ? published : Vehicles.number(task.get("create_time")))) {
                    return Wire.answer(Accounts.FAILED, "设置时间不得早于发布时间");
                }
                return records.handle(Records.call("interface", "Task", "updateTask", "id", call.param("task_id"),
                        "submit_time", call.param("end_time")), me);
            }
            case "getUserTaskAnswer":
            case "getUserStatisticTask": {
                Map<String, Object> task = task(records, call.param("task_id"));
                Map<String, Object> given = task == null ? null : answerOf(answers, task, user);
                Map<String, Object> userAnswer = given == null ? new LinkedHashMap<>() : answerView(given, accounts);
                Map<String, Object> sentBack = task == null || given != null ? null : last(answers, task, user);
                if (sentBack != null) { // 打回重做: the teacher's words, under the student on the detail
                    userAnswer.put("repulse_content", sentBack.get("repulse_content"));
                    userAnswer.put("tip", sentBack.get("repulse_content"));
                }
                if ("getUserTaskAnswer".equals(call.act)) {
                    if (given == null) {
                        out.remove("data");
                    } else {
                        out.put("data", userAnswer);
                    }
                    return out;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("user", accounts.byUid(user));
                data.put("user_answer", userAnswer);
                List<Map<String, Object>> detail = new ArrayList<>();
                for (Map<String, Object> attached : task == null ? new ArrayList<Map<String, Object>>() : attachments(task, records)) {
                    Map<String, Object> learning = new LinkedHashMap<>();
                    learning.put("attachment_type", attached.get("attachment_type"));
                    learning.put("link_id", attached.get("id"));
                    learning.put("resource_id", attached.get("resource_id"));
                    learning.put("title", attached.get("title"));
                    if (Integer.valueOf(4).equals(attached.get("attachment_subtype"))) { // a document: whether the user opened it
                        boolean opened = rows(records, "interface", "ResourceRead", "getReadList", "resource_id", String.valueOf(attached.get("resource_id")))
                                .stream().anyMatch(read -> user.equals(String.valueOf(read.get("create_uid"))));
                        learning.put("tip", opened ? "已查看" : "未查看");
                    }
                    detail.add(learning);
                }
                data.put("detail", detail);
                out.put("data", data);
                return out;
            }
            case "getStatisticTask":
            case "getTaskTargetUsersDetail": {
                Map<String, Object> task = task(records, call.param("task_id"));
                List<Object> users = new ArrayList<>();
                int handedIn = 0;
                int marked = 0;
                int pending = 0;
                for (String uid : task == null ? new ArrayList<String>() : targets(task)) {
                    Map<String, Object> given = answerOf(answers, task, uid);
                    int state = given == null ? 0 : score(given) > 0 ? 2 : 1;
                    handedIn += state == 1 ? 1 : 0;
                    marked += state == 2 ? 1 : 0;
                    pending += state == 0 ? 1 : 0;
                    Map<String, Object> account = accounts.byUid(uid);
                    if (account != null && call.param("status").equals(String.valueOf(state))) {
                        Map<String, Object> row = new LinkedHashMap<>(account);
                        row.put("submit_status", given == null ? 0 : 1);
                        row.put("task_stat_url", baseUrl + "/webapp/homework/answer?task_id=" + task.get("id") + "&user_id=" + uid);
                        if (given != null) {
                            row.put("answer_id", given.get("id"));
                            row.put("answer_score", score(given));
                            row.put("answer_remark", given.get("remark"));
                            row.put("format_submit_time", given.get("create_time"));
                        }
                        users.add(row);
                    }
                }
                if ("getStatisticTask".equals(call.act)) {
                    Map<String, Object> counts = new LinkedHashMap<>();
                    counts.put("submit_count", handedIn);
                    counts.put("receive_count", pending);
                    counts.put("score_count", marked);
                    counts.put("no_read_count", task == null ? 0 : unread(records, task).size());
                    out.put("data", counts);
                } else {
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("name", task == null ? "" : task.get("name"));
                    group.put("users", users);
                    out.put("data", users.isEmpty() ? new ArrayList<>() : List.of(group));
                    out.put("count", users.size());
                    for (Map<String, Object> remind : rows(records, "interface", "TaskRemind", "getRemindList")) {
                        if (call.param("task_id").equals(String.valueOf(remind.get("task_id"))) && !out.containsKey("remind_time_info")) {
                            out.put("remind_time_info", Map.of("last_time", remind.get("create_time")));
                        }
                    }
                }
                return out;
            }
            case "getUsersTaskCompleteSummary": { // the target users who handed in, with what they handed in
                Map<String, Object> task = task(records, call.param("task_id"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String uid : task == null ? new ArrayList<String>() : targets(task)) {
                    Map<String, Object> given = answerOf(answers, task, uid);
                    Map<String, Object> account = accounts.byUid(uid);
                    if (given != null && account != null) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("user_id", account.get("uid"));
                        row.put("name", account.get("name"));
                        row.put("logo", account.get("logo"));
                        row.put("format_ctime", Desk.time(given.get("create_time"), "MM-dd HH:mm"));
                        row.put("actions", List.of(String.valueOf(given.getOrDefault("content", ""))));
                        rows.add(row);
                    }
                }
                return Courses.page(call, out, "data", rows);
            }
            case "markTaskAnswer": // 一键批阅 marks each of the answers answer_id names ("12,13")
                for (String id : call.param("answer_id").contains(",") ? call.param("answer_id").split(",") : new String[0]) {
                    BackendServer.Call one = Records.call("interface", "Task", "markTaskAnswer");
                    one.params.putAll(call.params);
                    one.params.put("answer_id", id);
                    out = records.handle(one, me);
                }
                return out;
            case "getTaskStarTitle": { // the titles last saved for the homework ("1-title,2-title..." as "1"...)
                Map<String, Object> titles = new LinkedHashMap<>();
                List<Map<String, Object>> saved = rows(records, "interface", "TaskStar", "getStarTitleList", "task_id", call.param("task_id"));
                for (String pair : saved.isEmpty() ? new String[0] : String.valueOf(saved.get(0).get("star_title")).split(",")) {
                    if (pair.matches("[1-5]-.*")) {
                        titles.put(pair.substring(0, 1), pair.substring(2));
                    }
                }
                out.put("data", titles);
                return out;
            }
            case "getRecentTaskSet": { // the grade and subject of the caller's last homework
                Map<String, Object> recent = new LinkedHashMap<>();
                for (Map<String, Object> task : rows(records, "getTaskList")) {
                    if (myUid.equals(String.valueOf(task.get("create_uid"))) && recent.isEmpty()) {
                        recent.put("grade", Sheets.byId(rows(records, "interface", "Knowledge", "getGradeSchoolList"), String.valueOf(task.get("grade_id"))));
                        recent.put("subject", Sheets.byId(rows(records, "interface", "Knowledge", "getSubjectBySchoolIdAndGradeId"),
                                String.valueOf(task.get("subject_id"))));
                    }
                }
                out.put("data", recent);
                return out;
            }
            case "addTask":
            case "updateTask": { // a class's homework (class_targets "2,{class id}|..."): its targets are the classes' students
                Map<String, Object> task = out.get("data") instanceof Map ? (Map<String, Object>) out.get("data") : null;
                if (task == null || call.param("class_targets").isEmpty()) {
                    return answer;
                }
                List<String> sent = new ArrayList<>();
                for (String target : call.param("class_targets").split("\\|")) {
                    String[] parts = target.split(",");
                    for (String uid : parts.length > 1 ? groups.targetMembers(parts[0], parts[1]) : List.<String>of()) {
                        Map<String, Object> account = accounts.byUid(uid);
                        if (account != null && "2".equals(String.valueOf(account.get("type")))) {
                            sent.add(uid + "," + parts[1] + "," + parts[0]);
                        }
                    }
                }
                call.params.put("target_user", String.join("|", sent)); // as the homework assistant's message is sent (Feeds)
                records.handle(Records.call("interface", "Task", "updateTask", "id", String.valueOf(task.get("id")), "target_user",
                        String.join("|", sent)), me);
                return answer;
            }
            case "getPublishGroupUsers":
                out.put("groups", new ArrayList<>());
                return out;
            case "delTask": // the homework's messages to its students say it is withdrawn (msg_subtype 2)
                for (Map<String, Object> message : Integer.valueOf(Accounts.OK).equals(answer.get("error_code"))
                        ? rows(records, "interface", "User", "getMessageList") : new ArrayList<Map<String, Object>>()) {
                    if ("9".equals(String.valueOf(message.get("msg_type"))) && "0".equals(String.valueOf(message.get("msg_subtype")))
                            && call.param("task_id").equals(String.valueOf(message.get("id")))) {
                        message.put("msg_subtype", "2");
                        message.put("sub_type", "2");
                    }
                }
                return answer;
            default:
                return answer;
        }
    }

    /**
     * A target user's answer page (/webapp/homework/answer?task_id=&user_id=, the mark screen's task_stat_url): the user's
     * name and last answer to the homework (its text, time, stars and the teacher's words), or that none is handed in;
     * null for another address.
     */
    static String page(BackendServer.Call call, Records records, Accounts accounts) {
        if (!"webapp/homework/answer".equals(call.app + "/" + call.mod + "/" + call.act)) {
            return null;
        }
        Map<String, Object> task = task(records, call.param("task_id"));
        Map<String, Object> user = accounts.byUid(call.param("user_id"));
        Map<String, Object> given = task == null ? null : answerOf(rows(records, "getTaskAnswerList"), task, call.param("user_id"));
        StringBuilder body = new StringBuilder("<h1>").append(user == null ? "" : user.get("name")).append("</h1>");
        if (given == null) {
            body.append("<p>尚未提交</p>");
        } else {
            body.append("<p>").append(given.getOrDefault("content", "")).append("</p><p>").append(given.get("create_time")).append("</p>");
            body.append(score(given) > 0 ? "<p>" + score(given) + "星 " + given.getOrDefault("remark", "") + "</p>" : "");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + (task == null ? "" : task.get("name"))
                + "</title></head><body>" + body + "</body></html>";
    }

    /**
     * The pickers' filter (interface/Xuehu getTypeFilters): its knowledges are 全部 (id 0, no grades or subjects),
     * then the school's stages (interface/Knowledge stagefilter, each id the stage's tab on the bank), each with the
     * grades of interface/Knowledge of its stage_id and the subjects of its stage; no channels (courses) or domains.
     */
    private static Map<String, Object> typeFilters(Map<String, Object> answer, Records records) {
        List<Object> knowledges = new ArrayList<>();
        knowledges.add(Map.of("id", 0, "name", "全部", "grades", List.of(), "subjects", List.of()));
        for (Map<String, Object> stage : rows(records, "interface", "Knowledge", "getStageFilterList")) {
            String id = String.valueOf(stage.get("id"));
            Map<String, Object> knowledge = new LinkedHashMap<>(stage);
            for (String[] kind : new String[][]{{"grades", "getGradeSchoolList"}, {"subjects", "getSubjectsStageList"}}) {
                List<Map<String, Object>> ofStage = new ArrayList<>();
                for (Map<String, Object> row : rows(records, "interface", "Knowledge", kind[1])) {
                    if (id.equals(String.valueOf(row.getOrDefault("stage_id", id)))) {
                        ofStage.add(row);
                    }
                }
                knowledge.put(kind[0], ofStage);
            }
            knowledges.add(knowledge);
        }
        knowledges.sort((a, b) -> Long.compare(Vehicles.number(((Map<?, ?>) a).get("id")), Vehicles.number(((Map<?, ?>) b).get("id"))));
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("knowledges", knowledges);
        filter.put("courses", List.of());
        filter.put("domain", List.of());
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("data", filter);
        return out;
    }

    /**
     * The homework's own media as the edit reads them (resource): its images (desc_image, the uploads' mds joined by
     * ",") as format_image, its audio and video (desc_audio, desc_video) each as a one-item list; an upload as its md
     * and url. Empty lists for a homework without them.
     */
    private static Map<String, Object> resources(Map<String, Object> task, Records records) {
        Map<String, Object> resource = new LinkedHashMap<>();
        for (String[] kind : new String[][]{{"format_image", "desc_image"}, {"audio", "desc_audio"}, {"video", "desc_video"}}) {
            List<Object> files = new ArrayList<>();
            for (String md : String.valueOf(task.getOrDefault(kind[1], "")).split(",")) {
                Map<String, Object> upload = md.trim().isEmpty() ? null : records.resource(md.trim());
                if (upload != null) {
                    files.add(Map.of("id", upload.get("id"), "md", String.valueOf(upload.get("md")), "url", String.valueOf(upload.get("url"))));
                }
            }
            resource.put(kind[0], files);
        }
        return resource;
    }

    /** The lesson's exercises (interface/WeikeExam), each with its topics: those of the question bank that its topic_ids name. */
    private static List<Object> exams(Records records, Object lesson) {
        List<Object> exams = new ArrayList<>();
        List<Map<String, Object>> bank = records.rows("exam", "Ajax", "getSystemTopicList");
        for (Map<String, Object> exam : records.rows("interface", "WeikeExam", "getExamList", "weike_id", String.valueOf(lesson))) {
            List<Object> topics = new ArrayList<>();
            for (String id : String.valueOf(exam.get("topic_ids")).split(",")) {
                for (Map<String, Object> topic : bank) {
                    if (id.equals(String.valueOf(topic.get("id")))) {
                        Map<String, Object> copy = new LinkedHashMap<>(topic);
                        copy.put("type", Papers.KINDS.get(String.valueOf(topic.get("stype_id")))); // the kind's name, as the answer sheet heads it
                        topics.add(copy);
                    }
                }
            }
            Map<String, Object> one = new LinkedHashMap<>(exam);
            one.put("topics", topics);
            exams.add(one);
        }
        return exams;
    }

    /** A micro-lesson's detail, the micro-lesson lists and the lesson and album filters (see the file's header). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> lessons(BackendServer.Call call, Map<String, Object> answer, Records records,
                                               Accounts accounts, Map<String, Object> me) {
        Map<String, Object> out = new LinkedHashMap<>(answer);
        if ("getWeikeDetail".equals(call.act) && answer.get("data") instanceof Map) {
            Map<String, Object> lesson = new LinkedHashMap<>((Map<String, Object>) answer.get("data"));
            List<Map<String, Object>> likes = Blogs.supports(records, "6", lesson.get("id"));
            java.util.Set<Object> watched = watched(records, lesson.get("id"));
            lesson.put("user", accounts.byUid(lesson.get("create_uid")));
            lesson.put("agree_nr", String.valueOf(likes.size()));
            lesson.put("agree_flag", Blogs.mine(likes, me).isEmpty() ? 0 : 1);
            lesson.put("complete_nr", String.valueOf(watched.size()));
            lesson.put("collect_flag", collectedIds(records, me).contains(String.valueOf(lesson.get("id"))) ? 1 : 0);
            lesson.put("follow_flag", Blogs.mine(Blogs.marks(records, "Action", "getFollowList", "2", lesson.get("create_uid")), me).isEmpty() ? 0 : 1);
            lesson.put("exams", exams(records, lesson.get("id")));
            out.put("data", lesson);
        } else if (lessonList(call) && answer.get("data") instanceof List) {
            if (call.act.startsWith("getCollection")) { // a 收藏 page: kind 1 is Weike's, 3 WeikeAlbum's
                Courses.page(call, out, "data", collected(records, "Weike".equals(call.mod) ? "1" : "3", me));
            }
            if ("getSharedCourseList".equals(call.act)) {
                Courses.page(call, out, "data", shared(records, call, me));
            }
            if ("getPublishToMeWeike".equals(call.act) && call.param("type").matches("[12]")) { // 待完成 (1), 已完成 (2)
                List<Map<String, Object>> kept = new ArrayList<>();
                for (Map<String, Object> lesson : records.unpaged(call, me)) {
                    if (me != null && watched(records, lesson.get("id")).contains(me.get("uid")) == "2".equals(call.param("type"))) {
                        kept.add(lesson);
                    }
                }
                Courses.page(call, out, "data", kept);
            }
            if ("getMyPublishAlbum".equals(call.act)) { // 发布: the lessons the caller published (album/Ajax modifyWeikeAlbumAuth)
                List<Map<String, Object>> published = new ArrayList<>();
                java.util.Set<Object> ids = new java.util.HashSet<>();
                for (Map<String, Object> publish : records.rows("interface", "WeikeAlbum", "getAlbumAuthList")) {
                    for (Map<String, Object> lesson : records.rows("interface", "Weike", "getWeikeList")) {
                        if (me != null && String.valueOf(me.get("uid")).equals(String.valueOf(publish.get("create_uid")))
                                && String.valueOf(lesson.get("id")).equals(String.valueOf(publish.get("album_id"))) && ids.add(lesson.get("id"))) {
                            Map<String, Object> row = new LinkedHashMap<>(lesson);
                            row.put("published_flag", 1);
                            published.add(row);
                        }
                    }
                }
                Courses.page(call, out, "data", published);
            }
            List<String> collected = collectedIds(records, me);
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) out.get("data")) {
                Map<String, Object> lesson = new LinkedHashMap<>((Map<String, Object>) row);
                long seconds = Vehicles.number(lesson.get("resource_time"));
                lesson.put("obj_type_id", "501");
                lesson.put("format_resources", List.of(Map.of("time", seconds, "format_time", seconds / 60 + "分" + seconds % 60 + "秒")));
                lesson.put("is_collection", collected.contains(String.valueOf(lesson.get("id"))) ? 1 : 0);
                if ("getSharedCourseList".equals(call.act)) { // 我的共享's rows are the caller's shares, which it may take back
                    lesson.put("share_flag", "0".equals(call.param("share_flag")) ? 1 : 0);
                }
                rows.add(lesson);
            }
            out.put("data", rows);
        } else if (call.act.startsWith("getPublishToMe") && call.act.endsWith("Filter")) {
            String counted = "Weike".equals(call.mod) ? "weike_count" : "album_count";
            Map<String, Object> filter = new LinkedHashMap<>();
            for (String kind : new String[]{"grade", "subject"}) {
                Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
                for (Map<String, Object> lesson : records.rows(call.app, call.mod, call.act.substring(0, call.act.length() - 6))) {
                    Map<String, Object> entry = byId.computeIfAbsent(String.valueOf(lesson.get(kind + "_id")), id -> new LinkedHashMap<>(
                            Map.of("id", id, "name", String.valueOf(lesson.get(kind)), "weike_count", 0, "album_count", 0)));
                    entry.put(counted, (Integer) entry.get(counted) + 1);
                }
                filter.put(kind + "s", new ArrayList<>(byId.values()));
            }
            out.put("data", filter);
        } else {
            return answer;
        }
        return out;
    }

    /** The users who watched the lesson to the end (studyStatistics reports of type 3 on it). */
    private static java.util.Set<Object> watched(Records records, Object lesson) {
        java.util.Set<Object> watched = new java.util.HashSet<>();
        for (Map<String, Object> report : records.rows("interface", "WeikeStudy", "getStudyList")) {
            if ("3".equals(String.valueOf(report.get("type"))) && String.valueOf(lesson).equals(report.get("weike_id"))) {
                watched.add(report.get("create_uid"));
            }
        }
        return watched;
    }

    /** The micro-lessons that the caller's collections of this kind (any, when null) name, the last collected first. */
    private static List<Map<String, Object>> collected(Records records, String kind, Map<String, Object> me) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> mark : Blogs.mine(Blogs.marks(records, "Collection", "getCollectionList", kind, ""), me)) {
            for (Map<String, Object> lesson : records.rows("interface", "Weike", "getWeikeList")) {
                if (String.valueOf(lesson.get("id")).equals(String.valueOf(mark.get("target_id"))) && !lessons.contains(lesson)) {
                    lessons.add(lesson);
                }
            }
        }
        return lessons;
    }

    /**
     * The micro-lessons of the shares of the asked type (courseShare: type, the lessons' type_ids, the users' target_ids):
     * share_flag 1 those shared to the caller, 0 those the caller shared; the last shared first.
     */
    private static List<Map<String, Object>> shared(Records records, BackendServer.Call call, Map<String, Object> me) {
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> share : records.rows("weike", "Ajax", "getCourseShareList")) {
            boolean mine = call.param("type").equals(String.valueOf(share.get("type"))) && ("1".equals(call.param("share_flag"))
                    ? Arrays.asList(String.valueOf(share.get("target_ids")).split(",")).contains(uid)
                    : uid.equals(String.valueOf(share.get("create_uid"))));
            List<String> ids = Arrays.asList(String.valueOf(share.get("type_ids")).split(","));
            for (Map<String, Object> lesson : mine ? records.rows("interface", "Weike", "getWeikeList") : new ArrayList<Map<String, Object>>()) {
                if (ids.contains(String.valueOf(lesson.get("id"))) && !lessons.contains(lesson)) {
                    lessons.add(lesson);
                }
            }
        }
        return lessons;
    }

    /** The ids of the micro-lessons the caller collected, of any kind (a row's is_collection, the detail's collect_flag). */
    private static List<String> collectedIds(Records records, Map<String, Object> me) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> lesson : collected(records, null, me)) {
            ids.add(String.valueOf(lesson.get("id")));
        }
        return ids;
    }

    /**
     * The homework assistant's messages to the caller (interface/User getMessageList, msg_type 9): those stored from
     * writes (a homework published to the caller, see Feeds), then the one the server sends the publisher of a homework
     * when a student hands it in (msg_subtype 1, sent by the student, its item the homework). They all come on the first
     * page.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> handIns(BackendServer.Call call, Map<String, Object> answer, Records records,
                                               Accounts accounts, String myUid, String baseUrl) {
        List<Object> messages = new ArrayList<>(answer.get("data") instanceof List ? (List<Object>) answer.get("data") : new ArrayList<>());
        List<Map<String, Object>> answers = rows(records, "getTaskAnswerList");
        for (Map<String, Object> given : call.param("page").matches("0*1?") ? answers : new ArrayList<Map<String, Object>>()) {
            Map<String, Object> task = task(records, String.valueOf(given.get("task_id")));
            if (task == null || !myUid.equals(String.valueOf(task.get("create_uid")))) {
                continue;
            }
            Map<String, Object> student = accounts.byUid(given.get("create_uid"));
            String text = (student == null ? "" : student.get("name")) + "提交了作业《" + task.get("name") + "》";
            Map<String, Object> item = view(records, task, answers, accounts, null, baseUrl);
            item.put("title", task.get("name"));
            item.put("msg", text);
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("id", given.get("id"));
            message.put("msg_type", "9");
            message.put("msg_subtype", "1");
            message.put("flag", "1");
            message.put("msg_content", text);
            message.put("msg_time", given.get("create_time"));
            message.put("send_uid", String.valueOf(given.get("create_uid")));
            message.put("recv_uid", myUid);
            message.put("item", item);
            messages.add(message);
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("data", messages);
        out.put("count", messages.size());
        return out;
    }

    /** A copy of the homework as the app reads it, with its statistic, and for a user that user's state. */
    private static Map<String, Object> view(Records records, Map<String, Object> task, List<Map<String, Object>> answers, Accounts accounts,
                                            String forUid, String baseUrl) {
        Map<String, Object> copy = new LinkedHashMap<>(task);
        copy.put("total_stat_url", baseUrl + "/webapp/homework/stat?id=" + task.get("id"));
        copy.put("honor_list_url", baseUrl + "/webapp/homework/honor?id=" + task.get("id"));
        copy.put("user_id", String.valueOf(task.get("create_uid")));
        copy.put("user", accounts.byUid(task.get("create_uid")));
        long end = seconds(String.valueOf(task.get("submit_time")));
        long left = end - System.currentTimeMillis() / 1000L;
        copy.put("end_time", String.valueOf(end));
        copy.put("format_end_time", task.get("submit_time"));
        copy.put("format_publish_time", task.get("active_time"));
        copy.put("time_limit", left > 0 ? 1 : 0);
        copy.put("time_limit_desc", left > 0 ? (left / 86400) + "天" + (left % 86400 / 3600) + "小时" : "已截止");
        List<String> targets = targets(task);
        int submitted = 0;
        int scored = 0;
        for (String uid : targets) {
            Map<String, Object> given = answerOf(answers, task, uid);
            submitted += given == null ? 0 : 1;
            scored += given != null && score(given) > 0 ? 1 : 0;
        }
        Map<String, Object> statistic = new LinkedHashMap<>();
        statistic.put("task_id", task.get("id"));
        statistic.put("total_nr", targets.size());
        int unread = unread(records, task).size();
        statistic.put("receive_nr", targets.size() - unread);
        statistic.put("not_receive_nr", unread);
        statistic.put("submit_nr", submitted);
        statistic.put("not_submit_nr", targets.size() - submitted);
        statistic.put("score_nr", scored);
        statistic.put("not_score_nr", submitted - scored);
        copy.put("statistic", statistic);
        if (forUid != null) {
            Map<String, Object> given = answerOf(answers, task, forUid);
            copy.put("finish_flag", given == null ? 0 : 1);
            copy.put("commit_flag", given == null ? 0 : 1);
            copy.put("mark_score", given == null ? "0" : String.valueOf(score(given)));
            if (given == null && last(answers, task, forUid) != null) {
                copy.put("repulse_content", last(answers, task, forUid).get("repulse_content"));
            }
        }
        return copy;
    }

    /**
     * The homework's attachments in the order sent: each "6-{id}" of attchment (a drive entry or a courseware, by its
     * record) as a file attachment (type 6; subtype 2 video, 3 audio, 4 document) with the title and content of
     * title_content at its place (its name when it has no title).
     */
    private static List<Map<String, Object>> attachments(Map<String, Object> task, Records records) {
        List<Map<String, Object>> files = new ArrayList<>(records.rows("interface", "Directory", "getDirectoryList"));
        files.addAll(records.rows("resource", "Ajax", "getResourceList"));
        List<Map<String, String>> titles = new ArrayList<>();
        Matcher object = Pattern.compile("\\{[^{}]*\\}").matcher(String.valueOf(task.getOrDefault("title_content", "")));
        while (object.find()) {
            Map<String, String> fields = new LinkedHashMap<>();
            Matcher field = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(object.group());
            while (field.find()) {
                fields.put(field.group(1), field.group(2));
            }
            titles.add(fields);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        String[] sent = String.valueOf(task.getOrDefault("attchment", "")).split("\\|");
        for (int i = 0; i < sent.length; i++) {
            Map<String, String> described = i < titles.size() ? titles.get(i) : new LinkedHashMap<>();
            for (Map<String, Object> file : sent[i].startsWith("6-") ? files : new ArrayList<Map<String, Object>>()) {
                if (sent[i].substring(2).equals(String.valueOf(file.get("id")))) {
                    Map<String, Object> attached = new LinkedHashMap<>(file);
                    String kind = String.valueOf(file.get("resource_type"));
                    attached.put("attachment_type", 6);
                    attached.put("attachment_subtype", "2".equals(kind) ? 2 : "3".equals(kind) ? 3 : 4);
                    attached.put("resource_id", String.valueOf(file.getOrDefault("resource_id", file.get("id"))));
                    attached.put("title", described.getOrDefault("title", String.valueOf(file.get("name"))));
                    attached.put("content", described.getOrDefault("content", ""));
                    list.add(attached);
                }
            }
        }
        return list;
    }

    private static Map<String, Object> answerView(Map<String, Object> given, Accounts accounts) {
        Map<String, Object> copy = new LinkedHashMap<>(given);
        copy.put("score", score(given));
        copy.put("user", accounts.byUid(given.get("create_uid")));
        return copy;
    }

    /** The uids of the homework's target users. */
    private static List<String> targets(Map<String, Object> task) {
        List<String> uids = new ArrayList<>();
        for (String entry : String.valueOf(task.getOrDefault("target_user", "")).split("\\|")) {
            String uid = entry.split(",")[0].trim();
            if (!uid.isEmpty() && !uids.contains(uid)) {
                uids.add(uid);
            }
        }
        return uids;
    }

    /** The user's last answer to the homework, or null; null too when the teacher sent it back (打回重做, repulse_content). */
    private static Map<String, Object> answerOf(List<Map<String, Object>> answers, Map<String, Object> task, String uid) {
        Map<String, Object> given = last(answers, task, uid);
        return given == null || given.containsKey("repulse_content") ? null : given;
    }

    /** The target users who have not opened the homework (its basic info asked by them, kept as interface/TaskRead). */
    private static List<String> unread(Records records, Map<String, Object> task) {
        List<String> uids = targets(task);
        for (Map<String, Object> read : rows(records, "interface", "TaskRead", "getReadList", "task_id", String.valueOf(task.get("id")))) {
            uids.remove(String.valueOf(read.get("create_uid")));
        }
        return uids;
    }

    /** The user's last answer to the homework, sent back or not, or null. */
    private static Map<String, Object> last(List<Map<String, Object>> answers, Map<String, Object> task, String uid) {
        for (Map<String, Object> given : answers) {
            if (String.valueOf(task.get("id")).equals(String.valueOf(given.get("task_id")))
                    && uid.equals(String.valueOf(given.get("create_uid")))) {
                return given;
            }
        }
        return null;
    }

    private static int score(Map<String, Object> given) {
        try {
            return Integer.parseInt(String.valueOf(given.get("score")).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "yyyy-M-d H:m[:s]" in this machine's zone as Unix seconds; 0 when it is no such time. */
    private static long seconds(String time) {
        List<String> parts = new ArrayList<>(Arrays.asList(time.trim().split("\\D+")));
        if (parts.size() < 5) {
            return 0;
        }
        int[] f = new int[6];
        for (int i = 0; i < 6; i++) {
            f[i] = i < parts.size() ? Integer.parseInt(parts.get(i)) : 0;
        }
        return LocalDateTime.of(f[0], f[1], f[2], f[3], f[4], f[5]).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static Map<String, Object> task(Records records, String id) {
        for (Map<String, Object> task : rows(records, "getTaskList")) {
            if (String.valueOf(task.get("id")).equals(id)) {
                return task;
            }
        }
        return null;
    }

    /** The records this list action of mod Task reads, newest first. */
    private static List<Map<String, Object>> rows(Records records, String act) {
        return rows(records, "interface", "Task", act);
    }

    /** The records this list action of app/mod reads, newest first. */
    static List<Map<String, Object>> rows(Records records, String app, String mod, String act, String... params) {
        return records.rows(app, mod, act, params);
    }

    /** The task sheets of interface/Teaching as their members read them (see the file's header). */
    static final class Sheets {

        private static final String[] DOCUMENTS = {"doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx", "txt"};
        private static final String[] VIDEOS = {"mp4", "mov", "3gp", "avi", "mkv"};
        /**
         * The one order of a sheet's sections, on the teacher's sheet (Courses.sheet) and the received one: those placed by
         * changeSectionSequence (sort) by their place, then the rest, added since, oldest first.
         */
        static final java.util.Comparator<Map<String, Object>> ORDER = java.util.Comparator
                .comparing((Map<String, Object> section) -> !section.containsKey("sort"))
                .thenComparing(section -> Integer.parseInt(String.valueOf(section.getOrDefault("sort", "0"))))
                .thenComparing(section -> Long.parseLong(String.valueOf(section.get("id"))));
        /** Section types (video, practice, discussion, vote, works, whiteboard) that open on their web detail page. */
        private static final List<String> WEB_DETAILED = List.of("2", "6", "8", "9", "10", "18");

        @SuppressWarnings("unchecked")
        static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                         Accounts accounts, Groups groups, String myUid, String baseUrl) {
            List<Map<String, Object>> all = rows(records, "interface", "Teaching", "getTaskList");
            Map<String, Object> out = new LinkedHashMap<>(answer);
            if ("getTaskSessionList".equals(call.act)) {
                Map<String, Object> sheet = byId(all, call.param("id"));
                if (sheet == null) {
                    return answer;
                }
                List<Object> resources = new ArrayList<>();
                for (Map<String, Object> section : sections(records, sheet, publishOf(records, sheet))) {
                    resources.add(resource(section, records, sheet, myUid, baseUrl));
                }
                Map<String, Object> detail = detail(sheet);
                int finished = 0;
                for (Map<String, Object> section : sections(records, sheet, publishOf(records, sheet))) {
                    finished += finished(section, records, sheet, myUid) ? 1 : 0;
                }
                detail.put("finish_nr", finished);
                detail.put("total_nr", resources.size());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("detail", detail);
                data.put("resource_list", resources);
                Map<String, Object> session = Wire.answer(Accounts.OK, "");
                session.put("data", data);
                return session;
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> sheet : all) {
                Map<String, Object> publish = publishOf(records, sheet);
                if (!sheet.containsKey("task_name") || publish == null || !reaches(publish, groups, myUid)) {
                    continue;
                }
                Map<String, Object> row = detail(sheet);
                if (!Records.matchesFilters(row, call)) {
                    continue;
                }
                row.put("grade_name", nameOf(records, "getGradeBySchoolId", sheet.get("grade_id")));
                row.put("subject_name", nameOf(records, "getSubjectBySchoolIdAndGradeId", sheet.get("subject_id")));
                row.put("user", accounts.byUid(publish.get("create_uid")));
                row.put("format_publish_ctime", Desk.time(publish.get("create_time"), "MM-dd HH:mm"));
                int finished = 0;
                List<Map<String, Object>> sections = sections(records, sheet, publish);
                for (Map<String, Object> section : sections) {
                    finished += finished(section, records, sheet, myUid) ? 1 : 0;
                }
                Map<String, Object> stat = new LinkedHashMap<>();
                stat.put("finish_nr", String.valueOf(finished));
                stat.put("total_nr", String.valueOf(sections.size()));
                row.put("self_stat", stat);
                row.put("complete_flag", finished == sections.size() ? "1" : "0");
                list.add(row);
            }
            out.put("data", list);
            out.put("count", list.size());
            return out;
        }

        private static Map<String, Object> detail(Map<String, Object> sheet) {
            Map<String, Object> detail = new LinkedHashMap<>(sheet);
            detail.put("name", sheet.get("task_name"));
            detail.put("user_id", sheet.get("create_uid"));
            detail.put("format_ctime", Desk.time(sheet.get("create_time"), "MM-dd HH:mm"));
            return detail;
        }

        /** The sheet's last publish (a publishTask naming it), or null. */
        static Map<String, Object> publishOf(Records records, Map<String, Object> sheet) {
            for (Map<String, Object> publish : rows(records, "interface", "Teaching", "getTaskPublishList", "task_id", String.valueOf(sheet.get("id")))) {
                return publish;
            }
            return null;
        }

        /** Whether the caller is a member of one of the publish's "type,targetId" targets (a class by its class id). */
        private static boolean reaches(Map<String, Object> publish, Groups groups, String myUid) {
            return reached(publish, groups).contains(myUid);
        }

        /** The members of the publish's "type,targetId" targets. */
        static List<String> reached(Map<String, Object> publish, Groups groups) {
            List<String> uids = new ArrayList<>();
            for (String target : String.valueOf(publish.get("targets")).split("\\|")) {
                String[] parts = target.split(",");
                uids.addAll(parts.length > 1 ? groups.targetMembers(parts[0], parts[1]) : List.of());
            }
            return uids;
        }

        /** The sheet's sections in their order (ORDER), without those the publish left out or hid. */
        private static List<Map<String, Object>> sections(Records records, Map<String, Object> sheet, Map<String, Object> publish) {
            List<String> published = publish == null || String.valueOf(publish.getOrDefault("section_id", "")).isEmpty()
                    ? null : Arrays.asList(String.valueOf(publish.get("section_id")).split(","));
            String hidden = publish == null ? "" : "|" + publish.getOrDefault("section_status", "") + "|";
            List<Map<String, Object>> sections = new ArrayList<>();
            for (Map<String, Object> section : rows(records, "interface", "Teaching", "getSectionList")) {
                String id = String.valueOf(section.get("id"));
                if (String.valueOf(sheet.get("id")).equals(String.valueOf(section.get("task_id")))
                        && (published == null || published.contains(id)) && !hidden.contains("|" + id + ",0|")) {
                    sections.add(section);
                }
            }
            sections.sort(ORDER);
            return sections;
        }

        private static Map<String, Object> resource(Map<String, Object> section, Records records, Map<String, Object> sheet,
                                                    String myUid, String baseUrl) {
            Map<String, Object> resource = new LinkedHashMap<>(section);
            resource.put("resource_type", section.get("type"));
            String page = page(resource, records, baseUrl);
            if (page != null) {
                resource.put("resource_url", page);
            }
            Object shown = "11".equals(String.valueOf(section.get("type"))) ? resource.get("resource_target_type") : section.get("type");
            resource.put("resource_type_name", Courses.typeName(shown));
            boolean finished = finished(section, records, sheet, myUid);
            resource.put("finish_status", finished ? "1" : "0");
            resource.put("finish_status_desc", finished ? "已完成" : "未完成");
            return resource;
        }

        /**
         * A drive section's (type 11) target, put on its row: its kind from the drive entry's name (resource_target_type 1
         * folder, 2 video, 3 other, 4 document) and the entry (resource_target_id); 0, and nothing put, for another section.
         */
        static int target(Map<String, Object> row, Records records) {
            if (!"11".equals(String.valueOf(row.get("type")))) {
                return 0;
            }
            Map<String, Object> item = byId(rows(records, "interface", "Directory", "getDirectoryList"), String.valueOf(row.get("resource_id")));
            String name = item == null ? "" : String.valueOf(item.get("name")).toLowerCase(java.util.Locale.ROOT);
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            int target = ext.isEmpty() ? 1 : Arrays.asList(DOCUMENTS).contains(ext) ? 4 : Arrays.asList(VIDEOS).contains(ext) ? 2 : 3;
            row.put("resource_target_type", target);
            row.put("resource_target_id", row.get("resource_id"));
            return target;
        }

        /**
         * A section row's web detail page, /webapp/section/{id} on baseUrl, for a video, practice, discussion, vote, works
         * or whiteboard section and a drive video or other file (target 2, 3); null for another. Puts the row's target (see target).
         */
        static String page(Map<String, Object> row, Records records, String baseUrl) {
            int target = target(row, records);
            boolean detailed = WEB_DETAILED.contains(String.valueOf(row.get("type"))) || target == 2 || target == 3;
            return detailed ? baseUrl + "/webapp/section/" + row.get("id") : null;
        }

        /** Whether the caller reported on the section, or handed in the answers of its paper. */
        private static boolean finished(Map<String, Object> section, Records records, Map<String, Object> sheet, String myUid) {
            for (Map<String, Object> report : rows(records, "interface", "Teaching", "getTaskSectionActionList")) {
                if (myUid.equals(String.valueOf(report.get("create_uid")))
                        && String.valueOf(sheet.get("id")).equals(String.valueOf(report.get("task_id")))
                        && String.valueOf(section.get("id")).equals(String.valueOf(report.get("section_id")))) {
                    return true;
                }
            }
            if ("6".equals(String.valueOf(section.get("type")))) {
                for (Map<String, Object> sheetOfAnswers : rows(records, "exam", "Ajax", "getAnswerForPaperList")) {
                    if (myUid.equals(String.valueOf(sheetOfAnswers.get("create_uid")))
                            && String.valueOf(section.get("resource_id")).equals(String.valueOf(sheetOfAnswers.get("paper_id")))) {
                        return true;
                    }
                }
            }
            return false;
        }

        private static String nameOf(Records records, String act, Object id) {
            Map<String, Object> row = byId(rows(records, "interface", "Knowledge", act), String.valueOf(id));
            return row == null ? "" : String.valueOf(row.get("name"));
        }

        static Map<String, Object> byId(List<Map<String, Object>> rows, String id) {
            for (Map<String, Object> row : rows) {
                if (String.valueOf(row.get("id")).equals(id)) {
                    return row;
                }
            }
            return null;
        }
    }
}
