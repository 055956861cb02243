package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

/**
 * A {@link TransformationMethod} implementation that could be used to wrap an other
 * {@link TransformationMethod}. This implementation will combine the functionality of the EmojiCompat
 * library with any wrapped {@link TransformationMethod}.
 *
 */
@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EmojiTransformationMethod implements TransformationMethod {

    @Nullable
    public final TransformationMethod wrappedMethod;

    /**
     * @param transformationMethod the wrapped {@link TransformationMethod}
     */
    public EmojiTransformationMethod(@Nullable TransformationMethod transformationMethod) {
        wrappedMethod = transformationMethod;
    }

    @Override
    public CharSequence getTransformation(@Nullable CharSequence source, @NonNull View view) {

        // In the layout editor preview, the source is returned untouched by both the wrapped
        // method and emoji processing.
        if (view.isInEditMode()) {
            return source;
        }
        CharSequence transformation = source;
        // first call transformation and then add the emoji replacements
        if (wrappedMethod != null) {
            transformation = wrappedMethod.getTransformation(source, view);
        }
        // Emoji replacement happens only after EmojiCompat has finished loading. Until then, the
        // wrapped result is returned unchanged.
        if (transformation != null && EmojiCompat.get()
                .getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(transformation);
        }
        return transformation;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
            Rect previouslyFocusedRect) {
        // Focus changes are only forwarded, since emoji processing does not depend on focus.
        if (wrappedMethod != null) {
            wrappedMethod.onFocusChanged(view, sourceText, focused, direction,
                    previouslyFocusedRect);
        }
    }

    public TransformationMethod getWrappedMethod() {
        return wrappedMethod;
    }
}
