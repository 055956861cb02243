/*
 * Builds an SSLContext from the key managers, trust managers, random source and protocol collected
 * on the builder. Trust managers come from a KeyStore through the platform's default
 * TrustManagerFactory. When a checker is given, each X509 trust manager is wrapped so the checker
 * can accept a server chain before the default check runs. The with-methods add to the sets and
 * return this, and createSslContext reads whatever has been collected when it is called.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@NotThreadSafe
public class SslContextBuilder {

    /**
     * These are sets, so the same manager instance added twice reaches the context once.
     */
    public Set<KeyManager> keyManagers = new HashSet<>();
    public Set<TrustManager> trustManagers = new HashSet<>();
    /**
     * A null secureRandom lets SSLContext.init use its default source, and a null protocol falls
     * back to "TLS".
     */
    public SecureRandom secureRandom;
    public String protocol;

    public SslContextBuilder() {
    }

    public SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance(protocol != null ? protocol : "TLS");
        // An empty set becomes a null array, which SSLContext.init treats as a request for the
        // installed default managers.
        KeyManager[] keyManager = keyManagers.isEmpty() ? null : keyManagers.toArray(new KeyManager[keyManagers.size()]);
        TrustManager[] trustManager = trustManagers.isEmpty() ? null : trustManagers.toArray(new TrustManager[trustManagers.size()]);
        sslContext.init(keyManager, trustManager, secureRandom);
        return sslContext;
    }

    public SslContextBuilder withVerifiedTrustManagers(KeyStore trustStore, CertificateTrustChecker verifier)
            throws NoSuchAlgorithmException, KeyStoreException
    {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        TrustManager[] trustManagers = tmf.getTrustManagers();

        if (trustManagers != null) {
            if (verifier != null) {
                // Entries are replaced in place in the factory's array; only X509TrustManager
                // entries are wrapped, and the rest are added unchanged.
                for (int i = 0; i < trustManagers.length; i++) {
                    TrustManager tm = trustManagers[i];
                    if (tm instanceof X509TrustManager) {
                        trustManagers[i] = new VerifyingTrustManager((X509TrustManager)tm, verifier);
                    }
                }
            }
            for (TrustManager tm : trustManagers) {
                this.trustManagers.add(tm);
            }
        }
        return this;
    }

    public SslContextBuilder withTrustStore(KeyStore trustStore) throws NoSuchAlgorithmException, KeyStoreException {
        // A null checker leaves the factory's managers unwrapped.
        return withVerifiedTrustManagers(trustStore, null);
    }

    public static class VerifyingTrustManager implements X509TrustManager {

        public final X509TrustManager delegate;
        public final CertificateTrustChecker verifier;

        public VerifyingTrustManager(X509TrustManager delegate, CertificateTrustChecker verifier) {
            this.delegate = delegate;
            this.verifier = verifier;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Client chains go straight to the delegate, because the checker is consulted only for
            // server chains.
            this.delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The checker may accept the chain on its own; otherwise fall back to the default check
            if (this.verifier.isTrusted(chain, authType)) {
                return;
            }
            this.delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return this.delegate.getAcceptedIssuers();
        }

    }

}
