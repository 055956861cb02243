/*
 * Wraps a Task as a Runnable whose run() hands the stored executor and task to the static
 * TaskExecutor.runTask.
 */
package unnamed;

public class TaskRunnable implements Runnable {

    public final TaskExecutor scheduler;

    /**
     * 任务对象
     */
    public final Task task;


    public TaskRunnable(TaskExecutor scheduler, Task task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {

        TaskExecutor.runTask(scheduler, task);
    }
}
