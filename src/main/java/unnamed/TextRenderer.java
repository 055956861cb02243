// Stand-in for ExoPlayer v1's text renderer under the name the renderer builder uses (not served): it takes the text tracks of its source, reads their samples and decodes nothing.
package unnamed;

import android.os.Looper;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.d;
import com.google.android.exoplayer2.util.MimeTypes;

public final class TextRenderer extends com.google.android.exoplayer.e {

    /** Receives the text the renderer shows. The stand-in decodes nothing and so shows none. */
    public interface Output {
    }

    public final Output output;
    public final Looper outputLooper;

    /**
     * @param outputLooper The looper on which {@code output} would be called, or {@code null} for
     *     the rendering thread.
     */
    public TextRenderer(d source, Output output, Looper outputLooper) {
        super(source);
        this.output = Assertions.checkNotNull(output);
        this.outputLooper = outputLooper;
    }

    @Override
    public boolean B(MediaFormat mediaFormat) {
        return MimeTypes.isText(mediaFormat.b);
    }
}
