/*
 * Offers fingerprint support on the platform API: getFingerprintManager returns the system
 * FingerprintManager only where it can exist, and the nested types give callers a callback to
 * implement, a result and a crypto object. A CryptoObject holds one of a Signature, Cipher or Mac,
 * with the other two null.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

@Deprecated
public class FingerprintHelper {
    public final Context context;

    public FingerprintHelper(@NonNull Context context) {
        this.context = context;
    }

    public abstract static class AuthenticationCallback {
        public abstract void onAuthenticationError(int errMsgId, @Nullable CharSequence errString);

        public abstract void onAuthenticationSucceeded(@Nullable FingerprintHelper.AuthenticationResult result);

        public abstract void onAuthenticationFailed();
    }

    public static final class AuthenticationResult {
        public AuthenticationResult(@Nullable FingerprintHelper.CryptoObject cryptoObject) {
        }
    }

    public static class CryptoObject {
        public final Signature signature;
        public final Cipher cipher;
        public final Mac mac;

        /**
         * Each constructor sets one primitive and nulls the rest, so a caller finds the one given
         * by checking which field is non-null.
         */
        public CryptoObject(@NonNull Signature signature) {
            this.signature = signature;
            this.cipher = null;
            this.mac = null;
        }

        public CryptoObject(@NonNull Cipher cipher) {
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }

        public CryptoObject(@NonNull Mac mac) {
            this.mac = mac;
            this.cipher = null;
            this.signature = null;
        }
    }

    public static FingerprintManager getFingerprintManager(Context context) {
        FingerprintManager fingerprintManager = null;
        // API 23 fetches the manager without a feature check; later versions also need
        // FEATURE_FINGERPRINT, and anything below 23 gets null because FingerprintManager first
        // appears in API 23.
        if (Build.VERSION.SDK_INT == 23) {
            fingerprintManager = context.getSystemService(FingerprintManager.class);
        } else if (Build.VERSION.SDK_INT > 23 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            fingerprintManager = context.getSystemService(FingerprintManager.class);

        }
        return fingerprintManager;
    }
}
