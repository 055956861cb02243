/*
 * Keeps one Context in a public static field, readable from anywhere in the app.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;
}
