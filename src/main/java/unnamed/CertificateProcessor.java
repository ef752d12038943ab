/*
 * Declares one hook that maps an X.509 certificate to a certificate.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateProcessor {
  X509Certificate processCertificate(X509Certificate cert);
}
