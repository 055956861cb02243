/*
 * Gives RemoteUser value semantics by delegating equals and hashCode to one platform
 * RemoteUserInfo, built from package name, pid and uid or passed in ready-made.
 */
package unnamed;

import android.media.session.MediaSessionManager;

import androidx.core.util.ObjectsCompat;

/**
 * Wraps a platform {@link MediaSessionManager.RemoteUserInfo}.
 */
public final class RemoteUserCompat implements RemoteUser {

    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public RemoteUserCompat(String packageName, int pid, int uid) {
        // RemoteUserInfo exists only from API 28, so this constructor needs that level at runtime.
        remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserCompat)) {
            return false;
        }
        RemoteUserCompat other = (RemoteUserCompat) obj;
        return remoteUserInfo.equals(other.remoteUserInfo);
    }


    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal wrappers hash alike.
        return ObjectsCompat.hash(remoteUserInfo);
    }

    public RemoteUserCompat(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.remoteUserInfo = remoteUserInfo;
    }
}
