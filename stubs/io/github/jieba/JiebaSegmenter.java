// Stand-in for the jieba-android word segmenter (io.github.jieba), which no registry serves: a
// plain stand-in of an engine. The app only sets it up once (getInstance().init(context), in the
// auto-bill service); nothing in the app segments text through it, so no dictionary is loaded.
package io.github.jieba;

import android.content.Context;

public class JiebaSegmenter {
    private static final JiebaSegmenter INSTANCE = new JiebaSegmenter();

    public static JiebaSegmenter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
