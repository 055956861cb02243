/*
 * Passes each upstream item downstream and then runs a side-effect action on it. When the observer
 * is fused with its source, items are pulled through poll instead, and the action runs there on
 * each non-null item. An exception from the action in the unfused path goes through fail.
 */
package unnamed;

import io.reactivex.internal.observers.BasicFuseableObserver;
import io.reactivex.annotations.Nullable;

public final class ObservableDoOnNext<T> extends AbstractObservable<T, T> {

	public final ThrowingConsumer<? super T> onNextAction;

	public ObservableDoOnNext(final SubscribableSource<T> source, final ThrowingConsumer<? super T> onNextAction) {
		super(source);
		this.onNextAction = onNextAction;
	}

	@Override
	public void subscribeActual(final RxObserver<? super T> observer) {
		source.subscribe(new DoOnNextObserver<>(observer, onNextAction));
	}

	public static final class DoOnNextObserver<T> extends BasicFuseableObserver<T, T> {

		public final ThrowingConsumer<? super T> onNextAction;

		public DoOnNextObserver(final RxObserver<? super T> downstream, final ThrowingConsumer<? super T> onNextAction) {
			super(downstream);
			this.onNextAction = onNextAction;
		}

		@Override
		public void onNext(T value) {
			// The item reaches downstream before the action runs. In fused mode onNext is only a
			// signal, and the action runs inside poll.
			downstream.onNext(value);
			// 0: no fusion mode
			if(sourceMode == 0) {
				try {
					this.onNextAction.accept(value);
				} catch(final Throwable error) {
					// fail cancels the upstream and delivers the error downstream.
					fail(error);
				}
			}
		}

		@Override
		public int requestFusion(final int mode) {
			// Fusion is refused across an async boundary, so the action is not moved onto the
			// thread that drains the queue.
			return transitiveBoundaryFusion(mode);
		}

		@Nullable
		@Override
		public T poll() throws Exception {
			// A null from the queue means it is empty, so the action is skipped and null is
			// returned.
			final T value = qd.poll();
			if(value != null) {
				this.onNextAction.accept(value);
			}
			return value;
		}
	}
}
