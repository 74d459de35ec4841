/*
 * Defines an abstract random source and a shared Companion whose every method forwards to the
 * default implementation from RandomProvider. Subclasses supply the raw draws; the bounded
 * nextInt(from, until) is built on them.
 */
package dalvivan.me.lightbookkeeping;

public abstract class RandomUtils {
    public static final Default Companion = new Default((ConstructorMarker) null);
    /**
     * Companion is initialized first in textual order, but its methods read this field only when
     * called, after class initialization has finished.
     */
    public static final RandomUtils implementation = RandomProvider.Companion.getDefault();

    public abstract boolean nextBoolean();

    public abstract int nextInt();

    public abstract int nextInt(int i);

    public abstract int nextBits(int i);

    public int nextInt(int fromInclusive, int untilExclusive) {
        if (untilExclusive > fromInclusive) {
            int n = untilExclusive - fromInclusive;
            // n is negative only when the subtraction overflowed. Integer.MIN_VALUE means a width
            // of exactly 2^31, which the power-of-two test accepts, so it draws nextBits(31).
            if (n > 0 || n == Integer.MIN_VALUE) {
                // Power-of-two range: the needed bits can be taken directly.
                if (((-n) & n) == n) {
                    // Example: [10, 18) gives n = 8, so 3 bits are drawn, giving 10 plus a value
                    // from 0 to 7.
                    return fromInclusive + nextBits(31 - Integer.numberOfLeadingZeros(n));
                }
                // Reject values that would bias the modulo result.
                while (true) {
                    // The unsigned shift gives a non-negative 31-bit value.
                    int bits = nextInt() >>> 1;
                    int n2 = bits % n;
                    // The sum overflows negative only when bits lies in the last, incomplete block
                    // of n values. For n = 10, the block starting at 2147483640 holds only eight
                    // values and is redrawn.
                    if (((n - 1) + (bits - n2)) >= 0) {
                        return fromInclusive + n2;
                    }
                }
            } else {
                // Range wider than Integer.MAX_VALUE: draw until a value falls inside it.
                int nextInt;
                // Each full-range int is kept only if it lies in [from, until), e.g. [-2000000000,
                // 2000000000).
                do {
                    nextInt = nextInt();
                } while (fromInclusive > nextInt || untilExclusive <= nextInt);
                return nextInt;
            }
        } else {
            // Reached when until <= from. For example, (5, 5) throws "Random range is empty: [5,
            // 5).".
            Integer valueOf = Integer.valueOf(fromInclusive);
            Integer valueOf2 = Integer.valueOf(untilExclusive);
            ParamChecks.checkNotNull(valueOf, "from");
            ParamChecks.checkNotNull(valueOf2, "until");
            throw new IllegalArgumentException(("Random range is empty: [" + valueOf + ", " + valueOf2 + ").").toString());
        }
    }

    /**
     * Holds no state of its own; every call forwards to the shared implementation.
     */
    public static final class Default extends RandomUtils {
        public Default(ConstructorMarker constructorMarker) {
        }

        @Override
        public boolean nextBoolean() {
            return RandomUtils.implementation.nextBoolean();
        }

        @Override
        public int nextInt(int fromInclusive, int untilExclusive) {
            return RandomUtils.implementation.nextInt(fromInclusive, untilExclusive);
        }

        @Override
        public int nextBits(int bitCount) {
            return RandomUtils.implementation.nextBits(bitCount);
        }

        @Override
        public int nextInt(int until) {
            return RandomUtils.implementation.nextInt(until);
        }

        @Override
        public int nextInt() {
            return RandomUtils.implementation.nextInt();
        }
    }
}
