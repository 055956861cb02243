/*
 * Stores string-keyed attributes in a concurrent map and, when a key is absent locally, asks the
 * optional parent holder, so a child can shadow its parent's values but its writes only ever touch
 * its own map.
 */
package unnamed;

import cz.msebera.android.httpclient.util.Args;

import cz.msebera.android.httpclient.annotation.ThreadSafe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@link AttributeHolder2} implementation that falls back to an optional parent context.
 *
 */
@ThreadSafe
public class AttributeContext implements AttributeHolder2 {

    public final Map<String, Object> attributes;

    public final AttributeHolder2 parentContext;

    public AttributeContext() {
        this(null);
    }

    public AttributeContext(final AttributeHolder2 parentContext) {
        super();
        this.attributes = new ConcurrentHashMap<String, Object>();
        this.parentContext = parentContext;
    }

    @Override
    public Object getAttribute(final String id) {
        Args.notNull(id, "Id");
        Object obj = this.attributes.get(id);
        // The parent is consulted only on a local miss, so a local value always wins over the
        // parent's value for the same id.
        if (obj == null && this.parentContext != null) {
            obj = this.parentContext.getAttribute(id);
        }
        return obj;
    }

    @Override
    public void setAttribute(final String id, final Object obj) {
        Args.notNull(id, "Id");
        // A null value removes the local entry instead of storing it, which lets later lookups
        // fall through to the parent again.
        if (obj != null) {
            this.attributes.put(id, obj);
        } else {
            this.attributes.remove(id);
        }
    }

    @Override
    public String toString() {
        return this.attributes.toString();
    }

}
