package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads through to a wrapped stream and tells a watcher how it ends: isJpeg when the end of the
 * stream is read, isGif when it is closed before that, isPng when it is aborted. A watcher that
 * returns true leaves the wrapped stream for this class to close; false means the watcher took
 * care of it. After any of these the stream is detached and reads fail.
 */
public class WatchedInputStream extends InputStream {

    public InputStream wrappedStream;
    public boolean selfClosed;
    public final ImageFormatDetector eofWatcher;

    public WatchedInputStream(final InputStream in, final ImageFormatDetector watcher) {
        Args.notNull(in, "Wrapped stream");
        this.wrappedStream = in;
        this.selfClosed = false;
        this.eofWatcher = watcher;
    }

    public boolean isReadAllowed() throws IOException {
        if (selfClosed) {
            throw new IOException("Attempted read on closed stream.");
        }
        return wrappedStream != null;
    }

    @Override
    public int read() throws IOException {
        int l = -1;
        if (isReadAllowed()) {
            try {
                l = wrappedStream.read();
                checkEOF(l);
            } catch (final IOException ex) {
                checkAbort();
                throw ex;
            }
        }
        return l;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        int l = -1;
        if (isReadAllowed()) {
            try {
                l = wrappedStream.read(b, off, len);
                checkEOF(l);
            } catch (final IOException ex) {
                checkAbort();
                throw ex;
            }
        }
        return l;
    }

    @Override
    public int read(final byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int available() throws IOException {
        int a = 0;
        if (isReadAllowed()) {
            try {
                a = wrappedStream.available();
            } catch (final IOException ex) {
                checkAbort();
                throw ex;
            }
        }
        return a;
    }

    @Override
    public void close() throws IOException {
        selfClosed = true;
        checkClose();
    }

    public void abortConnection() throws IOException {
        selfClosed = true;
        checkAbort();
    }

    public void checkEOF(final int eof) throws IOException {
        if (eof < 0) {
            release(END);
        }
    }

    public void checkClose() throws IOException {
        release(CLOSE);
    }

    public void checkAbort() throws IOException {
        release(ABORT);
    }

    private static final int END = 0;
    private static final int CLOSE = 1;
    private static final int ABORT = 2;

    /**
     * Tells the watcher how the stream ended (END, CLOSE or ABORT), closes the wrapped stream when
     * the watcher leaves it to this class, and detaches it.
     */
    private void release(final int how) throws IOException {
        if (wrappedStream != null) {
            try {
                boolean scws = true;
                if (eofWatcher != null) {
                    scws = how == END ? eofWatcher.isJpeg(wrappedStream)
                            : how == CLOSE ? eofWatcher.isGif(wrappedStream)
                            : eofWatcher.isPng(wrappedStream);
                }
                if (scws) {
                    wrappedStream.close();
                }
            } finally {
                wrappedStream = null;
            }
        }
    }
}
