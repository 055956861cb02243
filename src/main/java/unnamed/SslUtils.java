/*
 * Builds TLS pieces that defer to the platform's default certificate and hostname checks.
 * createSslSocketFactory initializes an SSLContext with the trust manager from
 * getDefaultTrustManager. getHostnameVerifier wraps verify, which forwards to the default verifier
 * of HttpsURLConnection.
 */
package unnamed;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * 创建SSL Socket Factory
     *
     * @return 创建好的SSL Socket Factory
     */
    public static SSLSocketFactory createSslSocketFactory() {
        final SSLSocketFactory factory;
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // A null key manager array means no client certificate is offered; a fresh
            // SecureRandom seeds the context.
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure, such as an unknown protocol name, becomes an unchecked exception,
            // so callers need no try block.
            throw new RuntimeException(e);
        }

        return factory;
    }

    /**
     * 创建使用系统默认证书校验的TrustManager
     *
     * @return 默认的TrustManager；获取失败时为null，此时SSLContext使用系统默认值
     */
    public static TrustManager[] createTrustManagers() {
        X509TrustManager trustManager = getDefaultTrustManager();
        return trustManager == null ? null : new TrustManager[] {trustManager};
    }

    /**
     * 获取默认的 TrustManager
     *
     * @return 默认的 TrustManager
     */
    public static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is expected; any other result is thrown and then caught
            // below, so the method returns null instead.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 创建HostnameVerifier，使用系统默认的主机名校验
     *
     * @return hostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier() {
        // Each call returns a new lambda, but all of them delegate to the same default verifier
        // through verify.
        return (s, sslSession) -> verify(s, sslSession);

    }

    public static boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
