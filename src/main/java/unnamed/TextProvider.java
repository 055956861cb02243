package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Supplies text on demand; callers must handle a null result.
 */
public interface TextProvider {
    /** @return the text content, or null. */
    @Nullable CharSequence getText();
}
