package unnamed;

/**
 * Handle of a submitted task.
 */
public interface TaskToken {
}
