package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.UUID;

/**
 * DRM callback for protected streams: provisioning and key requests go over HTTP to the licence
 * server that the stream itself names.
 */
public class DefaultDrmCallback implements MediaDrmCallback {

    public final HttpMediaDrmCallback httpCallback;

    public DefaultDrmCallback() {
        httpCallback = new HttpMediaDrmCallback(null, new DefaultHttpDataSource.Factory());
    }

    /**
     * Sends a header with every key request; a null value removes it.
     */
    public void setKeyRequestProperty(String name, @Nullable String value) {
        if (value == null) {
            httpCallback.clearKeyRequestProperty(name);
        } else {
            httpCallback.setKeyRequestProperty(name, value);
        }
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return httpCallback.executeProvisionRequest(uuid, request);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        return httpCallback.executeKeyRequest(uuid, request);
    }
}
