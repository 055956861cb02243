/*
 * Lets emoji processing from EmojiCompat be switched on and off for a TextView by managing two
 * things on it: an EmojiInputFilter in its input filter array and an EmojiTransformationMethod
 * around its transformation method. The outer class only delegates to a helper chosen once in the
 * constructor. EnabledHelper applies changes directly, while ConfigAwareHelper forwards to its own
 * EnabledHelper only after EmojiCompat reports it is configured. Callers pass the TextView's
 * filters through applyFilters and its transformation method through wrapTransformationMethod, and
 * setEnabled or setEnabledAndRefresh rewrite both on the TextView.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputHelper {
    @NonNull
    public final HelperBase helper;

    public EmojiInputHelper(@NonNull final TextView textView, final boolean initiallyEnabled) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        // A true flag selects the helper that acts at once; a false flag selects the helper that
        // waits for EmojiCompat configuration, whose inner helper still starts enabled.
        if (!initiallyEnabled) {
            helper = new ConfigAwareHelper(textView);
        } else {
            helper = new EnabledHelper(textView);
        }
    }

    @NonNull
    public InputFilter[] applyFilters(@NonNull final InputFilter[] filtersGiven) {
        return helper.applyFilters(filtersGiven);
    }

    public boolean isEnabled() {
        return helper.isEnabled();
    }

    public void setEnabled(final boolean enabled) {
        helper.setEnabled(enabled);
    }

    public void setEnabledAndRefresh(final boolean enabled) {
        helper.setEnabledAndRefresh(enabled);
    }

    @Nullable
    public TransformationMethod wrapTransformationMethod(@Nullable final TransformationMethod transformationMethod) {
        return helper.wrapTransformationMethod(transformationMethod);
    }

    /**
     * Base type for the two helpers; its own methods throw when called, and both subclasses
     * override all five.
     */
    public static class HelperBase {
        public void setEnabledAndRefresh(final boolean enabled) {
            throw null;
        }

        public void setEnabled(final boolean enabled) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        @Nullable
        public TransformationMethod wrapTransformationMethod(
                @Nullable final TransformationMethod transformationMethod) {
            throw null;
        }

        @NonNull
        public InputFilter[] applyFilters(@NonNull final InputFilter[] filters) {
            throw null;
        }
    }

    @RequiresApi(19)
    public static class EnabledHelper extends HelperBase {

        public final TextView textView;

        /**
         * Starts true, and applyFilters and wrapTransformationMethod read it to decide whether to
         * add or remove the emoji pieces.
         */
        public boolean enabled;

        @NonNull
        public final EmojiInputFilter emojiFilter;

        public EnabledHelper(final TextView textView) {
            this.textView = textView;
            enabled = true;
            // One filter instance per helper, so addEmojiFilter can recognise it by identity.
            emojiFilter = new EmojiInputFilter(textView);
        }

        @NonNull
        @Override
        public InputFilter[] applyFilters(@NonNull final InputFilter[] filtersGiven) {
            if (!enabled) {
                // if we are not enabled, return the given filters without any emoji filter
                return removeEmojiFilters(filtersGiven);
            } else {
                // if we are enabled, add emojiFilter if it does not exist.
                return addEmojiFilter(filtersGiven);
            }
        }

        @Override
        public void setEnabledAndRefresh(final boolean enabled) {
            this.enabled = enabled;
            updateTransformationMethod();
            updateFilters();
        }

        @Nullable
        @Override
        public TransformationMethod wrapTransformationMethod(
                @Nullable final TransformationMethod transformationMethod) {
            return enabled ? wrapWithEmojiTransform(transformationMethod) : unwrapTransformationMethod(
                    transformationMethod);
        }

        /**
         * Appends this helper's filter to a copy of the array unless that same instance is already
         * present, e.g. [A, B] becomes [A, B, emojiFilter]; an EmojiInputFilter created elsewhere
         * does not count as present.
         */
        @NonNull
        public final InputFilter[] addEmojiFilter(@NonNull final InputFilter[] filters) {
            // if emoji filter is already added, return the given ones
            for (int i = 0, filtersLength = filters.length; i < filtersLength; i++) {
                final InputFilter filter = filters[i];
                if (filter == emojiFilter) {
                    return filters;
                }
            }

            final InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[filters.length] = emojiFilter;

            return newFilters;
        }

        /**
         * Maps the index of each EmojiInputFilter, whichever instance it is, to the filter, so
         * removal can skip those indices.
         */
        public final SparseArray<InputFilter> findEmojiFilters(@NonNull final InputFilter[] filters) {
            final SparseArray<InputFilter> indices = new SparseArray<>(1);
            for (int i = 0, filtersLength = filters.length; i < filtersLength; i++) {
                final InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    indices.put(i, filter);
                }
            }
            return indices;
        }

        @NonNull
        public final InputFilter[] removeEmojiFilters(@NonNull InputFilter[] filters) {

            final SparseArray<InputFilter> emojiFilters = findEmojiFilters(filters);
            // An array with no emoji filter is returned as is, not copied.
            if (emojiFilters.size() == 0) {
                return filters;
            }

            final int length = filters.length;
            // Example: [A, E, B] with E at index 1 gives a map of size 1 and a new array [A, B].
            final InputFilter[] newFilters = new InputFilter[filters.length - emojiFilters.size()];

            for (int pos = 0, newFilterArrayIndex = 0; pos < length; pos++) {
                if (emojiFilters.indexOfKey(pos) < 0) {
                    // emojiFilter at position
                    // does not exist in emojiFilters,
                    // add it to the new filters list
                    newFilters[newFilterArrayIndex] = filters[pos];
                    newFilterArrayIndex++;
                }
            }

            return newFilters;
        }

        @Nullable
        public final TransformationMethod unwrapTransformationMethod(
                @Nullable final TransformationMethod transformationMethod) {
            // Only one layer is removed; a method that is not emoji-wrapped, or null, passes
            // through.
            return transformationMethod instanceof EmojiTransformationMethod
                    ? ((EmojiTransformationMethod) transformationMethod).getWrappedMethod()
                    : transformationMethod;
        }

        /**
         * Rebuilds the TextView's filters from its current ones, so repeated calls neither
         * duplicate the emoji filter nor leave it behind.
         */
        public final void updateFilters() {
            final InputFilter[] filtersGiven = textView.getFilters();
            final InputFilter[] filters = applyFilters(filtersGiven);
            textView.setFilters(filters);
        }

        /**
         * Re-reads the TextView's transformation method and sets the wrapped or unwrapped form
         * that the current flag selects.
         */
        public void updateTransformationMethod() {
            final TransformationMethod currentTransformationMethod =
                    textView.getTransformationMethod();
            final TransformationMethod actualTransformationMethod =
                    wrapTransformationMethod(currentTransformationMethod);
            textView.setTransformationMethod(actualTransformationMethod);

        }

        @NonNull
        public final TransformationMethod wrapWithEmojiTransform(
                @Nullable final TransformationMethod currentTransformationMethod) {
            // Returning an already wrapped method keeps wrapping from nesting when this runs
            // repeatedly.
            if (currentTransformationMethod instanceof EmojiTransformationMethod) {
                return currentTransformationMethod;
            }

            // A password transformation is left unwrapped, so its masking stays exactly as set.
            if (currentTransformationMethod instanceof PasswordTransformationMethod) {
                return currentTransformationMethod;
            }

            // A null current method is also passed in and wrapped.
            return new EmojiTransformationMethod(currentTransformationMethod);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            // store the flag, then update transformation method and filters. Check
            // #wrapTransformationMethod
            this.enabled = enabled;
            updateTransformationMethod();
            updateFilters();
        }

        /**
         * Only stores the flag; the TextView keeps its current filters and transformation until a
         * later applyFilters, wrapTransformationMethod or refresh call reads it.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public void setEnabledFromInternal(boolean enabled) {
            // do not update transformation method
            this.enabled = enabled;
        }
    }

    @RequiresApi(19)
    public static class ConfigAwareHelper extends HelperBase {

        public final EnabledHelper enabledHelper;

        public ConfigAwareHelper(final TextView textView) {
            enabledHelper = new EnabledHelper(textView);
        }

        @NonNull
        @Override
        public InputFilter[] applyFilters(@NonNull final InputFilter[] filters) {
            // EmojiCompat is not ready, we do not add the filter
            if (isEmojiNotReady()) {
                // Filters pass through untouched until EmojiCompat is configured.
                return filters;
            } else {
                final EnabledHelper e = enabledHelper;
                return e.applyFilters(filters);
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            // nothing to update while EmojiCompat is not ready
            if (isEmojiNotReady()) {
                // While EmojiCompat is not configured the call is dropped and the flag is not
                // stored, unlike setEnabledAndRefresh, which records it for later.
                return;
            }
            final EnabledHelper e = enabledHelper;
            e.setEnabled(enabled);
        }

        @Override
        public void setEnabledAndRefresh(boolean enabled) {
            if (isEmojiNotReady()) {
                // we should still set the enabled state
                enabledHelper.setEnabledFromInternal(enabled);
            } else {
                enabledHelper.setEnabledAndRefresh(enabled);
            }
        }

        @Nullable
        @Override
        public TransformationMethod wrapTransformationMethod(
                @Nullable final TransformationMethod transformationMethod) {
            // Before configuration the method passes through unchanged, so no emoji wrapping is
            // applied.
            return isEmojiNotReady() ? transformationMethod
                    : enabledHelper.wrapTransformationMethod(transformationMethod);
        }

        @Override
        public boolean isEnabled() {
            // Reports the inner flag even before configuration, so it reads true until changed.
            return enabledHelper.isEnabled();
        }

        public final boolean isEmojiNotReady() {
            return !EmojiCompat.isConfigured();
        }
    }
}
