/*
 * Converts packed sRGB colors into linear, CIE XYZ and L* values, and back. linearize undoes the
 * sRGB gamma and scales each channel to [0,100]. toXyz and toLuminance then apply rows of
 * rgbToXyz, and yToLstar maps luminance to lightness. lstarToColor and lstarToY go the other way,
 * for neutral grays.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.NonNull;

public final class ColorSpaces {

  /**
   * Reference white is scaled so that Y is 100; pure white run through toXyz gives X 95.047, which
   * matches the first entry.
   */
  public static final float[] whitePointD65 = new float[] { 95.047F, 100.0F, 108.883F };
  public static final float[][] xyzToLms =
      new float[][] { { 0.401288F, 0.650173F, -0.051461F }, { -0.250268F, 1.204414F, 0.045854F },
          { -0.002079F, 0.048952F, 0.953127F } };
  public static final float[][] lmsToXyz =
      new float[][] { { 1.8620678F, -1.0112547F, 0.14918678F }, { 0.38752654F, 0.62144744F, -0.00897398F },
          { -0.0158415F, -0.03412294F, 1.0499644F } };
  public static final float[][] rgbToXyz =
      new float[][] { { 0.41233894F, 0.35762063F, 0.18051042F }, { 0.2126F, 0.7152F, 0.0722F },
          { 0.01932141F, 0.11916382F, 0.9503448F } };

  @NonNull public static float[] toXyz(int color) {
    float r = linearize(Color.red(color));
    float g = linearize(Color.green(color));
    float b = linearize(Color.blue(color));

    // Each output is one row of rgbToXyz dotted with the linear channels. For white all three
    // channels are 100, so X = 100 × (0.41233894 + 0.35762063 + 0.18051042) = 95.047 and Y = 100.
    float x = r * rgbToXyz[0][0] + g * rgbToXyz[0][1] + b * rgbToXyz[0][2];
    float y = r * rgbToXyz[1][0] + g * rgbToXyz[1][1] + b * rgbToXyz[1][2];
    float z = r * rgbToXyz[2][0] + g * rgbToXyz[2][1] + b * rgbToXyz[2][2];

    return new float[] { x, y, z };
  }

  public static float toLuminance(int color) {

    float r = linearize(Color.red(color));
    float g = linearize(Color.green(color));
    float b = linearize(Color.blue(color));

    return r * rgbToXyz[1][0] + g * rgbToXyz[1][1] + b * rgbToXyz[1][2];
  }

  public static int lstarToColor(float lstar) {

    if (lstar < 1.0F) { //黑色
      return Color.BLACK;
    }

    if (lstar > 99.0F) { //白色
      return Color.WHITE;
    }

    // X, Y and Z all come from the same fy, so the result is a gray. For lstar 50, fy is 0.569 and
    // Y is about 0.184 of white, which converts to roughly RGB (119,119,119).
    float fy = (lstar + 16.0F) / 116.0F;
    float xyzY = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;
    float fz = fy * fy * fy;

    //2°视角，D65标准光源
    boolean xyzBool = fz > 0.008856452F;
    float xyzX = xyzBool ? fz : (fy * 116.0F - 16.0F) / 903.2963F;
    float xyzZ = xyzBool ? fz : (fy * 116.0F - 16.0F) / 903.2963F;

    //最终sRGB颜色
    return androidx.core.graphics.ColorUtils.XYZToColor(
        xyzX * whitePointD65[0],
        xyzY * whitePointD65[1],
        xyzZ * whitePointD65[2]);
  }

  public static float colorToLstar(int color) {

    return yToLstar(toLuminance(color));
  }

  public static float yToLstar(float y) {

    float yNorm = y / 100.0F;
    // Small values use the linear segment and the rest use the cube root. For Y 18.42, the cube
    // root of 0.1842 is 0.569, and 0.569 × 116 − 16 ≈ 50.
    return yNorm <= 0.008856452F
        ? yNorm * 903.2963F
        : (float) Math.cbrt(yNorm) * 116.0F - 16.0F;
  }

  public static float lerp(float start, float stop, float amount) {
    return start + (stop - start) * amount;
  }

  /**
   * 将 [0,255] 的 sRGB 分量转换为 [0,100] 的线性值
   */
  public static float linearize(int rgbComponent) {

    float normalized = rgbComponent / 255.0F; //[0,255]归一化到[0,1]
    // Channel 128 normalizes to 0.502, which is above the cutoff, so ((0.502 + 0.055) / 1.055)^2.4
    // ≈ 0.216, returned as about 21.6.
    float linear = (normalized <= 0.04045F)
        ? normalized / 12.92F
        : (float) Math.pow(((normalized + 0.055F) / 1.055F), 2.4000000953674316);

    return linear * 100.0F; //线性RGB转化为[0,100]
  }

  public static float lstarToY(float lstar) {

    return (lstar > 8.0F
        ? (float) Math.pow((lstar + 16.0) / 116.0, 3.0)
        : lstar / 903.2963F) * 100.0F;
  }
}
