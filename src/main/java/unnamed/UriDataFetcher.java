package unnamed;

import com.bumptech.glide.load.data.DataFetcher;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens the Uri synchronously inside loadData and reports the outcome through the callback exactly
 * once.
 */
public abstract class UriDataFetcher<T> implements DataFetcher<T> {
    public final Uri uri;
    public final ContentResolver contentResolver;
    public T data;

    public UriDataFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void loadData (
            @NonNull Priority priority,
            @NonNull DataCallback<? super T> callback) {
        try {
            data = openData(uri, contentResolver);
        } catch (FileNotFoundException e) {
            // Logging is gated on the "LocalUriFetcher" tag, so it appears only when debug logging
            // is enabled for that tag.
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            // Returns after reporting the failure, so onDataReady is not called for the same load.
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        // data stays null when opening failed, and then nothing is closed. Close errors are
        // dropped because cleanup cannot report them.
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    /**
     * Loading happens entirely within loadData, so there is nothing in flight to cancel.
     */
    @Override
    public void cancel() {
        // do nothing
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * Open a new instance of T from the given Uri.
     *
     * @param uri The Uri to load.
     * @param contentResolver Content resolver to access this Uri.
     * @throws FileNotFoundException if the Uri could not be opened.
     */
    public abstract T openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException;

    /**
     * Closes and releases any resources used to load the data.
     *
     * @param data The data to close;
     * @throws IOException if an error occurs while closing the data.
     */
    public abstract void closeData(T data) throws IOException;
}
