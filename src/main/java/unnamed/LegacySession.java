/*
 * Wraps the inherited attribute get and set in methods synchronized on this instance, so the two
 * never overlap for one session.
 */
package unnamed;

/**
 * Session whose attribute access is synchronized.
 */
@Deprecated
public class LegacySession extends AttributeContext {

    public LegacySession(AttributeHolder2 holder) {
        super(holder);
    }

    @Override
    public synchronized Object getAttribute(String key) {
        return super.getAttribute(key);
    }

    @Override
    public synchronized void setAttribute(String key, Object value) {
        super.setAttribute(key, value);
    }

}
