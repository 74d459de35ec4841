package dalvivan.me.lightbookkeeping;

import java.util.Random;

public abstract class RandomBase extends RandomUtils {
    public abstract Random getRandom();

    @Override
    public boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    // Upper i bits of a random int; the mask makes the result 0 when i is 0
    @Override
    public int nextBits(int i) {
        // For example, i = 8 shifts right by 24 and leaves a value from 0 to 255.
        return (-i >> 31) & (getRandom().nextInt() >>> (32 - i));
    }

    @Override
    public int nextInt(int i) {
        // nextInt(bound) throws IllegalArgumentException when i is zero or negative.
        return getRandom().nextInt(i);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }
}
