package unnamed;

/**
 * A blocking subscriber that keeps the last value it received.
 *
 * @param <T> the value type to be received
 */
public final class SyncSubscriber<T> extends BlockingBaseSubscriber<T> {
    @Override
    public void onError(Throwable t) {
        // Clearing value means an error never reports an earlier onNext value.
        value = null;
        error = t;
        countDown();
    }

    @Override
    public void onNext(T t) {
        // Only stores; the last value received wins.
        value = t;
    }
}
