package unnamed;

import android.text.SpannableStringBuilder;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A {@link Subtitle} that contains one or more {@link Cue}s.
 */
public final class CueSubtitle implements Subtitle {

    /**
     * The caller's list is kept as given. cueCount and both time arrays are computed once here and
     * do not follow later changes to it.
     */
    public final List<TimedCue> cues;

    public final int cueCount;
    public final long[] interleavedTimes;
    public final long[] sortedTimes;

    public CueSubtitle(List<TimedCue> cues) {
        this.cues = cues;

        cueCount = cues.size();
        // Cue i's start sits at index 2i and its end at 2i+1. For example, cues [0,5) and [2,3)
        // give {0,5,2,3}, sorted as {0,2,3,5}.
        interleavedTimes = new long[cueCount * 2];
        for (int i = 0; i < cueCount; i++) {
            TimedCue cue = cues.get(i);
            interleavedTimes[i * 2] = cue.startTime;
            interleavedTimes[i * 2 + 1] = cue.endTime;
        }
        // Every start and end is an event time, and duplicates are kept.
        sortedTimes = Arrays.copyOf(interleavedTimes, interleavedTimes.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index =  CacheUtils.binarySearchCeil(sortedTimes, timeUs, false, false);
        // -1 means no event time remains at or after the search position.
        return index < sortedTimes.length ? index : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // Create a list containing all cues to display at the specified time.
        List<Cue> list = null;
        Cue firstNonEmptyCue = null;
        SpannableStringBuilder scratchSpannableStringBuilder = null;
        for (int i = 0; i < cueCount; i++) {
            // The start is inclusive and the end exclusive, so a cue ending at timeUs is not
            // shown.
            if ((interleavedTimes[2 * i] <= timeUs) && (timeUs < interleavedTimes[2 * i + 1])) {
                if (list == null) {
                    list = new ArrayList<>();
                }

                TimedCue cue = cues.get(i);
                if (cue.isNormalCue()) {
                    if (firstNonEmptyCue == null) {
                        // This is the first non-empty cue that we've found. Save it for later in case we
                        // find more non-empty cues.
                        firstNonEmptyCue = cue;
                    } else if (scratchSpannableStringBuilder == null) {
                        // This is the second non-empty cue that we've found. Append them both to a
                        // spannable string builder.
                        scratchSpannableStringBuilder = new SpannableStringBuilder();
                        scratchSpannableStringBuilder
                                .append(firstNonEmptyCue.text)
                                .append("\n")
                                .append(cue.text);
                    } else {
                        // This is the third or subsequent non-empty cue that we've found. Append it to the
                        // spannable string builder.
                        scratchSpannableStringBuilder.append("\n").append(cue.text);
                    }
                } else {
                    // This is an empty cue.
                    list.add(cue);
                }
            }
        }
        // The merged cue is added last, after every non-normal cue, so non-normal cues always come
        // first in the result.
        if (scratchSpannableStringBuilder != null) {
            // There was more than one non-empty cue. Return a single cue containing the concatenated
            // text.
            list.add(new TimedCue(scratchSpannableStringBuilder));
        } else if (firstNonEmptyCue != null) {
            // There was exactly one non-empty cue.
            list.add(firstNonEmptyCue);
        }
        // With no active cue the shared immutable empty list is returned, so callers must not add
        // to it.
        return list != null ? list : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        // index must lie in [0, getEventTimeCount()).
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return sortedTimes.length;
    }

}
