/*
 * Keeps one snapshot of player playback state: timeline, manifest, period id, start and content
 * positions, playback state, loading flag and track selection result, all final. Only the two
 * buffered fields can change in place. Each change makes a new instance through a copyWith method,
 * and because the constructor always resets the buffered fields, every copy except
 * copyWithNewPosition carries them over afterwards through copyPositions.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class PlaybackInfo {

	@Nullable public final Object manifest;
	public final com.google.android.exoplayer2.Timeline timeline;
	public final MediaSource2.MediaPeriodId periodId;
	public final long startPositionUs;
	public final long contentPositionUs;
	public final int playbackState;
	public final boolean isLoading;
	public final EntryKey trackSelectorResult;

	/**
	 * volatile makes writes to these two fields from one thread visible to readers on another
	 * without locking.
	 */
	public volatile long bufferedPositionUs;
	public volatile long totalBufferedDurationUs;

	public PlaybackInfo(com.google.android.exoplayer2.Timeline timeline, long startPositionUs,
						EntryKey trackSelectorResult) {
		// Starts with no manifest, a period id built from 0, playback state 1 and no loading;
		// -9223372036854775807L is the same content position that copyWithNewPosition stores for
		// non-ad periods.
		this(timeline, null, new MediaSource2.MediaPeriodId(0), startPositionUs, -9223372036854775807L, 1, false,
				trackSelectorResult);
	}

	public PlaybackInfo(com.google.android.exoplayer2.Timeline timeline, @Nullable Object manifest,
						MediaSource2.MediaPeriodId periodId, long startPositionUs, long contentPositionUs, int playbackState, boolean isLoading,
						EntryKey trackSelectorResult) {
		this.timeline = timeline;
		this.manifest = manifest;
		this.periodId = periodId;
		this.startPositionUs = startPositionUs;
		this.contentPositionUs = contentPositionUs;
		// The buffered position starts at startPositionUs and the buffered duration at 0. The copy
		// methods then overwrite them through copyPositions.
		this.bufferedPositionUs = startPositionUs;
		this.totalBufferedDurationUs = 0;
		this.playbackState = playbackState;
		this.isLoading = isLoading;
		this.trackSelectorResult = trackSelectorResult;
	}

	/**
	 * Each copyWith method changes only the fields in its name and keeps every other field of this
	 * instance.
	 */
	public PlaybackInfo copyWithLoading(boolean isLoading) {
		PlaybackInfo playbackInfo = new PlaybackInfo(timeline, manifest, periodId, startPositionUs,
				contentPositionUs, playbackState, isLoading, trackSelectorResult);
		copyPositions(this, playbackInfo);
		return playbackInfo;
	}

	public PlaybackInfo copyWithAdIndex(int adIndex) {
		// Only the period id changes, to periodId.withAdIndex(adIndex).
		PlaybackInfo playbackInfo = new PlaybackInfo(timeline, manifest, periodId.withAdIndex(adIndex),
				startPositionUs, contentPositionUs, playbackState, isLoading, trackSelectorResult);
		copyPositions(this, playbackInfo);
		return playbackInfo;
	}

	public PlaybackInfo copyWithPlaybackState(int playbackState) {
		PlaybackInfo playbackInfo = new PlaybackInfo(timeline, manifest, periodId, startPositionUs,
				contentPositionUs, playbackState, isLoading, trackSelectorResult);
		copyPositions(this, playbackInfo);
		return playbackInfo;
	}

	/**
	 * The timeline and manifest are always replaced together.
	 */
	public PlaybackInfo copyWithTimeline(com.google.android.exoplayer2.Timeline timeline, Object manifest) {
		PlaybackInfo playbackInfo = new PlaybackInfo(timeline, manifest, periodId, startPositionUs,
				contentPositionUs, playbackState, isLoading, trackSelectorResult);
		copyPositions(this, playbackInfo);
		return playbackInfo;
	}

	public PlaybackInfo copyWithTrackSelectorResult(EntryKey trackSelectorResult) {
		PlaybackInfo playbackInfo = new PlaybackInfo(timeline, manifest, periodId, startPositionUs,
				contentPositionUs, playbackState, isLoading, trackSelectorResult);
		copyPositions(this, playbackInfo);
		return playbackInfo;
	}

	/**
	 * Unlike the other copies, this one does not carry buffered positions over; the buffered
	 * position restarts at the new startPositionUs and the buffered duration at 0.
	 * contentPositionUs is kept only for ad periods.
	 */
	public PlaybackInfo copyWithNewPosition(MediaSource2.MediaPeriodId periodId, long startPositionUs,
											long contentPositionUs) {
		// For example, a non-ad period with contentPositionUs 5000 is stored as
		// -9223372036854775807L, while an ad period keeps 5000.
		return new PlaybackInfo(timeline, manifest, periodId, startPositionUs,
				periodId.isAd() ? contentPositionUs : -9223372036854775807L, playbackState, isLoading,
				trackSelectorResult);
	}

	/**
	 * Writes the buffered position and the buffered duration from one instance to another, and
	 * must run after the target has been constructed, since the constructor resets both fields.
	 */
	public static void copyPositions(PlaybackInfo from, PlaybackInfo to) {
		to.bufferedPositionUs = from.bufferedPositionUs;
		to.totalBufferedDurationUs = from.totalBufferedDurationUs;
	}

}
