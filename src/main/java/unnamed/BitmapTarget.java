package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded image (a bitmap or a drawable) to
 * {@link #onResourceReady(Object, Matcher2)}; the caller decides what to do with it.
 */
public abstract class BitmapTarget<T> extends CustomTarget<T> {

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource, (Matcher2<? super T>) null);
    }

    public abstract void onResourceReady(@NonNull T resource, @Nullable Matcher2<? super T> transition);

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
