/*
 * Helpers around Task. submit runs a Callable on a given Executor and reports its value or
 * exception through a TaskSource, and awaitResult unwraps a finished task. assertNotMainThread
 * rejects calls made on the main thread. BlockingListener holds a one-count latch released by
 * success or failure, so a thread can wait for a task to end.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Task 的工具类
 */
public final class Tasks {
    /**
     * 获取已完成任务的结果
     *
     * @param task task
     * @param <TResult> 返回参数类型
     * @return 任务结果
     * @throws ExecutionException 若任务未成功完成，抛出该异常
     */
    public static <TResult> TResult awaitResult(
            Task<TResult> task)
            throws ExecutionException {
        // Does not wait. A task that is not successful is turned into an ExecutionException
        // wrapping the exception it reports.
        if (task.isSuccessful()) {
            TResult result = task.getResult();
            return result;
        } else {
            throw new ExecutionException(task.getException());
        }
    }

    public static void assertNotMainThread(String message) {
        // Compares the current thread's looper with the main one; a thread without a looper gets
        // null and passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * 将任务投递到给定的Executor 执行异步操作
     *
     * @param executor 任务执行器
     * @param callable 要执行的具体任务
     * @param <TResult> 结果类型
     * @return 任务句柄
     */
    public final <TResult> Task<TResult> submit(
            Executor executor,
            final Callable<TResult> callable) {
        final TaskSource<TResult> TaskSource = new TaskSource<TResult>();
        // If execute throws, for example on rejection, the task completes with that exception
        // instead of the exception reaching the caller.
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        TResult result = callable.call();
                        TaskSource.setResult(result);
                    } catch (Exception e) {
                        TaskSource.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            TaskSource.setException(e);
        }
        return TaskSource.getTask();
    }

    public static final class BlockingListener<TResult> implements
            OnFailureListener,
            OnSuccessListener<TResult> {

        /**
         * Count of one: the first callback releases waiters, and a second count-down changes
         * nothing.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            latch.countDown();
        }
    }

}
