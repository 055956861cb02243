/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the blog routes (app blog) and the comment routes
 * (app interface, mod Comment) where the app reads them differently from a plain record:
 *   - posts, replies and comments carry their writer (user_id and user_info, a comment's as user)
 *     and the time they were written (format_ctime: MM-dd HH:mm; a post's and a reply's also as
 *     published_ctime); a listed comment carries its likes (agree_nr: likes of type 1 on it) and
 *     whether the caller liked it (is_support);
 *   - the post detail carries the post as blog_data beside target_class_data and
 *     target_group_data, at the top of the answer;
 *   - getCommentsWithFloor lists the stored comments (addComment) of the asked type and typeId;
 *   - a like (interface/Action addSupport: type and the liked id) is kept with that id as target_id,
 *     and deleteSupport drops the caller's like of it; likes and comments are counted per target
 *     (supports, comments);
 *   - a post's detail carries its replies (listReplyInfo), their number (reply_nr), the number of
 *     those who replied (participation) and of its target classes' members who did not (unreply);
 *     a reply carries the number of its follow-ups (comment_nr: comments of type 2802 on it);
 *   - class circle posts (interface/Xuehu getDynamicList) carry their likes (type 3) and comments
 *     (type 0) as support_num and comments_num, and whether the caller liked them (is_supported_flag).
 * The records themselves are those of Records (addBlog, getBlog, addReply, getReplyList ...).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Blogs {

    private Blogs() {
    }

    private static boolean comments(BackendServer.Call call) {
        return "interface".equals(call.app) && "Comment".equals(call.mod);
    }

    /**
     * Points the call at the records it reads: the comment floors are the stored comments; a like
     * keeps the liked id as target_id, and an unlike names the caller's like of it.
     */
    static void route(BackendServer.Call call, Records records, Map<String, Object> me) {
        if (comments(call) && "getCommentsWithFloor".equals(call.act)) {
            call.act = "getComments";
        }
        if ("interface".equals(call.app) && "Action".equals(call.mod) && call.act.endsWith("Support")) {
            String target = call.param("id");
            call.params.remove("id");
            if ("addSupport".equals(call.act)) {
                call.params.put("target_id", target);
            } else {
                List<String> ids = new ArrayList<>();
                for (Map<String, Object> like : mine(supports(records, call.param("type"), target), me)) {
                    ids.add(String.valueOf(like.get("id")));
                }
                call.params.put("id", String.join(",", ids));
            }
        }
    }

    /** The likes of this type on this target. */
    static List<Map<String, Object>> supports(Records records, String type, Object target) {
        List<Map<String, Object>> likes = new ArrayList<>();
        for (Map<String, Object> like : records.rows("interface", "Action", "getSupportList", "target_id", String.valueOf(target))) {
            if (type.equals(String.valueOf(like.get("type")))) {
                likes.add(like);
            }
        }
        return likes;
    }

    /** The number of comments of this type on this target. */
    static int comments(Records records, String type, Object target) {
        int count = 0;
        for (Map<String, Object> comment : records.rows("interface", "Comment", "getCommentList")) {
            count += type.equals(String.valueOf(comment.get("type"))) && String.valueOf(target).equals(String.valueOf(comment.get("typeId"))) ? 1 : 0;
        }
        return count;
    }

    /** The rows the caller made. */
    static List<Map<String, Object>> mine(List<Map<String, Object>> rows, Map<String, Object> me) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (me != null && String.valueOf(me.get("uid")).equals(String.valueOf(row.get("create_uid")))) {
                mine.add(row);
            }
        }
        return mine;
    }

    /** The counts the blog and class circle screens read (see the file's header), added to Records' answer. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> counted(BackendServer.Call call, Map<String, Object> answer, Records records, Groups groups,
                                      Map<String, Object> me) {
        Map<String, Object> out = new LinkedHashMap<>(answer);
        if ("blog".equals(call.app) && "getBlogDetail".equals(call.act) && answer.get("data") instanceof Map) {
            Map<String, Object> post = new LinkedHashMap<>((Map<String, Object>) answer.get("data"));
            List<Map<String, Object>> replies = new ArrayList<>();
            Set<String> repliers = new LinkedHashSet<>();
            for (Map<String, Object> reply : records.rows("blog", "Ajax", "getReplyList", "blog_id", String.valueOf(post.get("id")))) {
                replies.add(withComments(reply, records));
                repliers.add(String.valueOf(reply.get("create_uid")));
            }
            Set<String> unreplied = new LinkedHashSet<>();
            for (String classId : String.valueOf(post.get("target_user")).split(",")) {
                unreplied.addAll(groups.targetMembers("2", classId.trim()));
            }
            unreplied.removeAll(repliers);
            post.put("listReplyInfo", replies);
            post.put("reply_nr", replies.size());
            post.put("participation", String.valueOf(repliers.size()));
            post.put("unreply", unreplied.size());
            out.put("data", post);
        } else if ("blog".equals(call.app) && "getReplyList".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> reply : (List<Map<String, Object>>) answer.get("data")) {
                replies.add(withComments(reply, records));
            }
            out.put("data", replies);
        } else if (comments(call) && "getComments".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> listed = new ArrayList<>();
            for (Map<String, Object> comment : (List<Map<String, Object>>) answer.get("data")) {
                Map<String, Object> counted = new LinkedHashMap<>(comment);
                List<Map<String, Object>> likes = supports(records, "1", comment.get("id"));
                counted.put("agree_nr", String.valueOf(likes.size()));
                counted.put("is_support", mine(likes, me).isEmpty() ? 0 : 1);
                listed.add(counted);
            }
            out.put("data", listed);
        } else if ("Xuehu".equals(call.mod) && "getDynamicList".equals(call.act) && answer.get("dynamics") instanceof List) {
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : (List<Map<String, Object>>) answer.get("dynamics")) {
                Map<String, Object> counted = new LinkedHashMap<>(post);
                List<Map<String, Object>> likes = supports(records, "3", post.get("id"));
                counted.put("support_num", String.valueOf(likes.size()));
                counted.put("comments_num", String.valueOf(comments(records, "0", post.get("id"))));
                counted.put("is_supported_flag", mine(likes, me).isEmpty() ? "0" : "1");
                posts.add(counted);
            }
            out.put("dynamics", posts);
        } else {
            return answer;
        }
        return out;
    }

    private static Map<String, Object> withComments(Map<String, Object> reply, Records records) {
        Map<String, Object> counted = new LinkedHashMap<>(reply);
        counted.put("comment_nr", comments(records, "2802", reply.get("id")));
        return counted;
    }

    /** The answer Records gave to the call, in the form the blog screens read. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Map<String, Object> me) {
        boolean blog = "blog".equals(call.app);
        if ((blog || comments(call)) && me != null && Records.verb(call.act).equals("add")
                && answer.get("data") instanceof Map) {
            Map<String, Object> record = (Map<String, Object>) answer.get("data");
            record.put("user_id", me.get("uid"));
            record.put(blog ? "user_info" : "user", new LinkedHashMap<>(me));
            String written = new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date());
            record.put("format_ctime", written);
            if (blog) {
                record.put("published_ctime", written);
            }
        }
        if (comments(call) && "getComments".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> comment : (List<Map<String, Object>>) answer.get("data")) {
                if (call.param("type").equals(String.valueOf(comment.get("type")))
                        && call.param("typeId").equals(String.valueOf(comment.get("typeId")))) {
                    kept.add(comment);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>(answer);
            out.put("data", kept);
            out.put("count", kept.size());
            return out;
        }
        if (!blog || !"getBlogDetail".equals(call.act) || !(answer.get("data") instanceof Map)) {
            return answer;
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("blog_data", answer.get("data"));
        out.put("target_class_data", new ArrayList<>());
        out.put("target_group_data", new ArrayList<>());
        return out;
    }
}
