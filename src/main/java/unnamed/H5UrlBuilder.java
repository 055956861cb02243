/*
 * Builds links into the H5 web app under ApiConfig.baseUrl and maps numeric codes to Chinese
 * display labels. Every URL builder starts from the same index page with the current session
 * token, appends its own query parameters and comeFrom=H5-APP, and ends with a hash route naming
 * the page. The query has to come before the '#', because everything after it is read as the
 * in-page route. Values are appended exactly as given.
 */
package unnamed;

public class H5UrlBuilder {
    /**
     * className is sent as class_id; for example, registerId 7, className "12" and user_id 3 give
     * ...&class_id=12&user_id=3&register_record_id=7&comeFrom=H5-APP followed by the route.
     */
    public static String buildAttendanceRegisterUrl(long registerId, String className, long user_id) {
        // The token is read from UserSession when the URL is built, so a URL built earlier keeps
        // whatever token was current then.
        String url = ApiConfig.baseUrl + "/wxmnp/index.html?token=" + UserSession.getInstance().getToken();
        url += "&class_id=" + className;
        url += "&user_id=" + user_id;
        url += "&register_record_id=" + registerId;
        url += "&comeFrom=H5-APP";
        url += "#/pagesA/teacher/attendance_register/attendance_register";
        return url;
    }

    /**
     * Takes the same query as the attendance register URL; only the hash route differs.
     */
    public static String buildEarlyAttendanceUrl(long registerId, String className, long user_id) {
        String url = ApiConfig.baseUrl + "/wxmnp/index.html?token=" + UserSession.getInstance().getToken();
        url += "&class_id=" + className;
        url += "&user_id=" + user_id;
        url += "&register_record_id=" + registerId;
        url += "&comeFrom=H5-APP";
        url += "#/pagesA/teacher/arly_attendance/arly_attendance";
        return url;
    }

    /**
     * Takes the same query as the other register URLs, with the work register route.
     */
    public static String buildWorkRegisterUrl(long registerId, String className, long user_id) {
        String url = ApiConfig.baseUrl + "/wxmnp/index.html?token=" + UserSession.getInstance().getToken();
        url += "&class_id=" + className;
        url += "&user_id=" + user_id;
        url += "&register_record_id=" + registerId;
        url += "&comeFrom=H5-APP";
        url += "#/pagesA/teacher/work_register/work_register";
        return url;
    }

    /**
     * Carries no class or user id, only the token and a fixed type=1.
     */
    public static String buildAddEvaluateUrl() {
        String url = ApiConfig.baseUrl + "/wxmnp/index.html?token=" + UserSession.getInstance().getToken();
        url += "&type=1";
        url += "&comeFrom=H5-APP";
        url += "#/pagesB/evaluate_manage/add_evaluate/add_evaluate";
        return url;
    }

    /**
     * The query order is class_id, id, type; for example, type 2, classId 5 and id 9 give
     * &class_id=5&id=9&type=2.
     */
    public static String buildQuickEvaluationUrl(int type, long classId, long id) {
        String url = ApiConfig.baseUrl + "/wxmnp/index.html?token=" + UserSession.getInstance().getToken();
        url += "&class_id=" + classId;
        url += "&id=" + id;
        url += "&type=" + type;
        url += "&comeFrom=H5-APP";
        url += "#/pages/native/quick_evaluation/quick_evaluation";
        return url;
    }

    /**
     * Any code other than 0, 1 or 2 falls through to the same combined label that 1 returns.
     */
    public static String formatScoreMode(long displayType) {
        // 显示模式 0等级 1等级+分数 2分数
        if (displayType == 0) {
            return "等级";
        } else if (displayType == 1) {
            return "等级" + "+" + "分数";
        } else if (displayType == 2) {
            return "分数";
        }
        return "等级" + "+" + "分数";
    }

    /**
     * Codes 1 to 5 map to day, week, month, semester and school-year labels; 0, negatives and
     * anything above 5 get the generic "当前" label.
     */
    public static String formatTimeRange(long type) {
        if (type == 1) {
            return "本日";
        } else if (type == 2) {
            return "本周";
        } else if (type == 3) {
            return "本月";
        } else if (type == 4) {
            return "本学期";
        } else if (type == 5) {
            return "本学年";
        }
        return "当前";
    }

}
