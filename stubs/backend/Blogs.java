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
 *   - getCommentsWithFloor lists the stored comments (addComment) of the asked type and typeId past the cursor curId,
 *     older ones (newer 0) or newer ones, each with self 1 where the caller wrote it;
 *   - a like (interface/Action addSupport: type and the liked id) is kept with that id as target_id,
 *     and deleteSupport drops the caller's like of it; likes and comments are counted per target
 *     (supports, comments); a collection (interface/Collection addCollection, deleteCollection: type
 *     and the collected id) is kept as a like is (marks), and deleteCollection drops the caller's
 *     collections of that id of any kind sent, as the lessons read one of any kind as collected; a follow of a user
 *     (interface/Action addFollow, deleteFollow: type and the user's uid) is kept and dropped as a like is;
 *   - a post's detail carries its replies (listReplyInfo), their number (reply_nr), the number of
 *     those who replied (participation) and of its target classes' members who did not (unreply,
 *     its writer aside), its classes (target_class_data) and its tags' rows and names (tag_data,
 *     tag_name, from the tag ids sent as tag);
 *     a reply (there and in getReplyList) carries the number of its follow-ups (comment_nr: comments of
 *     type 2802 on it), of its likes (agree_nr: likes of type 2802 on it), whether the caller liked it
 *     (agree_flag 1, else 0) and those who liked it, the first first, as user info with their names
 *     (agree_user_info);
 *   - the post lists (getBlog) carry each post's reply_nr and participation_nr, by the home's tab:
 *     status 1 the caller's posts, 2 the posts sent to a class of the caller by another, 0 all;
 *     status_type 2 the most replied first; getIReplyBlog lists the posts the caller replied to;
 *   - the classes a post may be sent to (interface/Teaching getMyTeachingOrgList) are the caller's
 *     class groups, each as its target_id with its group type (a post's target_user is sent as
 *     "type,id|type,id"), name and member count (total_nr);
 *   - the reply statistics (getPersonInformation) list per class of the post (class) its members
 *     who did not reply (reply_flag 1; the writer aside) or who did (reply_flag 0);
 *   - class circle posts (interface/Xuehu getDynamicList) carry their likes (type 3) and comments
 *     (type 0) as support_num and comments_num, and whether the caller liked them (is_supported_flag);
 *     a post's comments (commentList) list as comments, each with its writer, time and replies;
 *   - the creator's remark on a reply (teacherAddComment: reply_id, remark, remark_flag) is kept on
 *     that reply, which lists with it, and so are its stars (reviewStar: reply_id, star_nr).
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
     * (a collection, a follow) keeps the liked id as target_id, and an unlike names the caller's like of it (a
     * collection taken back, the caller's collections of it of any kind).
     */
    static void route(BackendServer.Call call, Records records, Map<String, Object> me) {
        if (comments(call) && "getCommentsWithFloor".equals(call.act)) {
            call.act = "getComments";
        }
        if ("blog".equals(call.app) && ("teacherAddComment".equals(call.act) || "reviewStar".equals(call.act))) {
            call.act = "editReply"; // the remark or the stars (star_nr) are kept on the reply it names
            call.params.put("id", call.params.remove("reply_id"));
        }
        if ("interface".equals(call.app) && ("Action".equals(call.mod) && call.act.matches(".*(Support|Follow)") || "Collection".equals(call.mod))) {
            String target = call.param("id");
            call.params.remove("id");
            if (call.act.startsWith("add")) {
                call.params.put("target_id", target);
            } else {
                List<String> ids = new ArrayList<>();
                String list = "get" + call.act.substring(Records.verb(call.act).length()) + "List";
                String kind = "Collection".equals(call.mod) ? null : call.param("type"); // a collection reads as one of any kind
                for (Map<String, Object> mark : mine(marks(records, call.mod, list, kind, target), me)) {
                    ids.add(String.valueOf(mark.get("id")));
                }
                call.params.put("id", String.join(",", ids));
            }
        }
    }

    /** The likes of this type on this target. */
    static List<Map<String, Object>> supports(Records records, String type, Object target) {
        return marks(records, "Action", "getSupportList", type, target);
    }

    /**
     * The marks users put on a target (likes of mod Action, collections of mod Collection), as the list action act
     * of interface/mod reads them: those of this type (any, when null) on this target (any, when "").
     */
    static List<Map<String, Object>> marks(Records records, String mod, String act, String type, Object target) {
        List<Map<String, Object>> marks = new ArrayList<>();
        for (Map<String, Object> mark : records.rows("interface", mod, act, "target_id", String.valueOf(target))) {
            if (type == null || type.equals(String.valueOf(mark.get("type")))) {
                marks.add(mark);
            }
        }
        return marks;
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
                                      Accounts accounts, Map<String, Object> me) {
        Map<String, Object> out = new LinkedHashMap<>(answer);
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        if ("blog".equals(call.app) && "getBlogDetail".equals(call.act) && answer.get("data") instanceof Map) {
            Map<String, Object> post = new LinkedHashMap<>((Map<String, Object>) answer.get("data"));
            List<Map<String, Object>> replies = new ArrayList<>();
            Set<String> repliers = new LinkedHashSet<>();
            for (Map<String, Object> reply : replies(post, records)) {
                replies.add(withComments(reply, records, accounts, me));
                repliers.add(String.valueOf(reply.get("create_uid")));
            }
            Set<String> unreplied = new LinkedHashSet<>();
            List<Map<String, Object>> classes = targetClasses(post, groups);
            for (Map<String, Object> target : classes) {
                unreplied.addAll(groups.targetMembers(String.valueOf(target.get("type")), String.valueOf(target.get("id"))));
            }
            unreplied.remove(String.valueOf(post.get("create_uid")));
            unreplied.removeAll(repliers);
            List<Map<String, Object>> tags = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<String> tagIds = List.of(String.valueOf(post.get("tag")).split(","));
            for (Map<String, Object> tag : records.rows("blog", "Ajax", "getTagList")) {
                if (tagIds.contains(String.valueOf(tag.get("id")))) {
                    tags.add(tag);
                    names.add(String.valueOf(tag.get("name")));
                }
            }
            post.put("listReplyInfo", replies);
            post.put("reply_nr", replies.size());
            post.put("participation", String.valueOf(repliers.size()));
            post.put("unreply", unreplied.size());
            post.put("tag_data", tags);
            post.put("tag_name", String.join(",", names));
            out.put("data", post);
            out.put("target_class_data", classes);
        } else if ("blog".equals(call.app) && ("getBlog".equals(call.act) || "getIReplyBlog".equals(call.act))
                && answer.get("data") instanceof List) {
            List<Map<String, Object>> posts = new ArrayList<>();
            String status = call.param("status");
            for (Map<String, Object> post : records.rows("blog", "Ajax", "getBlog")) {
                Set<String> repliers = new LinkedHashSet<>();
                List<Map<String, Object>> replies = replies(post, records);
                for (Map<String, Object> reply : replies) {
                    repliers.add(String.valueOf(reply.get("create_uid")));
                }
                boolean mine = uid.equals(String.valueOf(post.get("create_uid")));
                boolean sentToMe = false;
                for (Map<String, Object> target : targetClasses(post, groups)) {
                    sentToMe |= groups.targetMembers(String.valueOf(target.get("type")), String.valueOf(target.get("id"))).contains(uid);
                }
                if ("getIReplyBlog".equals(call.act) ? repliers.contains(uid)
                        : "1".equals(status) ? mine : !"2".equals(status) || (sentToMe && !mine)) {
                    Map<String, Object> row = new LinkedHashMap<>(post);
                    row.put("reply_nr", replies.size());
                    row.put("participation_nr", repliers.size());
                    posts.add(row);
                }
            }
            if ("2".equals(call.param("status_type"))) {
                posts.sort((a, b) -> Integer.compare((Integer) b.get("reply_nr"), (Integer) a.get("reply_nr")));
            }
            Courses.page(call, out, "data", posts);
        } else if ("Teaching".equals(call.mod) && "getMyTeachingOrgList".equals(call.act)) {
            out.put("data", classes(groups, uid));
        } else if ("blog".equals(call.app) && "getPersonInformation".equals(call.act)) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : records.rows("blog", "Ajax", "getBlogDetail", "blog_id", call.param("blog_id"))) {
                Set<String> repliers = new LinkedHashSet<>();
                for (Map<String, Object> reply : replies(post, records)) {
                    repliers.add(String.valueOf(reply.get("create_uid")));
                }
                for (Map<String, Object> target : targetClasses(post, groups)) {
                    List<Map<String, Object>> users = new ArrayList<>();
                    for (String member : groups.targetMembers(String.valueOf(target.get("type")), String.valueOf(target.get("id")))) {
                        boolean replied = repliers.contains(member);
                        if ("1".equals(call.param("reply_flag")) ? !replied && !member.equals(String.valueOf(post.get("create_uid"))) : replied) {
                            users.add(new LinkedHashMap<>(accounts.byUid(member)));
                        }
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", target.get("id"));
                    row.put("name", target.get("name"));
                    row.put("replyd", users);
                    rows.add(row);
                }
            }
            out.put("class", rows);
            out.put("group", new ArrayList<>());
        } else if ("blog".equals(call.app) && "getReplyList".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> reply : (List<Map<String, Object>>) answer.get("data")) {
                replies.add(withComments(reply, records, accounts, me));
            }
            out.put("data", replies);
        } else if (comments(call) && "getComments".equals(call.act) && answer.get("data") instanceof List) {
            List<Map<String, Object>> listed = new ArrayList<>();
            for (Map<String, Object> comment : (List<Map<String, Object>>) answer.get("data")) {
                Map<String, Object> counted = new LinkedHashMap<>(comment);
                List<Map<String, Object>> likes = supports(records, "1", comment.get("id"));
                counted.put("agree_nr", String.valueOf(likes.size()));
                counted.put("is_support", mine(likes, me).isEmpty() ? 0 : 1);
                counted.put("self", mine(List.of(comment), me).size());
                listed.add(counted);
            }
            out.put("data", listed);
        } else if ("Xuehu".equals(call.mod) && "commentList".equals(call.act)) {
            out.put("comments", circleComments(call, records, accounts));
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

    /**
     * A class circle post's comments (type and typeId as sent): those past the cursor curId, newer ones
     * (newer 1) or older ones (newer 0), newest first, num at most; each with its writer (user), the
     * time it was written (publish_time) and the replies to it (pid) under it as written, each with the
     * user it answers (puser).
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> circleComments(BackendServer.Call call, Records records, Accounts accounts) {
        long cursor = call.param("curId").matches("[0-9]+") ? Long.parseLong(call.param("curId")) : 0;
        int num = call.param("num").matches("[1-9][0-9]*") ? Integer.parseInt(call.param("num")) : Integer.MAX_VALUE;
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> stored : records.rows("interface", "Comment", "getCommentList")) {
            if (!call.param("type").equals(String.valueOf(stored.get("type")))
                    || !call.param("typeId").equals(String.valueOf(stored.get("typeId")))) {
                continue;
            }
            Map<String, Object> comment = new LinkedHashMap<>(stored);
            comment.put("publish_time", stored.get("create_time"));
            boolean reply = String.valueOf(stored.get("pid")).matches("[1-9][0-9]*");
            if (reply) {
                comment.put("puser", accounts.byUid(stored.get("puid")));
                replies.add(0, comment);
            } else {
                long id = ((Number) stored.get("id")).longValue();
                if (("1".equals(call.param("newer")) ? id > cursor : id < cursor) && top.size() < num) {
                    comment.put("reply", new ArrayList<Map<String, Object>>());
                    top.add(comment);
                }
            }
        }
        for (Map<String, Object> comment : top) {
            for (Map<String, Object> reply : replies) {
                if (String.valueOf(comment.get("id")).equals(String.valueOf(reply.get("pid")))) {
                    ((List<Map<String, Object>>) comment.get("reply")).add(reply);
                }
            }
        }
        return top;
    }

    private static List<Map<String, Object>> replies(Map<String, Object> post, Records records) {
        return records.rows("blog", "Ajax", "getReplyList", "blog_id", String.valueOf(post.get("id")));
    }

    /** The class groups of this user, as the class picker reads them (id: the class, type: the group's type). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> classes(Groups groups, Object uid) {
        BackendServer.Call call = new BackendServer.Call();
        call.mod = "Group";
        call.act = "getGroup";
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> group : (List<Map<String, Object>>) groups.handle(call, Map.of("uid", String.valueOf(uid)), "").get("classes")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", group.get("target_id"));
            row.put("name", group.get("name"));
            row.put("type", group.get("type"));
            row.put("total_nr", group.get("memberCount"));
            classes.add(row);
        }
        return classes;
    }

    /** The classes of its writer that the post is sent to (target_user "type,id|type,id"). */
    private static List<Map<String, Object>> targetClasses(Map<String, Object> post, Groups groups) {
        List<String> targets = List.of(String.valueOf(post.get("target_user")).split("\\|"));
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> row : classes(groups, post.get("create_uid"))) {
            if (targets.contains(row.get("type") + "," + row.get("id"))) {
                sent.add(row);
            }
        }
        return sent;
    }

    /** A reply as its row reads it: with its follow-ups, its likes, whether the caller liked it and who did (see the header). */
    private static Map<String, Object> withComments(Map<String, Object> reply, Records records, Accounts accounts, Map<String, Object> me) {
        Map<String, Object> counted = new LinkedHashMap<>(reply);
        counted.put("comment_nr", comments(records, "2802", reply.get("id")));
        List<Map<String, Object>> likes = supports(records, "2802", reply.get("id"));
        List<Map<String, Object>> likers = new ArrayList<>();
        for (Map<String, Object> like : likes) { // listed newest first; the likers read from the first
            likers.add(0, new LinkedHashMap<>(accounts.byUid(like.get("create_uid"))));
        }
        counted.put("agree_nr", likes.size());
        counted.put("agree_flag", mine(likes, me).isEmpty() ? 0 : 1);
        counted.put("agree_user_info", likers);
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
            long cursor = call.param("curId").matches("[0-9]+") ? Long.parseLong(call.param("curId")) : 0;
            for (Map<String, Object> comment : (List<Map<String, Object>>) answer.get("data")) {
                long id = Vehicles.number(comment.get("id"));
                if (call.param("type").equals(String.valueOf(comment.get("type")))
                        && call.param("typeId").equals(String.valueOf(comment.get("typeId")))
                        && ("0".equals(call.param("newer")) ? id < cursor : id > cursor)) {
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
        out.putIfAbsent("target_class_data", new ArrayList<>());
        out.put("target_group_data", new ArrayList<>());
        return out;
    }
}
