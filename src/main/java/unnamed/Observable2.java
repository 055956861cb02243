package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's own observable sources: an RxJava {@link Observable} whose subclasses take
 * their subscribers as {@link RxObserver}s, or override the RxJava {@code subscribeActual} itself.
 */
public abstract class Observable2<T> extends Observable<T> {

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        if (observer instanceof RxObserver) {
            subscribeActual((RxObserver<? super T>) observer);
        } else {
            subscribeActual(new ObserverAdapter<T>(observer));
        }
    }

    /** Overridden by the sources that take an {@link RxObserver}. */
    public void subscribeActual(RxObserver<? super T> observer) {
        throw new UnsupportedOperationException(getClass().getName() + " does not take subscribers");
    }

    /** Hands the four callbacks on to a plain RxJava observer. */
    static final class ObserverAdapter<T> implements RxObserver<T> {
        final Observer<? super T> downstream;

        ObserverAdapter(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
