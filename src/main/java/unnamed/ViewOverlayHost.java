package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * An overlay that drawables and views can be added to and removed from.
 */
public interface ViewOverlayHost {

    void add(@NonNull Drawable drawable);

    void remove(@NonNull Drawable drawable);

    void add(@NonNull View view);

    void remove(@NonNull View view);
}
