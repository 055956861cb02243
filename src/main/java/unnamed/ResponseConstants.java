package unnamed;

/**
 * Response values the office requests compare a server message with (see ApiConstants).
 */
public class ResponseConstants {
    /** The message of a successful answer: not reported as an error. */
    public static final String SUCCESS = ApiConstants.SUCCESS_CODE;
}
