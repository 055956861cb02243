/*
 * Checks the host against the first peer certificate with the HTTP client library's strict
 * matching, logging the certificate subject and reporting failure as false rather than an
 * exception.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            final X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
            Logger4.logDebug("", "verify: certificate is : " + cert.getSubjectDN().getName());
            SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, cert);
            return true;
        } catch (SSLException e) {
            Logger4.error("", "SSLException : " + e.getMessage());
            return false;
        }
    }

}
