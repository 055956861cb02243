/*
 * Indexes timed text cues: the constructor stores each cue's start and end as an interleaved pair
 * and also keeps a sorted copy of all those times. The sorted copy serves the index queries
 * (count, time at index, index for time), while getCues scans the pairs to find the cues active at
 * a given instant.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements FrameIndex {
    public final long[] cueBounds;
    public final int cueCount;
    public final List<TimedCue> cues;
    public final long[] sortedTimes;

    public CueTimeline(List<TimedCue> list) {
        this.cues = list;
        this.cueCount = list.size();
        // Two slots per cue: cue i's start lands at 2i and its end at 2i+1.
        this.cueBounds = new long[(this.cueCount * 2)];
        for (int i = 0; i < this.cueCount; i++) {
            TimedCue cue = list.get(i);
            int boundIndex = i * 2;
            long[] bounds = this.cueBounds;
            bounds[boundIndex] = cue.startTime;
            bounds[boundIndex + 1] = cue.endTime;
        }
        long[] allBounds = this.cueBounds;
        this.sortedTimes = Arrays.copyOf(allBounds, allBounds.length);
        // Sorted copy holding every start and end time; cues (5,9) and (0,3) give cueBounds
        // {5,9,0,3} and sortedTimes {0,3,5,9}. Equal times stay as duplicates.
        Arrays.sort(this.sortedTimes);
    }

    @Override // unnamed.FrameIndex
    public int getIndexForTime(long timeUs) {
        int index = DataSpecUtil.binarySearchCeil(this.sortedTimes, timeUs, false, false);
        // An index equal to the array length means no time qualifies and is reported as -1.
        return index < this.sortedTimes.length ? index : -1;
    }

    @Override // unnamed.FrameIndex
    public List<Cue2> getCues(long timeUs) {
        ArrayList<Cue2> arrayList = null;
        Cue2 firstMergeable = null;
        SpannableStringBuilder spannableStringBuilder = null;
        for (int i = 0; i < this.cueCount; i++) {
            long[] bounds = this.cueBounds;
            int boundIndex = i * 2;
            // The interval is half-open: a cue from 1000 to 2000 is active at 1000 but not at
            // 2000.
            if (bounds[boundIndex] <= timeUs && timeUs < bounds[boundIndex + 1]) {
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                TimedCue cue = this.cues.get(i);
                if (cue.isMergeable()) {
                    if (firstMergeable == null) {
                        firstMergeable = cue;
                    } else if (spannableStringBuilder == null) {
                        spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(firstMergeable.text).append("\n").append(cue.text);
                    } else {
                        spannableStringBuilder.append("\n").append(cue.text);
                    }
                } else {
                    arrayList.add(cue);
                }
            }
        }
        // All active mergeable cues collapse into one TimedCue whose text joins theirs with
        // newlines, added after the non-mergeable ones; a single mergeable cue is added unchanged.
        if (spannableStringBuilder != null) {
            arrayList.add(new TimedCue(spannableStringBuilder));
        } else if (firstMergeable != null) {
            arrayList.add(firstMergeable);
        }
        // With no active cue the shared immutable empty list is returned, so callers must not add
        // to it.
        return arrayList != null ? arrayList : Collections.emptyList();
    }

    @Override // unnamed.FrameIndex
    public long getTimeUs(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < this.sortedTimes.length);
        return this.sortedTimes[index];
    }

    @Override // unnamed.FrameIndex
    public int getCount() {
        return this.sortedTimes.length;
    }
}
