/*
 * Passes a finished task's failure to a failure listener on the given executor, and ignores tasks
 * that succeeded or were canceled.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCompleteListener<TResult> implements OnCompleteListener<TResult> {

    /**
     * The posted runnable takes this lock before it reads listener.
     */
    public final Object lock = new Object();
    public OnFailureListener listener;

    public Executor executor;

    public ExecutorCompleteListener(Executor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Canceled tasks stop here, so a cancellation never reaches onFailure.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        this.executor.execute(
                new Runnable() {
                    @Override
                    public final void run() {
                        synchronized (lock) {
                            // With a null listener the failure is dropped silently.
                            if (listener != null) {
                                listener.onFailure(task.getException());
                            }
                        }
                    }
                });
    }
}
