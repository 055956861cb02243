/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file shapes the office material routes (app office, mod
 * MaterialApplyAjax) as the material screens read them:
 *   - a type (addMaterialType, sent as type_name) lists with its name, status and the count of
 *     items of that type; its delete (deleteMaterialType) is refused while it holds items;
 *   - an item (addMaterial, sent with type_id and face_mds) reads with material_type_id, its type's
 *     type_name, its pictures as face_data and resource.images (the uploads of those mds); a stock
 *     top-up (updateMaterialNum) adds the num sent to the stock (num) of the item material_id names,
 *     and updateMaterialStatus sets its status: a deleted one (4) is no longer listed or counted;
 *   - an application (addMaterialApply, its items sent as material_target "id,count|...") lists with
 *     material_list, the items and their counts, status 1 (未审核) until it is dealt with, and its
 *     page (webapp_detail_url, on the stand-in's address): the caller's own (type 0), or all for an
 *     approver of the school's rule (type 1), narrowed by an item type (material_type), a state (status;
 *     0 all) and a keyword (kw) in its writer's name, its items' names or its reason, then paged, each with the time it was sent
 *     (format_ctime) and its department (department_data, of those the school lists); the assistant's messages of one
 *     (getMaterialApplyMessageList, see Feeds) carry it as apply_data, its writer, items, time, state and page;
 *   - a user whom the school's rule makes an approver (by person or role) has handel_manage 1 among his rights in the
 *     material app (sub_type 1025 of interface/Phone/getWorkbenchApps), so its 申领审批 is offered him;
 *   - the school's rule (getSchoolRule) is the last one saved (addSchoolRule) as rule{content,
 *     limit_status, fixed_status} beside its statistic, material and approver admins as users (the
 *     approvers are sent as a JSON list of {target_id, type}: 106 a user, 116 a role), and the roles
 *     among the approvers with their names as approve_admin_role_data; the school's roles
 *     (manage/RoleAjax/getRoleList) are those of the data file, each with its holder (user_id), who approves where the
 *     rule names the role.
 * The records themselves are those of Records.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Materials {

    private static final String APP = "office";
    private static final String MOD = "MaterialApplyAjax";
    /** An item's status once it is deleted (updateMaterialStatus), which the lists leave out. */
    private static final String DELETED = "4";

    private Materials() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts,
                                     String baseUrl) {
        if ("interface".equals(call.app) && "Phone".equals(call.mod) && "getWorkbenchApps".equals(call.act) && answer.get("data") instanceof List) {
            Map<String, Object> me = accounts.byToken(call.param("token"));
            String uid = call.param("user_id").isEmpty() && me != null ? String.valueOf(me.get("uid")) : call.param("user_id");
            if (approves(records, uid)) { // the rule's approvers deal with the applications (申领审批)
                ((List<Object>) answer.get("data")).add(new LinkedHashMap<>(Map.of("user_id", uid, "sub_type", 1025, "field", "handel_manage", "value", 1)));
            }
            return answer;
        }
        if (!APP.equals(call.app) || !MOD.equals(call.mod)) {
            return answer;
        }
        switch (call.act) {
            case "getMaterialTypeList":
                return Desk.each(answer, type -> {
                    type.put("name", type.get("type_name"));
                    type.putIfAbsent("status", 1);
                    type.put("count", items(records, String.valueOf(type.get("id"))));
                    return type;
                });
            case "updateMaterialStatus":
                for (Map<String, Object> item : Desk.rows(records, APP, MOD, "getMaterialList")) {
                    if (String.valueOf(item.get("id")).equals(call.param("material_id"))) {
                        item.put("status", call.param("status"));
                        return Wire.answer(Accounts.OK, "");
                    }
                }
                return answer;
            case "updateMaterialNum":
                for (Map<String, Object> item : Desk.rows(records, APP, MOD, "getMaterialList")) {
                    if (String.valueOf(item.get("id")).equals(call.param("material_id"))) {
                        item.put("num", Long.parseLong(String.valueOf(item.get("num")).trim()) + Long.parseLong(call.param("num").trim()));
                        return Wire.answer(Accounts.OK, "");
                    }
                }
                return answer;
            case "getMaterialList":
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : records.unpaged(call, null)) {
                    if (!DELETED.equals(String.valueOf(item.get("status")))) {
                        items.add(item);
                    }
                }
                return Desk.each(Courses.page(call, answer, "data", items), item -> item(item, records));
            case "getMaterialDetail":
                return Desk.each(answer, item -> item(item, records));
            case "getMaterialApplyList":
                Map<String, Object> me = accounts.byToken(call.param("token"));
                String uid = me == null ? "" : String.valueOf(me.get("uid"));
                boolean approver = approves(records, uid);
                List<Map<String, Object>> applies = new ArrayList<>();
                for (Map<String, Object> row : records.unpaged(call, me)) {
                    Map<String, Object> apply = apply(new LinkedHashMap<>(row), records, baseUrl);
                    List<Object> shown = new ArrayList<>(List.of(String.valueOf(apply.get("user_name")), String.valueOf(apply.get("reason"))));
                    boolean ofType = "0".equals(call.param("material_type")) || call.param("material_type").isEmpty();
                    for (Map<String, Object> item : (List<Map<String, Object>>) apply.get("material_list")) {
                        shown.add(item.get("name"));
                        ofType |= call.param("material_type").equals(String.valueOf(item.get("material_type_id")));
                    }
                    boolean listed = "1".equals(call.param("type")) ? approver : uid.equals(String.valueOf(apply.get("create_uid")));
                    boolean inState = "0".equals(call.param("status")) || call.param("status").isEmpty()
                            || call.param("status").equals(String.valueOf(apply.get("status")));
                    if (listed && ofType && inState && Vehicles.holds(call.param("kw"), shown)) {
                        applies.add(apply);
                    }
                }
                return Courses.page(call, answer, "data", applies);
            case "getMaterialApplyMessageList":
                return Desk.each(answer, message -> {
                    Map<String, Object> apply = new LinkedHashMap<>();
                    apply.put("id", message.get("id"));
                    apply.put("user_id", message.get("create_uid"));
                    apply.put("user_name", message.get("user_name"));
                    apply.put("status", message.getOrDefault("status", 1));
                    apply.put("status_name", message.getOrDefault("status_name", "未审核"));
                    apply.put("description", message.get("reason"));
                    apply.put("webapp_detail_url", baseUrl + "/webapp/material/apply/" + message.get("id"));
                    Map<String, Object> sent = apply(new LinkedHashMap<>(message), records, baseUrl); // its items and time
                    apply.put("material_list", sent.get("material_list"));
                    apply.put("format_ctime", sent.get("format_ctime"));
                    message.put("apply_id", message.get("id"));
                    message.put("apply_data", apply);
                    message.put("webapp_detail_url", apply.get("webapp_detail_url"));
                    return message;
                });
            case "getSchoolRule":
                Map<String, Object> saved = answer.get("data") instanceof Map ? (Map<String, Object>) answer.get("data") : Map.of();
                Map<String, Object> rule = new LinkedHashMap<>();
                rule.put("content", saved.getOrDefault("content", ""));
                Offices.switches(saved, rule, "is_limit_num", "limit_status", "is_fixed", "fixed_status");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("rule", rule);
                out.put("statistic_admin_data", Leaves.users(accounts, saved.get("statistic_admin")));
                out.put("material_admin_data", Leaves.users(accounts, saved.get("material_admin")));
                out.put("approve_admin_data", Leaves.users(accounts, String.join(",", approvers(saved, "106"))));
                List<Map<String, Object>> roles = new ArrayList<>();
                for (String id : approvers(saved, "116")) {
                    for (Map<String, Object> known : Desk.rows(records, "manage", "RoleAjax", "getRoleList")) {
                        if (id.equals(String.valueOf(known.get("id")))) {
                            Map<String, Object> role = new LinkedHashMap<>();
                            role.put("role_id", id);
                            role.put("role_name", known.get("name"));
                            roles.add(role);
                        }
                    }
                }
                out.put("approve_admin_role_data", roles);
                answer.put("data", out);
                return answer;
            default:
                return answer;
        }
    }

    /** A type's delete refused while the type holds items (its screen offers 删除 only on a type of none); else null. */
    static Map<String, Object> refusal(BackendServer.Call call, Records records) {
        if (APP.equals(call.app) && MOD.equals(call.mod) && "deleteMaterialType".equals(call.act) && items(records, call.param("type_id")) > 0) {
            return Wire.answer(Accounts.FAILED, "该类型下还有物品，不可删除");
        }
        return null;
    }

    /** The count of the items of this type that are not deleted. */
    private static long items(Records records, String typeId) {
        return Desk.rows(records, APP, MOD, "getMaterialList", "type_id", typeId).stream()
                .filter(item -> !DELETED.equals(String.valueOf(item.get("status")))).count();
    }

    /** Whether the school's rule makes the user an approver, by person or as a role's holder. */
    private static boolean approves(Records records, String uid) {
        Map<String, Object> schoolRule = Desk.rows(records, APP, MOD, "getSchoolRule").get(0);
        boolean approver = approvers(schoolRule, "106").contains(uid);
        for (Map<String, Object> role : Desk.rows(records, "manage", "RoleAjax", "getRoleList")) { // a role's holders approve too
            approver |= approvers(schoolRule, "116").contains(String.valueOf(role.get("id"))) && uid.equals(String.valueOf(role.get("user_id")));
        }
        return approver;
    }

    /** The target ids of the saved approvers (a JSON list of {target_id, type}) of this type (106 users, 116 roles). */
    private static List<String> approvers(Map<String, Object> saved, String type) {
        List<String> ids = new ArrayList<>();
        Matcher target = Pattern.compile("\"target_id\":\"(\\d+)\",\"type\":\"" + type + "\"")
                .matcher(String.valueOf(saved.getOrDefault("approve_admin", "")));
        while (target.find()) {
            ids.add(target.group(1));
        }
        return ids;
    }

    /** An application with its items and their counts (material_list), its state, page, time (format_ctime) and department (department_data). */
    private static Map<String, Object> apply(Map<String, Object> apply, Records records, String baseUrl) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String pair : String.valueOf(apply.get("material_target")).split("\\|")) {
            String[] idCount = pair.split(",");
            List<Map<String, Object>> found = idCount.length == 2
                    ? Desk.rows(records, APP, MOD, "getMaterialDetail", "material_id", idCount[0]) : new ArrayList<>();
            if (!found.isEmpty()) {
                Map<String, Object> item = item(new LinkedHashMap<>(found.get(0)), records);
                item.put("num", idCount[1]);
                items.add(item);
            }
        }
        apply.put("material_list", items);
        apply.putIfAbsent("status", 1);
        apply.putIfAbsent("status_name", "未审核");
        apply.putIfAbsent("description", apply.get("reason"));
        apply.put("webapp_detail_url", baseUrl + "/webapp/material/apply/" + apply.get("id"));
        apply.put("format_ctime", Desk.time(apply.get("create_time"), "MM-dd HH:mm"));
        for (Map<String, Object> department : Desk.rows(records, "admin", "OrgAjax", "getDepartmentList")) {
            if (String.valueOf(department.get("id")).equals(String.valueOf(apply.get("department_id")))) {
                apply.put("department_data", department);
            }
        }
        return apply;
    }

    /** The item with its type's id and name and its pictures. */
    private static Map<String, Object> item(Map<String, Object> item, Records records) {
        item.put("material_type_id", item.get("type_id"));
        for (Map<String, Object> type : Desk.rows(records, APP, MOD, "getMaterialTypeList")) {
            if (String.valueOf(type.get("id")).equals(String.valueOf(item.get("type_id")))) {
                item.put("type_name", type.get("type_name"));
            }
        }
        List<Map<String, Object>> faces = new ArrayList<>();
        for (String md : String.valueOf(item.getOrDefault("face_mds", "")).split(",")) {
            Map<String, Object> upload = md.isEmpty() ? null : records.resource(md);
            if (upload != null) {
                faces.add(upload);
            }
        }
        item.put("face_data", faces);
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("images", faces);
        item.put("resource", resource);
        return item;
    }
}
