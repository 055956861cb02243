package unnamed;

/**
 * A range of item numbers, asked whether it holds one.
 */
public interface ItemPredicate2 {
    boolean contains(int index);
}
