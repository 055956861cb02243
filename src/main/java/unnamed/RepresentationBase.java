/*
 * Models a media representation whose segment layout comes from a SegmentBase. The factory methods
 * choose one of two nested subclasses by the SegmentBase kind. The base constructor derives the
 * cache key, initialization range and index length from the segment base. Single-segment
 * representations expose either an index range or a fallback one-segment index. Multi-segment
 * representations act as their own SegmentIndex and forward every query to their MultiSegmentBase.
 */
package unnamed;

import android.net.Uri;

/**
 * A representation built from a segment base.
 */
public abstract class RepresentationBase implements FormatWrapper {

  /** An identifier for the representation. */
  public final String representationId;
  /** The bitrate. */
  public final long bitrate;

  /**
   * format.key is part of the default cache key, so format must not be null when no cache key is
   * given.
   */
  public final AppInfo format;
  public final ContentRange initialization;
  public final String cacheKey;
  public final long indexLength;

  public RepresentationBase(
      String representationId,
      long bitrate,
      AppInfo format,
      SegmentBase segmentBase,
      String cacheKey) {
    this.representationId = representationId;
    this.bitrate = bitrate;
    this.format = format;
    // A null cacheKey is derived from the other fields; for example, id "v1", format key "k" and
    // bitrate 800000 give "v1.k.800000".
    this.cacheKey = cacheKey != null ? cacheKey : representationId + "." + format.key + "." + bitrate;
    // getInitialization receives this while subclass constructors have not yet assigned their own
    // fields.
    this.initialization = segmentBase.getInitialization(this);
    this.indexLength = segmentBase.getIndexLength();
  }

  public static RepresentationBase createRepresentation(
      String representationId,
      long bitrate,
      AppInfo format,
      SegmentBase segmentBase) {
    return createRepresentationWithCacheKey(
            representationId, bitrate, format, segmentBase, null);
  }

  /**
   * Any SegmentBase that is neither single nor multi is rejected with IllegalArgumentException.
   */
  public static RepresentationBase createRepresentationWithCacheKey(
      String representationId,
      long bitrate,
      AppInfo format,
      SegmentBase segmentBase,
      String cacheKey) {
    if (segmentBase instanceof SegmentBase.SingleSegmentBase) {
      // contentLength is passed as -1 here, and it becomes the length of the fallback range
      // whenever the segment base has no index range.
      return new SingleSegmentRepresentation(
          representationId,
          bitrate,
          format,
          (SegmentBase.SingleSegmentBase) segmentBase,
          cacheKey,
          -1);
    } else if (segmentBase instanceof SegmentBase.MultiSegmentBase) {
      return new MultiSegmentRepresentation(
          representationId,
          bitrate,
          format,
          (SegmentBase.MultiSegmentBase) segmentBase,
          cacheKey);
    } else {
      throw new IllegalArgumentException("segmentBase must be of type SingleSegmentBase or"
          + " MultiSegmentBase");
    }
  }

  @Override
  public AppInfo getFormat() {
    return format;
  }

  public String getCacheKey() {
    return cacheKey;
  }

  public ContentRange getInitialization() {
    return initialization;
  }

  public abstract SegmentIndex getSegmentIndex();

  public abstract ContentRange getIndexRange();

  public static class SingleSegmentRepresentation extends RepresentationBase {

    public final Uri uri;
    /**
     * Holds the contentLength given to the constructor.
     */
    public final long indexSize;

    public final ContentRange indexRange;
    public final SingleSegmentIndex index;

    public SingleSegmentRepresentation(
        String representationId,
        long bitrate,
        AppInfo format,
        SegmentBase.SingleSegmentBase segmentBase,
        String cacheKey,
        long contentLength) {
      super(representationId, bitrate, format, segmentBase, cacheKey);
      uri = Uri.parse(segmentBase.uri);
      indexRange = segmentBase.getIndexRange();
      this.indexSize = contentLength;
      // Without an index range, the whole content is used as a single segment.
      index = indexRange != null ? null
          : new SingleSegmentIndex(new ContentRange(segmentBase.uri, null, 0, contentLength));
    }

    /**
     * index is null exactly when indexRange is non-null, so a caller gets either an index range or
     * a ready index, never both.
     */
    @Override
    public SegmentIndex getSegmentIndex() {
      return index;
    }

    @Override
    public ContentRange getIndexRange() {
      return indexRange;
    }

  }

  /**
   * Serves as its own segment index, so getSegmentIndex returns this object and getIndexRange
   * returns null.
   */
  public static class MultiSegmentRepresentation extends RepresentationBase
      implements SegmentIndex {

    public final SegmentBase.MultiSegmentBase segmentBase;

    public MultiSegmentRepresentation(
        String representationId,
        long bitrate,
        AppInfo format,
        SegmentBase.MultiSegmentBase segmentBase,
        String cacheKey) {
      super(representationId, bitrate, format, segmentBase, cacheKey);
      this.segmentBase = segmentBase;
    }

    @Override
    public SegmentIndex getSegmentIndex() {
      return this;
    }

    @Override
    public ContentRange getIndexRange() {
      return null;
    }

    @Override
    public int getSegmentCount(long periodDurationUs) {
      return segmentBase.getSegmentCount(periodDurationUs);
    }

    @Override
    public int getSegmentNumber(long periodDurationUs, long timeUs) {
      return segmentBase.getSegmentNumber(periodDurationUs, timeUs);
    }

    @Override
    public int getFirstSegmentNumber() {
      return segmentBase.getFirstSegmentNumber();
    }

    @Override
    public long getTimeUs(int sequenceNumber) {
      return segmentBase.getSegmentTimeUs(sequenceNumber);
    }

    @Override
    public long getDurationUs(int sequenceNumber, long periodDurationUs) {
      return segmentBase.getSegmentDurationUs(sequenceNumber, periodDurationUs);
    }

    @Override
    public ContentRange getSegmentRange(int sequenceNumber) {
      // Passes this representation to the segment base, which builds the range for the given
      // segment number.
      return segmentBase.getSegmentRange(this, sequenceNumber);
    }

    @Override
    public boolean isExplicit() {
      return segmentBase.isExplicit();
    }

  }

}
