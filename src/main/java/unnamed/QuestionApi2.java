/*
 * Builds request parameter maps for question and home-school calls. Each builder starts from the
 * shared base map, sets the app, mod and act routing keys, and then adds its own fields. Because
 * Map.put replaces values, any of these keys already in the base map are overwritten. Values are
 * stored exactly as given, with no checks.
 */
package unnamed;

import java.util.Map;

public class QuestionApi2 extends ApiRequestParams {

    /**
     * 提问的接口参数
     */
    public static Map<String, String> buildCreateQuestionParams(String token,
                                                                String stageId,
                                                                String gradeId,
                                                                String subjectId,
                                                                String descImage,
                                                                String descLink,
                                                                String contentHtml,
                                                                String structureIds,
                                                                String toUserIds,
                                                                String isAnonymous,
                                                                String domain,
                                                                String targetId,
                                                                String markAt,
                                                                String descVideo,
                                                                String descAudio,
                                                                String closelyAnswerId,
                                                                String targetSubId,
                                                                String dynamicFlag,
                                                                String classId) {
        // Every argument maps to one key, so the map holds the base entries plus three routing
        // keys and nineteen fields, and flag values such as isAnonymous must already be formatted
        // as strings.
        Map<String, String> params = ApiRequestParams.getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Question");
        params.put("act", "create");

        params.put("token", token);
        params.put("stage_id", stageId);
        params.put("grade_id", gradeId);
        params.put("subject_id", subjectId);
        params.put("desc_image", descImage);
        params.put("desc_link", descLink);
        // This is the only field whose key does not follow its parameter name: contentHtml is sent
        // as content.
        params.put("content", contentHtml);
        params.put("structure_ids", structureIds);
        params.put("to_user_ids", toUserIds);
        params.put("is_anonymous", isAnonymous);
        params.put("domain", domain);
        params.put("target_id", targetId);
        params.put("mark_at", markAt);
        params.put("desc_video", descVideo);
        params.put("desc_audio", descAudio);
        params.put("closely_answer_id", closelyAnswerId);
        params.put("target_sub_id", targetSubId);
        params.put("dynamic_flag", dynamicFlag);
        params.put("class_id", classId);
        return params;
    }


    /**
     * Being static, this hides rather than overrides the same-named method in ApiRequestParams; it
     * returns that base map unchanged, and the delete and advisory builders go through it.
     */
    public static Map<String, String> getBaseMapParams() {
        Map<String, String> params = ApiRequestParams.getBaseMapParams();
        return params;
    }


    /**
     * 删除提问的接口参数
     */
    public static Map<String, String> buildDeleteQuestionParams(String token, String questionId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Question");
        params.put("act", "delQuestion");

        params.put("token", token);
        params.put("question_id", questionId);
        return params;
    }

    /**
     * 获取家校交流室权限
     */
    public static Map<String, String> buildHomeSchoolAdvisoryParams(String token) {
        // Routed to the blog app rather than to interface, unlike the question builders, and it
        // carries only the token.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "HomeSchoolAdvisoryAjax");
        params.put("act", "getHomeSchoolAdvisoryAuth");

        params.put("token", token);
        return params;
    }



}
