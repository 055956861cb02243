/*
 * Forwards a task's completion to an OnCompleteCallback by submitting the call to the given
 * Executor, so the callback runs wherever that executor runs it rather than on the caller's
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTaskListener<TResult> implements OnCompleteListener<TResult> {

    /**
     * 锁对象
     */
    public final Object lock = new Object();

    /**
     * 完成回调
     */
    public OnCompleteCallback<TResult> listener;

    /**
     * 执行器
     */
    public Executor executor;

    /**
     * @param executor 执行器
     * @param listener 完成回调
     */
    public ExecutorTaskListener(Executor executor, OnCompleteCallback<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The lock makes deliveries through this listener run one at a time, and the null
                // check inside it skips delivery once listener has been set to null.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
