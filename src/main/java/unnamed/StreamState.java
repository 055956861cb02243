package unnamed;

import io.reactivex.Observer;

/**
 * An interface to provide a stream state
 */
public interface StreamState<T, U> {

    int skip(int count);

    /**
     * The item comes in as T, and the observer accepts values of type U.
     */
    void emit(Observer<? super U> observer, T item);

    boolean isOpen();

    boolean isFinished();

    Throwable getError();
}
