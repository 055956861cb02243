package unnamed;

import android.text.SpannableStringBuilder;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * An element or a run of text in a TTML document. Elements hold their timing, style and region;
 * text nodes hold text only.
 */
public final class TtmlNode {

    public static final String TAG_P = "p";
    public static final String TAG_BR = "br";
    public static final String TAG_METADATA = "metadata";
    /** Region id of cues that name no region. */
    public static final String ANONYMOUS_REGION_ID = "";
    /** Time of a node that has no start or end. */
    public static final long TIME_UNSET = -9223372036854775807L;

    /** The element name, or null for a text node. */
    public final String tag;
    /** The text of a text node, or null for an element. */
    public final String text;
    public final boolean isTextNode;
    public final long startTimeUs;
    public final long endTimeUs;
    public final TtmlStyle style;
    public final String[] styleIds;
    public final String regionId;

    public final List<TtmlNode> children;
    /** Start and end of this node's text in the output of each region, from the last traversal. */
    public final Map<String, Integer> nodeStartsByRegion;
    public final Map<String, Integer> nodeEndsByRegion;

    /** A text node; whitespace in {@code text} is collapsed. */
    public TtmlNode(String text) {
        this(null, TtmlStyleUtil.normalizeWhitespace(text), TIME_UNSET, TIME_UNSET, null, null,
                ANONYMOUS_REGION_ID);
    }

    /** An element shown from {@code startTimeUs} until just before {@code endTimeUs}. */
    public TtmlNode(String tag, long startTimeUs, long endTimeUs, TtmlStyle style,
                    String[] styleIds, String regionId) {
        this(tag, null, startTimeUs, endTimeUs, style, styleIds, regionId);
    }

    private TtmlNode(String tag, String text, long startTimeUs, long endTimeUs, TtmlStyle style,
                     String[] styleIds, String regionId) {
        this.tag = tag;
        this.text = text;
        this.isTextNode = text != null;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.style = style;
        this.styleIds = styleIds;
        this.regionId = regionId != null ? regionId : ANONYMOUS_REGION_ID;
        this.children = new ArrayList<>();
        this.nodeStartsByRegion = new HashMap<>();
        this.nodeEndsByRegion = new HashMap<>();
    }

    public void addChild(TtmlNode child) {
        children.add(child);
    }

    /** Returns whether the node is shown at {@code timeUs}. Unset bounds are open. */
    public boolean isActive(long timeUs) {
        return (startTimeUs == TIME_UNSET && endTimeUs == TIME_UNSET)
                || (startTimeUs <= timeUs && endTimeUs == TIME_UNSET)
                || (startTimeUs == TIME_UNSET && timeUs < endTimeUs)
                || (startTimeUs <= timeUs && timeUs < endTimeUs);
    }

    /** Returns every start and end time in the tree, sorted and without repeats. */
    public long[] getEventTimesUs() {
        TreeSet<Long> eventTimeSet = new TreeSet<>();
        getEventTimes(eventTimeSet, false);
        long[] eventTimes = new long[eventTimeSet.size()];
        int i = 0;
        for (long eventTimeUs : eventTimeSet) {
            eventTimes[i++] = eventTimeUs;
        }
        return eventTimes;
    }

    private void getEventTimes(TreeSet<Long> out, boolean descendsPNode) {
        boolean isPNode = TAG_P.equals(tag);
        // Times inside a paragraph start no cue of their own, but they change its text.
        if (descendsPNode || isPNode) {
            if (startTimeUs != TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        for (TtmlNode child : children) {
            child.getEventTimes(out, descendsPNode || isPNode);
        }
    }

    /**
     * Returns one cue per region with text at {@code timeUs}, styled from {@code globalStyles} and
     * placed by {@code regionMap}. Text in a region missing from the map is dropped.
     */
    public List<Cue> getCues(long timeUs, Map<String, TtmlStyle> globalStyles,
                             Map<String, TtmlRegion> regionMap) {
        TreeMap<String, SpannableStringBuilder> regionOutputs = new TreeMap<>();
        traverseForText(timeUs, false, regionId, regionOutputs);
        traverseForStyle(timeUs, globalStyles, regionOutputs);
        List<Cue> cues = new ArrayList<>();
        for (Map.Entry<String, SpannableStringBuilder> entry : regionOutputs.entrySet()) {
            TtmlRegion region = regionMap.get(entry.getKey());
            if (region == null) {
                continue;
            }
            cues.add(new Cue(cleanUpText(entry.getValue()), null, region.line,
                    Cue.LINE_TYPE_FRACTION, Cue.ANCHOR_TYPE_START, region.position,
                    Cue.TYPE_UNSET, region.width));
        }
        return cues;
    }

    private void traverseForText(long timeUs, boolean descendsPNode, String inheritedRegion,
                                 Map<String, SpannableStringBuilder> regionOutputs) {
        nodeStartsByRegion.clear();
        nodeEndsByRegion.clear();
        if (TAG_METADATA.equals(tag)) {
            return;
        }
        String resolvedRegionId =
                ANONYMOUS_REGION_ID.equals(regionId) ? inheritedRegion : regionId;
        if (isTextNode && descendsPNode) {
            getRegionOutput(resolvedRegionId, regionOutputs).append(text);
        } else if (TAG_BR.equals(tag) && descendsPNode) {
            getRegionOutput(resolvedRegionId, regionOutputs).append('\n');
        } else if (isActive(timeUs)) {
            // Records where each region's text stood before the children added theirs.
            for (Map.Entry<String, SpannableStringBuilder> entry : regionOutputs.entrySet()) {
                nodeStartsByRegion.put(entry.getKey(), entry.getValue().length());
            }
            boolean isPNode = TAG_P.equals(tag);
            for (TtmlNode child : children) {
                child.traverseForText(timeUs, descendsPNode || isPNode, resolvedRegionId,
                        regionOutputs);
            }
            if (isPNode) {
                TtmlStyleUtil.ensureTrailingNewline(
                        getRegionOutput(resolvedRegionId, regionOutputs));
            }
            for (Map.Entry<String, SpannableStringBuilder> entry : regionOutputs.entrySet()) {
                nodeEndsByRegion.put(entry.getKey(), entry.getValue().length());
            }
        }
    }

    private static SpannableStringBuilder getRegionOutput(
            String resolvedRegionId, Map<String, SpannableStringBuilder> regionOutputs) {
        SpannableStringBuilder output = regionOutputs.get(resolvedRegionId);
        if (output == null) {
            output = new SpannableStringBuilder();
            regionOutputs.put(resolvedRegionId, output);
        }
        return output;
    }

    private void traverseForStyle(long timeUs, Map<String, TtmlStyle> globalStyles,
                                  Map<String, SpannableStringBuilder> regionOutputs) {
        if (!isActive(timeUs)) {
            return;
        }
        for (Map.Entry<String, Integer> entry : nodeEndsByRegion.entrySet()) {
            String regionId = entry.getKey();
            Integer start = nodeStartsByRegion.get(regionId);
            int regionStart = start != null ? start : 0;
            int regionEnd = entry.getValue();
            if (regionStart != regionEnd) {
                SpannableStringBuilder regionOutput = regionOutputs.get(regionId);
                TtmlStyle resolvedStyle = TtmlStyleUtil.resolveStyle(style, styleIds, globalStyles);
                if (resolvedStyle != null) {
                    TtmlStyleUtil.applyStyle(regionOutput, regionStart, regionEnd, resolvedStyle);
                }
            }
        }
        for (TtmlNode child : children) {
            child.traverseForStyle(timeUs, globalStyles, regionOutputs);
        }
    }

    /**
     * Drops spaces next to line breaks and at the ends of the text, and the last line break.
     */
    private static SpannableStringBuilder cleanUpText(SpannableStringBuilder builder) {
        int builderLength = builder.length();
        // Runs of spaces become one space.
        for (int i = 0; i < builderLength; i++) {
            if (builder.charAt(i) == ' ') {
                int j = i + 1;
                while (j < builder.length() && builder.charAt(j) == ' ') {
                    j++;
                }
                int spacesToDelete = j - (i + 1);
                if (spacesToDelete > 0) {
                    builder.delete(i, i + spacesToDelete);
                    builderLength -= spacesToDelete;
                }
            }
        }
        if (builderLength > 0 && builder.charAt(0) == ' ') {
            builder.delete(0, 1);
            builderLength--;
        }
        for (int i = 0; i < builderLength - 1; i++) {
            if (builder.charAt(i) == '\n' && builder.charAt(i + 1) == ' ') {
                builder.delete(i + 1, i + 2);
                builderLength--;
            }
        }
        if (builderLength > 0 && builder.charAt(builderLength - 1) == ' ') {
            builder.delete(builderLength - 1, builderLength);
            builderLength--;
        }
        for (int i = 0; i < builderLength - 1; i++) {
            if (builder.charAt(i) == ' ' && builder.charAt(i + 1) == '\n') {
                builder.delete(i, i + 1);
                builderLength--;
            }
        }
        if (builderLength > 0 && builder.charAt(builderLength - 1) == '\n') {
            builder.delete(builderLength - 1, builderLength);
        }
        return builder;
    }
}
