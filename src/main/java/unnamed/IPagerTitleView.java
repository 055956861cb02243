package unnamed;

/**
 * A page navigator's title, as a {@link CommonNavigatorAdapter} hands it out: told when its page is selected,
 * deselected, entered or left ({@link SelectionListener}: index, page count, fraction, direction).
 */
public interface IPagerTitleView extends SelectionListener {
}
