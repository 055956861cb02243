package unnamed;

/**
 * A type that only marks its implementers; it declares no members.
 */
public interface MarkerInterface {
}
