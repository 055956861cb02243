/*
 * Relays the main source's items only after the other source has signalled. Until other emits an
 * item or completes, main items are dropped, and from then on every item passes. subscribeActual
 * wraps the observer in a SerializedObserver, since both sources can signal it. Both observers
 * share an ArrayCompositeDisposable whose slot 0 holds main's subscription and slot 1 holds
 * other's. A terminal signal from main, or an error from other, disposes both slots and ends the
 * downstream.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class TakeUntilOperator<T, U> extends AbstractObservable<T, T> {
    public final SubscribableSource<U> other;

    public TakeUntilOperator(SubscribableSource<T> source, SubscribableSource<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        SerializedObserver<T> serial = new SerializedObserver<T>(observer);
        ArrayCompositeDisposable frc = new ArrayCompositeDisposable(2);

        // Downstream receives the composite before either source is subscribed, so disposing it
        // cancels both.
        serial.onSubscribe(frc);

        TakeUntilMainObserver<T> mo = new TakeUntilMainObserver<T>(serial, frc);

        // other is subscribed first, so a signal it gives during subscription already opens the
        // gate for main's first item.
        other.subscribe(new TakeUntilOtherObserver(frc, mo, serial));

        source.subscribe(mo);
    }

    public static final class TakeUntilMainObserver<T> implements RxObserver<T> {
        public final Observer<? super T> downstream;

        public final ArrayCompositeDisposable composite;

        public Disposable upstream;

        /**
         * Written by other's observer and read in onNext here, possibly on another thread, hence
         * volatile.
         */
        public volatile boolean otherEmitted;

        /**
         * Once true it stays true, so later items skip the volatile read.
         */
        public boolean gateOpen;

        public TakeUntilMainObserver(Observer<? super T> actual, ArrayCompositeDisposable composite) {
            this.downstream = actual;
            this.composite = composite;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                composite.setResource(0, d);
            }
        }

        @Override
        public void onNext(T t) {
            // For example, items A and B arriving before other signals are dropped. C, arriving
            // after, opens the gate, and it and every later item pass.
            if (gateOpen) {
                downstream.onNext(t);
            } else if (otherEmitted) {
                gateOpen = true;
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            composite.dispose();
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            composite.dispose();
            downstream.onComplete();
        }
    }

    public final class TakeUntilOtherObserver implements RxObserver<U> {
        public final ArrayCompositeDisposable composite;
        public final TakeUntilMainObserver<T> mainObserver;
        public final SerializedObserver<T> downstream;

        public Disposable upstream;

        public TakeUntilOtherObserver(ArrayCompositeDisposable composite, TakeUntilMainObserver<T> mainObserver, SerializedObserver<T> downstream) {
            this.composite = composite;
            this.mainObserver = mainObserver;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                composite.setResource(1, d);
            }
        }

        @Override
        public void onNext(U t) {
            // Only other's subscription is cancelled; main keeps running.
            upstream.dispose();
            mainObserver.otherEmitted = true;
        }

        @Override
        public void onError(Throwable e) {
            composite.dispose();
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Completion without any item also opens the gate.
            mainObserver.otherEmitted = true;
        }
    }
}
