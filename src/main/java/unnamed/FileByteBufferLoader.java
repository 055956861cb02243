/*
 * Plugs into Glide so that a File model is read into a ByteBuffer. The factory creates the loader,
 * buildLoadData pairs an ObjectKey of the file with a FileByteBufferFetcher, and the fetcher reads
 * the whole file when loadData runs. The fetcher reports either the buffer or the IOException to
 * the callback.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Loads a {@link File} as a {@link ByteBuffer}.
 */
public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height, @NonNull Options options) {
        // ObjectKey wraps the File itself, so the cache identity follows File equality, its path;
        // width, height and options do not change the key.
        return new LoadData<>(new ObjectKey(model), new FileByteBufferFetcher(model));
    }

    @Override
    public boolean canHandle(@NonNull File model) {
        // Accepts every File, including a missing one; a read failure only shows up later as an
        // IOException in loadData.
        return true;
    }

    /**
     * The factory for creating {@link FileByteBufferLoader}s.
     */
    public static class FileByteBufferLoaderFactory implements Converter2<File, ByteBuffer> {

        @NonNull
        @Override
        public ModelLoader<java.io.File, ByteBuffer> convert(@NonNull ModelLoaderRegistry multiFactory) {
            return new FileByteBufferLoader();
        }

    }


    /**
     * Fetches a {@link ByteBuffer} using a {@link File}.
     */
    public static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                result = ByteBufferUtil.fromFile(file);
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
                // Returning here keeps onDataReady from running after a failure, so the callback
                // hears exactly one outcome.
                return;
            }

            callback.onDataReady(result);
        }

        @Override
        public void cleanup() {
            // Nothing to do.
        }

        /**
         * Because cancel does nothing, a read already started runs to completion.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
