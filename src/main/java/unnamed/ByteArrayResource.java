/*
 * Exposes a byte array as a recyclable resource: get returns the same array, not a copy, and
 * recycle leaves it untouched.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ByteArrayResource implements RecyclableResource<byte[]> {

    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data=Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {

    }

    @Override
    public int getSize() {
        // The size is the array length in bytes, so a 4096-byte array reports 4096.
        return data.length;
    }

}
