package unnamed;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

/**
 * A remote media session user before API 28: the package name, pid and uid as given.
 */
public class MediaSessionInfoBase implements RemoteUser {

    public final String packageName;
    public final int pid;
    public final int uid;

    public MediaSessionInfoBase(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaSessionInfoBase)) {
            return false;
        }
        MediaSessionInfoBase other = (MediaSessionInfoBase) obj;
        return TextUtils.equals(packageName, other.packageName) && pid == other.pid
                && uid == other.uid;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(packageName, pid, uid);
    }
}
