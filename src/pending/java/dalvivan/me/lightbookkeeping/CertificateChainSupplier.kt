/*
 * Each time it is invoked, returns the certificate list that the pinner's chain cleaner builds
 * from the handshake's peer certificates and the address host.
 */
package dalvivan.me.lightbookkeeping

import java.security.cert.Certificate

internal class CertificateChainSupplier(
    private val certificatePinner: CertificatePinner,
    private val unverifiedHandshake: Handshake,
    private val address: Address
) : () -> List<Certificate> {
  override fun invoke(): List<Certificate> {
    // Throws if the pinner has no cleaner set.
    return certificatePinner.certificateChainCleaner!!.queryList(
        address.url.host, unverifiedHandshake.peerCertificates())
  }
}
