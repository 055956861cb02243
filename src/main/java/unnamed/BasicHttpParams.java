package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * HttpParams kept in a map. Setting a null value removes the parameter.
 */
@Deprecated
public class BasicHttpParams implements HttpParams {

    public final ConcurrentHashMap<String, Object> parameters = new ConcurrentHashMap<String, Object>();

    @Override
    public Object getParameter(final String name) {
        return this.parameters.get(name);
    }

    @Override
    public HttpParams setParameter(final String name, final Object value) {
        if (name == null) {
            return this;
        }
        if (value != null) {
            this.parameters.put(name, value);
        } else {
            this.parameters.remove(name);
        }
        return this;
    }

    @Override
    public HttpParams setIntParameter(final String name, final int value) {
        return setParameter(name, Integer.valueOf(value));
    }

    @Override
    public int getIntParameter(final String name, final int defaultValue) {
        final Object param = getParameter(name);
        return param == null ? defaultValue : ((Integer) param).intValue();
    }

    @Override
    public HttpParams setLongParameter(final String name, final long value) {
        return setParameter(name, Long.valueOf(value));
    }

    @Override
    public long getLongParameter(final String name, final long defaultValue) {
        final Object param = getParameter(name);
        return param == null ? defaultValue : ((Long) param).longValue();
    }

    @Override
    public HttpParams setBooleanParameter(final String name, final boolean value) {
        return setParameter(name, value ? Boolean.TRUE : Boolean.FALSE);
    }

    @Override
    public boolean getBooleanParameter(final String name, final boolean defaultValue) {
        final Object param = getParameter(name);
        return param == null ? defaultValue : ((Boolean) param).booleanValue();
    }

    @Override
    public boolean isParameterTrue(final String name) {
        return getBooleanParameter(name, false);
    }

    @Override
    public boolean isParameterFalse(final String name) {
        return !getBooleanParameter(name, true);
    }
}
