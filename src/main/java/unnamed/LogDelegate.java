package unnamed;

/**
 * Where remote log lines end up.
 */
public interface LogDelegate {
    void log(int priority, String tag, String message);
}
