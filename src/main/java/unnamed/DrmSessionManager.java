package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * Opens sessions that decrypt protected content.
 *
 * @param <T> the type of crypto object the sessions hand out
 */
public interface DrmSessionManager<T> {

    /** Returns whether a session can be opened for content with {@code drmInitData}. */
    boolean canAcquireSession(DrmInitData drmInitData);
}
