package unnamed;

import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Holds two Glide memory options for GIF decoding: the decode format, defaulting to
 * DecodeFormat.DEFAULT, and an animation-disable flag, defaulting to false.
 */
public final class GifOptions {
  public static final Option<DecodeFormat> decodeFormat =
      Option.memory(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  /**
   * Memory options are kept out of Glide's disk cache keys, so changing one does not create
   * separate disk cache entries.
   */
  public static final Option<Boolean> disableAnimation =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
