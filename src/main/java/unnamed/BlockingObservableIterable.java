/*
 * Turns a reactive source into a blocking Iterable, where each call to iterator() subscribes a
 * fresh BlockingIterator to the source's materialized notifications. The observer side keeps only
 * one notification in a one-slot reference and releases a semaphore permit when that slot goes
 * from empty to full. hasNext waits for a permit, takes the slot and caches it in current until
 * next consumes it. Errors and interruption are rethrown from hasNext, and a completion
 * notification makes hasNext return false.
 */
package unnamed;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.observers.DisposableObserver;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wrap a SubscribableSource into an Iterable instance which subscribes to
 * the source when its iterator() method is invoked.
 *
 * @param <T> the value type
 */
public final class BlockingObservableIterable<T> implements Iterable<T>  {

    public final SubscribableSource<T> source;

    public BlockingObservableIterable(SubscribableSource<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator<T> it = new BlockingIterator<T>();
        // materialize turns values, errors and completion into Notification items, so terminal
        // events reach onNext in order and hasNext can report them.
        Observable<Notification<T>> materialized = Observable.wrap(source).materialize();
        materialized.subscribe(it);
        return it;
    }

    /**
     * An Iterator that receives materialized notifications and blocks until
     * the next one is available.
     *
     * <p>The {@link #remove()} is unsupported and it will throw an {@link UnsupportedOperationException}.
     *
     * @param <T> the upstream value type
     */
    public static final class BlockingIterator<T> extends DisposableObserver<Notification<T>> implements Iterator<T> {

        public final Semaphore signal = new Semaphore(0);

        public final AtomicReference<Notification<T>> pending = new AtomicReference<Notification<T>>();

        public Notification<T> current;

        @Override
        public void onNext(Notification<T> args) {
            // Only the empty-to-full change releases a permit, so at most one permit is
            // outstanding; a notification arriving before hasNext takes the previous one replaces
            // it.
            if (pending.getAndSet(args) == null) {
                signal.release();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            RxJavaPlugins.s(throwable);
        }

        @Override
        public void onComplete() {
        }

        @Override
        public boolean hasNext() {
            // Once an error notification is cached in current it is never cleared, because next
            // only clears current after hasNext returns true, so every later call rethrows the
            // same error.
            if (current != null && current.isOnError()) {
                throw ExceptionHelper.wrapOrThrow(current.getError());
            }
            if (current == null) {
                try {
                    BlockingHelper.verifyNonBlocking();
                    signal.acquire();

                    // The slot is non-null here because a permit is released only after a
                    // notification was stored.
                    Notification<T> n = pending.getAndSet(null);
                    current = n;
                    if (n.isOnError()) {
                        throw ExceptionHelper.wrapOrThrow(n.getError());
                    }
                } catch (InterruptedException ex) {
                    // On interruption the subscription is disposed and the interruption is stored
                    // as an error notification, so later hasNext calls rethrow it instead of
                    // blocking again.
                    dispose();
                    current = Notification.createOnError(ex);
                    throw ExceptionHelper.wrapOrThrow(ex);
                }
            }
            // A cached completion notification is neither error nor value, so it yields false, and
            // it stays cached for later calls.
            return current.isOnNext();
        }

        @Override
        public T next() {
            if (hasNext()) {
                T value = current.getValue();
                // Clearing current makes the following hasNext block for a new notification.
                current = null;
                return value;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }
    }
}
