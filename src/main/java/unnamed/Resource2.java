package unnamed;

/**
 * One resource of the three that {@link TripleHolder} keeps; it has no members of its own.
 */
public class Resource2 {
}
