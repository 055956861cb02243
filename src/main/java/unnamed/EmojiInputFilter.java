/*
 * Runs typed or pasted text through EmojiCompat once it has loaded, and otherwise arranges for the
 * whole TextView text to be reprocessed when loading finishes. filter registers one lazily created
 * callback while EmojiCompat is loading or not yet started; that callback holds the view and
 * filter only weakly. On initialization it rewrites the text only if the filter is still installed
 * on a window-attached view, then restores the selection.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

@RequiresApi(19)
@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class EmojiInputFilter implements InputFilter {
    // Created once by getInitCallback and reused, so every registration passes the same callback
    // object.
    public EmojiCompat.InitCallback initCallback;
    public final TextView textView;

    public EmojiInputFilter(@NonNull TextView textView) {
        this.textView = textView;
    }

    @RequiresApi(19)
    public static class EmojiInitCallback extends EmojiCompat.InitCallback {
        public final Reference<EmojiInputFilter> filterRef;
        public final Reference<TextView> viewRef;

        public EmojiInitCallback(TextView textView, EmojiInputFilter emojiInputFilter) {
            this.viewRef = new WeakReference<>(textView);
            this.filterRef = new WeakReference<>(emojiInputFilter);
        }

        @Override // androidx.emoji2.text.EmojiCompat.InitCallback
        public void onInitialized() {
            super.onInitialized();
            TextView textView = this.viewRef.get();
            if (isFilterAttached(textView, this.filterRef.get())) {
                if (textView.isAttachedToWindow()) {
                    // Selection bounds are read from the processed text before setText and
                    // reapplied to it afterwards.
                    CharSequence processed = EmojiCompat.get().process(textView.getText());
                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    textView.setText(processed);
                    if (processed instanceof Spannable) {
                        EmojiInputFilter.setSelectionSafely((Spannable) processed, selectionStart, selectionEnd);
                    }
                }
            }
        }

        public final boolean isFilterAttached(@Nullable TextView textView, @Nullable InputFilter inputFilter) {
            if (textView != null && inputFilter != null) {
                InputFilter[] filters = textView.getFilters();
                if (filters == null) {
                    return false;
                }
                for (int i = 0; i < filters.length; i++) {
                    if (filters[i] == inputFilter) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public final EmojiCompat.InitCallback getInitCallback() {
        if (this.initCallback == null) {
            this.initCallback = new EmojiInitCallback(this.textView, this);
        }
        return this.initCallback;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // In the layout editor text passes through unchanged.
        if (this.textView.isInEditMode()) {
            return charSequence;
        }
        int loadState = EmojiCompat.get().getLoadState();
        // Load state 1 is EmojiCompat's succeeded state, so text is processed now; 0 (loading) and
        // 3 (default, not yet started) fall through to register the init callback; any other
        // state, such as failed, leaves text unchanged.
        if (loadState != 0) {
            if (loadState == 1) {
                boolean shouldProcess = false;
                // Skips the case where the view's own current text object is being set into an
                // empty destination at offset 0; that whole text is not processed here.
                if (!(dend == 0 && dstart == 0 && spanned.length() == 0 && charSequence == this.textView.getText())) {
                    shouldProcess = true;
                }
                if (!(!shouldProcess || charSequence == null)) {
                    if (!(start == 0 && end == charSequence.length())) {
                        // Only the range start..end is processed, so for a source "abc" with start
                        // 1 and end 3 just "bc" is passed on.
                        charSequence = charSequence.subSequence(start, end);
                    }
                    return EmojiCompat.get().process(charSequence, 0, charSequence.length());
                }
                return charSequence;
            } else if (!(loadState == 3)) {
                return charSequence;
            }
        }
        EmojiCompat.get().registerInitCallback(getInitCallback());
        return charSequence;
    }

    public static void setSelectionSafely(Spannable spannable, int start, int end) {
        // Selection.getSelectionStart and getSelectionEnd return -1 when there is no selection, so
        // a negative bound is dropped: both valid sets a range, one valid places the cursor there,
        // neither changes nothing.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }
}
