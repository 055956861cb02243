package unnamed;

/**
 * A screen that lists directories to choose one: told when a row is opened and when a row's select mark is tapped.
 */
public interface DirectoryChooseView {

    /** The row at {@code position} was tapped: open that directory. */
    void clickListViewItem(int position);

    /** The select mark of the row at {@code position} was tapped. */
    void clickSelectItem(int position);
}
