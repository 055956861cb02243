/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the school news routes (app office, mod NewsAjax):
 * the schools a news item may go to (getSchoolIdsByProject) are the caller's school; a published
 * item (publishNews) is listed (getNewsList) for the domain and type it was published in (a class's,
 * type 2 or 3, where its target_ids hold the asked target_id) and for the roles its teacher_flag,
 * student_flag and parent_flag name, newest first, with its cover (logo_md) as logo_url, its writer
 * as user_id, its web page (/webapp/news/{id} on the stand-in's address) as webapp_detail_url,
 * format_ctime and its text as abstract_info; a class's newest item (getNewestClassNews, by class_id)
 * is that one object, {} when there is none; the news assistant's messages (getNewsMsgList, see Feeds) read as
 * the listed items, each read (visit_flag 1) once the caller opened its page (/webapp/news/{id}, see page), which
 * adds the reader to the item's visit_uids. The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class News {

    private static final String[] ROLE_FLAGS = {"teacher_flag", "student_flag", "parent_flag"};

    private News() {
    }

    /** The news of this domain and of one of these types (a class's: its target_ids hold target) that the caller's role may see, newest first. */
    private static List<Map<String, Object>> visible(List<Map<String, Object>> all, Map<String, Object> me, String domain,
                                                     Set<String> types, String target) {
        int role = Integer.parseInt(String.valueOf(me.get("type")));
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> news : all) {
            if (domain.equals(String.valueOf(news.getOrDefault("domain", "0")))
                    && types.contains(String.valueOf(news.getOrDefault("type", "0")))
                    && (target == null || Arrays.asList(String.valueOf(news.get("target_ids")).split(",")).contains(target))
                    && role >= 1 && role <= 3 && "1".equals(String.valueOf(news.get(ROLE_FLAGS[role - 1])))) {
                kept.add(news);
            }
        }
        return kept;
    }

    /** The fields a listed news item is read with: its cover, writer, page, times and text. */
    private static Map<String, Object> page(Map<String, Object> news, Records records, String baseUrl) {
        String md = String.valueOf(news.getOrDefault("logo_md", ""));
        Map<String, Object> cover = md.isEmpty() ? null : records.resource(md);
        news.put("logo_url", cover == null ? "" : cover.get("url"));
        news.put("user_id", news.get("create_uid"));
        news.put("webapp_detail_url", baseUrl + "/webapp/news/" + news.get("id"));
        news.put("ctime", news.get("create_time"));
        news.put("format_ctime", Desk.time(news.get("create_time"), "MM-dd HH:mm"));
        news.put("abstract_info", news.get("content"));
        return news;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records,
                                     Accounts accounts, Map<String, Object> me, String baseUrl) {
        if (!"office".equals(call.app) || !"NewsAjax".equals(call.mod) || me == null) {
            return answer;
        }
        if ("getSchoolIdsByProject".equals(call.act)) {
            List<Map<String, Object>> schools = new ArrayList<>();
            Map<String, Object> node = accounts.node(me.get("node_id"));
            if (node != null) {
                Map<String, Object> school = new LinkedHashMap<>();
                school.put("id", node.get("id"));
                school.put("name", node.get("school_name"));
                schools.add(school);
            }
            answer.put("data", schools);
        } else if ("getNewsList".equals(call.act) && answer.get("data") instanceof List) {
            String type = call.param("type");
            List<Map<String, Object>> kept = visible((List<Map<String, Object>>) answer.get("data"), me, call.param("domain"),
                    Set.of(type), "2".equals(type) || "3".equals(type) ? call.param("target_id") : null);
            answer.put("data", kept);
            answer.put("count", kept.size());
            return Desk.each(answer, news -> page(news, records, baseUrl));
        } else if ("getNewestClassNews".equals(call.act)) {
            List<Map<String, Object>> kept = visible(Desk.rows(records, "office", "NewsAjax", "getNewsList"), me, "1",
                    Set.of("2", "3"), call.param("class_id"));
            answer.remove("count");
            answer.put("data", kept.isEmpty() ? new LinkedHashMap<String, Object>() : page(new LinkedHashMap<>(kept.get(0)), records, baseUrl));
        } else if ("getNewsMsgList".equals(call.act)) {
            return Desk.each(answer, message -> { // the 公告助手's messages (Feeds) open their item's page
                message.put("visit_flag", readers(records, message.get("id")).contains(String.valueOf(me.get("uid"))) ? 1 : 0);
                return page(message, records, baseUrl);
            });
        }
        return answer;
    }

    /** The uids of the readers who opened the page of the news item with this id. */
    private static List<String> readers(Records records, Object id) {
        for (Map<String, Object> news : Desk.rows(records, "office", "NewsAjax", "getNewsList")) {
            if (String.valueOf(news.get("id")).equals(String.valueOf(id))) {
                return Arrays.asList(String.valueOf(news.getOrDefault("visit_uids", "")).split(","));
            }
        }
        return List.of();
    }

    /** A news item's page (webapp/news/{id}): its title and text, now read by the caller; null for another address. */
    static String page(BackendServer.Call call, Records records, Accounts accounts) {
        if (!"webapp".equals(call.app) || !"news".equals(call.mod)) {
            return null;
        }
        for (Map<String, Object> news : Desk.rows(records, "office", "NewsAjax", "getNewsList")) {
            if (String.valueOf(news.get("id")).equals(call.act)) {
                Map<String, Object> reader = accounts.byToken(call.param("token"));
                if (reader != null && !readers(records, news.get("id")).contains(String.valueOf(reader.get("uid")))) {
                    records.handle(Records.call("office", "NewsAjax", "markNews", "id", call.act,
                            "visit_uids", news.getOrDefault("visit_uids", "") + "," + reader.get("uid")), reader);
                }
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + news.get("title") + "</title></head><body><h1>"
                        + news.get("title") + "</h1><p>" + news.getOrDefault("content", "") + "</p></body></html>";
            }
        }
        return null;
    }
}
