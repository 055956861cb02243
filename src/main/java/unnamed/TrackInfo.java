/*
 * Immutable holder for one MP4 track's id, type, timing, format and sample tables. The constructor
 * stores each argument as given, so the arrays stay shared with the caller.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;

import com.google.android.exoplayer.MediaFormat;

/**
 * Description of a track in an MP4 stream.
 */
public final class TrackInfo {

  /**
   * Each type code is produced by DataSpecUtil from a four-character string. The constructor
   * stores its type argument as trackType without checking it against these codes.
   */
  public static final int TYPE_VIDEO = DataSpecUtil.getIntegerCodeForString("vide");
  public static final int TYPE_AUDIO = DataSpecUtil.getIntegerCodeForString("soun");
  public static final int TYPE_TEXT = DataSpecUtil.getIntegerCodeForString("text");
  public static final int TYPE_SBTL = DataSpecUtil.getIntegerCodeForString("sbtl");
  public static final int TYPE_SUBT = DataSpecUtil.getIntegerCodeForString("subt");

  public final int trackId;
  public final int trackType;
  public final long timescale;
  public final long duration;
  public final long movieDuration;
  public final MediaFormat format;
  public final TrackEncryptionBox[] sampleDescriptions;
  /**
   * sampleCount is kept separately and is not checked against the lengths of sampleSizes or
   * chunkOffsets.
   */
  public final int sampleCount;
  public final long[] chunkOffsets;
  public final long[] sampleSizes;

  public TrackInfo(int trackId, int type, long timescale, long duration, long movieDuration,
      MediaFormat format, TrackEncryptionBox[] sampleDescriptions, int sampleCount, long[] chunkOffsets,
      long[] sampleSizes) {
    this.trackId = trackId;
    this.trackType = type;
    this.timescale = timescale;
    this.duration = duration;
    this.movieDuration = movieDuration;
    this.format = format;
    this.sampleDescriptions = sampleDescriptions;
    this.sampleCount = sampleCount;
    this.chunkOffsets = chunkOffsets;
    this.sampleSizes = sampleSizes;
  }

}
