package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Turns emoji in text typed into an EditText into emoji spans once EmojiCompat has loaded. With
 * expectInitializedEmoji it leaves the text alone until then; otherwise it waits for the load and
 * processes the whole text when it is done.
 */
public final class EmojiTextWatcher implements TextWatcher {

    private final EditText editText;
    private final boolean expectInitializedEmoji;
    private boolean enabled = true;
    private EmojiCompat.InitCallback initCallback;

    public int maxEmojiCount = Integer.MAX_VALUE;
    public int replaceStrategy = EmojiCompat.REPLACE_STRATEGY_DEFAULT;

    public EmojiTextWatcher(EditText editText, boolean expectInitializedEmoji) {
        this.editText = editText;
        this.expectInitializedEmoji = expectInitializedEmoji;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                processAll();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        if (editText.isInEditMode() || !enabled || before > after || !(s instanceof Spannable)) {
            return;
        }
        if (!EmojiCompat.isConfigured()) {
            return;
        }
        switch (EmojiCompat.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                EmojiCompat.get().process(s, start, start + after, maxEmojiCount, replaceStrategy);
                break;
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                if (!expectInitializedEmoji) {
                    waitForLoad();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void waitForLoad() {
        if (initCallback != null) {
            return;
        }
        initCallback = new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                processAll();
            }
        };
        EmojiCompat.get().registerInitCallback(initCallback);
    }

    private void processAll() {
        Editable text = editText.getEditableText();
        if (text == null || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        int selectionStart = android.text.Selection.getSelectionStart(text);
        int selectionEnd = android.text.Selection.getSelectionEnd(text);
        EmojiCompat.get().process(text);
        if (selectionStart >= 0 && selectionEnd >= 0 && selectionEnd <= text.length()) {
            android.text.Selection.setSelection(text, selectionStart, selectionEnd);
        }
    }
}
