/*
 * Builds the request parameter maps for the blog, comment, advisory-user and teaching-org server
 * actions. Each builder starts from the base map returned by RequestParamBuilder, through the
 * local getBaseMapParams at the end of the class. It then adds app, mod and act keys that select
 * the server action, followed by the token and the caller's arguments under fixed key names, and
 * returns the map. No builder validates, converts or defaults its arguments, so every value
 * reaches the map as the String the caller passed.
 */
package unnamed;

import java.util.Map;

/**
 * 博客相关接口参数
 */
public class BlogApiParams extends RequestParamBuilder {

    /**
     * addBlog添加作业（发表博客）
     *
     * @param title      作业名称
     */
    public static Map<String, String> addBlogParams(String token, String title, String description, String ids, String tag, String comment_flag, String target_user) {
        // The base map is fetched first so the keys put below are added on top of it; since
        // Map.put replaces, a base key with the same name would be overwritten by these later
        // puts.
        Map<String, String> params = getBaseMapParams();
        // The app, mod and act values together name the server action; most builders here use
        // blog/Ajax, while the comment and teaching builders use app interface.
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "addBlog");
        params.put("token", token);
        // These six argument keys are reused unchanged by updateBlogParams, which also adds
        // blog_id, so the two builders must stay in step.
        params.put("title", title);
        params.put("description", description);
        params.put("ids", ids);
        params.put("tag", tag);
        params.put("comment_flag", comment_flag);
        params.put("target_user", target_user);
        return params;
    }

    /**
     * 添加评论/回复
     */
    public static Map<String, String> addComment(String token, String type, String typeId, String content, String pid, String puid, String atIds) {
        // Comments use the interface/Comment module, and the type and typeId keys are camel-case,
        // unlike the snake-case keys of the blog actions.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Comment");
        params.put("act", "addComment");
        params.put("token", token);
        params.put("type", type);
        params.put("typeId", typeId);
        params.put("content", content);
        params.put("pid", pid);
        params.put("puid", puid);
        // The key sent is at_ids, not the parameter name atIds; the key string, not the Java name,
        // is what goes into the map.
        params.put("at_ids", atIds);
        return params;
    }

    /**
     * addAdvisoryUser 添加接受咨询人员
     */
    public static Map<String, String> addAdvisoryUserParams(String token, String description, String start_time, String end_time, String user_ids) {
        // Advisory-user actions all use the HomeSchoolAdvisoryAjax module; start_time and end_time
        // are plain strings with no format check here.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "HomeSchoolAdvisoryAjax");
        params.put("act", "addAdvisoryUser");
        params.put("description", description);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("user_ids", user_ids);
        params.put("token", token);
        return params;
    }

    /**
     * addReply作业回复（博客回复功能）
     *
     * @param blog_id 作业id
     * @param title   博客标题
     */
    public static Map<String, String> addReplyParams(String token, String blog_id, String title, String description, String ids) {
        // Unlike addBlogParams, a reply carries no tag, comment_flag or target_user; only blog_id
        // ties it to its blog.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "addReply");
        params.put("token", token);
        params.put("blog_id", blog_id);
        params.put("title", title);
        params.put("description", description);
        params.put("ids", ids);
        return params;
    }

    /**
     * addTag添加标签
     */
    public static Map<String, String> addTagParams(String token, String tag_name, String is_offcial) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "addTag");
        params.put("token", token);
        params.put("tag_name", tag_name);
        // The key is spelled is_offcial and must stay exactly as written, since the string itself
        // is what gets sent; getTagListParams uses official for its flag.
        params.put("is_offcial", is_offcial);
        return params;
    }

    /**
     * deleteBlog删除作业
     */
    public static Map<String, String> deleteBlogParams(String token, String blog_id) {
        // Each delete builder (blog, advisory user, reply, tag) sends only the token and a single
        // id on top of the action keys.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "deleteBlog");
        params.put("token", token);
        params.put("blog_id", blog_id);
        return params;
    }

    /**
     * delAdvisoryUser删除接受咨询人员
     */
    public static Map<String, String> deleteAdvisoryUserParams(String token, String advisory_user_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "HomeSchoolAdvisoryAjax");
        // The act value is delAdvisoryUser, not the method's name, so action strings cannot be
        // derived from method names.
        params.put("act", "delAdvisoryUser");
        params.put("token", token);
        params.put("advisory_user_id", advisory_user_id);
        return params;
    }

    /**
     * deleteReply删除回复作业
     */
    public static Map<String, String> deleteReplyParams(String token, String reply_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "deleteReply");
        params.put("token", token);
        params.put("reply_id", reply_id);
        return params;
    }

    /**
     * deleteTag删除自定义标签
     */
    public static Map<String, String> deleteTagParams(String token, String tag_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "deleteTag");
        params.put("token", token);
        params.put("tag_id", tag_id);
        return params;
    }

    /**
     * getBlogDetail获取博客详情
     *
     * @param blog_id 博客id
     */
    public static Map<String, String> getBlogDetailParams(String token, String blog_id) {
        // These are the same two keys deleteBlogParams sends; only the act string differs, so a
        // wrong act would turn this read into a delete.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "getBlogDetail");
        params.put("token", token);
        params.put("blog_id", blog_id);
        return params;
    }

    /**
     * getBlog获取博客列表
     *
     * @param tag         标签id
     * @param order       排序
     * @param page        列表页码
     * @param num         单页显示数
     * @param kw          关键词搜索
     * @param status      作业状态
     * @param status_type 查询类型
     */
    public static Map<String, String> getBlogParams(String token, String tag, String order, String page, String num, String kw, String status, String status_type) {
        // All eight filters, paging included, are put even when empty or null, so the server
        // always receives every key with whatever the caller passed.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "getBlog");
        params.put("token", token);
        params.put("tag", tag);
        params.put("order", order);
        params.put("page", page);
        params.put("num", num);
        params.put("kw", kw);
        params.put("status", status);
        params.put("status_type", status_type);
        return params;
    }

    /**
     * getPersonInformation批量获取学生作业情况
     */
    public static Map<String, String> getPersonInformationParams(String token, String blog_id, String reply_flag) {
        // reply_flag is passed through as given; its allowed values are not checked here.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "getPersonInformation");
        params.put("token", token);
        params.put("blog_id", blog_id);
        params.put("reply_flag", reply_flag);
        return params;
    }

    /**
     * getTagList获取标签列表
     */
    public static Map<String, String> getTagListParams(String token, String official, String kw) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "getTagList");
        params.put("token", token);
        // Here the flag key is official, while addTagParams sends is_offcial.
        params.put("official", official);
        params.put("kw", kw);
        return params;
    }

    /**
     * 获取评论/回复列表
     */
    public static Map<String, String> getCommentsWithFloorParams(String token, String type, String typeId, String curId, String num, String newer, String selfFlag) {
        // This builder uses the same interface/Comment module and camel-case keys as addComment,
        // and the paging values curId, num and newer are supplied by the caller with no arithmetic
        // here.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Comment");
        params.put("act", "getCommentsWithFloor");
        params.put("token", token);
        params.put("type", type);
        params.put("typeId", typeId);
        params.put("curId", curId);
        params.put("num", num);
        params.put("newer", newer);
        params.put("selfFlag", selfFlag);
        return params;
    }

    /**
     * getAdvisoryUserDetail 获取接受咨询用户详情
     */
    public static Map<String, String> getAdvisoryUserDetailParams(String token, String advisory_user_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "HomeSchoolAdvisoryAjax");
        params.put("act", "getAdvisoryUserDetail");
        // This builder sends the same key set as deleteAdvisoryUserParams with a different act;
        // the order of the puts does not change which keys are sent.
        params.put("advisory_user_id", advisory_user_id);
        params.put("token", token);
        return params;
    }

    /**
     * getIReplyBlog 获取用户自己回复的博客列表
     *
     * @param tag_id     标签id
     * @param start_time 筛选开始时间
     * @param end_time   筛选结束时间
     * @param kw         搜索关键词(标题名称)
     * @param num        分页单页显示数
     * @param page       分页页码值
     * @param order      排序
     */
    public static Map<String, String> getIReplyBlogParams(String token, String tag_id, String start_time, String end_time, String kw, String num, String page, String order) {
        // The filter key is tag_id here, not the tag key used by getBlogParams, and a
        // start_time/end_time range is added.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "getIReplyBlog");
        params.put("token", token);
        params.put("tag_id", tag_id);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("kw", kw);
        params.put("num", num);
        params.put("page", page);
        params.put("order", order);
        return params;
    }

    /**
     * 获取我的授课校区列表
     */
    public static Map<String, String> getMyTeachingOrgListParams(String token) {
        // Only the token is needed, and the action sits under interface/Teaching rather than the
        // blog app.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getMyTeachingOrgList");
        params.put("token", token);
        return params;
    }

    /**
     * getReplyAndCommentByReplyId
     * 获取作业回复内容和批改内容
     *
     * @param reply_id 回复id
     */
    public static Map<String, String> getReplyAndCommentByReplyIdParams(String token, String reply_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "getReplyAndCommentByReplyId");
        params.put("token", token);
        params.put("reply_id", reply_id);
        return params;
    }

    /**
     * getReplyList获取博客回复列表
     *
     * @param blog_id       博客id
     * @param time_bool     按时间排序
     * @param praise_bool   按点赞量排序
     * @param related_to_me 仅查看与我相关的回复
     * @param page          页码
     * @param num           每页条数
     */
    public static Map<String, String> getReplyListParams(String token, String blog_id, String time_bool, String praise_bool, String related_to_me, String page, String num) {
        // The values time_bool, praise_bool and related_to_me are Strings, not booleans, so the
        // caller chooses their textual form.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "getReplyList");
        params.put("token", token);
        params.put("blog_id", blog_id);
        params.put("time_bool", time_bool);
        params.put("praise_bool", praise_bool);
        params.put("related_to_me", related_to_me);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    /**
     * managementTag 获取标签管理列表
     *
     * @param page 页码
     * @param num  每页数量
     */
    public static Map<String, String> managementTagParams(String token, String page, String num) {
        // Paging uses the same page and num keys as the list builders above.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "managementTag");
        params.put("token", token);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    /**
     * renameTag 标签重命名
     */
    public static Map<String, String> renameTagParams(String token, String tag_id, String tag_name) {
        // The new name goes under tag_name, the same key addTagParams uses, and the tag is chosen
        // by tag_id.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "renameTag");
        params.put("token", token);
        params.put("tag_id", tag_id);
        params.put("tag_name", tag_name);
        return params;
    }

    /**
     * reviewStar作业评语用户点赞
     */
    public static Map<String, String> reviewStarParams(String token, String reply_id, String star_nr) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "reviewStar");
        params.put("token", token);
        params.put("reply_id", reply_id);
        params.put("star_nr", star_nr);
        return params;
    }

    /**
     * teacherAddComment发表作业批改（评语）
     *
     * @param reply_id    博客回复id
     * @param remark      评语描述信息
     * @param remark_flag 评语标记
     */
    public static Map<String, String> teacherAddCommentParams(String token, String reply_id, String remark, String remark_flag) {
        // remark_flag is put exactly as given; no default is filled in when the caller passes
        // null.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "teacherAddComment");
        params.put("token", token);
        params.put("reply_id", reply_id);
        params.put("remark", remark);
        params.put("remark_flag", remark_flag);
        return params;
    }

    /**
     * updateBlog编辑作业（编辑自己发布的博客）
     *
     * @param blog_id      作业id
     * @param title        标题
     * @param target_user  接收作业班级用户Id
     * @param comment_flag 允许互评
     */
    public static Map<String, String> updateBlogParams(String token, String blog_id, String title, String description, String ids, String tag, String comment_flag, String target_user) {
        // This map holds addBlogParams' keys plus blog_id, so adding a blog field usually means
        // changing both builders.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "Ajax");
        params.put("act", "updateBlog");
        params.put("token", token);
        params.put("blog_id", blog_id);
        params.put("title", title);
        params.put("description", description);
        params.put("ids", ids);
        params.put("tag", tag);
        params.put("comment_flag", comment_flag);
        params.put("target_user", target_user);
        return params;
    }

    /**
     * updateAdvisoryUser 编辑接受咨询用户信息
     */
    public static Map<String, String> updateAdvisoryUserParams(String token, String advisory_user_id, String description, String start_time, String end_time) {
        // No user_ids key is sent, unlike addAdvisoryUserParams; the record is chosen by
        // advisory_user_id alone.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "blog");
        params.put("mod", "HomeSchoolAdvisoryAjax");
        params.put("act", "updateAdvisoryUser");
        params.put("advisory_user_id", advisory_user_id);
        params.put("token", token);
        params.put("description", description);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        return params;
    }

    /**
     * This static method hides RequestParamBuilder's method of the same name, so unqualified calls
     * in this class bind here and get exactly the map RequestParamBuilder returns.
     */
    public static Map<String, String> getBaseMapParams() {
        return RequestParamBuilder.getBaseMapParams();
    }
}
