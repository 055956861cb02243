package unnamed;

import android.content.Context;

/**
 * Tells whether the response cache has grown past CacheStore.MAX_SIZE and is due for a trim.
 */
public class CacheChecker {

    public boolean check(Context context) {
        return CacheStore.size(context) > CacheStore.MAX_SIZE;
    }
}
