/*
 * Static helpers that test a collection for content and create an empty typed ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils {
    public static boolean isNotEmpty(Collection<?> collection) {
        // Null counts as empty, like size zero.
        if (collection == null || collection.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList();
    }

}
