package unnamed;

/**
 * The layer of labels drawn over the AR camera preview, as the previews hand it along.
 */
public class OverlayLayer {
}
