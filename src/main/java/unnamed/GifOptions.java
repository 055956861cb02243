package unnamed;

import com.bumptech.glide.load.DecodeFormat;

public final class GifOptions {
  /**
   * The key strings identify the options, so they must stay unique and unchanged; the default here
   * is DecodeFormat.DEFAULT.
   */
  public static final OptionKey<DecodeFormat> decodeFormat =
      OptionKey.of(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  /**
   * Animation stays on unless this option is set to true.
   */
  public static final OptionKey<Boolean> disableAnimation =
      OptionKey.of("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
