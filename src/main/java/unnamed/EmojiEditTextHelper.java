/*
 * Adds emoji handling to an EditText by passing every call to one helper built in the constructor.
 * That helper registers a text watcher and an editable factory on the field, then wraps key
 * listeners and input connections in emoji-aware types. Inputs that are already wrapped are
 * returned unchanged, so repeated calls do not nest wrappers. The enabled state lives in the text
 * watcher, so isEnabled and setEnabled only read and change it.
 */
package unnamed;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class EmojiEditTextHelper {

  public final EmojiHelperBase helper;

  public int maxEmojiCount = Integer.MAX_VALUE;

  public int replaceStrategy = 0;

  public EmojiEditTextHelper(@NonNull final EditText editText,
      final boolean expectInitializedEmoji) {
    Checks.requireNonNull(editText, "editText cannot be null");
    // Building the API 19 helper attaches its watcher and editable factory to the field at once,
    // before any wrap call.
    helper = new EmojiHelperApi19(editText, expectInitializedEmoji);
  }

  @Nullable
  public KeyListener wrapKeyListener(@Nullable KeyListener keyListener) {
    return helper.wrapKeyListener(keyListener);
  }

  public boolean isEnabled() {
    return helper.isEnabled();
  }

  @Nullable
  public InputConnection wrapInputConnection(@Nullable InputConnection ic,
      @NonNull EditorInfo outAttrs) {
    // A null connection returns null without reaching the helper, whose wrap method takes a
    // non-null connection.
    if (ic == null) {
      return null;
    }
    return helper.wrapInputConnection(ic, outAttrs);
  }

  public void setEnabled(final boolean enabled) {
    helper.setEnabled(enabled);
  }

  /**
   * Base type whose methods are only usable through the overriding subclass.
   */
  public static class EmojiHelperBase {

    @Nullable
    public KeyListener wrapKeyListener(@Nullable KeyListener listener) {
      // throw null raises a NullPointerException, so these methods only work through an overriding
      // subclass.
      throw null;
    }

    public boolean isEnabled() {
      throw null;
    }

    public InputConnection wrapInputConnection(@NonNull final InputConnection inputConnection,
        @NonNull final EditorInfo editorInfo) {
      throw null;
    }

    public void setEnabled(final boolean enabled) {
      throw null;
    }
  }

  @RequiresApi(19)
  public static class EmojiHelperApi19 extends EmojiHelperBase {

    public final EditText editText;
    public final EmojiTextWatcher textWatcher;

    public EmojiHelperApi19(@NonNull EditText editText, boolean expectInitializedEmoji) {
      this.editText = editText;
      this.textWatcher = new EmojiTextWatcher(editText, expectInitializedEmoji);
      // The watcher added here is the same object whose state isEnabled and setEnabled use below.
      this.editText.addTextChangedListener(textWatcher);
      // From now on the field creates its Editable text objects through the shared
      // EmojiEditableFactory instance.
      this.editText.setEditableFactory(EmojiEditableFactory.getInstance());
    }

    @Override
    public KeyListener wrapKeyListener(@Nullable KeyListener keyListener) {
      // An EmojiKeyListener is passed back as is, so wrapping twice does not stack wrappers, and
      // null stays null.
      if (keyListener instanceof EmojiKeyListener) {
        return keyListener;
      } else if (keyListener == null) {
        return null;
      } else {
        return new EmojiKeyListener(keyListener);
      }
    }

    @Override
    public InputConnection wrapInputConnection(@NonNull InputConnection inputConnection,
        @NonNull EditorInfo editorInfo) {
      // An already wrapped connection is returned unchanged, so calling this again does not nest
      // wrappers.
      if (inputConnection instanceof EmojiInputConnection) {
        return inputConnection;
      } else {
        return new EmojiInputConnection(editText, inputConnection, editorInfo);
      }
    }

    @Override
    public boolean isEnabled() {
      return textWatcher.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
      textWatcher.setEnabled(enabled);
    }
  }
}
