package unnamed;

/**
 * Marks a callback that follows a component's life cycle; no file calls a member of it.
 */
public interface LifecycleCallback {
}
