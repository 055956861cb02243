/*
 * Holds a title, passed to the TitledItem constructor, together with a raw byte array.
 */
package unnamed;

public final class BytesException extends TitledItem {

    public final byte[] data;

    public BytesException(String title, byte[] data) {
        super(title);

        this.data = data;
    }
}
