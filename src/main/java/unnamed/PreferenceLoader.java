/*
 * Opens the named private SharedPreferences file and passes it to the listener synchronously from
 * the constructor; with a null listener the preferences are still obtained but nothing is
 * notified.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceLoader {

    public interface OnLoadedListener {
        void onLoaded(SharedPreferences preferences);
    }

    public PreferenceLoader(Context context, String name, OnLoadedListener listener) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (listener != null) {
            listener.onLoaded(preferences);
        }
    }

}
