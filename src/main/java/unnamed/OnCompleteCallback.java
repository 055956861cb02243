package unnamed;

/**
 * Callback that {@link ExecutorTaskListener} delivers a completed {@link Task} to.
 */
public interface OnCompleteCallback<TResult> {
    void onComplete(Task<TResult> task);
}
