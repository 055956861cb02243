package unnamed;

/**
 * Marks a callback that receives results; no file calls a member of it.
 */
public interface ResultCallback5 {
}
