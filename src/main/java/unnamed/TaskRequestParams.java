/*
 * Builds the string parameter maps sent with server requests for tasks, Weike items, albums, exam
 * wrong topics and course sharing. Each static method starts from
 * RequestParamBuilder.getBaseMapParams(), puts an app/mod/act triple that picks the server action,
 * then puts the token and that action's own arguments under fixed snake_case keys, and returns
 * that map. The class keeps no state, so the methods can be called in any order. All values are
 * strings, so callers format numbers, flags and times first. Map.put replaces any base entry that
 * shares one of these keys.
 */
package unnamed;

import com.prilemex.task.bean.course.ReportExamTaskInfo;

import java.util.Map;

/**
 * Every builder is static and calls RequestParamBuilder.getBaseMapParams() by class name, so
 * callers never need an instance of this class.
 */
public class TaskRequestParams extends RequestParamBuilder {
    /**
     * Targets Task/getUserStatisticTask for one task_id and one user_id; count_flag is passed as
     * given, with no check or conversion here.
     */
    public static Map<String, String> getUserStatisticTaskParams(String token, String task_id,
                                                                 String user_id, String count_flag) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        // Together, app, mod and act select the server action; each builder in this class sets all
        // three before adding its own keys.
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getUserStatisticTask");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("user_id",user_id);
        paramMap.put("count_flag",count_flag);
        return paramMap;
    }
    /**
     * Task/getUserTaskAnswer uses the same task_id and user_id keys as getUserStatisticTaskParams
     * but sends no count_flag.
     */
    public static Map<String, String> getUserTaskAnswerParams(String token, String task_id, String user_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getUserTaskAnswer");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("user_id",user_id);
        return paramMap;
    }
    /**
     * Task/getUsersTaskCompleteSummary is paged by page and num, which arrive as strings, so a
     * caller holding ints converts them first, for example String.valueOf(2).
     */
    public static Map<String, String> getUsersTaskCompleteSummaryParams(String token, String task_id,
                                                                        String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getUsersTaskCompleteSummary");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * Weike/getList without filters; getWeikeListWithFiltersParams calls the same action and adds
     * stage, grade, subject and domain keys, so the two differ only in which keys are present.
     */
    public static Map<String, String> getWeikeListParams(String token, String self_flag,
                                                         String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Weike");
        paramMap.put("act","getList");
        paramMap.put("token",token);
        paramMap.put("self_flag",self_flag);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * Uses the same Weike/getList action as getWeikeListParams plus four filter keys; all eight
     * arguments are put, so the key set is fixed whichever filters the caller means to use.
     */
    public static Map<String, String> getWeikeListWithFiltersParams(String token, String self_flag, String page,
                                                                    String num, String stage_id, String grade_id,
                                                                    String subject_id, String domain) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Weike");
        paramMap.put("act","getList");
        paramMap.put("token",token);
        paramMap.put("self_flag",self_flag);
        paramMap.put("page",page);
        paramMap.put("num",num);
        paramMap.put("stage_id",stage_id);
        paramMap.put("grade_id",grade_id);
        paramMap.put("subject_id",subject_id);
        paramMap.put("domain",domain);
        return paramMap;
    }
    /**
     * Task/modifyTaskEndTime; end_time is sent exactly as the caller formatted it, because nothing
     * here converts or checks it.
     */
    public static Map<String, String> modifyTaskEndTimeParams(String token, String task_id, String end_time) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","modifyTaskEndTime");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("end_time",end_time);
        return paramMap;
    }
    /**
     * Apart from the base entries, Task/receiveTask carries only token and task_id, like
     * getStatisticTaskParams and getTaskStarTitleParams.
     */
    public static Map<String, String> receiveTaskParams(String token, String task_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","receiveTask");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        return paramMap;
    }
    /**
     * Task/reportTaskLinkAction with link, resource, type and session keys;
     * reportTaskLinkActionWithTimeParams sends the same action with start_time, end_time and
     * cur_position added.
     */
    public static Map<String, String> reportTaskLinkActionParams(String token, String task_id,
                                                                 String link_id, String resource_id, String type,
                                                                 String session_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","reportTaskLinkAction");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("link_id",link_id);
        paramMap.put("resource_id",resource_id);
        paramMap.put("type",type);
        paramMap.put("session_id",session_id);
        return paramMap;
    }
    /**
     * Timed form of reportTaskLinkActionParams: same mod and act, same first six keys, plus
     * start_time, end_time and cur_position as strings the caller has already formatted.
     */
    public static Map<String, String> reportTaskLinkActionWithTimeParams(String token, String task_id, String link_id,
                                                                         String resource_id, String type, String session_id, String start_time,
                                                                         String end_time, String cur_position) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","reportTaskLinkAction");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("link_id",link_id);
        paramMap.put("resource_id",resource_id);
        paramMap.put("type",type);
        paramMap.put("session_id",session_id);
        paramMap.put("start_time",start_time);
        paramMap.put("end_time",end_time);
        paramMap.put("cur_position",cur_position);
        return paramMap;
    }
    /**
     * Unlike the link reports, this goes to mod Teaching, not Task, names the section by
     * section_id and adds target_id; its time and position keys match the timed link report.
     */
    public static Map<String, String> reportTaskSectionActionParams(String token, String task_id, String section_id,
                                                                    String type, String target_id, String session_id, String start_time,
                                                                    String end_time, String cur_position, String resource_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Teaching");
        paramMap.put("act","reportTaskSectionAction");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("section_id",section_id);
        paramMap.put("type",type);
        paramMap.put("target_id",target_id);
        paramMap.put("session_id",session_id);
        paramMap.put("start_time",start_time);
        paramMap.put("end_time",end_time);
        paramMap.put("cur_position",cur_position);
        paramMap.put("resource_id",resource_id);
        return paramMap;
    }
    /**
     * Task/repulseTaskAnswer targets one answer_id within task_id, with repulse_content plus
     * desc_image, desc_video and desc_audio strings; all seven arguments are put every time.
     */
    public static Map<String, String> repulseTaskAnswerParams(String token, String task_id, String answer_id,
                                                              String repulse_content, String desc_image, String desc_video, String desc_audio) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","repulseTaskAnswer");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("answer_id",answer_id);
        paramMap.put("repulse_content",repulse_content);
        paramMap.put("desc_image",desc_image);
        paramMap.put("desc_video",desc_video);
        paramMap.put("desc_audio",desc_audio);
        return paramMap;
    }
    /**
     * Task/setTaskFinishStatus sends only which task and which user; the map holds no separate
     * status key.
     */
    public static Map<String, String> setTaskFinishStatusParams(String token, String task_id, String user_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","setTaskFinishStatus");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("user_id",user_id);
        return paramMap;
    }
    /**
     * Weike/studyStatistics reads its values from a ReportExamTaskInfo rather than from separate
     * arguments. A null request throws NullPointerException at the first getter. The item is keyed
     * as weike_id, not task_id as in the Task reports.
     */
    public static Map<String, String> studyStatisticsParams(ReportExamTaskInfo request) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Weike");
        paramMap.put("act","studyStatistics");
        paramMap.put("token",request.getToken());
        paramMap.put("weike_id",request.getWeike_id());
        paramMap.put("type",request.getType());
        paramMap.put("session_id",request.getSession_id());
        paramMap.put("cur_position",request.getCur_position());
        paramMap.put("start_time",request.getStart_time());
        paramMap.put("end_time",request.getEnd_time());
        paramMap.put("target_id",request.getTarget_id());
        return paramMap;
    }
    /**
     * Task/submitTaskAnswer puts the answer text in content and media in image, video, audio and
     * resources, each one string the caller builds; achievements_flag goes through as given.
     */
    public static Map<String, String> submitTaskAnswerParams(String token, String task_id, String content,
                                                             String image, String user_id, String video,
                                                             String audio, String resources, String achievements_flag) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","submitTaskAnswer");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("content",content);
        paramMap.put("image",image);
        paramMap.put("user_id",user_id);
        paramMap.put("video",video);
        paramMap.put("audio",audio);
        paramMap.put("resources",resources);
        paramMap.put("achievements_flag",achievements_flag);
        return paramMap;
    }
    /**
     * Task/updateTaskStarTitle sets star_title for task_id; it pairs with getTaskStarTitleParams,
     * which sends Task/getTaskStarTitle with the same task_id key.
     */
    public static Map<String, String> updateTaskStarTitleParams(String token, String task_id, String star_title) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","updateTaskStarTitle");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("star_title",star_title);
        return paramMap;
    }
    /**
     * Exam/addWrongTopic needs both paper_id and topic_id, while deleteWrongTopicParams identifies
     * the entry by topic_id alone.
     */
    public static Map<String, String> addWrongTopicParams(String token, String paper_id, String topic_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Exam");
        paramMap.put("act","addWrongTopic");
        paramMap.put("token",token);
        paramMap.put("paper_id",paper_id);
        paramMap.put("topic_id",topic_id);
        return paramMap;
    }
    /**
     * This is one of three builders on app weike with mod Ajax rather than app interface. type_ids
     * and target_ids each go in as one string, so the caller joins any list of ids beforehand.
     */
    public static Map<String, String> courseShareParams(String token, String type, String type_ids,
                                                        String target_type, String target_ids) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","weike");
        paramMap.put("mod","Ajax");
        paramMap.put("act","courseShare");
        paramMap.put("token",token);
        paramMap.put("type",type);
        paramMap.put("type_ids",type_ids);
        paramMap.put("target_type",target_type);
        paramMap.put("target_ids",target_ids);
        return paramMap;
    }
    /**
     * Also uses app weike with mod Ajax, but its keys are share_type and share_ids rather than the
     * type and type_ids of courseShareParams, so the key names differ between creating and
     * deleting a share.
     */
    public static Map<String, String> delCourseShareParams(String token, String share_type, String share_ids) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","weike");
        paramMap.put("mod","Ajax");
        paramMap.put("act","delCourseShare");
        paramMap.put("token",token);
        paramMap.put("share_type",share_type);
        paramMap.put("share_ids",share_ids);
        return paramMap;
    }
    /**
     * Exam/deleteWrongTopic sends topic_id only; no paper_id is included.
     */
    public static Map<String, String> deleteWrongTopicParams(String token, String topic_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Exam");
        paramMap.put("act","deleteWrongTopic");
        paramMap.put("token",token);
        paramMap.put("topic_id",topic_id);
        return paramMap;
    }
    /**
     * The only builder on app album: album, Ajax, deleteAlbumAuth for one album_id.
     */
    public static Map<String, String> deleteAlbumAuthParams(String token, String album_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","album");
        paramMap.put("mod","Ajax");
        paramMap.put("act","deleteAlbumAuth");
        paramMap.put("token",token);
        paramMap.put("album_id",album_id);
        return paramMap;
    }
    /**
     * Weike/deleteWeikeAuth stays on app interface, unlike the album variant, and sends type
     * alongside weike_id.
     */
    public static Map<String, String> deleteWeikeAuthParams(String token, String weike_id, String type) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Weike");
        paramMap.put("act","deleteWeikeAuth");
        paramMap.put("token",token);
        paramMap.put("weike_id",weike_id);
        paramMap.put("type",type);
        return paramMap;
    }
    /**
     * WeikeAlbum/getList mirrors getWeikeListParams key for key and differs only in mod, so the
     * same self_flag, page and num values fit both.
     */
    public static Map<String, String> getAlbumListParams(String token, String self_flag,
                                                         String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","WeikeAlbum");
        paramMap.put("act","getList");
        paramMap.put("token",token);
        paramMap.put("self_flag",self_flag);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * Weike/getCollection is paged by page and num and takes no self_flag; its album counterpart
     * is getAlbumCollectionListParams, with act getCollectionList.
     */
    public static Map<String, String> getCollection(String token, String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Weike");
        paramMap.put("act","getCollection");
        paramMap.put("token",token);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * WeikeAlbum/getList with the same four filters as getWeikeListWithFiltersParams; it shares
     * its act with getAlbumListParams.
     */
    public static Map<String, String> getAlbumListWithFiltersParams(String token, String self_flag, String page,
                                                                    String num, String stage_id, String grade_id,
                                                                    String subject_id, String domain) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","WeikeAlbum");
        paramMap.put("act","getList");
        paramMap.put("token",token);
        paramMap.put("self_flag",self_flag);
        paramMap.put("page",page);
        paramMap.put("num",num);
        paramMap.put("stage_id",stage_id);
        paramMap.put("grade_id",grade_id);
        paramMap.put("subject_id",subject_id);
        paramMap.put("domain",domain);
        return paramMap;
    }
    public static Map<String, String> getAlbumCollectionListParams(String token, String page,
                                                                   String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","WeikeAlbum");
        paramMap.put("act","getCollectionList");
        paramMap.put("token",token);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * Question/getDomainList pages by page and num and narrows by domain, target_id, self_flag and
     * lgc, all passed as given.
     */
    public static Map<String, String> getDomainListParams(String token, String domain, String target_id,
                                                          String page, String num, String self_flag,
                                                          String lgc) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Question");
        paramMap.put("act","getDomainList");
        paramMap.put("token",token);
        paramMap.put("domain",domain);
        paramMap.put("target_id",target_id);
        paramMap.put("page",page);
        paramMap.put("num",num);
        paramMap.put("self_flag",self_flag);
        paramMap.put("lgc",lgc);
        return paramMap;
    }
    /**
     * Teaching/getElementGradeList sends grade_flag and subject_flag next to grade_id as plain
     * strings, unchecked here.
     */
    public static Map<String, String> getElementGradeListParams(String token, String grade_flag,
                                                                String subject_flag, String grade_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Teaching");
        paramMap.put("act","getElementGradeList");
        paramMap.put("token",token);
        paramMap.put("grade_flag",grade_flag);
        paramMap.put("subject_flag",subject_flag);
        paramMap.put("grade_id",grade_id);
        return paramMap;
    }
    /**
     * WeikeAlbum/getMyPublishAlbum is paged; getMyPublishWeikeParams sends the same three keys to
     * Weike/getMyPublishWeike.
     */
    public static Map<String, String> getMyPublishAlbumParams(String token, String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","WeikeAlbum");
        paramMap.put("act","getMyPublishAlbum");
        paramMap.put("token",token);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * With eleven arguments this is the widest builder: status, paging, type, target, stage,
     * subject and grade ids, a kw string and class_space, and every one is put.
     */
    public static Map<String, String> getMyPublishTaskListParams(String token, String status,
                                                                 String page, String num, String type,
                                                                 String target_id, String stage_id, String subject_id,
                                                                 String grade_id, String kw, String class_space) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getMyPublishTaskList");
        paramMap.put("token",token);
        paramMap.put("status",status);
        paramMap.put("page",page);
        paramMap.put("num",num);
        paramMap.put("type",type);
        paramMap.put("target_id",target_id);
        paramMap.put("stage_id",stage_id);
        paramMap.put("subject_id",subject_id);
        paramMap.put("grade_id",grade_id);
        paramMap.put("kw",kw);
        paramMap.put("class_space",class_space);
        return paramMap;
    }
    public static Map<String, String> getMyPublishWeikeParams(String token, String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Weike");
        paramMap.put("act","getMyPublishWeike");
        paramMap.put("token",token);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * Takes the same eight keys as getWeikeListWithFiltersParams but uses act
     * getParentSchoolMyPublishWeike, so a filter set built for one list also fits the other.
     */
    public static Map<String, String> getParentSchoolMyPublishWeikeParams(String token, String self_flag,
                                                                          String page, String num, String stage_id, String grade_id,
                                                                          String subject_id, String domain) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Weike");
        paramMap.put("act","getParentSchoolMyPublishWeike");
        paramMap.put("token",token);
        paramMap.put("self_flag",self_flag);
        paramMap.put("page",page);
        paramMap.put("num",num);
        paramMap.put("stage_id",stage_id);
        paramMap.put("grade_id",grade_id);
        paramMap.put("subject_id",subject_id);
        paramMap.put("domain",domain);
        return paramMap;
    }
    /**
     * WeikeAlbum/getPublishToMeAlbum narrows a paged list by grade_id, subject_id and type;
     * getPublishToMeWeikeParams sends the same keys under mod Weike.
     */
    public static Map<String, String> getPublishToMeAlbumParams(String token, String page, String num,
                                                                String grade_id, String subject_id, String type) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","WeikeAlbum");
        paramMap.put("act","getPublishToMeAlbum");
        paramMap.put("token",token);
        paramMap.put("page",page);
        paramMap.put("num",num);
        paramMap.put("grade_id",grade_id);
        paramMap.put("subject_id",subject_id);
        paramMap.put("type",type);
        return paramMap;
    }
    /**
     * Task/getPublishToMeTaskList filters by status and user_flag with paging;
     * getPublishToMeTaskListByStudentParams calls the same act and adds student_uid.
     */
    public static Map<String, String> getPublishToMeTaskListParams(String token, String status,
                                                                   String user_flag, String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getPublishToMeTaskList");
        paramMap.put("token",token);
        paramMap.put("status",status);
        paramMap.put("user_flag",user_flag);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * Same action as getPublishToMeTaskListParams with one more key; it is named student_uid, not
     * user_id as in the other Task builders.
     */
    public static Map<String, String> getPublishToMeTaskListByStudentParams(String token, String status,
                                                                            String student_uid, String user_flag, String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getPublishToMeTaskList");
        paramMap.put("token",token);
        paramMap.put("status",status);
        paramMap.put("student_uid",student_uid);
        paramMap.put("user_flag",user_flag);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    public static Map<String, String> getTeachingPublishToMeTaskListParams(String token, String subject_id,
                                                                           String status, String user_flag, String kw,
                                                                           String page, String num, String grade_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Teaching");
        paramMap.put("act","getPublishToMeTaskList");
        paramMap.put("token",token);
        paramMap.put("subject_id",subject_id);
        paramMap.put("kw",kw);
        paramMap.put("grade_id",grade_id);
        return paramMap;
    }
    public static Map<String, String> getPublishToMeWeikeParams(String token, String page,
                                                                String num, String grade_id, String subject_id,
                                                                String type) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Weike");
        paramMap.put("act","getPublishToMeWeike");
        paramMap.put("token",token);
        paramMap.put("page",page);
        paramMap.put("num",num);
        paramMap.put("grade_id",grade_id);
        paramMap.put("subject_id",subject_id);
        paramMap.put("type",type);
        return paramMap;
    }
    /**
     * The third weike/Ajax builder lists shares by type and share_flag with paging; its type key
     * matches the one in courseShareParams.
     */
    public static Map<String, String> getSharedCourseListParams(String token, String type,
                                                                String share_flag, String page, String num) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","weike");
        paramMap.put("mod","Ajax");
        paramMap.put("act","getSharedCourseList");
        paramMap.put("token",token);
        paramMap.put("type",type);
        paramMap.put("share_flag",share_flag);
        paramMap.put("page",page);
        paramMap.put("num",num);
        return paramMap;
    }
    /**
     * Task/getStatisticTask covers a whole task and sends no user_id, unlike
     * getUserStatisticTaskParams.
     */
    public static Map<String, String> getStatisticTaskParams(String token, String task_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getStatisticTask");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        return paramMap;
    }
    /**
     * The only builder that takes nothing but the token; it goes to mod User.
     */
    public static Map<String, String> getStudentTaskStatListParams(String token) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","User");
        paramMap.put("act","getStudentTaskStatList");
        paramMap.put("token",token);
        return paramMap;
    }
    /**
     * The only builder with a bare id key, sent under mod TeachPad.
     */
    public static Map<String, String> getTaskSessionListParams(String token, String id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","TeachPad");
        paramMap.put("act","getTaskSessionList");
        paramMap.put("token",token);
        paramMap.put("id",id);
        return paramMap;
    }
    public static Map<String, String> getTaskStarTitleParams(String token, String task_id) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getTaskStarTitle");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        return paramMap;
    }
    /**
     * Task/getTaskTargetUsersDetail gets status next to task_id, as whatever string the caller
     * passes.
     */
    public static Map<String, String> getTaskTargetUsersDetailParams(String token, String task_id,
                                                                     String status) {
        Map<String, String> paramMap = RequestParamBuilder.getBaseMapParams();
        paramMap.put("app","interface");
        paramMap.put("mod","Task");
        paramMap.put("act","getTaskTargetUsersDetail");
        paramMap.put("token",token);
        paramMap.put("task_id",task_id);
        paramMap.put("status",status);
        return paramMap;
    }

    /**
     * Hides the parent's static method with one that delegates straight to it; the builders above
     * name RequestParamBuilder explicitly, so they do not go through this method.
     */
    public static Map<String, String> getBaseMapParams() {
        return RequestParamBuilder.getBaseMapParams();
    }
}
