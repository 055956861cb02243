package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * An abstraction of view which can be a target of an image loading task.
 */
public interface ImageAware {
    /**
     * Returns width that is needed for image task. Can <b>return 0</b> if width is undefined.
     */
    int getWidth();

    /**
     * Returns height that is needed for image task. Can <b>return 0</b> if height is undefined.
     */
    int getHeight();

    /**
     * Returns {@link ViewScaleType scale type} that is needed for image task.
     */
    ViewScaleType getScaleType();

    /** Returns wrapped view */
    View getWrappedView();

    /**
     * Returns <b>true</b> if view is collected by GC and can't be used anymore; <br /><b>false</b> otherwise
     */
    boolean isCollected();

    /**
     * Returns id of view which presents in image aware.
     */
    int getId();

    /**
     * Set drawable for wrapped view
     *
     * @return <b>true</b> - if drawable was set successfully; <b>false</b> - if drawable wasn't set
     */
    boolean setDrawable(Drawable drawable);

    /**
     * Set bitmap for wrapped view
     *
     * @return <b>true</b> - if Bitmap was set successfully; <b>false</b> - if Bitmap wasn't set
     */
    boolean setBitmap(Bitmap bitmap);
}
