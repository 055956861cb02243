/*
 * Wraps a downstream observer so a subscribe callback runs before the subscription is passed on,
 * and a dispose action runs when the subscription is cancelled. If the callback throws, the
 * incoming upstream is disposed and the error goes straight to the downstream. Otherwise this
 * wrapper stores the upstream and hands itself downstream as the disposable. The shared upstream
 * field doubles as a state flag: once it holds the DISPOSED sentinel, later terminal events and
 * dispose calls are ignored or rerouted.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

/** 带订阅回调与释放操作的观察者包装 */
public final class LambdaObserver2<T> implements RxObserver<T>, Disposable {
    public final RxObserver<? super T> downstream;
    public final ThrowingConsumer<? super Disposable> onSubscribe;
    public final Action onDispose;

    /**
     * Null until onSubscribe succeeds; replaced by the DISPOSED sentinel after a terminal event or
     * dispose.
     */
    public Disposable upstream;

    /**
     * 内订阅 订阅内容操作
     *
     * @param downstream  外订阅者
     * @param onSubscribe 订阅时的回调
     * @param onDispose   释放时执行的操作
     */
    public LambdaObserver2(RxObserver<? super T> downstream,
                           ThrowingConsumer<? super Disposable> onSubscribe,
                           Action onDispose) {
        this.downstream = downstream;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            onSubscribe.accept(d);
        } catch (Throwable ex) {
            ErrorReporter.throwIfFatal(ex);
            d.dispose();
            // Marked disposed first so any later onError goes to the global handler instead of the
            // downstream.
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }

        // validate rejects a second onSubscribe when upstream is already set, disposing the
        // newcomer.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        // Only the first terminal event reaches the downstream; a late error is reported globally
        // rather than dropped.
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        // Captured locally because the field is overwritten before the upstream is disposed.
        Disposable s = upstream;
        if (s != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            try {
                onDispose.run();
            } catch (Throwable ex) {
                // A failing dispose action is reported, but upstream disposal below still runs.
                ErrorReporter.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            s.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
