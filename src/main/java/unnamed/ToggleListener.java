package unnamed;

/**
 * Told how many items of a list are selected, and whether all of them are.
 */
public interface ToggleListener {

    void onToggle(boolean isSelect);

    void onSelect(int selectedCount);
}
