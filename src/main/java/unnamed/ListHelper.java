package unnamed;

import java.util.List;

/**
 * Index access on a list that may be null or too short: get answers null, remove does nothing.
 */
public class ListHelper {

    public static <T> T get(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static <T> T remove(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.remove(index);
    }
}
