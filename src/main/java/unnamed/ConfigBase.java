/*
 * Abstract base holding a 1000 ms timeout and Glide Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public abstract class ConfigBase {
    public long timeoutMillis = 1000L;
    public Options options = new Options();
}
