/*
 * Runs the head of a LogManager's task queue once it reports ready, keeping it in delegate so
 * onFinish reaches the same task. An empty queue or an unready head makes execute do nothing, and
 * a failed remove reruns any earlier delegate.
 */
package unnamed;

public class DelegatingTask extends TaskDispatcher.Task {

    public TaskDispatcher.Task delegate;

    public final LogManager queue;

    public DelegatingTask(LogManager queue) {
        this.queue = queue;
    }

    @Override
    public void execute() {
        LogManager.AsyncLogTask task = LogManager.getTaskQueue(queue).peek();
        if (task == null || !task.isReady()) {
            return;
        }
        // Only a ready task is taken from the queue and run.
        if (LogManager.getTaskQueue(queue).remove(task)) {
            delegate = task;
        }
        if (delegate != null) {
            delegate.execute();
        }
    }

    @Override
    public void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }
}
