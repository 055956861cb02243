package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso.LoadedFrom;

/**
 * Receives a loaded bitmap with its source and file path, or the exception when loading fails.
 */
public interface ImageLoadCallback {

    /**
     * 图像加载就绪.
     *
     * @param bitmap 结果
     * @param from   结果来源
     */
    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull LoadedFrom from,
                        @NonNull String filePath, @Nullable String url);

    /**
     * 图像加载出错.
     *
     * @param exception 图像加载出错的异常。
     */
    void onError(@NonNull Exception exception);
}
