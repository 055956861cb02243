package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows a {@link Bitmap} resource as a {@link BitmapDrawable}; size and recycling stay with the
 * wrapped bitmap resource.
 */
public final class ResourceWrapper implements RecyclableResource<BitmapDrawable> {
    public final Resources resources;
    public final RecyclableResource<Bitmap> bitmapResource;

    public ResourceWrapper(@NonNull Resources resources, @NonNull RecyclableResource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    @Nullable
    public static RecyclableResource<BitmapDrawable> obtain(@NonNull Resources resources,
                                                            @Nullable RecyclableResource<Bitmap> bitmapResource) {
        return bitmapResource == null ? null : new ResourceWrapper(resources, bitmapResource);
    }

    @NonNull
    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @NonNull
    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }
}
