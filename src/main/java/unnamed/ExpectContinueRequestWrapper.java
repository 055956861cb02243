/*
 * Wraps a request that carries a body and replaces its entity with an inner wrapper that records
 * when the body is read, written or consumed. setEntity installs that wrapper and clears the
 * record. isRepeatable uses the record to tell whether the request may be sent again: it may if
 * there is no entity, if the entity is itself repeatable, or if its content has not been touched
 * yet. expectContinue checks only the first Expect header, ignoring case.
 */
package unnamed;

import cz.msebera.android.httpclient.impl.client.RequestWrapper;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;
import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.ProtocolException;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import cz.msebera.android.httpclient.Header;

@Deprecated
@NotThreadSafe
public class ExpectContinueRequestWrapper extends RequestWrapper implements HttpEntityEnclosingRequest {

    private HttpEntity entity;
    private boolean contentConsumed;

    public ExpectContinueRequestWrapper(final HttpEntityEnclosingRequest request) throws ProtocolException {
        super(request);
        setEntity(request.getEntity());
    }

    public void setEntity(final HttpEntity entity) {
        // Later entities are wrapped too, so their use is tracked as well. Installing a new entity
        // makes an unrepeatable body resendable again until it is read.
        this.entity = entity != null ? new TrackingEntity(entity) : null;
        this.contentConsumed = false;
    }

    @Override
    public boolean expectContinue() {
        final Header expect = getFirstHeader("Expect");
        return expect != null && "100-continue".equalsIgnoreCase(expect.getValue());
    }

    @Override
    public boolean isRepeatable() {
        // Example: a streamed, non-repeatable entity counts as repeatable before writeTo runs and
        // stops being repeatable right after it.
        return entity == null || entity.isRepeatable() || !contentConsumed;
    }

    @Override
    public HttpEntity getEntity() {
        return entity;
    }

    class TrackingEntity extends HttpEntityWrapper {

        TrackingEntity(final HttpEntity wrapped) {
            super(wrapped);
        }

        @Override
        public void consumeContent() throws IOException {
            // The flag is set before the wrapped call runs, so it stays set even if that call
            // throws.
            contentConsumed = true;
            super.consumeContent();
        }

        @Override
        public InputStream getContent() throws IOException {
            contentConsumed = true;
            return super.getContent();
        }

        @Override
        public void writeTo(final OutputStream outstream) throws IOException {
            contentConsumed = true;
            super.writeTo(outstream);
        }

    }

}
