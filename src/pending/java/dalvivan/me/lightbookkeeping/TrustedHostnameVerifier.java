/*
 * Accepts a hostname only when it is not null, is not an IP address, matches an entry in
 * TrustedHosts.HOSTS and also passes the platform's default hostname verification.
 */
package dalvivan.me.lightbookkeeping;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustedHostnameVerifier implements HostnameVerifier {

    /**
     * Captured once when the class loads, so a later change to the default verifier does not
     * affect this check.
     */
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        if (hostname == null || StringChecks.isIpAddress(hostname)) {
            return false;
        }

        // The first matching entry decides the result. A name that matches no entry is rejected
        // without asking the default verifier.
        for (String trustedHost : TrustedHosts.HOSTS) {
            if (StringChecks.matches(hostname, trustedHost, false)) {
                return DEFAULT_VERIFIER.verify(hostname, session);
            }
        }

        return false;
    }

}
