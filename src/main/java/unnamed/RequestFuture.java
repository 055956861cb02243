/*
 * Lets a thread block until an image load finishes, acting both as the Future handed to the caller
 * and as the target and listener the load reports to. Load callbacks set one of resourceReady,
 * loadFailed or cancelled while holding this object's monitor and wake any waiters. doGet waits on
 * the same monitor and turns those flags into a result or an exception. The size given at
 * construction answers every size request.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 异步请求的完成句柄。
 * @param <R> 要加载资源的类类型
 */
public class RequestFuture<R> implements ResultFuture<R>, ImageTarget<R> {


  public final boolean waitEnabled;
  public final int width;
  public final int height;

  public final LockWaiter waiter;

  /**
   * notifyAll and wait require the caller to hold waiterObject's monitor; every call passes this
   * from inside a synchronized method, and wait releases the monitor while blocked.
   */
  @VisibleForTesting
  public static class LockWaiter {
    public void notifyWaiter(Object waiterObject) {
      waiterObject.notifyAll();
    }

    public void waitOn(Object waiterObject, long timeoutMillis) throws InterruptedException {
      waiterObject.wait(timeoutMillis);
    }
  }

  public static final LockWaiter DEFAULT_WAITER = new LockWaiter();

  @Nullable
  public Request2 request;
  @Nullable
  public R result;
  @Nullable
  public GlideException exception;
  public boolean resourceReady;
  public boolean loadFailed;
  public boolean cancelled;

  public RequestFuture(int width, int height) {
    this(width, height, /*waitEnabled=*/ true, DEFAULT_WAITER);
  }

  public RequestFuture(int width, int height, boolean waitEnabled, LockWaiter waiter) {
    this.width = width;
    this.height = height;
    this.waitEnabled = waitEnabled;
    this.waiter = waiter;
  }

  @Override
  public synchronized boolean cancel(boolean mayInterruptIfRunning) {
    if (isDone()) {
      return false;
    }

    cancelled = true;
    waiter.notifyWaiter(this);
    if (mayInterruptIfRunning && request != null) {
      request.clear();
      request = null;
    }
    return true;
  }

  @Override
  public synchronized boolean isCancelled() {
    return cancelled;
  }

  @Override
  public synchronized boolean isDone() {
    return cancelled || resourceReady || loadFailed;
  }

  @Override
  public R get() throws InterruptedException, ExecutionException {
    try {
      return doGet(null);
    } catch (TimeoutException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public R get(long timeout, @NonNull TimeUnit timeUnit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return doGet(timeUnit.toMillis(timeout));
  }

  public final synchronized R doGet(Long timeoutMillis)
      throws ExecutionException, InterruptedException, TimeoutException {
    // The thread check applies only when a wait may follow, so a finished future can be read on
    // any thread.
    if (waitEnabled && !isDone()) {
      Util.assertBackgroundThread();
    }

    if (cancelled) {
      throw new CancellationException();
    } else if (loadFailed) {
      throw new ExecutionException(exception);
    } else if (resourceReady) {
      return result;
    }

    // A null timeout waits once with wait(0), which blocks until notified. A positive timeout
    // loops on the time left, e.g. 500 ms with a wakeup at 200 ms waits again for about 300 ms.
    // Zero or negative skips waiting.
    if (timeoutMillis == null) {
      waiter.waitOn(this, 0 /*timeoutMillis*/);
    } else if (timeoutMillis > 0) {
      long now = System.currentTimeMillis();
      long deadline = now + timeoutMillis;
      while (!isDone() && now < deadline) {
        waiter.waitOn(this, deadline - now);
        now = System.currentTimeMillis();
      }
    }

    // Thread.interrupted also clears the interrupt flag. After waiting, a failure is reported
    // before a cancellation, and if nothing is ready the time has run out.
    if (Thread.interrupted()) {
      throw new InterruptedException();
    } else if (loadFailed) {
      throw new ExecutionException(exception);
    } else if (cancelled) {
      throw new CancellationException();
    } else if (!resourceReady) {
      throw new TimeoutException();
    }

    return result;
  }

  @Override
  public void getSize(@NonNull SizeChangeListener cb) {
    // The size is fixed at construction, so the callback is answered at once.
    cb.onSizeChanged(width, height);
  }

  @Override
  public synchronized void setRequest(@Nullable Request2 request) {
    this.request = request;
  }

  @Override
  @Nullable
  public synchronized Request2 getRequest() {
    return request;
  }

  @Override
  public void removeSizeCallback(@NonNull SizeChangeListener cb) {
    // Do nothing, we never retain a reference to the callback.
  }

  @Override
  public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
    // Do nothing.
  }

  @Override
  public synchronized void onLoadFailed(@Nullable Drawable errorDrawable) {
    // Do nothing.
  }

  /**
   * 加载失败
   * @param e 失败异常
   * @param model model 用于加载
   * @param target 图片 target
   * @param isFirstResource 是否首次加载
   * @return 始终返回 false
   */
  @Override
  public synchronized boolean onLoadFailed(
      @Nullable GlideException e,
      Object model,
      ImageTarget2<R> target,
      boolean isFirstResource) {
    loadFailed = true;
    this.exception = e;
    waiter.notifyWaiter(this);
    return false; // 未处理异常
  }

  /**
   * The result is recorded only by the five-argument onResourceReady below; this callback ignores
   * it.
   */
  @Override
  public synchronized void onResourceReady(@NonNull R resource,
      @Nullable Matcher2<? super R> transition) {
    // Do nothing.
  }

  @Override
  public synchronized boolean onResourceReady(
      R resource,
      Object model,
      ImageTarget2<R> target,
      DataSource dataSource,
      boolean isFirstResource) {
    // Stores the loaded resource and wakes any thread blocked in doGet.
    resourceReady = true;
    this.result = resource;
    waiter.notifyWaiter(this);
    return false;
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
