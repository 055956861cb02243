/*
 * Holds one shared set of executors, created once in the static INSTANCE: a thread pool for I/O, a
 * main executor for tasks, and an inline executor. The static getters return that instance's
 * executors.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * 全局异步线程管理实例
 *
 */
public final class AppExecutors {

  public static final AppExecutors INSTANCE = new AppExecutors();

  public final ExecutorService ioExecutor;
  public final Executor directExecutor;
  public final Executor taskExecutor;

  public AppExecutors() {
    this.ioExecutor = AsyncExecutors.newThreadPool();
    this.directExecutor = new DirectExecutor();
    this.taskExecutor = AsyncExecutors.getMainExecutor();
  }

  /**
   * 获取io异步线程
   */
  public static ExecutorService getIoExecutor() {
    return INSTANCE.ioExecutor;
  }

  /**
   * 获取主线程
   */
  public static Executor getTaskExecutor() {
    return INSTANCE.taskExecutor;
  }

  /**
   * Runs each task synchronously on the calling thread, so execute returns only after the runnable
   * has finished.
   */
  public final static class DirectExecutor implements Executor {

    @Override
    public final void execute(final Runnable runnable) {
      runnable.run();
    }

  }
}
