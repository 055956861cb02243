/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the blog routes (app blog) and the comment routes
 * (app interface, mod Comment) where the app reads them differently from a plain record:
 *   - posts, replies and comments carry their writer (user_id and user_info, a comment's as user),
 *     posts and replies also the time they were written (published_ctime, format_ctime: MM-dd HH:mm);
 *   - the post detail carries the post as blog_data beside target_class_data and
 *     target_group_data, at the top of the answer;
 *   - getCommentsWithFloor lists the stored comments (addComment) of the asked type and typeId.
 * The records themselves are those of Records (addBlog, getBlog, addReply, getReplyList ...).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Blogs {

    private Blogs() {
    }

    private static boolean comments(BackendServer.Call call) {
        return "interface".equals(call.app) && "Comment".equals(call.mod);
    }

    /** Points the call at the records it reads: the comment floors are the stored comments. */
    static void route(BackendServer.Call call) {
        if (comments(call) && "getCommentsWithFloor".equals(call.act)) {
            call.act = "getComments";
        }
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
            if (blog) {
                String written = new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date());
                record.put("published_ctime", written);
                record.put("format_ctime", written);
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
