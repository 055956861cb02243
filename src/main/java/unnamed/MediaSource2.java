package unnamed;

/**
 * Names the media periods of a source.
 */
public interface MediaSource2 {

    /**
     * Identifies a period of the timeline and, for an ad, the ad in it. An index of -1 means unset.
     */
    final class MediaPeriodId {

        public final int periodIndex;
        /** The ad group of the period, or -1 when the period plays content. */
        public final int adGroupIndex;
        /** The ad within its group, or -1 when the period plays content. */
        public final int adIndexInAdGroup;

        /** A period that plays content. */
        public MediaPeriodId(int periodIndex) {
            this(periodIndex, -1, -1);
        }

        public MediaPeriodId(int periodIndex, int adGroupIndex, int adIndexInAdGroup) {
            this.periodIndex = periodIndex;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
        }

        /** Returns a copy that names ad {@code adIndex} of the same period and ad group. */
        public MediaPeriodId withAdIndex(int adIndex) {
            return adIndexInAdGroup == adIndex ? this
                    : new MediaPeriodId(periodIndex, adGroupIndex, adIndex);
        }

        /** Returns whether the period plays an ad. */
        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
