package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;

/**
 * Information about a media codec.
 */
@TargetApi(16)
public final class DecoderInfo {
    /**
     * The name of the decoder.
     */
    public final String codecName;

    /**
     * Capabilities for this decoder. May be null.
     */
    public final MediaCodecInfo.CodecCapabilities capabilities;

    /**
     * Whether the decoder supports adaptive playback.
     */
    public final boolean adaptive;

    /**
     * @param codecName The name of the codec.
     * @param capabilities The capabilities of the codec.
     */
    public DecoderInfo(String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
        this.codecName = codecName;
        this.capabilities = capabilities;
        adaptive = isAdaptiveUsable(capabilities);
    }

    public static boolean isAdaptiveUsable(MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities != null && DataSpecUtil.SDK_INT >= 19 && supportsAdaptivePlayback(capabilities);
    }

    @TargetApi(19)
    public static boolean supportsAdaptivePlayback(MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
    }
}
