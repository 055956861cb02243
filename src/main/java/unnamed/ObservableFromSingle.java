/*
 * Turns a source into a completion-only stream. subscribeActual subscribes it through
 * SingleObserverAdapter, which drops every item and forwards only the error or the completion.
 * load gives the same item-free view as an Observable via ObservableIgnoreElements, passed through
 * RxJavaPlugins.onAssembly.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
public final class ObservableFromSingle<T> extends BaseCompletable implements ResultProvider2<T> {
    public final SubscribableSource<T> source;

    public ObservableFromSingle(SubscribableSource<T> source) {
        this.source = source;
    }

    @Override
    public Observable<T> load() {
        return RxJavaPlugins.onAssembly(new ObservableIgnoreElements<T>(source));
    }

    @Override
    public void subscribeActual(CompletableCallback observer) {
        source.subscribe(new SingleObserverAdapter<T>(observer));
    }

    public static final class SingleObserverAdapter<T> implements RxObserver<T>, Disposable {
        public final CompletableCallback downstream;

        public Disposable upstream;

        public SingleObserverAdapter(CompletableCallback downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            // The adapter hands itself to downstream rather than d, so downstream disposal reaches
            // upstream through dispose below.
            downstream.onSubscribe(this);
        }

        @Override
        public void dispose() {
            // upstream is set in onSubscribe, so dispose and isDisposed work only after that call.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T t) {
            // ignored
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
