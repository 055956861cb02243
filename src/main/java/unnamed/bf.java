// Stand-in for ExoPlayer v1's audio capabilities under the short name the renderer builder uses (not served): the encodings and channel count that the audio output accepts.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

public final class bf {

    // Without an HDMI sink only 16-bit PCM in stereo is assumed.
    private static final bf DEFAULT = new bf(new int[] {AudioFormat.ENCODING_PCM_16BIT}, 2);

    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public bf(int[] supportedEncodings, int maxChannelCount) {
        if (supportedEncodings == null) {
            this.supportedEncodings = new int[0];
        } else {
            this.supportedEncodings = Arrays.copyOf(supportedEncodings, supportedEncodings.length);
        }
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Returns the capabilities of the current audio output, read from the last HDMI audio plug
     * broadcast.
     */
    public static bf a(Context context) {
        Intent intent = context.registerReceiver(null,
                new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return DEFAULT;
        }
        return new bf(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0));
    }
}
