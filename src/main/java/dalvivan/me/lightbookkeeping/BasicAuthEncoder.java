/*
 * Builds an HTTP Basic Authorization value: username and password joined by a colon, encoded in
 * the given charset, Base64-encoded, and prefixed with "Basic ".
 */
package dalvivan.me.lightbookkeeping;

import java.nio.charset.Charset;

import okio.ByteString;

public final class BasicAuthEncoder {
    public static final String encodeBasic(String username, String password, Charset charset) {
        NullChecks.checkParameter(username, "username");
        NullChecks.checkParameter(password, "password");
        NullChecks.checkParameter(charset, "charset");
        String usernameAndPassword = username + ':' + password;
        return AppHelpers.concatPair("Basic ", ByteString.Companion.encodeString(usernameAndPassword, charset).base64());
    }
}
