/*
 * Subscribes to a SubscribableSource and holds the calling thread until the source ends.
 * blockingSubscribe drops items and rethrows any error. The other two methods forward every event
 * to callbacks or to an Observer on the calling thread, by draining a queue that the source fills.
 * blockingSubscribeLambdas builds a LambdaObserver and hands it to blockingSubscribeObserver,
 * which owns the loop.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.BlockingIgnoringReceiver;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 带阻塞订阅器工具.
 */
public final class BlockingSubscribeUtil {

    /**
     * 阻塞订阅.
     * @param source 订阅源
     * @param <T> 数据类型
     */
    public static <T> void blockingSubscribe(SubscribableSource<? extends T> source) {
        // BlockingIgnoringReceiver is both the error consumer and the completion action, and awaitForComplete blocks on
        // it together with the observer.
        BlockingIgnoringReceiver exceptionHolder = new BlockingIgnoringReceiver();

        // Items go to an empty consumer, so only the terminal signal matters; the receiver records
        // an error or counts down on completion.
        LambdaObserver<T> lambdaObserver =
                new LambdaObserver<T>(Functions.emptyConsumer(), exceptionHolder, exceptionHolder,
                        Functions.emptyConsumer());

        // Subscribing happens before the wait, so a source that finishes synchronously has already
        // released the receiver and the wait returns at once.
        source.subscribe(lambdaObserver);
        // 等待订阅完成.
        BlockingHelper.awaitForComplete(exceptionHolder, lambdaObserver);

        // The error is set only when the source failed. wrapOrThrow throws an Error itself,
        // returns a RuntimeException as it is, or wraps a checked exception in a RuntimeException,
        // which this line then throws.
        if (exceptionHolder.error != null) {
            throw ExceptionHelper.wrapOrThrow(exceptionHolder.error);
        }
    }

    /**
     * 带阻塞的Lambda订阅.
     * @param source 回调源
     * @param onNext 下一步回调
     * @param onError 错误回调
     * @param onComplete 完成回调
     * @param <T> 数据类型
     */
    public static <T> void blockingSubscribeLambdas(SubscribableSource<? extends T> source,
                                                    ThrowingConsumer<? super T> onNext,
                                                    ThrowingConsumer<? super Throwable> onError,
                                                    Action onComplete) {
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");

        // The lambda observer becomes the downstream of the queue loop, so all three callbacks run
        // on the thread that called this method.
        blockingSubscribeObserver(source, new LambdaObserver<T>(onNext, onError, onComplete,
                Functions.emptyConsumer()));
    }

    /**
     * 阻塞订阅主体.
     * @param source 回调源
     * @param downstream 下游回调
     * @param <T> 数据类型
     */
    public static <T> void blockingSubscribeObserver(SubscribableSource<? extends T> source,
                                                     Observer<? super T> downstream) {
        // 初始化队列.
        LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        // The blocking observer puts each signal from the source into the queue as a
        // NotificationLite value, on whatever thread the signal arrives.
        BlockingObserver<T> blockingObserver = new BlockingObserver<>(queue);

        // The downstream gets the blocking observer as its Disposable, so disposing it from a
        // callback ends the loop at the next check.
        downstream.onSubscribe(blockingObserver);

        source.subscribe(blockingObserver);

        for (;;) {
            if (blockingObserver.isDisposed()) {
                break;
            }
            // 如果队列为空，阻塞.
            Object poll = queue.poll();
            // A non-blocking poll comes first; take blocks only when the queue is empty.
            if (poll == null) {
                try {
                    poll = queue.take();
                } catch (InterruptedException e) {
                    // On interrupt the source is disposed and the interrupt reaches the downstream
                    // as an error, ending the method without a terminal signal from the source.
                    blockingObserver.dispose();
                    downstream.onError(e);
                    return;
                }
            }

            // acceptFull hands the value to the downstream and returns true for a completion or an
            // error, so the loop stops after the first terminal notification; plain items return
            // false and draining goes on.
            if ((blockingObserver.isDisposed())
                    || source == BlockingObserver.TERMINATED
                    || NotificationLite.acceptFull(poll, downstream)) {
                break;
            }
        }
    }
}
