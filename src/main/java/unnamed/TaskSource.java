/*
 * Producer side of a task: holds one TaskImpl, hands it out as a Task, and forwards a result or
 * exception to it.
 */
package unnamed;

public class TaskSource<TResult> {
    public final TaskImpl<TResult> source;

    public TaskSource() {
        this.source = new TaskImpl<TResult>();
    }

    public Task<TResult> getTask() {
        return this.source;
    }

    public void setException(Exception exception) {
        this.source.setException(exception);
    }

    public void setResult(TResult result) {
        this.source.setResult(result);
    }
}
