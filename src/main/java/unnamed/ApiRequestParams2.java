/*
 * Builds the string maps sent as request parameters for server actions, one static builder per
 * action. Every builder starts from the inherited base map through getBaseMapParams. It then sets
 * fixed app, mod and act values that pick the action, and adds the caller's values, usually
 * including a token, under the server's snake_case keys. Nothing here keeps state, so builders can
 * be called in any order. Two builders pass the finished map through SignUtils.signIds and return
 * that result. The later alternate names only forward to earlier builders, so a change to a key
 * set belongs in the builder that puts it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 为接口请求提供组装参数的便捷方法
 */
public class ApiRequestParams2 extends RequestParamBuilder {
    //获取老师某门学科列表
    public static Map<String, String> getTeacherSubjectsByClass(String token, String classId, String userId) {
        // Each put below adds to the base map and replaces any value already held under the same
        // key, so a base entry that shares a name with one of these keys would be overwritten.
        Map<String, String> params = getBaseMapParams();
        // app, mod and act together select the server action; here they are interface, Curriculum
        // and getTeacherSubjectByClassId.
        params.put("app", "interface");
        params.put("mod", "Curriculum");
        params.put("act", "getTeacherSubjectByClassId");
        params.put("token", token);
        params.put("class_id", classId);
        params.put("user_id", userId);
        return params;
    }

    //课件列表
    public static Map<String, String> getWhiteBoardList(String token,String page,String num ) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "getWhiteBoardList");
        params.put("token", token);
        // Paging values are caller strings passed on without parsing, so page "2" and num "20"
        // reach the server exactly as given.
        params.put("page", page);
        params.put("num", num);
        return params;
    }
    /**
     * Targets Directory/saveDirectoryToSelf. directory_ids is one string, so a list of ids must
     * already be joined by the caller in whatever form the server reads.
     */
    public static Map<String, String> saveDirectoryToSelf(String token,String directory_ids,String parent_id) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "saveDirectoryToSelf");
        params.put("token", token);
        params.put("directory_ids", directory_ids);
        params.put("parent_id", parent_id);
        return params;
    }

    /**
     * Builds Directory/shareFile with targets, dir_ids, share_mod and end_time passed through
     * unchanged; shareDirectory below returns exactly this map.
     */
    public static Map<String, String> shareFile(String token,String targets,String dir_ids,String share_mod,String end_time) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "shareFile");
        params.put("token", token);
        params.put("targets", targets);
        params.put("dir_ids", dir_ids);
        params.put("share_mod", share_mod);
        params.put("end_time", end_time);
        return params;
    }


    /**
     * Builds Task/uniformAnnotate from nine caller strings, each put under the key spelled like
     * its parameter; renaming a parameter changes nothing sent, but editing a key string does.
     */
    public static Map<String, String>  uniformAnnotate(String token,String app_id,String resource_targets,String domain,
                                                        String first_did,String second_did,String third_did,String four_did,String student_uid){
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Task");
        params.put("act", "uniformAnnotate");
        params.put("token",token);
        params.put("app_id",app_id);
        params.put("resource_targets",resource_targets);
        params.put("domain",domain);
        params.put("first_did",first_did);
        params.put("second_did",second_did);
        params.put("third_did",third_did);
        params.put("four_did",four_did);
        params.put("student_uid",student_uid);
        return params;
    }

    /**
     * Only the token is added beyond the routing keys, so the map carries no upload content of its
     * own.
     */
    public static Map<String, String>  uploadBySuffixName(String token){
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Resource");
        params.put("act", "uploadBySuffixName");
        params.put("token",token);
        return params;
    }

    /**
     * Has the same key set as saveDirectoryToSelf (token, directory_ids, parent_id) but act
     * uploadDirectoryToSchool, so the two maps differ only in the action name.
     */
    public static Map<String, String> uploadDirectoryToSchool(String token,String directory_ids,String parent_id){
        Map<String, String> params = getBaseMapParams();
        params.put("app","interface");
        params.put("mod","Directory");
        params.put("act","uploadDirectoryToSchool");
        params.put("token",token);
        params.put("directory_ids",directory_ids);
        params.put("parent_id",parent_id);
        return params;
    }

    /**
     * Sends a single directory_id, the singular key, unlike the plural directory_ids used by the
     * copy and upload builders.
     */
    public static Map<String, String>  addActionLog(String token,String directory_id){
        Map<String, String> params = getBaseMapParams();
        params.put("app","interface");
        params.put("mod","Directory");
        params.put("act","addActionLog");
        params.put("token",token);
        params.put("directory_id",directory_id);
        return params;
    }

    /**
     * Uses the same dir_ids key as shareFile, so a value built for shareFile's dir_ids can be sent
     * here as is.
     */
    public static Map<String, String>  cancelShare(String token,String dir_ids){
        Map<String, String> params = getBaseMapParams();
        params.put("app","interface");
        params.put("mod","Directory");
        params.put("act","cancelShare");
        params.put("token",token);
        params.put("dir_ids",dir_ids);
        return params;
    }

    /**
     * Besides token, id and public_flag, this puts a fixed app_name of webapp; setPublicFlag below
     * returns this same map, fixed key included.
     */
    public static Map<String,String> createDirectoryChain(String token, String id, String public_flag) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "createDirectoryChain");
        params.put("token", token);
        params.put("id", id);
        params.put("public_flag", public_flag);
        params.put("app_name","webapp");
        return params;
    }

    public static Map<String, String> deleteResourceAnnotate(String token, String annotateId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Task");
        params.put("act", "deleteResourceAnnotate");
        params.put("token", token);
        // The camel-case annotateId argument is sent under annotate_id.
        params.put("annotate_id", annotateId);
        return params;
    }

    /**
     * Sends only parent_id and type with the token; unlike getDirectoryList it has no paging, sort
     * or keyword keys.
     */
    public static Map<String, String> getAllDirectoryList(String token, String parent_id,String type) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "getAllDirectoryList");
        params.put("token", token);
        params.put("parent_id",parent_id);
        params.put("type",type);
        return params;
    }

    public static Map<String, String> getAllVisibleDepartment(String token, String school_id,String kw,String use_type) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Department");
        params.put("act", "getAllVisibleDepartment");
        params.put("token", token);
        params.put("school_id",school_id);
        params.put("kw",kw);
        params.put("use_type",use_type);
        // get_class and get_group are fixed at "1" on every call; getDepartment below takes the
        // same four arguments but routes to admin/OrgAjax and sends neither flag.
        params.put("get_class","1");
        params.put("get_group","1");
        return params;
    }

    //班级-科目
    public static Map<String, String> getClassSubjectList(String token, String classId) {
        Map<String, String> params = getBaseMapParams();
        // Routes through app home and mod Ajax rather than the interface app.
        params.put("app", "home");
        params.put("mod", "Ajax");
        params.put("act", "getClassSubjectList");
        params.put("token", token);
        params.put("class_id", classId);
        return params;
    }

    /**
     * 上报任务动作
     *
     * @param token            token
     * @param taskId           任务ID
     * @param sectionId        章节ID
     * @param type             类型
     * @param targetId         目标ID
     * @param sessionId        会话ID
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param curPosition      当前位置
     * @param resource_ext_key 作为 resource_id 提交
     */
    public static Map<String, String> reportTaskSectionAction(String token, String taskId, String sectionId, String type,
                                                              String targetId, String sessionId, String startTime, String endTime, String curPosition, String resource_ext_key) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Teaching");
        params.put("act", "reportTaskSectionAction");
        params.put("token", token);
        params.put("task_id", taskId);
        params.put("section_id", sectionId);
        params.put("type", type);
        params.put("target_id", targetId);
        params.put("session_id", sessionId);
        // Times and position arrive as caller strings and are not checked, so keeping start_time
        // before end_time is left to the caller.
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("cur_position", curPosition);
        params.put("resource_id", resource_ext_key);
        return params;
    }

    /**
     * 创建文件夹
     *
     * @param token        token
     * @param name         文件夹名称
     * @param parentId     父级id
     * @param type         文件夹类型
     * @param resourceType 资源类型
     * @param resourceId   资源id
     * @param orgType      机构类型
     * @param orgTargetId  机构id
     */
    public static Map<String, String> createDirectory(String token, String name, String parentId, String type, String resourceType
            , String resourceId, String orgType, String orgTargetId) {
        // All eight arguments become keys; createDirectoryParams and saveToDiskParams both return
        // this map unchanged.
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "createDirectory");
        params.put("token", token);
        params.put("name", name);
        params.put("parent_id", parentId);
        params.put("type", type);
        params.put("resource_type", resourceType);
        params.put("resource_id", resourceId);
        params.put("org_type", orgType);
        params.put("org_target_id", orgTargetId);
        return params;
    }

    /**
     * 删除目录
     */
    public static Map<String, String> delDirectory(String token, String directoryId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "delDirectory");
        params.put("token", token);
        // deleteDirectory and deleteFileParams both forward here, so their requests carry the same
        // directory_id key.
        params.put("directory_id", directoryId);
        return params;
    }

    /**
     * 获取部门列表
     */
    public static Map<String, String> getDepartment(String token, String school_id, String kw, String use_type) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "admin");
        params.put("mod", "OrgAjax");
        params.put("act", "getDepartment");
        params.put("token", token);
        params.put("school_id", school_id);
        params.put("kw", kw);
        params.put("use_type", use_type);
        return params;
    }

    /**
     * 资源库目录详情
     */
    public static Map<String, String> getDirectoryDetail(String token, String directoryId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        // The server action is getDetail, not a name that matches the method.
        params.put("act", "getDetail");
        params.put("token", token);
        params.put("directory_id", directoryId);
        return params;
    }

    /**
     * 获取资源库列表；exclusiveResourceType 为空时才提交 resource_type
     */
    public static Map<String, String> getDirectoryList(String token, String parentId, String sort, String type,
                                                       String resourceType, String exclusiveResourceType, String page, String num, String kw) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "getDirectoryList");
        params.put("token", token);
        params.put("parent_id", parentId);
        params.put("sort", sort);
        params.put("type", type);
        // TextUtils.isEmpty treats null and "" alike. Example: exclusiveResourceType "" with
        // resourceType "3" sends resource_type "3"; exclusiveResourceType "5" leaves resource_type
        // out and sends only the exclusion.
        if (TextUtils.isEmpty(exclusiveResourceType)) {
            params.put("resource_type", resourceType);
        }
        // exclusive_resource_type is put on every call, even when empty, so the key is always
        // present.
        params.put("exclusive_resource_type", exclusiveResourceType);
        params.put("page", page);
        params.put("num", num);
        params.put("kw", kw);
        return params;
    }

    /**
     * 获取资源库列表（带机构参数）
     *
     * @param token                 login token
     * @param parentId              文件夹id
     * @param sort                  排序字段
     * @param type                  文件夹类型
     * @param resourceType          资源类型，仅在 exclusiveResourceType 为空时提交
     * @param exclusiveResourceType 否定资源类型
     * @param page                  页码
     * @param num                   每页数量
     * @param kw                    搜索关键词
     * @param org_type              机构类型
     * @param org_target_id         机构id
     * @param reserved              未使用
     * @param user_flag             用户标识
     * @param share_or_not          是否分享
     * @param domain                domain
     * @param isManage              用户是否是管理员
     */
    public static Map<String, String> getDirectoryListWithOrg(String token, String parentId, String sort, String type,
                                                      String resourceType, String exclusiveResourceType, String page, String num, String kw,
                                                      String org_type,String org_target_id,String reserved,String user_flag,String share_or_not,String domain,String isManage) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "getDirectoryList");
        params.put("token", token);
        params.put("parent_id", parentId);
        params.put("sort", sort);
        params.put("type", type);
        // Same exclusion rule as getDirectoryList: resource_type is sent only when
        // exclusiveResourceType is null or empty.
        if (TextUtils.isEmpty(exclusiveResourceType)) {
            params.put("resource_type", resourceType);
        }
        params.put("exclusive_resource_type", exclusiveResourceType);
        params.put("page", page);
        params.put("num", num);
        params.put("kw", kw);
        // Beyond getDirectoryList's keys this adds the organisation, user_flag, share_or_not,
        // domain and is_manage values, with isManage sent under the snake_case key is_manage.
        params.put("org_type", org_type);
        params.put("org_target_id", org_target_id);
        params.put("user_flag", user_flag);
        params.put("share_or_not", share_or_not);
        params.put("domain",domain);
        params.put("is_manage",isManage);
        return params;
    }


    /**
     * 获取资源库列表
     *
     * @param token                 login token
     * @param parentId              文件夹id
     * @param sort                  排序字段
     * @param type                  文件夹类型
     * @param resourceType          资源类型
     * @param exclusiveResourceType 否定资源类型
     * @param page                  页码
     * @param num                   每页数量
     * @param kw                    搜索关键词
     * @param orgType               未使用
     * @param userFlag              用户标识
     */
    public static Map<String, String> getDirectoryListByUser(String token, String parentId, String sort, String type,
                                                              String resourceType, String exclusiveResourceType, String page, String num, String kw, int orgType, int userFlag) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "getDirectoryList");
        params.put("token", token);
        params.put("parent_id", parentId);
        params.put("sort", sort);
        params.put("type", type);
        // Unlike the other two getDirectoryList builders, resource_type is always sent here next
        // to exclusive_resource_type, with no emptiness check.
        params.put("resource_type", resourceType);
        params.put("exclusive_resource_type", exclusiveResourceType);
        params.put("page", page);
        params.put("num", num);
        params.put("kw", kw);
        // The int becomes text by string concatenation, so userFlag 1 is sent as "1".
        params.put("user_flag", userFlag + "");
        return params;
    }

    public static Map<String, String> getEquipmentList(String token, String equipment_type, String kw) {
        Map<String, String> params = getBaseMapParams();
        // Routes through app manage and mod EquipmentManageAjax, with equipment_type and kw passed
        // as given.
        params.put("app", "manage");
        params.put("mod", "EquipmentManageAjax");
        params.put("act", "getEquipmentList");
        params.put("token", token);
        params.put("equipment_type", equipment_type);
        params.put("kw", kw);
        return params;
    }

    /**
     * 移动单个文件夹位置
     *
     * @param token    login token
     * @param dirId    文件夹id
     * @param targetId 目标文件夹id
     */
    public static Map<String, String> moveDirectory(String token, String dirId, String targetId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        // The action is named move; dirId goes out as directory_id and targetId under parent_id.
        params.put("act", "move");
        params.put("token", token);
        params.put("directory_id", dirId);
        params.put("parent_id", targetId);
        return params;
    }

    /**
     * 查看亲班级列表
     *
     * @param token 你的login token
     */
    public static Map<String, String> getParentGroupList(String token) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Group");
        params.put("act", "getParentGroupList");
        params.put("token", token);
        return params;
    }

    /**
     * 重命名当前目录名称
     *
     * @param token   用户token
     * @param id      目录ID
     * @param newName 新命名目录名称
     */
    public static Map<String, String> rebuildName(String token, String id, String newName) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "rebuildName");
        params.put("token", token);
        // The id is sent as directory_id and the new name as name; renameDirectory below returns
        // this same map.
        params.put("directory_id", id);
        params.put("name", newName);
        return params;
    }

    /**
     * 获取任务集<br>
     *
     * @param token 登录后的用户token
     */
    public static Map<String, String> getRecentTaskSet(String token) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Task");
        params.put("act", "getRecentTaskSet");
        params.put("token", token);
        return params;
    }

    /**
     * 获取资源信息(多个)<br>
     *
     * @param resIds 资源id
     */
    public static Map<String, String> getResourceDetailsWithLgc(String resIds) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Resource");
        params.put("act", "getDetailByIds");
        params.put("ids", resIds);
        // lgc is fixed at "1" and no token is added, so this request carries only the ids plus
        // what the base map holds.
        params.put("lgc", "1");
        // Signing runs last so that signIds receives the completed map; the map it returns, not
        // params, is what the caller gets.
        Map<String, String> signedParams = SignUtils.signIds(params);
        return signedParams;
    }

    /**
     * 获取资源信息(多个)<br>
     * @param tk     token
     * @param resIds 资源id
     */
    public static Map<String, String> getResourceDetailsByIds(String tk ,String resIds) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Resource");
        params.put("act", "getDetailByIds");
        // Same action as getResourceDetailsWithLgc, but with a token under token and without lgc.
        params.put("token", tk);
        params.put("ids", resIds);
        Map<String, String> signedParams = SignUtils.signIds(params);
        return signedParams;
    }

    /**
     * 获取学校文件动态
     */
    public static Map<String, String> getSchoolFileDynamic(String token, String page, String num) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "getSchoolFileDynamic");
        params.put("token", token);
        params.put("page", page);
        params.put("num", num);
        return params;
    }

    /**
     * 获取分享的文件；type 作为 resource_type、resourceType 作为 exclusive_resource_type 提交
     */
    public static Map<String, String> getShareFile(String token, String sort, String type,
                                             String resourceType, String page, String num, String kw) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "getShareFile");
        params.put("token", token);
        params.put("sort", sort);
        params.put("resource_type", type);
        params.put("exclusive_resource_type", resourceType);
        params.put("page", page);
        params.put("num", num);
        params.put("kw", kw);
        return params;
    }

    /**
     * Same keys and same argument mapping as getShareFile, including type under resource_type and
     * resourceType under exclusive_resource_type; only act differs.
     */
    public static Map<String, String> getShareToMe(String token, String sort, String type,
                                             String resourceType, String page, String num, String kw) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "getShareToMe");
        params.put("token", token);
        params.put("sort", sort);
        params.put("resource_type", type);
        params.put("exclusive_resource_type", resourceType);
        params.put("page", page);
        params.put("num", num);
        params.put("kw", kw);
        return params;
    }

    public static Map<String, String> getSharedUsers(String token, String directoryId) {
        Map<String, String> params = getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Directory");
        params.put("act", "getSharedUsers");
        params.put("token", token);
        // The directory id goes out under dir_id, not the directory_id key the single-directory
        // builders above use.
        params.put("dir_id", directoryId);
        return params;
    }

    /**
     * A static method with the parent's signature, which hides the parent's; it only forwards, so
     * every builder here gets RequestParamBuilder's base map.
     */
    public static Map<String, String> getBaseMapParams() {
        return RequestParamBuilder.getBaseMapParams();
    }

    /*
     * The names the net-disk screens call these builders by; each returns the map of the builder
     * above that sends the same keys.
     */

    public static Map<String, String> directoryListParams(String token, String parentId, String sort, String type, String resourceType,
                                                          String exclusiveResourceType, String page, String num, String kw) {
        // Passes the same nine arguments in the same order, so the map equals getDirectoryList's,
        // exclusion rule included.
        return getDirectoryList(token, parentId, sort, type, resourceType, exclusiveResourceType, page, num, kw);
    }

    /**
     * This overload differs from the nine-argument getDirectoryList by its two trailing ints and
     * yields the getDirectoryListByUser map, where resource_type is always sent.
     */
    public static Map<String, String> getDirectoryList(String token, String parentId, String sort, String type, String resourceType,
                                                       String exclusiveResourceType, String page, String num, String kw,
                                                       int orgType, int userFlag) {
        return getDirectoryListByUser(token, parentId, sort, type, resourceType, exclusiveResourceType, page, num, kw,
                orgType, userFlag);
    }

    public static Map<String, String> getOrgDirectoryList(String token, String parentId, String sort, String type, String resourceType,
                                                          String exclusiveResourceType, String page, String num, String kw,
                                                          String orgType, String orgTargetId, String reserved, String userFlag,
                                                          String shareOrNot, String domain, String isManage) {
        // Forwards all sixteen arguments in order, so the result equals the
        // getDirectoryListWithOrg map.
        return getDirectoryListWithOrg(token, parentId, sort, type, resourceType, exclusiveResourceType, page, num, kw, orgType,
                orgTargetId, reserved, userFlag, shareOrNot, domain, isManage);
    }

    /**
     * This three-argument overload returns getWhiteBoardList's map: mod Teaching, act
     * getWhiteBoardList, with token, page and num, and none of the Directory keys of the
     * sixteen-argument overload.
     */
    public static Map<String, String> getDirectoryListWithOrg(String token, String page, String num) {
        return getWhiteBoardList(token, page, num);
    }

    public static Map<String, String> createDirectoryParams(String token, String name, String parentId, String type,
                                                            String resourceType, String resourceId, String orgType,
                                                            String orgTargetId) {
        // Forwards the eight arguments in order, so the map matches createDirectory's key for key.
        return createDirectory(token, name, parentId, type, resourceType, resourceId, orgType, orgTargetId);
    }

    /** Keeps a resource in the user's net disk: a directory entry that holds the resource. */
    public static Map<String, String> saveToDiskParams(String token, String name, String parentId, String type,
                                                       String resourceType, String resourceId, String orgType, String orgTargetId) {
        return createDirectory(token, name, parentId, type, resourceType, resourceId, orgType, orgTargetId);
    }

    public static Map<String, String> deleteDirectory(String token, String directoryId) {
        return delDirectory(token, directoryId);
    }

    /**
     * deleteDirectory and deleteFileParams produce the same delDirectory map and differ only in
     * name.
     */
    public static Map<String, String> deleteFileParams(String token, String directoryId) {
        return delDirectory(token, directoryId);
    }

    public static Map<String, String> renameDirectory(String token, String id, String newName) {
        return rebuildName(token, id, newName);
    }

    public static Map<String, String> setPublicFlag(String token, String id, String publicFlag) {
        // Returns the createDirectoryChain map, so besides public_flag it also sends app_name
        // webapp and act createDirectoryChain.
        return createDirectoryChain(token, id, publicFlag);
    }

    public static Map<String, String> shareDirectory(String token, String targets, String dirIds, String shareMod, String endTime) {
        // Arguments are forwarded by position to shareFile, so swapping dirIds and targets here
        // would send each under the other's key.
        return shareFile(token, targets, dirIds, shareMod, endTime);
    }
}
