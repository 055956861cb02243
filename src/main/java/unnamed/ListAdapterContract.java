package unnamed;

/**
 * Base of the list adapters.
 */
public interface ListAdapterContract {
}
