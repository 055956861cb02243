package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCrypto;

/**
 * MediaCrypto appeared in API 16, hence this API level.
 */
@TargetApi(16)
public interface DrmSession {

    void close();

    void acquire(DrmEventListener eventDispatcher);

    int getState();

    Exception getError();

    MediaCrypto getCryptoObject();

    boolean requiresSecureDecoder(String mimeType);

}
