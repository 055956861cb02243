package unnamed;

/**
 * Base for items loaded from a data source that cover a start and an end time.
 */
public abstract class AbstractTimedItem extends SampleLoadable {

  /**
   * Start of the item in microseconds, as passed in startTimeUs.
   */
  public final long startTime;

  public final long endTime;

  public final int index;

  /**
   * @param dataSource The source from which the data should be loaded.
   * @param dataSpec Defines the data to be loaded.
   * @param startTimeUs The start time of the item.
   * @param endTimeUs The end time of the item.
   * @param index The index of this item.
   */
  public AbstractTimedItem(
      DataSource3 dataSource,
      DataSpec2 dataSpec,
      int trackType,
      AppInfo format,
      long startTimeUs,
      long endTimeUs,
      int index) {
    // Without a preview argument, preview defaults to -1.
    this(dataSource, dataSpec, trackType, format, startTimeUs, endTimeUs, index, -1);
  }

  public AbstractTimedItem(
      DataSource3 dataSource,
      DataSpec2 dataSpec,
      int trackType,
      AppInfo format,
      long startTimeUs,
      long endTimeUs,
      int index,
      int preview) {
    super(dataSource, dataSpec, 1, trackType, format, preview);
    // format must be non-null; the check runs only after the superclass constructor has already
    // received it.
    Assertions.checkNotNull(format);
    this.startTime = startTimeUs;
    this.endTime = endTimeUs;
    this.index = index;
  }

  /**
   * Returns the index that follows this item's index.
   */
  public int getOrdinal() {
    // Index 0 gives 1 and index 4 gives 5; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
    return index + 1;
  }
}
