/*
 * A Closeable contract with open and ready checks, an int mode setter, and a shutdown separate
 * from close.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface Transport extends Closeable {
    @Override
    void close() throws IOException;

    boolean isOpen();

    boolean isReady();

    void setMode(int i);

    void shutdown() throws IOException;
}
