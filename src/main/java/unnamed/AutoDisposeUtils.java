/*
 * Turns a lifecycle provider into a Completable that finishes when the lifecycle reaches the end
 * event matching its current state. resolveScopeCompletable peeks the current event and maps it
 * through the provider's converter to an end event. It hands that end event to
 * completableUntilChanged, which uses natural ordering for Comparable events and plain equality
 * otherwise. completableUntil then watches the lifecycle stream for that event. A failure while
 * resolving the end event is thrown, handed to the OutsideScopeHandler handler, or returned as an
 * erroring Completable.
 */
package unnamed;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.lifecycle.LifecycleEndedException;
import com.uber.autodispose.lifecycle.LifecycleNotStartedException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.annotations.Nullable;

import java.util.Comparator;

public final class AutoDisposeUtils {

    /**
     * Natural-order comparator shared by every call; it is cast to Comparator<E> only when the end
     * event is Comparable, so emitted items are assumed to be of that same comparable type.
     */
    public static final Comparator<Comparable<Object>> COMPARABLE_ORDER = Comparable::compareTo;


    public static <E> CompletableSource resolveScopeCompletable(
            LifecycleProvider3<E> provider, boolean peekBasedComparison)
            throws OutsideScopeException {
        E lastEvent = provider.peekLifecycle();
        ScopeConverter<E> func = provider.lifecycleFlowable();

        // A null peek means the lifecycle has not emitted yet, so no end event can be derived.
        if (lastEvent == null) {
            throw new LifecycleNotStartedException();
        }

        E endEvent;
        try {
            endEvent = func.apply(lastEvent);
        } catch (Exception e) {
            // Only a LifecycleEndedException with peekBasedComparison goes to the handler, and
            // with no handler it is rethrown. Any other exception is returned through Completable.error rather
            // than thrown.
            if (peekBasedComparison && e instanceof LifecycleEndedException) {
                ThrowingConsumer<? super OutsideScopeException> handler =
                        OutsideScopeHandler.getErrorHandler();

                if (handler == null) {
                    throw e;
                } else {
                    try {
                        handler.accept((LifecycleEndedException) e);
                        return Completable.complete();
                    } catch (Exception handlerException) {
                        // If it throws again, pass it through to the target
                        return Completable.error(handlerException);
                    }
                }
            } else {
                // Otherwise, just pass through
                return Completable.error(e);
            }
        }

        return completableUntilChanged(provider.lifecycle(), endEvent);
    }

    public static <E> CompletableSource completableUntilChanged(
            Observable2<E> lifecycle, E lastEvent) {

        Comparator<E> comparator = null;
        if (lastEvent instanceof Comparable) {
            @SuppressWarnings("unchecked")
            Comparator<E> tmpComparator = (Comparator<E>) COMPARABLE_ORDER;
            comparator = tmpComparator;
        }
        return completableUntil(lifecycle, lastEvent, comparator);
    }

    public static <E> CompletableSource completableUntil(
            Observable2<E> lifecycle, E lastEvent, @Nullable Comparator<E> comparator) {
        // Example with Integer events and end event 3: the first emission is dropped, 2 passes,
        // and 3 or any higher value ends the stream; ignoreElements turns that end into
        // completion.
        return lifecycle
                .skip(1) // Skip the first event
                .takeUntil(
                        item -> comparator != null
                                ? isNotLessThan(comparator, lastEvent, item)
                                : isEqualTo(lastEvent, item))
                .ignoreElements();
    }

    @SuppressWarnings("unchecked")
    public static boolean isNotLessThan(
            Comparator comparator, Object event, Object item) throws Exception {
        // Completes once the item reaches or passes the end event: comparing item 4 against event
        // 3 gives a positive result, so 4 counts.
        return comparator.compare(item, event) >= 0;
    }

    public static boolean isEqualTo(Object event, Object item) throws Exception {
        return item.equals(event);
    }

    public static <E> CompletableSource scopeCompletable(LifecycleProvider3<E> provider)
            throws OutsideScopeException {
        return resolveScopeCompletable(provider, true);
    }

}
