package unnamed;

/**
 * The start of a map on the wire: the type codes of its keys and values and how many entries
 * there are.
 */
public final class MapHeader {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public MapHeader(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
