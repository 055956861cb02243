package unnamed;

import cz.msebera.android.httpclient.extras.HttpClientAndroidLog;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a {@link HttpClientAndroidLog} created for the runtime class and a map of attributes.
 */
@Deprecated
public class LoggingHolder {


    /** Logger for the runtime class. */
    public HttpClientAndroidLog logger;

    public LoggingHolder() {
    	// getClass() returns the runtime subclass, so the logger is named after the subclass.
    	this.logger = new HttpClientAndroidLog(getClass());
    }

    public final Map<cz.msebera.android.httpclient.HttpConnection, Object> attributes = new HashMap<>();
    
}
