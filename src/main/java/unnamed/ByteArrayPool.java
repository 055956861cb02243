/*
 * Tells a generic array pool how to handle byte arrays: one byte per element, length taken from
 * the array, new arrays allocated at the requested length, and the tag it uses.
 */
package unnamed;

public final class ByteArrayPool implements ArrayPoolAdapter<byte[]> {

    @Override
    public int getElementSize() {
        return 1;
    }

    @Override
    public int getArrayLength(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }


    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
