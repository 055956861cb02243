package unnamed;

import cz.msebera.android.httpclient.annotation.ThreadSafe;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The schemes a connection manager knows, by lower-case name.
 */
@ThreadSafe
@Deprecated
public final class SchemeRegistry {

    public final ConcurrentHashMap<String, SchemeInfo> registeredSchemes =
            new ConcurrentHashMap<String, SchemeInfo>();

    /**
     * Returns the scheme of that name; throws IllegalStateException when none is registered.
     */
    public final SchemeInfo getScheme(final String name) {
        Args.notNull(name, "Scheme name");
        final SchemeInfo found = this.registeredSchemes.get(name);
        if (found == null) {
            throw new IllegalStateException("Scheme '" + name + "' not registered.");
        }
        return found;
    }

    /**
     * Registers a scheme under its name, and returns the one it replaces, or null.
     */
    public final SchemeInfo d(final SchemeInfo scheme) {
        Args.notNull(scheme, "Scheme");
        return this.registeredSchemes.put(scheme.getSchemeName(), scheme);
    }
}
