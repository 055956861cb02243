package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Base of the image list holders: keeps the context and is told of each new list of image URLs.
 */
public abstract class BaseImageAdapter {

    public final Context mContext;

    public BaseImageAdapter(Context context) {
        this.mContext = context;
    }

    /** Called with the full list of image URLs each time it changes. */
    public abstract void onImagesChanged(List<String> realUrlList);
}
