/*
 * Keeps one shared SoundPool and a sound id whose starting value is -1, before any id is assigned.
 */
package dalvivan.me.lightbookkeeping;

import android.media.SoundPool;

public final class SoundHolder {
    public static SoundPool soundPool;
    public static int soundId = -1;
}
