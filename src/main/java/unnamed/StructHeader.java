package unnamed;

/**
 * The start of a struct on the wire: its name.
 */
public final class StructHeader {
    public final String name;

    public StructHeader(String name) {
        this.name = name;
    }
}
