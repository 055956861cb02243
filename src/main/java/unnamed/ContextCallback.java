/*
 * Callback interface with paired prepare and release hooks, each given an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextCallback {

    void onPrepare(Context context);

    void onRelease(Context context);
}
