/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the office workflow routes (app office, mod
 * WorkflowAppAjax) as the workflow screens read them. A workflow app's form (getWorkflowAppDetail:
 * app_meta_data, app_control_data, app_condition_data) and its approvers (getWorkflow) are the
 * school's, seeded in the data file. An application (createWorkflowAppUserData, its answers sent as
 * app_user_link [{control_link_id, control_name, control_id, info: {user_data: [...]}} ...] and its
 * approvers as app_user_workflow) lists (getWorkflowAppUserList) with its writer as
 * create_user_data, status 0 (未审批), its answers as link_data and its web page: type 0 lists the
 * caller's own applications, type 1 those the caller approves, type 2 (copies) none; a status filter keeps those in
 * its state (0 未审批, 1 已通过, 2 未通过, 3 已撤销, 4 审批中; -1 all).
 * The data file's applications were dealt with on the web (an approver's pass or refusal is no route of the app).
 * The workflow assistant's messages (getMsgList, see Feeds) open the application's page (webapp_detail_url).
 * The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Workflows {

    private static final Pattern ANSWER = Pattern.compile(
            "\\{\"control_link_id\":(\\d+),\"control_name\":\"((?:[^\"\\\\]|\\\\.)*)\",\"control_id\":(\\d+),\"info\":\\{\"user_data\":\\[(.*?)\\]\\}\\}");

    private Workflows() {
    }

    private static boolean workflows(BackendServer.Call call) {
        return "office".equals(call.app) && "WorkflowAppAjax".equals(call.mod);
    }

    /** The applications list under the noun they are stored with. */
    static void route(BackendServer.Call call) {
        if (workflows(call) && "getWorkflowAppUserList".equals(call.act)) {
            call.act = "getWorkflowAppUserDataList";
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Accounts accounts,
                                     Map<String, Object> me, String baseUrl) {
        if (workflows(call) && "getMsgList".equals(call.act)) {
            return Desk.each(answer, message -> {
                message.put("webapp_detail_url", baseUrl + "/webapp/workflow/" + message.get("id")); // the application's page
                return message;
            });
        }
        if (!workflows(call) || !"getWorkflowAppUserDataList".equals(call.act) || !(answer.get("data") instanceof List)) {
            return answer;
        }
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        List<Map<String, Object>> kept = new ArrayList<>();
        String status = call.param("status");
        for (Map<String, Object> apply : (List<Map<String, Object>>) answer.get("data")) {
            boolean mine = uid.equals(String.valueOf(apply.get("create_uid")));
            boolean approver = String.valueOf(apply.get("app_user_workflow")).contains("\"target\":\"" + uid + "\"");
            String type = call.param("type");
            if ((("0".equals(type) && mine) || ("1".equals(type) && approver))
                    && (!status.matches("\\d+") || status.equals(String.valueOf(apply.getOrDefault("status", 0))))) {
                kept.add(apply);
            }
        }
        answer.put("data", kept);
        answer.put("count", kept.size());
        return Desk.each(answer, apply -> {
            List<Map<String, Object>> links = new ArrayList<>();
            Matcher m = ANSWER.matcher(String.valueOf(apply.get("app_user_link")));
            while (m.find()) {
                Map<String, Object> name = new LinkedHashMap<>();
                name.put("default", m.group(2));
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("name", name);
                detail.put("is_list", 1);
                Map<String, Object> control = new LinkedHashMap<>();
                control.put("id", Long.valueOf(m.group(1)));
                control.put("control_id", Long.valueOf(m.group(3)));
                control.put("detail", detail);
                Map<String, Object> link = new LinkedHashMap<>();
                link.put("id", Long.valueOf(m.group(1)));
                link.put("user_meta_id", apply.get("id"));
                link.put("control_id", Long.valueOf(m.group(3)));
                link.put("control_link_id", Long.valueOf(m.group(1)));
                link.put("control_link_data", control);
                link.put("webapp_user_data", m.group(4).replace("\"", ""));
                links.add(link);
            }
            apply.put("link_data", links);
            apply.put("user_id", apply.get("create_uid"));
            apply.put("create_user_data", Desk.user(accounts, apply.get("create_uid")));
            apply.putIfAbsent("status", 0);
            apply.put("format_ctime", Desk.time(apply.get("create_time"), "MM-dd HH:mm"));
            apply.put("webapp_detail_url", baseUrl + "/webapp/workflow/" + apply.get("id"));
            return apply;
        });
    }
}
