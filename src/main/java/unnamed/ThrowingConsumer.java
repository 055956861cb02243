package unnamed;

/**
 * Variant of a consumer whose accept may throw checked exceptions.
 */
public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {

    /**
     * Performs the operation given the specified arguments.
     */
    @Override
    void accept(T t) throws Exception;
}
