/*
 * Static null checks for Java callers, in eighteen pairs that share the same two bodies under
 * different names, plus two lateinit failures and an equality test. Each one-argument form hands
 * its value to Intrinsics.checkNotNull, which throws a NullPointerException that names nothing.
 * Each two-argument form throws its own NullPointerException naming the value. The checks return
 * nothing, so their only effect is to stop the caller early.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks that Kotlin compiles into its callers, under the names this code uses; each
 * one throws as kotlin.jvm.internal.Intrinsics does.
 */
public final class NullChecks {
    /**
     * No instance can be made outside the class; all members are static.
     */
    private NullChecks() {
    }

    /**
     * Only null fails; the value is not read or changed, and the exception gives no hint of which
     * value it was.
     */
    public static void checkNotNullParameter(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Example: name "amount" gives the message "amount must not be null"; a null name gives "null
     * must not be null", as string concatenation prints null.
     */
    public static void checkNotNullParameter(Object value, String name) {
        // A reference test only, so an empty string, zero or false passes.
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkParameter(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * Same body as the pairs above; choosing one name over another changes nothing that is thrown.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkParameterNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNullExpressionValue(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * checkValue and checkValueNotNull further down are the same pair under two names.
     */
    public static void checkValue(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkValue(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkParameterIsNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkExpressionValueIsNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * The message uses only name, never the value's type or the calling method.
     */
    public static void checkExpressionValueIsNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkExpressionNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkExpressionNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkExpression(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkExpression(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkParamIsNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParamIsNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * The require names also throw NullPointerException, not the IllegalArgumentException that
     * Kotlin's require throws.
     */
    public static void requireParameterNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void requireParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void requireArgumentNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void requireArgumentNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void requireValueNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void requireValueNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void requireReceiverNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void requireReceiverNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkValueNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkValueNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkReceiver(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkReceiver(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * Not a Java assert: it runs whether or not assertions are enabled.
     */
    public static void assertParameterNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void assertParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * Throws UninitializedPropertyAccessException; for "total" the message reads "lateinit
     * property total has not been initialized". It is declared void, so a caller that needs a
     * value must still return or throw after it.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Same call as throwUninitialized.
     */
    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Null-aware: true when both are null, else first.equals(second), so a null first never
     * throws; areEqual("a", null) is false.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
