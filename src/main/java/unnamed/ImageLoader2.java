package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request manager for a context, and the loading of one image scaled to a width.
 */
public class ImageLoader2 {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager from(Context context) {
        return Glide.with(context);
    }

    /** Shows the image of path in imageView, width pixels wide and as high as its ratio makes it. */
    public void load(String path, ImageView imageView, int width) {
        imageView.setAdjustViewBounds(true);
        Glide.with(imageView.getContext()).load(path)
                .apply(new RequestOptions().override(width, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL))
                .into(imageView);
    }
}
