/*
 * Static builders that each turn their arguments into a string-to-string parameter map for one
 * remote call. Every builder gets a base map from getBaseMapParams, sets the routing keys "app",
 * "mod" and "act", adds "token", then puts its own fields and returns the map. Int arguments
 * become decimal text by concatenation with an empty string, and String arguments are put as
 * given. No state is kept between calls, so the builders can be called in any order. Only support
 * chooses a value at run time; every other builder writes the same keys on each call.
 */
package unnamed;

import io.reactivex.functions.Action;
import java.util.Map;

/**
 * Holds only static builders and no fields. The base entries come from ApiRequestParams through
 * the forwarding getBaseMapParams at the end of the class.
 */
public class GroupRequests extends ApiRequestParams {
    /**
     * The class id and the user id list are each sent as one string, so the caller decides how
     * several ids are joined.
     */
    public static Map<String, String> addExistedStudentToVirtualClass(String token, String class_id, String user_ids) {
        Map<String, String> map = getBaseMapParams();
        // Map.put replaces earlier values, so any entry the base map already holds under app, mod,
        // act or token is overwritten by these puts.
        map.put("app", "interface");
        map.put("mod", "Organization");
        map.put("act", "addExistedStudentToVirtualClass");
        map.put("token", token);

        map.put("class_id", class_id);
        map.put("user_ids", user_ids);
        return map;
    }

    /**
     * type and typeId arrive as ints and are sent as text, so type 2 and typeId 57 become "2" and
     * "57". pid, puid and at_ids are put unchanged.
     */
    public static Map<String, String> addComment(String token, int type, int typeId, String pid, String puid, String content, String at_ids) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Comment");
        map.put("act", "addComment");
        map.put("token", token);

        map.put("type", type + "");
        map.put("typeId", typeId + "");
        map.put("pid", pid);
        map.put("puid", puid);
        map.put("content", content);
        map.put("at_ids", at_ids);
        return map;
    }

    /**
     * Sends only the other user's uid besides the routing keys and token.
     */
    public static Map<String, String> addFriend(String token, String uid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Friend");
        map.put("act", "addFriend");
        map.put("token", token);

        map.put("uid", uid);
        return map;
    }

    /**
     * Puts both the single uid and the uids list, plus cmd, join_message and msg_id. All six keys
     * are written on every call whatever the caller passes.
     */
    public static Map<String, String> addGroupUser(String token, String gid, String uid, String uids, String cmd, String join_message, String msg_id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "addGroupUser");
        map.put("token", token);

        map.put("gid", gid);
        map.put("uid", uid);
        map.put("uids", uids);
        map.put("cmd", cmd);
        map.put("join_message", join_message);
        map.put("msg_id", msg_id);
        return map;
    }

    /**
     * Every value here, type included, is a String, so no int conversion happens.
     */
    public static Map<String, String> addGroupFile(String token, String group_id, String type, String target_id, String message_type) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "addGroupFile");
        map.put("token", token);

        map.put("group_id", group_id);
        map.put("type", type);
        map.put("target_id", target_id);
        map.put("message_type", message_type);
        return map;
    }

    /**
     * announce_ids is one string and status applies to all of them in the same request, together
     * with the given domain.
     */
    public static Map<String, String> changeAnnounceStatus(String token, String announce_ids, String status, String domain) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Announcement");
        map.put("act", "changeAnnounceStatus");
        map.put("token", token);

        map.put("announce_ids", announce_ids);
        map.put("status", status);
        map.put("domain", domain);
        return map;
    }

    /**
     * Unlike addComment, which routes to mod "Comment", this routes to mod "Xuehu". Each int is
     * written as text, so curId 0, num 20 and newer 1 become "0", "20" and "1".
     */
    public static Map<String, String> commentList(String token, int type, int typeId, int curId, int num, int newer) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Xuehu");
        map.put("act", "commentList");
        map.put("token", token);

        map.put("type", type + "");
        map.put("typeId", typeId + "");
        map.put("curId", curId + "");
        map.put("num", num + "");
        map.put("newer", newer + "");
        return map;
    }

    /**
     * status is passed through as a String and is never checked here.
     */
    public static Map<String, String> confirmFriendRequest(String token, String uid, String status) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Friend");
        map.put("act", "confirmFriendRequest");
        map.put("token", token);

        map.put("uid", uid);
        map.put("status", status);
        return map;
    }

    /**
     * The act value is "contactSearchBySolr", not the method's own name. The int type is written
     * as text, so 3 becomes "3".
     */
    public static Map<String, String> contactSearch(String token, String keywords, int type) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Xuehu");
        map.put("act", "contactSearchBySolr");
        map.put("token", token);

        map.put("keywords", keywords);
        map.put("type", type + "");
        return map;
    }


    /**
     * longitude and latitude are Strings, so any formatting or precision is fixed by the caller
     * before this map is built.
     */
    public static Map<String, String> createGroup(String token, String name, String description, String tag, String logo_md, String address, String longitude, String latitude, String verify, String type) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "createGroup");
        map.put("token", token);

        map.put("name", name);
        map.put("description", description);
        map.put("tag", tag);
        map.put("logo_md", logo_md);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("verify", verify);
        map.put("type", type);
        return map;
    }

    /**
     * Fields are put in a different order than the parameters, which does not matter because each
     * key is written exactly once.
     */
    public static Map<String, String> createVirtualClass(String token, String name, String stage_id, String grade_id, String description, String logo_md, String address, String longitude, String latitude) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Organization");
        map.put("act", "createVirtualClass");
        map.put("token", token);

        map.put("name", name);
        map.put("description", description);
        map.put("stage_id", stage_id);
        map.put("grade_id", grade_id);
        map.put("logo_md", logo_md);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return map;
    }

    /**
     * Same mod as changeAnnounceStatus, with only the id list and no status.
     */
    public static Map<String, String> clearAnnouncementList(String token, String announce_ids) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Announcement");
        map.put("act", "clearAnnouncementList");
        map.put("token", token);

        map.put("announce_ids", announce_ids);
        return map;
    }

    /**
     * status is forwarded as given for the class message named by msg_id.
     */
    public static Map<String, String> dealClassMsg(String token, String msg_id, String status) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Organization");
        map.put("act", "dealClassMsg");
        map.put("token", token);

        map.put("msg_id", msg_id);
        map.put("status", status);
        return map;
    }

    /**
     * The int id becomes text, so 15 becomes "15".
     */
    public static Map<String, String> delDynamic(String token, int id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Xuehu");
        map.put("act", "delDynamic");
        map.put("token", token);

        map.put("id", id + "");
        return map;
    }

    public static Map<String, String> delFriend(String token, String uid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Friend");
        map.put("act", "delFriend");
        map.put("token", token);

        map.put("uid", uid);
        return map;
    }

    /**
     * Sends the group as "gid" and the member as "uid".
     */
    public static Map<String, String> delGroupUser(String token, String gid, String uid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "delGroupUser");
        map.put("token", token);

        map.put("gid", gid);
        map.put("uid", uid);
        return map;
    }
    /**
     * Writes the same keys and values as delGroupUser for the same arguments, act included.
     */
    public static Map<String, String> delGroupUsers(String token, String gid, String uid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "delGroupUser");
        map.put("token", token);

        map.put("gid", gid);
        map.put("uid", uid);
        return map;
    }

    /**
     * msg_id is an int here, while addGroupUser takes msg_id as a String. Both end up as text in
     * the map.
     */
    public static Map<String, String> delMessage(String token, int msg_id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "User");
        map.put("act", "delMessage");
        map.put("token", token);

        map.put("msg_id", msg_id + "");
        return map;
    }

    /**
     * Removes messages by type rather than by id. The int msg_type becomes text, so 4 becomes "4".
     */
    public static Map<String, String> delMessageByType(String token, int msg_type) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "User");
        map.put("act", "delMessageByType");
        map.put("token", token);

        map.put("msg_type", msg_type + "");
        return map;
    }

    /**
     * Shares mod "Action" with support. type and id are Strings put unchanged.
     */
    public static Map<String, String> deleteFollow(String token, String type, String id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Action");
        map.put("act", "deleteFollow");
        map.put("token", token);

        map.put("type", type);
        map.put("id", id);
        return map;
    }

    /**
     * Same key pair as addExistedStudentToVirtualClass, with the delete act.
     */
    public static Map<String, String> deleteStudentFromVirtualClass(String token, String class_id, String user_ids) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Organization");
        map.put("act", "deleteStudentFromVirtualClass");
        map.put("token", token);

        map.put("class_id", class_id);
        map.put("user_ids", user_ids);
        return map;
    }

    /**
     * Counterpart of forbidUserComment further down, built with the same group_id and user_ids
     * keys.
     */
    public static Map<String, String> delForbidUserComment(String token, String group_id, String user_ids) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "delForbidUserComment");
        map.put("token", token);

        map.put("group_id", group_id);
        map.put("user_ids", user_ids);
        return map;
    }

    /**
     * The group is identified by "gid" here, while the file and comment-ban builders use
     * "group_id".
     */
    public static Map<String, String> delGroup(String token, String gid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "delGroup");
        map.put("token", token);

        map.put("gid", gid);
        return map;
    }

    /**
     * Only class_id is sent besides the routing keys and token.
     */
    public static Map<String, String> deleteVirtualClass(String token, String class_id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Organization");
        map.put("act", "deleteVirtualClass");
        map.put("token", token);

        map.put("class_id", class_id);
        return map;
    }

    /**
     * Paging is passed as Strings under page and page_num.
     */
    public static Map<String, String> getFollowUserList(String token, String page, String page_num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "User");
        map.put("act", "getFollowUserList");
        map.put("token", token);

        map.put("page", page);
        map.put("page_num", page_num);
        return map;
    }

    /**
     * use_type is forwarded unchanged.
     */
    public static Map<String, String> getFriend(String token, String use_type) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Friend");
        map.put("act", "getFriend");
        map.put("token", token);

        map.put("use_type", use_type);
        return map;
    }

    /**
     * Two-argument overload that sends no "type" key. The overload further down adds one.
     */
    public static Map<String, String> getGroupInfoById(String token, String gid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "getGroupInfoById");
        map.put("token", token);

        map.put("gid", gid);
        return map;
    }

    /**
     * Sends only the routing keys and token.
     */
    public static Map<String, String> getGroupType(String token) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "getGroupType");
        map.put("token", token);
        return map;
    }

    /**
     * The group id goes under the key "id", not "gid" as in getGroupInfoById.
     */
    public static Map<String, String> getGroupUser(String token, String id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "getGroupUser");
        map.put("token", token);

        map.put("id", id);
        return map;
    }

    /**
     * Routed under app "office" with mod "LeaveAjax". It uses the same page and page_num pair as
     * the other office message lists.
     */
    public static Map<String, String> getLeaveMsgList(String token, String page, String page_num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "LeaveAjax");
        map.put("act", "getLeaveMsgList");
        map.put("token", token);

        map.put("page", page);
        map.put("page_num", page_num);
        return map;
    }

    /**
     * The three ints become text, so type 1, status 0 and msg_type 2 become "1", "0" and "2".
     * Paging stays as Strings.
     */
    public static Map<String, String> getMessageList(String token, int type, int status, int msg_type, String page, String page_num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "User");
        map.put("act", "getMessageList");
        map.put("token", token);

        map.put("type", type + "");
        map.put("status", status + "");
        map.put("msg_type", msg_type + "");
        map.put("page", page);
        map.put("page_num", page_num);
        return map;
    }


    /**
     * The act sent is "getGroup", not the method's name.
     */
    public static Map<String, String> getUserGroup(String token, String type, String parent_flag) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "getGroup");
        map.put("token", token);

        map.put("type", type);
        map.put("parent_flag", parent_flag);
        return map;
    }

    /**
     * lgc is fixed to "1" on every call.
     */
    public static Map<String, String> getUserInfoByUid(String token, String uid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "User");
        map.put("act", "getUserInfoByUid");
        map.put("token", token);

        map.put("uid", uid);
        map.put("lgc", "1");
        return map;
    }

    /**
     * Uses the same group_id and user_ids keys as delForbidUserComment.
     */
    public static Map<String, String> forbidUserComment(String token, String group_id, String user_ids) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "forbidUserComment");
        map.put("token", token);

        map.put("group_id", group_id);
        map.put("user_ids", user_ids);
        return map;
    }

    /**
     * Page size goes under "num", not "page_num" as in the office lists.
     */
    public static Map<String, String> getActivityMessageList(String token, String page, String num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Activity");
        map.put("act", "getActivityMessageList");
        map.put("token", token);

        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * Same paging keys as getActivityMessageList, under mod "Announcement".
     */
    public static Map<String, String> getAnnounceMessageList(String token, String page, String num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Announcement");
        map.put("act", "getAnnounceMessageList");
        map.put("token", token);

        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * join_message is sent with the class id on every call.
     */
    public static Map<String, String> joinClass(String token, String class_id, String join_message) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Organization");
        map.put("act", "joinClass");
        map.put("token", token);

        map.put("class_id", class_id);
        map.put("join_message", join_message);
        return map;
    }

    /**
     * Office list with the same page and page_num shape as getLeaveMsgList, under mod
     * "AssignmentAjax".
     */
    public static Map<String, String> getAssignmentMsgList(String token, String page, String page_num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "AssignmentAjax");
        map.put("act", "getAssignmentMsgList");
        map.put("token", token);

        map.put("page", page);
        map.put("page_num", page_num);
        return map;
    }

    /**
     * Targets the same act as the dynamic list, getDynamicList, but takes every field as a String,
     * so callers convert curId, num and newer themselves.
     */
    public static Map<String, String> getDynamicList2(String token, String curId, String num, String newer, String type, String gid, String other_uid, String org_type, String org_id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Xuehu");
        map.put("act", "getDynamicList");
        map.put("token", token);

        map.put("curId", curId);
        map.put("num", num);
        map.put("newer", newer);
        map.put("type", type);
        map.put("gid", gid);
        map.put("other_uid", other_uid);
        map.put("org_type", org_type);
        map.put("org_id", org_id);

        return map;
    }

    /**
     * self_flag and kw are put as given. The blank line before token has no effect on the map.
     */
    public static Map<String, String> getGroupFileList(String token, String group_id, String self_flag, String kw, String page, String num, String type) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "getGroupFileList");
        
        map.put("token", token);

        map.put("group_id", group_id);
        map.put("self_flag", self_flag);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        map.put("type", type);

        return map;
    }

    /**
     * Routed under app "webapp" and mod "Ajax", not "interface". Like getUserInfoByUid, it fixes
     * lgc to "1".
     */
    public static Map<String, String> getUserInfo(String token, String uid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "webapp");
        map.put("mod", "Ajax");
        map.put("act", "getUserInfo");
        map.put("token", token);

        map.put("uid", uid);
        map.put("lgc", "1");
        return map;
    }

    /**
     * All nine fields are Strings and are each put under a key of the same name.
     */
    public static Map<String, String> addDynamic(String token, String content, String permission, String type, String gid,
                                                 String pid, String at_ids, String domain, String targets, String resource) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Xuehu");
        map.put("act", "addDynamic");
        map.put("token", token);

        map.put("content", content);
        map.put("permission", permission);
        map.put("type", type);
        map.put("gid", gid);
        map.put("pid", pid);
        map.put("at_ids", at_ids);
        map.put("domain", domain);
        map.put("targets", targets);
        map.put("resource", resource);
        return map;
    }

    /**
     * Office list under mod "RepairAjax", with the same page and page_num keys as the other office
     * lists.
     */
    public static Map<String, String> getRepairMsgList(String token, String page, String page_num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "RepairAjax");
        map.put("act", "getRepairMsgList");
        map.put("token", token);

        map.put("page", page);
        map.put("page_num", page_num);
        return map;
    }

    /**
     * Fetches one schedule entry by id, under the same mod as getScheduleMsgList.
     */
    public static Map<String, String> getSchedule(String token, String id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "getSchedule");
        map.put("token", token);

        map.put("id", id);
        return map;
    }

    public static Map<String, String> getScheduleMsgList(String token, String page, String page_num) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "office");
        map.put("mod", "ScheduleAjax");
        map.put("act", "getScheduleMsgList");
        map.put("token", token);

        map.put("page", page);
        map.put("page_num", page_num);
        return map;
    }


    /**
     * time and session_id are Strings, so their format is set by the caller.
     */
    public static Map<String, String> reportCoursewareAction(String token, String id, String action_type, String session_id, String time) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Resource");
        map.put("act", "reportCoursewareAction");
        map.put("token", token);

        map.put("id", id);
        map.put("action_type", action_type);
        map.put("session_id", session_id);
        map.put("time", time);
        return map;
    }

    /**
     * Uses the same act as getUserTelephone but always sets desensitization_telephone to "1". It
     * equals getUserTelephone(token, user_id, "1").
     */
    public static Map<String, String> getMaskedUserTelephone(String token, String user_id) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "User");
        map.put("act", "getUserTelephone");
        map.put("token", token);

        map.put("user_id", user_id);
        map.put("desensitization_telephone", "1");
        return map;
    }

    /**
     * One builder for both directions: the action flag picks between adding and deleting support
     * for the item given by type and id.
     */
    public static Map<String, String> support(String token, int type, String id, int action) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Action");
        map.put("act", "addSupport");
        // action 0 keeps "addSupport". Any other value, for example 1 or -1, overwrites it with
        // "deleteSupport". This put must come after the first one, since swapping them would
        // always leave "addSupport".
        if (action != 0)
            map.put("act", "deleteSupport");
        map.put("token", token);

        map.put("type", type + "");
        // id is already a String. Concatenating it with "" turns a null id into the text "null".
        map.put("id", id + "");
        return map;
    }

    /**
     * Unlike the masked variant, the caller picks the desensitization_telephone value.
     */
    public static Map<String, String> getUserTelephone(String token, String user_id, String desensitization_telephone) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "User");
        map.put("act", "getUserTelephone");
        map.put("token", token);

        map.put("user_id", user_id);
        map.put("desensitization_telephone", desensitization_telephone);
        return map;
    }

    /**
     * Carries only file_type besides the routing keys and token. No file data is added to this
     * map.
     */
    public static Map<String, String> upload(String token, String file_type) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Resource");
        map.put("act", "upload");
        map.put("token", token);

        map.put("file_type", file_type);
        return map;
    }

    /**
     * Overload of the two-argument getGroupInfoById that also sends "type" for the same act.
     */
    public static Map<String, String> getGroupInfoById(String token, String type, String gid) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "getGroupInfoById");
        map.put("token", token);

        map.put("type", type);
        map.put("gid", gid);
        return map;
    }

    /**
     * Static with the same signature as the inherited method, so it hides it. The unqualified
     * calls in this class resolve here. The explicit ApiRequestParams qualifier on the next line
     * keeps this method from calling itself and recursing until the stack overflows.
     */
    public static Map<String, String> getBaseMapParams() {
        return ApiRequestParams.getBaseMapParams();
    }
}
