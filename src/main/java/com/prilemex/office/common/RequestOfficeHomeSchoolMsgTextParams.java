/*
 * Builds the request parameter maps for the home-school message board calls. Each one starts from
 * the shared base map and adds app "blog", mod "HomeSchoolMessageBoardAjax", an act name and the
 * call's fields.
 */
package com.prilemex.office.common;

import java.util.Map;

import unnamed.RequestParamBuilder;

/**
 * 办公系统--家校留言板接口参数封装.
 */

public class RequestOfficeHomeSchoolMsgTextParams extends RequestParamBuilder {
    public static Map<String, String> addMessageBoard(String token, String content, String resource, String received_message_ids) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "blog");
        param.put("mod", "HomeSchoolMessageBoardAjax");
        param.put("act", "addMessageBoard");
        param.put("token", token);
        param.put("content", content);
        param.put("resource", resource);
        // The received_message_ids argument is sent under the key published_user_ids.
        param.put("published_user_ids", received_message_ids);
        return param;
    }

    public static Map<String, String> getClassMessageBoardList(String token, String from, String timestamp, String limit, String date_type) {
        // Here the token goes to the getBaseMapParams(token) overload instead of being put under
        // "token" as the other two builders do.
        Map<String, String> param = getBaseMapParams(token);
        param.put("app", "blog");
        param.put("mod", "HomeSchoolMessageBoardAjax");
        param.put("act", "getClassMessageBoardList");
        // Argument names differ from keys: from goes to mac, timestamp to page, limit to num and
        // date_type to status.
        param.put("mac", from);
        param.put("page", timestamp);
        param.put("num", limit);
        param.put("status", date_type);
        return param;
    }

    public static Map<String, String> getMessagePublicUserList(String token) {
        Map<String, String> param = getBaseMapParams();
        param.put("app", "blog");
        param.put("mod", "HomeSchoolMessageBoardAjax");
        param.put("act", "getMessagePublicUserList");
        param.put("token", token);

        return param;
    }
}
