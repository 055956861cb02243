/*
 * Passes at most count items from the source to an observer, then disposes the source and
 * completes. TakeSubscriber sits in between and counts down remaining in onNext; its done flag
 * stops events after the limit, an error or a completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class ObservableTake<T> extends AbstractObservable<T, T> {
  public final long count;

  public ObservableTake(SubscribableSource<T> source, long count) {
    super(source);
    this.count = count;
  }

  @Override
  public void subscribeActual(RxObserver<? super T> observer) {
    source.subscribe(
      new TakeSubscriber<>(observer, count));
  }

  public static final class TakeSubscriber<T> implements RxObserver<T>, Disposable {
    public final RxObserver<? super T> downstream;

    public long remaining;

    public Disposable upstream;

    public boolean done;

    public TakeSubscriber(RxObserver<? super T> downstream, long remaining) {
      this.downstream = downstream;
      this.remaining = remaining;
    }

    @Override
    public void onSubscribe(Disposable s) {
      if (DisposableHelper.validate(this.upstream, s)) {
        this.upstream = s;
        // A zero count disposes the source at once and gives the observer an empty disposable
        // followed by onComplete, without exposing this subscriber.
        if (remaining == 0L) {
          done = true;
          s.dispose();
          EmptyDisposable.complete(downstream);
        } else {
          downstream.onSubscribe(this);
        }
      }
    }

    @Override
    public void onNext(T t) {
      if (!done) {
        // With count 2, the first item sees r=2 and passes; the second sees r=1, passes, and then
        // completes the stream. Later items find r<=0 and are dropped.
        long r = remaining;
        remaining = r - 1;
        if (r > 0) {
          boolean stop = r == 1;
          downstream.onNext(t);
          if (stop) {
            onComplete();
          }
        }
      }
    }

    @Override
    public void onError(Throwable t) {
      if (done) {
        // An error after termination goes to the global RxJavaPlugins handler.
        RxJavaPlugins.onError(t);
      } else {
        done = true;
        upstream.dispose();
        downstream.onError(t);
      }
    }

    @Override
    public void onComplete() {
      if (!done) {
        done = true;
        upstream.dispose();
        downstream.onComplete();
      }
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
