/*
 * Keeps an ordered list of entries, each tying a model class and data class to a converter that
 * builds a model loader from this registry. build and getModelLoaders scan the list in order,
 * build a loader for every matching entry, and combine several into one multi-loader;
 * getDataClasses lists the data types reachable from a model. A converter may call back into this
 * registry while its loader is being built, so activeEntries marks entries under construction and
 * a nested lookup skips them instead of recursing forever. The query methods are synchronized, and
 * Java monitors are reentrant, so such nested calls on the same thread do not block.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
    /**
     * Shared loader that accepts no model and builds no load data; build returns it when every
     * match was skipped as in progress.
     */
    public static final ModelLoader<Object, Object> EMPTY_LOADER =
      new ModelLoaderRegistry.EmptyModelLoader();

    public static class EmptyModelLoader implements ModelLoader<Object, Object> {

        @Override
        public boolean canHandle(@NonNull Object model) {
            return false;
        }

        @Override
        @Nullable
        public LoadData<Object> buildLoadData(
                @NonNull Object model, int width, int height, @NonNull Options options) {
            return null;
        }
    }

    /**
     * Order matters: build and getModelLoaders keep it, so earlier entries come first in a
     * combined loader.
     */
    public final List<Entry<?, ?>> entries = new ArrayList<>();
    public final Set<Entry<?, ?>> activeEntries = new HashSet<>();
    public final Pool<List<Throwable>> throwablePool;
    public final MultiModelLoaderFactory factory;

    public ModelLoaderRegistry(@NonNull Pool<List<Throwable>> throwableListPool) {
        this(throwableListPool, DEFAULT_FACTORY);
    }

    @VisibleForTesting
  public ModelLoaderRegistry(
            @NonNull Pool<List<Throwable>> throwableListPool,
            @NonNull MultiModelLoaderFactory factory) {
        this.throwablePool = throwableListPool;
        this.factory = factory;
    }

    /**
     * Runs under this object's lock and inserts at the end, so the new entry ranks after all
     * existing ones.
     */
    public synchronized <Model, Data> void append(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull Converter2<? extends Model, ? extends Data> factory) {
        add(modelClass, dataClass, factory, /*append=*/ true);
    }

    @NonNull
  public synchronized <Model, Data> ModelLoader<Model, Data> build(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            // Records whether any entry was skipped as in progress, which decides between an empty
            // loader and an exception when nothing matched.
            boolean ignoredAnyEntries = false;
            for (Entry<?, ?> entry : entries) {
                if (activeEntries.contains(entry)) {
                    ignoredAnyEntries = true;
                    continue;
                }
                if (entry.handles(modelClass, dataClass)) {
                    // The entry is marked before its converter runs so a nested build for the same
                    // types skips it, and unmarked afterwards so later lookups can use it again.
                    activeEntries.add(entry);
                    @SuppressWarnings("unchecked")
                    ModelLoader<Model, Data> loader = (ModelLoader<Model, Data>) buildModelLoader(entry);
                    loaders.add(loader);
                    activeEntries.remove(entry);
                }
            }
            // Two or more matches are merged by factory into one loader; exactly one is returned
            // as is.
            if (loaders.size() > 1) {
                return factory.build(loaders, throwablePool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            }
            // Entries skipped because they were already being built give an empty loader instead of an error.
            else if (ignoredAnyEntries) {
                return emptyModelLoader();
            } else {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable t) {
            // Clearing on failure keeps a half-finished build from leaving entries marked, which
            // would make later lookups skip them.
            activeEntries.clear();
            throw t;
        }
    }

    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
            @NonNull Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> modelLoaders = new ArrayList<>();
            for (Entry<?, ?> entry : entries) {
                // Skip entries already being built further up the chain to avoid endless recursion.
                if (activeEntries.contains(entry)) {
                    continue;
                }
                // Matches on model type only, so loaders for several data types can be returned
                // together.
                if (entry.handlesModel(modelClass)) {
                    activeEntries.add(entry);
                    @SuppressWarnings("unchecked")
                    ModelLoader<Model, ?> loader = (ModelLoader<Model, ?>) buildModelLoader(entry);
                    modelLoaders.add(loader);
                    activeEntries.remove(entry);
                }
            }
            return modelLoaders;
        } catch (Throwable t) {
            activeEntries.clear();
            throw t;
        }
    }

    public final <Model, Data> void add(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull Converter2<? extends Model, ? extends Data> factory,
            boolean append) {
        Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, factory);
        // append true puts the entry at the end; false puts it at index 0 so it is tried before
        // all others.
        entries.add(append ? entries.size() : 0, entry);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
        return (ModelLoader<Model, Data>) EMPTY_LOADER;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public final <Model, Data> ModelLoader<Model, Data> buildModelLoader(@NonNull Entry<?, ?> entry) {
        // Hands this registry to the entry's converter, which may look up other loaders through
        // it; the result passes through Preconditions.checkNotNull before the cast.
        return (ModelLoader<Model, Data>) Preconditions.checkNotNull(entry.factory.convert(this));
    }

  public static class MultiModelLoaderFactory {
        @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(
                @NonNull List<ModelLoader<Model, Data>> modelLoaders,
                @NonNull Pool<List<Throwable>> throwableListPool) {
            return new MultiModelLoader<>(modelLoaders, throwableListPool);
        }
    }

    public static final MultiModelLoaderFactory DEFAULT_FACTORY =
            new MultiModelLoaderFactory();

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        // Data classes appear once each, in the order of the first entry that names them.
        for (Entry<?, ?> entry : entries) {
            // Avoid adding duplicate data classes.
            if (!result.contains(entry.dataClass)) {
                if (entry.handlesModel(modelClass)) {
                    result.add(entry.dataClass);
                }
            }
        }
        return result;
    }

    public static class Entry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final Converter2<? extends Model, ? extends Data> factory;

        public Entry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
              @NonNull Converter2<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(
                @NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            // Both checks accept a requested type that is the entry's type or a subtype of it: an
            // entry for model Object handles a request for String, but not the other way round.
            return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }

        public boolean handlesModel(@NonNull Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }
}
