/*
 * Reads color lists, drawables and text appearances from a TypedArray. When an attribute holds a
 * resource id, the value is resolved through AppCompatResources; otherwise the TypedArray's own
 * getter is used.
 */
package unnamed;


import com.google.android.material.resources.TextAppearance;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TypedArrayUtils {
    @Nullable
    public static ColorStateList getColorStateList(Context context, TypedArray a, @StyleableRes int index) {
        // A zero id or a null from AppCompat falls through to the TypedArray's own getter, which
        // also covers absent attributes.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getColorStateList(index);
    }

    @Nullable
    public static Drawable getDrawable(Context context, TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getDrawable(index);
    }

    @Nullable
    public static TextAppearance getTextAppearance(Context context, TypedArray a, @StyleableRes int index) {
        // An absent attribute, or one with no resource id, gives null rather than a default
        // appearance.
        if (!a.hasValue(index)) {
            return null;
        }
        int resourceId = a.getResourceId(index, 0);
        return resourceId != 0 ? new TextAppearance(context, resourceId) : null;
    }

    @StyleableRes
    public static int getStyledIndex(TypedArray a, @StyleableRes int styledIndex, @StyleableRes int fallbackIndex) {
        // If styledIndex has no value, fallbackIndex is returned without checking that it has one
        // either.
        return a.hasValue(styledIndex) ? styledIndex : fallbackIndex;
    }
}
