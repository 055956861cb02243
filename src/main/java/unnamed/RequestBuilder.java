/*
 * Collects a name, mode, input stream, headers and interceptors, and build passes them to a new
 * DefaultAppInstance. Only the input stream has a setter; the other fields are set directly.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestBuilder {

    public InputStream inputStream;

    public String name;

    public RealmThreadLocals mode = RealmThreadLocals.DEFAULT;

    public final Map<String, String> headers = new HashMap();

    public final List<ClassHolder> interceptors = new ArrayList();

    public AppInstance build(Context context) {
        return new DefaultAppInstance(context, this.name, this.mode,
                this.inputStream, this.headers,
                this.interceptors, null
        );
    }

    public RequestBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }
}
