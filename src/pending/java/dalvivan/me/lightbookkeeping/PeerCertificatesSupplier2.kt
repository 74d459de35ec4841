/*
 * Returns the connection's TLS handshake peer certificates cast to X509Certificate; throws when
 * there is no handshake or a cast fails.
 */
package dalvivan.me.lightbookkeeping

import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

class PeerCertificatesSupplier2(private val connection: RealConnection) :
    Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        return connection.handshake()!!.peerCertificates.map { it as X509Certificate }
    }
}
