package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * Dispatches operations to a {@link Player}.
 */
public interface ControlDispatcher {

    /**
     * Dispatches a {@link Player#setPlayWhenReady(boolean)} operation.
     *
     * @param player The player to which the operation should be dispatched.
     * @param playWhenReady Whether the player should start playing automatically when ready.
     */
    boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady);

    /**
     * Dispatches a {@link Player#seekTo(int, long)} operation.
     *
     * @param player The player to which the operation should be dispatched.
     * @param windowIndex The index of the window.
     * @param positionMs The seek position in the specified window.
     */
    boolean dispatchSeekTo(Player player, int windowIndex, long positionMs);

    /**
     * Dispatches a {@link Player#setRepeatMode(int)} operation.
     *
     * @param player The player to which the operation should be dispatched.
     * @param repeatMode The repeat mode.
     */
    boolean dispatchSetRepeatMode(Player player, int repeatMode);

    /**
     * Dispatches a {@link Player#setShuffleModeEnabled(boolean)} operation.
     *
     * @param player The player to which the operation should be dispatched.
     */
    boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled);
}
