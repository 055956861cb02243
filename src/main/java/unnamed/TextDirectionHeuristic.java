package unnamed;

/**
 * Reports whether text between start and end reads right-to-left.
 */
public interface TextDirectionHeuristic {
    public boolean isRtl(CharSequence text, int start, int end);
}
