/*
 * Empty marker interface limited to the library group by RestrictTo.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public interface LibraryGroupMarker {
}
