package unnamed;

/**
 * Provides {@link Extractor} instances.
 */
public interface RendererProvider {

    /**
     * Returns {@link Extractor} instances.
     *
     * @return The {@link Extractor} instances.
     */
    Extractor[] getRenderers();

}
