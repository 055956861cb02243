/*
 * SingleElementObserver sits between the source and downstream, buffering one value until
 * completion. Its done flag turns every signal after the first terminal one into a no-op, and
 * errors that arrive late are passed to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Subscribes to a source and signals its only element as a success,
 * completion when it has none, or an error when it has more than one.
 *
 * @param <T> the value type
 */
public final class SingleToFlowable<T> extends AbstractObservable2<T> {

	public final SubscribableSource<T> source;

	public SingleToFlowable(SubscribableSource<T> source) {
		this.source = source;
	}

	@Override
	public void subscribeActual(ResultObserver<? super T> s) {
		source.subscribe(new SingleElementObserver<T>(s));
	}

	public static final class SingleElementObserver<T> implements RxObserver<T>, Disposable {
		public final ResultObserver<? super T> downstream;

		public Disposable upstream;

		public T value;

		public boolean done;

		public SingleElementObserver(ResultObserver<? super T> downstream) {
			this.downstream = downstream;
		}

		@Override
		public void onComplete() {
			if (done) {
				return;
			}
			done = true;
			T v = value;
			// The value is cleared before signalling so the observer does not keep it; a null
			// value means no element arrived.
			value = null;
			if (v == null) {
				downstream.onComplete();
			} else {
				downstream.onSuccess(v);
			}
		}

		@Override
		public void onError(Throwable t) {
			if (done) {
				RxJavaPlugins.onError(t);
				return;
			}
			done = true;
			downstream.onError(t);
		}

		@Override
		public void onNext(T t) {
			if (done) {
				return;
			}
			// A second element ends the sequence at once: upstream is disposed and the error sent,
			// so a source emitting A, B, C signals the error at B and ignores what follows.
			if (value != null) {
				done = true;
				upstream.dispose();
				downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
				return;
			}
			value = t;
		}

		@Override
		public void onSubscribe(Disposable d) {
			if (DisposableHelper.validate(this.upstream, d)) {
				this.upstream = d;

				// Downstream receives this observer as its disposable, so disposing it cancels the
				// upstream.
				downstream.onSubscribe(this);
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
