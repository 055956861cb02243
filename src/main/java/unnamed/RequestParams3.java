/*
 * Builds request parameter maps for the Teaching and Question interface calls. Each method starts
 * from the shared base map and adds app, mod, act and token. It then adds the call's own
 * identifiers as strings, which callers must pre-format.
 */
package unnamed;

import java.util.Map;

public class RequestParams3 extends ApiRequestParams {
    /**
     * The section argument is sent under the key "id", not "section_id" as in the other Teaching
     * calls.
     */
    public static Map<String, String> delTaskSectionParams(String token, String taskId, String section_id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Teaching");
        map.put("act", "delTaskSection");
        map.put("token", token);
        map.put("task_id", taskId);
        map.put("id", section_id);
        return map;
    }

    /**
     * page and pageNum are passed through as given, so callers control the paging format.
     */
    public static Map<String, String> questionListParams(String token, String lessonId, String page, String pageNum, String sectionId) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Question");
        map.put("act", "getQuestionListForWeikeAlbumLesson");
        map.put("token", token);
        map.put("lesson_id", lessonId);
        map.put("page", page);
        map.put("page_num", pageNum);
        map.put("section_id", sectionId);
        return map;
    }

    /**
     * Identical to studyStringUserListParams except for the act value.
     */
    public static Map<String, String> studyHtmlUserListParams(String token, String taskId, String sectionId, String type, String targetId) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Teaching");
        map.put("act", "getStudyHtmlUserList");
        map.put("token", token);
        map.put("task_id", taskId);
        map.put("section_id", sectionId);
        map.put("type", type);
        map.put("target_id", targetId);
        return map;
    }

    public static Map<String, String> studyStringUserListParams(String token, String taskId, String sectionId, String type, String targetId) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Teaching");
        map.put("act", "getStudyStringUserList");
        map.put("token", token);
        map.put("task_id", taskId);
        map.put("section_id", sectionId);
        map.put("type", type);
        map.put("target_id", targetId);
        return map;
    }

    /**
     * Same keys as the study-list calls plus "status"; puts made here replace any base-map value
     * under the same key.
     */
    public static Map<String, String> modifyPublishedSectionStatusParams(String token, String taskId, String sectionId, String type, String targetId, String status) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Teaching");
        map.put("act", "modifyPublishedTaskSectionStatus");
        map.put("token", token);
        map.put("section_id", sectionId);
        map.put("task_id", taskId);
        map.put("type", type);
        map.put("target_id", targetId);
        map.put("status", status);
        return map;
    }

    /**
     * Static redeclaration that delegates to the parent, so the builders above always start from
     * the parent's base map.
     */
    public static Map<String, String> getBaseMapParams() {
        return ApiRequestParams.getBaseMapParams();
    }
}
