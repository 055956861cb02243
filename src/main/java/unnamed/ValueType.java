package unnamed;

/**
 * A parsed signature: a member, or the parameter list of a call.
 */
public interface ValueType {
}
