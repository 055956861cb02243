/*
 * Applies a mapping function to each upstream item and emits the result. Without fusion, onNext
 * maps and forwards each item. With fusion, onNext only signals downstream, which then calls poll
 * to pull and map items from the queue.
 */
package unnamed;

import io.reactivex.internal.observers.BasicFuseableObserver;
import io.reactivex.functions.Function;
import io.reactivex.annotations.Nullable;

/**
 * Maps the upstream value into a single value downstream.
 *
 * @param <T> the input value type
 * @param <U> the output value type
 */
public final class ObservableMap<T, U> extends AbstractObservable<T, U> {

	public final Function<? super T, ? extends U> mapper;

	public ObservableMap(final SubscribableSource<T> source, final Function<? super T, ? extends U> function) {
		super(source);
		this.mapper = function;
	}

	public static final class MapObserver<T, U> extends BasicFuseableObserver<T, U> {

		public final Function<? super T, ? extends U> mapper;

		public MapObserver(final RxObserver<? super U> actual, final Function<? super T, ? extends U> mapper) {
			super(actual);
			this.mapper = mapper;
		}

		@Override
		public void onNext(final T value) {
			// Once fail has run, done is set and later items are dropped.
			if(done) {
				return;
			}

			// 0: no fusion mode
			if(sourceMode != 0) {
				// In fused mode the null is only a signal to drain; the real values are mapped in
				// poll.
				downstream.onNext(null);
				return;
			}

			final U v;
			try {
				// A null result from the mapper becomes a NullPointerException and is routed
				// through fail, like any other mapper error.
				v = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
			} catch(final Throwable error) {
				fail(error);
				return;
			}
			downstream.onNext(v);
		}

		@Override
		public int requestFusion(final int mode) {
			// Async boundary fusion is refused so the mapper does not run on the thread that
			// drains the queue.
			return transitiveBoundaryFusion(mode);
		}

		@Nullable
		@Override
		public U poll() throws Exception {
			final T value = qd.poll();
			// An empty queue returns null without calling the mapper.
			return value != null ? ObjectHelper.requireNonNull(mapper.apply(value), "The mapper function returned a null value.") : null;
		}
	}

	@Override
	public void subscribeActual(final RxObserver<? super U> observer) {
		// Each subscriber gets its own MapObserver that shares the same mapper.
		source.subscribe(new MapObserver<>(observer, mapper));
	}
}
