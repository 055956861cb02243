package unnamed;

import java.util.Map;

/**
 * Builds the parameter maps for the interface calls. Every builder starts from the base map, then
 * sets app=interface, its own mod/act pair and the token, followed by its fields.
 */
public class ApiRequestParams extends RequestParamBuilder {

    /**
     * Each builder adds its keys to the map returned here, so a key the base map already holds is
     * overwritten by a later put with the same name.
     */
    public static Map<String, String> getBaseMapParams() {
        return RequestParamBuilder.getBaseMapParams();
    }

    /**
     * 添加片段
     *
     * @param token      用户认证登录后的令牌
     * @param task_id    任务编号
     * @param type       类型
     * @param resource_id      资源编号
     * @param resource_ids     资源编号列表
     * @param title      标题
     * @param description      文本描述
     * @param content    文本内容
     */
    public static Map<String, String> buildAddSectionParams(String token, String task_id, String type, String resource_id, String resource_ids, String title, String description, String content) {
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        // The mod/act pair is the only thing that tells one request from another with the same
        // fields. For example, Exhibition/create and Exhibition/updateExhibition carry nearly the
        // same keys.
        map.put("app", "interface");
        map.put("mod", "Teaching");
        map.put("act", "addSection");
        // No argument is checked, trimmed or converted here. Each value is stored under its key
        // exactly as passed.
        map.put("token", token);//用户认证登录后的令牌
        map.put("task_id", task_id);//任务编号
        map.put("type", type);//类型
        map.put("resource_id", resource_id);//资源编号
        // Both resource_id and resource_ids are always put. The builder does not choose between a
        // single id and a list.
        map.put("resource_ids", resource_ids);//资源编号列表
        map.put("title", title);//标题
        map.put("description", description);//文本描述
        map.put("content", content);//文本内容

        return map;
    }

    /**
     * 发起展览
     *
     * @param token         用户认证登录后的令牌
     * @param name          名称
     * @param desc          介绍
     * @param type          类型
     * @param review_type   审核类型
     * @param image_flag    是否允许拍摄成果
     * @param video_flag    是否允许录像成果
     * @param public_flag   是否允许公示
     * @param comment_flag  是否允许评论
     * @param status        状态
     * @param auth          权限控制
     * @param target_user   目标用户
     * @param submit_flag   是否允许提交
     */
    public static Map<String, String> buildCreateExhibitionParams(String token, String name, String desc, String type, String review_type, String image_flag, String video_flag, String public_flag, String comment_flag, String status, String auth, String target_user, String submit_flag) {
        // The flag and type arguments are strings passed through unchanged. Any encoding, such as
        // a 0/1 value, is up to the caller.
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Exhibition");
        map.put("act", "create");
        map.put("token", token);//用户认证登录后的令牌
        map.put("name", name);//名称
        map.put("desc", desc);//介绍
        map.put("type", type);//类型
        map.put("review_type", review_type);//审核类型
        map.put("image_flag", image_flag);//是否允许拍摄成果
        map.put("video_flag", video_flag);//是否允许录像成果
        map.put("public_flag", public_flag);//是否允许公示
        map.put("comment_flag", comment_flag);//是否允许评论
        map.put("status", status);//状态
        map.put("auth", auth);//权限控制
        map.put("target_user", target_user);//目标用户
        map.put("submit_flag", submit_flag);//是否允许提交

        return map;
    }

    /**
     * 修改活动状态
     *
     * @param token     用户认证登录后的令牌
     * @param id        活动id
     * @param status    活动状态
     */
    public static Map<String, String> buildModifyActivityStatusParams(String token, String id, String status) {
        // Only the activity id and the new status are sent. No other activity fields go into this
        // request.
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Activity");
        map.put("act", "modifyActivityStatus");
        map.put("token", token);//用户认证登录后的令牌
        map.put("id", id);//活动id
        map.put("status", status);//活动状态

        return map;
    }

    /**
     * 创建登记
     *
     * @param token                  用户认证登录后的令牌
     * @param name                   名称
     * @param desc                   介绍
     * @param type                   类型
     * @param address                地址
     * @param expire_time            截止时间
     * @param longitude              经度
     * @param latitude               纬度
     * @param building_id            楼栋id
     * @param buindling_room_id      房间id
     * @param each_time_address      每次的地址
     * @param registration_type      登记类型
     * @param target_user            用户范围
     * @param status                 状态
     */
    public static Map<String, String> buildCreateRegistrationParams(String token, String name, String desc, String type, String address, String expire_time, String longitude, String latitude, String building_id, String buindling_room_id, String each_time_address, String registration_type, String target_user, String status) {
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Registration");
        map.put("act", "create");
        map.put("token", token);//用户认证登录后的令牌
        map.put("name", name);//名称
        map.put("desc", desc);//介绍
        map.put("type", type);//类型
        map.put("address", address);//地址
        map.put("expire_time", expire_time);//截止时间
        map.put("longitude", longitude);//经度
        map.put("latitude", latitude);//纬度
        map.put("building_id", building_id);//楼栋id
        map.put("buindling_room_id", buindling_room_id);//房间id
        map.put("each_time_address", each_time_address);//每次的地址
        map.put("registration_type", registration_type);//登记类型
        map.put("target_user", target_user);//用户范围
        map.put("status", status);//状态

        return map;
    }

    /**
     * 创建投票
     *
     * @param token             用户认证登录后的令牌
     * @param type              类型
     * @param name              名称
     * @param desc              描述
     * @param frequency_type    频率类型
     * @param choice_nr         选择数量
     * @param anonymous_flag    是否匿名
     * @param auth              权限控制
     * @param status            状态
     * @param target_user       用户范围
     * @param new_options       投票选项
     * @param secret_flag       是否保密
     */
    public static Map<String, String> buildCreateVoteParams(String token, String type, String name, String desc, String frequency_type, String choice_nr, String anonymous_flag, String auth, String status, String target_user, String new_options, String secret_flag) {
        // choice_nr and new_options are sent as single strings. Building the option list into one
        // value is left to the caller.
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Vote");
        map.put("act", "createVote");
        map.put("token", token);//用户认证登录后的令牌
        map.put("type", type);//类型
        map.put("name", name);//名称
        map.put("desc", desc);//描述
        map.put("frequency_type", frequency_type);//频率类型
        map.put("choice_nr", choice_nr);//选择数量
        map.put("anonymous_flag", anonymous_flag);//是否匿名
        map.put("auth", auth);//权限控制
        map.put("status", status);//状态
        map.put("target_user", target_user);//用户范围
        map.put("new_options", new_options);//投票选项
        map.put("secret_flag", secret_flag);//是否保密

        return map;
    }

    /**
     * 创建讨论
     *
     * @param token                 用户认证登录后的令牌
     * @param type                  类型
     * @param name                  讨论名称
     * @param desc                  描述
     * @param review_flag           审阅
     * @param auth                  权限控制
     * @param status                状态
     * @param target_user           目标用户
     * @param topics                议题
     * @param comment_flag          评论
     * @param public_flag           公示
     */
    public static final Map<String, String> buildCreateDiscussParams(String token, String type, String name, String desc,
                                                                     String review_flag, String auth, String status, String target_user,
                                                                     String topics, String comment_flag, String public_flag) {
        // These are the same keys as the documented builders, without inline comments. The order
        // of the puts has no effect on the resulting key set.
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Discuss");
        map.put("act", "create");
        map.put("token", token);
        map.put("type", type);
        map.put("name", name);
        map.put("desc", desc);
        map.put("review_flag", review_flag);
        map.put("auth", auth);
        map.put("status", status);
        map.put("target_user", target_user);
        map.put("topics", topics);
        map.put("comment_flag", comment_flag);
        map.put("public_flag", public_flag);

        return map;
    }

    /**
     * Uses the same routing pattern as the builders above, with mod Exhibition and act
     * getBasicInfo. The scope argument is sent under the key auth_flag.
     */
    public static Map<String, String> getExhibitionBasicInfoParams(String authToken, String exhibitId, String scope) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Exhibition");
        params.put("act", "getBasicInfo");
        params.put("token", authToken);
        // Concatenating with "" turns a null id into the text "null" instead of a null value. For
        // example, null gives "null" and "12" gives "12". The same applies to auth_flag.
        params.put("exhibition_id", exhibitId+"");
        params.put("auth_flag", scope+"");
        return params;
    }

    /**
     * 发布成果
     * @param token      用户认证登录后的令牌
     * @param discuss_id 讨论id
     * @param content    内容
     * @param resource   附件
     */
    public static Map<String, String> buildPublishAchievementParams(String token, String discuss_id, String content, String resource) {
        // A publishAchievement request for a discussion is keyed by discuss_id, not by an
        // exhibition or questionnaire id.
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Discuss");
        map.put("act", "publishAchievement");
        map.put("token", token);//用户认证登录后的令牌
        map.put("discuss_id", discuss_id);
        map.put("content", content);//内容
        map.put("resource", resource);//附件

        return map;
    }

    /**
     * 创建调查问卷
     *
     * @param token         用户认证登录后的令牌
     * @param type          调查问卷类型
     * @param name          调查问卷名称
     * @param desc          调查问卷描述
     * @param auth          权限控制
     * @param target_user   用户范围
     * @param topics        议题
     * @param status        状态
     * @param submit_flag   是否允许提交
     * @param secret_flag   是否保密
     */
    public static final Map<String, String> buildCreateQuestionnaireParams(String token, String type, String name, String desc, String auth, String target_user, String status, String topics, String submit_flag, String secret_flag) {
        // The edit builder sends the same fields with act editQuestionnaire plus questionnaire_id.
        // A field added here likely belongs there as well.
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Questionnaire");
        map.put("act", "create");
        map.put("token", token);//用户认证登录后的令牌
        map.put("name", name);//调查问卷名称
        map.put("desc", desc);//调查问卷描述
        map.put("type", type);//调查问卷类型
        map.put("auth", auth);//权限控制
        map.put("status", status);//状态
        map.put("target_user", target_user);//用户范围
        map.put("topics", topics);//议题
        map.put("submit_flag", submit_flag);//是否允许提交
        map.put("secret_flag", secret_flag);//是否保密

        return map;
    }

    /**
     * Same shape as the exhibition info request, with the id sent under questionnaire_id.
     */
    public static Map<String, String> getQuestionnaireBasicInfoParams(String authToken, String questionnaireId, String scope) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Questionnaire");
        params.put("act", "getBasicInfo");
        params.put("token", authToken);
        // As with exhibition_id, a null questionnaireId or scope is sent as the text "null".
        params.put("questionnaire_id", questionnaireId+"");
        params.put("auth_flag", scope+"");
        return params;
    }

    /**
     * 提交作品
     *
     * @param token         用户认证登录后的令牌
     * @param exhibition_id 展览id
     * @param content       描述
     * @param resource      成果资源
     */
    public static Map<String, String> buildSubmitExhibitionParams(String token, String exhibition_id, String content, String resource) {
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Exhibition");
        map.put("act", "submitExhibition");
        map.put("token", token);//用户认证登录后的令牌
        map.put("exhibition_id", exhibition_id);//展览id
        map.put("content", content);//描述
        map.put("resource", resource);//成果资源

        return map;
    }

    /**
     * 修改展览
     *
     * @param token         用户认证登录后的令牌
     * @param exhibition_id 展览id
     * @param name          名称
     * @param desc          介绍
     * @param type          类型
     * @param review_type   审核类型
     * @param image_flag    是否允许拍摄成果
     * @param video_flag    是否允许录像成果
     * @param public_flag   是否允许公示
     * @param comment_flag  是否允许评论
     * @param auth          权限控制
     * @param target_user   目标用户
     * @param status        状态
     * @param submit_flag   是否允许提交
     */
    public static Map<String, String> buildUpdateExhibitionParams(String token, String exhibition_id, String name, String desc, String type, String review_type, String image_flag, String video_flag, String public_flag, String comment_flag, String auth, String target_user, String status, String submit_flag) {
        // This has the same field set as the exhibition create request, plus exhibition_id and act
        // updateExhibition. Keep the two lists in step when adding a field.
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Exhibition");
        map.put("act", "updateExhibition");
        map.put("token", token);//用户认证登录后的令牌
        map.put("exhibition_id", exhibition_id);//展览id
        map.put("name", name);//名称
        map.put("desc", desc);//介绍
        map.put("type", type);//类型
        map.put("review_type", review_type);//审核类型
        map.put("image_flag", image_flag);//是否允许拍摄成果
        map.put("video_flag", video_flag);//是否允许录像成果
        map.put("public_flag", public_flag);//是否允许公示
        map.put("comment_flag", comment_flag);//是否允许评论
        map.put("auth", auth);//权限控制
        map.put("target_user", target_user);//目标用户
        map.put("status", status);//状态
        map.put("submit_flag", submit_flag);//是否允许提交

        return map;
    }

    /**
     * 编辑调查问卷
     *
     * @param token             用户认证登录后的令牌
     * @param questionnaire_id  调查问卷id
     * @param type              调查问卷类型
     * @param name              调查问卷名称
     * @param desc              调查问卷描述
     * @param auth              权限控制
     * @param target_user       用户范围
     * @param status            状态
     * @param topics            议题
     * @param submit_flag       是否允许提交
     * @param secret_flag       是否保密
     */
    public static Map<String, String> buildEditQuestionnaireParams(String token, String questionnaire_id, String type, String name, String desc, String auth, String target_user, String status, String topics, String submit_flag, String secret_flag) {
        Map<String, String> map = ApiRequestParams.getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Questionnaire");
        map.put("act", "editQuestionnaire");
        map.put("token", token);//用户认证登录后的令牌
        map.put("questionnaire_id", questionnaire_id);//调查问卷id
        map.put("name", name);//调查问卷名称
        map.put("desc", desc);//调查问卷描述
        map.put("type", type);//调查问卷类型
        map.put("auth", auth);//权限控制
        map.put("target_user", target_user);//用户范围
        map.put("topics", topics);//议题
        map.put("status", status);//状态
        map.put("submit_flag", submit_flag);//是否允许提交
        map.put("secret_flag", secret_flag);//是否保密

        return map;
    }

}
