/*
 * Adapts an Observable2 into an RxJava Flowable. Each subscription wraps the downstream Subscriber
 * in a bridge that passes onNext, onError and onComplete through unchanged. A downstream cancel
 * disposes the upstream. Request amounts are ignored, so items arrive as fast as the source emits
 * them, with no backpressure.
 */
package unnamed;

import org.reactivestreams.Subscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
public final class FlowableFromObservable<T> extends Flowable<T> {
    public final Observable2<T> source;

    public FlowableFromObservable(Observable2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new SubscriberBridge<T>(s));
    }

    public static final class SubscriberBridge<T>
            implements RxObserver<T>, DataRequest {

        public final Subscriber<? super T> observer;
        /**
         * Set in onSubscribe; cancel needs onSubscribe to have run first.
         */
        public Disposable disposable;

        public SubscriberBridge(Subscriber<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
            // The bridge itself is handed downstream as the subscription, so the downstream's
            // cancel reaches the upstream Disposable.
            observer.onSubscribe(this);
        }

        @Override
        public void request(long n) {
            // ignored; no-backpressure
        }

        @Override
        public void cancel() {
            this.disposable.dispose();
        }

        @Override
        public void onNext(T value) {
            observer.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            observer.onError(error);
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }
    }
}
