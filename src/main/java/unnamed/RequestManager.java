package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages and starts image requests. Follows lifecycle events to pause, resume and clear them,
 * and restarts them when connectivity comes back.
 */
public class RequestManager implements LifecycleListener {
  /**
   * Defaults for disk caching, priority and the animation pool. Other managers share this instance
   * because it is static.
   */
  public static final AppRequestOptions DEFAULT_OPTIONS =
      AppRequestOptions.withDiskCacheStrategy(DiskCacheStrategy.ALL)
          .priority(Priority.LOW)
          .useAnimationPool(true);

  /**
   * Locked because this static instance is shared through apply() by every manager.
   */
  public static final AppRequestOptions DEFAULT_GIF_OPTIONS =
      AppRequestOptions.withResourceClass(GifDrawable.class).lock();
  public static final AppRequestOptions DEFAULT_BITMAP_OPTIONS =
      AppRequestOptions.withResourceClass(Bitmap.class).lock();

  /** Registers this manager with its lifecycle; posted to the main handler. */
  public final Runnable addSelfToLifecycle =
      new Runnable() {
        @Override
        public void run() {
          lifecycle.addListener(RequestManager.this);
        }
      };

  public final Glide glide;
  public final Context context;
  public final Lifecycle lifecycle;
  @GuardedBy("this") public final MarkerInterface treeNode;
  @GuardedBy("this") public final RequestTracker requestTracker;
  public final ConnectivityMonitor connectivityMonitor;
  public final CopyOnWriteArrayList<ImageTarget<Object>> defaultRequestListeners;

  @GuardedBy("this")
  public final LifecycleListenerSet targetTracker = new LifecycleListenerSet();

  @GuardedBy("this") public AppRequestOptions requestOptions;

  public RequestManager(
      @NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull MarkerInterface treeNode, @NonNull Context context) {
    this(
        glide, lifecycle, treeNode,
        new RequestTracker(), glide.getConnectivityMonitorFactory(),
        context);
  }

  public RequestManager(
      Glide glide,
      Lifecycle lifecycle,
      MarkerInterface treeNode,
      RequestTracker requestTracker,
      ConnectivityMonitorFactory connectivityMonitorFactory,
      Context context) {
    this.glide = glide;
    this.lifecycle = lifecycle;
    this.treeNode = treeNode;
    this.requestTracker = requestTracker;
    this.context = context;

    // Built with the application context rather than the given context. The listener restarts
    // requests on this manager's tracker.
    connectivityMonitor = connectivityMonitorFactory.build(
        context.getApplicationContext(),
        new ConnectivityListener(requestTracker));

    // On the main thread, registration is posted to run on a later message instead of happening at
    // once. On other threads it happens directly. onDestroy removes the posted runnable in case it
    // has not run yet.
    if (Util.isOnMainThread()) {
      mainHandler.post(addSelfToLifecycle);
    } else {
      lifecycle.addListener(this);
    }
    // The monitor gets lifecycle callbacks itself, so it starts and stops with the component.
    // onDestroy removes it again.
    lifecycle.addListener(connectivityMonitor);

    // A copy, so adding or removing listeners here leaves the registry's list unchanged.
    defaultRequestListeners = new CopyOnWriteArrayList<>(
        glide.getRegistry().getDefaultRequestListeners());
    setRequestOptions(glide.getRegistry().getDefaultRequestOptions());

    glide.registerRequestManager(this);
  }

  /**
   * Field initializers run before the constructor body, so this is already set when the
   * constructor posts to it.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /** Untracks the given target and clears its request; a null target is ignored. */
  public synchronized void clear(@Nullable ImageTarget2<?> target) {
    if (target == null) {
      return;
    }
    untrackAndClear(target);
  }

  public List<ImageTarget<Object>> getDefaultRequestListeners() {
    return defaultRequestListeners;
  }

  public synchronized AppRequestOptions getDefaultRequestOptions() {
    return requestOptions;
  }

  /** Stores a frozen copy of the given options as the default request options. */
  public synchronized void setRequestOptions(@NonNull AppRequestOptions toSet) {
    // Cloned before freezing, so the caller's instance stays unfrozen and later edits to it do not
    // reach this manager.
    requestOptions = toSet.clone().freeze();
  }

  @NonNull
  public <T> TransitionOptions<?, T> getTransitionOptions(Class<T> transcodeClass) {
    return glide.getRegistry().getTransitionOptions(transcodeClass);
  }

  /**
   * Loads the given resource id as a drawable.
   *
   * @return An {@link ImageRequestBuilder} for further configuration and loading.
   */
  @CheckResult
  @NonNull
  public ImageRequestBuilder<Drawable> loadResource(@DrawableRes @RawRes @Nullable Integer resourceId) {
    return asDrawable().load(resourceId);
  }

  /**
   * Loads the given model as a drawable.
   *
   * @return An {@link ImageRequestBuilder} for further configuration and loading.
   */
  @CheckResult
  @NonNull
  public ImageRequestBuilder<Drawable> loadFromModel(@Nullable Object model) {
    return asDrawable().loadGeneric(model);
  }

  /**
   * Loads the given string as a drawable.
   *
   * @return An {@link ImageRequestBuilder} for further configuration and loading.
   */
  @CheckResult
  @NonNull
  public ImageRequestBuilder<Drawable> loadFromString(@Nullable String url) {
    return asDrawable().loadString(url);
  }

  /**
   * Creates a new {@link ImageRequestBuilder} for this {@link RequestManager} that returns the
   * given resource class.
   *
   * @param resourceClass The type of resource to return.
   * @param <ResourceType> The type of resource that the returned builder will provide.
   */
  @CheckResult
  @NonNull
  public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(glide, this, resourceClass, context);
  }

  /** Creates a new builder for bitmaps with {@link #DEFAULT_BITMAP_OPTIONS} applied. */
  @CheckResult
  @NonNull
  public ImageRequestBuilder<Bitmap> asBitmap() {
    return as(Bitmap.class).apply(DEFAULT_BITMAP_OPTIONS);
  }

  /** Creates a new builder for drawables. */
  @CheckResult
  @NonNull
  public ImageRequestBuilder<Drawable> asDrawable() {
    return as(Drawable.class);
  }

  /**
   * Untracks the given target and, if neither this manager nor the glide instance took care of it,
   * detaches and clears its request.
   */
  public final void untrackAndClear(@NonNull ImageTarget2<?> target) {
    // A false result from untrackOrDelete means this tracker does not hold the request. The glide
    // instance is then asked to remove it through another manager. The request is cleared here
    // only if neither took it.
    if (!untrackOrDelete(target) && !glide.removeFromManagers(target)) {
      if (target.getRequest() != null) {
        Request2 request = target.getRequest();
        target.setRequest(null);
        request.clear();
      }
    }
  }

  /** Pauses the tracked requests. */
  public synchronized void pauseRequests() {
    requestTracker.pauseRequests();
  }

  /** Resumes the tracked requests. */
  public synchronized void resumeRequests() {
    requestTracker.resumeRequests();
  }

  @Override
  public synchronized void onStart() {
    resumeRequests();
    targetTracker.onStart();
  }

  @Override
  public synchronized void onStop() {
    pauseRequests();
    targetTracker.onStop();
  }

  @Override
  public synchronized void onDestroy() {
    // Targets get onDestroy first, then each is cleared. clear() is synchronized on this same
    // monitor, which this thread already holds.
    targetTracker.onDestroy();
    for (ImageTarget2<?> target : targetTracker.getListeners()) {
      clear(target);
    }
    targetTracker.clear();
    requestTracker.clearRequests();
    lifecycle.removeListener(this);
    lifecycle.removeListener(connectivityMonitor);
    // Drops a pending registration so a destroyed manager is not added back to the lifecycle.
    mainHandler.removeCallbacks(addSelfToLifecycle);
    glide.unregisterRequestManager(this);
  }

  /** Registers the target and runs the given request. */
  public synchronized void track(@NonNull ImageTarget2<?> target, @NonNull Request2 request) {
    // The target is registered before its request runs, so it gets lifecycle callbacks for that
    // request.
    targetTracker.register(target);
    requestTracker.runRequest(request);
  }

  /**
   * Removes and recycles the target's request if this manager tracks it.
   *
   * @return true if the target has no request or its request was removed.
   */
  public synchronized boolean untrackOrDelete(@NonNull ImageTarget2<?> target) {
    Request2 request = target.getRequest();
    // If the Target doesn't have a request, it's already been cleared.
    if (request == null) {
      return true;
    }

    // Only requests held by this tracker are removed. On false, the target keeps its request.
    if (requestTracker.removeAndRecycle(request)) {
      targetTracker.unregister(target);
      target.setRequest(null);
      return true;
    }
    return false;
  }

  @Override
  public synchronized String toString() {
    return super.toString() + "{tracker=" + requestTracker + ", treeNode=" + treeNode + "}";
  }


  /** Restarts the requests when connectivity comes back. */
  public class ConnectivityListener implements ConnectivityMonitor.ConnectivityListener {
    /**
     * The same tracker as the outer manager. It is guarded by the outer instance, not by this
     * listener.
     */
    @GuardedBy("RequestManager.this")
    public final RequestTracker requestTracker;

    public ConnectivityListener(@NonNull RequestTracker requestTracker) {
      this.requestTracker = requestTracker;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
      if (isConnected) {
        // The callback can arrive on a thread other than the caller's, so the manager's lock is
        // taken before touching the guarded tracker.
        synchronized (RequestManager.this) {
          requestTracker.restartRequests();
        }
      }
    }
  }
}
