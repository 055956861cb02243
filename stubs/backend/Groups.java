/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the group routes of mod Group whose answers are
 * worked out from the groups rather than stored as sent: the caller's groups by kind (getGroup),
 * one group as the caller sees it (getGroupInfoById: owner, member count, is_member), its members
 * (getGroupUser), and creating a group, adding and removing members and dissolving a group.
 * Groups start from the data file's [groups] section; "members" lists the member uids.
 * Other routes of mod Group (files and the like) are left to Records.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Groups {

    private final Accounts accounts;
    private final List<Map<String, Object>> groups = new ArrayList<>();
    private int nextId = 1;

    Groups(Accounts accounts) {
        this.accounts = accounts;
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
                group.put("create_time", String.valueOf(System.currentTimeMillis() / 1000L));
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
