package unnamed;

/**
 * Base of the static helpers that open a module's dialogs and screens for a caller's activity.
 */
public class BaseHelper {
}
