package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * A track selection.
 */
public interface TrackSelection {

  /**
   * Factory for {@link TrackSelection} instances.
   */
  interface Factory {

    /**
     * @param group      The {@link FormatGroup} for which a track selection will be created.
     * @param tracks     The indices of the selected tracks.
     * @return The created track selection.
     */
	  TrackSelection createTrackSelection(FormatGroup group, int... tracks);

  }

  /**
   * Returns the {@link FormatGroup} whose tracks are selected.
   */
  FormatGroup getTrackGroup();

  /**
   * Returns the number of tracks in the selection.
   */
  int length();

  /**
   * Returns the format of the individual track at a given index in the selection.
   *
   * @param index The index in the selection.
   * @return The track's format.
   */
  Format getFormat(int index);

  /**
   * Maps between an index in the selection and an index in the {@link FormatGroup}.
   *
   * @param indexInTrackGroup The index in the {@link FormatGroup}.
   * @return The index in the selection.
   */
  int indexInTrackGroup(int indexInTrackGroup);

  /**
   * Returns the format of the selected track.
   */
  Format getSelectedFormat();

  /**
   * Returns the index in the selection of the selected track.
   */
  int getSelectedIndex();

  /**
   * Notifies the selection that it's selected for playback.
   */
  void enable();

  /**
   * Notifies the selection that it's no longer selected for playback.
   */
  void disable();

  /**
   * Notifies the selection of the current playback speed.
   *
   * @param speed The factor by which playback is sped up.
   */
  void setPlaybackSpeed(float speed);

}
