/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the notice routes (app interface, mod Announcement)
 * as the notice screens read them: a notice is published (publish) with its targets as
 * "1-uid,2-classId,..." and its copies as "uid,..."; it lists (getAnnouncementListByDomain) and
 * reads (getDetail) with targets and copy_users as user lists, its creator as user_id and user,
 * its web page as url, relay_admin 1 where the caller may forward notices (the data file's right
 * relay_admin of the notice app, sub_type 305, in [interface/Phone/workbenchapp]; else 0),
 * format_ctime, its files (enclosure_id: uploads or drive entries) as resource_list {enclosures}, its forward's descriptions (forward_desc, the JSON list it was published with) as
 * format_forward_resource, and its read counts (total_nr: the users it names and the members of the classes it
 * names, its writer left out; none has read it, as that happens on its page). A notice's message in
 * the notice assistant's feed (getAnnounceMessageList) has its page as url; a reader's status of it
 * (changeAnnounceStatus, by announce_ids) is kept on his message, and one of status 2 (deleted) is
 * no longer listed. A class's list (type 2, target_id the class, paged after that) holds the notices sent to that class, and so does the class space's feed
 * (home/Ajax/getClassDynamicList by class_id), each as a dynamic of type 305 with its title and page
 * as infos and the classes it was sent to as class_list; deleting such a dynamic (home/Ajax/deleteDynamic) deletes its notice. The records
 * themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Notices {

    private Notices() {
    }

    private static boolean notices(BackendServer.Call call) {
        return "interface".equals(call.app) && "Announcement".equals(call.mod);
    }

    /** Names the notice records under one noun for writing, listing and deleting. */
    static void route(BackendServer.Call call) {
        if ("home".equals(call.app) && "Ajax".equals(call.mod) && "deleteDynamic".equals(call.act)) {
            call.app = "interface"; // a class feed's dynamic is its notice (classFeed): dynamic_id names the notice
            call.mod = "Announcement";
            call.act = "deleteAnnouncement";
        }
        if (!notices(call)) {
            return;
        }
        if ("publish".equals(call.act)) {
            call.act = "publishAnnouncement";
        } else if ("deleteAnnounce".equals(call.act)) {
            call.act = "deleteAnnouncement";
            call.params.remove("target_id"); // the list the notice was deleted from, not a notice
        } else if ("getAnnouncementListByDomain".equals(call.act)) {
            call.act = "getAnnouncementList";
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts, String baseUrl) {
        if ("home".equals(call.app) && "Ajax".equals(call.mod) && "getClassDynamicList".equals(call.act)) {
            return classFeed(call, records, accounts, baseUrl);
        }
        Map<String, Object> me = accounts.byToken(call.param("token"));
        if (notices(call) && "changeAnnounceStatus".equals(call.act)) { // a reader's status (2 deleted) of his messages of the notices named
            boolean found = false;
            for (Map<String, Object> message : Desk.rows(records, "interface", "Announcement", "getAnnounceMessageList")) {
                if (me != null && Arrays.asList(call.param("announce_ids").split(",")).contains(String.valueOf(message.get("id")))
                        && String.valueOf(me.get("uid")).equals(String.valueOf(message.get("recv_uid")))) {
                    message.put("status", call.param("status"));
                    found = true;
                }
            }
            return found ? Wire.answer(Accounts.OK, "") : answer;
        }
        if (notices(call) && "getAnnounceMessageList".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> message : records.unpaged(call, me)) {
                if (!"2".equals(String.valueOf(message.get("status")))) {
                    kept.add(message);
                }
            }
            return Desk.each(Courses.page(call, answer, "data", kept), message -> { // a notice's message (Feeds) opens the notice's page
                message.put("url", baseUrl + "/webapp/announcement/" + message.get("id"));
                return message;
            });
        }
        if (!notices(call) || !("getAnnouncementList".equals(call.act) || "getDetail".equals(call.act))) {
            return answer;
        }
        if ("2".equals(call.param("type")) && answer.get("data") instanceof List) {
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> notice : records.unpaged(call, me)) {
                if (Arrays.asList(String.valueOf(notice.get("targets")).split(",")).contains("2-" + call.param("target_id"))) {
                    kept.add(notice);
                }
            }
            Courses.page(call, answer, "data", kept);
        }
        boolean relay = false;
        for (Map<String, Object> row : me == null ? List.<Map<String, Object>>of()
                : Desk.rows(records, "interface", "Phone", "getWorkbenchApp", "user_id", String.valueOf(me.get("uid")))) {
            relay |= "305".equals(String.valueOf(row.get("sub_type"))) && "relay_admin".equals(row.get("field"))
                    && "1".equals(String.valueOf(row.get("value")));
        }
        int relayAdmin = relay ? 1 : 0;
        return Desk.each(answer, notice -> {
            notice.put("relay_admin", relayAdmin);
            notice.put("total_nr", String.valueOf(recipients(notice, accounts).size()));
            List<Map<String, Object>> targets = new ArrayList<>();
            for (String target : String.valueOf(notice.getOrDefault("targets", "")).split(",")) {
                String[] kindId = target.split("-");
                if (kindId.length == 2) {
                    Map<String, Object> user = "1".equals(kindId[0]) ? Desk.user(accounts, kindId[1]) : new LinkedHashMap<>();
                    user.putIfAbsent("uid", Long.valueOf(kindId[1]));
                    targets.add(user);
                }
            }
            List<Map<String, Object>> copies = new ArrayList<>();
            for (String uid : String.valueOf(notice.getOrDefault("copy_uids", "")).split(",")) {
                if (!uid.isEmpty()) {
                    copies.add(Desk.user(accounts, uid));
                }
            }
            notice.put("targets", targets);
            notice.put("copy_users", copies);
            notice.put("user_id", String.valueOf(notice.get("create_uid")));
            notice.put("user", Desk.user(accounts, notice.get("create_uid")));
            notice.put("url", baseUrl + "/webapp/announcement/" + notice.get("id"));
            notice.put("ctime", notice.get("create_time"));
            notice.put("format_ctime", Desk.time(notice.get("create_time"), "MM-dd HH:mm"));
            notice.putIfAbsent("unread_nr", notice.get("total_nr"));
            notice.put("resource_list", Assignments.resource(notice, records)); // its files (enclosure_id) as the forward's form reads them
            if (!String.valueOf(notice.getOrDefault("forward_desc", "")).isEmpty()) { // the forward's descriptions as published
                notice.put("format_forward_resource", new Wire.Raw(String.valueOf(notice.get("forward_desc"))));
            }
            return notice;
        });
    }

    /** Whom the notice reaches: the users it names and the members of the classes it names, its writer left out. */
    private static Set<String> recipients(Map<String, Object> notice, Accounts accounts) {
        Set<String> uids = new LinkedHashSet<>();
        for (String target : String.valueOf(notice.getOrDefault("targets", "")).split(",")) {
            String[] kindId = target.split("-");
            for (Map<String, Object> group : "2".equals(kindId[0]) && kindId.length == 2 ? accounts.section("groups") : List.<Map<String, Object>>of()) {
                if (kindId[1].equals(String.valueOf(group.get("class_id")))) {
                    uids.addAll(Groups.members(group));
                }
            }
            if ("1".equals(kindId[0]) && kindId.length == 2) {
                uids.add(kindId[1]);
            }
        }
        uids.remove(String.valueOf(notice.get("create_uid")));
        return uids;
    }

    /** A class's feed (home/Ajax/getClassDynamicList): the notices sent to it, newest first, as its class dynamics of type 305, a page of num. */
    private static Map<String, Object> classFeed(BackendServer.Call call, Records records, Accounts accounts, String baseUrl) {
        List<Map<String, Object>> feed = new ArrayList<>();
        for (Map<String, Object> notice : Desk.rows(records, "interface", "Announcement", "getAnnouncementList")) {
            if (Arrays.asList(String.valueOf(notice.get("targets")).split(",")).contains("2-" + call.param("class_id"))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("content", notice.get("title"));
                info.put("webapp_detail_url", baseUrl + "/webapp/announcement/" + notice.get("id"));
                info.put("format_ctime", Desk.time(notice.get("create_time"), "MM-dd HH:mm"));
                Map<String, Object> dynamic = new LinkedHashMap<>();
                dynamic.put("id", notice.get("id"));
                dynamic.put("type", 305);
                dynamic.put("target_id", notice.get("id"));
                dynamic.put("user_id", notice.get("create_uid"));
                dynamic.put("user", Desk.user(accounts, notice.get("create_uid")));
                dynamic.put("ctime", notice.get("create_time"));
                dynamic.put("format_ctime", info.get("format_ctime"));
                dynamic.put("infos", info);
                List<String> classes = new ArrayList<>(); // the classes it was sent to, as its class line names them
                for (String target : String.valueOf(notice.get("targets")).split(",")) {
                    if (target.startsWith("2-")) {
                        classes.add(target.substring(2));
                    }
                }
                dynamic.put("class_list", Teaching.classList(records, classes));
                feed.add(dynamic);
            }
        }
        return Courses.page(call, Wire.answer(Accounts.OK, ""), "data", feed);
    }
}
