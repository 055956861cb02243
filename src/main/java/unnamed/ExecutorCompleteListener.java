package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCompleteListener<TResult> implements un0<TResult> {

    public final Object lock = new Object();
    public i82 listener;

    public Executor executor;

    public ExecutorCompleteListener(Executor executor, i82 listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final wi3<TResult> task) {
        // Nothing is dispatched when either task check holds.
        if (task.h() || task.f()) {
            return;
        }
        this.executor.execute(
                new Runnable() {
                    @Override
                    public final void run() {
                        // The listener is read and called under lock, so calls never overlap, and
                        // a null listener drops the result.
                        synchronized (lock) {
                            if (listener != null) {
                                listener.a(task.d());
                            }
                        }
                    }
                });
    }
}
