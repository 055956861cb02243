package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * An output stream that feeds all written bytes into a message digest.
 */
public class DigestOutputStream extends OutputStream {

    /**
     * Output is discarded; only the digest of written bytes is kept.
     */
    public final MessageDigest messageDigest;

    public boolean closed;

    public byte[] digest;

    /**
     * Construct a custom stream with underlying message digest algorithm.
     *
     * @param messageDigest A message digest for computing actual entity digest while output.
     */
    public DigestOutputStream(final MessageDigest messageDigest) {
        super();
        this.messageDigest = messageDigest;
        // Clears anything already fed into the supplied digest, so only bytes written here count.
        messageDigest.reset();
    }

    @Override
    public void close() throws IOException {
        // A second close keeps the first digest. Calling digest() again would return the digest of
        // empty input.
        if(this.closed) {
            return;
        }
        this.closed = true;
        // digest() also resets messageDigest.
        this.digest = this.messageDigest.digest();
        super.close();
    }

    @Override
    public void write(int b) throws IOException {
        if(!this.closed) {
            this.messageDigest.update((byte) b);
        } else {
            // Writes after close fail instead of being silently dropped.
            throw new IOException("Stream has been already closed");
        }
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        if(!this.closed) {
            // off and len are checked by MessageDigest, which throws IllegalArgumentException on
            // bad bounds.
            this.messageDigest.update(b, off, len);
        } else {
            throw new IOException("Stream has been already closed");
        }
    }

    /**
     * Returns the digest computed on close, or null while the stream is still open.
     */
    public byte[] getDigest() {
        return digest;
    }
}
