package unnamed;

/**
 * A screen that shows a player and is told when its play view is tapped.
 */
public interface PlayViewListener extends PlayViewClickListener {
}
