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
 * name the caller's uid. modifyActivityStatus closes (2) or opens (1) the listed activity its id names; an item's basic
 * info (getBasicInfo, vote_id, registration_id, discuss_id ...) is the item as sent, with its description, targets
 * (target_user: uid,org id,org type|...) and lists (a vote's options, a check-in's times, a discussion's or a
 * questionnaire's topics, each topic with an id of its own) as its edit form reads them; an item's edit (updateVote, updateRegistration ...) renames its
 * activity too.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** The answer to an activity's creation, an item's basic info or edit, or the list of activities to take part in; null for other routes. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(BackendServer.Call call, Records records, Accounts accounts, Map<String, Object> me, String baseUrl) {
        if (me == null || !"interface".equals(call.app)) {
            return null;
        }
        for (String[] kind : KINDS) {
            if (kind[0].equals(call.mod) && "getBasicInfo".equals(call.act)) {
                Map<String, Object> answer = Wire.answer(Accounts.OK, "");
                answer.put("data", basicInfo(call.mod, call.param(kind[3] + "_id"), records, accounts));
                return answer;
            }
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

    /**
     * An item's basic info as its edit form reads it: the item as sent, with its description, its rights (auth_id), its
     * targets (target_users) and its own lists: a vote's options, a check-in's place and times, a discussion's topics, a
     * questionnaire's topics.
     */
    private static Map<String, Object> basicInfo(String mod, String id, Records records, Accounts accounts) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (Map<String, Object> sent : records.rows("interface", mod, "get" + mod, "id", id)) {
            item.putAll(sent);
            item.put("description", sent.get("desc"));
            item.put("auth_id", String.valueOf(sent.get("auth")).matches("\\d+") ? sent.get("auth") : "0");
            item.put("target_users", targets(String.valueOf(sent.get("target_user")), accounts));
            if ("Vote".equals(mod)) {
                item.put("max_choice_nr", sent.get("choice_nr"));
                item.put("format_options", list(sent.get("new_options")));
            } else if ("Registration".equals(mod)) {
                item.put("location_lat", sent.get("latitude"));
                item.put("location_long", sent.get("longitude"));
                item.putIfAbsent("building_room_id", sent.get("buindling_room_id")); // as the creation spells it
                item.put("items", times(sent));
            } else if ("Discuss".equals(mod)) {
                item.put("topics", topics(String.valueOf(sent.getOrDefault("topics", "")), records));
            } else if ("Questionnaire".equals(mod)) {
                item.put("format_question_topics", numbered(String.valueOf(sent.get("topics"))));
            }
        }
        return item;
    }

    /** A list sent as JSON, as it was sent; an empty one for anything else. */
    private static Object list(Object sent) {
        return String.valueOf(sent).startsWith("[") ? new Wire.Raw(String.valueOf(sent)) : new ArrayList<>();
    }

    /**
     * A questionnaire's topics as its form reads them: the JSON list sent, each topic with its place as its own id (the
     * app sends each with id 0, kept as sent_id); an empty list for anything else.
     */
    private static Object numbered(String sent) {
        String topics = sent.replaceAll("(?<!\\\\)\"id\"(\\s*:)", "\"sent_id\"$1");
        if (!topics.startsWith("[")) {
            return new ArrayList<>();
        }
        StringBuilder out = new StringBuilder();
        int depth = 0;
        int count = 0;
        boolean text = false;
        for (int i = 0; i < topics.length(); i++) {
            char c = topics.charAt(i);
            out.append(c);
            if (text && c == '\\') {
                out.append(topics.charAt(++i));
            } else if (c == '"') {
                text = !text;
            } else if (!text && (c == '{' || c == '[') && depth++ == 1 && c == '{') { // a topic, in the list
                out.append("\"id\":").append(++count).append(topics.substring(i + 1).trim().startsWith("}") ? "" : ",");
            } else if (!text && (c == '}' || c == ']')) {
                depth--;
            }
        }
        return new Wire.Raw(out.toString());
    }

    /** The targets sent (uid,org id,org type|...) as the forms read them, each with its user's name and logo. */
    private static List<Map<String, Object>> targets(String sent, Accounts accounts) {
        List<Map<String, Object>> targets = new ArrayList<>();
        for (String target : sent.split("\\|")) {
            String[] ids = (target + ",0,0").split(",", -1);
            Map<String, Object> user = ids[0].isEmpty() ? null : accounts.byUid(ids[0]);
            if (user != null) {
                targets.add(new LinkedHashMap<>(Map.of("uid", ids[0], "name", user.get("name"), "logo", String.valueOf(user.get("logo")),
                        "target_org_id", ids[1], "target_org_type", ids[2])));
            }
        }
        return targets;
    }

    /** A field of a JSON object ("name": "text" or a number). */
    private static final Pattern PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]*))");

    /**
     * A check-in's times (items): its edit's (registration_items, JSON objects with sign_time, address, location_lat,
     * location_long, building_id, building_room_id), else its creation's (each_time_address, the same six fields
     * comma-separated, the times |-separated); each numbered in order.
     */
    private static List<Map<String, Object>> times(Map<String, Object> sent) {
        List<String[]> fields = new ArrayList<>();
        if (sent.containsKey("registration_items")) {
            Matcher object = Pattern.compile("\\{[^{}]*\\}").matcher(String.valueOf(sent.get("registration_items")));
            while (object.find()) {
                Map<String, String> time = new LinkedHashMap<>();
                for (Matcher pair = PAIR.matcher(object.group()); pair.find(); ) {
                    time.put(pair.group(1), pair.group(2) != null ? pair.group(2) : pair.group(3));
                }
                fields.add(new String[]{time.get("sign_time"), time.get("address"), time.get("location_lat"), time.get("location_long"),
                        time.get("building_id"), time.get("building_room_id")});
            }
        } else {
            for (String time : String.valueOf(sent.getOrDefault("each_time_address", "")).split("\\|")) {
                String[] f = time.split(",", -1);
                if (f.length >= 6) { // the address may hold commas
                    int n = f.length;
                    fields.add(new String[]{f[0], String.join(",", Arrays.copyOfRange(f, 1, n - 4)), f[n - 4], f[n - 3], f[n - 2], f[n - 1]});
                }
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] f : fields) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", items.size() + 1);
            item.put("sign_time", f[0]);
            item.put("address", f[1]);
            item.put("location_lat", f[2]);
            item.put("location_long", f[3]);
            item.put("latitude", f[2]);
            item.put("longitude", f[3]);
            item.put("building_id", f[4]);
            item.put("building_room_id", f[5]);
            items.add(item);
        }
        return items;
    }

    /**
     * A discussion's topics as its form reads them, from the topics sent (content,resource type,resource md, and on an
     * edit its id: |-separated): id (the sent one, else its place), description, and its upload (md, type, url) where
     * it has one.
     */
    private static List<Map<String, Object>> topics(String sent, Records records) {
        List<Map<String, Object>> topics = new ArrayList<>();
        for (String topic : sent.split("\\|")) {
            String[] f = topic.split(",", -1);
            if (f.length < 3) {
                continue;
            }
            int n = f.length;
            boolean edit = n >= 4 && f[n - 3].trim().matches("\\d+"); // an edit's topic ends with its id
            int type = edit ? n - 3 : n - 2;
            Map<String, Object> item = new LinkedHashMap<>();
            String id = edit ? f[n - 1].trim() : "";
            item.put("id", id.matches("\\d+") ? id : String.valueOf(topics.size() + 1));
            item.put("description", String.join(",", Arrays.copyOfRange(f, 0, type)));
            String md = f[type + 1].trim();
            if (!md.isEmpty()) {
                Map<String, Object> upload = records.resource(md);
                item.put("resource", new LinkedHashMap<>(Map.of("md", md, "type", f[type].trim(),
                        "url", upload == null ? "" : String.valueOf(upload.get("url")))));
            }
            topics.add(item);
        }
        return topics;
    }
}
