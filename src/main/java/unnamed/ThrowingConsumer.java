package unnamed;

/**
 * Variant of a consumer whose accept may throw checked exceptions.
 */
public interface ThrowingConsumer<T> {

    /**
     * Performs the operation given the specified arguments.
     */
    void accept(T t) throws Exception;
}
