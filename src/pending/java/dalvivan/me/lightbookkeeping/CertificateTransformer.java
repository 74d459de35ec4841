/*
 * Declares one operation turning an X.509 certificate into another.
 */
package dalvivan.me.lightbookkeeping;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate transform(X509Certificate certificate);
}
