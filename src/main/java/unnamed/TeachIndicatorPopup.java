package unnamed;

/**
 * The indicator picker shown over the overall-merit list; it is told to reload its indicators when
 * the list's data has changed.
 */
public interface TeachIndicatorPopup {
    void refresh();
}
