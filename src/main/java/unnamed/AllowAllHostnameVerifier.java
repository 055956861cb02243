/*
 * A hostname verifier whose verify method returns without throwing for any host, common names and
 * alternative names, so every hostname check passes.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.conn.ssl.AbstractVerifier;

@Immutable
public class AllowAllHostnameVerifier extends AbstractVerifier {

    @Override
    public final void verify(
            final String host,
            final String[] cns,
            final String[] subjectAlts) {
    }

    @Override
    public final String toString() {
        return "ALLOW_ALL";
    }

}
