package unnamed;

/**
 * The message shown for a failed HTTP request, by status code.
 */
public class HttpStatusMessages {

    public static String forStatusCode(int statusCode) {
        switch (statusCode) {
            case 0:
                return "网络不给力,请稍后重试!";
            case 400:
                return "请求参数错误(400)";
            case 401:
            case 403:
                return "没有访问权限(" + statusCode + ")";
            case 404:
                return "请求的地址不存在(404)";
            case 408:
                return "请求超时(408)";
            default:
                if (statusCode >= 500) {
                    return "服务器错误(" + statusCode + ")";
                }
                return "请求失败(" + statusCode + ")";
        }
    }
}
