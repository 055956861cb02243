package unnamed;

/**
 * A selection of a single track from a group.
 */
public final class TypedItem extends BaseTrackSelection {

  public final int trackType;
  public final Object trackSelectionData;

  /**
   * @param group The {@link FormatGroup} which the track belongs to.
   * @param track The index of the selected track in {@code group}.
   */
  public TypedItem(FormatGroup group, int track) {
    // Defaults to track type 0 and no selection data.
    this(group, track, 0, null);
  }

  /**
   * @param group The {@link FormatGroup} which the track belongs to.
   * @param track The index of the selected track in {@code group}.
   */
  public TypedItem(
      FormatGroup group, int track, int trackType, Object trackSelectionData) {
    super(group, track);
    this.trackType = trackType;
    this.trackSelectionData = trackSelectionData;
  }

  /**
   * Only one track is selected, so its position within the selection is always 0.
   */
  @Override
  public int getSelectedIndex() {
    return 0;
  }


}
