package dalvivan.me.lightbookkeeping;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Decodes an {@link android.graphics.drawable.BitmapDrawable} from an arbitrary image data type,
 * using a wrapped decoder to decode the data to a {@link android.graphics.Bitmap}, and then
 * obtaining a {@link BitmapDrawableResource} from the decoded bitmap.
 *
 * @param <DataType> The type of data that will be passed to the wrapped decoder.
 */
public class ResourceBitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType,
    BitmapDrawable>{

  public final Resources resources;
  public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

  public ResourceBitmapDrawableDecoder(Resources resources,
      ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
    this.resources = resources;
    this.bitmapDecoder = bitmapDecoder;
  }

  @Override
  public boolean handles(DataType source, Options options) throws IOException {
    // Whether a source is supported is decided solely by the wrapped bitmap decoder.
    return bitmapDecoder.handles(source, options);
  }

  @Override
  public Resource2<BitmapDrawable> decode(DataType source,
      int width, int height, Options options) throws IOException {
    // Size and options pass unchanged to the wrapped decoder. Whatever it returns goes straight to
    // BitmapDrawableResource.of with these resources.
    Resource2<Bitmap> bitmapResource =
        bitmapDecoder.decode(source, width, height, options);
    return BitmapDrawableResource.of(resources, bitmapResource);
  }
}
