/*
 * Forwards a density-specific resource lookup to Resources.getValueForDensity, which fills
 * outValue for the given id and density and follows references when resolveRefs is true.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(value = 15)
public class ResourcesHelper {
    @DoNotInline
    public static void getValueForDensity(@NonNull Resources wrapped, int id,
                                          int density, @NonNull TypedValue outValue, boolean resolveRefs) {
        wrapped.getValueForDensity(id, density, outValue, resolveRefs);
    }
}
