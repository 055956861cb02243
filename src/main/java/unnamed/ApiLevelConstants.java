package unnamed;

import android.os.Build;

import androidx.annotation.RestrictTo;

/**
 * Flags about the API level of the running device.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ApiLevelConstants {

    /**
     * True on API 27 and later, worked out once when the interface is initialised.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    boolean IS_API27_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
