package unnamed;

/**
 * A part that a refresh layout shows and moves, such as its header or its footer.
 */
public interface RefreshComponent {
}
