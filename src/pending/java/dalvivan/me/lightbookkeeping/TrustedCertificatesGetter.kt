/*
 * Function object that returns the owner's source certificates, each cast to X509Certificate;
 * source must be non-null.
 */
package dalvivan.me.lightbookkeeping

import java.security.cert.X509Certificate

class TrustedCertificatesGetter(
    private val owner: TrustManagerOwner,
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val source = owner.source!!
        return source.certificates().map { it as X509Certificate }
    }
}
