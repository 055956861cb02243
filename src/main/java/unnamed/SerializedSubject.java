package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.SerializedObserver;

/**
 * Wraps a {@link SerializedFlowable} so that signals coming from several threads reach it one at
 * a time and in order; subscribers are handed to the wrapped instance.
 */
public final class SerializedSubject<T> extends SerializedFlowable<T> {

    public final SerializedFlowable<T> actual;

    private final SerializedObserver<T> serializer;

    public SerializedSubject(SerializedFlowable<T> actual) {
        this.actual = actual;
        this.serializer = new SerializedObserver<T>(actual);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        actual.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        serializer.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        serializer.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        serializer.onError(t);
    }

    @Override
    public void onComplete() {
        serializer.onComplete();
    }
}
