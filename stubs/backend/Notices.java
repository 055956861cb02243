/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the notice routes (app interface, mod Announcement)
 * as the notice screens read them: a notice is published (publish) with its targets as
 * "1-uid,2-classId,..." and its copies as "uid,..."; it lists (getAnnouncementListByDomain) and
 * reads (getDetail) with targets and copy_users as user lists, its creator as user_id and user,
 * its web page as url, format_ctime and its read counts. A class's list (type 2, target_id the
 * class) holds the notices sent to that class. The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Notices {

    private Notices() {
    }

    private static boolean notices(BackendServer.Call call) {
        return "interface".equals(call.app) && "Announcement".equals(call.mod);
    }

    /** Names the notice records under one noun for writing, listing and deleting. */
    static void route(BackendServer.Call call) {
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
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Accounts accounts, String baseUrl) {
        if (!notices(call) || !("getAnnouncementList".equals(call.act) || "getDetail".equals(call.act))) {
            return answer;
        }
        if ("2".equals(call.param("type")) && answer.get("data") instanceof List) {
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> notice : (List<Map<String, Object>>) answer.get("data")) {
                if (Arrays.asList(String.valueOf(notice.get("targets")).split(",")).contains("2-" + call.param("target_id"))) {
                    kept.add(notice);
                }
            }
            answer.put("data", kept);
            answer.put("count", kept.size());
        }
        return Desk.each(answer, notice -> {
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
            notice.putIfAbsent("total_nr", "0");
            notice.putIfAbsent("unread_nr", notice.get("total_nr"));
            return notice;
        });
    }
}
