package unnamed;

/**
 * Told about the drags of a {@link TouchDragController}.
 */
public interface DragListener {
}
