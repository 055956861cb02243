package unnamed;

/**
 * Style of one tab of an indicator.
 */
public class TabStyle {
}
