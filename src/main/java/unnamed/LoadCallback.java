package unnamed;

/**
 * A receiver of statistics records.
 */
public interface LoadCallback {
}
