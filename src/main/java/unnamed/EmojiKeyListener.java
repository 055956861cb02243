/*
 * Wraps another KeyListener so that EmojiCompat sees each key-down event first; the wrapped
 * listener gets the event only when EmojiCompat leaves it unhandled. Meta-key clearing, input
 * type, key-up and other-key events go straight to the wrapped listener. The second constructor
 * accepts a custom processor, which lets the emoji step be replaced without changing the
 * delegation.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

/**
 * A KeyListener delegate that lets EmojiCompat handle key down events first.
 */
@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class EmojiKeyListener implements KeyListener {
    /**
     * Process and handle the key event before keyListener.
     */
    public static class EmojiKeyProcessor {
        /**
         * Process KeyDown event
         * @see KeyListener#onKeyDown(View, Editable, int, KeyEvent)
         */
        public boolean processKeyEvent(@NonNull Editable content, int keyCode, @NonNull KeyEvent event) {
            // A true result from EmojiCompat means it consumed the key, and that result decides
            // whether the wrapped listener is called at all.
            return EmojiCompat.handleOnKeyDown(content, keyCode, event);
        }
    }

    public final KeyListener keyListener;
    public final EmojiKeyProcessor keyProcessor;

    public EmojiKeyListener(final KeyListener keyListener) {
        // Falls back to the default processor, which forwards to EmojiCompat.
        this(keyListener, new EmojiKeyProcessor());
    }

    /**
     * @param keyListener target keyListener to wrap
     * @param keyProcessor processes and handles emoji keypresses
     */
    public EmojiKeyListener(final KeyListener keyListener, final EmojiKeyProcessor keyProcessor) {
        this.keyListener = keyListener;
        this.keyProcessor = keyProcessor;
    }

    @Override
    public void clearMetaKeyState(final View view, final Editable content,
            final int states) {
        keyListener.clearMetaKeyState(view, content, states);
    }

    @Override
    public int getInputType() {
        return keyListener.getInputType();
    }

    @Override
    public boolean onKeyDown(final View view, final Editable content,
            final int keyCode, final KeyEvent event) {
        // The short-circuit or means that when the processor returns true, the wrapped onKeyDown
        // is never called, so the two never both act on one key press.
        return keyProcessor.processKeyEvent(content, keyCode, event) || keyListener
                .onKeyDown(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyOther(final View view, final Editable content,
            final KeyEvent event) {
        return keyListener.onKeyOther(view, content, event);
    }

    @Override
    public boolean onKeyUp(final View view, final Editable content,
            final int keyCode, final KeyEvent event) {
        return keyListener.onKeyUp(view, content, keyCode, event);
    }
}
