package unnamed;

import com.bumptech.glide.util.Util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking, canceling, and restarting in progress, completed, and failed requests.
 */
public class RequestTracker {
    // Requests are held weakly, so a request nobody else references can be garbage collected.
    public final Set<Request2> requests =
            Collections.newSetFromMap(new WeakHashMap<Request2, Boolean>());
    /**
     * A strong list, so paused or deferred requests stay reachable and cannot drop out of the weak
     * set before resumeRequests() starts them.
     */
    public final List<Request2> pendingRequests = new ArrayList<>();
    public boolean isPaused;

    /**
     * Stops tracking the given request, clears and recycles it. Returns {@code true} if the request
     * was tracked or is null.
     *
     * @param request The request to remove and recycle.
     */
    public boolean removeAndRecycle(@Nullable Request2 request) {
        return removeRequest(request, true /*isRemoved*/);
    }

    public final boolean removeRequest(@Nullable Request2 request, boolean isRemoved) {
        // A null request counts as removed.
        if (request == null) {
            return true;
        }
        // pendingRequests.remove must run even when this already returned true. Otherwise a paused
        // request would stay queued after it was removed.
        boolean isOwnedByUs = requests.remove(request);
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        // An untracked request is left untouched and false is returned.
        if (isOwnedByUs) {
            request.clear();
            if (isRemoved) {
                request.recycle();
            }
        }
        return isOwnedByUs;
    }

    /**
     * Clears all tracked requests without recycling them.
     */
    public void clearRequests() {
        // removeRequest removes from requests inside this loop, so the loop must not walk the live
        // set.
        for (Request2 request : Util.getSnapshot(requests)) {
            removeRequest(request, false /*isRemoved*/);
        }
        pendingRequests.clear();
    }

    /**
     * Pauses running requests and moves them into the list of pending requests.
     */
    public void pauseRequests() {
        isPaused = true;
        for (Request2 request : Util.getSnapshot(requests)) {
            // Requests that are not running are left as they are and are not queued.
            if (request.isRunning()) {
                // Clear current request and mark as paused.
                request.clear();
                //pendingRequests 里面放的paused的request, isRunning为false
                pendingRequests.add(request);
            }
        }
    }
    /**
     * Restarts failed requests and cancels and restarts in progress requests.
     */
    public void restartRequests() {
        for (Request2 request : Util.getSnapshot(requests)) {
            // Completed and cleared requests are skipped, so requests already cleared by
            // pauseRequests() are not queued a second time.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!isPaused) {
                    request.begin();
                } else {
                    // PS:若是restart被暂停的request，就继续放到pausdeRequest里让resumeRequest触发
                    pendingRequests.add(request);
                }
            }
        }
    }

    /**
     * Starts any tracked requests that are neither complete nor running.
     */
    public void resumeRequests() {
        isPaused = false;
        for (Request2 request : Util.getSnapshot(requests)) {
            //  假如此时被resume的request仍然是Running或已经执行完毕，就无需重复执行
            if (!request.isComplete() && !request.isRunning()) {
                //让pausedRequest最终被执行到
                request.begin();
            }
        }
        // Every queued request has now been begun or was already complete, so the strong
        // references can be dropped.
        pendingRequests.clear();
    }

    /**
     * Starts tracking the given request.
     */
    public void runRequest(@NonNull Request2 request) {
        // Tracked before the pause check, so pause, restart and clear calls see it either way.
        requests.add(request);
        if (!isPaused) {
            request.begin();
        } else {
            // Started later by resumeRequests().
            request.clear();
            if (Log.isLoggable("RequestTracker", Log.VERBOSE)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }
            pendingRequests.add(request);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
