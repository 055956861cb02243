/*
 * Builds the parameter maps for the consumables (material) requests. Every builder takes a fresh
 * map from getBaseMapParams(), sets app "office" and mod "MaterialApplyAjax", picks the act name
 * and copies its string arguments in, then returns the map for the caller to send. No builder
 * checks or converts its values, except that addMaterial turns material_id into a string and uses
 * it to choose between adding and updating. The builders share no state, so they can be called in
 * any order.
 */
package com.prilemex.office.common;

import java.util.Map;

import unnamed.RequestParamBuilder;

/**
 * 办公--易耗品接口参数封装.
 */

public class RequestOfficeMaterialTextParams extends RequestParamBuilder {
    /**
     * 添加易耗品
     *
     * @param token
     * @param name
     * @param description
     * @param facemds
     * @param domain
     * @param type_id
     * @param num
     * @param material_id 物品id.0->添加新物品；其他->更新相应物品的信息
     * @param unit
     * @return
     */
    public static Map<String, String> addMaterial(String token, String name, String description, String facemds, String domain, String type_id, String num, long material_id, String unit) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        // material_id 0 selects addMaterial and sends no material_id. Any other value, negative
        // included, selects updateMaterial and sends the id as a decimal string, so 42 becomes
        // "42". All remaining fields are sent in both cases.
        if (material_id == 0) {
            param.put("act", "addMaterial");
        } else {
            param.put("act", "updateMaterial");
            param.put("material_id", material_id+"");
        }
        param.put("token", token);
        param.put("name", name);
        param.put("description", description);
        // The facemds argument goes out under the key face_mds.
        param.put("face_mds", facemds);
        param.put("domain", domain);
        param.put("type_id", type_id);
        param.put("num", num);
        param.put("unit", unit);

        return param;
    }

    public static Map<String, String> addMaterialApply(String token, String material_target, String reason, String image_mds, String audio_mds, String enclosure_mds, String department_id) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "addMaterialApply");
        param.put("token", token);
        // material_target, reason and department_id keep their own names as keys.
        param.put("material_target", material_target);
        param.put("reason", reason);
        // Argument and key names differ: image_mds is sent as image_md, audio_mds as audio_md and
        // enclosure_mds as enclosure_id.
        param.put("image_md", image_mds);
        param.put("audio_md", audio_mds);
        param.put("enclosure_id", enclosure_mds);
        param.put("department_id", department_id);

        return param;
    }

    public static Map<String, String> addMaterialType(String token, String name) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "addMaterialType");
        param.put("token", token);
        // The name argument is sent under type_name, the same key updateMaterialType uses.
        param.put("type_name", name);

        return param;
    }

    public static Map<String, String> addSchoolRule(String token, String content, String is_limit_num, String statistic_admin, String material_admin, String approve_admin, String is_fixed) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "addSchoolRule");
        param.put("token", token);
        param.put("content", content);
        // is_limit_num, is_fixed and the three admin values are passed through as the caller's
        // strings without any format check.
        param.put("is_limit_num", is_limit_num);
        param.put("statistic_admin", statistic_admin);
        param.put("material_admin", material_admin);
        param.put("approve_admin", approve_admin);
        param.put("is_fixed", is_fixed);

        return param;
    }

    public static Map<String, String> deleteMaterialType(String token, String typeid) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "deleteMaterialType");
        param.put("token", token);
        // typeid is sent under type_id, the key that getMaterialList and updateMaterialType also
        // use for a material type.
        param.put("type_id", typeid);

        return param;
    }

    /**
     * 获取领用记录
     *
     * @param token
     * @param keyword
     * @param listType
     * @param time_type 物品类型
     * @param status
     * @param page
     * @param limit
     * @return
     */
    public static Map<String, String> getMaterialApplyList(String token, String keyword, String listType, String time_type, String status, String page, String limit) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "getMaterialApplyList");
        param.put("token", token);
        // Keys are shortened or renamed: keyword goes to kw, listType to type, time_type to
        // material_type and limit to num.
        param.put("kw", keyword);
        param.put("type", listType);
        param.put("material_type", time_type);
        param.put("status", status);
        param.put("page", page);
        param.put("num", limit);

        return param;
    }

    public static Map<String, String> getMaterialApplyMessageList(String token, String page, String num) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "getMaterialApplyMessageList");
        param.put("token", token);
        // page and num are passed through as given, and this builder supplies no default when
        // either is null or empty.
        param.put("page", page);
        param.put("num", num);

        return param;
    }

    public static Map<String, String> getMaterialDetail(String token, String material_id) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "getMaterialDetail");
        param.put("token", token);
        // Unlike addMaterial, the id arrives here already as a string and is sent unchanged.
        param.put("material_id", material_id);

        return param;
    }

    public static Map<String, String> getMaterialList(String token, String type_id, String keyword, String page, String limit) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "getMaterialList");
        param.put("token", token);
        param.put("type_id", type_id);
        // keyword is sent as kw and limit as num, matching the paging keys used by
        // getMaterialApplyList.
        param.put("kw", keyword);
        param.put("page", page);
        param.put("num", limit);

        return param;
    }

    public static Map<String, String> getMaterialTypeList(String token) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "getMaterialTypeList");
        param.put("token", token);

        return param;
    }

    public static Map<String, String> getSchoolRule(String token, String type) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "getSchoolRule");
        param.put("token", token);
        // type is copied as given; the builder attaches no meaning to it.
        param.put("type", type);

        return param;
    }

    public static Map<String, String> updateMaterialStatus(String token, String material_id, String status) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "updateMaterialStatus");
        param.put("token", token);
        param.put("material_id", material_id);
        // status is forwarded as the caller's string, and no allowed values are enforced here.
        param.put("status", status);

        return param;
    }

    public static Map<String, String> updateMaterialType(String token, String type_id, String type_name) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "MaterialApplyAjax");
        param.put("act", "updateMaterialType");
        param.put("token", token);
        param.put("type_id", type_id);
        // type_id identifies the type to rename and type_name carries the new name, the same keys
        // that addMaterialType and deleteMaterialType use.
        param.put("type_name", type_name);

        return param;
    }
}
