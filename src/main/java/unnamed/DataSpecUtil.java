package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Small helpers of the media player code: the SDK level, content types by file name, sorted-array
 * searches and integer arithmetic.
 */
public final class DataSpecUtil {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** Content types, as the players switch on them. */
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private DataSpecUtil() {
    }

    /**
     * "appName/versionName (Linux;Android release)", sent as the HTTP user agent of the player.
     */
    public static String getUserAgent(Context context, String appName) {
        String versionName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return appName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * The content type of a file name or last path segment: ".mpd" DASH, ".ism"/".isml" smooth
     * streaming, ".m3u8" HLS, anything else (or null) other.
     */
    public static int inferContentType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return TYPE_OTHER;
        }
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return TYPE_DASH;
        } else if (name.endsWith(".ism") || name.endsWith(".isml") || name.contains(".ism/")) {
            return TYPE_SS;
        } else if (name.endsWith(".m3u8")) {
            return TYPE_HLS;
        }
        return TYPE_OTHER;
    }

    /**
     * The four characters of a box or track type packed into one int, first character highest,
     * e.g. "vide".
     */
    public static int getIntegerCodeForString(String code) {
        int result = 0;
        for (int i = 0; i < code.length(); i++) {
            result = (result << 8) | (code.charAt(i) & 0xFF);
        }
        return result;
    }

    /**
     * Index of the last element smaller than value (or equal to it, if inclusive). With none, -1,
     * or 0 if stayInBounds.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        // first index whose element is past the floor
        while (low < high) {
            int mid = (low + high) >>> 1;
            boolean past = inclusive ? array[mid] > value : array[mid] >= value;
            if (past) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        int index = low - 1;
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * Index of the first element greater than value (or equal to it, if inclusive). With none,
     * array.length, or the last index if stayInBounds.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            boolean reached = inclusive ? array[mid] >= value : array[mid] > value;
            if (reached) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return stayInBounds ? Math.min(array.length - 1, low) : low;
    }

    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    /**
     * value * multiplier / divisor, without overflowing the intermediate product.
     */
    public static long scaleLargeValue(long value, long multiplier, long divisor) {
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return value / (divisor / multiplier);
        } else if (divisor < multiplier && multiplier % divisor == 0) {
            return value * (multiplier / divisor);
        }
        return BigInteger.valueOf(value).multiply(BigInteger.valueOf(multiplier))
                .divide(BigInteger.valueOf(divisor)).longValue();
    }

    /** The low 32 bits of a long, to carry it in a Message's arg1. */
    public static int getLowerInt(long value) {
        return (int) value;
    }

    /** The high 32 bits of a long, to carry it in a Message's arg2. */
    public static int getUpperInt(long value) {
        return (int) (value >>> 32);
    }

    /** Joins the two halves of getLowerInt and getUpperInt back into the long. */
    public static long combineInts(int lower, int upper) {
        return ((long) upper << 32) | (lower & 0xFFFFFFFFL);
    }

    /**
     * The part of dataSpec that remains after its first bytesLoaded bytes. With none loaded,
     * dataSpec itself.
     */
    public static DataSpec2 getRemainderDataSpec(DataSpec2 dataSpec, int bytesLoaded) {
        if (bytesLoaded == 0) {
            return dataSpec;
        }
        long remainingLength = dataSpec.length == DataSpec2.LENGTH_UNBOUNDED
                ? DataSpec2.LENGTH_UNBOUNDED : dataSpec.length - bytesLoaded;
        return new DataSpec2(dataSpec.absoluteStreamPosition + bytesLoaded, remainingLength);
    }
}
