package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * An interface for certificate validation
 */
public interface CertificateTrustChecker {
  /**
   * Perform trusted certificate validation
   *
   * @param cert the certificate chain
   * @param authType the authentication type
   * @return whether the certificate chain is trusted
   * @throws CertificateException Any error related to the certificate check
   */
  boolean isTrusted(X509Certificate[] cert, String authType) throws CertificateException;
}
