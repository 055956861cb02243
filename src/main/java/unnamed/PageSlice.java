/*
 * Read-only record of an index range with its items and decorations, each wrapped as an
 * unmodifiable list. A null decoration list becomes an empty one, so hasDecorations only checks
 * for emptiness.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class PageSlice {

  public final int startIndex;
  public final int endIndex;
  public final List<RepresentationBase> items;
  public final List<Decoration> decorations;

  public PageSlice(int startIndex, int endIndex, List<RepresentationBase> items, List<Decoration> decorations) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.items = Collections.unmodifiableList(items);
    if (decorations == null) {
      this.decorations = Collections.emptyList();
    } else {
      this.decorations = Collections.unmodifiableList(decorations);
    }
  }

  public boolean hasDecorations() {
    return !decorations.isEmpty();
  }
}
