/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the teaching course routes (app course, mod
 * TeachCourseAjax) where the app reads them differently from a plain record: a course is sent with
 * its grades and subjects as "gradeId-subjectId|..." (grade_subject) and read back as the links
 * object {grade_subject_link: [{grade_data: {id}, subject_data: [{id} ...]} ...]}; the teach_course_id
 * that createTeachCourse sends names the course it is cloned from ("0": none), which is no field of
 * the new course, so it is not stored (the stand-in copies no content of a cloned course).
 * The records themselves are those of Records (createTeachCourse, getCourseList, getCourseDetail ...).
 * For the teaching routes (app interface, mod Teaching) an edited course keeps the names of its grade
 * and subject, and a task sheet is stored under its name and read back with the names of its grade
 * and subject (the data file's interface/Knowledge grades and subjects) and its sections, in their
 * order (the place changeSectionSequence saved, then those added since, oldest first: Tasks.Sheets.ORDER, which the
 * received sheet lists them by too), as resource_list, a drive section with its target as the received sheet's (Tasks.Sheets.target), and a
 * video, practice, discussion, vote, works or whiteboard section, or a drive video or other file, with its web detail page as webapp_detail_url,
 * the page the received sheet gives it as resource_url (Tasks.Sheets.page).
 * A shared sheet keeps the uids it is shared with (shareTask's user_ids; reshare_flag 1, the share adjusted from its
 * list, puts them in the list's place, 0 adds them; cancelShareTask empties it), which getTaskSharedUserList reads
 * back as users; getSharedTaskList lists, with from 0, the sheets shared with the caller and, with 1, the caller's
 * sheets shared with anyone. copyTask makes the caller a new sheet with the sections of the one it names (those of
 * section_ids where it sends them).
 * A course's catalog (getTeachResearchCatalog) and an activity's segments (getActivityElementList) are worked out
 * from the activities, segments and tasks added to it (see catalog), a task with its type's name (resource_type_name),
 * an activity's tasks outside a segment as one element with is_section 0 under the activity's id: those sent with
 * is_section_task 0 and those sent with teach_element_id naming it (see own), wherever they are listed and counted;
 * its detail counts its segments and tasks (shape); copyTeachActivity clones an activity with its segments and tasks (cloned).
 * A course's shares and collaborators (shareCourseToUser) are kept as its permission keeps them (see shares).
 * The course list's tabs (getCourseList's type) list the caller's own courses (0), those shared with him (1) and those
 * he takes part in (2, see byTab). The catalog's writes (deleteTeachActivity, editTeachActivity, deleteTeachElement,
 * deleteElementTask) act on the activities, segments and tasks the catalog lists (see catalogWrite); deleteTeachElement
 * naming an activity's own element deletes the tasks it lists.
 * The sheets published to a class or group (getPublishedTaskList by type and target_id) are those its publishes name.
 * A course's publish (publishTeachCourse: its tasks to the classes of targets) is kept beside the courses, not among them.
 * It also answers the elective course routes (app opencourse, mod Ajax) from the data file's course
 * selections, their courses and the courses' classes (opencourse/Ajax/selection, opencourse,
 * courseclass) and the choices the students make (coursechoice): a selection counts its courses
 * and choosers, a course its classes, places and choosers and whether the caller chose it
 * (selection_flag), a class its members; a choice is refused when the class is full, the course
 * already chosen or the selection's limit_count of courses reached; deleteCourseClassLink drops the
 * caller's choices of the named classes. A mark (opencourseMark) is kept as the caller's coursemark of the
 * course; a course reads its marks' average as score_nr, their number as score_member_nr and whether the
 * caller marked it as score_flag. The courses carry their type (course_type_id, one of the data file's coursetype rows,
 * which getCourseTypeList lists), by which the course lists are filtered; getMySelectedCourseList lists those the caller chose. A course's classes are also listed by getMySelectionClassList (all_flag 1: all,
 * else the caller's), a class's members (getCourseClassUserList) are the users who chose it; a course's 评价 tab
 * reads the classes the caller chose (getEvaluateClass), the caller's mark as its 评分, also its one rated item, beside
 * the course's marks' number (getStudentEvaluate) and, for a teacher, the marks' number and average, also as the one
 * rated item 评分, of the course and of each class's members (getTeacherCourse).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Courses {

    private Courses() {
    }

    /** The answer to an elective course or task sheet route, or null for every other route; addresses are on baseUrl. */
    static Map<String, Object> answer(BackendServer.Call call, Records records, Accounts accounts, Map<String, Object> me, String baseUrl) {
        if ("interface".equals(call.app) && "Teaching".equals(call.mod) && me != null) {
            Map<String, Object> shared = sharing(call, records, accounts, me, baseUrl);
            return shared != null ? shared : teaching(call, records, me, baseUrl);
        }
        if (courses(call) && me != null && ("shareCourseToUser".equals(call.act) || "getTeachCoursePersonList".equals(call.act))) {
            return shares(call, records, accounts);
        }
        if (courses(call) && me != null && "copyTeachActivity".equals(call.act)) {
            return cloned(call, records, me);
        }
        if (courses(call) && me != null && "getCourseList".equals(call.act)) {
            return byTab(call, records, me);
        }
        if (courses(call) && me != null && CATALOG_WRITES.containsKey(call.act)) {
            return catalogWrite(call, records, me);
        }
        if (courses(call) && "getTeachResearchCatalog".equals(call.act)) {
            return catalog(call, records);
        }
        if (courses(call) && "getActivityElementList".equals(call.act)) {
            return activityElements(call, records);
        }
        if (!"opencourse".equals(call.app) || !"Ajax".equals(call.mod) || me == null) {
            return null;
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        switch (call.act) {
            case "getSelectionList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> selection : rows(records, "selection")) {
                    if (call.param("time_flag").isEmpty() || call.param("time_flag").equals(String.valueOf(selection.get("time_flag")))) {
                        Map<String, Object> row = new LinkedHashMap<>(selection);
                        row.put("opencourse_count", where(rows(records, "opencourse"), "selection_id", selection.get("id")).size());
                        row.put("selection_user_count", choosers(where(rows(records, "coursechoice"), "selection_id", selection.get("id"))));
                        rows.add(row);
                    }
                }
                return page(call, out, "data", rows);
            }
            case "getUserSelectionDetail": {
                Map<String, Object> selection = byId(rows(records, "selection"), call.param("selection_id"));
                if (selection == null) {
                    return Wire.answer(Accounts.FAILED, "选课不存在");
                }
                List<Map<String, Object>> courses = new ArrayList<>();
                for (Map<String, Object> course : where(rows(records, "opencourse"), "selection_id", selection.get("id"))) {
                    courses.add(course(records, course, me));
                }
                out.put("selection_info", selection);
                return page(call, out, "course_info", courses);
            }
            case "getCourseDetail": {
                Map<String, Object> course = byId(rows(records, "opencourse"), call.param("course_id"));
                if (course == null) {
                    return Wire.answer(Accounts.FAILED, "课程不存在");
                }
                out.put("data", course(records, course, me));
                return out;
            }
            case "getMySelectedCourseList": {
                List<Map<String, Object>> chosen = new ArrayList<>();
                for (Map<String, Object> course : rows(records, "opencourse")) {
                    if (!where(where(rows(records, "coursechoice"), "opencourse_id", course.get("id")), "create_uid", me.get("uid")).isEmpty()
                            && Records.matchesFilters(course, call)) {
                        chosen.add(course(records, course, me));
                    }
                }
                return page(call, out, "data", chosen);
            }
            case "getCourseClassList":
                return page(call, out, "data", classes(records, me, call.param("course_id"), "1".equals(call.param("self_flag"))));
            case "getMySelectionClassList":
                return page(call, out, "data", classes(records, me, call.param("opencourse_id"), !"1".equals(call.param("all_flag"))));
            case "getCourseClassUserList": {
                List<Map<String, Object>> members = new ArrayList<>();
                for (Map<String, Object> choice : where(rows(records, "coursechoice"), "selection_class_id", call.param("selection_class_id"))) {
                    members.add(accounts.byUid(choice.get("create_uid")));
                }
                out.put("data", members);
                return out;
            }
            case "getEvaluateClass": {
                List<Map<String, Object>> taken = new ArrayList<>();
                for (Map<String, Object> c : classes(records, me, call.param("course_id"), true)) {
                    taken.add(Map.of("id", c.get("id"), "name", c.get("name")));
                }
                out.put("data", taken);
                return out;
            }
            case "getStudentEvaluate": {
                Map<String, Object> c = byId(rows(records, "courseclass"), call.param("class_id"));
                List<Map<String, Object>> kept = new ArrayList<>();
                for (Map<String, Object> mark : where(where(rows(records, "coursemark"), "opencourse_id", call.param("course_id")), "create_uid", me.get("uid"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", mark.get("id"));
                    row.put("course_id", mark.get("opencourse_id"));
                    row.put("class_id", call.param("class_id"));
                    row.put("class_name", c == null ? "" : c.get("name"));
                    row.put("user_id", me.get("uid"));
                    row.put("name", "评分");
                    row.put("score", mark.get("score"));
                    row.put("count", where(rows(records, "coursemark"), "opencourse_id", call.param("course_id")).size());
                    row.put("detail", Map.of("rule", List.of(Map.of("name", "评分", "score", mark.get("score")))));
                    row.put("status", 1);
                    kept.add(row);
                }
                out.put("data", kept);
                return out;
            }
            case "getTeacherCourse": {
                Map<String, Object> course = byId(rows(records, "opencourse"), call.param("course_id"));
                List<Map<String, Object>> marks = where(rows(records, "coursemark"), "opencourse_id", call.param("course_id"));
                List<Map<String, Object>> byClass = new ArrayList<>();
                for (Map<String, Object> c : where(rows(records, "courseclass"), "opencourse_id", call.param("course_id"))) {
                    List<Map<String, Object>> classMarks = new ArrayList<>();
                    for (Map<String, Object> choice : where(rows(records, "coursechoice"), "selection_class_id", c.get("id"))) {
                        classMarks.addAll(where(marks, "create_uid", choice.get("create_uid")));
                    }
                    byClass.add(markStat(c.get("name"), classMarks));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("course_data", markStat(course == null ? "" : course.get("name"), marks));
                data.put("class_data", byClass);
                out.put("data", data);
                return out;
            }
            case "chooseLessonForUser": {
                Map<String, Object> c = byId(rows(records, "courseclass"), call.param("selection_class_id"));
                if (c == null) {
                    return Wire.answer(Accounts.FAILED, "班次不存在");
                }
                List<Map<String, Object>> mine = where(rows(records, "coursechoice"), "create_uid", me.get("uid"));
                Map<String, Object> selection = byId(rows(records, "selection"), String.valueOf(c.get("selection_id")));
                int limit = selection == null ? 0 : Integer.parseInt(String.valueOf(selection.get("limit_count")));
                if (!where(mine, "opencourse_id", c.get("opencourse_id")).isEmpty()) {
                    return Wire.answer(Accounts.FAILED, "已选择该课程");
                }
                if (where(rows(records, "coursechoice"), "selection_class_id", c.get("id")).size()
                        >= Integer.parseInt(String.valueOf(c.get("max_count")))) {
                    return Wire.answer(Accounts.FAILED, "该班次已报满");
                }
                if (limit > 0 && where(mine, "selection_id", c.get("selection_id")).size() >= limit) {
                    return Wire.answer(Accounts.FAILED, "选课限制：限选" + limit + "门课程");
                }
                BackendServer.Call add = query("opencourse", "Ajax", "addCoursechoice");
                add.params.put("selection_id", String.valueOf(c.get("selection_id")));
                add.params.put("opencourse_id", String.valueOf(c.get("opencourse_id")));
                add.params.put("selection_class_id", String.valueOf(c.get("id")));
                return records.handle(add, me);
            }
            case "deleteCourseClassLink": {
                List<String> ids = new ArrayList<>();
                for (String classId : call.param("selection_class_ids").split(",")) {
                    for (Map<String, Object> choice : where(where(rows(records, "coursechoice"), "create_uid", me.get("uid")),
                            "selection_class_id", classId)) {
                        ids.add(String.valueOf(choice.get("id")));
                    }
                }
                BackendServer.Call delete = query("opencourse", "Ajax", "deleteCoursechoice");
                delete.params.put("id", String.join(",", ids));
                return records.handle(delete, me);
            }
            case "opencourseMark": {
                BackendServer.Call add = query("opencourse", "Ajax", "addCoursemark");
                add.params.put("opencourse_id", call.param("course_id"));
                add.params.put("score", call.param("mark"));
                return records.handle(add, me);
            }
            default:
                return null;
        }
    }

    /**
     * The teaching course and task sheet routes: an edited course (updateCourseInfo) keeps the names
     * of the grade and subject it is sent with; a sheet is sent with its name as task_name and read
     * back as name, with the names of its grade and subject and its sections (addSection) as
     * resource_list, in the order changeSectionSequence gave them, those added since last. Null where Records answers alone.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> teaching(BackendServer.Call call, Records records, Map<String, Object> me, String baseUrl) {
        if ("updateCourseInfo".equals(call.act)) {
            call.params.put("grade", name(records, "getGradeBySchoolId", call.param("grade_id")));
            call.params.put("subject", name(records, "getSubjectsByStageId", call.param("subject_id")));
            return null;
        }
        if ("changeSectionSequence".equals(call.act)) {
            String[] ids = call.param("sorted_ids").split(",");
            for (int i = 0; i < ids.length; i++) {
                BackendServer.Call sort = query("interface", "Teaching", "editSection");
                sort.params.put("id", ids[i]);
                sort.params.put("sort", String.valueOf(i));
                records.handle(sort, me);
            }
            return Wire.answer(Accounts.OK, "");
        }
        if ("getPublishedTaskList".equals(call.act)) {
            return published(call, records, me, baseUrl);
        }
        if (!SHEET_ACTS.contains(call.act)) {
            return null;
        }
        if (call.params.containsKey("task_name")) {
            call.params.put("name", call.param("task_name"));
        }
        Map<String, Object> answer = new LinkedHashMap<>(records.handle(call, me));
        Object data = answer.get("data");
        if (data instanceof List) {
            List<Object> sheets = new ArrayList<>();
            for (Object sheet : (List<Object>) data) {
                sheets.add(sheet instanceof Map ? sheet(records, (Map<String, Object>) sheet, me, baseUrl) : sheet);
            }
            answer.put("data", sheets);
        } else if (data instanceof Map && ((Map<String, Object>) data).containsKey("id")) {
            answer.put("data", sheet(records, (Map<String, Object>) data, me, baseUrl));
        }
        return answer;
    }

    /**
     * The sheets published to the group that type and target_id name (a class by its class id), each once, the last
     * published first, with their grade, subject and sections; an unpublished sheet is listed nowhere here.
     */
    private static Map<String, Object> published(BackendServer.Call call, Records records, Map<String, Object> me, String baseUrl) {
        List<Map<String, Object>> sheets = rows(records, "interface", "Teaching", "task");
        List<Map<String, Object>> listed = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> publish : records.rows("interface", "Teaching", "getTaskPublishList")) {
            Map<String, Object> sheet = byId(sheets, String.valueOf(publish.get("task_id")));
            if (sheet != null && !ids.contains(sheet.get("id")) && Records.matchesFilters(sheet, call)
                    && List.of(String.valueOf(publish.get("targets")).split("\\|")).contains(call.param("type") + "," + call.param("target_id"))) {
                ids.add(sheet.get("id"));
                listed.add(sheet(records, sheet, me, baseUrl));
            }
        }
        return page(call, Wire.answer(Accounts.OK, ""), "data", listed);
    }

    /** The share routes of task sheets and their copy (see the file's header); null for the other routes. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> sharing(BackendServer.Call call, Records records, Accounts accounts, Map<String, Object> me, String baseUrl) {
        List<Map<String, Object>> sheets = rows(records, "interface", "Teaching", "task");
        String uid = String.valueOf(me.get("uid"));
        switch (call.act) {
            case "shareTask":
            case "cancelShareTask":
                for (String id : call.param("task_ids").split(",")) {
                    Map<String, Object> sheet = byId(sheets, id);
                    if (sheet == null) {
                        return Wire.answer(Accounts.FAILED, "任务单不存在");
                    }
                    java.util.Set<String> users = new java.util.LinkedHashSet<>("shareTask".equals(call.act)
                            && !"1".equals(call.param("reshare_flag")) ? sharedWith(sheet) : List.of());
                    for (String user : call.param("user_ids").split(",")) {
                        if (!user.isEmpty() && "shareTask".equals(call.act)) {
                            users.add(user);
                        }
                    }
                    BackendServer.Call edit = query("interface", "Teaching", "editTask");
                    edit.params.put("id", id);
                    edit.params.put("share_uids", String.join(",", users));
                    records.handle(edit, me);
                }
                return Wire.answer(Accounts.OK, "");
            case "getTaskSharedUserList": {
                Map<String, Object> sheet = byId(sheets, call.param("task_id"));
                List<Map<String, Object>> users = new ArrayList<>();
                for (String user : sheet == null ? List.<String>of() : sharedWith(sheet)) {
                    Map<String, Object> account = accounts.byUid(user);
                    if (account != null) {
                        users.add(account);
                    }
                }
                return page(call, Wire.answer(Accounts.OK, ""), "data", users);
            }
            case "getSharedTaskList": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> sheet : sheets) {
                    boolean listed = "0".equals(call.param("from")) ? sharedWith(sheet).contains(uid)
                            : uid.equals(String.valueOf(sheet.get("create_uid"))) && !sharedWith(sheet).isEmpty();
                    if (listed && Records.matchesFilters(sheet, call)) {
                        found.add(0, sheet(records, sheet, me, baseUrl));
                    }
                }
                return page(call, Wire.answer(Accounts.OK, ""), "data", found);
            }
            case "copyTask": {
                String source = call.params.remove("task_id");
                String picked = call.params.remove("section_ids");
                call.params.put("name", call.param("task_name"));
                Map<String, Object> answer = new LinkedHashMap<>(records.handle(call, me));
                for (Map<String, Object> section : rows(records, "interface", "Teaching", "section")) {
                    if (String.valueOf(source).equals(String.valueOf(section.get("task_id")))
                            && (picked == null || List.of(picked.split(",")).contains(String.valueOf(section.get("id"))))) {
                        BackendServer.Call add = query("interface", "Teaching", "addSection");
                        section.forEach((field, value) -> add.params.put(field, String.valueOf(value)));
                        for (String own : new String[]{"id", "create_time", "create_uid", "user_name", "update_time"}) {
                            add.params.remove(own);
                        }
                        add.params.put("task_id", String.valueOf(answer.get("id")));
                        records.handle(add, me);
                    }
                }
                answer.put("data", sheet(records, (Map<String, Object>) answer.get("data"), me, baseUrl));
                return answer;
            }
            default:
                return null;
        }
    }

    /** The uids the sheet is shared with. */
    private static List<String> sharedWith(Map<String, Object> sheet) {
        String uids = String.valueOf(sheet.getOrDefault("share_uids", ""));
        return uids.isEmpty() ? List.of() : List.of(uids.split(","));
    }

    /** A copy of the task sheet with its grade and subject names and its sections in their order (Tasks.Sheets.ORDER). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> sheet(Records records, Map<String, Object> sheet, Map<String, Object> me, String baseUrl) {
        Map<String, Object> task = new LinkedHashMap<>(sheet);
        task.put("grade_name", name(records, "getGradeBySchoolId", task.get("grade_id")));
        task.put("subject_name", name(records, "getSubjectsByStageId", task.get("subject_id")));
        BackendServer.Call sections = query("interface", "Teaching", "getSectionList");
        sections.params.put("task_id", String.valueOf(task.get("id")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> section : (List<Map<String, Object>>) records.handle(sections, me).get("data")) {
            Map<String, Object> row = new LinkedHashMap<>(section);
            row.put("resource_type", section.get("type"));
            row.put("webapp_detail_url", Tasks.Sheets.page(row, records, baseUrl));
            list.add(row);
        }
        list.sort(Tasks.Sheets.ORDER);
        task.put("resource_list", list);
        return task;
    }

    /**
     * A teaching course's catalog: the activities added to it (addCourseActivity), oldest first, numbered; has_child 1
     * when segments (addCourseElement) were added to one, 2 when only tasks (addSectionTask) were; with element_flag 1
     * its segments as element_list (is_section 1, after its own tasks' element, see elements), and with task_flag 1 each
     * one's tasks as resource_list.
     */
    private static Map<String, Object> catalog(BackendServer.Call call, Records records) {
        List<Object> catalog = new ArrayList<>();
        for (Map<String, Object> activity : where(rows(records, "course", "TeachCourseAjax", "courseActivity"),
                "teach_course_id", call.param("teach_course_id"))) {
            Map<String, Object> row = new LinkedHashMap<>(activity);
            String number = String.valueOf(catalog.size() + 1);
            List<Map<String, Object>> segments = where(rows(records, "course", "TeachCourseAjax", "courseElement"), "course_activity_id", activity.get("id"));
            List<Map<String, Object>> tasks = where(rows(records, "course", "TeachCourseAjax", "sectionTask"), "course_activity_id", activity.get("id"));
            row.put("sequence", catalog.size() + 1);
            row.put("sequence_name", number);
            row.put("has_child", !segments.isEmpty() ? 1 : tasks.isEmpty() ? 0 : 2);
            if ("1".equals(call.param("element_flag"))) {
                row.put("element_list", elements(records, activity, number, "1".equals(call.param("task_flag"))));
            }
            catalog.add(row);
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", catalog);
        out.put("count", catalog.size());
        return out;
    }

    /**
     * A course's users of one kind, kept where its permission keeps them (type 0 read_share_uids, 1 data_share_uids, none
     * or 2 together_uids): shareCourseToUser puts those sent (user_ids) in their place, getTeachCoursePersonList lists them.
     */
    private static Map<String, Object> shares(BackendServer.Call call, Records records, Accounts accounts) {
        String kind = "0".equals(call.param("type")) ? "read_share_uids" : "1".equals(call.param("type")) ? "data_share_uids" : "together_uids";
        List<Map<String, Object>> course = records.rows("course", "TeachCourseAjax", "getCourseDetail", "id", call.param("teach_course_id"));
        if (course.isEmpty()) {
            return Wire.answer(Accounts.FAILED, "课程不存在");
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        if ("shareCourseToUser".equals(call.act)) {
            course.get(0).put(kind, call.param("user_ids"));
        } else {
            out.put("data", Leaves.users(accounts, course.get(0).get(kind)));
        }
        return out;
    }

    /**
     * A course list's tab (type): 0 the caller's own courses, 1 those shared with him (read_share_uids, data_share_uids),
     * 2 those he takes part in (together_uids); narrowed first, paged after.
     */
    private static Map<String, Object> byTab(BackendServer.Call call, Records records, Map<String, Object> me) {
        String uid = String.valueOf(me.get("uid"));
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Map<String, Object> course : records.unpaged(call, me)) {
            String kinds = "1".equals(call.param("type")) ? course.get("read_share_uids") + "," + course.get("data_share_uids")
                    : "2".equals(call.param("type")) ? String.valueOf(course.get("together_uids")) : null;
            if (kinds == null ? uid.equals(String.valueOf(course.getOrDefault("create_uid", course.get("user_id"))))
                    : List.of(kinds.split(",")).contains(uid)) {
                listed.add(course);
            }
        }
        return shape(call, page(call, Wire.answer(Accounts.OK, ""), "data", listed), records);
    }

    /** The catalog's writes, each with the collection it acts on and the parameter that names its record. */
    private static final Map<String, String[]> CATALOG_WRITES = Map.of(
            "deleteTeachActivity", new String[]{"courseActivity", "activity_id"},
            "editTeachActivity", new String[]{"courseActivity", "activity_id"},
            "deleteTeachElement", new String[]{"courseElement", "teach_element_id"},
            "deleteElementTask", new String[]{"sectionTask", "teach_task_id"});

    /**
     * A catalog activity edited or deleted, a segment or a task deleted, in the collection the catalog lists; an activity
     * deleted takes its segments and tasks with it, a segment its tasks, and the activity's own element (deleteTeachElement
     * with the activity's id) the tasks it lists.
     */
    private static Map<String, Object> catalogWrite(BackendServer.Call call, Records records, Map<String, Object> me) {
        String[] named = CATALOG_WRITES.get(call.act);
        String id = call.param(named[1]);
        if ("deleteTeachElement".equals(call.act) && !own(records, id).isEmpty()) { // an activity's own element: its tasks go
            for (Map<String, Object> task : own(records, id)) {
                records.handle(Records.call("course", "TeachCourseAjax", "deleteSectionTask", "id", String.valueOf(task.get("id"))), me);
            }
            return Wire.answer(Accounts.OK, "");
        }
        String verb = Records.verb(call.act);
        BackendServer.Call write = query("course", "TeachCourseAjax", verb + Character.toUpperCase(named[0].charAt(0)) + named[0].substring(1));
        if ("edit".equals(verb)) {
            write.params.putAll(call.params);
            write.params.remove(named[1]);
        }
        write.params.put("id", id);
        Map<String, Object> answer = records.handle(write, me);
        String parent = "courseActivity".equals(named[0]) ? "course_activity_id" : "teach_element_id";
        for (String noun : "delete".equals(verb) && Accounts.OK == (int) answer.get("error_code") ? List.of("courseElement", "sectionTask") : List.<String>of()) {
            for (Map<String, Object> child : where(rows(records, "course", "TeachCourseAjax", noun), parent, id)) {
                records.handle(Records.call("course", "TeachCourseAjax", "delete" + Character.toUpperCase(noun.charAt(0)) + noun.substring(1),
                        "id", String.valueOf(child.get("id"))), me);
            }
        }
        return answer;
    }

    /** A copy of an activity (old_activity_id) in the course sent, under the name sent, with copies of its segments and tasks. */
    private static Map<String, Object> cloned(BackendServer.Call call, Records records, Map<String, Object> me) {
        Map<String, Object> old = byId(rows(records, "course", "TeachCourseAjax", "courseActivity"), call.param("old_activity_id"));
        if (old == null) {
            return Wire.answer(Accounts.FAILED, "活动不存在");
        }
        Map<String, Object> copy = copy(records, me, "addCourseActivity", old, "teach_course_id", call.param("teach_course_id"),
                "name", call.param("name"), "description", call.param("description"), "is_visible", call.param("is_visible"));
        Map<String, String> segments = new LinkedHashMap<>();
        for (Map<String, Object> segment : where(rows(records, "course", "TeachCourseAjax", "courseElement"), "course_activity_id", old.get("id"))) {
            segments.put(String.valueOf(segment.get("id")), String.valueOf(copy(records, me, "addCourseElement", segment,
                    "course_activity_id", String.valueOf(copy.get("id")), "teach_course_id", call.param("teach_course_id")).get("id")));
        }
        for (Map<String, Object> task : where(rows(records, "course", "TeachCourseAjax", "sectionTask"), "course_activity_id", old.get("id"))) {
            copy(records, me, "addSectionTask", task, "course_activity_id", String.valueOf(copy.get("id")), "teach_course_id",
                    call.param("teach_course_id"), "teach_element_id", segments.getOrDefault(String.valueOf(task.get("teach_element_id")), "0"));
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", copy);
        return out;
    }

    /** A new record made by this create action of the course routes from the fields of another (not its id or stamps), these changed. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Records records, Map<String, Object> me, String act, Map<String, Object> from, String... changed) {
        BackendServer.Call add = query("course", "TeachCourseAjax", act);
        from.forEach((key, value) -> add.params.put(key, String.valueOf(value)));
        for (String stamp : new String[]{"id", "create_time", "create_uid", "update_time"}) {
            add.params.remove(stamp);
        }
        for (int i = 0; i + 1 < changed.length; i += 2) {
            add.params.put(changed[i], changed[i + 1]);
        }
        return (Map<String, Object>) records.handle(add, me).get("data");
    }

    /** An activity's segments (getActivityElementList by activity_id), each with its tasks, as the catalog lists them. */
    private static Map<String, Object> activityElements(BackendServer.Call call, Records records) {
        List<Map<String, Object>> activities = rows(records, "course", "TeachCourseAjax", "courseActivity");
        Map<String, Object> activity = byId(activities, call.param("activity_id"));
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", activity == null ? new ArrayList<>() : elements(records, activity,
                String.valueOf(where(activities, "teach_course_id", activity.get("teach_course_id")).indexOf(activity) + 1), true));
        return out;
    }

    /**
     * The activity's segments, oldest first, numbered after the activity's number; with tasks, each one's as resource_list.
     * The tasks added to the activity itself (see own) come first, as one element with is_section 0 (the activity).
     */
    private static List<Object> elements(Records records, Map<String, Object> activity, String number, boolean withTasks) {
        List<Map<String, Object>> tasks = where(rows(records, "course", "TeachCourseAjax", "sectionTask"), "course_activity_id", activity.get("id"));
        List<Object> elements = new ArrayList<>();
        for (Map<String, Object> segment : where(rows(records, "course", "TeachCourseAjax", "courseElement"), "course_activity_id", activity.get("id"))) {
            Map<String, Object> element = new LinkedHashMap<>(segment);
            element.put("is_section", 1);
            element.put("sequence", elements.size() + 1);
            element.put("sequence_name", number + "." + (elements.size() + 1));
            elements.add(withTasks ? listing(element, where(tasks, "teach_element_id", segment.get("id"))) : element);
        }
        List<Map<String, Object>> own = own(records, activity.get("id"));
        if (!own.isEmpty()) {
            Map<String, Object> element = new LinkedHashMap<>(Map.of("id", activity.get("id"), "course_activity_id", activity.get("id"),
                    "name", activity.get("name"), "is_section", 0, "sequence", 0, "sequence_name", number));
            elements.add(0, withTasks ? listing(element, own) : element);
        }
        return elements;
    }

    /**
     * The tasks of the activity's own element (is_section 0, under the activity's id), oldest first: those sent with
     * is_section_task 0 and those sent with teach_element_id naming that element.
     */
    private static List<Map<String, Object>> own(Records records, Object activityId) {
        List<Map<String, Object>> own = where(rows(records, "course", "TeachCourseAjax", "sectionTask"), "course_activity_id", activityId);
        own.removeIf(task -> !"0".equals(String.valueOf(task.get("is_section_task"))) && !String.valueOf(activityId).equals(String.valueOf(task.get("teach_element_id"))));
        return own;
    }

    /** The element with these tasks as its resource_list, each with its type (resource_type) and that type's name. */
    private static Map<String, Object> listing(Map<String, Object> element, List<Map<String, Object>> tasks) {
        List<Object> resources = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            Map<String, Object> resource = new LinkedHashMap<>(task);
            resource.put("resource_type", task.get("type"));
            resource.put("resource_type_name", typeName(task.get("type")));
            resources.add(resource);
        }
        element.put("resource_list", resources);
        return element;
    }

    /** The names of the tasks' types (resource_type), as the app names them (its ResourceTypeUtils.getTypeName). */
    private static final Map<String, String> TYPE_NAMES = Map.of("0", "图文", "2", "视频", "3", "音频", "6", "习题", "8", "讨论",
            "9", "投票", "10", "作品", "11", "文件夹", "12", "链接", "18", "文件");

    /** The name of a task type (resource_type) as the app names it, 资源 for one it does not name; the received sheet's too. */
    static String typeName(Object type) {
        return TYPE_NAMES.getOrDefault(String.valueOf(type), "资源");
    }

    /** The actions that store or answer task sheets. */
    private static final java.util.Set<String> SHEET_ACTS = java.util.Set.of(
            "createNewTaskList", "updateTaskInfo", "getMyTaskList", "getTaskDetail");

    /** The name of the grade or subject (interface/Knowledge) with this id, or "". */
    @SuppressWarnings("unchecked")
    private static String name(Records records, String act, Object id) {
        Object data = records.handle(query("interface", "Knowledge", act), null).get("data");
        List<Map<String, Object>> rows = data instanceof List ? (List<Map<String, Object>>) data : new ArrayList<>();
        Map<String, Object> row = byId(rows, String.valueOf(id));
        return row == null ? "" : String.valueOf(row.get("name"));
    }

    /** A course with its classes, places, choosers and whether the caller chose it. */
    private static Map<String, Object> course(Records records, Map<String, Object> course, Map<String, Object> me) {
        Map<String, Object> row = new LinkedHashMap<>(course);
        List<Map<String, Object>> classes = where(rows(records, "courseclass"), "opencourse_id", course.get("id"));
        List<Map<String, Object>> choices = where(rows(records, "coursechoice"), "opencourse_id", course.get("id"));
        int places = 0;
        for (Map<String, Object> c : classes) {
            places += Integer.parseInt(String.valueOf(c.get("max_count")));
        }
        row.put("class_count", classes.size());
        row.put("selection_class_count", classes.size());
        row.put("all_user_count", places);
        row.put("chosen_nr", choices.size());
        row.put("selection_user_count", choices.size());
        row.put("selection_flag", where(choices, "create_uid", me.get("uid")).isEmpty() ? 0 : 1);
        List<Map<String, Object>> marks = where(rows(records, "coursemark"), "opencourse_id", course.get("id"));
        double sum = 0;
        for (Map<String, Object> mark : marks) {
            sum += Double.parseDouble(String.valueOf(mark.get("score")));
        }
        row.put("score_nr", marks.isEmpty() ? 0 : sum / marks.size());
        row.put("score_member_nr", marks.size());
        row.put("score_flag", where(marks, "create_uid", me.get("uid")).isEmpty() ? 0 : 1);
        return row;
    }

    /**
     * The classes of a course (only those the caller chose, where mine), each with its number of members
     * (class_user_nr) and its lesson time and place as lesson_list.
     */
    private static List<Map<String, Object>> classes(Records records, Map<String, Object> me, String courseId, boolean mine) {
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> c : where(rows(records, "courseclass"), "opencourse_id", courseId)) {
            List<Map<String, Object>> members = where(rows(records, "coursechoice"), "selection_class_id", c.get("id"));
            if (mine && where(members, "create_uid", me.get("uid")).isEmpty()) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(c);
            row.put("class_user_nr", members.size());
            Map<String, Object> lesson = new LinkedHashMap<>();
            for (String field : new String[]{"lesson_date_desc", "lesson_time_desc", "address"}) {
                lesson.put(field, row.remove(field));
            }
            row.put("lesson_list", List.of(lesson));
            classes.add(row);
        }
        return classes;
    }

    /** The marks' number (count) and average (score) under a name, as a teacher's 评价 tab reads them. */
    private static Map<String, Object> markStat(Object name, List<Map<String, Object>> marks) {
        double sum = 0;
        for (Map<String, Object> mark : marks) {
            sum += Double.parseDouble(String.valueOf(mark.get("score")));
        }
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("name", name);
        stat.put("score", marks.isEmpty() ? 0 : sum / marks.size());
        stat.put("count", marks.size());
        stat.put("evaluate", List.of(Map.of("name", "评分", "score", stat.get("score"))));
        return stat;
    }

    private static BackendServer.Call query(String app, String mod, String act) {
        BackendServer.Call call = new BackendServer.Call();
        call.app = app;
        call.mod = mod;
        call.act = act;
        return call;
    }

    /** All records of the elective collection, oldest first. */
    private static List<Map<String, Object>> rows(Records records, String noun) {
        return rows(records, "opencourse", "Ajax", noun);
    }

    /** All records of the collection of app/mod, oldest first. */
    private static List<Map<String, Object>> rows(Records records, String app, String mod, String noun) {
        List<Map<String, Object>> rows = new ArrayList<>(records.rows(app, mod,
                "get" + Character.toUpperCase(noun.charAt(0)) + noun.substring(1) + "List"));
        java.util.Collections.reverse(rows);
        return rows;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> rows, String field, Object value) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> rows, String id) {
        List<Map<String, Object>> found = where(rows, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static int choosers(List<Map<String, Object>> choices) {
        java.util.Set<String> uids = new java.util.HashSet<>();
        for (Map<String, Object> choice : choices) {
            uids.add(String.valueOf(choice.get("create_uid")));
        }
        return uids.size();
    }

    /** The rows of the asked page (page, and its size as Records reads it) under the key, with their count. */
    static Map<String, Object> page(BackendServer.Call call, Map<String, Object> out, String key, List<Map<String, Object>> rows) {
        int num = Records.pageSize(call) > 0 ? Records.pageSize(call) : rows.size();
        int page = call.param("page").matches("[1-9][0-9]*") ? Integer.parseInt(call.param("page")) : 1;
        int from = Math.min((page - 1) * num, rows.size());
        out.put(key, new ArrayList<>(rows.subList(from, Math.min(from + num, rows.size()))));
        out.put("count", rows.size());
        return out;
    }

    private static boolean courses(BackendServer.Call call) {
        return "course".equals(call.app) && "TeachCourseAjax".equals(call.mod);
    }

    /** Drops the clone source of a new course, so that the course's own id names it. */
    static void route(BackendServer.Call call) {
        if (courses(call) && "createTeachCourse".equals(call.act)) {
            call.params.remove("teach_course_id");
        }
        if (courses(call) && "publishTeachCourse".equals(call.act)) {
            call.act = "addTeachCoursePublish"; // a course's publish, kept beside the courses (course/TeachCourseAjax/teachcoursepublish)
        }
    }

    /**
     * A course with its grade_subject as the links object; its detail (getCourseDetail) also counts the segments
     * (element_count) and the tasks added to the course, those sent with task_type 1 as interactive (interactive_num),
     * the others as content (content_num).
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records) {
        if (!courses(call)) {
            return answer;
        }
        Object data = answer.get("data");
        if (data instanceof Map && "getCourseDetail".equals(call.act)) {
            Map<String, Object> course = new LinkedHashMap<>(withLinks((Map<String, Object>) data));
            List<Map<String, Object>> tasks = where(rows(records, "course", "TeachCourseAjax", "sectionTask"), "teach_course_id", course.get("id"));
            int interactive = where(tasks, "task_type", "1").size();
            course.put("element_count", where(rows(records, "course", "TeachCourseAjax", "courseElement"), "teach_course_id", course.get("id")).size());
            course.put("content_num", tasks.size() - interactive);
            course.put("interactive_num", interactive);
            answer.put("data", course);
        } else if (data instanceof Map) {
            answer.put("data", withLinks((Map<String, Object>) data));
        } else if (data instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<Object>) data) {
                rows.add(row instanceof Map ? withLinks((Map<String, Object>) row) : row);
            }
            answer.put("data", rows);
        }
        return answer;
    }

    /** A copy of the course whose grade_subject text is the links object. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withLinks(Map<String, Object> course) {
        if (!(course.get("grade_subject") instanceof String)) {
            return course;
        }
        Map<String, Map<String, Object>> byGrade = new LinkedHashMap<>();
        for (String pair : ((String) course.get("grade_subject")).split("\\|")) {
            String[] ids = pair.split("-");
            if (ids.length != 2) {
                continue;
            }
            Map<String, Object> link = byGrade.computeIfAbsent(ids[0], g -> {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("grade_data", Map.of("id", Long.valueOf(g)));
                l.put("subject_data", new ArrayList<Object>());
                return l;
            });
            ((List<Object>) link.get("subject_data")).add(Map.of("id", Long.valueOf(ids[1])));
        }
        Map<String, Object> copy = new LinkedHashMap<>(course);
        copy.put("grade_subject", Map.of("grade_subject_link", new ArrayList<>(byGrade.values())));
        return copy;
    }
}
