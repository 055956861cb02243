package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * Fetches data using the {@link AssetManager} and an asset path.
 *
 * @param <T> The type that will be fetched.
 */
public abstract class AssetDataFetcher<T> implements DataFetcher<T> {

    public final AssetManager assets;
    public final String assetPath;
    public T data;

    public AssetDataFetcher(AssetManager assets, String assetPath) {
        this.assets = assets;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            data = openData(assets, assetPath);
        } catch (IOException e) {
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }

        try {
            closeData(data);
        } catch (IOException e) {
            // Ignored, can't do much anyway.
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * Opens the asset.
     *
     * @param assets    The asset manager to use to fetch the data.
     * @param assetPath The path to the asset.
     */
    public abstract T openData(AssetManager assets, String assetPath) throws IOException;

    /**
     * Closes resources for the type of asset.
     *
     * @param data The data of the type.
     * @throws IOException (Optional) Can be thrown if the type is unable to close properly.
     */
    public abstract void closeData(T data) throws IOException;
}
