package unnamed;

/**
 * Static entry points that send tasks to one shared TaskDispatcher, built with (true, 20); plain
 * Runnables are wrapped in RunnableWrapper first.
 */
public class TaskRunner {
    public static TaskDispatcher taskExecutor=new TaskDispatcher(true, 20);
    public static void submitTask(TaskDispatcher.Task task){
        taskExecutor.execute(task);
    }
    public static void submitTaskDelayed(TaskDispatcher.Task task,long delayMs){
    	taskExecutor.executeDelayed(task, delayMs);
    }
    public static void submitRunnable(Runnable r){
        taskExecutor.execute(new RunnableWrapper(r));
    }
}
