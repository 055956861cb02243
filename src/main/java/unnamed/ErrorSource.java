package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * A source that emits no items and signals a Throwable instance when subscribed to.
 */
public final class ErrorSource extends Observable {
    public final Throwable error;

    public ErrorSource(Throwable error) {
        this.error = error;
    }

    /**
     * Gives the observer an empty disposable and then the stored error. No items are emitted.
     */
    @Override
    public void subscribeActual(Observer observer) {
        EmptyDisposable.error(error, observer);
    }
}
