/*
 * Builds the parameter maps for the evaluation module's server actions. Each method takes the map
 * from getBaseMapParams and sets app to evaluate. It then picks a mod group (SheetAjax, FormAjax
 * or IndicatorsAjax) and an act name, and adds the token and its own arguments under snake_case
 * keys. Every value is passed as a string, including paging numbers and flags, so callers format
 * them first.
 */
package unnamed;

import java.util.Map;

/**
 * 请求参数：测评
 */
public class EvaluateRequestParams extends RequestParamBuilder {

    /**
     * 下载 PDF
     *
     * @param token       安全令牌
     * @param downloadId  下载 id
     */
    public static Map<String, String> getDownloadPdfParams(String token, String downloadId) {
        // Because put replaces existing entries, any app, mod, act or token already in the base
        // map is overwritten here. The same holds in every builder below.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "SheetAjax");
        map.put("act", "downloadPdf");
        map.put("token", token);
        map.put("download_id", downloadId);
        return map;
    }

    /**
     * 工具衍生二维码生成
     *
     * @param token      安全令牌
     * @param sheetId    测评工具id
     */
    public static Map<String, String> getExportQrcodeParams(String token, String sheetId, String type, String targetId, String html, String printType) {
        // html and print_type are sent as given, alongside the sheet, type and target ids; no
        // encoding is applied here.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "SheetAjax");
        map.put("act", "exportQrcode");
        map.put("token", token);
        map.put("sheet_id", sheetId);
        map.put("type", type);
        map.put("target_id", targetId);
        map.put("html", html);
        map.put("print_type", printType);
        return map;
    }

    /**
     * 获取表单提醒列表
     *
     * @param token    安全令牌
     */
    public static Map<String, String> getEvaluateNotifyListParams(String token, String page, String num) {
        // Paged request: page and num are forwarded as given, with no defaults filled in.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "FormAjax");
        map.put("act", "getEvaluateNotifyList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取表单列表
     *
     * @param token       安全令牌
     * @param type        表单类型
     */
    public static Map<String, String> getFormListParams(String token, String type, String kw, String is_self,
                                                        String page, String num) {
        // Besides paging, this list can be narrowed by a keyword kw and an is_self flag, passed
        // under the same key names.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "FormAjax");
        map.put("act", "getFormList");
        map.put("token", token);
        map.put("type", type);
        map.put("kw", kw);
        map.put("is_self", is_self);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取指标列表
     */
    public static Map<String, String> getIndicatorsSymbolListParams(String token, String indicatorsTopicId, String isNormal) {
        // Uses the IndicatorsAjax group, which it shares with the personal data, symbol level and
        // symbol selection builders.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "IndicatorsAjax");
        map.put("act", "getIndicatorsSymbolList");
        map.put("token", token);
        map.put("indicators_topic_id", indicatorsTopicId);
        map.put("is_normal", isNormal);
        return map;
    }

    /**
     * 获取本人评价数据
     */
    public static Map<String, String> getMyEvaluateDataParams(String token) {
        // Only the token is sent; no user id goes with this request.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "IndicatorsAjax");
        map.put("act", "getMyEvaluateData");
        map.put("token", token);
        return map;
    }

    /**
     * 获取我的表单列表
     */
    public static Map<String, String> getMyFormParams(String token, String type, String page, String num) {
        // Uses the same paging keys as the form list, but without kw or is_self.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "FormAjax");
        map.put("act", "getMyForm");
        map.put("token", token);
        map.put("type", type);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取表单详情
     */
    public static Map<String, String> getNewFormDetailParams(String token, String formId, String type, String use_type, String statistic_flag) {
        // The camelCase formId and the snake_case use_type and statistic_flag arguments all map to
        // snake_case keys.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "FormAjax");
        map.put("act", "getNewFormDetail");
        map.put("token", token);
        map.put("type", type);
        map.put("form_id", formId);
        map.put("use_type", use_type);
        map.put("statistic_flag", statistic_flag);
        return map;
    }

    /**
     * 工具详情
     *
     * @param token     安全令牌
     * @param sheetId   测评工具id
     */
    public static Map<String, String> getSheetDetailParams(String token, String sheetId, String user_id) {
        // Unlike the other sheet builders, this one also sends a user_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "SheetAjax");
        map.put("act", "getSheetDetail");
        map.put("token", token);
        map.put("sheet_id", sheetId);
        map.put("user_id", user_id);
        return map;
    }

    /**
     * 工具列表
     * @param token           安全令牌
     */
    public static Map<String, String> getSheetListParams(String token, String type, String kw, String page, String num) {
        // Sheet counterpart of the form list: it has the keyword and paging keys, but no is_self.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "SheetAjax");
        map.put("act", "getSheetList");
        map.put("token", token);
        map.put("type", type);
        map.put("kw", kw);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 私信列表
     *
     * @param token     安全令牌
     */
    public static Map<String, String> getMsgListParams(String token, String page, String num) {
        // Routed through the SheetAjax group rather than a separate message group.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "SheetAjax");
        map.put("act", "getMsgList");
        map.put("token", token);
        map.put("page", page);
        map.put("num", num);
        return map;
    }

    /**
     * 获取徽章等级列表
     */
    public static Map<String, String> getSymbolLevelListParams(String token, String symbol_id, String level) {
        // level is passed as a string, like the other numeric values.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "IndicatorsAjax");
        map.put("act", "getSymbolLevelList");
        map.put("token", token);
        map.put("symbol_id", symbol_id);
        map.put("level", level);
        return map;
    }

    /**
     * 学生选择徽章
     * @param token     安全令牌
     */
    public static Map<String, String> getStudentSelectSymbolParams(String token, String symbol_id) {
        // Only the symbol id and token are sent; the student is not named in the parameters.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "IndicatorsAjax");
        map.put("act", "studentSelectSymbol");
        map.put("token", token);
        map.put("symbol_id", symbol_id);
        return map;
    }

    /**
     * 更新表单状态
     */
    public static Map<String, String> getUpdateEvaluateFormStatusParams(String token, String formId, String status, String publishFlag) {
        // publish_flag travels with the new status in the same request.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "FormAjax");
        map.put("act", "updateEvaluateFormStatus");
        map.put("token", token);
        map.put("form_id", formId);
        map.put("status", status);
        map.put("publish_flag", publishFlag);
        return map;
    }

    /**
     * 更新表单修改状态
     */
    public static Map<String, String> getUpdateFormModifyStatusParams(String token, String formId, String modifyFlag, String endTime) {
        // The act name updateNewModifyStatus is shared with the sheet builder below. The two
        // requests differ only by mod and by form_id versus sheet_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "FormAjax");
        map.put("act", "updateNewModifyStatus");
        map.put("token", token);
        map.put("form_id", formId);
        map.put("modify_flag", modifyFlag);
        map.put("end_time", endTime);
        return map;
    }

    /**
     * 更新工具修改状态
     */
    public static Map<String, String> getUpdateSheetModifyStatusParams(String token, String sheet_id, String modifyFlag, String endTime) {
        // Mirror of the form version under SheetAjax, keyed by sheet_id.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "SheetAjax");
        map.put("act", "updateNewModifyStatus");
        map.put("token", token);
        map.put("sheet_id", sheet_id);
        map.put("modify_flag", modifyFlag);
        map.put("end_time", endTime);
        return map;
    }

    /**
     * 工具状态更新
     */
    public static Map<String, String> getUpdateSheetStatusParams(String token, String sheet_id, String status) {
        // Changes a sheet's status in one call, without the publish flag that the form version
        // takes.
        Map<String, String> map = getBaseMapParams();
        map.put("app", "evaluate");
        map.put("mod", "SheetAjax");
        map.put("act", "updateSheetStatus");
        map.put("token", token);
        map.put("sheet_id", sheet_id);
        map.put("status", status);
        return map;
    }

    /**
     * Static methods are hidden, not overridden, so this delegate is what the builders above call.
     * It returns the parent's base map as is.
     */
    public static Map<String, String> getBaseMapParams() {
        return RequestParamBuilder.getBaseMapParams();
    }

}
