package dalvivan.me.lightbookkeeping;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustedHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        if (hostname == null || StringChecks.isIpAddress(hostname)) {
            return false;
        }

        for (String trustedHost : TrustedHosts.HOSTS) {
            if (StringChecks.matches(hostname, trustedHost, false)) {
                return true;
            }
        }

        return false;
    }

}
