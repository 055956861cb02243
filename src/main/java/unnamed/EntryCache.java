package unnamed;

import android.util.SparseArray;

/**
 * Keeps at most one timestamp adjuster per pid until cleared.
 */
public final class EntryCache {

    public final SparseArray<PtsTimestampAdjuster> cache = new SparseArray<>();

    /**
     * Obtains the adjuster stored under {@code pid}.
     * <p>
     * If {@code createIfMissing} is {@code true}, a missing adjuster is created with
     * {@code firstSampleTimestampUs} and stored, and the existing or new adjuster is returned.
     * <p>
     * Otherwise the stored adjuster is returned only if it is initialized, and {@code null}
     * in every other case.
     */
    public PtsTimestampAdjuster obtain(boolean createIfMissing, int pid,
                                              long firstSampleTimestampUs) {
        PtsTimestampAdjuster obtained = cache.get(pid);
        if (createIfMissing && obtained == null) {
            obtained = new PtsTimestampAdjuster(firstSampleTimestampUs);
            cache.put(pid, obtained);
        }
        // With createIfMissing the adjuster is returned even if it is not yet initialized.
        // firstSampleTimestampUs is used only when a new adjuster is created, never to reset an
        // existing one.
        return createIfMissing || (obtained != null && obtained.isInitialized()) ? obtained : null;
    }

    /**
     * Clears all the cached adjusters.
     */
    public void clear() {
        cache.clear();
    }
}
