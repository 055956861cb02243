package unnamed;

import java.util.Map;

/**
 * Request parameters of the group, friend and message calls (the builders of GroupRequests) and of
 * the evaluation form calls (EvaluateRequestParams), under the name EvaluationFormApi and the IM
 * screens use.
 */
public class RequestParams2 extends GroupRequests {

    /**
     * 屏蔽群成员（禁言）
     */
    public static Map<String, String> shieldGroupUsers(String token, String gid, String uids) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "shieldGroupUsers");
        map.put("token", token);
        map.put("gid", gid);
        map.put("uids", uids);
        return map;
    }

    /**
     * 取消屏蔽群成员
     */
    public static Map<String, String> unshieldGroupUsers(String token, String gid, String uids) {
        Map<String, String> map = getBaseMapParams();
        map.put("app", "interface");
        map.put("mod", "Group");
        map.put("act", "unshieldGroupUsers");
        map.put("token", token);
        map.put("gid", gid);
        map.put("uids", uids);
        return map;
    }

    public static Map<String, String> exportQrcode(String token, String sheetId, String type, String targetId,
                                                   String html, String printType) {
        return EvaluateRequestParams.getExportQrcodeParams(token, sheetId, type, targetId, html, printType);
    }

    public static Map<String, String> downloadPdf(String token, String downloadId) {
        return EvaluateRequestParams.getDownloadPdfParams(token, downloadId);
    }

    public static Map<String, String> getIndicatorsSymbolList(String token, String indicatorsTopicId, String isNormal) {
        return EvaluateRequestParams.getIndicatorsSymbolListParams(token, indicatorsTopicId, isNormal);
    }

    public static Map<String, String> getMyEvaluateData(String token) {
        return EvaluateRequestParams.getMyEvaluateDataParams(token);
    }

    public static Map<String, String> getSymbolLevelList(String token, String symbolId, String level) {
        return EvaluateRequestParams.getSymbolLevelListParams(token, symbolId, level);
    }

    public static Map<String, String> getNewFormDetail(String token, String formId, String type, String useType,
                                                       String statisticFlag) {
        return EvaluateRequestParams.getNewFormDetailParams(token, formId, type, useType, statisticFlag);
    }

    public static Map<String, String> getMyForm(String token, String type, String page, String num) {
        return EvaluateRequestParams.getMyFormParams(token, type, page, num);
    }

    public static Map<String, String> getSheetMsgList(String token, String page, String num) {
        return EvaluateRequestParams.getMsgListParams(token, page, num);
    }

    public static Map<String, String> getSheetDetail(String token, String sheetId, String userId) {
        return EvaluateRequestParams.getSheetDetailParams(token, sheetId, userId);
    }

    public static Map<String, String> getSheetList(String token, String type, String kw, String page, String num) {
        return EvaluateRequestParams.getSheetListParams(token, type, kw, page, num);
    }

    public static Map<String, String> getEvaluateNotifyList(String token, String page, String num) {
        return EvaluateRequestParams.getEvaluateNotifyListParams(token, page, num);
    }

    public static Map<String, String> getFormList(String token, String type, String kw, String isSelf,
                                                  String page, String num) {
        return EvaluateRequestParams.getFormListParams(token, type, kw, isSelf, page, num);
    }

    /** 学生选择徽章 */
    public static Map<String, String> twoParamData(String token, String symbolId) {
        return EvaluateRequestParams.getStudentSelectSymbolParams(token, symbolId);
    }

    /** 工具状态更新 */
    public static Map<String, String> threeParamData(String token, String sheetId, String status) {
        return EvaluateRequestParams.getUpdateSheetStatusParams(token, sheetId, status);
    }

    /** 更新表单状态 */
    public static Map<String, String> fourParamData(String token, String formId, String status, String publishFlag) {
        return EvaluateRequestParams.getUpdateEvaluateFormStatusParams(token, formId, status, publishFlag);
    }

    /** 更新表单修改状态 */
    public static Map<String, String> conditionalDataNoTotal(String token, String formId, String modifyFlag, String endTime) {
        return EvaluateRequestParams.getUpdateFormModifyStatusParams(token, formId, modifyFlag, endTime);
    }

    /** 更新工具修改状态 */
    public static Map<String, String> conditionalDataWithTotal(String token, String sheetId, String modifyFlag, String endTime) {
        return EvaluateRequestParams.getUpdateSheetModifyStatusParams(token, sheetId, modifyFlag, endTime);
    }
}
