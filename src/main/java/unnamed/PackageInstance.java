package unnamed;

import android.content.Context;

/**
 * The instance PackageScopedInstance keeps for one package name.
 */
public class PackageInstance extends PackageScopedInstance {
    public final Context context;
    public final String packageName;

    public PackageInstance(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
