package unnamed;

/**
 * Request codes of the pickers that the blog publish screen starts for a result.
 */
public class BlogRequestCodes {
    public static final int REQUEST_SELECT_TAG = 1001;
    public static final int REQUEST_SELECT_CLASS = 1002;
}
