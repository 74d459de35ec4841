package dalvivan.me.base.core.startup;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.List;

import dalvivan.me.lightbookkeeping.BaseStartup;

/**
 * The start-up that LoverStartup names as the one it depends on: MMKV, which holds the settings that
 * LoverStartup reads, is started before it, on the main thread. YiYuApp starts MMKV before it runs
 * the start-ups, so MMKV starts once.
 */
public final class MMKVStartup extends BaseStartup<String> {
    @Override
    public boolean callCreateOnMainThread() {
        return true;
    }

    @Override
    public boolean waitOnMainThread() {
        return true;
    }

    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Override
    public String create(Context context) {
        String rootDir = MMKV.getRootDir();
        return rootDir != null ? rootDir : MMKV.initialize(context);
    }
}
