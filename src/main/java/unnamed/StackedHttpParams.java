package unnamed;

import cz.msebera.android.httpclient.params.AbstractHttpParams;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;

@NotThreadSafe
@Deprecated
public class StackedHttpParams extends AbstractHttpParams {

    /** The parent parameters to fall back to. */
    public final HttpParams fallback;
    public final HttpParams application;
    public final HttpParams local;
    public final HttpParams system;

    /**
     * Creates a new set of stacked parameters.
     *
     * @param fallback           the parameters consulted last, after the local,
     *                           application and system collections.
     *                           Any of the collections may be <code>null</code>;
     *                           it is then skipped.
     */
    public StackedHttpParams(final HttpParams fallback, final HttpParams system,
                             final HttpParams application, final HttpParams local) {
        this.fallback = fallback;
        this.system = system;
        this.application = application;
        this.local = local;
    }

    @Override
    public Object getParameter(final String name) {
        // A null name is rejected before any collection is consulted.
        Args.notNull(name, "Parameter name");

        // to check the local collection first.
         Object result = null;
         if (local != null) {
             result = local.getParameter(name);
         }
         // The first non-null value wins. A name mapped to null in a higher collection still falls
         // through to the lower ones.
         if (result == null) {
             if (application != null) {
                  result = application.getParameter(name);
             }
         }
         if (result == null) {
            if (system != null) {
                result = system.getParameter(name);
            }
         }

        if (result == null) {
            // Check the defaults last
            if (fallback != null) {
                result = fallback.getParameter(name);
            }
        }

        return result;
    }


    @Override
    public HttpParams setParameter(final String name, final Object value) throws UnsupportedOperationException {
        // The stack is read-only; it always throws.
        throw new UnsupportedOperationException("Setting parameters in a stack is not supported.");
    }

    @Override
    public boolean removeParameter(final String name) {
        throw new UnsupportedOperationException("Removing parameters in a stack is not supported.");
    }

    /**
     * The stack is read-only, so it is its own copy.
     */
    @Override
    public HttpParams copy() {
        return this;
    }

}
