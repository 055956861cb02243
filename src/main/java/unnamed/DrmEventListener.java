package unnamed;

/**
 * DRM initialization data of a stream, handed from an extractor to its output.
 */
public interface DrmEventListener {
}
