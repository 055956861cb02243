package unnamed;

import android.view.VelocityTracker;

/**
 * @deprecated VelocityTrackerCompat is no longer necessary; this is now just
 * a wrapper for the typical use of {@link android.view.VelocityTracker}.
 */
@Deprecated
public final class VelocityTrackerCompat {
    /**
     * @deprecated Use {@link android.view.VelocityTracker#getXVelocity(int)}
     * directly.
     */
    @Deprecated
    public static float getXVelocityCompat(VelocityTracker tracker, int pointerId) {
            // Gives the same result as calling the tracker directly; a null tracker throws
            // NullPointerException.
            return tracker.getXVelocity(pointerId);
    }

    /**
     * @deprecated Use {@link android.view.VelocityTracker#getYVelocity(int)}
     * directly.
     */
    @Deprecated
    public static float getYVelocityCompat(VelocityTracker tracker, int pointerId) {
            // Gives the same result as calling the tracker directly; a null tracker throws
            // NullPointerException.
            return tracker.getYVelocity(pointerId);
    }
}
