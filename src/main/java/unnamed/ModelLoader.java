package unnamed;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * @param <Model> The type of the model.
 * @param <Data>  The type of the data retrieved for the model.
 */
public interface ModelLoader<Model, Data> {

    /**
     * Holds the source key, the alternate keys and the fetcher of a load.
     *
     * @param <Data> The type of data that will be retrieved.
     */
    class LoadData<Data> {
        /**
         * Never null. The three-argument constructor leaves it as an empty list.
         */
        public final List<Key> alternateKeys;
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(@NonNull Key sourceKey,
                        @NonNull DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<Key>emptyList(), fetcher);
        }

        public LoadData(@NonNull Key sourceKey,
                        @NonNull List<Key> alternateKeys,
                        @NonNull DataFetcher<Data> fetcher) {
            this.sourceKey = Preconditions.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }

    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
                                 @NonNull Options options);

    boolean canHandle(@NonNull Model model);
}
