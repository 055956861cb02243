package unnamed;

/**
 * A decoration that a {@link PageSlice} carries beside its items.
 */
public class Decoration {
}
