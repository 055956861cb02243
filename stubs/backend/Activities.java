/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file keeps the activity list (app interface, mod Activity) in
 * step with the activities the app creates (KINDS): a vote (mod Vote, act createVote), a check-in
 * (mod Registration, act create), a discussion, a works show or a questionnaire is stored by Records
 * and listed as an activity of its type ("1" vote, "2" check-in, "3" discussion, "4" works, "5"
 * questionnaire) with its name, description, status, check-in type and targets, its writer
 * (user_id) and the address of its web page (/webapp/{kind}/{id} on the stand-in's own address,
 * which serves no such page), which the created item keeps too (webapp_detail_url). getMyActivity
 * lists the caller's own activities (Records); getMyJoinActivity lists the others' activities that the caller may take
 * part in, a page (page, num) at a time: open ones (registration_type 1) and those whose targets
 * name the caller's uid. modifyActivityStatus closes (2) or opens (1) the listed activity its id names; a vote's basic
 * info (getBasicInfo, vote_id) is the vote as sent, its options (new_options) and targets (target_user: uid,org id,org
 * type|...) as the vote form reads them; an item's edit (updateVote, updateRegistration ...) renames its activity too.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Activities {

    /** What the app creates (mod, act), the type the activity list shows it as, its page's path, its edit and the edit's id field. */
    private static final String[][] KINDS = {
            {"Vote", "createVote", "1", "vote", "updateVote", "vote_id"},
            {"Registration", "create", "2", "registration", "updateRegistration", "id"},
            {"Discuss", "create", "3", "discuss", "updateDiscuss", "discuss_id"},
            {"Exhibition", "create", "4", "exhibition", "updateExhibition", "exhibition_id"},
            {"Questionnaire", "create", "5", "questionnaire", "editQuestionnaire", "questionnaire_id"}};

    private Activities() {
    }

    /** The answer to an activity's creation, a vote's basic info or edit, or the list of activities to take part in; null for other routes. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(BackendServer.Call call, Records records, Accounts accounts, Map<String, Object> me, String baseUrl) {
        if (me == null || !"interface".equals(call.app)) {
            return null;
        }
        for (String[] kind : KINDS) {
            if (kind[0].equals(call.mod) && kind[4].equals(call.act)) {
                Map<String, Object> answer = records.handle(call, me);
                for (Map<String, Object> listed : records.rows("interface", "Activity", "getActivityList", "target_id", call.param(kind[5]))) {
                    if (kind[2].equals(String.valueOf(listed.get("type"))) && call.params.containsKey("name")) { // the form's edit, not a status's change
                        listed.put("name", call.param("name"));
                        listed.put("description", call.param("desc"));
                    }
                }
                return answer;
            }
            if (!kind[0].equals(call.mod) || !kind[1].equals(call.act)) {
                continue;
            }
            Map<String, Object> answer = records.handle(call, me);
            Object id = answer.get("id");
            BackendServer.Call listed = new BackendServer.Call();
            listed.app = "interface";
            listed.mod = "Activity";
            listed.act = "addActivity";
            listed.params.put("type", kind[2]);
            listed.params.put("target_id", String.valueOf(id));
            for (String field : new String[]{"name", "status", "registration_type", "target_user"}) {
                listed.params.put(field, call.param(field));
            }
            listed.params.put("description", call.param("desc"));
            listed.params.put("user_id", String.valueOf(me.get("uid")));
            listed.params.put("format_ctime", new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date()));
            String page = baseUrl + "/webapp/" + kind[3] + "/" + id;
            ((Map<String, Object>) answer.get("data")).put("webapp_detail_url", page); // kept on the item, as its assistant's message reads it
            listed.params.put("webapp_detail_url", page);
            records.handle(listed, me);
            return answer;
        }
        if ("Activity".equals(call.mod) && "modifyActivityStatus".equals(call.act)) {
            call.act = "modifyActivity"; // closed (2) or opened (1) on the activity the list holds
            return null;
        }
        if ("Vote".equals(call.mod) && "getBasicInfo".equals(call.act)) {
            Map<String, Object> vote = new LinkedHashMap<>();
            for (Map<String, Object> sent : records.rows("interface", "Vote", "getVote", "id", call.param("vote_id"))) {
                vote.put("id", sent.get("id"));
                for (String[] field : new String[][]{{"name", "name"}, {"description", "desc"}, {"max_choice_nr", "choice_nr"},
                        {"anonymous_flag", "anonymous_flag"}, {"secret_flag", "secret_flag"}, {"status", "status"}}) {
                    vote.put(field[0], sent.get(field[1]));
                }
                vote.put("auth_id", String.valueOf(sent.get("auth")).matches("\\d+") ? sent.get("auth") : "0");
                String options = String.valueOf(sent.get("new_options"));
                vote.put("format_options", options.startsWith("[") ? new Wire.Raw(options) : new ArrayList<>());
                List<Map<String, Object>> targets = new ArrayList<>();
                for (String target : String.valueOf(sent.get("target_user")).split("\\|")) {
                    String[] ids = (target + ",0,0").split(",", -1);
                    Map<String, Object> user = ids[0].isEmpty() ? null : accounts.byUid(ids[0]);
                    if (user != null) {
                        targets.add(new LinkedHashMap<>(Map.of("uid", ids[0], "name", user.get("name"), "logo", String.valueOf(user.get("logo")),
                                "target_org_id", ids[1], "target_org_type", ids[2])));
                    }
                }
                vote.put("target_users", targets);
            }
            Map<String, Object> answer = Wire.answer(Accounts.OK, "");
            answer.put("data", vote);
            return answer;
        }
        if ("Activity".equals(call.mod) && "getMyJoinActivity".equals(call.act)) {
            BackendServer.Call all = new BackendServer.Call();
            all.app = call.app;
            all.mod = call.mod;
            all.act = "getActivityList";
            List<Map<String, Object>> open = new ArrayList<>();
            String uid = String.valueOf(me.get("uid"));
            for (Map<String, Object> activity : (List<Map<String, Object>>) records.handle(all, null).get("data")) {
                boolean targeted = Arrays.asList(String.valueOf(activity.get("target_user")).split("[^0-9]+")).contains(uid);
                if (!uid.equals(String.valueOf(activity.get("user_id"))) && ("1".equals(activity.get("registration_type")) || targeted)) {
                    open.add(activity);
                }
            }
            return Courses.page(call, Wire.answer(Accounts.OK, ""), "data", open);
        }
        return null;
    }
}
