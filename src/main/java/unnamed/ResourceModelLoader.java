/*
 * Loads an Android resource id by turning it into an android.resource Uri and passing that Uri to
 * another loader that yields the same data type. buildLoadData resolves the Uri first and returns
 * null when the id is unknown. canHandle accepts every id, so bad ids surface only at that step.
 * The nested factories build this loader for Uri, AssetFileDescriptor, ParcelFileDescriptor and
 * InputStream output, and three of them take the inner loader from the registry.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class ResourceModelLoader<Data> implements ModelLoader<Integer, Data> {

  public final Resources resources;
  public final ModelLoader<Uri, Data> uriLoader;

  public ResourceModelLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override public ModelLoader.LoadData<Data> buildLoadData(@NonNull Integer model, int width, int height,
      @NonNull Options options) {
    Uri uri = getResourceUri(model);
    // A null Uri means the id did not resolve, so no load is built and the inner loader is not
    // called.
    return uri == null ? null : uriLoader.buildLoadData(uri, width, height, options);
  }

  @Nullable public final Uri getResourceUri(Integer model) {

    try {
      return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(model) + '/' + resources.getResourceTypeName(model) + '/' + resources.getResourceEntryName(model));
    } catch (Resources.NotFoundException e) {
      // Level 5 is Log.WARN, so the warning is written only when this tag is loggable at warn
      // level.
      if (Log.isLoggable("ResourceLoader", 5)) Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
      return null;
    }
  }

  @Override public boolean canHandle(@NonNull Integer model) {
    return true;
  }

  public static class ResourceUriFactory implements Converter2<Integer, Uri> {

    public final Resources resources;

    public ResourceUriFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull @Override public ModelLoader<Integer, Uri> convert(ModelLoaderRegistry modelLoaderRegistry) {
      // Unlike the other factories, this one takes its inner loader from DefaultLoaders rather
      // than from the registry.
      return new ResourceModelLoader<>(resources, DefaultLoaders.identityLoader());
    }
  }

  public static final class AssetFileDescriptorFactory implements Converter2<Integer, AssetFileDescriptor> {

    public final Resources resources;

    public AssetFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @Override public ModelLoader<Integer, AssetFileDescriptor> convert(ModelLoaderRegistry modelLoaderRegistry) {
      // The registry supplies whichever Uri loader produces this factory's output type.
      return new ResourceModelLoader<>(resources, modelLoaderRegistry.build(Uri.class, AssetFileDescriptor.class));
    }
  }

  public static class ParcelFileDescriptorFactory implements Converter2<Integer, ParcelFileDescriptor> {

    public final Resources resources;

    public ParcelFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull @Override
    public ModelLoader<Integer, ParcelFileDescriptor> convert(ModelLoaderRegistry modelLoaderRegistry) {
      return new ResourceModelLoader<>(resources, modelLoaderRegistry.build(Uri.class, ParcelFileDescriptor.class));
    }
  }

  public static class InputStreamFactory implements Converter2<Integer, InputStream> {

    public final Resources resources;

    public InputStreamFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull @Override public ModelLoader<Integer, InputStream> convert(ModelLoaderRegistry modelLoaderRegistry) {
      return new ResourceModelLoader<>(resources, modelLoaderRegistry.build(Uri.class, InputStream.class));
    }
  }
}
