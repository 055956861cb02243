package unnamed;

/**
 * Response codes and messages the API layer compares answers with (see ApiConstants).
 */
public class ApiCodes {
    /** error_code of a successful answer. */
    public static final String SUCCESS_CODE = ApiConstants.SUCCESS_CODE;
    /** The server's message for an empty result: not shown to the user. */
    public static final String QUIET_ERROR = ApiConstants.NO_DATA;
}
