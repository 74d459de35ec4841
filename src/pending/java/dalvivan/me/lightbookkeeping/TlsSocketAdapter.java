/*
 * Declares a contract for checking an SSLSocket, configuring it with a hostname and protocol list,
 * and reading back the selected protocol.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {

    boolean isSupportedSocket(SSLSocket sslSocket);

    /**
     * Callers must handle NoSuchMethodException as well as IOException.
     */
    void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends TlsProtocol> protocols)
            throws IOException, NoSuchMethodException;

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isPlatformSupported();
}
