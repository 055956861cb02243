/*
 * Static helpers that read a CheckedTextView's check-mark drawable and set its check-mark tint
 * list and tint mode. Each public method forwards straight to a nested class marked with the API
 * level of the platform method it calls. No version check happens here, so callers must stay at or
 * above those levels: 16 for the getter, 21 for the tint setters.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class CheckedTextViewCompat {


    @Nullable
    public static Drawable getCheckMarkDrawable(@NonNull CheckedTextView checkedTextView) {
        return Api16Impl.getCheckMarkDrawable(checkedTextView);
    }

    public static void setCheckMarkTintList(@NonNull CheckedTextView checkedTextView, @Nullable ColorStateList list) {
        Api21Impl.setCheckMarkTintList(checkedTextView, list);
    }

    public static void setCheckMarkTintMode(@NonNull CheckedTextView checkedTextView, @Nullable PorterDuff.Mode mode) {
        Api21Impl.setCheckMarkTintMode(checkedTextView, mode);
    }

    /**
     * Holding the API 16 call in its own annotated class keeps the API-level requirement visible
     * at this one call site.
     */
    @RequiresApi(16)
    public static class Api16Impl {
        @Nullable
        public static Drawable getCheckMarkDrawable(@NonNull CheckedTextView checkedTextView) {
            return checkedTextView.getCheckMarkDrawable();
        }
    }

    /**
     * Both tint setters sit here because each calls a CheckedTextView method that is marked as
     * needing API 21.
     */
    @RequiresApi(21)
    public static class Api21Impl {
        public static void setCheckMarkTintList(@NonNull CheckedTextView checkedTextView, @Nullable ColorStateList list) {
            checkedTextView.setCheckMarkTintList(list);
        }

        public static void setCheckMarkTintMode(@NonNull CheckedTextView checkedTextView, @Nullable PorterDuff.Mode mode) {
            checkedTextView.setCheckMarkTintMode(mode);
        }
    }
}
