package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * This class wraps up completing some arbitrary long running work when loading a Bitmap to an
 * ImageView. It handles things like using a cache, running the work in a background
 * thread and setting a placeholder image.
 */
public abstract class AsyncImageLoader {
    public boolean fadeIn = true;
    public FragmentCache fragmentCache;

    public FragmentCache.CacheListener cacheListener;
    public Bitmap loadingBitmap;
    public boolean exitTasksEarly = false;
    public boolean pauseWork = false;
    /**
     * Guards pauseWork. Workers wait on this lock, and both unpausing and cancellation call
     * notifyAll on it.
     */
    public final Object pauseWorkLock = new Object();
    public Resources resources;

    private static final int MESSAGE_CLEAR = 0;
    private static final int MESSAGE_INIT_DISK_CACHE = 1;
    private static final int MESSAGE_CLOSE = 3;

    //固定只允许两个线程同时运行的线程池
    public static final  Executor THREAD_POOL = Executors.newFixedThreadPool(2);

    public AsyncImageLoader(Context context) {
        // Only the Resources are kept, not the Context.
        resources = context.getResources();
    }

    public void setLoadingImage(int resId) {
        loadingBitmap = BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * Subclasses should override this to define any processing work that must happen to produce
     * the final bitmap. This will be executed in a background thread and be long running. For
     * example, you could resize a large bitmap here, or pull down an image from the network.
     *
     * @param data The data to identify which image to process, as provided by
     *            {@link #loadImage(Object, ImageView)}
     * @return The processed bitmap
     */
    public abstract Bitmap processBitmap(Object data);

    /**
     * Sets up the cache for the given fragment manager.
     */
    public void setupCache(FragmentManager fm, FragmentCache.CacheListener listener) {
        cacheListener = listener;
        // The cache exists once this returns, so loadImage can use it straight away.
        fragmentCache = FragmentCache.create(fm, listener);
        new CacheControlTask().execute(MESSAGE_INIT_DISK_CACHE);
    }

    /**
     * Set whether to break out and return to the calling thread immediately without completing
     * work.
     *
     * @param exitTasksEarly True to enable early exit from work.
     */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        this.exitTasksEarly = exitTasksEarly;
        // Unpauses so that waiting workers wake up and see exitTasksEarly instead of staying
        // blocked.
        setPauseWork(false);
    }

    public void clearCache() {
        new CacheControlTask().execute(MESSAGE_CLEAR);
    }
    public void closeCache() {
        new CacheControlTask().execute(MESSAGE_CLOSE);
    }

    /**
     * 加载图片
     *
     * @param data
     * @param imageView
     */
    public void loadImage(Object data, ImageView imageView) {
        // Null data is ignored, and the view keeps whatever drawable it already had.
        if (data == null) {
            return;
        }

        BitmapDrawable value = null;

        if (fragmentCache != null) {
            // The key is String.valueOf(data). doInBackground uses the same key, and data whose
            // string forms are equal share one entry.
            value = fragmentCache.getDrawable(String.valueOf(data));
        }

        if (value != null) {
            // Bitmap found in cache
            imageView.setImageDrawable(value);
        } else if (cancelPotentialWork(data, imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(data, imageView);
            final AsyncDrawable asyncDrawable = new AsyncDrawable(resources, loadingBitmap, task);
            // The AsyncDrawable must be on the view before the task runs, because
            // getAttachedImageView finds the task through the view's drawable.
            imageView.setImageDrawable(asyncDrawable);

            //同时执行效果
            task.executeOnExecutor(THREAD_POOL);
        }
    }

    public void setPauseWork(boolean pauseWork) {
        synchronized (pauseWorkLock) {
            this.pauseWork = pauseWork;
            if (!this.pauseWork) {
                pauseWorkLock.notifyAll();
            }
        }
    }

    /**
     * The actual AsyncTask that will asynchronously process the image.
     */
    @SuppressLint("NewApi")
    public class BitmapWorkerTask extends AsyncTask<Void, Void, BitmapDrawable> {
        public Object data;
        /**
         * Held weakly so that a pending task does not keep a discarded view alive.
         */
        public final WeakReference<ImageView> imageViewWeakReference;

        /**
         * Constructor of {@code BitmapWorkerTask}
         *
         * @param data The data to identify which task to process
         * @param imageView The {@link ImageView} the result is bound to
         */
        public BitmapWorkerTask(Object data, ImageView imageView) {
            this.data = data;
            imageViewWeakReference = new WeakReference<ImageView>(imageView);
        }
        /**
         * Background processing.
         */
        @Override
        public BitmapDrawable doInBackground(Void... params) {


            final String dataString = String.valueOf(data);
            Bitmap bitmap = null;
            BitmapDrawable drawable = null;

            synchronized (pauseWorkLock) {
                // cancel(true) interrupts this wait. The exception is swallowed, and the loop
                // exits because isCancelled() is now true.
                while (pauseWork && !isCancelled()) {
                    try {
                        pauseWorkLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            // No work is done once the view has been rebound to another task or collected.
            if (!isCancelled() && getAttachedImageView() != null && !exitTasksEarly) {
                bitmap = processBitmap(data);
            }

            if (bitmap != null) {
                if (DeviceUtils.isHoneycombOrLater()) {
                    // Running on Honeycomb or newer, so wrap in a standard BitmapDrawable
                    drawable = new BitmapDrawable(resources, bitmap);
                } else {
                    // Running on Gingerbread or older, so wrap in a RecyclableBitmapDrawable
                    drawable = new RecyclableBitmapDrawable(resources, bitmap);
                }
                //图片缓存
                if(fragmentCache!=null){
                    // The result is cached even if the view has moved on, so a later load of the
                    // same data hits the cache.
                    fragmentCache.put(dataString, drawable);
                }

            }
            return drawable;
        }

        /**
         * Called when the processing is complete and the final drawable should be set on the ImageView.
         *
         * @param drawable
         */
        @Override
        public void onPostExecute(BitmapDrawable drawable) {
            // The result is dropped here but stays in the cache.
            if (isCancelled() || exitTasksEarly) {
                drawable = null;
            }

            final ImageView imageView = getAttachedImageView();

            // A view recycled for other data has a different task in its drawable, so it never
            // shows this stale result.
            if (drawable != null && imageView != null) {
                setImageDrawableWithFade(imageView, drawable);
            }
        }

        /**
         * Returns the ImageView associated with this task as long as the ImageView's task still
         * points to this task as well. Returns null otherwise.
         */
        public final ImageView getAttachedImageView() {
            final ImageView imageView = imageViewWeakReference.get();
            final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTaskFor(imageView);

            // Identity check: only the task the view currently points to may bind.
            if (this == bitmapWorkerTask) {
                return imageView;
            }

            return null;
        }

        @Override
        public void onCancelled(BitmapDrawable value) {
            super.onCancelled(value);
            // Wakes every waiting task. Each one rechecks pauseWork and its own isCancelled().
            synchronized (pauseWorkLock) {
                pauseWorkLock.notifyAll();
            }
        }
    }

    /**
     * Called when the processing is complete and the final drawable should be set on the ImageView.
     *
     * @param imageView
     * @param drawable
     */
    public final void setImageDrawableWithFade(ImageView imageView, Drawable drawable) {
        if (fadeIn) {
            final TransitionDrawable td =
                    new TransitionDrawable(new Drawable[] {
                            new ColorDrawable(Color.TRANSPARENT),
                            drawable
                    });
            // Set background to loading bitmap
            imageView.setBackgroundDrawable(
                    new BitmapDrawable(resources, loadingBitmap));

            imageView.setImageDrawable(td);
            // The fade-in takes 200 ms.
            td.startTransition(200);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * A custom Drawable that will be attached to the imageView while the work is in progress.
     * Contains a reference to the actual worker task, so that it can be stopped if a new binding is
     * required, and makes sure that only the last started worker task can bind its result.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        public final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        /**
         * Constructor for {@code AsyncDrawable}
         *
         * @param res The resources
         * @param bitmap The placeholder bitmap to show while work takes place
         * @param bitmapWorkerTask The actual {@code BitmapWorkerTask}
         */
        public AsyncDrawable(
                Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference =
                    new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        /**
         * Returns a reference to the actual worker task
         *
         * @return
         */
        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Returns true if the current work has been canceled or if there was no work in
     * progress on this image view. Returns false if the work in progress represented by
     * this image view is for the same data.
     *
     * @param data The data you want this images view to bind to
     * @param imageView The {@link android.widget.ImageView} to check against
     * @return True if the work has been canceled, false if the work in progress
     *         is using the same data.
     */
    public static boolean cancelPotentialWork(Object data, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTaskFor(imageView);

        if (bitmapWorkerTask != null) {
            final Object bitmapData = bitmapWorkerTask.data;
            // Different data, or a task with null data, cancels the old task. Equal data keeps it
            // running.
            if (bitmapData == null || !bitmapData.equals(data)) {
                // true interrupts the worker thread, which also breaks it out of a pause wait.
                bitmapWorkerTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    public static BitmapWorkerTask getBitmapWorkerTaskFor(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            // Only an AsyncDrawable carries a task. Cached or final drawables mean no work is
            // pending.
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }

        return null;
    }

    /**
     * Runs cache operations in the background.
     */
    public class CacheControlTask extends AsyncTask<Object, Void, Void>{

        @Override
        public Void doInBackground(Object... params) {
            // params[0] must be an Integer. The MESSAGE_ constants are autoboxed by execute.
            switch ((Integer) params[0]) {
                case MESSAGE_CLEAR:
                    clearCacheInternal();
                    break;
            }
            return null;
        }
    }

    public void clearCacheInternal() {
        // Before setupCache there is no cache, and this does nothing.
        if (fragmentCache != null) {
            fragmentCache.clearCache();
        }

    }
}
