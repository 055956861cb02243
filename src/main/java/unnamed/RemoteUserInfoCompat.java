/*
 * Wraps a remote user's package name, pid and uid behind a RemoteUser implementation chosen by
 * platform level. Equality and hashing depend only on that implementation.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

public final class RemoteUserInfoCompat {
    public RemoteUser impl;

    public RemoteUserInfoCompat(@NonNull String packageName, int pid, int uid) {
        // From API 28 the record is built as RemoteUserCompat; lower levels use
        // MediaSessionInfoBase.
        if (Build.VERSION.SDK_INT >= 28) {
            impl = new RemoteUserCompat(packageName, pid, uid);
        } else {
            impl = new MediaSessionInfoBase(packageName, pid, uid);
        }
    }

    @RequiresApi(28)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public RemoteUserInfoCompat(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        impl = new RemoteUserCompat(remoteUserInfo);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserInfoCompat)) {
            return false;
        }
        RemoteUserInfoCompat other = (RemoteUserInfoCompat) obj;
        // Two wrappers are equal when their impl objects are equal, which keeps equals consistent
        // with hashCode below.
        return impl.equals(other.impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
