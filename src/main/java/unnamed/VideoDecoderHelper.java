/*
 * Holds one native-callable method that ignores its decoder argument and always returns 0.
 */
package unnamed;

import com.superrtc.CalledByNative;
import com.superrtc.VideoDecoder;

/**
 * VideoDecoder 的native层助手类
 */
public final class VideoDecoderHelper {

    @CalledByNative
    public static long a(VideoDecoder videoDecoder) {
        return 0;
    }
}
