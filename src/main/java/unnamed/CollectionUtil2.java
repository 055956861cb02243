/*
 * Offers one check that treats a null collection as empty.
 */
package unnamed;

import java.util.Collection;

public class CollectionUtil2 {
    public static <T> boolean isEmpty(Collection<T> list) {
        return null == list || list.isEmpty();
    }
}
