/*
 * Builds the request parameters for calls to a remote HTTP API, with one static factory per server
 * action and no state of its own. Each factory starts from getBaseMapParams, which reads device
 * data from Build and session data from UserSession at that moment. It then adds the routing keys
 * app, mod and act, followed by the keys for that call. Arguments are often stored under keys that
 * differ from their parameter names, so the key each one lands in is fixed by the put calls, not
 * by the name. A few factories pass the finished map through SignUtils, and two return a loopj
 * RequestParams so that files can be attached.
 */
package unnamed;

import io.reactivex.functions.Action;
import android.os.Build;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class has no fields. Each factory gets a new HashMap from getBaseMapParams, so two calls
 * never write into the same map unless a SignUtils call hands back a shared object.
 */
public class RequestParamBuilder {
    /**
     * Route interface/Question/acceptQuestionAnswer. Null arguments are kept as null values,
     * because HashMap accepts them; nothing in this class filters them out before the map reaches
     * the caller.
     */
    public static Map<String, String> acceptQuestionAnswer(String token, String questionId, String answerId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "acceptQuestionAnswer");
        paramMap.put("token", token);
        paramMap.put("question_id", questionId);
        paramMap.put("answer_id", answerId);
        return paramMap;
    }


    /**
     * The second argument, named id, is stored under type, and the third, named type, under id.
     * deleteCollection uses the same order, so the same two arguments passed to both calls address
     * the same item.
     */
    public static Map<String, String> addCollection(String token, String id, String type) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Collection");
        paramMap.put("act", "addCollection");
        paramMap.put("token", token);
        paramMap.put("type", id);
        paramMap.put("id", type);
        return paramMap;
    }

    /**
     * type and typeId are ints turned into text by joining them with an empty string, so type 3
     * becomes "3" and -1 becomes "-1". atId goes to at_ids. The string-typed overload further down
     * sends resource instead of at_ids.
     */
    public static Map<String, String> addComment(String token, int type, int typeId, String pid, String puid, String content, String atId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Comment");
        paramMap.put("act", "addComment");
        paramMap.put("token", token);
        paramMap.put("type", type + "");
        paramMap.put("typeId", typeId + "");
        paramMap.put("pid", pid);
        paramMap.put("puid", puid);
        paramMap.put("content", content);
        paramMap.put("at_ids", atId);
        return paramMap;
    }

    /**
     * Routed to the web app and Ajax module rather than interface. clickTarget goes to from_name,
     * topMenu to level, secondMenu to first, thirdMenu to second, funcId to third, extParam to
     * ext, netStatus to net_byte and status to logs.
     */
    public static Map<String, String> addDeviceActionLog(String token, String clickTarget, String topMenu, String secondMenu, String thirdMenu, String funcId, String extParam, String netStatus, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "web");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "addDeviceActionLog");
        paramMap.put("token", token);
        paramMap.put("from_name", clickTarget);
        paramMap.put("level", topMenu);
        paramMap.put("ext", extParam);
        paramMap.put("net_byte", netStatus);
        paramMap.put("first", secondMenu);
        paramMap.put("second", thirdMenu);
        paramMap.put("third", funcId);
        paramMap.put("logs", status);
        return paramMap;
    }

    /**
     * feedBack is sent as content, and type is passed through unchanged.
     */
    public static Map<String, String> addFeedBack(String token, String feedBack, String type) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "addFeedBack");
        paramMap.put("token", token);
        paramMap.put("content", feedBack);
        paramMap.put("type", type);
        return paramMap;
    }

    /**
     * Uses the same type and id keys as deleteFollow, so a follow created with given arguments is
     * removed by passing the same ones there.
     */
    public static Map<String, String> addFollow(String token, String type, String targetId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Action");
        paramMap.put("act", "addFollow");
        paramMap.put("token", token);
        paramMap.put("type", type);
        paramMap.put("id", targetId);
        return paramMap;
    }

    /**
     * friends is stored whole under uid. Whether it holds one id or a joined list is decided by
     * the caller.
     */
    public static Map<String, String> addFriend(String token, String friends) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Friend");
        paramMap.put("act", "addFriend");
        paramMap.put("token", token);
        paramMap.put("uid", friends);
        return paramMap;
    }

    /**
     * groupId goes to gid, newMember to uid, joinType to uids, newName to cmd, joinModel to
     * join_message and newType to msg_id.
     */
    public static Map<String, String> addGroupUser(String token, String groupId, String newMember, String joinType, String newName, String joinModel, String newType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "addGroupUser");
        paramMap.put("token", token);
        paramMap.put("gid", groupId);
        paramMap.put("uid", newMember);
        paramMap.put("uids", joinType);
        paramMap.put("cmd", newName);
        paramMap.put("join_message", joinModel);
        paramMap.put("msg_id", newType);
        return paramMap;
    }

    /**
     * objId goes to type, objType to target_id, title to content and content to mark_at. The
     * nine-argument overload also sends desc_image, desc_video, desc_audio and target_sub_id.
     */
    public static Map<String, String> addNote(String token, String objId, String objType, String title, String content) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Note");
        paramMap.put("act", "addNote");
        paramMap.put("token", token);
        paramMap.put("type", objId);
        paramMap.put("target_id", objType);
        paramMap.put("content", title);
        paramMap.put("mark_at", content);
        return paramMap;
    }

    /**
     * Counterpart of deleteSupport. The support factory chooses between these two act values from
     * an int flag.
     */
    public static Map<String, String> addSupport(String token, String type, String targetId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Action");
        paramMap.put("act", "addSupport");
        paramMap.put("token", token);
        paramMap.put("type", type);
        paramMap.put("id", targetId);
        return paramMap;
    }

    /**
     * Serves both creating and editing. TextUtils.isEmpty(id) is true for null or "", which
     * selects act addTask; any other id selects updateTask. For example, id "" gives addTask and
     * id "42" gives updateTask.
     */
    public static Map<String, String> addTask(String id, String token, String taskContent, String returnType, String submitEndTime,String publishUserIds , String resourceIds,String stageId, String gradeId, String subjectId,String descImage, String descVideo, String descAudio, String activeTime, String taskName, String  titleContent, String domain, String classIds, String curIds) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        if (TextUtils.isEmpty(id)) {
            paramMap.put("act", "addTask");
        } else {
            paramMap.put("act", "updateTask");
        }
        // task_id is stored even when id is empty, so a new task still carries the key, with the
        // value "" or null.
        paramMap.put("task_id", id);
        paramMap.put("token", token);
        paramMap.put("description", taskContent);
        // returnType is sent as commit_type, publishUserIds as target_user and resourceIds under
        // the key attchment. The key must keep that exact spelling to match what the server reads.
        paramMap.put("commit_type", returnType);
        paramMap.put("submit_time", submitEndTime);
        paramMap.put("target_user", publishUserIds);
        paramMap.put("attchment", resourceIds);
        paramMap.put("stage_id", stageId);
        paramMap.put("grade_id", gradeId);
        paramMap.put("subject_id", subjectId);
        paramMap.put("desc_image", descImage);
        paramMap.put("desc_video", descVideo);
        paramMap.put("desc_audio", descAudio);
        paramMap.put("active_time", activeTime);
        paramMap.put("name", taskName);
        paramMap.put("title_content", titleContent);
        paramMap.put("domain", domain);
        // classIds is sent as class_targets and curIds as help_user_ids.
        paramMap.put("class_targets", classIds);
        paramMap.put("help_user_ids", curIds);
        return paramMap;
    }

    /**
     * answerFlag goes to continue_answer_flag and parentId to parent_id. The desc_* keys match the
     * ones create uses for question media.
     */
    public static Map<String, String> answerQuestion(String token, String questionId, String content, String descLink, String descImage , String descVideo, String descAudio, String answerFlag, String parentId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "answerQuestion");
        paramMap.put("token", token);
        paramMap.put("question_id", questionId);
        paramMap.put("content", content);
        paramMap.put("desc_link", descLink);
        paramMap.put("desc_image", descImage);
        paramMap.put("desc_video", descVideo);
        paramMap.put("desc_audio", descAudio);
        paramMap.put("continue_answer_flag", answerFlag);
        paramMap.put("parent_id", parentId);
        return paramMap;
    }

    /**
     * Sends no token. Only the base keys and the routing keys travel with this call.
     */
    public static Map<String, String> boot() {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "System");
        paramMap.put("act", "boot");
        return paramMap;
    }

    /**
     * type is fixed to "2", as in setUserTag, delUserTag, getUserSubscribeTagDetail and
     * getUserTagSubscribeInfo. tagId goes to target_id and changeId to cur_id.
     */
    public static Map<String, String> changeSubscribeTagCourses(String token, String tagId, String changeId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "changeSubscribeTagCourses");
        paramMap.put("token", token);
        paramMap.put("type", "2");
        paramMap.put("target_id", tagId);
        paramMap.put("cur_id", changeId);
        return paramMap;
    }

    /**
     * curType goes to num and num to newer. All five ints are turned into text by concatenation,
     * for example curId 0 becomes "0". getCommentsWithFloor sends the same key names through the
     * Comment module.
     */
    public static Map<String, String> commentList(String token, int type, int typeId, int curId, int curType, int num) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "commentList");
        paramMap.put("token", token);
        paramMap.put("type", type + "");
        paramMap.put("typeId", typeId + "");
        paramMap.put("curId", curId + "");
        paramMap.put("num", curType + "");
        paramMap.put("newer", num + "");
        return paramMap;
    }

    /**
     * Builds exactly the same map as confirmFriendRequest: id goes to uid and confirmFriend to
     * status.
     */
    public static Map<String, String> confirmFriend(String token, String id, String confirmFriend) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Friend");
        paramMap.put("act", "confirmFriendRequest");
        paramMap.put("token", token);
        paramMap.put("uid", id);
        paramMap.put("status", confirmFriend);
        return paramMap;
    }

    public static Map<String, String> confirmFriendRequest(String token, String targetUid, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Friend");
        paramMap.put("act", "confirmFriendRequest");
        paramMap.put("token", token);
        paramMap.put("uid", targetUid);
        paramMap.put("status", status);
        return paramMap;
    }

    /**
     * pagerNum is sent under type, not under a page key. The four-argument overload also adds
     * use_type.
     */
    public static Map<String, String> contactSearch(String token, String keyWord, int pagerNum) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "contactSearch");
        paramMap.put("token", token);
        paramMap.put("keywords", keyWord);
        paramMap.put("type", pagerNum + "");
        return paramMap;
    }

    /**
     * resourceIds goes to desc_image, linkUrl to desc_link and tag to structure_ids. memberIds
     * goes to to_user_ids, objId to target_id and objType to mark_at. pushPerson goes to
     * desc_video, videoIds to desc_audio and audioIds to closely_answer_id.
     */
    public static Map<String, String> create(String token, String stageId, String gradeId, String subjectId, String resourceIds, String linkUrl, String content, String tag, String memberIds, String isAnonymous, String domain, String objId, String objType, String pushPerson, String videoIds, String audioIds) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "create");
        paramMap.put("token", token);
        paramMap.put("stage_id", stageId);
        paramMap.put("grade_id", gradeId);
        paramMap.put("subject_id", subjectId);
        paramMap.put("desc_image", resourceIds);
        paramMap.put("desc_link", linkUrl);
        paramMap.put("content", content);
        paramMap.put("structure_ids", tag);
        paramMap.put("to_user_ids", memberIds);
        paramMap.put("is_anonymous", isAnonymous);
        paramMap.put("domain", domain);
        paramMap.put("target_id", objId);
        paramMap.put("mark_at", objType);
        paramMap.put("desc_video", pushPerson);
        paramMap.put("desc_audio", videoIds);
        paramMap.put("closely_answer_id", audioIds);
        return paramMap;
    }

    /**
     * userName goes to name, userPhone to description, userMobile to tag and mobilePhone to
     * logo_md. level goes to address, name to longitude, gender to latitude, param to verify and
     * subjectId to type.
     */
    public static Map<String, String> createGroup(String token, String userName, String userPhone, String userMobile, String mobilePhone, String level, String name, String gender, String param, String subjectId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "createGroup");
        paramMap.put("token", token);
        paramMap.put("name", userName);
        paramMap.put("description", userPhone);
        paramMap.put("tag", userMobile);
        paramMap.put("logo_md", mobilePhone);
        paramMap.put("address", level);
        paramMap.put("longitude", name);
        paramMap.put("latitude", gender);
        paramMap.put("verify", param);
        paramMap.put("type", subjectId);
        return paramMap;
    }

    /**
     * Routed through office/RepairAjax. type goes to reason, repairName to address, name to
     * linkman, level to telephone and level1 to type. urgencyLeve goes to urgency_level, content
     * to status, tag to description, resourceIds to confirm_time, statusType to md and marker to
     * audio_mds.
     */
    public static Map<String, String> createRepairing(String token, String type, String repairName, String name, String level, String level1, String urgencyLeve, String content, String tag, String resourceIds,
                                                      String statusType, String marker) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "office");
        paramMap.put("mod", "RepairAjax");
        paramMap.put("act", "createRepairing");
        paramMap.put("token", token);
        paramMap.put("reason", type);
        paramMap.put("address", repairName);
        paramMap.put("linkman", name);
        paramMap.put("telephone", level);
        paramMap.put("type", level1);
        paramMap.put("urgency_level", urgencyLeve);
        paramMap.put("status", content);
        paramMap.put("description", tag);
        paramMap.put("confirm_time", resourceIds);
        paramMap.put("md", statusType);
        paramMap.put("audio_mds", marker);
        return paramMap;
    }

    /**
     * userName goes to name, mobilePhone to description, userPhone to stage_id and userMobile to
     * grade_id. level goes to logo_md, name to address, gender to longitude and logoMd to
     * latitude.
     */
    public static Map<String, String> createVirtualClass(String token, String userName, String userPhone, String userMobile, String mobilePhone, String level, String name, String gender, String logoMd) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Organization");
        paramMap.put("act", "createVirtualClass");
        paramMap.put("token", token);
        paramMap.put("name", userName);
        paramMap.put("description", mobilePhone);
        paramMap.put("stage_id", userPhone);
        paramMap.put("grade_id", userMobile);
        paramMap.put("logo_md", level);
        paramMap.put("address", name);
        paramMap.put("longitude", gender);
        paramMap.put("latitude", logoMd);
        return paramMap;
    }

    /**
     * dealMsgId is sent as msg_id and addressDetail as status.
     */
    public static Map<String, String> dealClassMsg(String token, String dealMsgId, String addressDetail) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Organization");
        paramMap.put("act", "dealClassMsg");
        paramMap.put("token", token);
        paramMap.put("msg_id", dealMsgId);
        paramMap.put("status", addressDetail);
        return paramMap;
    }

    /**
     * The int id is turned into text under id. Unlike getDynamicDetailById, the map is returned
     * without passing through SignUtils.
     */
    public static Map<String, String> delDynamic(String token, int objId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "delDynamic");
        paramMap.put("token", token);
        paramMap.put("id", objId + "");
        return paramMap;
    }

    /**
     * userName is sent under uid.
     */
    public static Map<String, String> delFriend(String token, String userName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Friend");
        paramMap.put("act", "delFriend");
        paramMap.put("token", token);
        paramMap.put("uid", userName);
        return paramMap;
    }

    /**
     * Sends a single user under uid. delGroupUsers uses the same act but the key user_ids.
     */
    public static Map<String, String> delGroupUser(String token, String groupId, String deleteUid) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "delGroupUser");
        paramMap.put("token", token);
        paramMap.put("gid", groupId);
        paramMap.put("uid", deleteUid);
        return paramMap;
    }

    /**
     * Same act as delGroupUser, with the ids under user_ids instead of uid.
     */
    public static Map<String, String> delGroupUsers(String token, String gid, String uids) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "delGroupUser");
        paramMap.put("token", token);
        paramMap.put("gid", gid);
        paramMap.put("user_ids", uids);
        return paramMap;
    }

    /**
     * The int objId is turned into text under msg_id. delMessageByType sends msg_type instead.
     */
    public static Map<String, String> delMessage(String token, int objId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "delMessage");
        paramMap.put("token", token);
        paramMap.put("msg_id", objId + "");
        return paramMap;
    }

    public static Map<String, String> delMessageByType(String token, int messageType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "delMessageByType");
        paramMap.put("token", token);
        paramMap.put("msg_type", messageType + "");
        return paramMap;
    }

    /**
     * objId is sent as task_id, the same key addTask, getTaskBasicInfo and getCompleteTaskUserList
     * use.
     */
    public static Map<String, String> delTask(String token, String objId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "delTask");
        paramMap.put("token", token);
        paramMap.put("task_id", objId);
        return paramMap;
    }

    /**
     * type "2" and action "1" match setUserTag exactly. Only act tells the server to remove the
     * tags rather than set them.
     */
    public static Map<String, String> delUserTag(String token, String tagContent) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "delUserTag");
        paramMap.put("token", token);
        paramMap.put("type", "2");
        paramMap.put("ids", tagContent);
        paramMap.put("action", "1");
        return paramMap;
    }

    /**
     * objId goes to type and objType to id, in the same order addCollection uses.
     */
    public static Map<String, String> deleteCollection(String token, String objId, String objType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Collection");
        paramMap.put("act", "deleteCollection");
        paramMap.put("token", token);
        paramMap.put("type", objId);
        paramMap.put("id", objType);
        return paramMap;
    }

    public static Map<String, String> deleteFollow(String token, String type, String targetId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Action");
        paramMap.put("act", "deleteFollow");
        paramMap.put("token", token);
        paramMap.put("type", type);
        paramMap.put("id", targetId);
        return paramMap;
    }

    public static Map<String, String> deleteStudentFromVirtualClass(String token, String id, String studentIds) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Organization");
        paramMap.put("act", "deleteStudentFromVirtualClass");
        paramMap.put("token", token);
        paramMap.put("class_id", id);
        paramMap.put("user_ids", studentIds);
        return paramMap;
    }

    /**
     * targetId goes to type and objId to id.
     */
    public static Map<String, String> deleteSupport(String token, String targetId, String objId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Action");
        paramMap.put("act", "deleteSupport");
        paramMap.put("token", token);
        paramMap.put("type", targetId);
        paramMap.put("id", objId);
        return paramMap;
    }

    /**
     * Sends act demo under Ajax, although the method is named demoRequest.
     */
    public static Map<String, String> demoRequest(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "demo");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * Part of the office/RepairAjax group, with createRepairing, getRepairScreen, getUserList and
     * setRepairMember.
     */
    public static Map<String, String> getAllRepairTypeAndUserList(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "office");
        paramMap.put("mod", "RepairAjax");
        paramMap.put("act", "getAllRepairTypeAndUserList");
        paramMap.put("token", token);
        return paramMap;
    }

    public static Map<String, String> getAllSubjectInfoForXuehu(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Knowledge");
        paramMap.put("act", "getAllSubjectInfoForXuehu");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * levelName goes to app_id and uid to type.
     */
    public static Map<String, String> getAppUrl(String token, String levelName, String uid) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "App");
        paramMap.put("act", "getAppUrl");
        paramMap.put("token", token);
        paramMap.put("app_id", levelName);
        paramMap.put("type", uid);
        // lgc is added only when there is no token. For example, token null or "" adds lgc=1, and
        // "abc" leaves the key out.
        if (token == null || token.length() == 0) {
            paramMap.put("lgc", "1");
        }
        return paramMap;
    }

    /**
     * messageId goes to push_id and resourceUrl to type.
     */
    public static Map<String, String> getAppUrlByPushId(String token, String messageId, String resourceUrl) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "App");
        paramMap.put("act", "getAppUrlByPushId");
        paramMap.put("token", token);
        paramMap.put("push_id", messageId);
        paramMap.put("type", resourceUrl);
        return paramMap;
    }

    /**
     * 添加基本请求数据
     */
    public static Map<String, String> getBaseMapParams() {
        // Each factory calls this first and adds its own keys afterwards. Because HashMap.put
        // replaces an existing value, a later put of a base key such as mac or platform overrides
        // the default set here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("platform", "android");
        map.put("app_name", ApiConstants.appName);
        // The UserSession values are read when the map is built. A map built before the session
        // changes keeps the values it was built with.
        map.put("app_version", UserSession.getInstance().getVersionName());
        map.put("device_id", UserSession.getInstance().getDeviceId());
        map.put("screen_size", UserSession.getInstance().getScreenResolution());
        map.put("net_env", UserSession.getInstance().getNetStatus());
        // os joins the release string to an android_ prefix. For example, release "9" gives os
        // "android_9" and os_version "9".
        String version = Build.VERSION.RELEASE;
        map.put("os", "android_" + version);
        map.put("os_version", version);
        map.put("device_name", Build.MODEL);
        // device_token and mac start empty. getSchoolClass is the one factory that replaces mac,
        // using its argument.
        map.put("device_token", "");
        map.put("mac", "");
        map.put("token_uid", UserSession.getInstance().getUid());
        // _v holds the current time in milliseconds. Two maps built at different moments differ in
        // this key even when every other value matches.
        map.put("_v", System.currentTimeMillis() + "");
        return map;
    }

    // 绑定电话
    public static Map<String, String> getBindTelephoneParams(String token, String result, String password, String registerType) {
        // result is the telephone number and registerType the verification code, stored under
        // telephone and code.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "bindTelephoneWithVerifyCode");
        paramMap.put("token", token);
        paramMap.put("telephone", result);
        paramMap.put("ey", "1");
        // pwd1 and pwd2 carry the same encrypted password, and ey=1 is set just before them.
        paramMap.put("pwd1", Encryptor.encrypt(password));
        paramMap.put("pwd2", Encryptor.encrypt(password));
        // password_flag depends only on whether password is null. For example, "" gives "1" and
        // null gives "0".
        if (password == null) {
            paramMap.put("password_flag", "0");
        } else {
            paramMap.put("password_flag", "1");
        }
        paramMap.put("code", registerType);
        return paramMap;
    }

    /**
     * 获取房号列表
     */
    public static Map<String, String> getBuildingRoomList(String token, int page, int num, int markType, String workType, int curId) {
        // markType goes to building_id and curId to type, both turned into text.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Building");
        paramMap.put("act", "getBuildingRoomList");
        paramMap.put("token", token);
        paramMap.put("page", page + "");
        paramMap.put("num", num + "");
        paramMap.put("building_id", markType + "");
        paramMap.put("type", curId + "");
        // Joining with "" turns a null workType into the four-letter text null rather than leaving
        // the value null.
        paramMap.put("kw", "" + workType);
        return paramMap;
    }

    /**
     * 验证密码
     */
    public static Map<String, String> getCheckPwdParams(String token, String password) {
        // Sends act verifyUserInfo with the password passed through Encryptor.encrypt and ey=1.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "verifyUserInfo");
        paramMap.put("token", token);
        paramMap.put("ey", "1");
        paramMap.put("password", Encryptor.encrypt(password));
        return paramMap;
    }

    /**
     * 校验 Token
     */
    public static Map<String, String> getCheckTokenParams(String token) {
        // Only token is added to the base keys. lgc is not added here even for an empty token,
        // unlike getBaseMapParams(String).
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "checkToken");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * Routed through manage/UserAjax. The int id is turned into text under user_id.
     */
    public static Map<String, String> getChildren(String token, int id) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "manage");
        paramMap.put("mod", "UserAjax");
        paramMap.put("act", "getChildren");
        paramMap.put("token", token);
        paramMap.put("user_id", id + "");
        return paramMap;
    }

    /**
     * packageId is sent as class_id.
     */
    public static Map<String, String> getClassBasicInfo(String token, String packageId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "manage");
        paramMap.put("mod", "OrgAjax");
        paramMap.put("act", "getClassBasicInfo");
        paramMap.put("token", token);
        paramMap.put("class_id", packageId);
        return paramMap;
    }

    /**
     * pageNum goes to page and pageSize to num. The five-argument overload also sends status and
     * kw.
     */
    public static Map<String, String> getCollection(String token, String pageNum, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getCollection");
        paramMap.put("token", token);
        paramMap.put("page", pageNum);
        paramMap.put("num", pageSize);
        return paramMap;
    }

    public static Map<String, String> getCollectionCourseware(String token, String pageNum, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "getCollectionCourseware");
        paramMap.put("token", token);
        paramMap.put("page", pageNum);
        paramMap.put("num", pageSize);
        return paramMap;
    }

    /**
     * pageSize goes to page_num rather than num, and fileType goes to kw.
     */
    public static Map<String, String> getCollectionList(String token, String pageNum, String pageSize, String fileType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "WeikeAlbum");
        paramMap.put("act", "getCollectionList");
        paramMap.put("token", token);
        paramMap.put("page", pageNum);
        paramMap.put("page_num", pageSize);
        paramMap.put("kw", fileType);
        return paramMap;
    }

    /**
     * pageNumber goes to type, courseType to typeId, weiKeId to curId, pageNum to num and pageSize
     * to newer. pageId goes to self_flag and courseStatus to lgc.
     */
    public static Map<String, String> getCommentsWithFloor(String token, String pageNumber, String courseType, String weiKeId, String pageNum, String pageSize, String pageId, String courseStatus) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Comment");
        paramMap.put("act", "getCommentsWithFloor");
        paramMap.put("token", token);
        paramMap.put("type", pageNumber);
        paramMap.put("typeId", courseType);
        paramMap.put("curId", weiKeId);
        paramMap.put("num", pageNum);
        paramMap.put("newer", pageSize);
        paramMap.put("self_flag", pageId);
        paramMap.put("lgc", courseStatus);
        return paramMap;
    }

    public static Map<String, String> getCompleteTaskUserList(String token, String objId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "getCompleteTaskUserList");
        paramMap.put("token", token);
        paramMap.put("task_id", objId);
        return paramMap;
    }

    public static Map<String, String> getContactStatistic(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getContactStatistic");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * weiKeId is sent as answer_id, next to question_id.
     */
    public static Map<String, String> getContinueAskDetail(String token, String questionId, String weiKeId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "getContinueAskDetail");
        paramMap.put("token", token);
        paramMap.put("question_id", questionId);
        paramMap.put("answer_id", weiKeId);
        return paramMap;
    }

    /**
     * pageNumber goes to school_id, pageSize to stage_id, courseType to grade_id and albumType to
     * subject_id. courseName goes to page, type to num and curId to elite_flag.
     */
    public static Map<String, String> getCourseList(String token, String pageNumber, String pageSize, String courseType, String albumType, String courseName, String type, String pageKey, String createUid, String curId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "WeikeAlbum");
        paramMap.put("act", "getList");
        paramMap.put("token", token);
        paramMap.put("school_id", pageNumber);
        paramMap.put("stage_id", pageSize);
        paramMap.put("grade_id", courseType);
        paramMap.put("subject_id", albumType);
        paramMap.put("page", courseName);
        paramMap.put("num", type);
        // pageKey is used as the key name itself. A null pageKey stores under HashMap's single
        // null key. A pageKey equal to an earlier key replaces that value: pageKey "page" with
        // createUid "3" sends page=3.
        paramMap.put(pageKey, createUid);
        paramMap.put("elite_flag", curId);
        return paramMap;
    }

    /**
     * pageNumber goes to school_id, pageSize to stage_id, courseType to grade_id, albumType to
     * subject_id and courseStatus to course_type. courseName goes to type_id, type to page,
     * createUid to num and weiKeId to elite_flag.
     */
    public static Map<String, String> getCourseWeiKeList(String token, String pageNumber, String pageSize, String courseType, String albumType, String courseStatus, String courseName, String type, String createUid, String pageKey, String curId, String weiKeId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getList");
        paramMap.put("token", token);
        paramMap.put("school_id", pageNumber);
        paramMap.put("stage_id", pageSize);
        paramMap.put("grade_id", courseType);
        paramMap.put("subject_id", albumType);
        paramMap.put("course_type", courseStatus);
        paramMap.put("type_id", courseName);
        paramMap.put("page", type);
        paramMap.put("num", createUid);
        // As in getCourseList, pageKey names the key. A pageKey equal to a key already set, such
        // as num, overwrites that value.
        paramMap.put(pageKey, curId);
        paramMap.put("elite_flag", weiKeId);
        return paramMap;
    }

    public static Map<String, String> getCoursewareImg(String token, String fileUrl) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "getCoursewareImg");
        paramMap.put("token", token);
        paramMap.put("id", fileUrl);
        // Signing runs last, after every key is in place, so SignUtils sees the complete map. A
        // key added by the caller afterwards is added after signing.
        return SignUtils.signWithKey("id",paramMap);
    }

    /**
     * orderId is sent as serial_number.
     */
    public static Map<String, String> getCurrencyInfoBySerial(String token, String orderId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Wealth");
        paramMap.put("act", "getCurrencyInfoBySerial");
        paramMap.put("token", token);
        paramMap.put("serial_number", orderId);
        return paramMap;
    }

    /**
     * bizId is sent as app_id.
     */
    public static Map<String, String> getDefaultFace(String token, String bizId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "getDefaultFace");
        paramMap.put("token", token);
        paramMap.put("app_id", bizId);
        return paramMap;
    }

    /**
     * markType is turned into text under department_id. The three-argument overload also sends
     * use_type.
     */
    public static Map<String, String> getDepartmentUserList(String token, int markType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Department");
        paramMap.put("act", "getDepartmentUserList");
        paramMap.put("token", token);
        paramMap.put("department_id", markType + "");
        return paramMap;
    }

    /**
     * 获取部门人员列表
     */
    public static Map<String, String> getDepartmentUserListByKw(String token, int id, String givenName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Department");
        paramMap.put("act", "getDepartmentUserListByKw");
        paramMap.put("token", token);
        paramMap.put("department_id", id + "");
        // Joining with "" turns a null givenName into the text null.
        paramMap.put("kw", givenName + "");
        return paramMap;
    }

    //获取讨论的基本信息
    public static Map<String, String> getDiscussBasicInfo(String token, String id, String discussId) {
        // id goes to discuss_id and discussId to auth_flag. Both are Strings joined with "", so a
        // null argument becomes the text null.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Discuss");
        paramMap.put("act", "getBasicInfo");
        paramMap.put("token", token);
        paramMap.put("discuss_id", id + "");
        paramMap.put("auth_flag", discussId + "");
        return paramMap;
    }

    /**
     * weikeDetailId goes to domain, detailId to target_id, stileType to section_id, pageNum to
     * page and pageSize to num. first goes to self_flag and firstType to lgc.
     */
    public static Map<String, String> getDomainList(String token, String weikeDetailId, String detailId, String stileType, String pageNum, String pageSize, String first, String firstType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "getDomainList");
        paramMap.put("token", token);
        paramMap.put("domain", weikeDetailId);
        paramMap.put("target_id", detailId);
        paramMap.put("section_id", stileType);
        paramMap.put("page", pageNum);
        paramMap.put("num", pageSize);
        paramMap.put("self_flag", first);
        paramMap.put("lgc", firstType);
        return paramMap;
    }

    /**
     * Sends act getMyWeikeList with upload_type fixed to "1" and cur_id to "0". uid goes to
     * user_id, second to node_id, pageNum to page and userId to num.
     */
    public static Map<String, String> getDrawListInfo(String token, String uid, String second, String pageNum, String userId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getMyWeikeList");
        paramMap.put("token", token);
        paramMap.put("user_id", uid);
        paramMap.put("node_id", second);
        paramMap.put("upload_type", "1");
        paramMap.put("page", pageNum);
        paramMap.put("num", userId);
        paramMap.put("cur_id", "0");
        return paramMap;
    }

    /**
     * The int id is turned into text under id, and the finished map goes through
     * SignUtils.signIds, whose return value is handed back.
     */
    public static Map<String, String> getDynamicDetailById(String token, int objId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "getDynamicDetailById");
        paramMap.put("token", token);
        paramMap.put("id", objId + "");
        return SignUtils.signIds(paramMap);
    }

    /**
     * markType goes to curId, itemType to num, boolType to newer and markStatus to type.
     * courseType goes to gid and weiKeId to other_uid.
     */
    public static Map<String, String> getDynamicList(String token, String markType, String itemType, String boolType, String markStatus, String courseType, String weiKeId){
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "getDynamicList");
        paramMap.put("token", token);
        paramMap.put("curId", markType);
        paramMap.put("num", itemType);
        paramMap.put("newer", boolType);
        paramMap.put("type", markStatus);
        paramMap.put("gid", courseType);
        paramMap.put("other_uid", weiKeId);
        return paramMap;
    }

    /**
     * Sends act getInfoByIds with curId under id, then returns the result of SignUtils.signIds, as
     * getDynamicDetailById does.
     */
    public static Map<String, String> getExamInfo(String token, String curId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Exam");
        paramMap.put("act", "getInfoByIds");
        paramMap.put("token", token);
        paramMap.put("id", curId);
        return SignUtils.signIds(paramMap);
    }

    /**
     * pageSize goes to page_num, as in getFollowUserList, rather than to num.
     */
    public static Map<String, String> getFollowOrganizationList(String token, String pageNumber, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Opencourse");
        paramMap.put("act", "getFollowOrganizationList");
        paramMap.put("token", token);
        paramMap.put("page", pageNumber);
        paramMap.put("page_num", pageSize);
        return paramMap;
    }

    public static Map<String, String> getFollowUserList(String token, String pageNumber, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getFollowUserList");
        paramMap.put("token", token);
        paramMap.put("page", pageNumber);
        paramMap.put("page_num", pageSize);
        return paramMap;
    }

    /**
     * The two-argument overload also sends use_type.
     */
    public static Map<String, String> getFriend(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Friend");
        paramMap.put("act", "getFriend");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * curId goes to project_id and subjectId to school_id.
     */
    public static Map<String, String> getGradeBySchoolId(String token, String curId, String subjectId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Knowledge");
        paramMap.put("act", "getGradeBySchoolId");
        paramMap.put("token", token);
        paramMap.put("project_id", curId);
        paramMap.put("school_id", subjectId);
        return paramMap;
    }

    public static Map<String, String> getGrades(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Knowledge");
        paramMap.put("act", "getGrades");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * 获取群组信息
     */
    public static Map<String, String> getGroupInfoById(String token, String uid) {
        // uid is sent as gid. The three-argument overload sends type and gid separately.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "getGroupInfoById");
        paramMap.put("token", token);
        paramMap.put("gid", uid);
        return paramMap;
    }

    /**
     * fileName is sent as type.
     */
    public static Map<String, String> getGroupList(String token, String fileName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "getGroupList");
        paramMap.put("token", token);
        paramMap.put("type", fileName);
        return paramMap;
    }

    public static Map<String, String> getGroupType(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "getGroupType");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * itemId is sent as id. The three-argument overload also sends use_type.
     */
    public static Map<String, String> getGroupUser(String token, String itemId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "getGroupUser");
        paramMap.put("token", token);
        paramMap.put("id", itemId);
        return paramMap;
    }

    /**
     * Sends no token, and lgc is fixed to "1". The argument goes to uid through webapp/Ajax.
     */
    public static Map<String, String> getHomeUserInfo(String statisticGenewWeiKeId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "webapp");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getUserInfo");
        paramMap.put("uid", statisticGenewWeiKeId);
        paramMap.put("lgc", "1");
        return paramMap;
    }

    /**
     * weiKeId is sent as uid, the user whose list is fetched.
     */
    public static Map<String, String> getHomeWeiKeList(String token, String pageNumber, String pageSize, String weiKeId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "webapp");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getUserWeikeList");
        paramMap.put("token", token);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        paramMap.put("uid", weiKeId);
        return paramMap;
    }

    /**
     * Same keys as getHomeWeiKeList, with act getUserWeikeAlbumList.
     */
    public static Map<String, String> getHomeWeikeAlbumList(String token, String pageNumber, String pageSize, String weiKeId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "webapp");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getUserWeikeAlbumList");
        paramMap.put("token", token);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        paramMap.put("uid", weiKeId);
        return paramMap;
    }

    /**
     * 获取学校列表
     */
    public static Map<String, String> getHotLoginNode() {
        // Sends neither a token nor paging. The two-argument overload adds page and num.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getHotLoginNode");
        return paramMap;
    }

    /**
     * 获取图片验证码
     */
    public static Map<String, String> getImageVerifyCode(String token, String loginChecked) {
        // ey comes from loginChecked here, whereas the other calls that set ey fix it to "1".
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "getImageVerifyCode");
        paramMap.put("token", token);
        paramMap.put("ey", loginChecked);
        return paramMap;
    }

    /**
     * newPerson goes to keyword, publishNum to type, pageSize to page and current to num.
     * self_flag is fixed to "0".
     */
    public static Map<String, String> getKnowledgeResource(String token, String publishNum, String pageSize, String current, String newPerson) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Search");
        paramMap.put("act", "getKnowledgeResource");
        paramMap.put("token", token);
        paramMap.put("keyword", newPerson);
        paramMap.put("type", publishNum);
        paramMap.put("self_flag", "0");
        paramMap.put("page", pageSize);
        paramMap.put("num", current);
        return paramMap;
    }

    /**
     * publishNum goes to keyword, pageSize to page and current to num. There is no type key,
     * unlike getKnowledgeResource.
     */
    public static Map<String, String> getKnowledgeResourceAlbum(String token, String publishNum, String pageSize, String current) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Search");
        paramMap.put("act", "getKnowledgeResourceAlbum");
        paramMap.put("token", token);
        paramMap.put("keyword", publishNum);
        paramMap.put("self_flag", "0");
        paramMap.put("page", pageSize);
        paramMap.put("num", current);
        return paramMap;
    }

    /**
     * Routed to the album app. hotWord goes to album_id, pageType to lesson_id and createType to
     * resource_id, each turned into text.
     */
    public static Map<String, String> getLessonResourceItem(String token, int hotWord, int pageType, int createType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "album");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getLessonResourceItem");
        paramMap.put("token", token);
        paramMap.put("album_id", hotWord + "");
        paramMap.put("lesson_id", pageType + "");
        paramMap.put("resource_id", createType + "");
        return paramMap;
    }

    /**
     * Same act and key as getMeWeikeFilter. Only mod differs: WeikeAlbum here, Weike there.
     */
    public static Map<String, String> getListFilter(String token, String fileName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "WeikeAlbum");
        paramMap.put("act", "getListFilter");
        paramMap.put("token", token);
        paramMap.put("type", fileName);
        return paramMap;
    }

    /**
     * The first argument, named token, is sent as username, and password is sent unencrypted as
     * code. node_id is fixed here, whereas getSchoolLoginParams takes it as an argument.
     */
    public static Map<String, String> getLoginByEducationIdParams(String token, String password, String resourceId, String photoKey, String filterList) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "loginByNode");
        paramMap.put("username", token);
        paramMap.put("ey", "1");
        paramMap.put("code", password);
        // The captcha pair is sent only when both values are non-empty. For example, photoKey "ab"
        // with filterList "" sends neither code_input nor vcode.
        if (!TextUtils.isEmpty(photoKey) && !TextUtils.isEmpty(filterList)) {
            paramMap.put("code_input", photoKey);
            paramMap.put("vcode", filterList);
        }
        paramMap.put("lgc", "1");
        paramMap.put("proxy_flag", "1");
        paramMap.put("node_id", "102");
        return paramMap;
    }

    /**
     * token goes to kw and password to use_type. No token key is set. The four-argument overload
     * adds paging.
     */
    public static Map<String, String> getLoginNode(String token, String password) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getAllLoginNode");
        paramMap.put("kw", token);
        paramMap.put("use_type", password);
        return paramMap;
    }

    /**
     * Same as getListFilter but under the Weike module.
     */
    public static Map<String, String> getMeWeikeFilter(String token, String fileName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getListFilter");
        paramMap.put("token", token);
        paramMap.put("type", fileName);
        return paramMap;
    }

    /**
     * objId goes to type, page to status and position to msg_type, the three ints turned into
     * text. slideDistance goes to page and friends to page_num.
     */
    public static Map<String, String > getMessageList(String token, int objId, int page, int position, String slideDistance, String friends){
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getMessageList");
        paramMap.put("token", token);
        paramMap.put("type", objId + "");
        paramMap.put("status", page + "");
        paramMap.put("msg_type", position + "");
        paramMap.put("page", slideDistance);
        paramMap.put("page_num", friends);
        return paramMap;
    }

    public static Map<String, String> getMyActivity(String token, String pageNumber, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Activity");
        paramMap.put("act", "getMyActivity");
        paramMap.put("token", token);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        return paramMap;
    }

    /**
     * 获取班级信息
     *
     * @param token
     */
    public static Map<String, String> getMyClass(String token) {
        // Routed through the Phone module, not Organization.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Phone");
        paramMap.put("act", "getMyClass");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * markType goes to stage_id, createType to grade_id, id to subject_id and fileName to kw. All
     * overloads of this name take only Strings, so the argument count alone picks the overload.
     * The eight-argument one adds stype_id and the nine-argument one adds difficulty.
     */
    public static Map<String, String> getMyCollectTopicList(String token, String markType, String createType, String id, String pageNumber, String pageSize, String fileName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getMyCollectTopicList");
        paramMap.put("token", token);
        paramMap.put("stage_id", markType);
        paramMap.put("grade_id", createType);
        paramMap.put("subject_id", id);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        paramMap.put("kw", fileName);
        return paramMap;
    }

    /**
     * markType goes to page, createType to num and fileName to kw.
     */
    public static Map<String, String> getMyCoursewareForApp(String token, String markType, String createType, String fileName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "getMyCoursewareForApp");
        paramMap.put("token", token);
        paramMap.put("page", markType);
        paramMap.put("num", createType);
        paramMap.put("kw", fileName);
        return paramMap;
    }

    public static Map<String, String> getMyJoinActivity(String token, String pageNumber, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Activity");
        paramMap.put("act", "getMyJoinActivity");
        paramMap.put("token", token);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        return paramMap;
    }

    public static Map<String, String> getMyTaskList(String token, String pageNumber, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "getMyTaskList");
        paramMap.put("token", token);
        paramMap.put("num", pageSize);
        paramMap.put("page", pageNumber);
        return paramMap;
    }

    /**
     * markType goes to stage_id, createType to grade_id, id to subject_id and fileName to kw. The
     * nine-argument overload adds stype_id and difficulty.
     */
    public static Map<String, String> getMyTopicList(String token, String markType, String createType, String id, String pageNumber, String pageSize, String fileName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getMyTopicList");
        paramMap.put("token", token);
        paramMap.put("stage_id", markType);
        paramMap.put("grade_id", createType);
        paramMap.put("subject_id", id);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        paramMap.put("kw", fileName);
        return paramMap;
    }

    /**
     * noteId goes to type, noteType to target_id, pageNum to page and pageSize to num. curId goes
     * to self_flag and page to lgc.
     */
    public static Map<String, String> getNoteList(String token, String noteId, String noteType, String pageNum, String pageSize, String curId, String page) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Note");
        paramMap.put("act", "getNoteList");
        paramMap.put("token", token);
        paramMap.put("type", noteId);
        paramMap.put("target_id", noteType);
        paramMap.put("page", pageNum);
        paramMap.put("num", pageSize);
        paramMap.put("self_flag", curId);
        paramMap.put("lgc", page);
        return paramMap;
    }

    /**
     * createUid is joined with "", so a null value becomes the text null under paper_id.
     */
    public static Map<String, String> getPaperRank(String token, String createUid) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getPaperRank");
        paramMap.put("token", token);
        paramMap.put("paper_id", createUid + "");
        return paramMap;
    }

    /**
     * The multipart form of getPubTextDynamicParams. The text fields match, resource_type is
     * added, and each path in imageList is attached as a JPEG part. imageList must not be null,
     * because the enhanced for loop throws NullPointerException on a null list.
     */
    public static RequestParams getPubResourceDynamicParams(String token, String contact, String limit, String userType, String owerList, String parentId, String systemType, String system, List<String> imageList){
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "addDynamic");
        paramMap.put("token", token);
        // The map built so far seeds the RequestParams. The fields after this are put into params
        // only, not into paramMap.
        RequestParams params = new RequestParams(paramMap);
        params.put("content", contact);
        params.put("permission", limit);
        params.put("type", userType);
        params.put("gid", owerList);
        params.put("pid", parentId);
        params.put("at_ids", systemType);
        // system serves twice: as resource_type and as the prefix of every file key.
        params.put("resource_type", system);
        // index counts only files that were attached, so the keys stay consecutive.
        int index = 0;
        for (String s : imageList) {
            File file = new File(s);
            try {
                // The key joins system, "[ ", index and "]". For example, system "images" gives
                // "images[ 0]" and then "images[ 1]", with the space kept inside the brackets.
                params.put(system + "[ " + index + "]", file, "image/jpeg", file.getName());
                // index advances only after a successful put. If the first file is missing, the
                // second still gets index 0.
                index += 1;
            } catch (FileNotFoundException e) {
                // A file that the RequestParams put rejects with FileNotFoundException is skipped.
                // The loop goes on with the remaining paths.
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Text-only counterpart of getPubResourceDynamicParams, returned as a plain map with the same
     * keys except resource_type.
     */
    public static Map<String, String> getPubTextDynamicParams(String token, String contact, String limit, String userType, String owerList, String parentId, String systemType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "addDynamic");
        paramMap.put("token", token);
        paramMap.put("content", contact);
        paramMap.put("permission", limit);
        paramMap.put("type", userType);
        paramMap.put("gid", owerList);
        paramMap.put("pid", parentId);
        paramMap.put("at_ids", systemType);
        return paramMap;
    }

    /**
     * subject goes to subject_id and type to grade_id.
     */
    public static Map<String, String> getPublishToMeAlbum(String token, String pageNumber, String pageSize, String subject, String type) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "WeikeAlbum");
        paramMap.put("act", "getPublishToMeAlbum");
        paramMap.put("token", token);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        paramMap.put("subject_id", subject);
        paramMap.put("grade_id", type);
        return paramMap;
    }

    /**
     * Returns the same map as getRecommendListFilter, which sends this act too.
     */
    public static Map<String, String> getPublishToMeAlbumFilter(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "WeikeAlbum");
        paramMap.put("act", "getPublishToMeAlbumFilter");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * markType goes to status, createType to page and id to num.
     */
    public static Map<String, String> getPublishToMeTaskList(String token, String markType, String createType, String id) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "getPublishToMeTaskList");
        paramMap.put("token", token);
        paramMap.put("status", markType);
        paramMap.put("page", createType);
        paramMap.put("num", id);
        return paramMap;
    }

    /**
     * Same layout as getPublishToMeAlbum: subject goes to subject_id and type to grade_id.
     */
    public static Map<String, String> getPublishToMeWeike(String token, String pageNumber, String pageSize, String subject, String type) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getPublishToMeWeike");
        paramMap.put("token", token);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        paramMap.put("subject_id", subject);
        paramMap.put("grade_id", type);
        return paramMap;
    }

    /**
     * Returns the same map as getRecommendWeikeFilter, which sends this act too.
     */
    public static Map<String, String> getPublishToMeWeikeFilter(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getPublishToMeWeikeFilter");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * id names the question; pageNumber goes to page and pageSize to num.
     */
    public static Map<String, String> getQuestionAnswer(String token, String id, String pageNumber, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "getQuestionAnswer");
        paramMap.put("token", token);
        paramMap.put("id", id);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        return paramMap;
    }

    public static Map<String, String> getQuestionDetail(String token, String id) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "getQuestionDetail");
        paramMap.put("token", token);
        paramMap.put("id", id);
        return paramMap;
    }

    /**
     * status goes to user_id, id to type, name to kw and shortName to domain. lgc is fixed to "1"
     * even when a token is given.
     */
    public static Map<String, String> getQuestionList(String token, String pageNumber, String pageSize, String status, String id, String name, String shortName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "getQuestionList");
        paramMap.put("token", token);
        paramMap.put("user_id", status);
        paramMap.put("type", id);
        paramMap.put("lgc", "1");
        paramMap.put("kw", name);
        paramMap.put("domain", shortName);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        return paramMap;
    }

    public static Map<String, String> getRecommendCourses(String token, String type) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getRecommendCourses");
        paramMap.put("token", token);
        paramMap.put("type", type);
        return paramMap;
    }

    /*
     * 获取推荐
     */

    public static Map<String, String> getRecommendListFilter(String token) {
        // Sends act getPublishToMeAlbumFilter, so the map equals the one getPublishToMeAlbumFilter
        // builds.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "WeikeAlbum");
        paramMap.put("act", "getPublishToMeAlbumFilter");
        paramMap.put("token", token);
        return paramMap;
    }

    /*
     * 获取推荐微课列表
     */

    public static Map<String, String> getRecommendWeiKeList(String token,String markType,String createType,String id,String KeyWords,String pageNumber,String pageSize) {
        // Sends act getMyPublishWeike. markType goes to stage_id, createType to grade_id, id to
        // subject_id and KeyWords to type_id.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getMyPublishWeike");
        paramMap.put("token", token);
        paramMap.put("stage_id", markType);
        paramMap.put("grade_id", createType);
        paramMap.put("subject_id", id);
        paramMap.put("type_id", KeyWords);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        return paramMap;
    }


    /*
        * 获取推荐专辑列表
        */
    public static Map<String, String> getRecommendWeikeAlbumList(String token, String markType, String createType, String id, String pageNumber, String pageSize) {
        // Sends act getMyPublishAlbum. markType goes to stage_id, createType to grade_id and id to
        // subject_id.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "WeikeAlbum");
        paramMap.put("act", "getMyPublishAlbum");
        paramMap.put("token", token);
        paramMap.put("stage_id", markType);
        paramMap.put("grade_id", createType);
        paramMap.put("subject_id", id);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        return paramMap;
    }

    /**
     * Sends act getPublishToMeWeikeFilter, so the map equals the one getPublishToMeWeikeFilter
     * builds.
     */
    public static Map<String, String> getRecommendWeikeFilter(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getPublishToMeWeikeFilter");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * 注册接口
     *
     * @param registerType   身份
     * @param username       手机号码
     * @param password       验证码
     * @param registerStatus 密码
     */
    public static Map<String, String> getRegisterParams(int registerType, String username, String password, String registerStatus) {
        // The int registerType is turned into text under type. password is sent unencrypted as
        // code, and registerStatus is encrypted into both pwd1 and pwd2.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "registerWithVerifyCode");
        paramMap.put("type", registerType + "");
        paramMap.put("telephone", username);
        paramMap.put("code", password);
        paramMap.put("ey", "1");
        paramMap.put("pwd1", Encryptor.encrypt(registerStatus));
        paramMap.put("pwd2", Encryptor.encrypt(registerStatus));
        return paramMap;
    }

    /**
     * 获取注册短信验证码
     *
     * @param username 手机号码
     */
    public static Map<String, String> getRegisterShortMessageParams(String username, String code, String reset_password, String changeNumber) {
        // code goes to register_flag and changeNumber to login.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getVerifyCode");
        paramMap.put("telephone", username);
        paramMap.put("register_flag", code);
        paramMap.put("reset_password", reset_password);
        paramMap.put("login", changeNumber);
        // The telephone number travels twice, as plain text under telephone and passed through
        // Encryptor.encrypt under encrypt.
        paramMap.put("encrypt", Encryptor.encrypt(username));
        return paramMap;
    }

    /**
     * id goes to registration_id and registrationId to auth_flag, both joined with "".
     */
    public static Map<String, String> getRegistrationBasicInfo(String token, String id, String registrationId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Registration");
        paramMap.put("act", "getBasicInfo");
        paramMap.put("token", token);
        paramMap.put("registration_id", id + "");
        paramMap.put("auth_flag", registrationId + "");
        return paramMap;
    }

    public static Map<String, String> getRepairScreen(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "office");
        paramMap.put("mod", "RepairAjax");
        paramMap.put("act", "getRepairScreen");
        paramMap.put("token", token);
        return paramMap;
    }

    public static Map<String, String> getReportReasons(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getReportReasons");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * 重置密码
     *
     * @param username 手机号码
     * @param password 密码
     */
    public static Map<String, String> getResetPwdParams(String username, String password, String registrationType) {
        // Sends no token. registrationType goes to code, and the password is encrypted into both
        // pwd1 and pwd2 with ey=1.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "resetPwdWithVerifyCode");
        paramMap.put("telephone", username);
        paramMap.put("ey", "1");
        paramMap.put("pwd1", Encryptor.encrypt(password));
        paramMap.put("pwd2", Encryptor.encrypt(password));
        paramMap.put("code", registrationType);
        return paramMap;
    }

    /**
     * Routed to the resource app. effectTitle goes to stage_id, featureDesc to grade_id,
     * currentLocation to subject_id, durationLength to page, pageNumber to num and pageSize to kw.
     */
    public static Map<String, String> getResourceList(String token, String effectTitle, String featureDesc, String currentLocation, String durationLength, String pageNumber, String pageSize) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "resource");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getResourceList");
        paramMap.put("token", token);
        paramMap.put("stage_id", effectTitle);
        paramMap.put("grade_id", featureDesc);
        paramMap.put("subject_id", currentLocation);
        paramMap.put("page", durationLength);
        paramMap.put("num", pageNumber);
        paramMap.put("kw", pageSize);
        // SignUtils.signPaged receives the complete map, and its result is what the caller gets.
        return SignUtils.signPaged(paramMap);
    }

    /**
     * Sends no token, only the argument through office/AttendanceAjax.
     */
    public static Map<String, String> getSchoolClass(String statusBarHeight) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "office");
        paramMap.put("mod", "AttendanceAjax");
        paramMap.put("act", "getSchoolClass");
        // Replaces the empty mac that getBaseMapParams set with the argument.
        paramMap.put("mac", statusBarHeight);
        return paramMap;
    }

    /**
     * homePageSecond goes to school_id and pageNum to type_flag.
     */
    public static Map<String, String> getSchoolClassList(String token, String homePageSecond, String pageNumber, String pageSize, String pageNum) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Organization");
        paramMap.put("act", "getSchoolClassList");
        paramMap.put("token", token);
        paramMap.put("school_id", homePageSecond);
        paramMap.put("page", pageNumber);
        paramMap.put("num", pageSize);
        paramMap.put("type_flag", pageNum);
        return paramMap;
    }

    public static Map<String, String> getSchoolIdsByProject(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "office");
        paramMap.put("mod", "NewsAjax");
        paramMap.put("act", "getSchoolIdsByProject");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * registrationId goes to node_id and userProgress is encrypted into password. Unlike
     * getLoginByEducationIdParams, node_id comes from the caller.
     */
    public static Map<String, String> getSchoolLoginParams(String username, String userProgress, String registrationId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "loginByNode");
        paramMap.put("node_id", registrationId);
        paramMap.put("username", username);
        paramMap.put("ey", "1");
        paramMap.put("password", Encryptor.encrypt(userProgress));
        return paramMap;
    }

    /**
     * shortName goes to school_id, createUid to page, pageNumber to num, courseType to newest_flag
     * and name to all_flag.
     */
    public static Map<String, String> getSchoolSemesterList(String token, String shortName, String createUid, String pageNumber, String courseType, String name) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Organization");
        paramMap.put("act", "getSchoolSemesterList");
        paramMap.put("token", token);
        paramMap.put("school_id", shortName);
        paramMap.put("page", createUid);
        paramMap.put("num", pageNumber);
        paramMap.put("newest_flag", courseType);
        paramMap.put("all_flag", name);
        return paramMap;
    }

    public static Map<String, String> getSchoolTeachingInfo(String token) {
        Map<String, String> parentMap = getBaseMapParams();
        parentMap.put("app", "interface");
        parentMap.put("mod", "Wealth");
        parentMap.put("act", "getSchoolTeachingInfo");
        parentMap.put("token", token);
        return parentMap;
    }

    /**
     * 短信验证码登录
     */
    public static Map<String, String> getSmartLoginByCodeParams(String username, String registerType, String labelList, String photoKey, String filterList) {
        // registerType is sent unencrypted as code. The captcha pair follows the same
        // both-non-empty rule as the other login calls.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "loginByTelephoneCode");
        paramMap.put("telephone", username);
        paramMap.put("ey", "1");
        paramMap.put("code", registerType);
        // For example, photoKey "x" with filterList "y" sends both, and a null for either sends
        // neither.
        if (!TextUtils.isEmpty(photoKey) && !TextUtils.isEmpty(filterList)) {
            paramMap.put("code_input", photoKey);
            paramMap.put("vcode", filterList);
        }
        paramMap.put("lgc", "1");
        return paramMap;
    }

    /**
     * The argument goes to md. lgc is fixed to "1".
     */
    public static Map<String, String> getSmartLoginByFaceParams(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "AipFace");
        paramMap.put("act", "faceLogin");
        paramMap.put("md", token);
        // Writes the same platform value the base map already holds, so this put does not change
        // the map.
        paramMap.put("platform", "android");
        paramMap.put("lgc", "1");
        return paramMap;
    }

    /**
     * 密码登录
     *
     * @param password 密码
     */
    public static Map<String, String> getSmartLoginParams(String username, String password, String resourceId, String photoKey, String filterList) {
        // Sends act smartLoginByNode with no node_id key, whereas the loginByNode calls send one.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "smartLoginByNode");
        paramMap.put("username", username);
        paramMap.put("ey", "1");
        paramMap.put("password", Encryptor.encrypt(password));
        // Captcha pair sent only when both values are non-empty, as in the other login factories.
        if (!TextUtils.isEmpty(photoKey) && !TextUtils.isEmpty(filterList)) {
            paramMap.put("code_input", photoKey);
            paramMap.put("vcode", filterList);
        }
        return paramMap;
    }

    /**
     * 获取学段和学科
     */
    public static Map<String, String> getStageAndSubjects(String token) {
        Map<String, String> parentMap = getBaseMapParams();
        parentMap.put("app", "interface");
        parentMap.put("mod", "Knowledge");
        parentMap.put("act", "getStageAndSubjects");
        parentMap.put("token", token);
        return parentMap;

    }

    /**
     * id goes to school_id, examId to grade_id and paperId to stage_id.
     */
    public static Map<String, String> getSubjectBySchoolIdAndGradeId(String token, String id, String examId, String paperId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Knowledge");
        paramMap.put("act", "getSubjectBySchoolIdAndGradeId");
        paramMap.put("token", token);
        paramMap.put("school_id", id);
        paramMap.put("grade_id", examId);
        paramMap.put("stage_id", paperId);
        return paramMap;
    }

    /**
     * The stage id goes under the camel-case key stageId, not stage_id. The key must stay exactly
     * as written to match the server.
     */
    public static Map<String, String> getSubjectsByStageId(String token, String registrationType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Knowledge");
        paramMap.put("act", "getSubjectsByStageId");
        paramMap.put("stageId", registrationType);
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * Parameter names match their keys. The eight-argument overload adds stype_id and the
     * nine-argument one adds stype_id and difficulty. Since every parameter is a String, the
     * argument count alone picks the overload.
     */
    public static Map<String, String> getSystemTopicList(String token, String stageId, String gradeId, String subjectId, String page, String num, String kw) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getSystemTopicList");
        paramMap.put("token", token);
        paramMap.put("stage_id", stageId);
        paramMap.put("grade_id", gradeId);
        paramMap.put("subject_id", subjectId);
        paramMap.put("page", page);
        paramMap.put("num", num);
        paramMap.put("kw", kw);
        return paramMap;
    }

    public static Map<String, String> getTaskBasicInfo(String token, String objId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "getTaskBasicInfo");
        paramMap.put("token", token);
        paramMap.put("task_id", objId);
        return paramMap;
    }

    /**
     * 获取任务发布用户列表
     */
    public static Map<String, String> getTaskTargetUsers(String token, String id) {
        // id is joined with "", so a null id becomes the text null under task_id.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "getTaskTargetUsers");
        paramMap.put("token", token);
        paramMap.put("task_id", id + "");
        return paramMap;
    }

    /**
     * Sends act loginByTypeAndId with type fixed to telephone. userProgress is encrypted into
     * password.
     */
    public static Map<String, String> getTelephoneLoginParams(String username, String userProgress) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "loginByTypeAndId");
        paramMap.put("type", "telephone");
        paramMap.put("username", username);
        paramMap.put("ey", "1");
        paramMap.put("password", Encryptor.encrypt(userProgress));
        return paramMap;
    }

    /**
     * createUid goes to user_id. The five-argument overload also sends app_id and first_did.
     */
    public static Map<String, String> getTopicListForPaper(String token, String createUid, String paperId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getTopicListForPaper");
        paramMap.put("token", token);
        paramMap.put("paper_id", paperId);
        paramMap.put("user_id", createUid);
        return paramMap;
    }

    public static Map<String, String> getTypeFilters(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "getTypeFilters");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * 更新个人详细信息
     *
     * @param token    token
     * @param name     真名
     * @param nick     昵称
     * @param gender   性别
     * @param birthday 生日
     * @param mobile   手机
     * @param phone    座机
     * @param address  地址
     * @param email    邮箱
     * @param oldPwd   原密码
     * @param newPwd   新密码
     */
    public static Map<String, String> getUpdateUserInfoParams(String token, String name, String nick, String gender, String birthday, String mobile, String phone, String address, String email, String logo, String oldPwd, String newPwd, String intro, String interesting, String interest_subject) {
        // mobile is sent as telephone. The javadoc's phone parameter is not among the puts.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "changeUserInfo");
        paramMap.put("token", token);
        paramMap.put("name", name);
        paramMap.put("nick", nick);
        paramMap.put("gender", gender);
        paramMap.put("birthday", birthday);
        paramMap.put("telephone", mobile);
        paramMap.put("address", address);
        paramMap.put("email", email);
        paramMap.put("logo", logo);
        //修改密码的时候才有
        if (oldPwd != null && newPwd != null) {
            if (oldPwd.length() > 0 && newPwd.length() > 0) {
                paramMap.put("ey", "1");
                paramMap.put("old_pwd", Encryptor.encrypt(oldPwd));
                paramMap.put("new_pwd", Encryptor.encrypt(newPwd));
            }
        }
        paramMap.put("intro", intro);
        paramMap.put("interesting", interesting);
        paramMap.put("interest_subject", interest_subject);
        return paramMap;
    }

    /**
     * Sends act uploadCompressFile. rateValue goes to title, second to user_id and pageNum to
     * node_id.
     */
    public static Map<String, String> getUploadDrawInfo(String token, String rateValue, String second, String pageNum) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Directory");
        paramMap.put("act", "uploadCompressFile");
        paramMap.put("token", token);
        paramMap.put("title", rateValue);
        paramMap.put("user_id", second);
        paramMap.put("node_id", pageNum);
        return paramMap;
    }

    /**
     * Attaches image as a multipart part named image[] on top of the base fields.
     */
    public static RequestParams getUploadLogoParams(String token, File image) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "uploadLogo");
        paramMap.put("token", token);
        RequestParams params = new RequestParams(paramMap);
        try {
            params.put("image[]", image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * layoutName goes to class_id and id to user_type, both turned into text.
     */
    public static Map<String, String> getUserForVirtualClass(String token, int layoutName, int id) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Organization");
        paramMap.put("act", "getUserForVirtualClass");
        paramMap.put("token", token);
        paramMap.put("class_id", layoutName + "");
        paramMap.put("user_type", id + "");
        return paramMap;
    }

    /**
     * 获取群组列表
     */
    public static Map<String, String> getUserGroup(String token, String id) {
        // id is sent as type. The three-argument overload also sends use_type.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "getGroup");
        paramMap.put("token", token);
        paramMap.put("type", id);
        return paramMap;
    }

    /**
     * resourceId goes to md. lgc=1 is added when TextUtils.isEmpty(token) is true, that is for
     * null or "".
     */
    public static Map<String, String> getUserInfoByAipFace(String token, String resourceId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getUserInfoByAipFace");
        paramMap.put("token", token);
        if (TextUtils.isEmpty(token)) {
            paramMap.put("lgc", "1");
        }
        paramMap.put("md", resourceId);
        return paramMap;
    }

    public static Map<String, String> getUserInfoByAipFace2(String token, String resourceId) {
        // Both the token that is sent and the lgc decision come from UserSession at the time of the
        // call. The result follows the current session rather than the first argument.
        String syn = UserSession.getInstance().getToken();
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getUserInfoByAipFace");
        paramMap.put("token", syn);
        if (TextUtils.isEmpty(syn)) {
            paramMap.put("lgc", "1");
        }
        paramMap.put("md", resourceId);
        return paramMap;
    }

    /**
     * Routed to openapi/Card with a fixed client_id and lgc fixed to "1". faceId goes to type,
     * facePwd to card and queryType to serial_mac.
     */
    public static Map<String, String> getUserInfoByCard(String token, String faceId,String facePwd,String queryType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "openapi");
        paramMap.put("mod", "Card");
        paramMap.put("act", "getUserInfoByCard");
        paramMap.put("token", token);
        paramMap.put("client_id", "10000004");
        paramMap.put("type", faceId);
        paramMap.put("card", facePwd);
        paramMap.put("serial_mac", queryType);
        paramMap.put("lgc", "1");
        return paramMap;
    }

    /**
     * registerMessage goes to uid. lgc is added only for an empty or null token.
     */
    public static Map<String, String> getUserInfoByUid(String token, String registerMessage) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getUserInfoByUid");
        paramMap.put("token", token);
        if (TextUtils.isEmpty(token)) {
            paramMap.put("lgc", "1");
        }
        paramMap.put("uid", registerMessage);
        return paramMap;
    }

    /**
     * Sends act getUser under office/RepairAjax.
     */
    public static Map<String, String> getUserList(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "office");
        paramMap.put("mod", "RepairAjax");
        paramMap.put("act", "getUser");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * id goes to page, examId to num and taskId to user_id.
     */
    public static Map<String, String> getUserStudyRecord(String token, String id, String examId, String taskId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getUserStudyRecord");
        paramMap.put("token", token);
        paramMap.put("page", id);
        paramMap.put("num", examId);
        paramMap.put("user_id", taskId);
        return paramMap;
    }

    /**
     * type is fixed to "2". grade goes to page and subject to num.
     */
    public static Map<String, String> getUserSubscribeTagDetail(String token, String grade, String subject) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getUserSubscribeTagDetail");
        paramMap.put("token", token);
        paramMap.put("type", "2");
        paramMap.put("page", grade);
        paramMap.put("num", subject);
        return paramMap;
    }

    /**
     * type is fixed to "2". stageName goes to stage_id, id to subject_id, subjectName to
     * weike_stat and subjectId to album_stat.
     */
    public static Map<String, String> getUserTagSubscribeInfo(String token, String stageName, String id, String subjectName, String subjectId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getUserTagSubscribeInfo");
        paramMap.put("token", token);
        paramMap.put("type", "2");
        paramMap.put("stage_id", stageName);
        paramMap.put("subject_id", id);
        paramMap.put("weike_stat", subjectName);
        paramMap.put("album_stat", subjectId);
        return paramMap;
    }

    /**
     * answerId is sent as user_id.
     */
    public static Map<String, String> getUserTaskDetail(String token, String id, String answerId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "getUserTaskDetail");
        paramMap.put("token", token);
        paramMap.put("task_id", id);
        paramMap.put("user_id", answerId);
        return paramMap;
    }

    /**
     * The four Strings are joined with "", so any null argument becomes the text null.
     */
    public static Map<String, String> getUserTaskLinkDetail(String token, String taskId, String userId, String type, String resourceId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "getUserTaskLinkDetail");
        paramMap.put("token", token);
        paramMap.put("task_id", taskId + "");
        paramMap.put("user_id", userId + "");
        paramMap.put("type", type + "");
        paramMap.put("target_id", resourceId + "");
        return paramMap;
    }

    /**
     * id goes to paper_id and examId to user_id, both joined with "".
     */
    public static Map<String, String> getUserTopicListForPaper(String token, String id, String examId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getUserTopicListForPaper");
        paramMap.put("token", token);
        paramMap.put("paper_id", id + "");
        paramMap.put("user_id", examId + "");
        return paramMap;
    }

    /**
     * markType goes to department_id and curId to visible_school_id, both ints turned into text.
     * createType goes to use_type.
     */
    public static Map<String, String> getVisibleDepartment(String token, int markType, int curId, String createType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Department");
        paramMap.put("act", "getVisibleDepartment");
        paramMap.put("token", token);
        paramMap.put("department_id", markType + "");
        paramMap.put("visible_school_id", curId + "");
        paramMap.put("use_type", createType);
        return paramMap;
    }

    /**
     * id goes to vote_id and markType to auth_flag, both joined with "".
     */
    public static Map<String, String> getVoteBasicInfo(String token, String id, String markType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Vote");
        paramMap.put("act", "getBasicInfo");
        paramMap.put("token", token);
        paramMap.put("vote_id", id + "");
        paramMap.put("auth_flag", markType + "");
        return paramMap;
    }

    /**
     * The first argument, tokenLabel, is what goes to token. The parameter named token goes to
     * course_type, lgc to type_id, userId to kw and fileName to self_flag.
     */
    public static Map<String, String> getWeiKeList(String tokenLabel, String stageName, String gradeName, String subjectId, String token, String lgc, String userId, String pageNum, String pageSize, String fileName, String status, String curId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getList");
        paramMap.put("token", tokenLabel);
        paramMap.put("stage_id", stageName);
        paramMap.put("grade_id", gradeName);
        paramMap.put("subject_id", subjectId);
        paramMap.put("course_type", token);
        paramMap.put("type_id", lgc);
        paramMap.put("kw", userId);
        paramMap.put("self_flag", fileName);
        paramMap.put("page", pageNum);
        // status names the key and curId is its value. A status equal to an earlier key, such as
        // page, replaces that value, while num is set after this and cannot be replaced by it.
        paramMap.put(status, curId);
        paramMap.put("num", pageSize);
        return paramMap;
    }

    /**
     * openFlag goes to id and cUserId to lgc.
     */
    public static Map<String, String> getWeikeAlbumDetail(String token,String openFlag,String cUserId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "webapp");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getWeikeAlbumDetail");
        paramMap.put("token", token);
        paramMap.put("id", openFlag);
        paramMap.put("lgc", cUserId);
        return paramMap;
    }

    /**
     * Routed to the album app. cUserId goes to album_id and openFlag to lgc.
     */
    public static Map<String, String> getWeikeAlbumLessonList(String token, String cUserId, String openFlag) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "album");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getWeikeAlbumLessonList");
        paramMap.put("token", token);
        paramMap.put("album_id", cUserId);
        paramMap.put("lgc", openFlag);
        return paramMap;
    }

    /**
     * pageType goes to stage_id, createType to grade_id, fileId to subject_id and subjectId to
     * self_flag. markStatus goes to kw.
     */
    public static Map<String, String> getWeikeAlbumList(String token, String pageType, String createType, String fileId, String pageNum, String pageSize, String subjectId, String markStatus, String url, String kw) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "WeikeAlbum");
        paramMap.put("act", "getList");
        paramMap.put("token", token);
        paramMap.put("stage_id", pageType);
        paramMap.put("grade_id", createType);
        paramMap.put("subject_id", fileId);
        paramMap.put("self_flag", subjectId);
        paramMap.put("page", pageNum);
        paramMap.put("num", pageSize);
        paramMap.put("kw", markStatus);
        // url names the key and kw is its value. This put runs last, so a url equal to any earlier
        // key, such as page, overwrites it.
        paramMap.put(url, kw);
        return paramMap;
    }

    /**
     * cUserId goes to id and mineId to lgc.
     */
    public static Map<String, String> getWeikeDetail(String token, String cUserId, String mineId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "webapp");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getWeikeDetail");
        paramMap.put("token", token);
        paramMap.put("id", cUserId);
        paramMap.put("lgc", mineId);
        return paramMap;
    }

    /**
     * 加入班级
     */
    public static Map<String, String> joinClass(String token, String id, String schoolId) {
        // schoolId is sent as join_message.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Organization");
        paramMap.put("act", "joinClass");
        paramMap.put("token", token);
        paramMap.put("class_id", id);
        paramMap.put("join_message", schoolId);
        return paramMap;
    }

    /**
     * 登出
     */
    public static Map<String, String> logout(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "logout");
        paramMap.put("token", token);
        return paramMap;
    }

    /**
     * id goes to task_id, taskId to answer_id and answerId to score. uid goes to remark,
     * taskAnswerId to honor_flag and status to remark_audio.
     */
    public static Map<String, String> markTaskAnswer(String token, String id, String taskId, String answerId, String uid, String taskAnswerId, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "markTaskAnswer");
        paramMap.put("token", token);
        paramMap.put("task_id", id);
        paramMap.put("answer_id", taskId);
        paramMap.put("score", answerId);
        paramMap.put("remark", uid);
        paramMap.put("honor_flag", taskAnswerId);
        paramMap.put("remark_audio", status);
        return paramMap;
    }

    /**
     * id goes to paper_id, taskId to topic_id, answerId to user_id, uid to is_correct and
     * taskAnswerId to content. status goes to resource_type, contact to resource_mds and
     * questionType to correct_percent. Each is joined with "", so a null becomes the text null.
     */
    public static Map<String, String> markUserPaperTopic(String token, String id, String taskId, String answerId, String uid, String taskAnswerId, String status, String contact, String questionType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "markUserPaperTopic");
        paramMap.put("token", token);
        paramMap.put("paper_id", id + "");
        paramMap.put("topic_id", taskId + "");
        paramMap.put("user_id", answerId + "");
        paramMap.put("is_correct", uid + "");
        paramMap.put("content", taskAnswerId + "");
        paramMap.put("resource_type", status + "");
        paramMap.put("resource_mds", contact + "");
        paramMap.put("correct_percent", questionType + "");
        return paramMap;
    }

    /**
     * Routed to the album app. oldApp goes to album_id, id to type, registerFile to auth_id,
     * isStar to view_user and sourceTerminal to from_type.
     */
    public static Map<String, String> modifyWeikeAlbumAuth(String token, String oldApp, String id, String registerFile, String isStar, String sourceTerminal) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "album");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "modifyWeikeAlbumAuth");
        paramMap.put("token", token);
        paramMap.put("album_id", oldApp);
        paramMap.put("type", id);
        paramMap.put("auth_id", registerFile);
        paramMap.put("view_user", isStar);
        paramMap.put("from_type", sourceTerminal);
        return paramMap;
    }

    /**
     * Same order as modifyWeikeAlbumAuth, with oldApp under weike_id and limit under active_time.
     */
    public static Map<String, String> modifyWeikeAuth(String token, String oldApp, String id, String registerFile, String isStar, String sourceTerminal,String limit) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "modifyWeikeAuth");
        paramMap.put("token", token);
        paramMap.put("weike_id", oldApp);
        paramMap.put("type", id);
        paramMap.put("auth_id", registerFile);
        paramMap.put("view_user", isStar);
        paramMap.put("from_type", sourceTerminal);
        paramMap.put("active_time", limit);
        return paramMap;
    }

    /**
     * systemType goes to type and system to target_id.
     */
    public static Map<String, String> report(String token, String systemType, String system, String content) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "report");
        paramMap.put("token", token);
        paramMap.put("type", systemType);
        paramMap.put("target_id", system);
        paramMap.put("content", content);
        return paramMap;
    }

    /**
     * remark goes to action_type, studyDetailId to session_id and studyTimeId to time.
     */
    public static Map<String, String> reportCoursewareAction(String token, String id, String remark, String studyDetailId, String studyTimeId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "reportCoursewareAction");
        paramMap.put("token", token);
        paramMap.put("id", id);
        paramMap.put("action_type", remark);
        paramMap.put("session_id", studyDetailId);
        paramMap.put("time", studyTimeId);
        return paramMap;
    }

    /**
     * 修改密码
     *
     * @param token    token
     * @param oldPwd   原密码
     * @param newPwd   新密码
     * @param renewPwd 重复新密码
     */
    public static Map<String, String> resetPwd(String token, String oldPwd, String newPwd, String renewPwd) {
        // All three passwords pass through Encryptor.encrypt into pwd, pwd1 and pwd2. The new
        // password and its repeat are not compared here.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "resetPwd");
        paramMap.put("token", token);
        paramMap.put("ey", "1");
        paramMap.put("pwd", Encryptor.encrypt(oldPwd));
        paramMap.put("pwd1", Encryptor.encrypt(newPwd));
        paramMap.put("pwd2", Encryptor.encrypt(renewPwd));
        return paramMap;
    }

    /**
     * member goes under the camel-case key setPerson.
     */
    public static Map<String, String> setRepairMember(String token, String member) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "office");
        paramMap.put("mod", "RepairAjax");
        paramMap.put("act", "setRepairMember");
        paramMap.put("token", token);
        paramMap.put("setPerson", member);
        return paramMap;
    }

    /**
     * Same values as delUserTag except act, so swapping the act turns a set into a removal.
     */
    public static Map<String, String> setUserTag(String token, String tagContent) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "setUserTag");
        paramMap.put("token", token);
        paramMap.put("type", "2");
        paramMap.put("ids", tagContent);
        paramMap.put("action", "1");
        return paramMap;
    }

    /**
     * The single argument is sent as token.
     */
    public static Map<String, String> smartLoginByOtherToken(String supportType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "smartLoginByOtherToken");
        paramMap.put("token", supportType);
        return paramMap;
    }

    /**
     * id goes to weike_id, remark to session_id, studyRecordId to cur_position, studyDetailId to
     * time and studyTimeId to study_detail.
     */
    public static Map<String, String> studyTimeStatistics(String token, String id, String remark, String studyRecordId, String studyDetailId, String studyTimeId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "studyTimeStatistics");
        paramMap.put("token", token);
        paramMap.put("weike_id", id);
        paramMap.put("session_id", remark);
        paramMap.put("cur_position", studyRecordId);
        paramMap.put("time", studyDetailId);
        paramMap.put("study_detail", studyTimeId);
        return paramMap;
    }

    /**
     * electricityQuantity goes to paper_id, borrowId to cost and taskAnswerId to answer.
     */
    public static Map<String, String> submitAnswerForPaper(String token, String electricityQuantity, String borrowId, String taskAnswerId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "submitAnswerForPaper");
        paramMap.put("token", token);
        paramMap.put("paper_id", electricityQuantity);
        paramMap.put("cost", borrowId);
        paramMap.put("answer", taskAnswerId);
        return paramMap;
    }

    public static Map<String, String> submitExamAnswerForWeike(String token, String statisticGenewDemo) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Exam");
        paramMap.put("act", "submitExamAnswerForWeike");
        paramMap.put("token", token);
        paramMap.put("answer", statisticGenewDemo);
        return paramMap;
    }

    /**
     * id goes to registration_id, taskId to registration_item_id, answerId to address and uid to
     * device_type.
     */
    public static Map<String, String> submitRegistration(String token, String id, String taskId, String answerId, String uid) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Registration");
        paramMap.put("act", "submitRegistration");
        paramMap.put("token", token);
        paramMap.put("registration_id", id);
        paramMap.put("registration_item_id", taskId);
        paramMap.put("address", answerId);
        paramMap.put("device_type", uid);
        return paramMap;
    }

    /**
     * 提交任务回复
     *
     * @param token     token
     * @param taskId    任务id
     * @param content   回复内容
     */
    public static Map<String, String> submitTaskAnswer(String token, String taskId, String content, String video, String image, String audio, String present) {
        // video goes to image, image to user_id, audio to video and present to audio. Callers must
        // pass values in that order, not by the names.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "submitTaskAnswer");
        paramMap.put("token", token);
        paramMap.put("task_id", taskId);
        paramMap.put("content", content);
        paramMap.put("image", video);
        paramMap.put("user_id", image);
        paramMap.put("video", audio);
        paramMap.put("audio", present);
        return paramMap;
    }

    /**
     * act is first set to addSupport, and line order matters: the later put replaces it when the
     * flag is set.
     */
    public static Map<String, String> support(String token, int id, String type, int questionType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Action");
        paramMap.put("act", "addSupport");
        // questionType 0 keeps addSupport. Any other value, such as 1 or -1, gives deleteSupport.
        if (questionType != 0) {
            paramMap.put("act", "deleteSupport");
        }
        paramMap.put("token", token);
        // The int id goes to type, and the String type goes to id. Joining with "" turns a null
        // type into the text null.
        paramMap.put("type", id + "");
        paramMap.put("id", type + "");
        return paramMap;
    }

    /**
     * markStatus goes to discuss_id. The twelve-argument overload sends the full edit.
     */
    public static Map<String, String> updateDiscuss(String token, String markStatus, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Discuss");
        paramMap.put("act", "updateDiscuss");
        paramMap.put("token", token);
        paramMap.put("discuss_id", markStatus);
        paramMap.put("status", status);
        return paramMap;
    }

    public static Map<String, String> updateExhibition(String token, String markStatus, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Exhibition");
        paramMap.put("act", "updateExhibition");
        paramMap.put("token", token);
        paramMap.put("exhibition_id", markStatus);
        paramMap.put("status", status);
        return paramMap;
    }

    /**
     * Sends act editQuestionnaire, although the method is named updateQuestionnaire.
     */
    public static Map<String, String> updateQuestionnaire(String token, String markStatus, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Questionnaire");
        paramMap.put("act", "editQuestionnaire");
        paramMap.put("token", token);
        paramMap.put("questionnaire_id", markStatus);
        paramMap.put("status", status);
        return paramMap;
    }

    /**
     * markStatus goes to id, not registration_id.
     */
    public static Map<String, String> updateRegistration(String token, String markStatus, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Registration");
        paramMap.put("act", "updateRegistration");
        paramMap.put("token", token);
        paramMap.put("id", markStatus);
        paramMap.put("status", status);
        return paramMap;
    }

    /**
     * markStatus goes to vote_id. The thirteen-argument overload carries the full edit.
     */
    public static Map<String, String> updateVote(String token, String markStatus, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Vote");
        paramMap.put("act", "updateVote");
        paramMap.put("token", token);
        paramMap.put("vote_id", markStatus);
        paramMap.put("status", status);
        return paramMap;
    }

    /**
     * lgc=1 is added only for an empty or null token, so uploads can be made without a session.
     */
    public static Map<String, String> upload(String token, String fileType) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "upload");
        paramMap.put("token", token);
        if (TextUtils.isEmpty(token)) {
            paramMap.put("lgc", "1");
        }
        paramMap.put("file_type", fileType);
        return paramMap;
    }

    /**
     * Sends act updateTask with the id under id, whereas the update path of addTask sends task_id.
     */
    public static Map<String, String> uploadTask(String token, String curId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Task");
        paramMap.put("act", "updateTask");
        paramMap.put("token", token);
        paramMap.put("id", curId);
        return paramMap;
    }


    /**
     * 获取学校列表
     */
    public static Map<String, String> getHotLoginNode(String pagePos, String pageNum) {
        // Adds paging to the no-argument getHotLoginNode: pagePos goes to page and pageNum to num.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getHotLoginNode");
        paramMap.put("page", pagePos);
        paramMap.put("num", pageNum);
        return paramMap;
    }

    /**
     * curId is sent as use_type.
     */
    public static Map<String, String> getFriend(String token, String curId) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Friend");
        paramMap.put("act", "getFriend");
        paramMap.put("token", token);
        paramMap.put("use_type", curId);
        return paramMap;
    }

    /**
     * 获取部门人员列表
     */
    public static Map<String, String> getDepartmentUserList(String token, int id, String registerStatus) {
        // registerStatus goes to use_type. Otherwise the map matches the two-argument overload.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Department");
        paramMap.put("act", "getDepartmentUserList");
        paramMap.put("token", token);
        paramMap.put("department_id", id + "");
        paramMap.put("use_type", registerStatus);
        return paramMap;
    }

    /**
     * 获取群组信息
     */
    public static Map<String, String> getGroupInfoById(String token, String uid, String gid) {
        // uid goes to type and gid to gid, unlike the two-argument overload, which sends uid as
        // gid.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "getGroupInfoById");
        paramMap.put("token", token);
        paramMap.put("type", uid);
        paramMap.put("gid", gid);
        return paramMap;
    }

    /**
     * bucketName is sent as use_type.
     */
    public static Map<String, String> getGroupUser(String token, String id, String bucketName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "getGroupUser");
        paramMap.put("token", token);
        paramMap.put("id", id);
        paramMap.put("use_type", bucketName);
        return paramMap;
    }

    /**
     * pageSize goes to page and page to num.
     */
    public static Map<String, String> getLoginNode(String keyword, String loginStatus, String pageSize, String page) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getAllLoginNode");
        paramMap.put("kw", keyword);
        paramMap.put("use_type", loginStatus);
        paramMap.put("page", pageSize);
        paramMap.put("num", page);
        return paramMap;
    }

    /**
     * 获取群组列表
     */
    public static Map<String, String> getUserGroup(String token, String id, String bucketName) {
        // bucketName goes to use_type.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Group");
        paramMap.put("act", "getGroup");
        paramMap.put("token", token);
        paramMap.put("type", id);
        paramMap.put("use_type", bucketName);
        return paramMap;
    }


    /**
     * num is a String joined with "", so a null becomes the text null under use_type.
     */
    public static Map<String, String> contactSearch(String token, String keyWord, int pagerNum, String num) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Xuehu");
        paramMap.put("act", "contactSearch");
        paramMap.put("token", token);
        paramMap.put("keywords", keyWord);
        paramMap.put("type", pagerNum + "");
        paramMap.put("use_type", num + "");
        return paramMap;
    }

    /**
     * id goes to status, registerRepair to page, repair to num and remark to kw.
     */
    public static Map<String, String> getCollection(String token, String id, String registerRepair, String repair, String remark) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Weike");
        paramMap.put("act", "getCollection");
        paramMap.put("token", token);
        paramMap.put("status", id);
        paramMap.put("page", registerRepair);
        paramMap.put("num", repair);
        paramMap.put("kw", remark);
        return paramMap;
    }

    /**
     * Sends no token and fixes lgc to "1". It signs with SignUtils.signIds, whereas the token
     * overload uses signWithKey("id").
     */
    public static Map<String, String> getCoursewareImg(String id) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Resource");
        paramMap.put("act", "getCoursewareImg");
        paramMap.put("lgc", "1");
        paramMap.put("id", id);
        return SignUtils.signIds(paramMap);
    }

    /**
     * 获取部门人员列表
     */
    public static Map<String, String> getDepartmentUserListByKw(String token, int id, String name, String registerStatus) {
        // name is joined with "", so a null name becomes the text null; registerStatus goes to
        // use_type.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Department");
        paramMap.put("act", "getDepartmentUserListByKw");
        paramMap.put("token", token);
        paramMap.put("department_id", id + "");
        paramMap.put("kw", name + "");
        paramMap.put("use_type", registerStatus);
        return paramMap;
    }

    /**
     * first_did goes to app_id and second_did to first_did.
     */
    public static Map<String, String> getTopicListForPaper(String token, String user_id, String paper_id, String first_did, String second_did) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getTopicListForPaper");
        paramMap.put("token", token);
        paramMap.put("paper_id", paper_id);
        paramMap.put("user_id", user_id);
        paramMap.put("app_id", first_did);
        paramMap.put("first_did", second_did);
        return paramMap;
    }

    /**
     * id goes to class_id, sex to user_type and name to use_type.
     */
    public static Map<String, String> getUserForVirtualClass(String token, int id, int sex, String name) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Organization");
        paramMap.put("act", "getUserForVirtualClass");
        paramMap.put("token", token);
        paramMap.put("class_id", id + "");
        paramMap.put("user_type", sex + "");
        paramMap.put("use_type", name);
        return paramMap;
    }

    /**
     * curId goes to discuss_id, id to name, pushPushId to desc, time to type and name to
     * review_flag. masterType goes to auth, master to target_user, treatmentType to topics, pushId
     * to status, regionId to comment_flag and desc to public_flag.
     */
    public static Map<String, String> updateDiscuss(String token, String curId, String id, String pushPushId, String time, String name, String masterType, String master, String treatmentType, String pushId, String regionId, String desc) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Discuss");
        paramMap.put("act", "updateDiscuss");
        paramMap.put("token", token);
        paramMap.put("discuss_id", curId);
        paramMap.put("name", id);
        paramMap.put("desc", pushPushId);
        paramMap.put("type", time);
        paramMap.put("review_flag", name);
        paramMap.put("auth", masterType);
        paramMap.put("target_user", master);
        paramMap.put("topics", treatmentType);
        paramMap.put("status", pushId);
        paramMap.put("comment_flag", regionId);
        paramMap.put("public_flag", desc);
        return paramMap;
    }

    /**
     * detailId goes to exhibition_id, id to name and imageId to type. regionId goes to image_flag,
     * imageFlag to video_flag, videoFlag to public_flag and desc1 to comment_flag. regionType goes
     * to auth and regionCode to target_user.
     */
    public static Map<String, String> updateExhibition(String token, String detailId, String id, String desc, String imageId, String reviewType, String regionId, String imageFlag, String videoFlag, String desc1, String regionType, String regionCode, String status) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Exhibition");
        paramMap.put("act", "updateExhibition");
        paramMap.put("token", token);
        paramMap.put("exhibition_id", detailId);
        paramMap.put("name", id);
        paramMap.put("desc", desc);
        paramMap.put("type", imageId);
        paramMap.put("review_type", reviewType);
        paramMap.put("image_flag", regionId);
        paramMap.put("video_flag", imageFlag);
        paramMap.put("public_flag", videoFlag);
        paramMap.put("comment_flag", desc1);
        paramMap.put("auth", regionType);
        paramMap.put("target_user", regionCode);
        paramMap.put("status", status);
        return paramMap;
    }

    /**
     * cUserName goes to id, curId to registration_items, regionId to name, search to desc and
     * registrationId to type. timeString goes to expire_time, searchTopic to sign_time, searchType
     * to registration_type, searchImage to target_user and searchContent to address. shareType
     * goes to longitude, limitId to latitude, searchData to building_id, searchCode to
     * building_room_id and scriptName to status.
     */
    public static Map<String, String> updateRegistration(String token, String cUserName, String curId, String regionId, String search, String registrationId, String timeString, String searchTopic, String searchType, String searchImage, String searchContent, String shareType, String limitId, String searchData, String searchCode, String scriptName) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Registration");
        paramMap.put("act", "updateRegistration");
        paramMap.put("token", token);
        paramMap.put("id", cUserName);
        paramMap.put("registration_items", curId);
        paramMap.put("name", regionId);
        paramMap.put("desc", search);
        paramMap.put("type", registrationId);
        paramMap.put("expire_time", timeString);
        paramMap.put("sign_time", searchTopic);
        paramMap.put("registration_type", searchType);
        paramMap.put("target_user", searchImage);
        paramMap.put("address", searchContent);
        paramMap.put("longitude", shareType);
        paramMap.put("latitude", limitId);
        paramMap.put("building_id", searchData);
        paramMap.put("building_room_id", searchCode);
        paramMap.put("status", scriptName);
        return paramMap;
    }

    /**
     * stringName goes to vote_id, registrationId to type, regionType to name and limitId to desc.
     * regionId goes to frequency_type, regionCode to choice_nr, payType to anonymous_flag and
     * regionName to auth. textCode goes to target_user, scriptName to new_options and stringType
     * to status.
     */
    public static Map<String, String> updateVote(String token, String stringName, String registrationId, String regionType, String limitId, String regionId, String regionCode, String payType, String regionName, String textCode, String scriptName, String stringType, String secretFlag) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Vote");
        paramMap.put("act", "updateVote");
        paramMap.put("token", token);
        paramMap.put("vote_id", stringName);
        paramMap.put("type", registrationId);
        paramMap.put("name", regionType);
        paramMap.put("desc", limitId);
        paramMap.put("frequency_type", regionId);
        paramMap.put("choice_nr", regionCode);
        paramMap.put("anonymous_flag", payType);
        paramMap.put("auth", regionName);
        paramMap.put("target_user", textCode);
        paramMap.put("new_options", scriptName);
        paramMap.put("status", stringType);
        paramMap.put("secret_flag", secretFlag);
        return paramMap;
    }

    /**
     * pageType goes to type, regionCode to target_id, detailType to content and id to mark_at.
     * uuid goes to desc_image, nativePhone to desc_video, fileName to desc_audio and content to
     * target_sub_id.
     */
    public static Map<String, String> addNote(String token, String pageType, String regionCode, String detailType, String id, String uuid, String nativePhone, String fileName, String content) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Note");
        paramMap.put("act", "addNote");
        paramMap.put("token", token);
        paramMap.put("type", pageType);
        paramMap.put("target_id", regionCode);
        paramMap.put("content", detailType);
        paramMap.put("mark_at", id);
        paramMap.put("desc_image", uuid);
        paramMap.put("desc_video", nativePhone);
        paramMap.put("desc_audio", fileName);
        paramMap.put("target_sub_id", content);
        return paramMap;
    }

    /**
     * 刷卡登录
     */
    public static Map<String, String> getUserInfoByCard(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "User");
        paramMap.put("act", "getUserInfoByCard");
        paramMap.put("card", token);
        paramMap.put("lgc", "1");
        return paramMap;
    }

    /**
     * cUserName goes to type, operateTypeFirst to typeId, id to pid and qId to puid. This overload
     * sends resource and no at_ids.
     */
    public static Map<String, String> addComment(String token, String cUserName, String operateTypeFirst, String content, String id, String qId, String resource) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Comment");
        paramMap.put("act", "addComment");
        paramMap.put("token", token);
        paramMap.put("type", cUserName);
        paramMap.put("typeId", operateTypeFirst);
        paramMap.put("content", content);
        paramMap.put("resource", resource);
        paramMap.put("pid", id);
        paramMap.put("puid", qId);
        return paramMap;
    }

    /**
     * 获取我收藏的试题列表
     *
     * @param token   用户 token
     * @param page    分页 num
     * @param num     每页显示多少
     * @param kw      查询关键字
     */
    public static Map<String, String> getMyCollectTopicList(String token, String stageId, String gradeId, String subjectId,String difType,String page, String num,  String kw) {
        // difType goes to stype_id. There is no difficulty key, unlike the nine-argument overload.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getMyCollectTopicList");
        paramMap.put("token", token);
        paramMap.put("stage_id",stageId);
        paramMap.put("grade_id",gradeId);
        paramMap.put("subject_id",subjectId);
        paramMap.put("stype_id",difType);
        paramMap.put("page", page);
        paramMap.put("num", num);
        paramMap.put("kw", kw);
        return paramMap;
    }

    /**
     * 获取我的试题列表
     *
     * @param token 用户token
     * @param page  分页 num
     * @param num   每页显示多少
     * @param kw    查询关键字
     */
    public static Map<String, String> getMyTopicList(String token, String stageId, String gradeId, String subjectId,String stype, String difficulty, String page, String num,String kw) {
        // stype goes to stype_id and difficulty to difficulty.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getMyTopicList");
        paramMap.put("token", token);
        paramMap.put("stage_id",stageId);
        paramMap.put("grade_id",gradeId);
        paramMap.put("subject_id",subjectId);
        paramMap.put("stype_id",stype);
        paramMap.put("difficulty", difficulty);
        paramMap.put("page", page);
        paramMap.put("num", num);
        paramMap.put("kw", kw);
        return paramMap;
    }

    /**
     * 系统题库列表
     *
     * @param token      用户token
     * @param stageId    学段id
     * @param gradeId    年级id
     * @param subjectId  学科id
     * @param page       分页num
     * @param num        每页显示多少
     * @param kw         查询关键字
     */
    public static Map<String, String> getSystemTopicList(String token, String stageId, String gradeId, String subjectId,String dif_type, String page, String num,String kw) {
        // dif_type goes to stype_id, with no difficulty key.
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getSystemTopicList");
        paramMap.put("token", token);
        paramMap.put("stage_id",stageId);
        paramMap.put("grade_id",gradeId);
        paramMap.put("subject_id",subjectId);
        paramMap.put("stype_id",dif_type);
        paramMap.put("page", page);
        paramMap.put("num", num);
        paramMap.put("kw", kw);
        return paramMap;
    }

    /**
     * Base keys plus token, and lgc=1 when the token is null or "". No app, mod or act is set, so
     * the caller must add the routing keys.
     */
    public static Map<String, String> getBaseMapParams(String token) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("token", token);
        if (TextUtils.isEmpty(token)) {
            paramMap.put("lgc", "1");
        }
        return paramMap;
    }


    /**
     * Parameter names match their keys, except desc_type, which goes to dynamic_flag. Compared
     * with the sixteen-argument create, this adds target_sub_id, dynamic_flag and class_id.
     */
    public static Map<String, String> create(String token, String stage_id, String grade_id, String subject_id, String desc_image, String desc_link, String content, String structure_ids, String to_user_ids, String is_anonymous, String domain, String target_id, String target_sub_id, String mark_at, String desc_video, String desc_audio, String closely_answer_id,String desc_type,String class_id) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "interface");
        paramMap.put("mod", "Question");
        paramMap.put("act", "create");
        paramMap.put("token", token);
        paramMap.put("stage_id", stage_id);
        paramMap.put("grade_id", grade_id);
        paramMap.put("subject_id", subject_id);
        paramMap.put("desc_image", desc_image);
        paramMap.put("desc_link", desc_link);
        paramMap.put("content", content);
        paramMap.put("structure_ids", structure_ids);
        paramMap.put("to_user_ids", to_user_ids);
        paramMap.put("is_anonymous", is_anonymous);
        paramMap.put("domain", domain);
        paramMap.put("target_id", target_id);
        paramMap.put("target_sub_id", target_sub_id);
        paramMap.put("mark_at", mark_at);
        paramMap.put("desc_video", desc_video);
        paramMap.put("desc_audio", desc_audio);
        paramMap.put("closely_answer_id", closely_answer_id);
        paramMap.put("dynamic_flag", desc_type);
        paramMap.put("class_id", class_id);
        return paramMap;
    }

    /**
     * Adds difficulty to the eight-argument layout. Both take only Strings, so one extra argument
     * switches the key set.
     */
    public static Map<String, String> getMyCollectTopicList(String token, String stage_id, String grade_id, String subject_id, String stype, String difficulty, String page, String num, String kw) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getMyCollectTopicList");
        paramMap.put("token", token);
        paramMap.put("stage_id", stage_id);
        paramMap.put("grade_id", grade_id);
        paramMap.put("subject_id", subject_id);
        paramMap.put("stype_id", stype);
        paramMap.put("difficulty", difficulty);
        paramMap.put("page", page);
        paramMap.put("num", num);
        paramMap.put("kw", kw);
        return paramMap;
    }

    /**
     * Same layout as the nine-argument getMyCollectTopicList, with act getSystemTopicList.
     */
    public static Map<String, String> getSystemTopicList(String token, String stage_id, String grade_id, String subject_id, String stype, String difficulty, String page, String num, String kw) {
        Map<String, String> paramMap = getBaseMapParams();
        paramMap.put("app", "exam");
        paramMap.put("mod", "Ajax");
        paramMap.put("act", "getSystemTopicList");
        paramMap.put("token", token);
        paramMap.put("stage_id", stage_id);
        paramMap.put("grade_id", grade_id);
        paramMap.put("subject_id", subject_id);
        paramMap.put("stype_id", stype);
        paramMap.put("difficulty", difficulty);
        paramMap.put("page", page);
        paramMap.put("num", num);
        paramMap.put("kw", kw);
        return paramMap;
    }
}
