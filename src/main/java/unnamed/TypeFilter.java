/*
 * Contract deciding whether a media item or class is accepted.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;

public interface TypeFilter {

    boolean acceptItem(MediaItem item);

    boolean acceptClass(Class<?> clazz);
}
