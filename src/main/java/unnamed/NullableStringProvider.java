/*
 * Supplies text that may be null, so callers must check it.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface NullableStringProvider {
	@Nullable
	String getText();

}
