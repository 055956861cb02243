/*
 * DRM session contract: acquire and close it, and query its state, last error, media crypto object
 * and whether a MIME type needs a secure decoder.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import android.annotation.TargetApi;
import android.media.MediaCrypto;

@TargetApi(16)
public interface DrmSession {

    void close();

    void acquire(DrmSessionEventListener.EventDispatcher eventDispatcher);

    int getState();

    Exception getError();

    MediaCrypto getCryptoObject();

    boolean requiresSecureDecoder(String mimeType);

}
