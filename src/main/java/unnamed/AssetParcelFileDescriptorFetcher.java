/*
 * Glide-style asset fetcher that opens an asset as a ParcelFileDescriptor through
 * AssetManager.openFd and closes it when the base fetcher is done.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetParcelFileDescriptorFetcher extends AssetDataFetcher<ParcelFileDescriptor> {
    public AssetParcelFileDescriptorFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public void closeData(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public ParcelFileDescriptor openData(AssetManager assetManager, String path)
            throws IOException {
        // openFd works only for assets stored uncompressed; a compressed asset makes it throw
        // instead.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
