package dalvivan.me.lightbookkeeping;

/**
 * In-memory options for GIF decoding. The second argument of each is the value used when a request
 * sets none.
 */
public final class GifOptions {
  /** Decode format. */
  public static final Option<BitmapFormat> DECODE_FORMAT =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", BitmapFormat.DEFAULT);

  /** Whether or not disable GIF animation, false by default. */
  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
