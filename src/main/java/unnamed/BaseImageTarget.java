/*
 * Gives Glide targets a base in which every load-state and lifecycle callback does nothing and the
 * request Glide attaches is just stored and handed back, so subclasses only supply the size and
 * resource callbacks that Target still requires.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

@Deprecated
public abstract class BaseImageTarget<Z> implements Target<Z> {

    /**
     * Holds whatever Glide passed to setRequest, null included, and getRequest returns it
     * unchanged.
     */
    public Request request;

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // no-op
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // no-op
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // no-op
    }

    @Override
    public void onDestroy() {
        // no-op
    }

    @Override
    public void onStart() {
        // no-op
    }

    @Override
    public void onStop() {
        // no-op
    }

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Override
    @Nullable
    public Request getRequest() {
        return request;
    }


}
