/*
 * Callback for reporting a result code, an optional message and a non-null channel name.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback {
	/**
	 * 结果回调
	 */
	void onResult(int result_code, @Nullable String message, @NonNull String channelName);

}
