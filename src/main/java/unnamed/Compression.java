package unnamed;

import java.io.IOException;

/**
 * Compression of packet bodies.
 */
public final class Compression {

    private Compression() {
    }

    /** Turns a compressed body back into its original bytes. */
    public interface CompressorImpl {
        byte[] decompress(byte[] bytesIn) throws IOException;
    }
}
