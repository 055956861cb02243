package unnamed;

/**
 * Provides one of each extractor the player has: WAV and Ogg (FLAC, Vorbis and Opus).
 */
public final class DefaultExtractorsFactory implements RendererProvider {

    @Override
    public Extractor[] getRenderers() {
        return new Extractor[]{new WavExtractor(), new StreamTypeExtractor()};
    }
}
