/*
 * Callback that builds a Box from a data source and a container, and may throw IOException.
 */
package unnamed;

import com.googlecode.mp4parser.DataSource;

import java.io.IOException;

public interface RequestHandler {
    Box handle(DataSource data, Container box) throws IOException;
}
