package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Remembers, per context, the drawables loaded through {@link ThemedResources}, keyed by resource
 * id. Contexts and drawable states are held weakly.
 */
public class CacheManager {

    public static CacheManager instance;

    public final WeakHashMap<Context, SparseArray<WeakReference<Drawable.ConstantState>>> loaded =
            new WeakHashMap<>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void onDrawableLoaded(Context context, int id, Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        if (state == null) {
            return;
        }
        SparseArray<WeakReference<Drawable.ConstantState>> states = loaded.get(context);
        if (states == null) {
            states = new SparseArray<>();
            loaded.put(context, states);
        }
        states.put(id, new WeakReference<>(state));
    }
}
