/*
 * Adds an int order to an ExoPlayer Cue and compares cues by it in descending order, so sorting
 * puts the highest order first.
 */
package unnamed;

import android.text.Layout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.text.Cue;

/**
 * <p>A sequentially-ordered cue element.
 */
public final class OrderedCue extends Cue implements Comparable<OrderedCue> {

    public final int order;

    public OrderedCue(CharSequence text, Layout.Alignment textAlignment, float line,
                      @LineType int lineType, @AnchorType int lineAnchor, float position, @AnchorType int positionAnchor,
                      float size, boolean verticalType, int textColor, int order) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size,
                verticalType, textColor);
        this.order = order;
    }

    @Override
    public int compareTo(@NonNull OrderedCue other) {
        // For orders 5 and 1, the cue with 5 compares as smaller, so a sort gives 5 then 1, and
        // equal orders return 0.
        return other.order < this.order ? -1
                : other.order > this.order ? 1
                : 0;
    }
}
