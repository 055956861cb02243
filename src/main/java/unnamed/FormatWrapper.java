package unnamed;

/**
 * Something that carries a {@link AppInfo} format.
 */
public interface FormatWrapper {

    AppInfo getFormat();
}
