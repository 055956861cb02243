/*
 * Abstract byte reader with a shared position and scratch buffer; subclasses supply reading and
 * skipping.
 */
package unnamed;

public abstract class ByteStreamReader
{
    public byte[] bufferSkip;

    public int position;

    public abstract boolean readFully(byte[] b, int off, int len, boolean throwEof);

    public abstract int skipBytes(int n);
}
