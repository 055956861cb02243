package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

/**
 * Transcoders are looked up by source and target class. All access goes through synchronized
 * methods.
 */
public class TranscoderRegistry {
    public final List<Entry<?, ?>> entries = new ArrayList<>();

    /**
     * Add a new resource transcoder for the given data types.
     *
     * @param decodedClass    The class that the resource will be transcoded from.
     * @param transcodeClass  The class that the resource will be transcoded to.
     * @param transcoder      The transcoder.
     * @param <Decoded>       The type of the resource to transcode from.
     * @param <Transcode>     The type of the resource to transcode to.
     */
    public synchronized <Decoded, Transcode> void register(@NonNull Class<Decoded> decodedClass,
                                                           @NonNull Class<Transcode> transcodeClass, @NonNull ResourceTranscoder<Decoded,
                                                                   Transcode> transcoder) {
        entries.add(new Entry<>(decodedClass, transcodeClass, transcoder));
    }


    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> fromClass,
                                                                      @NonNull Class<R> toClass) {
        // No transcoding needed when the source class is already assignable to the target class.
        if (toClass.isAssignableFrom(fromClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }

        // Entries are checked in registration order, so an earlier match wins over a later one.
        for (Entry<?, ?> entry : entries) {
            if (entry.matches(fromClass, toClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // Unlike findTranscodeClasses, a missing pair throws here instead of returning an empty
        // result.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass
                + " to " + toClass);
    }

    /**
     * Returns the resource class once for each registered transcoder that can transcode the
     * decoded class to it, or just once if no transcoding is needed.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Decoded, Transcode> List<Class<Transcode>> findTranscodeClasses(
            @NonNull Class<Decoded> decodedClass, @NonNull Class<Transcode> resourceClass) {
        List<Class<Transcode>> transcodeClasses = new ArrayList<>();
        if (resourceClass.isAssignableFrom(decodedClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }
        // The same class is added once per matching entry, so duplicates are possible. With no
        // match the list is empty.
        for (Entry<?, ?> entry : entries) {
            if (entry.matches(decodedClass, resourceClass)) {
                transcodeClasses.add(resourceClass);
            }
        }
        return transcodeClasses;
    }

    /**
     * Entry in the registry describing a resource type and transcoder.
     *
     * @param <Decoded>   The type of the decoded resource.
     * @param <Transcode> The type of the transcoded resource.
     */
    public static final class Entry<Decoded, Transcode> {
        public final Class<Decoded> fromClass;
        public final ResourceTranscoder<Decoded, Transcode> transcoder;
        public final Class<Transcode> toClass;

        public Entry(@NonNull Class<Decoded> fromClass, @NonNull Class<Transcode> toClass,
              @NonNull ResourceTranscoder<Decoded, Transcode> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean matches(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            // The registered source may be a supertype of the requested one, and the registered
            // target a subtype of the requested one. For example, a Bitmap to BitmapDrawable entry
            // answers a request for Bitmap to Drawable.
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
