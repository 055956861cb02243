/*
 * Supplies the stream-specific parts of an asset fetcher: it opens a named asset through
 * AssetManager.open, closes that stream, and reports InputStream as the data type.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * A DataFetcher for assets based on {@link android.content.res.AssetManager#open(String)}.
 */
public class AssetInputStreamFetcher extends AssetDataFetcher<InputStream> {

    public AssetInputStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public void closeData(InputStream data) throws IOException {
        data.close();
    }

    @Override
    public InputStream openData(AssetManager assetManager, String assetPath) throws IOException {
        // AssetManager.open throws an IOException when no asset exists at assetPath.
        return assetManager.open(assetPath);
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
