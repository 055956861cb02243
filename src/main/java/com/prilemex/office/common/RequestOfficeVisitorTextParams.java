/*
 * Builds the parameter maps for the visitor requests. Each builder takes a fresh map from
 * getBaseMapParams(), sets app "office" and mod "VisitorAjax", names the act and copies its
 * arguments in under the server's keys. Only the deprecated getIndexStatistic does more than copy:
 * it merges its start and end times into one comma-joined value. Nothing is validated and no state
 * is shared, so calls are independent.
 */
package com.prilemex.office.common;

import android.text.TextUtils;

import java.util.Map;

import unnamed.RequestParamBuilder;

/**
 * 访客接口参数封装.
 */

public class RequestOfficeVisitorTextParams extends RequestParamBuilder {
    /**
     * 设置选择性检查项
     *
     * @param token
     * @param selectionIds
     * @return
     */
    public static Map<String, String> addSchoolSelection(String token, String selectionIds) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "addSchoolSelection");
        param.put("token", token);
        // selectionIds is sent unchanged under selection_ids, so the builder does not split or
        // check it.
        param.put("selection_ids", selectionIds);

        return param;
    }

    /**
     * 添加访客管理员
     *
     * @param token
     * @param managerIds
     * @return
     */
    public static Map<String, String> addVisitorAdmin(String token, String managerIds) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "addVisitorAdmin");
        param.put("token", token);
        // managerIds is sent under the key visitor_admin.
        param.put("visitor_admin", managerIds);

        return param;
    }

    /**
     * 导出访客数据
     *
     * @param token
     * @param startTime
     * @param endTime
     * @param status
     * @return
     */
    public static Map<String, String> exportVisitorData(String token, String startTime, String endTime, String status) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "exportVisitorData");
        param.put("token", token);
        // startTime and endTime go out separately as start_time and end_time, unlike
        // getIndexStatistic, which joins them into time.
        param.put("start_time", startTime);
        param.put("end_time", endTime);
        // The status argument is sent under the key type, not status.
        param.put("type", status);

        return param;
    }

    // 获取申请信息详情
    public static Map<String, String> getApplyDetail(String token, String applyId) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "getApplyDetail");
        param.put("token", token);
        // applyId goes out as apply_id, the same key updateApplyStatus uses.
        param.put("apply_id", applyId);

        return param;
    }

    /**
     * 获取申请列表
     *
     * @param token
     * @param kw
     * @param page
     * @param num
     * @param time_type
     * @param time
     * @param status
     * @param school_id
     * @param flag
     * @return
     */
    public static Map<String, String> getApplyList(String token, String kw, String page, String num, String time_type, String time, String status, String school_id, String flag) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "getApplyList");
        // All arguments are sent under their own names, so a null or empty value is passed on as
        // given.
        param.put("token", token);
        param.put("kw", kw);
        param.put("page", page);
        param.put("num", num);
        param.put("time_type", time_type);
        param.put("time", time);
        param.put("status", status);
        param.put("school_id", school_id);
        param.put("flag", flag);

        return param;
    }

    /**
     * 首页统计
     *
     * @param token
     * @param time_type
     * @param start_time
     * @param end_time
     * @return
     */
    @Deprecated
    public static Map<String, String> getIndexStatistic(String token, String time_type, String start_time, String end_time) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "getIndexStatistic");
        param.put("token", token);
        param.put("time_type", time_type);

        // 非空的起止时间以逗号拼接
        String result = "";
        // TextUtils.isEmpty treats both null and "" as empty, so a null time is skipped rather
        // than appended as the text null.
        if (!TextUtils.isEmpty(start_time)) {
            result += start_time;
        }

        if (!TextUtils.isEmpty(end_time)) {
            // The comma is added only when a start time is already in result. So start "a" with
            // end "b" gives "a,b", while an empty start with end "b" gives just "b", with no
            // leading comma.
            if (result.length() > 0)
                result = result + ",";
            result += end_time;
        }
        // time is always put, even when both inputs are empty and result never grew.
        param.put("time", result);

        return param;
    }

    public static Map<String, String> getMobileIndexStatistic(String token) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "getMobileIndexStatistic");
        // Only the token is added; this builder takes no time range, unlike getIndexStatistic.
        param.put("token", token);

        return param;
    }

    /**
     * 获取访客消息
     *
     * @param token
     * @param page
     * @param num
     * @return
     */
    public static Map<String, String> getMsgList(String token, String page, String num) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "getMsgList");
        param.put("token", token);
        // page and num are passed through unchanged, with no default supplied here.
        param.put("page", page);
        param.put("num", num);

        return param;
    }

    public static Map<String, String> getSelectionList(String token, String type, String school_id, String user_id) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "getSelectionList");
        param.put("token", token);
        // type, school_id and user_id are forwarded as given under their own names.
        param.put("type", type);
        param.put("school_id", school_id);
        param.put("user_id", user_id);

        return param;
    }

    public static Map<String, String> getVisitorAdmin(String token) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "getVisitorAdmin");
        param.put("token", token);

        return param;
    }

    public static Map<String, String> getVisitorQrcode(String token, String school_id) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "getVisitorQrcode");
        param.put("token", token);
        // school_id is the only field besides the token.
        param.put("school_id", school_id);

        return param;
    }

    /**
     * 更改申请状态
     *
     * @param token
     * @param applyId
     * @param status
     * @param reason
     * @return
     */
    public static Map<String, String> updateApplyStatus(String token, String applyId, String status, String reason) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "office");
        param.put("mod", "VisitorAjax");
        param.put("act", "updateApplyStatus");
        param.put("token", token);
        param.put("apply_id", applyId);
        // status and reason are both sent as given; the builder does not require a reason for any
        // status.
        param.put("status", status);
        param.put("reason", reason);

        return param;
    }
}
