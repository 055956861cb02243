/*
 * Encodes a bitmap resource into a byte-array resource by compressing it with a configured format
 * and quality, then recycles the source resource.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import com.bumptech.glide.load.Options;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s to byte arrays
 * using {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapBytesTranscoder() {
        // Defaults to JPEG at quality 100, the highest value Bitmap.compress accepts.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Nullable
    @Override
    public RecyclableResource<byte[]> transcode(@NonNull RecyclableResource<Bitmap> toTranscode,
                                                @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bm = toTranscode.get();
        // The encoded output collects in an in-memory stream and is then copied out as one array.
        bm.compress(compressFormat, quality, os);
        // Recycling comes after compress because the bitmap must still be readable while it is
        // encoded.
        toTranscode.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
