package unnamed;

/**
 * The event that {@link EventBus} delivers to subscriber methods without parameters.
 */
public class EmptyEvent {
}
