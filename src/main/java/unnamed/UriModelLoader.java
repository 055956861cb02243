/*
 * Serves small MediaStore image thumbnails for content Uris. canHandle accepts only MediaStore
 * image Uris. buildLoadData returns a thumbnail fetcher keyed by the Uri only when the requested
 * size counts as thumbnail size, and null otherwise.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class UriModelLoader implements ModelLoader<Uri, InputStream> {

  public final Context appContext;

  public UriModelLoader(Context context) {
    // The application context is kept rather than the one passed in, so the loader does not hold a
    // shorter-lived context.
    this.appContext = context.getApplicationContext();
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {

    return MediaStoreUtil.isThumbnailSize(width, height)
        ? new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(appContext, uri))
        : null;
  }

  @Override
  public boolean canHandle(@NonNull Uri uri) {
    return MediaStoreUtil.isMediaStoreImageUri(uri);
  }

  public static class UriModelLoaderFactory implements Converter2<Uri, InputStream> {

    public final Context context;

    public UriModelLoaderFactory(Context context) {

      this.context = context;
    }

    @NonNull @Override public ModelLoader<Uri, InputStream> convert(ModelLoaderRegistry modelLoaderRegistry) {
      return new UriModelLoader(context);
    }
  }
}
