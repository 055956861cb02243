/*
 * Turns a SubscribableSource into an Observable2 by passing each observer straight to the source's
 * subscribe.
 */
package unnamed;

public final class SourceWrapperObservable<T> extends Observable2<T> {

    public final SubscribableSource<T> source;

    public SourceWrapperObservable(SubscribableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> o) {
        source.subscribe(o);
    }
}
