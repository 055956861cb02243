package unnamed;

import java.io.IOException;

public interface RequestHandler {
    /**
     * Implementations may throw IOException, and the caller must handle it.
     */
    Box handle(DataSource2 data, Container box) throws IOException;
}
