package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The instance a RequestBuilder builds. It keeps copies of the headers and interceptors, so later
 * changes to the builder do not reach it; the stream is kept as given.
 */
public class DefaultAppInstance implements AppInstance {
    public final Context context;
    public final String name;
    public final RealmThreadLocals mode;
    public final InputStream inputStream;
    public final Map<String, String> headers;
    public final List<ClassHolder> interceptors;
    public final Object tag;

    public DefaultAppInstance(Context context, String name, RealmThreadLocals mode, InputStream inputStream,
                              Map<String, String> headers, List<ClassHolder> interceptors, Object tag) {
        this.context = context;
        this.name = name;
        this.mode = mode;
        this.inputStream = inputStream;
        this.headers = new HashMap<>(headers);
        this.interceptors = new ArrayList<>(interceptors);
        this.tag = tag;
    }
}
