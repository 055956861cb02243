package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

@Deprecated
public abstract class BaseImageTarget<Z> implements ImageTarget<Z> {

    public ImageRequest request;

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
    public void setRequest(@Nullable ImageRequest request) {
        this.request = request;
    }

    @Override
    @Nullable
    public ImageRequest getRequest() {
        return request;
    }


}
