package unnamed;

/**
 * A page that filters its list by the search text typed on its host screen.
 */
public interface SearchListener {

    void onSearch(String keyword);
}
