/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the teaching routes whose answers are worked out
 * from what the app sent rather than stored as one record:
 *   - a class album's photos: bindResourcePhotoAlbum ("type,resource_id|..." into photo_id) keeps
 *     one row per uploaded resource, which getPhotoAlbumResourceList lists with the resource, the
 *     time it was put there (format_ctime) on both; the class album's tabs list the rows of the
 *     class's albums (their org_target_id): getClassResourceListByType those of the resource_type
 *     asked, getParentSynchronizeResourceList those put there with 同步 on (is_synchronize 1),
 *     getUserResourceList the caller's; 管理 moves rows to another album (moveOtherPhoto), deletes
 *     them (changePhotoResourceStatus, status 4), renames them (updateResourcesName, by row id) or
 *     puts them there with 同步 on or off (synchroClassResource: "resource_type,resource_id|...");
 *     an album deleted (changePhotoStatus, status 4) is listed no more, nor are its photos; 设为封面 (updatePhotoAlbumResource)
 *     makes the upload resource_id the cover (face_url, thumbnail_url) of the album photo_id; each upload
 *     into an album is an album item (type 10000, with the album's cover and class) of its class's feed (feed)
 *     until its 删除 (home/Ajax deleteDynamic, by its id); a class's files carry the time they were added;
 *   - an evaluation form's 采集 (FormAjax updateNewModifyStatus: modify_flag, end_time) is kept on the form
 *     that form_id names, whose detail (getNewFormDetail) gives its creator is_author and is_editor 1;
 *   - a topic's sections (getTopicElementList) are listed in the order last sent (changeElementSequence);
 *   - 班级量化's grade row (getSchoolGrade) is the school's grades by id, and a grade picked there
 *     (getRecordClassList's grade) keeps the classes of that grade_id;
 *   - growth awards (changeClassUserTeachGrowth to students or a class, changeUserTeachGrowth to
 *     students with no class, changeUserTeachGroupGrowth to discussion groups) keep one growth record per student or group and indicator, with its
 *     value and comment, which a student's record list (getUserTeachGrowthRecordList) lists; a
 *     class's ranking (getOrgTeachGrowthRankInfo, type 2) lists the students of the class group
 *     (the [groups] row with that class_id, its members as Groups keeps them: 移出班级 and an added member
 *     show here, in the group pickers and the lesson counts too) with the values they were awarded, a
 *     negative indicator's (type 1) under failed_values, and online while they hold a login token;
 *     a class home's evaluations (getClassEvaluateInSchoolCount) are the indicators awarded in the
 *     class with their points, and the class's rank by its points;
 *   - a pad lesson (teach id) keeps the students who joined it (joinCourse, exitCourse), listed as
 *     its attending students (getCourseStuDetail) with the status set for them on the lesson
 *     (setCourseStuStatus: id, user_ids, status; 1 until one is set), and a task one of them hands in
 *     (tellTeacherFinishTaskSectionResource, refused from a student who did not join) is kept as a
 *     TeachPad record (taskfinish) with its lesson as teach_id; the lessons given (the data file's
 *     [interface/TeachPad/course], which Records lists by class as target_id) are listed
 *     (getCourseList) and shown (getCourseDetail, as detail) with the number of students who joined
 *     them (real_nr) and of their class (total_nr);
 *   - an evaluation sheet's print export (exportQrcode, with the page's content) gets a download
 *     id, whose file downloadPdf names (an address on the stand-in, which renders no PDF);
 *   - a class's edits (Organization/updateVirtualClass) go into the data file's class record
 *     (manage/OrgAjax/classbasic, which getClassBasicInfo reads), a new logo as its logo_url;
 *   - the groups made in a class (TeachGroup/createTeachGroup, Records keeps them) are listed by
 *     getTeachGroupGrowthList for their type and target_id, with the members added to them
 *     (addTeachGroupMember, less those since taken out of the class: 移出班级, each with the values awarded to him,
 *     failed_values the negative ones) and the
 *     values awarded to them; a group renamed or deleted
 *     (updateTeachGroup, status 4) is listed so; the members a class's group may take
 *     (getTeachGroupUserList, type 2) are the students of its class group;
 *   - a class's duty-week indicators (the data file's [evaluate/ClassWeekAjax/classindicator], one
 *     row an indicator of a tag) are answered by tag (getPrizeInfoByClassOrderTag); an award to a
 *     class itself in its duty week (classweek_flag 1, no students) is also kept as a class
 *     evaluation record (evaluate/ClassWeekAjax/classevaluate), and a class's evaluation list
 *     (myClassEvaluate) carries the class's points added, taken and in total, and its rank among
 *     the classes so evaluated;
 *   - a student's growth centre (getStudentCenterGrowthDetail) sums the student's awards (positive
 *     ones as sun_values) and gives the student's statistics page (webapp_growth_url, on the
 *     stand-in's address), and its feed (getStudentGrowthRecordList) lists them as class-week
 *     records (type 3401, the indicator as prize_name); the school's growth themes (the data file's
 *     [evaluate/IndicatorsAjax/indicatorssymbol]) are listed with the caller's choice (studentSelectSymbol)
 *     as is_select 1, and the centre's level tree takes the chosen theme's level and colour;
 *   - 值周's 全部班级 (allClassStatistics) lists the duty week's classes ([evaluate/ClassWeekAjax/recordclass])
 *     with their evaluation points and the medals awarded to them (evaluate/StudentAjax addEvaluateForUser,
 *     kept by Records), and a medal's times (evaluateListMove) are the school's terms (type 2, each with its weeks,
 *     last_week) or years (type 3);
 *     its filters are the duty tags of the indicators (getTagList), the school's stages (getStages) and a
 *     stage's grades (getGradesByStageId, of interface/Knowledge); a grade or stage picked keeps the classes of
 *     it (a class's grade_id), a tag the points of that tag's records, a day, week, month, term, school year or
 *     range the points and medals given in it (their create_time);
 *   - 学业评价's 国家课程 and 校本社团 (FormAjax getFormList, type 1 and 2) list the forms of that type, these and
 *     getMyForm's rows with their type's name (type_name) and publisher (user, of create_uid); the
 *     evaluation sheets (SheetAjax getSheetList) are those the caller may see, a teacher's 我的任务 (type 2)
 *     those of the students of his classes, each with its student's classes (class_data) and its publisher
 *     (create_user_data, of create_uid);
 *   - a photographed answer sheet (kmapping userAnswerSplit) is kept as a download task with one
 *     page per picture sent; the stand-in recognises nothing, so each page is one answer area: an
 *     exam paper of one topic that shows the picture (its id the split id, which the paper page
 *     lists by exam getTopicListForPaper), whose status paperUploadStatus and getTopicStatusBySplit answer; the areas submitted
 *     for answering (IntelligentAnswerForPaper) make an answer task (task_id) and read as answered,
 *     and getTopicListForPaper lists the task's pages with their paper's topics, each with answer_flag 1 as
 *     its answer was sent (the stand-in judges no answer);
 *   - a teaching course's permission (course/TeachCourseAjax editCourseAuth: auth_id and the uids of
 *     together_uids, read_share_uids, data_share_uids) is kept on the course, whose detail
 *     (getCourseDetail) reads those users back as coordination_user, share_user and data_share_user,
 *     and its cover (face_md: a system cover's md or an upload's) as face_url; a system cover seeded
 *     as /uploads/face/{file} is that file beside the data file, kept as an upload when the stand-in
 *     starts (covers);
 *   - a research topic's detail (TeachTopic getTeachTopicDetail) reads the uids it was sent with
 *     (host_uids, partake_uids) as the users host_users and partake_users;
 *   - a course's edit (editTeachCourse) and permission and a topic's edit (updateTeachTopic) change the
 *     record that teach_course_id or topic_id names.
 * It also shapes answers: the class apps (getClassRoomApp) carry the class-space permissions of
 * the data file's [home/Ajax/classroompermission] row, a class album its description (sent as desc)
 * and its count of photos, a parent's evaluation forms (those waiting for the parent too,
 * waitMeEvaluateFormList, listed by Records) the child's name as student_name, a research
 * topic section's achievements (getElementAchievementList) their file (type 401: an upload, its name
 * as title), uploader (user) and time (format_ctime), a topic's sections (getTopicElementList) the number of their
 * achievements (achievement_count), of their comments (comment_count: the records of addElementComment) and of the
 * users who sent either (partake_user_count), and web
 * page addresses seeded as "/webapp/..." in teaching answers are on the stand-in's own address
 * (which serves none of them).
 */
package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Teaching {

    private final Accounts accounts;
    private final Records records;
    private final List<Map<String, Object>> photos = new ArrayList<>();
    /** The last photo row's id (rows are deleted, so their count won't do). */
    private int photoIds;
    private final List<Map<String, Object>> awards = new ArrayList<>();
    private final List<Map<String, Object>> exports = new ArrayList<>();
    /** Pad lessons (teach ids) with the students who joined them. */
    private final Map<String, List<String>> lessons = new LinkedHashMap<>();
    /** The status set for students of pad lessons, by teach id and student. */
    private final Map<String, Map<String, String>> statuses = new LinkedHashMap<>();
    /** Photographed answer-sheet pages: task, split id (paper_id), picture, and the answer task they went to. */
    private final List<Map<String, Object>> pages = new ArrayList<>();
    private int answerTasks;
    /** The order of a topic's sections (element ids) as last sent, by topic id. */
    private final Map<String, List<String>> sequences = new LinkedHashMap<>();
    /** Photos put into an album at once, as the class feed lists them: album id, class, counts, time, uploader. */
    private final List<Map<String, Object>> albumUploads = new ArrayList<>();
    /** The growth theme (symbol id) each user chose. */
    private final Map<String, String> chosenThemes = new LinkedHashMap<>();

    Teaching(Accounts accounts, Records records) {
        this.accounts = accounts;
        this.records = records;
    }

    /** The answer to a teaching route worked out here, or null when Records answers it. */
    synchronized Map<String, Object> handle(BackendServer.Call call, Map<String, Object> me, String baseUrl) {
        String route = call.mod + "/" + call.act;
        switch (route) {
            case "Photo/bindResourcePhotoAlbum":
                return bindPhotos(call, me);
            case "Photo/getPhotoAlbumResourceList":
            case "Photo/getClassResourceListByType":
            case "Photo/getParentSynchronizeResourceList":
            case "Photo/getUserResourceList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> photo : photos) {
                    String type = call.param("resource_type");
                    if ((call.act.equals("getPhotoAlbumResourceList") ? photo.get("photo_album_id").equals(call.param("photo_id"))
                                    : call.param("class_id").equals(albumClass(photo.get("photo_album_id"))))
                            && (type.isEmpty() || type.equals("0") || type.equals(String.valueOf(photo.get("resource_type"))))
                            && (!call.act.equals("getParentSynchronizeResourceList") || "1".equals(photo.get("is_synchronize")))
                            && (!call.act.equals("getUserResourceList") || uid(me).equals(String.valueOf(photo.get("user_id"))))) {
                        list.add(0, photo);
                    }
                }
                return page(call, list);
            }
            case "Photo/changePhotoResourceStatus":
            case "Photo/moveOtherPhoto":
            case "Photo/updateResourcesName":
                return editPhotos(call);
            case "Photo/changePhotoStatus": // an album's status (4: deleted), kept on the album that photo_id names
                if ("4".equals(call.param("status"))) { // a deleted album's photos go with it
                    photos.removeIf(photo -> call.param("photo_id").equals(photo.get("photo_album_id")));
                }
                call.act = "updatePhoto";
                call.params.put("id", call.param("photo_id"));
                call.params.remove("photo_id");
                return records.handle(call, me);
            case "Photo/updatePhotoAlbumResource":
                return albumCover(call.param("photo_id"), call.param("resource_id"));
            case "Ajax/deleteDynamic": // an album item of the feed (by its id) leaves it; another is a notice's (Notices)
                return albumUploads.removeIf(upload -> call.param("dynamic_id").equals(String.valueOf(upload.get("id"))))
                        ? Wire.answer(Accounts.OK, "") : null;
            case "FormAjax/updateNewModifyStatus": // a form's 采集 (modify_flag) and its end, kept on the form that form_id names
                call.act = "updateForm";
                call.params.put("id", call.param("form_id"));
                call.params.remove("form_id");
                return records.handle(call, me);
            case "TeachTopic/changeElementSequence":
                sequences.put(call.param("topic_id"), Arrays.asList(call.param("element_ids").split(",")));
                return Wire.answer(Accounts.OK, "");
            case "ClassWeekAjax/getSchoolGrade": { // the school's grades, each by its id as the grade row's filter
                List<Map<String, Object>> grades = new ArrayList<>();
                for (Map<String, Object> grade : records.rows("interface", "Knowledge", "getGradeSchoolList")) {
                    grades.add(0, Map.of("grade", String.valueOf(grade.get("id"))));
                }
                return withData(grades);
            }
            case "ClassWeekAjax/getRecordClassList": // a grade picked keeps its classes (grade_id)
                if (!Arrays.asList("", "0").contains(call.param("grade"))) {
                    call.params.put("grade_id", call.param("grade"));
                }
                return null;
            case "Photo/synchroClassResource": // 同步 (is_synchronize 1) or 取消同步 (0) of the album's "type,resource_id|..."
                for (Map<String, Object> photo : photos) {
                    if (call.param("photo_id").equals(photo.get("photo_album_id")) && Arrays.asList(call.param("resource_targets")
                            .split("\\|")).contains(photo.get("resource_type") + "," + photo.get("resource_id"))) {
                        photo.put("is_synchronize", call.param("is_synchronize"));
                    }
                }
                return Wire.answer(Accounts.OK, "");
            case "StudentAjax/getClassEvaluateInSchoolCount":
                return classEvaluations(call.param("class_id"));
            case "ClassWeekAjax/getTagList":
                return dutyTags();
            case "Knowledge/getStages":
            case "Knowledge/getGradesByStageId": { // the school's stages, a stage's grades: Records' rows, in their order
                List<Map<String, Object>> rows = call.act.equals("getStages") ? records.rows("interface", "Knowledge", "getStageFilterList")
                        : records.rows("interface", "Knowledge", "getGradeSchoolList", "stage_id", call.param("stage_id"));
                java.util.Collections.reverse(rows);
                return withData(rows);
            }
            case "FormAjax/waitMeEvaluateFormList":
                call.act = "getWaitMeEvaluateFormList"; // the forms, which Records lists (read as the parent's child's below)
                return null;
            case "TeachPad/changeClassUserTeachGrowth":
            case "TeachPad/changeUserTeachGrowth":
            case "TeachGroup/changeUserTeachGroupGrowth":
                return award(call, me);
            case "TeachPad/getUserTeachGrowthRecordList":
                return growthRecords(call);
            case "TeachPad/getOrgTeachGrowthRankInfo":
                return "2".equals(call.param("type")) ? classRanking(call.param("target_id")) : null;
            case "TeachPad/getStudentCenterGrowthDetail":
                return growthCentre(call.param("user_id"), baseUrl);
            case "TeachPad/getStudentGrowthRecordList":
                return studentFeed(call);
            case "Organization/updateVirtualClass":
                return editClass(call);
            case "TeachGroup/getTeachGroupGrowthList":
                return teachGroups(call.param("type"), call.param("target_id"));
            case "TeachGroup/getTeachGroupUserList":
                return "2".equals(call.param("type")) ? withData(classStudents(call.param("target_id"))) : null;
            case "ClassWeekAjax/getPrizeInfoByClassOrderTag":
                return classIndicators();
            case "IndicatorsAjax/getIndicatorsSymbolList":
            case "IndicatorsAjax/studentSelectSymbol":
                return themes(call, me);
            case "ClassWeekAjax/allClassStatistics":
                return allClasses(call);
            case "StudentAjax/evaluateListMove":
                return medalTimes(call.param("type"));
            case "WebAppAjax/userAnswerSplit":
            case "WebAppAjax/paperUploadStatus":
            case "WebAppAjax/getTopicStatusBySplit":
            case "WebAppAjax/IntelligentAnswerForPaper":
            case "WebAppAjax/getTopicListForPaper":
                return answerSheet(call, me);
            case "TeachCourseAjax/editCourseAuth":
            case "TeachCourseAjax/editTeachCourse":
            case "TeachTopic/updateTeachTopic": {
                // the fields sent are those of the course or topic that teach_course_id or topic_id names (as its id, not a field)
                String named = call.mod.equals("TeachTopic") ? "topic_id" : "teach_course_id";
                call.act = named.equals("topic_id") ? call.act : "editTeachCourse";
                call.params.put("id", call.param(named));
                call.params.remove(named);
                return records.handle(call, me);
            }
            case "TeachPad/joinCourse":
            case "TeachPad/exitCourse": {
                List<String> students = lessons.computeIfAbsent(call.param("id"), k -> new ArrayList<>());
                students.remove(uid(me));
                if (call.act.equals("joinCourse")) {
                    students.add(uid(me));
                }
                return Wire.answer(Accounts.OK, "");
            }
            case "TeachPad/setCourseStuStatus":
                for (String student : call.param("user_ids").split(",")) {
                    statuses.computeIfAbsent(call.param("id"), k -> new LinkedHashMap<>()).put(student, call.param("status"));
                }
                return Wire.answer(Accounts.OK, "");
            case "TeachPad/tellTeacherFinishTaskSectionResource": {
                if (!lessons.getOrDefault(call.param("id"), List.of()).contains(uid(me))) {
                    return Wire.answer(Accounts.FAILED, "未加入该课堂");
                }
                Map<String, Object> handIn = new LinkedHashMap<>();
                handIn.put("user_id", uid(me));
                handIn.put("teach_id", call.param("id"));
                for (String key : new String[]{"task_id", "section_id", "resource_id", "resource_type", "result"}) {
                    handIn.put(key, call.param(key));
                }
                records.addUpload("interface/TeachPad/taskfinish", handIn, me); // kept as a record of the module (a new id)
                return Wire.answer(Accounts.OK, "");
            }
            case "TeachPad/getCourseStuDetail": {
                List<Map<String, Object>> partin = new ArrayList<>();
                for (String student : lessons.getOrDefault(call.param("id"), List.of())) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("teach_id", call.param("id"));
                    row.put("user_id", student);
                    row.put("flag", accounts.signedIn(Integer.valueOf(student)) ? 1 : 3);
                    row.put("status", statuses.getOrDefault(call.param("id"), Map.of()).getOrDefault(student, "1"));
                    row.put("user", accounts.byUid(student));
                    partin.add(row);
                }
                return withData(Map.of("partin", partin, "not_partin", List.of()));
            }
            case "SheetAjax/exportQrcode": {
                Map<String, Object> export = new LinkedHashMap<>();
                export.put("download_id", exports.size() + 1);
                export.put("sheet_id", call.param("sheet_id"));
                export.put("target_id", call.param("target_id"));
                export.put("html", call.param("html"));
                exports.add(export);
                return withData(Map.of("download_id", export.get("download_id")));
            }
            case "SheetAjax/downloadPdf": {
                int id = call.param("download_id").matches("[1-9][0-9]{0,8}") ? Integer.parseInt(call.param("download_id")) : 0;
                if (id == 0 || id > exports.size()) {
                    return Wire.answer(Accounts.FAILED, "导出文件不存在");
                }
                return withData(Map.of("download_url", "/webapp/sheet/export?id=" + id));
            }
            default:
                return null;
        }
    }

    /** Teaching answers as their beans read them: class permissions beside the class apps, page addresses on this server. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, String baseUrl) {
        if ("getClassRoomApp".equals(call.act)) {
            List<Map<String, Object>> rows = accounts.section("home/Ajax/classroompermission");
            answer.put("permission", rows.isEmpty() ? Map.of() : rows.get(0));
        }
        if ("Photo".equals(call.mod) && ("getClassPhotoList".equals(call.act) || "getPhotoAlbumDetail".equals(call.act))) {
            answer.put("data", album(answer.get("data")));
        }
        if ("TeachPad".equals(call.mod) && ("getCourseList".equals(call.act) || "getCourseDetail".equals(call.act))) {
            Desk.each(answer, this::lesson);
            if (answer.get("data") instanceof Map) {
                answer.put("data", Map.of("detail", answer.get("data")));
            }
        }
        if ("TeachCourseAjax".equals(call.mod) && "getCourseDetail".equals(call.act)) {
            Desk.each(answer, this::course);
        }
        if ("TeachTopic".equals(call.mod) && "getTeachTopicDetail".equals(call.act)) {
            Desk.each(answer, topic -> {
                topic.put("host_users", users(topic.get("host_uids")));
                topic.put("partake_users", users(topic.get("partake_uids")));
                return topic;
            });
        }
        if ("ClassWeekAjax".equals(call.mod) && "myClassEvaluate".equals(call.act)) {
            classTotals(call.param("class_id"), answer);
        }
        Map<String, Object> me = accounts.byToken(call.param("token"));
        if ("FormAjax".equals(call.mod) && "getFormList".equals(call.act) && answer.get("data") instanceof List && !call.param("type").isEmpty()) {
            List<Map<String, Object>> kind = new ArrayList<>(); // 国家课程 (type 1) or 校本社团 (type 2): the forms of that type
            for (Map<String, Object> form : records.unpaged(call, me)) {
                if (call.param("type").equals(String.valueOf(form.get("type")))) {
                    kind.add(form);
                }
            }
            Courses.page(call, answer, "data", kind);
        }
        if ("SheetAjax".equals(call.mod) && "getSheetList".equals(call.act) && answer.get("data") instanceof List) {
            Courses.page(call, answer, "data", sheets(call, me));
            Desk.each(answer, sheet -> { // the classes of its student (class groups with a class_id), and its publisher
                List<Map<String, Object>> classes = new ArrayList<>();
                for (Map<String, Object> group : accounts.section("groups")) {
                    if (group.get("class_id") != null && Groups.members(group).contains(String.valueOf(sheet.get("student_uid")))) {
                        classes.add(Map.of("id", group.get("class_id"), "name", group.get("name")));
                    }
                }
                sheet.put("class_data", classes);
                sheet.put("create_user_data", accounts.byUid(sheet.get("create_uid")));
                return sheet;
            });
        }
        if ("FormAjax".equals(call.mod) && Arrays.asList("getMyForm", "getFormList").contains(call.act)) {
            Desk.each(answer, form -> { // the form's type by name (1 国家课程, 2 校本社团) and its publisher
                form.put("type_name", Map.of("1", "国家课程", "2", "校本社团").get(String.valueOf(form.get("type"))));
                form.put("user", accounts.byUid(form.get("create_uid")));
                return form;
            });
        }
        if ("FormAjax".equals(call.mod) && answer.get("data") instanceof List && me != null && Integer.valueOf(3).equals(me.get("type"))) {
            List<Map<String, Object>> children = accounts.childrenOf(me.get("uid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> form : (List<Map<String, Object>>) answer.get("data")) {
                rows.add(new LinkedHashMap<>(form));
                rows.get(rows.size() - 1).putIfAbsent("student_name", children.isEmpty() ? null : children.get(0).get("name"));
            }
            answer.put("data", rows);
        }
        if ("FormAjax".equals(call.mod) && "getNewFormDetail".equals(call.act) && answer.get("data") instanceof Map && me != null) {
            Map<String, Object> form = new LinkedHashMap<>((Map<String, Object>) answer.get("data"));
            int creator = String.valueOf(me.get("uid")).equals(String.valueOf(form.get("create_uid"))) ? 1 : 0;
            form.put("is_author", creator);
            form.put("is_editor", creator);
            answer.put("data", form);
        }
        if ("TeachTopic".equals(call.mod) && "getTopicElementList".equals(call.act) && answer.get("data") instanceof List) {
            List<String> order = sequences.getOrDefault(call.param("topic_id"), List.of());
            List<Map<String, Object>> sections = new ArrayList<>((List<Map<String, Object>>) answer.get("data"));
            sections.sort(java.util.Comparator.comparingInt(section -> {
                int at = order.indexOf(String.valueOf(section.get("id")));
                return at < 0 ? order.size() : at; // those sent in no order after those sent, as they were
            }));
            answer.put("data", sections);
        }
        if ("TeachTopic".equals(call.mod) && "getTopicElementList".equals(call.act)) {
            Desk.each(answer, section -> {
                List<Map<String, Object>> sent = records.rows("interface", "TeachTopic", "getElementAchievementList",
                        "element_id", String.valueOf(section.get("id")));
                List<Map<String, Object>> comments = records.rows("interface", "TeachTopic", "getElementCommentList",
                        "element_id", String.valueOf(section.get("id")));
                section.put("achievement_count", sent.size());
                section.put("comment_count", comments.size());
                section.put("partake_user_count", java.util.stream.Stream.concat(sent.stream(), comments.stream())
                        .map(row -> String.valueOf(row.get("create_uid"))).distinct().count());
                return section;
            });
        }
        if ("TeachTopic".equals(call.mod) && "getElementAchievementList".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> achievement : (List<Map<String, Object>>) answer.get("data")) {
                Map<String, Object> row = new LinkedHashMap<>(achievement);
                Map<String, Object> file = "401".equals(String.valueOf(row.get("type"))) ? records.resource(String.valueOf(row.get("target_id"))) : null;
                row.put("resource", file);
                row.put("title", file == null ? "" : file.get("name"));
                row.put("user", accounts.byUid(row.get("create_uid")));
                if (row.get("create_time") instanceof Number) {
                    row.put("format_ctime", Desk.time(row.get("create_time"), "yyyy-MM-dd HH:mm"));
                }
                rows.add(row);
            }
            answer.put("data", rows);
        }
        if (Arrays.asList("evaluate", "kmapping", "exam", "score").contains(call.app) || "Exam".equals(call.mod)) {
            return (Map<String, Object>) onThisServer(answer, baseUrl);
        }
        return answer;
    }

    /**
     * The evaluation sheets the caller may see: a teacher's 我的任务 (type 2) those of the students of the classes he
     * teaches (class groups he is a member of), else all of them; a student's his own, a parent's his children's.
     */
    private List<Map<String, Object>> sheets(BackendServer.Call call, Map<String, Object> me) {
        List<String> students = new ArrayList<>();
        for (Map<String, Object> child : me == null ? List.<Map<String, Object>>of() : accounts.childrenOf(me.get("uid"))) {
            students.add(String.valueOf(child.get("uid")));
        }
        boolean teacher = me != null && Integer.valueOf(1).equals(me.get("type"));
        for (Map<String, Object> group : teacher && "2".equals(call.param("type")) ? accounts.section("groups") : List.<Map<String, Object>>of()) {
            List<String> members = Groups.members(group);
            if (group.get("class_id") != null && members.contains(uid(me))) {
                students.addAll(members);
            }
        }
        students.add(uid(me));
        List<Map<String, Object>> seen = new ArrayList<>();
        for (Map<String, Object> sheet : records.unpaged(call, me)) {
            if ((teacher && !"2".equals(call.param("type"))) || students.contains(String.valueOf(sheet.get("student_uid")))) {
                seen.add(sheet);
            }
        }
        return seen;
    }

    /** A teaching course with its cover's url (face_url) and the users of its permission. */
    private Map<String, Object> course(Map<String, Object> course) {
        String md = String.valueOf(course.get("face_md"));
        Map<String, Object> cover = records.resource(md);
        for (Map<String, Object> face : records.rows("course", "TeachCourseAjax", "getCourseFace")) {
            cover = md.equals(StudentAttendance.text(face.get("md"))) ? face : cover;
        }
        if (cover != null) {
            course.put("face_url", StudentAttendance.text(cover.get("url")));
        }
        course.put("coordination_user", users(course.get("together_uids")));
        course.put("share_user", users(course.get("read_share_uids")));
        course.put("data_share_user", users(course.get("data_share_uids")));
        return course;
    }

    /** The accounts of these comma-separated uids (none for null). */
    private List<Map<String, Object>> users(Object uids) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (String uid : uids == null ? new String[0] : String.valueOf(uids).split(",")) {
            Map<String, Object> user = accounts.byUid(uid);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Gives each system course or activity cover seeded as /uploads/face/{file} the file of that name beside the data file (dir),
     * kept by upload as the app's upload of it would be, and that upload's url.
     */
    @SuppressWarnings("unchecked")
    static void covers(Records records, Path dir, Function<BackendServer.Call, Map<String, Object>> upload) throws IOException {
        List<Map<String, Object>> covers = records.rows("course", "TeachCourseAjax", "getCourseFace");
        covers.addAll(records.rows("interface", "Resource", "getDefaultFace")); // and the system covers of activities
        for (Map<String, Object> cover : covers) {
            String url = StudentAttendance.text(cover.get("url"));
            Path file = dir.resolve(url.substring(url.lastIndexOf('/') + 1));
            if (url.startsWith("/uploads/face/") && Files.isRegularFile(file)) {
                BackendServer.Call call = Records.call("course", "TeachCourseAjax", "upload");
                call.uploads.add(new Wire.Upload("file", file.getFileName().toString(), "image/png", Files.readAllBytes(file)));
                cover.put("url", ((List<Map<String, Object>>) upload.apply(call).get("data")).get(0).get("url"));
            }
        }
    }

    /** A pad lesson with the number of students who joined it (real_nr) and of its class (total_nr). */
    private Map<String, Object> lesson(Map<String, Object> lesson) {
        lesson.put("real_nr", lessons.getOrDefault(String.valueOf(lesson.get("id")), List.of()).size());
        lesson.put("total_nr", classStudents(String.valueOf(lesson.get("target_id"))).size());
        return lesson;
    }

    /** Albums (one or a list) with their description, sent as desc, and the count of their photos. */
    @SuppressWarnings("unchecked")
    private Object album(Object data) {
        if (data instanceof List) {
            List<Object> albums = new ArrayList<>();
            for (Object one : (List<Object>) data) {
                if (!"4".equals(String.valueOf(((Map<String, Object>) one).get("status")))) { // a deleted album is listed no more
                    albums.add(album(one));
                }
            }
            return albums;
        }
        if (!(data instanceof Map)) {
            return data;
        }
        Map<String, Object> album = new LinkedHashMap<>((Map<String, Object>) data);
        album.putIfAbsent("description", album.get("desc"));
        long count = 0;
        for (Map<String, Object> photo : photos) {
            count += String.valueOf(album.get("id")).equals(photo.get("photo_album_id")) ? 1 : 0;
        }
        album.put("count", count);
        return album;
    }

    /** A copy of the value whose "/webapp/..." texts are addresses on the stand-in. */
    @SuppressWarnings("unchecked")
    private static Object onThisServer(Object value, String baseUrl) {
        if (value instanceof String && ((String) value).startsWith("/webapp/")) {
            return baseUrl + value;
        }
        if (value instanceof Wire.Raw && value.toString().startsWith("\"/webapp/")) {
            return baseUrl + value.toString().substring(1, value.toString().length() - 1);
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), onThisServer(e.getValue(), baseUrl));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                copy.add(onThisServer(o, baseUrl));
            }
            return copy;
        }
        return value;
    }

    /** The album's cover (face_url, thumbnail_url) from the upload of this id, kept on the album. */
    private Map<String, Object> albumCover(String albumId, String resourceId) {
        List<Map<String, Object>> album = records.rows("interface", "Photo", "getPhotoAlbumDetail", "id", albumId);
        Map<String, Object> picture = records.resource(resourceId);
        if (album.isEmpty() || picture == null) {
            return Wire.answer(Accounts.FAILED, album.isEmpty() ? "相册不存在" : "资源不存在");
        }
        album.get(0).put("face_md", picture.get("md"));
        album.get(0).put("face_url", picture.get("url"));
        album.get(0).put("thumbnail_url", picture.get("url"));
        return Wire.answer(Accounts.OK, "");
    }

    /** The classes of these ids as a feed item names them (class_list): id and name as the class's record holds them. */
    static List<Map<String, Object>> classList(Records records, List<String> ids) {
        List<Map<String, Object>> classes = new ArrayList<>();
        for (String id : ids) {
            for (Map<String, Object> row : records.rows("manage", "OrgAjax", "getClassBasicInfo", "class_id", id)) {
                if (id.equals(String.valueOf(row.get("id")))) {
                    Map<String, Object> named = new LinkedHashMap<>();
                    named.put("id", row.get("id"));
                    named.put("name", row.get("name"));
                    classes.add(named);
                }
            }
        }
        return classes;
    }

    /**
     * A class's feed (getClassDynamicList) with, on its first page, each upload to one of the class's albums as a
     * dynamic of type 10000 (its own id, the album as target_id, its name as content, its cover, the pictures and
     * videos put there, its class as class_list), newest first among the feed's others. A class's files (Directory
     * getDirectoryList, org_type 2) carry the time each was added (format_ctime).
     */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> feed(BackendServer.Call call, Map<String, Object> answer) {
        if ("getDirectoryList".equals(call.act) && "2".equals(call.param("org_type"))) {
            return Desk.each(answer, file -> {
                file.put("format_ctime", Desk.time(file.get("create_time"), "yyyy-MM-dd HH:mm"));
                return file;
            });
        }
        if (!"getClassDynamicList".equals(call.act) || !(answer.get("data") instanceof List) || !Arrays.asList("", "1").contains(call.param("page"))) {
            return answer;
        }
        List<Map<String, Object>> feed = new ArrayList<>((List<Map<String, Object>>) answer.get("data"));
        for (Map<String, Object> upload : albumUploads) {
            List<Map<String, Object>> album = records.rows("interface", "Photo", "getPhotoAlbumDetail", "id", String.valueOf(upload.get("album")));
            if (album.isEmpty() || !call.param("class_id").equals(albumClass(upload.get("album")))
                    || "4".equals(String.valueOf(album.get(0).get("status")))) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("content", album.get(0).get("name"));
            info.put("face_url", album.get(0).get("face_url"));
            info.put("image_count", upload.get("image_count"));
            info.put("video_count", upload.get("video_count"));
            info.put("format_ctime", upload.get("format_ctime"));
            Map<String, Object> dynamic = new LinkedHashMap<>();
            dynamic.put("id", upload.get("id"));
            dynamic.put("type", 10000);
            dynamic.put("target_id", upload.get("album"));
            dynamic.put("user_id", upload.get("user_id"));
            dynamic.put("user", accounts.byUid(upload.get("user_id")));
            dynamic.put("ctime", upload.get("ctime"));
            dynamic.put("format_ctime", upload.get("format_ctime"));
            dynamic.put("infos", info);
            dynamic.put("class_list", classList(records, List.of(call.param("class_id"))));
            feed.add(dynamic);
        }
        feed.sort(java.util.Comparator.comparing((Map<String, Object> dynamic) -> String.valueOf(dynamic.get("ctime")),
                java.util.Comparator.comparingLong(ctime -> ctime.matches("[0-9]{1,12}") ? Long.parseLong(ctime) : 0L)).reversed());
        answer.put("data", feed);
        return answer;
    }

    /** The class (org_target_id) of the album with this id, or null. */
    private String albumClass(Object albumId) {
        List<Map<String, Object>> album = records.rows("interface", "Photo", "getPhotoAlbumDetail", "id", String.valueOf(albumId));
        return album.isEmpty() ? null : String.valueOf(album.get(0).get("org_target_id"));
    }

    /**
     * What 管理 does to the photos it picked: those named by "album,resource" pairs joined by "|" (resource_targets)
     * are moved into another album (new_photo_id) or deleted (status 4); those named by their ids (link_ids) renamed.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> editPhotos(BackendServer.Call call) {
        List<String> targets = Arrays.asList(call.param("resource_targets").split("\\|"));
        List<String> ids = Arrays.asList(call.param("link_ids").split(","));
        for (Map<String, Object> photo : new ArrayList<>(photos)) {
            if (targets.contains(photo.get("photo_album_id") + "," + photo.get("resource_id"))) {
                if (call.act.equals("moveOtherPhoto")) {
                    photo.put("photo_album_id", call.param("new_photo_id"));
                } else if ("4".equals(call.param("status"))) {
                    photos.remove(photo);
                }
            } else if (ids.contains(String.valueOf(photo.get("id")))) {
                photo.put("resource_name", call.param("name"));
                ((Map<String, Object>) photo.get("resource_info")).put("name", call.param("name"));
            }
        }
        return Wire.answer(Accounts.OK, "");
    }

    private Map<String, Object> bindPhotos(BackendServer.Call call, Map<String, Object> me) {
        List<Map<String, Object>> bound = new ArrayList<>();
        for (String pair : call.param("resource_ids").split("\\|")) {
            String[] typeAndId = pair.split(",");
            Map<String, Object> resource = typeAndId.length == 2 ? records.resource(typeAndId[1]) : null;
            if (resource == null) {
                return Wire.answer(Accounts.FAILED, "资源不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>(resource);
            info.put("type_id", Integer.valueOf(typeAndId[0]));
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("id", ++photoIds);
            photo.put("photo_album_id", call.param("photo_id"));
            photo.put("resource_type", info.get("type_id"));
            photo.put("resource_id", resource.get("id"));
            photo.put("resource_name", resource.get("name"));
            photo.put("is_synchronize", call.param("is_synchronize"));
            photo.put("status", 1);
            photo.put("user_id", me == null ? 0 : me.get("uid"));
            photo.put("user", me);
            photo.put("format_ctime", now());
            info.put("format_ctime", photo.get("format_ctime"));
            photo.put("resource_info", info);
            photo.put("common_face_url", resource.get("url"));
            bound.add(photo);
        }
        photos.addAll(bound);
        Map<String, Object> upload = new LinkedHashMap<>();
        upload.put("album", call.param("photo_id"));
        upload.put("user_id", uid(me));
        upload.put("image_count", bound.stream().filter(photo -> Integer.valueOf(1).equals(photo.get("resource_type"))).count());
        upload.put("video_count", bound.stream().filter(photo -> Integer.valueOf(2).equals(photo.get("resource_type"))).count());
        upload.put("ctime", System.currentTimeMillis() / 1000L);
        upload.put("format_ctime", now());
        albumUploads.add(records.addUpload("interface/Photo/albumdynamic", upload, me)); // its id one of Records', apart from the notices'
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("count", bound.size());
        return out;
    }

    /**
     * One growth record per awarded student or group (the class itself when none is named) and indicator, in the
     * shape the record lists read: the org as type/target_id, the indicator's value, its sign as action_type (1:
     * a negative indicator), the comment as description.
     */
    private Map<String, Object> award(BackendServer.Call call, Map<String, Object> me) {
        boolean groups = call.act.equals("changeUserTeachGroupGrowth");
        String targets = call.param(groups ? "teach_group_ids" : "user_ids");
        String[] prizes = call.param("prize_id").split(",");
        String[] values = call.param("growth_value").split(",");
        for (String target : (targets.isEmpty() ? "0" : targets).split(",")) {
            for (int i = 0; i < prizes.length && i < values.length; i++) {
                Map<String, Object> award = new LinkedHashMap<>();
                award.put("id", awards.size() + 1);
                award.put(groups ? "teach_group_id" : "user_id", target);
                award.put("type", orZero(call.param("org_type"))); // none for an award with no class
                award.put("target_id", orZero(call.param("org_id")));
                award.put("prize_id", prizes[i]);
                award.put("growth_value", values[i].matches("-?[0-9]{1,9}") ? Long.parseLong(values[i]) : 0L);
                Map<String, Object> indicator = indicator(prizes[i]);
                award.put("action_type", indicator != null && !Integer.valueOf(0).equals(indicator.get("type")) ? 1 : 0);
                award.put("description", call.param(call.params.containsKey("reason") ? "reason" : "description"));
                award.put("classweek_flag", orZero(call.param("classweek_flag")));
                award.put("evaluate_resource", call.param("evaluate_resource"));
                award.put("create_uid", me == null ? 0 : me.get("uid"));
                award.put("ctime", System.currentTimeMillis() / 1000L);
                award.put("format_ctime", now());
                awards.add(award);
                if (!groups && targets.isEmpty() && "1".equals(call.param("classweek_flag")) && "2".equals(call.param("org_type"))) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("class_id", call.param("org_id"));
                    entry.put("classweek_id", call.param("target_id"));
                    entry.put("growth_name", indicator == null ? "" : indicator.get("title"));
                    entry.put("growth_value", award.get("growth_value"));
                    entry.put("action_type", award.get("action_type"));
                    entry.put("description", award.get("description"));
                    entry.put("format_ctime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
                    records.addUpload("evaluate/ClassWeekAjax/classevaluate", entry, me);
                }
            }
        }
        return Wire.answer(Accounts.OK, "");
    }

    /** The class's points added and taken (all its evaluation records) and its rank among the classes evaluated. */
    private void classTotals(String classId, Map<String, Object> answer) {
        classTotals(classId, "", null, answer);
    }

    /**
     * The same, of the records of one duty tag (by the tag's or its indicators' name; all for "" or "0") made in the
     * period (its first and its next day, see period; all for null).
     */
    private void classTotals(String classId, String tag, java.time.LocalDate[] period, Map<String, Object> answer) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> indicator : accounts.section("evaluate/ClassWeekAjax/classindicator")) {
            if (tag.equals(String.valueOf(indicator.get("tag_id")))) {
                names.addAll(List.of(indicator.get("tag"), indicator.get("title")));
            }
        }
        Map<String, long[]> byClass = new LinkedHashMap<>();
        for (Map<String, Object> row : records.rows("evaluate", "ClassWeekAjax", "getClassEvaluateList")) {
            if ((!tag.isEmpty() && !tag.equals("0") && !names.contains(row.get("growth_name"))) || !within(row, period)) {
                continue;
            }
            long[] points = byClass.computeIfAbsent(String.valueOf(row.get("class_id")), k -> new long[2]);
            String value = String.valueOf(row.get("growth_value"));
            points["1".equals(String.valueOf(row.get("action_type"))) ? 1 : 0] += value.matches("[0-9]{1,9}") ? Long.parseLong(value) : 0;
        }
        long[] mine = byClass.getOrDefault(classId, new long[2]);
        long rank = 1;
        for (long[] points : byClass.values()) {
            rank += points[0] - points[1] > mine[0] - mine[1] ? 1 : 0;
        }
        answer.put("add_count", mine[0]);
        answer.put("reduce_count", mine[1]);
        answer.put("total_count", mine[0] - mine[1]);
        answer.put("grade_rank", rank);
        answer.put("school_rank", rank);
    }

    /**
     * A class's evaluations as its class home reads them (user_evaluate_list): one entry per indicator awarded in the
     * class (awards of org type 2 with the class as target_id, to its students or itself), its points (count: the
     * values awarded, a negative indicator's taken) and the indicator (medal_info); the class's rank by its points
     * among the classes awarded (grade_rank, school_rank).
     */
    private Map<String, Object> classEvaluations(String classId) {
        Map<String, Map<String, Object>> byPrize = new LinkedHashMap<>();
        Map<String, Long> classPoints = new LinkedHashMap<>();
        for (Map<String, Object> award : awards) {
            if (!"2".equals(award.get("type"))) {
                continue;
            }
            long points = (Integer) award.get("action_type") == 1 ? -(Long) award.get("growth_value") : (Long) award.get("growth_value");
            classPoints.merge(String.valueOf(award.get("target_id")), points, Long::sum);
            if (classId.equals(award.get("target_id"))) {
                Map<String, Object> indicator = indicator(String.valueOf(award.get("prize_id")));
                Map<String, Object> entry = byPrize.computeIfAbsent(String.valueOf(award.get("prize_id")), id -> {
                    Map<String, Object> medal = new LinkedHashMap<>();
                    medal.put("id", Long.valueOf(id));
                    medal.put("type", award.get("action_type"));
                    medal.put("name", indicator == null ? "" : indicator.get("title"));
                    medal.put("status", 1);
                    return new LinkedHashMap<>(Map.of("count", 0L, "medal_info", medal));
                });
                entry.put("count", (Long) entry.get("count") + points);
            }
        }
        long rank = 1;
        for (long points : classPoints.values()) {
            rank += points > classPoints.getOrDefault(classId, 0L) ? 1 : 0;
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("user_evaluate_list", new ArrayList<>(byPrize.values()));
        out.put("grade_rank", rank);
        out.put("school_rank", rank);
        return out;
    }

    /** The school's duty tags (those of the data file's duty-week indicators), once each. */
    private Map<String, Object> dutyTags() {
        Map<Object, Map<String, Object>> tags = new LinkedHashMap<>();
        for (Map<String, Object> row : accounts.section("evaluate/ClassWeekAjax/classindicator")) {
            tags.putIfAbsent(row.get("tag_id"), Map.of("id", row.get("tag_id"), "name", row.get("tag")));
        }
        return withData(new ArrayList<>(tags.values()));
    }

    /** The duty-week indicators of the data file, grouped by their tag, as the class award page reads them. */
    private Map<String, Object> classIndicators() {
        Map<Object, Map<String, Object>> tags = new LinkedHashMap<>();
        for (Map<String, Object> row : accounts.section("evaluate/ClassWeekAjax/classindicator")) {
            Map<String, Object> tag = tags.computeIfAbsent(row.get("tag_id"), k -> {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", k);
                t.put("name", row.get("tag"));
                t.put("prize_info", new ArrayList<Map<String, Object>>());
                return t;
            });
            Map<String, Object> prize = new LinkedHashMap<>(row);
            prize.remove("tag_id");
            prize.remove("tag");
            ((List<Map<String, Object>>) tag.get("prize_info")).add(prize);
        }
        return withData(new ArrayList<>(tags.values()));
    }

    /** A student's growth centre: the values awarded to the student, the positive ones as sun values, and the statistics page. */
    private Map<String, Object> growthCentre(String uid, String baseUrl) {
        long[] values = new long[2];
        for (Map<String, Object> award : awards) {
            if (uid.equals(award.get("user_id"))) {
                values[(Integer) award.get("action_type")] += (Long) award.get("growth_value");
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("sun_values", values[0]);
        detail.put("user_total_growth_value", values[0] - values[1]);
        Map<String, Object> user = accounts.byUid(uid) == null ? null : new LinkedHashMap<>(accounts.byUid(uid));
        if (user != null) {
            user.put("webapp_growth_url", baseUrl + "/webapp/growth/stat?user_id=" + uid);
        }
        detail.put("user_info", user);
        Map<String, Object> theme = theme(chosenThemes.get(uid));
        if (theme != null) {
            Map<String, Object> tree = new LinkedHashMap<>();
            tree.put("level", theme.get("symbol_level"));
            tree.put("growth_value", values[0] - values[1]);
            tree.put("background_color", theme.get("background_color"));
            tree.put("symbol_flag", theme.get("id"));
            tree.put("detail", Map.of());
            detail.put("user_level_tree", tree);
        }
        return withData(detail);
    }

    /** The school's growth theme (the data file's [evaluate/IndicatorsAjax/indicatorssymbol] row) of this id, or null. */
    private Map<String, Object> theme(String id) {
        for (Map<String, Object> row : accounts.section("evaluate/IndicatorsAjax/indicatorssymbol")) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The school's growth themes, the caller's chosen one with is_select 1; studentSelectSymbol chooses one of them. */
    private Map<String, Object> themes(BackendServer.Call call, Map<String, Object> me) {
        if (call.act.equals("studentSelectSymbol")) {
            if (theme(call.param("symbol_id")) == null) {
                return Wire.answer(Accounts.FAILED, "主题不存在");
            }
            chosenThemes.put(uid(me), call.param("symbol_id"));
            return Wire.answer(Accounts.OK, "");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : accounts.section("evaluate/IndicatorsAjax/indicatorssymbol")) {
            Map<String, Object> level = new LinkedHashMap<>(row);
            level.remove("id");
            level.remove("name");
            level.put("symbol_id", row.get("id"));
            Map<String, Object> theme = new LinkedHashMap<>();
            theme.put("id", row.get("id"));
            theme.put("name", row.get("name"));
            theme.put("is_select", String.valueOf(row.get("id")).equals(chosenThemes.get(uid(me))) ? 1 : 0);
            theme.put("level_info", level);
            list.add(theme);
        }
        return withData(list);
    }

    /**
     * The duty week's classes (the data file's [evaluate/ClassWeekAjax/recordclass]), each with the points of its
     * evaluation records (growth_good, growth_bad, growth_count) and the number of medals awarded to it
     * (evaluate/StudentAjax addEvaluateForUser, type 2, the class among the target_id sent), of those made in the
     * period that its time filter picks.
     */
    private Map<String, Object> allClasses(BackendServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        java.time.LocalDate[] period = period(call);
        for (Map<String, Object> row : accounts.section("evaluate/ClassWeekAjax/recordclass")) {
            String classId = String.valueOf(row.get("id"));
            List<Map<String, Object>> grade = records.rows("interface", "Knowledge", "getGradeSchoolList", "id", String.valueOf(row.get("grade_id")));
            if (!Arrays.asList("", "0", String.valueOf(row.get("grade_id"))).contains(call.param("grade"))
                    || !Arrays.asList("", "0", grade.isEmpty() ? "" : String.valueOf(grade.get(0).get("stage_id"))).contains(call.param("stage"))) {
                continue; // not of the grade or stage picked
            }
            Map<String, Object> points = new LinkedHashMap<>();
            classTotals(classId, call.param("tag"), period, points);
            long medals = 0;
            for (Map<String, Object> medal : records.rows("evaluate", "StudentAjax", "getEvaluateForUserList")) {
                medals += "2".equals(String.valueOf(medal.get("type"))) && within(medal, period)
                        && Arrays.asList(String.valueOf(medal.get("target_id")).split(",")).contains(classId) ? 1 : 0;
            }
            Map<String, Object> statistics = new LinkedHashMap<>();
            statistics.put("class_info", Map.of("id", row.get("id"), "name", row.get("name")));
            statistics.put("growth_good", points.get("add_count"));
            statistics.put("growth_bad", points.get("reduce_count"));
            statistics.put("growth_count", points.get("total_count"));
            statistics.put("medal_count", medals);
            list.add(statistics);
        }
        return page(call, list);
    }

    /**
     * The days that 全部班级's time filter picks, as its first day and the day after its last: time_type 1 the day
     * (time y-M-d), 2 a week of a term (time "term id,week", the weeks counted from the Monday of its first day),
     * 3 the month (y-M), 4 the term (its id), 5 the school year (the terms of that year); else the days from
     * start_time to end_time where both are sent; null for all time.
     */
    private java.time.LocalDate[] period(BackendServer.Call call) {
        String[] time = call.param("time").split("[-,]");
        java.time.LocalDate from = null;
        java.time.LocalDate to = null;
        try {
            switch (call.param("time_type")) {
                case "1":
                    from = java.time.LocalDate.of(Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2]));
                    return new java.time.LocalDate[]{from, from.plusDays(1)};
                case "3":
                    from = java.time.LocalDate.of(Integer.parseInt(time[0]), Integer.parseInt(time[1]), 1);
                    return new java.time.LocalDate[]{from, from.plusMonths(1)};
                case "2":
                case "4":
                case "5":
                    java.time.LocalDate[] terms = terms(records, call.param("time_type").equals("5") ? "year" : "id", time[0]);
                    from = terms[0];
                    to = terms[1] == null ? null : terms[1].plusDays(1);
                    if (call.param("time_type").equals("2") && from != null) {
                        from = from.with(java.time.DayOfWeek.MONDAY).plusWeeks(Long.parseLong(time[1]) - 1);
                        to = from.plusWeeks(1);
                    }
                    return from == null ? new java.time.LocalDate[]{java.time.LocalDate.MIN, java.time.LocalDate.MIN} : new java.time.LocalDate[]{from, to};
                default:
                    return call.param("start_time").isEmpty() || call.param("end_time").isEmpty() ? null : new java.time.LocalDate[]{
                            java.time.LocalDate.parse(call.param("start_time")), java.time.LocalDate.parse(call.param("end_time")).plusDays(1)};
            }
        } catch (RuntimeException unreadable) { // no such day, or a time in no form above: no record is of it
            return new java.time.LocalDate[]{java.time.LocalDate.MIN, java.time.LocalDate.MIN};
        }
    }

    /** The first and the last day of the school's terms whose key (id or year) is this value; nulls for none. */
    static java.time.LocalDate[] terms(Records records, String key, Object value) {
        java.time.LocalDate[] days = new java.time.LocalDate[2];
        for (Map<String, Object> term : records.rows("interface", "Organization", "getSchoolSemesterList")) {
            if (String.valueOf(value).equals(String.valueOf(term.get(key)))) {
                java.time.LocalDate begin = java.time.LocalDate.parse(String.valueOf(term.get("format_begin_time")));
                java.time.LocalDate end = java.time.LocalDate.parse(String.valueOf(term.get("format_end_time")));
                days[0] = days[0] == null || begin.isBefore(days[0]) ? begin : days[0];
                days[1] = days[1] == null || end.isAfter(days[1]) ? end : days[1];
            }
        }
        return days;
    }

    /** Whether the record was made (create_time, in seconds) in the period (all for null); one with no time in none. */
    private static boolean within(Map<String, Object> record, java.time.LocalDate[] period) {
        if (period == null) {
            return true;
        }
        String made = String.valueOf(record.get("create_time"));
        if (!made.matches("[0-9]{1,12}")) {
            return false;
        }
        java.time.LocalDate day = java.time.Instant.ofEpochSecond(Long.parseLong(made)).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        return !day.isBefore(period[0]) && day.isBefore(period[1]);
    }

    /** The times a medal is awarded for: the school's terms (type 2) or their school years (type 3). */
    private Map<String, Object> medalTimes(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Object> years = new ArrayList<>();
        for (Map<String, Object> term : records.rows("interface", "Organization", "getSchoolSemesterList")) {
            if ("2".equals(type)) { // a term with its weeks, counted from the Monday of its first day (last_week)
                Map<String, Object> weeks = new LinkedHashMap<>(term);
                java.time.LocalDate[] days = terms(records, "id", term.get("id"));
                weeks.put("last_week", java.time.temporal.ChronoUnit.WEEKS.between(days[0].with(java.time.DayOfWeek.MONDAY), days[1]) + 1);
                list.add(weeks);
            } else if ("3".equals(type) && !years.contains(term.get("year"))) {
                years.add(term.get("year"));
                list.add(Map.of("year", String.valueOf(term.get("year"))));
            }
        }
        return withData(list);
    }

    /** A student's growth feed: each award to the student as a class-week record (type 3401), newest first. */
    private Map<String, Object> studentFeed(BackendServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> award : awards) {
            if (call.param("user_id").equals(award.get("user_id"))) {
                Map<String, Object> info = new LinkedHashMap<>(award);
                info.remove("evaluate_resource"); // sent as JSON text, read as a list
                Map<String, Object> indicator = indicator(String.valueOf(award.get("prize_id")));
                info.put("prize_name", indicator == null ? "" : indicator.get("title"));
                info.put("prize_type", award.get("action_type"));
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", award.get("id"));
                record.put("user_id", award.get("user_id"));
                record.put("type", 3401);
                record.put("target_id", award.get("target_id"));
                record.put("format_ctime", award.get("format_ctime"));
                record.put("user", accounts.byUid(award.get("create_uid")));
                record.put("infos", info);
                list.add(0, record);
            }
        }
        return page(call, list);
    }

    /** Edits the class record that getClassBasicInfo reads with the fields sent (a logo by its upload's md). */
    private Map<String, Object> editClass(BackendServer.Call call) {
        Map<String, Object> shown = null;
        for (Map<String, Object> row : records.rows("manage", "OrgAjax", "getClassBasicInfo", "class_id", call.param("class_id"))) {
            shown = call.param("class_id").equals(String.valueOf(row.get("id"))) ? row : shown;
        }
        if (shown == null) {
            return Wire.answer(Accounts.FAILED, "班级不存在");
        }
        for (String key : new String[]{"name", "description", "english_name", "slogan", "english_slogan"}) {
            if (call.params.containsKey(key)) {
                shown.put(key, call.param(key));
            }
        }
        Map<String, Object> logo = call.param("face_md").isEmpty() ? null : records.resource(call.param("face_md"));
        if (logo != null) {
            shown.put("logo_url", logo.get("url"));
        }
        return Wire.answer(Accounts.OK, "");
    }

    /** The groups made for this org (type, target_id), oldest first, with their members and awarded values, ranked. */
    private Map<String, Object> teachGroups(String type, String targetId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> group : records.rows("interface", "TeachGroup", "getTeachGroupList", "target_id", targetId)) {
            if (!type.equals(String.valueOf(group.get("type"))) || "4".equals(String.valueOf(group.get("status")))) {
                continue;
            }
            String id = String.valueOf(group.get("id"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> added : records.rows("interface", "TeachGroup", "getTeachGroupMemberList", "teach_group_id", id)) {
                for (String uid : String.valueOf(added.get("target_ids")).split(",")) {
                    Map<String, Object> user = accounts.byUid(uid);
                    if (user != null) {
                        Map<String, Object> member = new LinkedHashMap<>(user);
                        member.put("teach_group_id", group.get("id"));
                        member.put("user_id", user.get("uid"));
                        long[] values = userValues(uid, type, targetId);
                        member.put("growth_value", String.valueOf(values[0]));
                        member.put("failed_values", String.valueOf(values[1]));
                        users.add(member);
                    }
                }
            }
            long[] values = new long[2];
            for (Map<String, Object> award : awards) {
                if (id.equals(award.get("teach_group_id"))) {
                    values[(Integer) award.get("action_type")] += (Long) award.get("growth_value");
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("teach_group_id", group.get("id"));
            row.put("teach_group_name", group.get("name"));
            row.put("member_nr", users.size());
            row.put("growth_value", String.valueOf(values[0]));
            row.put("correct_values", values[0]);
            row.put("failed_values", String.valueOf(values[1]));
            row.put("user_list", users);
            list.add(0, row);
        }
        List<Map<String, Object>> ranked = new ArrayList<>(list);
        ranked.sort((a, b) -> Long.compare((Long) b.get("correct_values"), (Long) a.get("correct_values")));
        for (Map<String, Object> row : list) {
            row.put("rank", ranked.indexOf(row) + 1);
        }
        return withData(list);
    }

    /**
     * A photographed answer sheet: userAnswerSplit keeps each picture sent (user_paper_img_info) as a page of the
     * download task (a new one unless the call names it), one answer area each, kept as a paper (exam/Paper) whose one
     * topic (exam/Ajax addTopicForPaper) shows the picture; paperUploadStatus lists a task's
     * pages, getTopicStatusBySplit the answer areas asked for; IntelligentAnswerForPaper sends a task's areas (paper_ids)
     * to a new answer task, whose pages getTopicListForPaper lists with their papers' topics, answered (answer_flag 1).
     */
    private Map<String, Object> answerSheet(BackendServer.Call call, Map<String, Object> me) {
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        String task = call.param(call.act.equals("paperUploadStatus") ? "download_task_id" : "kmapping_download_task_id");
        if (call.act.equals("userAnswerSplit")) {
            java.util.regex.Matcher url = java.util.regex.Pattern.compile("\"url\":\"([^\"]+)\"").matcher(call.param("user_paper_img_info"));
            task = task.isEmpty() ? String.valueOf(pages.size() + 1) : task;
            long done = 0;
            for (Map<String, Object> page : pages) {
                done += task.equals(page.get("task")) ? 1 : 0;
            }
            List<String> ids = new ArrayList<>();
            while (url.find()) {
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("task", task);
                page.put("page", (done + ids.size() + 1) + "页");
                String paper = String.valueOf(records.handle(Records.call("exam", "Paper", "createPaper", "name", (String) page.get("page")), me).get("id"));
                records.handle(Records.call("exam", "Ajax", "addTopicForPaper", "paper_id", paper, "stype_id", "5",
                        "content", "<img src=\"" + url.group(1) + "\"/>"), me);
                page.put("paper_id", paper);
                page.put("paper_img_url", url.group(1));
                page.put("status", "1");
                page.put("paper_status", "1");
                pages.add(page);
                ids.add((String) page.get("paper_id"));
            }
            if (ids.isEmpty()) {
                return Wire.answer(Accounts.FAILED, "没有试卷图片");
            }
            out.put("kmapping_download_task_id", task);
            out.put("data", Map.of("split_ids", ids));
            return out;
        }
        List<String> papers = Arrays.asList(call.param("paper_ids").split(","));
        boolean listing = call.act.equals("getTopicListForPaper");
        if (listing || call.act.equals("IntelligentAnswerForPaper")) {
            String answerTask = listing ? call.param("task_id") : String.valueOf(answerTasks + 1);
            List<Map<String, Object>> answered = new ArrayList<>();
            for (Map<String, Object> page : pages) {
                if (papers.contains(page.get("paper_id")) && (listing ? answerTask.equals(page.get("answer_task")) : task.equals(page.get("task")))) {
                    page.put("answer_task", answerTask);
                    List<Map<String, Object>> topics = new ArrayList<>();
                    for (Map<String, Object> topic : records.rows("exam", "Ajax", "getTopicListForPaper", "paper_id", (String) page.get("paper_id"))) {
                        topics.add(Map.of("id", topic.get("id"), "answer_flag", "1", "paper_answer", Map.of("paper_id", page.get("paper_id"))));
                    }
                    answered.add(Map.of("paper_info", Map.of("name", page.get("page")), "topic_info", topics));
                }
            }
            if (listing) {
                return withData(answered);
            }
            if (answered.isEmpty()) {
                return Wire.answer(Accounts.FAILED, "请选择提交题目");
            }
            answerTasks++;
            return withData(Map.of("task_id", answerTask));
        }
        List<String> asked = Arrays.asList(call.param("split_ids").split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> page : pages) {
            if (!task.equals(page.get("task")) || (call.act.equals("getTopicStatusBySplit") && !asked.contains(page.get("paper_id")))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(page);
            row.remove("task");
            row.remove("answer_task");
            if (call.act.equals("getTopicStatusBySplit")) {
                row = new LinkedHashMap<>();
                row.put("name", page.get("page"));
                row.put("paper_answer_status", page.containsKey("answer_task") ? "1" : "0");
                row.put("topic_status", List.of(Map.of("paper_id", page.get("paper_id"), "status", "2")));
            }
            rows.add(row);
        }
        out.put("task_id", task);
        out.put("data", rows);
        return out;
    }

    /** A student's growth records of one org (type, target_id), newest first. */
    private Map<String, Object> growthRecords(BackendServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> award : awards) {
            if (call.param("user_id").equals(award.get("user_id")) && sameOrg(award, call.param("type"), call.param("target_id"))) {
                list.add(0, award);
            }
        }
        return page(call, list);
    }

    private static boolean sameOrg(Map<String, Object> award, String type, String targetId) {
        return (type.isEmpty() || type.equals(award.get("type"))) && (targetId.isEmpty() || targetId.equals("0") || targetId.equals(award.get("target_id")));
    }

    /** The students of the class group of this class, with the values awarded to each and whether they are online, best first. */
    private Map<String, Object> classRanking(String classId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : classStudents(classId)) {
            long[] values = userValues(String.valueOf(user.get("uid")), "2", classId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("uid"));
            row.put("growth_value", String.valueOf(values[0]));
            row.put("correct_values", String.valueOf(values[0]));
            row.put("failed_values", String.valueOf(values[1]));
            Map<String, Object> student = new LinkedHashMap<>(user);
            student.put("online", accounts.signedIn(user.get("uid")) ? 1 : 0);
            row.put("user", student);
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("growth_value")), Long.parseLong((String) a.get("growth_value"))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        Map<String, Object> out = withData(rows);
        out.put("count", rows.size());
        return out;
    }

    /** The students (type 2) of the class group of this class, the [groups] row with that class_id as Groups keeps its members. */
    private List<Map<String, Object>> classStudents(String classId) {
        List<Map<String, Object>> students = new ArrayList<>();
        for (Map<String, Object> group : accounts.section("groups")) {
            for (String uid : classId.equals(String.valueOf(group.get("class_id"))) ? Groups.members(group) : List.<String>of()) {
                Map<String, Object> user = accounts.byUid(uid);
                if (user != null && Integer.valueOf(2).equals(user.get("type"))) {
                    students.add(user);
                }
            }
        }
        return students;
    }

    /** The positive and the negative values awarded to this student in this org (type, target_id). */
    private long[] userValues(String uid, String type, String targetId) {
        long[] values = new long[2];
        for (Map<String, Object> award : awards) {
            if (uid.equals(award.get("user_id")) && sameOrg(award, type, targetId)) {
                values[(Integer) award.get("action_type")] += (Long) award.get("growth_value");
            }
        }
        return values;
    }

    /** The indicator of this id among the data file's growth and duty-week indicators (type 0 positive), or null. */
    private Map<String, Object> indicator(String prizeId) {
        for (String section : new String[]{"interface/TeachPad/growthprizelink", "evaluate/ClassWeekAjax/classindicator"}) {
            for (Map<String, Object> indicator : accounts.section(section)) {
                if (prizeId.equals(String.valueOf(indicator.get("id")))) {
                    return indicator;
                }
            }
        }
        return null;
    }

    /** A number sent, "0" for none. */
    private static String orZero(String sent) {
        return sent.isEmpty() ? "0" : sent;
    }

    private static String uid(Map<String, Object> me) {
        return me == null ? "" : String.valueOf(me.get("uid"));
    }

    private static Map<String, Object> page(BackendServer.Call call, List<Map<String, Object>> all) {
        int num = call.param("num").matches("[1-9][0-9]{0,5}") ? Integer.parseInt(call.param("num")) : all.size();
        int page = call.param("page").matches("[1-9][0-9]{0,5}") ? Integer.parseInt(call.param("page")) : 1;
        int from = Math.min((page - 1) * num, all.size());
        Map<String, Object> out = withData(new ArrayList<>(all.subList(from, Math.min(from + num, all.size()))));
        out.put("count", all.size());
        return out;
    }

    private static Map<String, Object> withData(Object data) {
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", data);
        return out;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }
}
