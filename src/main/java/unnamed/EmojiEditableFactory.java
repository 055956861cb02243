package unnamed;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * The editable factory that EmojiEditTextHelper puts on its EditText: every editable it makes is a
 * plain SpannableStringBuilder, which keeps the emoji spans that EmojiTextWatcher sets.
 */
public final class EmojiEditableFactory extends Editable.Factory {

    private static volatile EmojiEditableFactory instance;

    private EmojiEditableFactory() {
    }

    public static EmojiEditableFactory getInstance() {
        if (instance == null) {
            synchronized (EmojiEditableFactory.class) {
                if (instance == null) {
                    instance = new EmojiEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
