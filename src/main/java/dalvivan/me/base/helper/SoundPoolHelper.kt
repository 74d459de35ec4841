/*
 * Keeps one shared SoundPool with at most two streams, created and loaded by loadSound and torn
 * down by release, after which loadSound can build a new pool.
 */
package dalvivan.me.base.helper

import android.media.SoundPool
import dalvivan.me.base.core.YiYuApp

object SoundPoolHelper {
    private var soundPool: SoundPool? = null
    private var soundId = -1

    /**
     * 加载
     *
     * @param resId 资源ID
     */
    fun loadSound(resId: Int) {
        // 创建SoundPool对象
        if (null == soundPool) {
            // A pool is built and a sound loaded only when none exists, so later loadSound calls
            // with another resId are ignored until release runs.
            soundPool = SoundPool.Builder().setMaxStreams(2).build()
            soundPool?.apply {
                soundId = load(YiYuApp.instance.applicationContext, resId, 1)
            }
        }
    }

    /**
     * 释放
     */
    fun release() {
        soundPool?.apply {
            autoPause()
            if (-1 != soundId) {
                unload(soundId)
            }
            release()
        }
        soundPool = null
    }
}
