/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file writes the messages of the module assistants' feeds (the
 * lists the app's assistant accounts open) from what the modules were sent, as the data file seeds
 * the leave assistant's: a write of a route in WRITES makes, for each user it names (the account
 * uids in its recipient fields; "field@app/mod/listAct:field2" reads field2 of the record of that
 * list whose id the field names), a message in the feed's collection: the written record with the
 * record's id, msg_id, recv_uid and send_uid, the writer's name and logo (user_name, user_logo,
 * logo_url, teacher_name), msg_type and msg_subtype (sub_type too), msg_content and msg (the writer's
 * name and what was done), title, item {id, title} and activity_id, and its time (format_msg_time,
 * format_ctime, msg_time, format_time). The writer gets none. What a message's item opens is shaped
 * where its module is: a notice's page (url) in Notices, a parent activity (activity_info) in
 * ParentActs; a vote or other interactive activity keeps its page (webapp_detail_url, Activities).
 * A feed's list holds the caller's messages (and the data file's, which name no recv_uid), of the
 * asked msg_type where one is asked.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Feeds {

    /** Write route, the feed's collection, recipient fields (space-separated), msg_type, msg_subtype, what was done. */
    private static final String[][] WRITES = {
            {"office/LeaveAjax/createOfficeLeave", "office/LeaveAjax/leavemsg", "user_ids_approve", "", "1", "提交了请假申请，请审批"},
            {"office/RepairAjax/createRepairing", "office/RepairAjax/repairmsg", "type@office/RepairAjax/getRepairTypeList:user_ids", "", "1", "提交了报修申请"},
            {"interface/Task/addTask", "interface/User/message", "target_user", "9", "0", "布置了作业"},
            {"interface/Question/answerQuestion", "interface/User/message", "question_id@interface/Question/getQuestionList:create_uid", "10", "0", "回答了你的提问"},
            {"interface/Friend/addFriend", "interface/User/message", "uid", "1", "0", "请求添加你为好友"},
            {"office/AssignmentAjax/addSection", "office/AssignmentAjax/assignmentmsg", "owner_id", "", "1", "给你分配了任务"},
            {"interface/Announcement/publish", "interface/Announcement/announcemessage", "targets copy_uids", "", "1", "发布了通知"},
            {"interface/Vote/createVote", "interface/Activity/activitymessage", "target_user", "", "1", "发起了投票"},
            {"interface/Registration/create", "interface/Activity/activitymessage", "target_user", "", "2", "发起了签到"},
            {"interface/Discuss/create", "interface/Activity/activitymessage", "target_user", "", "3", "发起了讨论"},
            {"interface/Exhibition/create", "interface/Activity/activitymessage", "target_user", "", "4", "发起了作品展示"},
            {"interface/Questionnaire/create", "interface/Activity/activitymessage", "target_user", "", "5", "发起了问卷"},
            {"office/ActivityAjax/createActivity", "office/ActivityAjax/msg", "target_users", "", "1", "发布了活动"},
            {"office/WorkflowAppAjax/createWorkflowAppUserData", "office/WorkflowAppAjax/msg", "app_user_workflow", "", "1", "提交了审批"},
            {"office/VenueAjax/addApplyForVenue", "office/VenueAjax/venuepush", "approve_user_id copy_user_ids", "", "1", "预约了场馆"},
            {"office/CarAjax/applyForCar", "office/CarAjax/push", "approve_user_id copy_user_ids", "", "1", "申请了用车"}};
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private Feeds() {
    }

    /**
     * The answer to the call of this route (as it came in): a write of WRITES makes its messages; a
     * feed's list keeps the caller's.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(String route, Map<String, String> sent, Map<String, Object> answer, Records records, Accounts accounts) {
        Map<String, Object> me = accounts.byToken(sent.getOrDefault("token", ""));
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        String[] parts = route.split("/");
        String read = parts.length == 3 ? parts[0] + "/" + parts[1] + "/" + Records.noun(parts[2]) : "";
        for (String[] write : WRITES) {
            if (write[1].equals(read) && Records.verb(parts[2]).equals("get") && answer.get("data") instanceof List) {
                List<Map<String, Object>> mine = new java.util.ArrayList<>();
                for (Map<String, Object> message : (List<Map<String, Object>>) answer.get("data")) {
                    if (String.valueOf(message.getOrDefault("recv_uid", uid)).equals(uid)
                            && (!sent.containsKey("msg_type") || !message.containsKey("msg_type")
                            || sent.get("msg_type").equals(String.valueOf(message.get("msg_type"))))) {
                        mine.add(message);
                    }
                }
                Map<String, Object> out = new LinkedHashMap<>(answer);
                out.put("data", mine);
                out.put("count", mine.size());
                return out;
            }
            if (write[0].equals(route) && me != null && Integer.valueOf(Accounts.OK).equals(answer.get("error_code"))) {
                Map<String, Object> record = answer.get("data") instanceof Map ? (Map<String, Object>) answer.get("data") : new LinkedHashMap<>(sent);
                Object id = record.containsKey("id") ? record.get("id") : answer.get("id");
                for (String to : recipients(write[2], sent, records, accounts)) {
                    if (!to.equals(uid)) {
                        post(write, record, id, to, me, records);
                    }
                }
            }
        }
        return answer;
    }

    /** The account uids that the recipient fields of the sent form name. */
    private static Set<String> recipients(String fields, Map<String, String> sent, Records records, Accounts accounts) {
        Set<String> uids = new LinkedHashSet<>();
        for (String field : fields.split(" ")) {
            String[] lookup = field.split("[@:]");
            String value = sent.getOrDefault(lookup[0], "");
            if (lookup.length == 3) {
                String[] list = lookup[1].split("/");
                Object named = "";
                for (Map<String, Object> row : records.rows(list[0], list[1], list[2])) {
                    named = value.equals(String.valueOf(row.get("id"))) ? row.get(lookup[2]) : named;
                }
                value = String.valueOf(named);
            }
            Matcher m = NUMBER.matcher(value);
            while (m.find()) {
                if (accounts.byUid(m.group()) != null) {
                    uids.add(m.group());
                }
            }
        }
        return uids;
    }

    /** Stores the message of this write to one recipient in the feed's collection. */
    private static void post(String[] write, Map<String, Object> record, Object id, String to, Map<String, Object> me, Records records) {
        String[] feed = write[1].split("/");
        BackendServer.Call add = new BackendServer.Call();
        add.app = feed[0];
        add.mod = feed[1];
        add.act = "add" + feed[2].substring(0, 1).toUpperCase(java.util.Locale.ROOT) + feed[2].substring(1);
        @SuppressWarnings("unchecked")
        Map<String, Object> message = (Map<String, Object>) records.handle(add, me).get("data");
        Object msgId = message.get("id");
        message.putAll(record);
        Object title = record.getOrDefault("title", record.getOrDefault("name", record.getOrDefault("task_name", "")));
        String now = Desk.time(null, "MM-dd HH:mm");
        message.put("id", id);
        message.put("msg_id", msgId);
        message.put("recv_uid", to);
        message.put("send_uid", me.get("uid"));
        message.put("user_name", me.get("name"));
        message.put("user_logo", me.get("logo"));
        message.put("logo_url", me.get("logo"));
        message.put("msg_type", write[3]);
        message.put("msg_subtype", write[4]);
        message.put("msg_content", me.get("name") + write[5]);
        message.put("msg", message.get("msg_content"));
        message.put("teacher_name", me.get("name"));
        message.put("sub_type", write[4]);
        message.put("activity_id", id);
        message.put("title", title);
        message.put("item", new LinkedHashMap<>(Map.of("id", id, "title", String.valueOf(title))));
        message.put("format_msg_time", now);
        message.put("format_ctime", now);
        message.put("msg_time", now);
        message.put("format_time", now);
    }
}
