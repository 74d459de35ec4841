/*
 * Keeps one shared sound alive over a lifecycle. onStart builds a SoundPool with two streams and
 * loads the soundResId resource into the static fields of SoundHolder, and onDestroy pauses,
 * unloads and releases that pool.
 */
package dalvivan.me.base.helper;

import android.media.SoundPool;

import androidx.lifecycle.LifecycleOwner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.viewmodel.DefaultLifecycleObserver;
import dalvivan.me.lightbookkeeping.SoundHolder;

/**
 * 支持重复使用的音频观察者
 *
 */
public final class SoundPoolObserver extends DefaultLifecycleObserver {
    // 音频资源id
    public int soundResId = -1;

    public SoundPoolObserver() {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        int resId = this.soundResId;
        // Skips setup when no resource id was set or a pool already exists, so a repeated start
        // never builds a second pool.
        if (-1 != resId && SoundHolder.soundPool == null) {
            SoundPool pool = new SoundPool.Builder().setMaxStreams(2).build();
            SoundHolder.soundPool = pool;
            if (pool != null) {
                SoundHolder.soundId = pool.load(YiYuApp.getInstance().getApplicationContext(), resId, 1);
            }
        }

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        SoundPool pool = SoundHolder.soundPool;
        if (pool != null) {
            pool.autoPause();
            int soundId = SoundHolder.soundId;
            if (-1 != soundId) {
                pool.unload(soundId);
            }

            pool.release();
            // Clearing the shared reference lets the next onStart build a fresh pool instead of
            // keeping a released one.
            SoundHolder.soundPool = null;
        }

    }
}
