package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tree of timed cue nodes, read through its root {@link TtmlNode}, that gives text-only
 * {@link Cue2}s.
 */
public final class CueTree {

    private final TtmlNode root;

    public CueTree(TtmlNode root) {
        this.root = root;
    }

    /** Returns every start and end time in the tree, sorted and without repeats. */
    public long[] getEventTimesUs() {
        return root.getEventTimesUs();
    }

    /**
     * Returns one cue per region with text at {@code timeUs}, styled from {@code globalStyles}.
     * Text in a region missing from {@code regionMap} is dropped.
     */
    public List<Cue2> getCues(long timeUs, Map<String, TextStyle> globalStyles,
                              Map<String, TtmlRegion> regionMap) {
        Map<String, TtmlStyle> ttmlStyles = new HashMap<>();
        for (Map.Entry<String, TextStyle> entry : globalStyles.entrySet()) {
            // A fresh style takes every attribute that is set in the given one.
            TtmlStyle style = new TtmlStyle();
            style.inherit(entry.getValue());
            ttmlStyles.put(entry.getKey(), style);
        }
        List<Cue2> cues = new ArrayList<>();
        for (Cue cue : root.getCues(timeUs, ttmlStyles, regionMap)) {
            cues.add(new Cue2(cue.text));
        }
        return cues;
    }
}
