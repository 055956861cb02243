/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the group routes of mod Group whose answers are
 * worked out from the groups rather than stored as sent: the caller's groups by kind (getGroup;
 * classes go under both names that callers read, "classes" and "class"), one group as the caller
 * sees it (getGroupInfoById: owner, member count, is_member), its members (getGroupUser), creating
 * a group, adding and removing members, dissolving a group, and the group's files (addGroupFile
 * names a stored resource by target_id; getGroupFileList answers each file with that resource and
 * its sender). Groups start from the data file's [groups] section; "members" lists the member
 * uids. Other routes of mod Group are left to Records.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Groups {

    private final Accounts accounts;
    private final Records records;
    private final List<Map<String, Object>> groups = new ArrayList<>();
    private final List<Map<String, Object>> files = new ArrayList<>();
    private int nextId = 1;

    Groups(Accounts accounts, Records records) {
        this.accounts = accounts;
        this.records = records;
        for (Map<String, Object> row : accounts.section("groups")) {
            Map<String, Object> group = new LinkedHashMap<>(row);
            group.put("members", new ArrayList<>(Arrays.asList(String.valueOf(row.get("members")).split(","))));
            groups.add(group);
            nextId = Math.max(nextId, ((Number) group.get("id")).intValue() + 1);
        }
    }

    /** The answer to a group route, or null when Records answers it. */
    synchronized Map<String, Object> handle(BackendServer.Call call, Map<String, Object> me) {
        if (!"Group".equals(call.mod)) {
            return null;
        }
        String uid = me == null ? "" : String.valueOf(me.get("uid"));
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
                        (type == 1 ? school : type == 2 || (type >= 20 && type <= 22) ? classes : defined).add(view(group, uid));
                    }
                }
                out.put("classes", classes);
                out.put("class", classes); // the name that the course and Q&A target pickers read
                out.put("defined", defined);
                out.put("school", school);
                return out;
            }
            case "getGroupInfoById": {
                Map<String, Object> group = byId(call.param("gid"));
                if (group == null) {
                    return Wire.answer(Accounts.FAILED, "群组不存在");
                }
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                out.put("data", view(group, uid));
                return out;
            }
            case "getGroupUser": {
                Map<String, Object> group = byId(call.param("id"));
                if (group == null) {
                    return Wire.answer(Accounts.FAILED, "群组不存在");
                }
                List<Map<String, Object>> users = new ArrayList<>();
                for (String member : members(group)) {
                    Map<String, Object> user = accounts.byUid(member);
                    if (user != null) {
                        users.add(new LinkedHashMap<>(user));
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
                out.put("data", view(group, uid));
                return out;
            }
            case "addGroupUser":
            case "delGroupUser": {
                Map<String, Object> group = byId(call.param("gid"));
                if (group == null) {
                    return Wire.answer(Accounts.FAILED, "群组不存在");
                }
                String who = call.param("uids").isEmpty() ? call.param("uid") : call.param("uids");
                for (String member : who.split(",")) {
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

    private Map<String, Object> byId(String id) {
        for (Map<String, Object> group : groups) {
            if (String.valueOf(group.get("id")).equals(id)) {
                return group;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> group) {
        return (List<String>) group.get("members");
    }

    /** The group as the caller sees it: its owner, member count and whether the caller is in it. */
    private Map<String, Object> view(Map<String, Object> group, String uid) {
        Map<String, Object> out = new LinkedHashMap<>(group);
        out.remove("members");
        out.put("memberCount", members(group).size());
        out.put("is_member", members(group).contains(uid) ? 1 : 0);
        Map<String, Object> owner = accounts.byUid(group.get("owner_id"));
        if (owner != null) {
            out.put("owner", new LinkedHashMap<>(owner));
        }
        return out;
    }
}
