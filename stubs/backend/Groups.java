/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the contact routes whose answers are worked out
 * from the groups and accounts rather than stored as sent. Mod Group: the caller's groups by kind
 * (getGroup; classes go under both names that callers read, "classes" and "class", each with the number of task
 * sheets published to it, teaching_task_count), one group as
 * the caller sees it (getGroupInfoById: owner, member count, is_member, its files' names as group_resource_name), its members
 * (getGroupUser), creating a group, adding and removing members, dissolving a group, and the
 * group's files (addGroupFile names a stored resource by target_id; getGroupFileList answers each
 * file with that resource and its sender), muting members (shieldGroupUsers, unshieldGroupUsers: getGroupUser
 * then marks each member by shield 1 or 0) and the class picker's list (getParentGroupList: the caller's classes,
 * each by its class id, and its other groups; the school's classes, getSchoolClass, whose caller comes as mac).
 * Groups start from the data file's [groups] section, whose rows are the groups kept (a group created is added to it);
 * "members" lists the member uids, which the other files read (members()). Other routes of mod Group are left to Records.
 * A group answers its target_id (the id a publish names it by: a class's class id, another group's
 * own id), its QR code (qrcode, qrcode_mds) at the stand-in's own address, served as a QR image of the
 * link the app's scanner opens the group by (qrcode()), and its school's open_register.
 * Besides: a class the app creates (Organization/createVirtualClass) is a class group of its
 * creator, answered with its class_id, group_id, qrcode and the school's open_register; its owner takes
 * members out of it (Organization/deleteStudentFromVirtualClass: class_id, user_ids); the school
 * directory (Department/getVisibleDepartment) lists the school's departments (admin/OrgAjax
 * department records: the top ones and the caller's classes, a department's sub-departments (pid)
 * and staff (user_ids), a class's members), the caller's own departments (manage/OrgAjax/getUserDepartment: those
 * whose staff hold them), and the person picker's whole school (getAllVisibleDepartment: the same
 * departments as one tree with their staff, and the caller's classes); the timetable's class picker (Curriculum/getClassListByUserType)
 * lists the caller's classes (the class groups that hold them) by class id and name; the
 * caller's friends (Friend/getFriend) are those of the data file's [friends] pairs and of the friend
 * requests (addFriend, sent to uid as a 新朋友 message, see Feeds) that their receiver agreed to
 * (confirmFriendRequest status 1; status 2 drops the request), until delFriend ends the friendship
 * for both; a profile (User/getUserInfoByUid, answered by Accounts) tells by friend_flag 1 whether
 * its user is among those of the caller, else 0; the people
 * search (Xuehu/contactSearchBySolr, and contactSearch of the recipient pickers) finds users, groups and classes by
 * name or id; a group's students online or not (Teaching/getUsersByOnlineStatus: holding a token they logged in
 * for, as the app open with them); a user's
 * homepage (webapp/Ajax/getUserInfo) is the account with the data file's [homepage] row. The
 * class circle's posts (Xuehu/getDynamicList, stored by Records) carry their writer, their
 * publish time and their attachments as the uploads they name.
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Groups {

    private final Accounts accounts;
    private final Records records;
    private final List<Map<String, Object>> groups;
    private final List<Map<String, Object>> files = new ArrayList<>();
    private final List<String[]> friends = new ArrayList<>();
    private final Map<String, Set<String>> shielded = new HashMap<>(); // group id -> muted member uids
    private int nextId = 1;

    Groups(Accounts accounts, Records records) {
        this.accounts = accounts;
        this.records = records;
        groups = accounts.section("groups"); // one member list of each group, as every file reads it
        for (Map<String, Object> group : groups) {
            group.put("members", new ArrayList<>(Arrays.asList(String.valueOf(group.get("members")).split(","))));
            nextId = Math.max(nextId, ((Number) group.get("id")).intValue() + 1);
        }
        for (Map<String, Object> row : accounts.section("friends")) {
            friends.add(new String[]{String.valueOf(row.get("uid")), String.valueOf(row.get("friend_uid"))});
        }
    }

    /** The answer to a group route, or null when Records answers it; addresses are on baseUrl. */
    synchronized Map<String, Object> handle(BackendServer.Call call, Map<String, Object> me, String baseUrl) {
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
        if ("Organization".equals(call.mod) && "createVirtualClass".equals(call.act)) {
            return createClass(call, me, uid, baseUrl);
        }
        if ("Organization".equals(call.mod) && "deleteStudentFromVirtualClass".equals(call.act)) {
            return leaveClass(call.param("class_id"), call.param("user_ids"), uid);
        }
        if ("Department".equals(call.mod) && "getVisibleDepartment".equals(call.act)) {
            Map<String, Object> out = Wire.answer(Accounts.OK, "");
            out.put("data", directory(call.param("department_id"), call.param("visible_school_id"), uid));
            return out;
        }
        if ("manage".equals(call.app) && "OrgAjax".equals(call.mod) && "getUserDepartment".equals(call.act)) {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : records.rows("admin", "OrgAjax", "getDepartment")) {
                if (Arrays.asList(String.valueOf(row.get("user_ids")).split(",")).contains(uid)) {
                    mine.add(row);
                }
            }
            Map<String, Object> out = Wire.answer(Accounts.OK, "");
            out.put("data", mine);
            return out;
        }
        if ("Department".equals(call.mod) && "getAllVisibleDepartment".equals(call.act)) {
            Map<String, Object> out = Wire.answer(Accounts.OK, "");
            out.put("data", departments("0", uid));
            return out;
        }
        if ("Teaching".equals(call.mod) && "getUsersByOnlineStatus".equals(call.act)) {
            return online(targetMembers(call.param("type"), call.param("target_id")), call.param("user_type"));
        }
        if ("office".equals(call.app) && "AttendanceAjax".equals(call.mod) && "getSchoolClass".equals(call.act)) {
            return schoolClasses(accounts.byToken(call.param("mac"))); // the route sends the caller's token as mac
        }
        if ("Curriculum".equals(call.mod) && "getClassListByUserType".equals(call.act)) {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Map<String, Object> group : groups) {
                if (group.get("class_id") != null && members(group).contains(uid)) {
                    classes.add(Map.of("id", group.get("class_id"), "class_id", group.get("class_id"), "name", group.get("name")));
                }
            }
            Map<String, Object> out = Wire.answer(Accounts.OK, "");
            out.put("data", classes);
            return out;
        }
        if ("Friend".equals(call.mod) && "getFriend".equals(call.act)) {
            Map<String, Object> out = Wire.answer(Accounts.OK, "");
            out.put("data", friendsOf(uid));
            return out;
        }
        if ("Friend".equals(call.mod) && "addFriend".equals(call.act)) {
            // kept by Records, not yet answered (status 0); Feeds sends it to uid as a 新朋友 message (msg_type 1)
            Map<String, Object> out = records.handle(call, me);
            ((Map<String, Object>) out.get("data")).put("status", "0");
            return out;
        }
        if ("Friend".equals(call.mod) && "confirmFriendRequest".equals(call.act)) {
            return confirm(call.param("uid"), call.param("status"), uid);
        }
        if ("Friend".equals(call.mod) && "delFriend".equals(call.act)) {
            // the pair holds both ways, so its end is seen from both sides
            String other = call.param("uid");
            friends.removeIf(pair -> pair[0].equals(uid) && pair[1].equals(other) || pair[1].equals(uid) && pair[0].equals(other));
            return Wire.answer(Accounts.OK, "");
        }
        if ("Xuehu".equals(call.mod) && ("contactSearchBySolr".equals(call.act) || "contactSearch".equals(call.act))) {
            return search(call, uid, baseUrl);
        }
        if ("webapp".equals(call.app) && "Ajax".equals(call.mod) && "getUserInfo".equals(call.act)) {
            return homepage(call.param("uid"));
        }
        if (!"Group".equals(call.mod)) {
            return null;
        }
        switch (call.act) {
            case "getGroupList": // the class space asks for the same lists under this name
            case "getGroup": {
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                List<Map<String, Object>> classes = new ArrayList<>();
                List<Map<String, Object>> defined = new ArrayList<>();
                List<Map<String, Object>> school = new ArrayList<>();
                for (Map<String, Object> group : groups) {
                    if (members(group).contains(uid)) {
                        int type = ((Number) group.get("type")).intValue();
                        boolean isClass = type == 2 || (type >= 20 && type <= 22);
                        Map<String, Object> shown = view(group, uid, baseUrl);
                        Set<Object> sheets = new HashSet<>(); // the task sheets published to it (a class as 2, another group as 4)
                        for (Map<String, Object> publish : records.rows("interface", "Teaching", "getTaskPublishList")) {
                            if (Arrays.asList(String.valueOf(publish.get("targets")).split("\\|")).contains((isClass ? 2 : 4) + "," + shown.get("target_id"))) {
                                sheets.add(publish.get("task_id"));
                            }
                        }
                        shown.put("teaching_task_count", sheets.size());
                        (type == 1 ? school : isClass ? classes : defined).add(shown);
                    }
                }
                out.put("classes", classes);
                out.put("class", classes); // the name that the course and Q&A target pickers read
                out.put("defined", defined);
                out.put("school", school);
                return out;
            }
            case "getParentGroupList": { // the class picker: a class by its class id, as its callers send it on
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                List<Map<String, Object>> classes = new ArrayList<>();
                List<Map<String, Object>> defined = new ArrayList<>();
                for (Map<String, Object> group : groups) {
                    int type = ((Number) group.get("type")).intValue();
                    boolean isClass = (type == 2 || (type >= 20 && type <= 22)) && group.containsKey("class_id");
                    if (members(group).contains(uid) && type != 1) {
                        Map<String, Object> shown = view(group, uid, baseUrl);
                        shown.put("id", isClass ? group.get("class_id") : group.get("id"));
                        (isClass ? classes : defined).add(shown);
                    }
                }
                out.put("class", classes);
                out.put("defined", defined);
                return out;
            }
            case "getGroupInfoById": {
                Map<String, Object> group = byId(call.param("gid"));
                if (group == null) {
                    return Wire.answer(Accounts.FAILED, "群组不存在");
                }
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                out.put("data", view(group, uid, baseUrl));
                return out;
            }
            case "getGroupUser": {
                Map<String, Object> group = byId(call.param("id"));
                for (Map<String, Object> g : groups) { // the IM stand-in asks by the group's chat id (huanxin_id)
                    group = group == null && String.valueOf(g.get("huanxin_id")).equals(call.param("huanxin_id")) ? g : group;
                }
                if (group == null) {
                    return Wire.answer(Accounts.FAILED, "群组不存在");
                }
                List<Map<String, Object>> users = new ArrayList<>();
                for (String member : members(group)) {
                    Map<String, Object> user = accounts.byUid(member);
                    if (user != null) {
                        Map<String, Object> row = new LinkedHashMap<>(user);
                        row.put("shield", shielded.getOrDefault(String.valueOf(group.get("id")), Set.of()).contains(member) ? 1 : 0);
                        users.add(row);
                    }
                }
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                out.put("users", users);
                return out;
            }
            case "createGroup": {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", nextId++);
                for (Map.Entry<String, String> e : call.params.entrySet()) {
                    if (!BackendServer.isBaseParam(e.getKey())) {
                        group.put(e.getKey(), e.getValue());
                    }
                }
                group.put("type", call.param("type").matches("[0-9]+") ? Integer.valueOf(call.param("type")) : 3);
                group.put("owner_id", me == null ? 0 : me.get("uid"));
                group.put("huanxin_id", "group" + group.get("id"));
                group.put("create_time", System.currentTimeMillis() / 1000L);
                group.put("members", new ArrayList<>(Arrays.asList(uid)));
                groups.add(group);
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                out.put("data", view(group, uid, baseUrl));
                return out;
            }
            case "addGroupUser":
            case "delGroupUser":
            case "shieldGroupUsers": // muting members: getGroupUser marks them by shield
            case "unshieldGroupUsers": {
                Map<String, Object> group = byId(call.param("gid"));
                if (group == null) {
                    return Wire.answer(Accounts.FAILED, "群组不存在");
                }
                String who = call.param("uids").isEmpty() ? call.param("uid") : call.param("uids");
                Set<String> muted = shielded.computeIfAbsent(String.valueOf(group.get("id")), k -> new HashSet<>());
                for (String member : who.split(",")) {
                    if (call.act.endsWith("shieldGroupUsers")) {
                        if (call.act.startsWith("un")) {
                            muted.remove(member);
                        } else if (members(group).contains(member)) {
                            muted.add(member);
                        }
                        continue;
                    }
                    members(group).remove(member);
                    if (call.act.equals("addGroupUser") && !member.isEmpty()) {
                        members(group).add(member);
                    }
                }
                return Wire.answer(Accounts.OK, "");
            }
            case "delGroup": {
                Map<String, Object> group = byId(call.param("gid"));
                if (group == null || !String.valueOf(group.get("owner_id")).equals(uid)) {
                    return Wire.answer(Accounts.FAILED, "无权解散该群组");
                }
                groups.remove(group);
                return Wire.answer(Accounts.OK, "");
            }
            case "addGroupFile": {
                if (byId(call.param("group_id")) == null) {
                    return Wire.answer(Accounts.FAILED, "群组不存在");
                }
                long now = System.currentTimeMillis() / 1000L;
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("id", files.size() + 1);
                file.put("user_id", me == null ? 0 : me.get("uid"));
                file.put("group_id", call.param("group_id"));
                file.put("type", call.param("type"));
                file.put("target_id", call.param("target_id"));
                file.put("ctime", now);
                file.put("format_ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(now * 1000L)));
                file.put("status", 1);
                files.add(file);
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                out.put("data", file);
                return out;
            }
            case "getGroupFileList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = files.size() - 1; i >= 0; i--) {
                    Map<String, Object> file = files.get(i);
                    boolean mine = String.valueOf(file.get("user_id")).equals(uid);
                    if (file.get("group_id").equals(call.param("group_id")) && (!"1".equals(call.param("self_flag")) || mine)) {
                        Map<String, Object> row = new LinkedHashMap<>(file);
                        row.put("resource", records.resource(String.valueOf(file.get("target_id"))));
                        row.put("user_info", accounts.byUid(file.get("user_id")));
                        list.add(row);
                    }
                }
                int num = call.param("num").matches("[1-9][0-9]*") ? Integer.parseInt(call.param("num")) : list.size();
                int page = call.param("page").matches("[1-9][0-9]*") ? Integer.parseInt(call.param("page")) : 1;
                int from = Math.min((page - 1) * num, list.size());
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                out.put("data", new ArrayList<>(list.subList(from, Math.min(from + num, list.size()))));
                out.put("count", list.size());
                return out;
            }
            default:
                return null;
        }
    }

    /**
     * The class picker's school classes (AttendanceAjax/getSchoolClass): the class groups of the caller's school, each by
     * its class id with its logo and its students' count (member_count); refused for a token it did not issue.
     */
    private Map<String, Object> schoolClasses(Map<String, Object> caller) {
        if (caller == null) {
            return Wire.answer(Accounts.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            if (group.get("class_id") != null && String.valueOf(caller.get("node_id")).equals(String.valueOf(group.get("school_id")))) {
                int students = 0;
                for (String member : members(group)) {
                    Map<String, Object> user = accounts.byUid(member);
                    students += user != null && "2".equals(String.valueOf(user.get("type"))) ? 1 : 0;
                }
                classes.add(Map.of("id", group.get("class_id"), "name", group.get("name"), "logo_url", String.valueOf(group.get("logo")),
                        "member_count", students));
            }
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", classes);
        return out;
    }

    /** 移出班级: the class's owner takes these users (user_ids) out of the class group and its student groups, its students off its student_number. */
    private Map<String, Object> leaveClass(String classId, String uids, String uid) {
        for (Map<String, Object> group : groups) {
            if (!classId.equals(String.valueOf(group.get("class_id")))) {
                continue;
            }
            if (!uid.equals(String.valueOf(group.get("owner_id")))) {
                return Wire.answer(Accounts.FAILED, "无权移出班级成员");
            }
            for (String member : uids.split(",")) {
                Map<String, Object> user = accounts.byUid(member);
                boolean left = members(group).remove(member);
                if (left && user != null && "2".equals(String.valueOf(user.get("type")))
                        && group.get("student_number") instanceof Number) {
                    group.put("student_number", ((Number) group.get("student_number")).intValue() - 1);
                }
                // he leaves the class's student groups (TeachGroup type 2) too, and coming back to the class does not put him back
                for (Map<String, Object> team : left ? records.rows("interface", "TeachGroup", "getTeachGroupList", "target_id", classId)
                        : List.<Map<String, Object>>of()) {
                    for (Map<String, Object> added : "2".equals(String.valueOf(team.get("type"))) ? records.rows("interface", "TeachGroup",
                            "getTeachGroupMemberList", "teach_group_id", String.valueOf(team.get("id"))) : List.<Map<String, Object>>of()) {
                        List<String> ids = new ArrayList<>(Arrays.asList(String.valueOf(added.get("target_ids")).split(",")));
                        ids.remove(member);
                        added.put("target_ids", String.join(",", ids));
                    }
                }
            }
            return Wire.answer(Accounts.OK, "");
        }
        return Wire.answer(Accounts.FAILED, "班级不存在");
    }

    /** A class of the caller: a class group (type 2) that it owns, whose class id is the group's. */
    private Map<String, Object> createClass(BackendServer.Call call, Map<String, Object> me, String uid, String baseUrl) {
        Map<String, Object> group = new LinkedHashMap<>();
        int id = nextId++;
        group.put("id", id);
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!BackendServer.isBaseParam(e.getKey())) {
                group.put(e.getKey(), e.getValue());
            }
        }
        group.put("type", 2);
        group.put("class_id", id);
        group.put("target_id", id);
        group.put("owner_id", me == null ? 0 : me.get("uid"));
        group.put("huanxin_id", "group" + id);
        group.put("school_id", me == null ? 0 : me.get("node_id"));
        group.put("create_time", System.currentTimeMillis() / 1000L);
        group.put("members", new ArrayList<>(Arrays.asList(uid)));
        groups.add(group);
        Map<String, Object> shown = view(group, uid, baseUrl);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("class_id", id);
        data.put("group_id", id);
        data.put("qrcode", shown.get("qrcode"));
        data.put("open_register", shown.get("open_register"));
        data.put("qrcode_mds", shown.get("qrcode_mds"));
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", data);
        return out;
    }

    /**
     * The caller's answer to the friend requests that uid sent it (its 新朋友 messages, msg_type 1, not yet
     * answered): status 1 makes the two friends and marks the requests answered (status 2, 已同意), as the
     * list shows an answered request; status 2 drops them.
     */
    private Map<String, Object> confirm(String sender, String status, String uid) {
        List<String> refused = new ArrayList<>();
        boolean agreed = false;
        for (Map<String, Object> request : records.rows("interface", "User", "getMessageList")) {
            if ("1".equals(String.valueOf(request.get("msg_type"))) && uid.equals(String.valueOf(request.get("recv_uid")))
                    && sender.equals(String.valueOf(request.get("send_uid"))) && "0".equals(String.valueOf(request.get("status")))) {
                if ("1".equals(status)) {
                    request.put("status", "2");
                    request.put("msg_receipt", "已同意");
                    agreed = true;
                } else {
                    refused.add(String.valueOf(request.get("id")));
                }
            }
        }
        if (agreed && friendsOf(uid).stream().noneMatch(user -> sender.equals(String.valueOf(user.get("uid"))))) {
            friends.add(new String[]{uid, sender});
        }
        if (!refused.isEmpty()) {
            BackendServer.Call drop = new BackendServer.Call();
            drop.app = "interface";
            drop.mod = "User";
            drop.act = "delMessage";
            drop.params.put("id", String.join(",", refused));
            records.handle(drop, null);
        }
        return Wire.answer(Accounts.OK, "");
    }

    /** The accounts that are friends of uid (a [friends] pair holds both ways). */
    private List<Map<String, Object>> friendsOf(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] pair : friends) {
            String other = pair[0].equals(uid) ? pair[1] : pair[1].equals(uid) ? pair[0] : null;
            Map<String, Object> user = other == null ? null : accounts.byUid(other);
            if (user != null) {
                Map<String, Object> row = new LinkedHashMap<>(user);
                row.putIfAbsent("first_letter", "");
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Users (type 1), groups (3), classes (2) or all three (0) whose name, nick, login or id holds the
     * keywords; classes are the class groups (type 2, 20 to 22), groups the other kinds.
     */
    private Map<String, Object> search(BackendServer.Call call, String uid, String baseUrl) {
        String kw = call.param("keywords").trim();
        String type = call.param("type");
        List<Map<String, Object>> users = new ArrayList<>();
        List<Map<String, Object>> classes = new ArrayList<>();
        List<Map<String, Object>> defined = new ArrayList<>();
        if (!kw.isEmpty() && (type.equals("0") || type.equals("1"))) {
            for (Map<String, Object> user : accounts.users()) {
                if (matches(kw, user, "uid", "name", "nick", "login")) {
                    users.add(new LinkedHashMap<>(user));
                }
            }
        }
        for (Map<String, Object> group : groups) {
            int kind = ((Number) group.get("type")).intValue();
            boolean isClass = kind == 2 || (kind >= 20 && kind <= 22);
            if (!kw.isEmpty() && (type.equals("0") || type.equals(isClass ? "2" : "3")) && matches(kw, group, "id", "name")) {
                (isClass ? classes : defined).add(view(group, uid, baseUrl));
            }
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("friends", users);
        out.put("groups", defined);
        out.put("classes", classes);
        return out;
    }

    private static boolean matches(String kw, Map<String, Object> row, String idField, String... names) {
        if (kw.equals(String.valueOf(row.get(idField)))) {
            return true;
        }
        for (String name : names) {
            Object value = row.get(name);
            if (value != null && String.valueOf(value).contains(kw)) {
                return true;
            }
        }
        return false;
    }

    /** A user's homepage: the account (gender as its sex) and the data file's [homepage] row of it. */
    private Map<String, Object> homepage(String uid) {
        Map<String, Object> user = accounts.byUid(uid);
        if (user == null) {
            return Wire.answer(Accounts.FAILED, "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.put("gender", user.get("sex"));
        for (Map<String, Object> row : accounts.section("homepage")) {
            if (uid.equals(String.valueOf(row.get("uid")))) {
                data.putAll(row);
                data.put("tag", Arrays.asList(String.valueOf(row.get("tag")).split(",")));
            }
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("data", data);
        return out;
    }

    /**
     * The class circle's posts as the feed reads them: the writer (user), the publish time, the
     * view type and the attachments that the post names by md ([{"type","md"}]) as the uploads;
     * and a user's profile (getUserInfoByUid, answered by Accounts) with its friend_flag.
     */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer) {
        if ("getUserInfoByUid".equals(call.act) && answer.get("user") instanceof Map) {
            // a profile tells whether its user is among the caller's friends, as getFriend lists them
            Map<String, Object> user = (Map<String, Object>) answer.get("user");
            Map<String, Object> me = accounts.byToken(call.param("token"));
            user.put("friend_flag", me != null && friendsOf(String.valueOf(me.get("uid"))).stream()
                    .anyMatch(friend -> String.valueOf(user.get("uid")).equals(String.valueOf(friend.get("uid")))) ? 1 : 0);
            return answer;
        }
        if (!"Xuehu".equals(call.mod) || !"getDynamicList".equals(call.act) || !(answer.get("dynamics") instanceof List)) {
            return answer;
        }
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> stored : (List<Map<String, Object>>) answer.get("dynamics")) {
            Map<String, Object> post = new LinkedHashMap<>(stored);
            Map<String, Object> writer = accounts.byUid(stored.get("create_uid"));
            post.put("user", writer == null ? new LinkedHashMap<>() : new LinkedHashMap<>(writer));
            post.put("publish_time", String.valueOf(stored.get("create_time")));
            List<Map<String, Object>> resources = new ArrayList<>();
            Matcher m = Pattern.compile("\\{[^}]*\\}").matcher(String.valueOf(stored.get("resource")));
            while (m.find()) {
                String type = field(m.group(), "type");
                Map<String, Object> upload = records.resource(field(m.group(), "md"));
                if (upload != null) {
                    Map<String, Object> resource = new LinkedHashMap<>(upload);
                    resource.put("type", Integer.valueOf(type.matches("[0-9]+") ? type : "0"));
                    resources.add(resource);
                }
            }
            post.put("resource", resources);
            post.put("dynamic_type", resources.isEmpty() ? 0 : resources.get(0).get("type"));
            posts.add(post);
        }
        Map<String, Object> out = new LinkedHashMap<>(answer);
        out.put("dynamics", posts);
        return out;
    }

    /** The value of "name" in a flat JSON object, as text. */
    private static String field(String object, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(object);
        return m.find() ? m.group(1).trim() : "";
    }

    private Map<String, Object> byId(String id) {
        for (Map<String, Object> group : groups) {
            if (String.valueOf(group.get("id")).equals(id)) {
                return group;
            }
        }
        return null;
    }

    /** The uids of the group's members (a row of the data file's [groups], as Groups keeps it). */
    @SuppressWarnings("unchecked")
    static List<String> members(Map<String, Object> group) {
        return (List<String>) group.get("members");
    }

    /**
     * The uids of the members of a publish's target "type,targetId": the group of that type whose
     * target_id (or, lacking one, id) it names; type 4, a custom group (the app's name for a group
     * that is neither the school's nor a class), names it by its id.
     */
    synchronized List<String> targetMembers(String type, String targetId) {
        for (Map<String, Object> group : groups) {
            int kind = ((Number) group.get("type")).intValue();
            boolean custom = "4".equals(type) && kind != 1 && kind != 2 && (kind < 20 || kind > 22);
            if ((custom || type.equals(String.valueOf(group.get("type"))))
                    && targetId.equals(String.valueOf(custom ? group.get("id") : group.getOrDefault("target_id", group.get("id"))))) {
                return new ArrayList<>(members(group));
            }
        }
        return new ArrayList<>();
    }

    /**
     * The school directory at one level: the top departments and the caller's classes (type 3, by
     * class id), a department's sub-departments (type 1) and members (type 2), or a class's members.
     */
    private List<Map<String, Object>> directory(String department, String classId, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean top = department.isEmpty() || department.equals("0");
        List<String> members = new ArrayList<>();
        for (Map<String, Object> row : records.rows("admin", "OrgAjax", "getDepartment")) {
            if (!classId.isEmpty() && !classId.equals("0")) {
                break;
            }
            if (String.valueOf(row.get("pid")).equals(top ? "0" : department)) {
                rows.add(entry(row.get("id"), 1, row.get("name"), null, null));
            }
            if (String.valueOf(row.get("id")).equals(department)) {
                members.addAll(Arrays.asList(String.valueOf(row.get("user_ids")).split(",")));
            }
        }
        for (Map<String, Object> group : groups) {
            int type = ((Number) group.get("type")).intValue();
            boolean isClass = (type == 2 || (type >= 20 && type <= 22)) && group.containsKey("class_id");
            if (isClass && top && (classId.isEmpty() || classId.equals("0")) && members(group).contains(uid)) {
                rows.add(entry(group.get("class_id"), 3, group.get("name"), group.get("logo"), null));
            } else if (isClass && classId.equals(String.valueOf(group.get("class_id")))) {
                members.addAll(members(group));
            }
        }
        for (String member : members) {
            Map<String, Object> user = accounts.byUid(member);
            if (user != null) {
                rows.add(entry(user.get("uid"), 2, user.get("name"), user.get("logo"), user.get("telephone")));
            }
        }
        return rows;
    }

    /**
     * The school's departments under pid as one tree, each with its sub_departments and its staff (users), and at the
     * top the caller's classes with their members, as the directory lists them (the person picker's whole school).
     */
    private List<Map<String, Object>> departments(String pid, String uid) {
        List<Map<String, Object>> tree = new ArrayList<>();
        for (Map<String, Object> row : records.rows("admin", "OrgAjax", "getDepartment")) {
            if (String.valueOf(row.get("pid")).equals(pid)) {
                Map<String, Object> department = new LinkedHashMap<>();
                for (String key : new String[]{"id", "pid", "name", "department_type"}) {
                    department.put(key, row.get(key));
                }
                department.put("sub_departments", departments(String.valueOf(row.get("id")), null));
                department.put("users", staff(Arrays.asList(String.valueOf(row.get("user_ids")).split(",")), row.get("id")));
                tree.add(department);
            }
        }
        for (Map<String, Object> group : uid == null ? new ArrayList<Map<String, Object>>() : groups) {
            int type = ((Number) group.get("type")).intValue();
            if ((type == 2 || (type >= 20 && type <= 22)) && group.containsKey("class_id") && members(group).contains(uid)) {
                Map<String, Object> department = new LinkedHashMap<>();
                department.put("id", group.get("class_id"));
                department.put("pid", 0);
                department.put("name", group.get("name"));
                department.put("department_type", 3);
                department.put("sub_departments", new ArrayList<>());
                department.put("users", staff(members(group), group.get("class_id")));
                tree.add(department);
            }
        }
        return tree;
    }

    /** The accounts of these uids as a department's users (pid the department). */
    private List<Map<String, Object>> staff(List<String> uids, Object pid) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (String member : uids) {
            Map<String, Object> user = accounts.byUid(member.trim());
            if (user != null) {
                Map<String, Object> row = new LinkedHashMap<>(user);
                row.put("pid", pid);
                row.put("user_type", user.get("type"));
                users.add(row);
            }
        }
        return users;
    }

    /**
     * The members of a group of this user type (a group's students for 2), online (holding a token they logged in
     * for, as the app open with them) or offline, and the counts of each.
     */
    private Map<String, Object> online(List<String> members, String userType) {
        List<Map<String, Object>> on = new ArrayList<>();
        List<Map<String, Object>> off = new ArrayList<>();
        for (String member : members) {
            Map<String, Object> user = accounts.byUid(member);
            if (user != null && (userType.isEmpty() || userType.equals(String.valueOf(user.get("type"))))) {
                (accounts.signedIn(user.get("uid")) ? on : off).add(new LinkedHashMap<>(user));
            }
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        out.put("online_data", on);
        out.put("offline_data", off);
        out.put("count", Map.of("all_nr", on.size() + off.size(), "online_nr", on.size(), "offline_nr", off.size()));
        return out;
    }

    private static Map<String, Object> entry(Object id, int type, Object name, Object logo, Object telephone) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("type", type);
        row.put("name", name);
        row.put("logo", logo);
        row.put("telephone", telephone);
        return row;
    }

    /**
     * The group as the caller sees it: its owner, member count, whether the caller is in it, its
     * target_id, its school's open_register and its QR codes on baseUrl.
     */
    private Map<String, Object> view(Map<String, Object> group, String uid, String baseUrl) {
        Map<String, Object> out = new LinkedHashMap<>(group);
        out.remove("members");
        out.put("memberCount", members(group).size());
        out.put("is_member", members(group).contains(uid) ? 1 : 0);
        out.putIfAbsent("target_id", group.get("id"));
        Map<String, Object> node = accounts.node(group.get("school_id"));
        out.put("open_register", node == null ? 0 : node.get("open_register"));
        String qrcode = baseUrl + "/uploads/qrcode/group" + group.get("id");
        out.put("qrcode", qrcode + ".png");
        Map<String, Object> qrcodes = new LinkedHashMap<>();
        for (String kind : new String[]{"class_detail", "teacher_join", "student_join"}) {
            qrcodes.put(kind + "_qrcode_data", new LinkedHashMap<>(Map.of("url", qrcode + "_" + kind + ".png",
                    "download_url", qrcode + "_" + kind + ".png")));
        }
        out.put("qrcode_mds", qrcodes);
        List<String> names = new ArrayList<>();
        for (Map<String, Object> file : files) {
            Map<String, Object> resource = String.valueOf(group.get("id")).equals(file.get("group_id"))
                    ? records.resource(String.valueOf(file.get("target_id"))) : null;
            if (resource != null) {
                names.add(String.valueOf(resource.get("name")));
            }
        }
        out.put("group_resource_name", String.join("、", names));
        Map<String, Object> owner = accounts.byUid(group.get("owner_id"));
        if (owner != null) {
            out.put("owner", new LinkedHashMap<>(owner));
        }
        return out;
    }

    /**
     * The PNG of a group's QR code named by view() (group{id}.png, group{id}_{kind}.png), or null for no such group: the
     * link the app's scanner opens the group by (SchemeDispatcher.handleScanResult, on the server's address: a class as
     * type 2 by target_sub_id, another group as type 4 by target_id), drawn with zxing.
     */
    synchronized byte[] qrcode(String file, String baseUrl) throws IOException {
        Matcher m = Pattern.compile("group(\\d+)(_\\w+)?\\.png").matcher(file);
        Map<String, Object> group = m.matches() ? byId(m.group(1)) : null;
        if (group == null) {
            return null;
        }
        int kind = ((Number) group.get("type")).intValue();
        boolean isClass = kind == 2 || (kind >= 20 && kind <= 22);
        return png(baseUrl + "/webapp/group?scene=1&type=" + (isClass ? "2&target_sub_id=" : "4&target_id=") + group.get("id"));
    }

    /** The PNG of the QR code of this link, drawn with zxing. */
    static byte[] png(String link) throws IOException {
        try {
            BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }
}
