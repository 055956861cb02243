package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loaders that need no registry lookup.
 */
public final class DefaultLoaders {
    public static final ModelLoader<Object, Object> IDENTITY_LOADER = new ModelLoader<Object, Object>() {
        @Override
        public LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
            return new LoadData<>(new ObjectKey(model), new IdentityFetcher<>(model));
        }

        @Override
        public boolean canHandle(@NonNull Object model) {
            return true;
        }
    };

    private DefaultLoaders() {
    }

    /**
     * A loader whose data is the model itself.
     */
    @SuppressWarnings("unchecked")
    public static <T> ModelLoader<T, T> identityLoader() {
        return (ModelLoader<T, T>) (ModelLoader<?, ?>) IDENTITY_LOADER;
    }

    public static final class IdentityFetcher<T> implements DataFetcher<T> {
        public final T model;

        public IdentityFetcher(T model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Class<T> getDataClass() {
            return (Class<T>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
