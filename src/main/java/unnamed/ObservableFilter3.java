/*
 * Filters an observable stream, passing on only the items that a predicate accepts.
 * subscribeActual wraps each downstream in a FilterObserver. That observer tests items as they are
 * pushed or, when operator fusion is in effect, tests them while the downstream polls the fused
 * queue.
 */
package unnamed;

import io.reactivex.functions.Predicate;

import io.reactivex.internal.observers.BasicFuseableObserver;
import io.reactivex.annotations.Nullable;

/**
 * 过滤器.
 */
public final class ObservableFilter3<T> extends AbstractObservable<T, T> {

    public final Predicate<? super T> predicate;

    public ObservableFilter3(SubscribableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        // 订阅.
        super.source.subscribe(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        public final Predicate<? super T> predicate;


        public FilterObserver(RxObserver<? super T> downstream, Predicate<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // sourceMode 0 means no fusion, so items arrive here and are tested one by one; in a
            // fused mode the null is only a signal for the downstream to drain through poll.
            if(sourceMode == 0) {
                boolean b;
                try {
                    b = predicate.test(t);
                } catch(Throwable e) {
                    // fail disposes the upstream and sends the predicate's exception downstream as
                    // onError, so no more items pass.
                    fail(e);
                    return;
                }

                if (b) {
                    downstream.onNext(t);
                }
            } else {
                downstream.onNext(null);
            }
        }

        @Nullable
        @Override
        public T poll() throws Exception {
            // Rejected items are skipped in a loop, so one poll may consume several items; a null
            // from the queue means it is empty and is returned as it is.
            for (;;) {
                T item = qd.poll();
                if (item == null || predicate.test(item)) {
                    return item;
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            // The boundary variant refuses fusion when the requested mode asks for a thread
            // boundary, which keeps the predicate on the thread that runs this operator.
            return transitiveBoundaryFusion(mode);
        }
    }

}
