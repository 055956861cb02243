package unnamed;

import cz.msebera.android.httpclient.annotation.Immutable;

@Immutable
public class AllowAllHostnameVerifier extends HostnameVerifierBase {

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
