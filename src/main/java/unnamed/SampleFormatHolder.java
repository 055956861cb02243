package unnamed;

import com.google.android.exoplayer.MediaFormat;

/**
 * Holds the format that a sample source reads for a renderer.
 */
public final class SampleFormatHolder {

    public MediaFormat format;

}
