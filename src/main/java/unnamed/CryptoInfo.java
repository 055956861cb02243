/*
 * Holds a platform MediaCrypto and a flag for ExoPlayer's ExoMediaCrypto interface, and answers
 * the secure-decoder question per MIME type.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import android.annotation.TargetApi;
import android.media.MediaCrypto;

@TargetApi(16)
public final class CryptoInfo implements ExoMediaCrypto {
    public MediaCrypto mediaCrypto;


    public boolean secureDecoderRequired;

    /**
     * mediaCrypto must be set before this is called; when secureDecoderRequired is true, the
     * result is false without querying mediaCrypto.
     */
    public boolean requiresSecureDecoder(String mimeType) {
        return !secureDecoderRequired && mediaCrypto.requiresSecureDecoderComponent(mimeType);
    }

    public MediaCrypto getMediaCrypto() {
        return mediaCrypto;
    }

}
