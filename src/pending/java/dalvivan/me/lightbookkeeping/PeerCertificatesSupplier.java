/*
 * A zero-argument function that returns the certificate list given at construction. Each call
 * returns that same list object.
 */
package dalvivan.me.lightbookkeeping;

import java.security.cert.Certificate;
import java.util.List;

public final class PeerCertificatesSupplier extends LambdaBase<List<? extends Certificate>> implements Function0<List<? extends Certificate>> {
    public final List peerCertificates;

    @Override
    public final List<Certificate> invoke() {
        return this.peerCertificates;
    }

    public PeerCertificatesSupplier(List list) {
        super(0);
        this.peerCertificates = list;
    }
}
