package unnamed;

/**
 * Told which entry of a category was picked: the category type, the entry's id and name, and
 * whether the entry is selected.
 */
public interface ResultCallback7 {
    void onResult(int type, int id, String name, boolean isSelect);
}
