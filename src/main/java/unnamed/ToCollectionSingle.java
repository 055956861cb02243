/*
 * Gathers every item from a source into a collection and delivers it once, as a single success,
 * when the source completes. Each subscription asks collectionSupplier for a fresh collection and
 * feeds it through a CollectionSubscriber. load() offers the same gathering as an Observable built
 * on ObservableToList.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableToList;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollectionSingle<T, U extends Collection<? super T>> extends BaseObservable<U> implements ResultProvider2<U> {
    public final SubscribableSource<T> source;
    public final Callable<U> collectionSupplier;

    public ToCollectionSingle(SubscribableSource<T> source, int defaultCapacityHint) {
        this.source = source;
        // The raw cast lets the ArrayList supplier with the given capacity hint stand in for
        // Callable<U>.
        this.collectionSupplier = (Callable) Functions.createArrayList(defaultCapacityHint);
    }

    public ToCollectionSingle(SubscribableSource<T> source, Callable<U> collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public Observable<U> load() {
        return RxJavaPlugins.onAssembly(new ObservableToList<>(this.source, this.collectionSupplier));
    }

    @Override
    public void subscribeActual(SingleObserver<? super U> t) {
        Collection collection;
        try {
            // A supplier that throws or returns null ends the subscription with that error before
            // the source is subscribed.
            collection = ObjectHelper.requireNonNull(this.collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            ErrorReporter.throwIfFatal(e);
            EmptyDisposable.error(e, t);
            return;
        }
        this.source.subscribe(new CollectionSubscriber(t, collection));
    }

    public static final class CollectionSubscriber<T, U extends Collection<? super T>> implements RxObserver<T>, Disposable {
        public U collection;
        public final SingleObserver<? super U> downstream;
        public Disposable upstream;

        public CollectionSubscriber(SingleObserver<? super U> t, U collection) {
            this.downstream = t;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first upstream is accepted; validate rejects a second one.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            this.collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            // Dropping the collection releases the gathered items, and the error goes on without
            // any partial result.
            this.collection = null;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            U collection = this.collection;
            // The reference is cleared before the handoff, so the subscriber keeps no hold on the
            // delivered collection.
            this.collection = null;
            this.downstream.onSuccess(collection);
        }

        @Override
        public void dispose() {
            // Disposing cancels the upstream; upstream is set in onSubscribe, so this must not run
            // before it.
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
