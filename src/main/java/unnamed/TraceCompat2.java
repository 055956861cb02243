package unnamed;

import android.annotation.TargetApi;
import android.os.Trace;

/**
 * Helper class for calling {@link Trace} methods on devices where they are supported. Calling
 * methods of this class is safe on all API versions. The calls will be forwarded to {@link Trace}
 * on devices where it is supported, and will be ignored otherwise.
 *
 */
public final class TraceCompat2 {

  /**
   * Writes a trace message to indicate that a given section of code has begun.
   *
   * @param sectionName The name of the code section to appear in the trace.
   * @see Trace#beginSection(String)
   */
  public static void beginSectionIfSupported(String sectionName) {
    // android.os.Trace exists from API 18; below that both calls do nothing.
    if (DataSpecUtil.SDK_INT >= 18) {
      beginSection(sectionName);
    }
  }

  /**
   * Writes a trace message to indicate that a section of code has ended.
   *
   * @see Trace#endSection()
   */
  public static void endSectionIfSupported() {
    if (DataSpecUtil.SDK_INT >= 18) {
      endSection();
    }
  }

  /**
   * These skip the SDK check, so call them directly only on API 18 or above.
   */
  @TargetApi(18)
  public static void beginSection(String sectionName) {
    Trace.beginSection(sectionName);
  }

  @TargetApi(18)
  public static void endSection() {
    Trace.endSection();
  }
}
