package unnamed;

/**
 * A page navigator's indicator, as a {@link CommonNavigatorAdapter} hands it out: the same as {@link IndicatorView}.
 */
public interface IPagerIndicator extends IndicatorView {
}
