package unnamed;

/**
 * One label shown over the AR camera preview; the previews only hold these in lists.
 */
public class PreviewController {
}
