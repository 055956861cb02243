/*
 * Glide model loader that turns a File into an InputStream or a read-only ParcelFileDescriptor. A
 * factory holds a FileOpener and creates a FileModelLoader around it. buildLoadData keys the load
 * by the File and wraps it in a FileFetcher. The fetcher opens the data when Glide calls loadData,
 * reports success or failure through the callback, and closes what it opened in cleanup. The
 * opener alone fixes the data type, so the two factories differ only in how they open, close and
 * name it.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A model loader that loads data from {@link File Files}.
 */
public class FileModelLoader<Data> implements ModelLoader<File, Data> {
  public final FileOpener<Data> opener;

  /**
   * Opens a resource for files providing a {@link InputStream}.
   */
  public static class InputStreamFactory extends FileLoaderFactory<InputStream> {
    public InputStreamFactory() {
      super(new FileOpener<InputStream>() {
        @Override public void close(InputStream inputStream) throws IOException {
          inputStream.close();
        }

        @Override public Class<InputStream> getDataClass() {
          return InputStream.class;
        }

        @Override public InputStream open(File file) throws FileNotFoundException {
          return new FileInputStream(file);
        }

      });
    }
  }

  /**
   * Opens a resource for files providing a {@link ParcelFileDescriptor}.
   */
  public static class ParcelFileDescriptorFactory
      extends FileLoaderFactory<ParcelFileDescriptor> {
    public ParcelFileDescriptorFactory() {
      super(new FileOpener<ParcelFileDescriptor>() {
        @Override
        public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
          parcelFileDescriptor.close();
        }

        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
          return ParcelFileDescriptor.class;
        }

        @Override
        public ParcelFileDescriptor open(File file) throws FileNotFoundException {
          return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
      });
    }
  }

  /**
   * Opens a resource for files providing a {@link Data}.
   */
  public static class FileLoaderFactory<Data>
      implements Converter2<File, Data> {
    public final FileOpener<Data> opener;

    public FileLoaderFactory(FileOpener<Data> opener) {
      this.opener = opener;
    }

    /**
     * The registry argument is not used; each call returns a new loader that shares this factory's
     * opener.
     */
    @NonNull @Override
    public final ModelLoader<File, Data> convert(@NonNull ModelLoaderRegistry multiFactory) {
      return new FileModelLoader<>(opener);
    }
  }

  public FileModelLoader(FileOpener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull File model, int width, int height,
      @NonNull Options options) {
    // ObjectKey compares by File.equals, so two loads of the same path share a source key whatever
    // the width, height or options.
    return new LoadData<>(new ObjectKey(model), new FileFetcher<>(model, opener));
  }

  @Override
  public boolean canHandle(@NonNull File model) {
    return true;
  }

  public static final class FileFetcher<Data> implements DataFetcher<Data> {
    public final File file;
    public final FileOpener<Data> opener;
    public Data data;

    public FileFetcher(File file, FileOpener<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataCallback<? super Data> callback) {
      try {
        // data is assigned only when opening succeeds, so after a FileNotFoundException cleanup
        // has nothing to close.
        data = opener.open(file);
      } catch (FileNotFoundException e) {
        if (Log.isLoggable("FileLoader", Log.DEBUG)) {
          Log.d("FileLoader", "Failed to open file", e);
        }
        // Returning here keeps onDataReady from also being called, so a failed load gets a single
        // callback.
        callback.onLoadFailed(e);
        return;
      }
      callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
      if (data != null) {
        try {
          // Close errors are dropped and cleanup returns normally.
          opener.close(data);
        } catch (IOException e) {
          // Ignored.
        }
      }
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      return opener.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      // Marks the data as read from local storage, which Glide takes into account when choosing
      // what to cache.
      return DataSource.LOCAL;
    }
  }

  /**
   * Open a specific type of resource from a {@link File}.
   */
  public interface FileOpener<Data> {
    void close(Data data) throws IOException;

    Class<Data> getDataClass();

    /**
     * Throws FileNotFoundException when the file cannot be opened; FileFetcher turns that into
     * onLoadFailed.
     */
    Data open(File file) throws FileNotFoundException;
  }
}
