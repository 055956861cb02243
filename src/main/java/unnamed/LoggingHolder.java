package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a {@link Logger2} created for the runtime class and a map of attributes.
 */
@Deprecated
public class LoggingHolder {


    /** Logger for the runtime class. */
    public Logger2 logger;

    public LoggingHolder() {
    	// getClass() returns the runtime subclass, so the logger is named after the subclass.
    	this.logger = new Logger2(getClass());
    }

    public final Map<HttpConnectionBase, Object> attributes = new HashMap<>();
    
}
