/*
 * Base for URL builders tagged with an int type. Subclasses supply buildUrl, and shouldUse accepts
 * every input unless overridden.
 */
package unnamed;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.List;

public abstract class UrlBuilder {
  public int type;

  public UrlBuilder(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public boolean shouldUse(Context context, String urlTemplate, List<StringPair> host) {
    return true;
  }

  public abstract String buildUrl(Context context, String urlTemplate, List<StringPair> host)
      throws MalformedURLException;
}
