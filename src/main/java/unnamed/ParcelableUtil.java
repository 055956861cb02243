/*
 * Adapts a ParcelableCompatCreatorCallbacks into a Parcelable.ClassLoaderCreator, forwarding each
 * creator method to the callbacks object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deprecated util methods to create android Parcelable, and customize using creator interface
 */
@Deprecated
public final class ParcelableUtil {
	@Deprecated
	public static <T> Parcelable.Creator<T> createParcelableCreator(final androidx.core.os.ParcelableCompatCreatorCallbacks<T> creator) {
		return new ClassLoaderCreatorAdapter<T>(creator);
	}

	public static class ClassLoaderCreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T> {
		public final androidx.core.os.ParcelableCompatCreatorCallbacks<T> delegate;

		public ClassLoaderCreatorAdapter(androidx.core.os.ParcelableCompatCreatorCallbacks<T> delegate) {
			this.delegate = delegate;
		}

		@Override
		public T createFromParcel(Parcel source) {
			// The loader-less variant passes a null class loader, so the delegate must handle
			// null.
			return delegate.createFromParcel(source, null);
		}

		@Override
		public T createFromParcel(Parcel source, ClassLoader loader) {
			return delegate.createFromParcel(source, loader);
		}

		@Override
		public T[] newArray(int i) {
			// The array is created by the delegate.
			return delegate.newArray(i);
		}
	}
}
