package unnamed;

/**
 * The error code of a successful answer of the server.
 */
public class ResultCodes {
    public static final String SUCCESS_CODE = ApiCodes.SUCCESS_CODE;
    public static final String SUCCESS = ApiCodes.SUCCESS_CODE;
}
