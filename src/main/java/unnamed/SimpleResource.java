/*
 * Holds one non-null object as a resource. The constructor rejects null through Preconditions, get
 * returns that same object, the size is fixed at 1, and recycling does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * A {@link RecyclableResource} that simply wraps an object.
 */
public class SimpleResource<T> implements RecyclableResource<T> {
    public final T data;

    public SimpleResource(@NonNull T data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        // The runtime class may be a subclass of T, hence the unchecked cast.
        return (Class<T>) data.getClass();
    }

    @NonNull
    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
