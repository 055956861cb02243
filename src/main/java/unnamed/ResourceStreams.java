/*
 * Opens a classpath resource, resolved relative to this package unless slash-prefixed, as a
 * buffered stream.
 */
package unnamed;

import java.io.BufferedInputStream;

public class ResourceStreams {

    public static BufferedInputStream openResourceStream(String resourceName) {
        return new BufferedInputStream(ResourceStreams.class.getResourceAsStream(resourceName));
    }


}
