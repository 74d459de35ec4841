package dalvivan.me.start;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dalvivan.me.base.Forest;
import dalvivan.me.lightbookkeeping.NativeLoader;

/**
 * Stand-in for the app's native library ("diseart"), which the APK bundles and this project does
 * not hold: a JVM has nothing to load. It covers what the network client calls, the request nonce
 * and the request id made from it (SignedRequestInterceptor), as a plain random nonce and a SHA-256
 * of it; it is no copy of the real scheme, and the feed stand-in (stubs/) checks neither. The
 * library's other functions stay unimplemented. Set for every test and the start in
 * robolectric.properties.
 */
public final class NativeLibraryStandIn {

    private NativeLibraryStandIn() {
    }

    /** NativeLoader's constructor loads the library: there is none to load here. */
    @Implements(NativeLoader.class)
    public static class Loader {
        @Implementation
        protected void __constructor__() {
        }
    }

    @Implements(Forest.class)
    public static class RequestSigner {
        private static final SecureRandom RANDOM = new SecureRandom();

        @Implementation
        public String gan() {
            byte[] nonce = new byte[16];
            RANDOM.nextBytes(nonce);
            return hex(nonce);
        }

        @Implementation
        public String gari(String key) throws NoSuchAlgorithmException {
            return hex(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)));
        }

        private static String hex(byte[] bytes) {
            StringBuilder text = new StringBuilder();
            for (byte b : bytes) {
                text.append(String.format("%02x", b));
            }
            return text.toString();
        }
    }
}
