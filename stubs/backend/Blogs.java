/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the answers of the blog routes (app blog, mod Ajax)
 * whose form the app reads differently from a plain record: the post detail carries the post as
 * blog_data beside target_class_data and target_group_data, at the top of the answer; posts and
 * replies carry their writer as user_id and user_info. The records themselves are those of
 * Records (addBlog, getBlog, addReply, getReplyList ...).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class Blogs {

    private Blogs() {
    }

    /** The answer Records gave to the call, in the form the blog screens read. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Map<String, Object> me) {
        if ("blog".equals(call.app) && me != null && Records.verb(call.act).equals("add")
                && answer.get("data") instanceof Map) {
            Map<String, Object> record = (Map<String, Object>) answer.get("data");
            record.put("user_id", me.get("uid"));
            record.put("user_info", new LinkedHashMap<>(me));
        }
        if (!"blog".equals(call.app) || !"getBlogDetail".equals(call.act) || !(answer.get("data") instanceof Map)) {
            return answer;
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("blog_data", answer.get("data"));
        out.put("target_class_data", new ArrayList<>());
        out.put("target_group_data", new ArrayList<>());
        return out;
    }
}
