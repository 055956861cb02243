package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * A {@link BaseRenderer} whose subclasses use the short names of the metadata renderer.
 */
public abstract class oj extends BaseRenderer {

    public oj(int trackType) {
        super(trackType);
    }

    /** Same as {@link BaseRenderer#supportsFormatDrm}. */
    public static boolean F(@Nullable DrmSessionManager<?> drmSessionManager,
                            @Nullable DrmInitData drmInitData) {
        return supportsFormatDrm(drmSessionManager, drmInitData);
    }

    /** Called when the renderer reads from a new stream. */
    public abstract void C(Format[] formats, long offsetUs) throws ExoPlaybackException;

    /** Returns how far the renderer supports {@code format}: 0 not at all, 4 fully. */
    public abstract int b(Format format);

    /** Returns whether the renderer has played everything. */
    public abstract boolean d();

    /** Returns whether the renderer can play at the current position. */
    public abstract boolean g();

    /** Plays up to {@code positionUs}. */
    public abstract void q(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    /** Called when the renderer is disabled. */
    public abstract void x();

    /** Called when the position jumps. */
    public abstract void z(long positionUs, boolean joining);

    @Override
    public void onStreamChanged(Format[] formats, long startPositionUs) throws ExoPlaybackException {
        C(formats, startPositionUs);
    }

    @Override
    public void onDisabled() {
        x();
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        z(positionUs, joining);
    }

    /** Same as {@link #readSource}, with the format read into {@code formatHolder}. */
    public final int D(StreamFormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        FormatHolder holder = new FormatHolder();
        holder.format = formatHolder.format;
        int result = readSource(holder, buffer, formatRequired);
        formatHolder.format = holder.format;
        return result;
    }

    /** Same as {@link #getIndex()}. */
    public final int v() {
        return getIndex();
    }
}
