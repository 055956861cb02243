package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

/**
 * Stores the value or error from the upstream and lets a caller block until one of them arrives.
 *
 * @param <T> the value type
 */
public final class BlockingValueObserver<T> extends CountDownLatch implements SingleObserver<T>, CompletableCallback, ResultObserver<T> {
    /**
     * The latch count is 1, so the first of onSuccess, onError or onComplete releases every
     * waiter. Later signals only overwrite the fields.
     */
    public T value;
    public Throwable error;
    public Disposable upstream;
    public volatile boolean disposed;


    public BlockingValueObserver() {
        super(1);
    }

    /**
     * Blocks until a terminal signal arrives, then returns the value or rethrows the error.
     * @return the received value, or null if none was received
     */
    public T blockingGet() {
        // The main-thread check applies only when the call must wait; after a signal has arrived,
        // the call returns at once from any thread.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                // An interrupted wait disposes the upstream before the exception is rethrown.
                dispose();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }

        // The error wins over the value. onComplete leaves both unset, so the result is null.
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return value;
    }

    public void dispose() {
        disposed = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public void onComplete() {
        countDown();
    }

    @Override
    public void onError(Throwable error) {
        this.error = error;
        countDown();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.upstream = d;
        // A dispose() that arrived before subscription is honoured as soon as the upstream is
        // known.
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T t) {
        this.value = t;
        countDown();
    }

}
