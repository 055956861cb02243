/*
 * Wraps a File as a SimpleResource and adds nothing to it.
 */
package unnamed;

import java.io.File;

public class FileTask extends SimpleResource<File> {
    public FileTask(File resource) {
        super(resource);
    }
}
