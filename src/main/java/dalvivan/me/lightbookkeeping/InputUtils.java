package dalvivan.me.lightbookkeeping;

/**
 * Checks of what the user typed against what the app sent.
 */
public final class InputUtils {
    private InputUtils() {
    }

    /**
     * True unless a code was sent and the typed code equals it.
     */
    public static boolean isCodeMismatch(EmailVerifyCode sent, Integer typed) {
        return sent == null || typed == null || sent.code != typed.intValue();
    }
}
