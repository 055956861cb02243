package unnamed;

import java.util.Map;

/**
 * Request parameters of the resource screens (resource details, net-disk directories, study
 * progress reports). Where {@link ApiRequestParams2} already builds the same request, the map comes
 * from there.
 */
public class ParamBuilder {

    /** Details of several resources, by comma-separated ids, for the given token. */
    public static Map<String, String> getResourceDetailsByIds(String token, String resIds) {
        return ApiRequestParams2.getResourceDetailsByIds(token, resIds);
    }

    /** Details of several resources, by comma-separated ids, without a token (signed request). */
    public static Map<String, String> buildResourceDetailParams(String resIds) {
        return ApiRequestParams2.getResourceDetailsWithLgc(resIds);
    }

    /** Reports how far the user got in a resource of a task. */
    public static Map<String, String> buildReportParams(String token, String reportTaskId, String resourceId, String resourceType,
                                                        String sessionId, String startTime, String userId, String progressRecord,
                                                        String extraParam, String resourceTargetId) {
        Map<String, String> params = RequestParamBuilder.getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "Resource");
        params.put("act", "reportStudyProgress");
        params.put("token", token);
        params.put("task_id", reportTaskId);
        params.put("resource_id", resourceId);
        params.put("resource_type", resourceType);
        params.put("session_id", sessionId);
        params.put("start_time", startTime);
        params.put("user_id", userId);
        params.put("progress_record", progressRecord);
        params.put("extra_param", extraParam);
        params.put("target_id", resourceTargetId);
        return params;
    }

    public static Map<String, String> createResourceParams(String token, String name, String parentId, String type,
                                                           String resourceType, String resourceId, String orgType, String orgTargetId) {
        return ApiRequestParams2.createDirectory(token, name, parentId, type, resourceType, resourceId, orgType, orgTargetId);
    }

    public static Map<String, String> directoryDetailParams(String token, String directoryId) {
        return ApiRequestParams2.getDirectoryDetail(token, directoryId);
    }

    public static Map<String, String> directoryListParams(String token, String parentId, String sort, String type, String resourceType,
                                                          String exclusiveResourceType, String page, String num, String kw) {
        return ApiRequestParams2.getDirectoryList(token, parentId, sort, type, resourceType, exclusiveResourceType, page, num, kw);
    }

    public static Map<String, String> renameParams(String token, String id, String newName) {
        return ApiRequestParams2.rebuildName(token, id, newName);
    }

    public static Map<String, String> deleteParams(String token, String directoryId) {
        return ApiRequestParams2.delDirectory(token, directoryId);
    }
}
