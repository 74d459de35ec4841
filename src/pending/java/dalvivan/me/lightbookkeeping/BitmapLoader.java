package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;

/**
 * 图片加载接口
 */
public interface BitmapLoader {

    // 返回图片
    Bitmap loadBitmap(BitmapLoadConfig config);
}
