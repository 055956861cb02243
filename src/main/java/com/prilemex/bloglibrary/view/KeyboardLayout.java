package com.prilemex.bloglibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The blog module's keyboard-aware frame: the task module's layout, reporting to a listener with the blog's
 * method name.
 */
public class KeyboardLayout extends com.prilemex.task.view.KeyboardLayout {

    public interface KeyboardListener {
        void onKeyboardChanged(boolean active, int keyboardHeight);
    }

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(final KeyboardListener listener) {
        setKeyboardListener(listener == null ? null : new com.prilemex.task.view.KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardStateChanged(boolean active, int keyboardHeight) {
                listener.onKeyboardChanged(active, keyboardHeight);
            }
        });
    }
}
