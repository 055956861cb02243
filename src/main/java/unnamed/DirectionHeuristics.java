package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * The text direction heuristics BidiFormatter uses: always left-to-right, always right-to-left,
 * and the default, which follows the first strong character and falls back to left-to-right.
 */
public final class DirectionHeuristics {

    public static final TextDirectionHeuristic LTR = of(TextDirectionHeuristicsCompat.LTR);

    public static final TextDirectionHeuristic RTL = of(TextDirectionHeuristicsCompat.RTL);

    public static final TextDirectionHeuristic DEFAULT = of(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);

    public static TextDirectionHeuristic of(final TextDirectionHeuristicCompat heuristic) {
        return (text, start, end) -> heuristic.isRtl(text, start, end - start);
    }
}
