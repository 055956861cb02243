/*
 * Builds the string-to-string parameter maps for server actions on teaching tasks, their sections
 * and sharing, and on open courses with their classes, selections, marks and evaluations. Every
 * builder is a static method that starts from the map returned by
 * ApiRequestParams.getBaseMapParams. It then writes the routing keys app, mod and act, followed by
 * the token and the action's own fields. Numeric arguments become decimal text by appending an
 * empty string, so every value in a returned map is a String. The class keeps no state of its own.
 */
package unnamed;

import java.util.Map;

/**
 * Every member is static, so the class extends ApiRequestParams only to reach the inherited base
 * map.
 */
public class CourseApiParams extends ApiRequestParams {

    /**
     * Static methods are hidden rather than overridden, so this declaration only forwards to the
     * parent. The unqualified getBaseMapParams calls in the builders below resolve to this
     * version.
     */
    public static Map<String, String> getBaseMapParams(){
        return ApiRequestParams.getBaseMapParams();
    }

    /**
     * Paged, keyword-filtered request routed to interface/Teaching with act getSharedTaskList. The
     * argument suject_id is written under the key subject_id. Example: page 1, num 20 and from 0
     * are sent as the texts "1", "20" and "0".
     */
    public static Map<String, String> getSharedTaskList(String token, int page, int num, String kw, String grade_id, String suject_id, int from) {
        // Each put below adds a key or, if the base map already holds that key, replaces its
        // value, as the Map contract requires.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getSharedTaskList");
        params.put("token", token);
        params.put("page", page + "");
        params.put("num", num + "");
        params.put("kw", kw);
        // grade_id and suject_id are already Strings, so appending an empty string leaves real
        // values unchanged, but a null argument is sent as the text null instead of a null value.
        params.put("grade_id", grade_id + "");
        params.put("subject_id", suject_id + "");
        params.put("from", from + "");
        return params;
    }

    /**
     * Routed to app opencourse and mod Ajax rather than interface/Teaching; course_id and class_id
     * are passed through unchanged.
     */
    public static Map<String, String> getStudentEvaluate(String token, String course_id, String class_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getStudentEvaluate");
        params.put("token", token);
        params.put("course_id", course_id);
        params.put("class_id", class_id);
        return params;
    }

    /**
     * Carries the same keys as getStudyStringUserList; only the act value differs. The argument
     * targer_id is sent under the key target_id.
     */
    public static Map<String, String> getStudyHtmlUserList(String token, String task_id, String section_id, String type, String targer_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getStudyHtmlUserList");
        params.put("token", token);
        params.put("task_id", task_id);
        params.put("section_id", section_id);
        params.put("type", type);
        params.put("target_id", targer_id);
        return params;
    }

    /**
     * Differs from getStudyHtmlUserList only in the act value, so a key change in one leaves the
     * other as it was.
     */
    public static Map<String, String> getStudyStringUserList(String token, String task_id, String section_id, String type, String targer_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getStudyStringUserList");
        params.put("token", token);
        params.put("task_id", task_id);
        params.put("section_id", section_id);
        params.put("type", type);
        params.put("target_id", targer_id);
        return params;
    }

    /**
     * Sends act getSubjectsByStageId under mod Knowledge, although the method name ends in 2. The
     * stage goes under the camel-case key stageId, unlike the snake-case keys used by the other
     * builders.
     */
    public static Map<String, String> getSubjectsByStageId2(String token, String stage_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Knowledge");
        params.put("act", "getSubjectsByStageId");
        params.put("stageId", stage_id);
        params.put("token", token);
        return params;
    }

    /**
     * Smallest Teaching request shape: routing keys, token and task_id.
     */
    public static Map<String, String> getTaskDetail(String token, String task_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getTaskDetail");
        params.put("token", token);
        params.put("task_id", task_id);
        return params;
    }

    /**
     * Same shape as getTaskDetail, with act getTaskSharedUserList.
     */
    public static Map<String, String> getTaskSharedUserList(String token, String task_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getTaskSharedUserList");
        params.put("token", token);
        params.put("task_id", task_id);
        return params;
    }

    /**
     * Routed to opencourse/Ajax; only token and course_id are added after the routing keys.
     */
    public static Map<String, String> getTeacherCourse(String token, String course_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getTeacherCourse");
        params.put("token", token);
        params.put("course_id", course_id);
        return params;
    }

    /**
     * page and num are ints turned into text; for example, page 3 and num 10 become "3" and "10".
     * selection_id, grade_id and course_type_id pass through as given.
     */
    public static Map<String, String> getUserSelectionDetail(String token, String selection_id, String grade_id, String course_type_id, int page, int num) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getUserSelectionDetail");
        params.put("token", token);
        params.put("selection_id", selection_id);
        params.put("grade_id", grade_id);
        params.put("course_type_id", course_type_id);
        params.put("page", page + "");
        params.put("num", num + "");
        return params;
    }

    /**
     * Section-level counterpart of modifyPublishedTaskStatus: the same keys plus section_id.
     * status arrives as a String and is sent unchanged.
     */
    public static Map<String, String> modifyPublishedTaskSectionStatus(String token, String task_id, String section_id, String type, String
            target_id, String status) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "modifyPublishedTaskSectionStatus");
        params.put("token", token);
        params.put("section_id", section_id);
        params.put("task_id", task_id);
        params.put("type", type);
        params.put("target_id", target_id);
        params.put("status", status);
        return params;
    }

    /**
     * Task-level status change keyed by task_id, type, target_id and status, with no section_id.
     */
    public static Map<String, String> modifyPublishedTaskStatus(String token, String task_id, String type, String target_id, String status) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "modifyPublishedTaskStatus");
        params.put("token", token);
        params.put("task_id", task_id);
        params.put("type", type);
        params.put("target_id", target_id);
        params.put("status", status);
        return params;
    }

    /**
     * The act sent is opencourseMark, not the method name. mark is sent as the caller supplies it.
     */
    public static Map<String, String> markCourse(String token, String course_id, String mark) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "opencourseMark");
        params.put("token", token);
        params.put("course_id", course_id);
        params.put("mark", mark);
        return params;

    }

    /**
     * targets arrives as one string and is not split or joined here, so any list format inside it
     * is set by the caller. section_status is likewise passed through as text.
     */
    public static Map<String, String> publishTask(String token, String task_id, String section_id, String targets, String title, String description, String section_status) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "publishTask");
        params.put("token", token);
        params.put("task_id", task_id);
        params.put("section_id", section_id);
        params.put("targets", targets);
        params.put("title", title);
        params.put("description", description);
        params.put("section_status", section_status);
        return params;
    }

    /**
     * task_ids and user_ids are single strings passed through unchanged. reshare_flag is an int
     * converted to text, so 1 becomes "1".
     */
    public static Map<String, String> shareTask(String token, String task_ids, String user_ids, int reshare_flag) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "shareTask");
        params.put("token", token);
        params.put("task_ids", task_ids);
        params.put("user_ids", user_ids);
        params.put("reshare_flag", reshare_flag+"");

        return params;
    }

    /**
     * The argument abstracts is stored under the key abstract. A Java parameter cannot use that
     * name because abstract is a reserved word.
     */
    public static Map<String, String> updateCourseInfo(String token,String course_id, String grade_id, String stage_id, String subject_id, String name,
                                                       String abstracts, String auth_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "updateCourseInfo");
        params.put("stage_id", stage_id);
        params.put("course_id", course_id);
        params.put("grade_id", grade_id);
        params.put("subject_id", subject_id);
        params.put("name", name);
        params.put("abstract", abstracts);
        params.put("auth_id", auth_id);
        params.put("token", token);
        return params;
    }


    /**
     * Same layout as updateCourseInfo, keyed by task_id, with the name and text sent as task_name
     * and description.
     */
    public static Map<String, String> updateTaskInfo(String token, String task_id, String grade_id, String stage_id, String subject_id, String task_name, String description, String auth_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "updateTaskInfo");
        params.put("stage_id", stage_id);
        params.put("task_id", task_id);
        params.put("grade_id", grade_id);
        params.put("subject_id", subject_id);
        params.put("task_name", task_name);
        params.put("description", description);
        params.put("auth_id", auth_id);
        params.put("token", token);
        return params;
    }

    /**
     * Edits an existing section identified by the pair task_id and section_id. title, description,
     * content and auth_id are sent unchanged.
     */
    public static Map<String, String> updateTaskSection(String token, String task_id, String section_id, String title, String description, String content, String auth_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "updateTaskSection");
        params.put("token", token);
        params.put("task_id", task_id);
        params.put("section_id", section_id);
        params.put("title", title);
        params.put("description", description);
        params.put("content", content);
        params.put("auth_id", auth_id);

        return params;
    }

    /**
     * Sends both resource_id and resource_ids without checking or combining them, so the caller
     * decides which one carries data for a given type.
     */
    public static Map<String, String> addSection(String token,
                                                 String task_id, String type,
                                                 String resource_id, String resource_ids,
                                                 String title, String description,
                                                 String content) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "addSection");
        params.put("token", token);
        params.put("task_id", task_id);
        params.put("type", type);
        params.put("resource_id", resource_id);
        params.put("resource_ids", resource_ids);
        params.put("title", title);
        params.put("description", description);
        params.put("content", content);
        return params;
    }

    /**
     * Only token and task_ids follow the routing keys; task_ids is the same key that shareTask
     * writes.
     */
    public static Map<String, String> cancelShareTask(String token, String task_ids) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "cancelShareTask");
        params.put("token", token);
        params.put("task_ids", task_ids);

        return params;
    }

    /**
     * sorted_ids carries the new order as one caller-built string. Nothing here checks it against
     * task_id.
     */
    public static Map<String, String> changeSectionSequence(String token, String task_id, String sorted_ids) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "changeSectionSequence");
        params.put("token", token);
        params.put("task_id", task_id);
        params.put("sorted_ids", sorted_ids);
        return params;
    }

    /**
     * Routed to opencourse/Ajax. selection_id, opencourse_id and selection_class_id are sent
     * unchanged.
     */
    public static Map<String, String> chooseLessonForUser(String token, String selection_id,
                                                          String opencourse_id,
                                                          String selection_class_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "chooseLessonForUser");
        params.put("token", token);
        params.put("selection_id", selection_id);
        params.put("opencourse_id", opencourse_id);
        params.put("selection_class_id", selection_class_id);
        return params;
    }

    /**
     * Builds the Teaching copyTask request. task_name, description, stage_id, subject_id, grade_id
     * and status are sent as given.
     */
    public static Map<String, String> copyTask(String token, String task_id,
                                               String section_ids, String task_name,
                                               String description, String stage_id,
                                               String subject_id, String grade_id,
                                               String status) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "copyTask");
        params.put("task_id", task_id);
        // section_ids is optional: when it is null the key is left out entirely, while every other
        // argument is put even when null.
        if (null != section_ids) {
            params.put("section_ids", section_ids);
        }
        params.put("task_name", task_name);
        params.put("description", description);
        params.put("stage_id", stage_id);
        params.put("subject_id", subject_id);
        params.put("grade_id", grade_id);
        params.put("status", status);
        params.put("token", token);
        return params;
    }

    /**
     * status is an int turned into text, so 0 becomes "0". Every other field is a String passed
     * through, with token written last.
     */
    public static Map<String, String> createNewTaskList(String token,
                                                        String grade_id, String stage_id,
                                                        String subject_id, String task_name,
                                                        String description, String auth_id,
                                                        int status) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "createNewTaskList");
        params.put("stage_id", stage_id);
        params.put("status", status + "");
        params.put("grade_id", grade_id);
        params.put("subject_id", subject_id);
        params.put("task_name", task_name);
        params.put("description", description);
        params.put("auth_id", auth_id);
        params.put("token", token);
        return params;
    }

    /**
     * Removes a task from a course, identified by the pair course_id and task_id.
     */
    public static Map<String, String> delCourseTask(String token, String course_id, String task_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "delCourseTask");
        params.put("token", token);
        params.put("course_id", course_id);
        params.put("task_id", task_id);
        return params;
    }

    /**
     * project_id and school_id are each optional. Passing both as null sends only the base map,
     * the routing keys and the token.
     */
    public static Map<String, String> getGradeBySchoolId(String token, String project_id, String school_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Knowledge");
        params.put("act", "getGradeBySchoolId");
        params.put("token", token);
        if (null != project_id) {
            params.put("project_id", project_id);
        }
        if (null != school_id) {
            params.put("school_id", school_id);
        }

        return params;
    }

    /**
     * Unlike delCourseTask, task_id is an int here and is converted to text; 42 becomes "42".
     */
    public static Map<String, String> delSharedCourseTask(String token, int task_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "delSharedCourseTask");
        params.put("token", token);
        params.put("task_id", task_id + "");
        return params;
    }

    /**
     * The section is identified under the bare key id, not section_id as in the other section
     * requests.
     */
    public static Map<String, String> delTaskSection(String token, String task_id, String id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "delTaskSection");
        params.put("token", token);
        params.put("task_id", task_id);
        params.put("id", id);

        return params;
    }

    /**
     * selection_class_ids is one string passed through; no splitting happens here.
     */
    public static Map<String, String> deleteCourseClassLink(String token, String selection_class_ids) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "deleteCourseClassLink");
        params.put("token", token);
        params.put("selection_class_ids", selection_class_ids);
        return params;
    }

    /**
     * targets and task_id are sent as given, in the same single-string form that publishTask uses
     * for targets.
     */
    public static Map<String, String> deletePublishedTask(String token, String targets, String task_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "deletePublishedTask");
        params.put("token", token);
        params.put("targets", targets);
        params.put("task_id", task_id);
        return params;
    }

    /**
     * evaluate_data is a single string passed through unchanged, so its encoding is up to the
     * caller. class_id and task_id accompany course_id.
     */
    public static Map<String, String> evaluateCourse(String token, String course_id, String evaluate_data, String class_id, String task_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "evaluateCourse");
        params.put("token", token);
        params.put("course_id", course_id);
        params.put("evaluate_data", evaluate_data);
        params.put("class_id", class_id);
        params.put("task_id", task_id);
        return params;
    }

    /**
     * page and num arrive as Strings here, unlike the int-based list builders, so no conversion
     * takes place and a null stays a null value.
     */
    public static Map<String, String> getAllCourseList(String token, String auth_id,
                                                       String school_id, String status,
                                                       String course_type_id, String grade_id,
                                                       String page, String num) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getAllCourseList");
        params.put("auth_id", auth_id);
        params.put("school_id", school_id);
        params.put("course_type_id", course_type_id);
        params.put("status", status);
        params.put("grade_id", grade_id);
        params.put("token", token);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    /**
     * user_flag and self_flag are sent as the caller supplies them; paging uses the keys page and
     * num.
     */
    public static Map<String, String> getCourseClassList(String token, String selection_id, String course_id, String page, String num, String user_flag, String self_flag) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getCourseClassList");
        params.put("token", token);
        params.put("selection_id", selection_id);
        params.put("course_id", course_id);
        params.put("page", page);
        params.put("num", num);
        params.put("user_flag", user_flag);
        params.put("self_flag", self_flag);
        return params;
    }

    /**
     * Sends only the token and selection_class_id after the routing keys.
     */
    public static Map<String, String> getCourseClassUserList(String token, String selection_class_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getCourseClassUserList");
        params.put("token", token);
        params.put("selection_class_id", selection_class_id);
        return params;
    }

    /**
     * detail_type is always sent. selection_id is optional.
     */
    public static Map<String, String> getCourseDetail(String token, String course_id, String detail_type, String selection_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getCourseDetail");
        params.put("token", token);
        params.put("course_id", course_id);
        params.put("detail_type", detail_type);
        // A non-null selection_id is the only case in which the key is added; otherwise it is
        // absent.
        if (selection_id != null)
            params.put("selection_id", selection_id);
        return params;
    }

    /**
     * Sends act getCourseList under interface/Teaching. grade_id and subject_id are ints here, so
     * 0 is sent as "0" rather than being left out.
     */
    public static Map<String, String> getCourseList2(String token, String kw, int grade_id, int subject_id, int num, int page) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getCourseList");
        params.put("token", token);
        params.put("kw", kw);
        params.put("grade_id", grade_id + "");
        params.put("subject_id", subject_id + "");
        params.put("page", page + "");
        params.put("num", num + "");
        return params;
    }

    /**
     * The page size goes under page_num, not num, and both paging values are Strings passed
     * through.
     */
    public static Map<String, String> getMarkUsers(String token, String course_id, String page, String page_num) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getMarkUsers");
        params.put("token", token);
        params.put("course_id", course_id);
        params.put("page", page);
        params.put("page_num", page_num);
        return params;
    }

    /**
     * time_flag is passed through unchanged, alongside String paging values.
     */
    public static Map<String, String> getSelectionList(String token, String time_flag,
                                                       String page, String num) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getSelectionList");
        params.put("time_flag", time_flag);
        params.put("token", token);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    /**
     * Only self_flag follows the token.
     */
    public static Map<String, String> getCourseTypeList(String token, String self_flag) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getCourseTypeList");
        params.put("token", token);
        params.put("self_flag", self_flag);
        return params;
    }

    /**
     * The only builder routed to mod TeachPad; paging is sent as the String values page and num.
     */
    public static Map<String, String> getElementMetaMsgList(String token, String page, String num) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "TeachPad");
        params.put("act", "getElementMetaMsgList");
        params.put("token", token);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    /**
     * Sends course_id and user_id unchanged under opencourse/Ajax.
     */
    public static Map<String, String> getEvaluateClass(String token, String course_id, String user_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getEvaluateClass");
        params.put("token", token);
        params.put("course_id", course_id);
        params.put("user_id", user_id);
        return params;
    }

    /**
     * Lists selected courses, filtered by status, course_type_id and grade_id, with String paging.
     */
    public static Map<String, String> getMySelectedCourseList(String token, String user_id,
                                                              String status, String course_type_id,
                                                              String grade_id, String page, String num) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getMySelectedCourseList");
        // user_id is added only when it is non-null; the other fields are put regardless.
        if (user_id != null) {
            params.put("user_id", user_id);
        }
        params.put("course_type_id", course_type_id);
        params.put("status", status);
        params.put("grade_id", grade_id);
        params.put("token", token);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    /**
     * all_flag and user_flag are sent as given, with opencourse_id.
     */
    public static Map<String, String> getMySelectionClassList(String token, String opencourse_id, String all_flag, String user_flag) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "opencourse");
        params.put("mod", "Ajax");
        params.put("act", "getMySelectionClassList");
        params.put("token", token);
        params.put("opencourse_id", opencourse_id);
        params.put("all_flag", all_flag);
        params.put("user_flag", user_flag);
        return params;
    }

    /**
     * Sends act getMyTaskList, with keyWord under kw and size under num. Example: page 2, size 15,
     * gradeId 7 and subjectId 3 give "2", "15", "7" and "3".
     */
    public static Map<String, String> getMyTaskList2(String token, String keyWord, int page, int size, int gradeId, int subjectId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getMyTaskList");
        params.put("token", token);
        params.put("kw", keyWord);
        params.put("page", page + "");
        params.put("num", size + "");
        params.put("grade_id", gradeId + "");
        params.put("subject_id", subjectId + "");
        return params;
    }

    /**
     * The only builder routed to mod Question. Like getMarkUsers, it uses page_num for the page
     * size.
     */
    public static Map<String, String> getQuestionListForWeikeAlbumLesson(String token, String lesson_id,
                                                                         String page, String page_num, String section_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Question");
        params.put("act", "getQuestionListForWeikeAlbumLesson");
        params.put("token", token);
        params.put("lesson_id", lesson_id);
        params.put("page", page);
        params.put("page_num", page_num);
        params.put("section_id", section_id);
        return params;
    }

}
