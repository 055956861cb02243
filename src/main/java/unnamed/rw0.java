package unnamed;

/**
 * Something that carries a {@link AppInfo} format.
 */
public interface rw0 {

    AppInfo getFormat();
}
