/*
 * Wraps android.os.Trace sections so callers need no API check: below API 18 both calls do
 * nothing. Each beginSection must be closed by an endSection on the same thread.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Trace;

import com.google.android.exoplayer2.util.Util;

public final class TraceCompat {
    public static void beginSection(String sectionName) {
        if (Util.SDK_INT >= 18) {
            beginSectionApi18(sectionName);
        }
    }

    public static void endSection() {
        if (Util.SDK_INT >= 18) {
            endSectionApi18();
        }
    }

    @TargetApi(18)
    public static void beginSectionApi18(String sectionName) {
        Trace.beginSection(sectionName);
    }

    @TargetApi(18)
    public static void endSectionApi18() {
        Trace.endSection();
    }
}
