package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

/**
 * An input connection that binds to a given {@link TextView} for automatically processing the
 * emoji. This is only available with API 19+.
 *
 * <p>Use this with {@link android.widget.TextView#onCreateInputConnection} to handle backspace
 * over the emoji in an {@link android.widget.EditText}.
 *
 */
@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class EmojiInputConnection extends InputConnectionWrapper {

    public final TextView textView;
    public final EmojiHelper helper;

    /**
     * Default constructor.
     *
     * @param textView textView that is connected to this input connection
     * @param inputConnection target inputConnection
     * @param editorInfo target editorInfo
     */
    public EmojiInputConnection(final @NonNull TextView textView,
                         final @NonNull InputConnection inputConnection, final @NonNull EditorInfo editorInfo) {
        this(textView, inputConnection, editorInfo, new EmojiHelper());
    }

    /**
     * Constructor that takes the EmojiHelper instance to use.
     *
     * @param textView textView that is connected to this input connection
     * @param inputConnection target inputConnection
     * @param editorInfo target editorInfo
     * @param emojiHelper helper instance
     */
    public EmojiInputConnection(final @NonNull TextView textView,
                         final @NonNull InputConnection inputConnection, final @NonNull EditorInfo editorInfo,
                         final @NonNull EmojiHelper emojiHelper) {
        // With a non-mutable wrapper the wrapped target stays fixed for the lifetime of this
        // connection.
        super(inputConnection, false);
        this.textView = textView;
        // The helper has to be assigned before the next line uses it.
        this.helper = emojiHelper;
        // make sure that the editor info is correct
        this.helper.updateEditorInfo(editorInfo);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The helper runs first. The plain deletion runs only when the helper reports false, so
        // deleting over an emoji is handled in one piece rather than split.
        return helper.handleDeleteSurroundingText(this, getEditable(),
                beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(
            int beforeLength, int afterLength) {
        // This is the same as above, counting in code points. The super call belongs to an API 24
        // method of InputConnection.
        return helper.handleDeleteSurroundingText(this, getEditable(),
                beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    /**
     * Return the editable for this text view.
     */
    public final Editable getEditable() {
        // getEditableText returns null when the TextView's text is not editable.
        return textView.getEditableText();
    }

    /**
     * Helper class to handle operations in this InputConnection in a static manner.
     */
    public static class EmojiHelper {
        public void updateEditorInfo(@NonNull final EditorInfo outAttrs) {
            // EmojiCompat.get() throws if EmojiCompat is not configured, so an unconfigured app
            // leaves editorInfo unchanged.
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().updateEditorInfo(outAttrs);
            }
        }

        public boolean handleDeleteSurroundingText(
                @NonNull final InputConnection inputConnection,
                @NonNull final Editable editable,
                @IntRange(from = 0) final int beforeLength,
                @IntRange(from = 0) final int afterLength,
                final boolean inCodePoints) {
            return EmojiCompat.handleDeleteSurroundingText(
                    inputConnection, editable, beforeLength, afterLength, inCodePoints);
        }
    }
}
