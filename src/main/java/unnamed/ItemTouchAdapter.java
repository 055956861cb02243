package unnamed;

/**
 * Another name for {@link ItemTouchListener}, kept for the adapters that use it.
 */
public interface ItemTouchAdapter extends ItemTouchListener {
}
