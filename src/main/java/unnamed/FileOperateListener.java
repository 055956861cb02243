package unnamed;

import java.util.List;

/**
 * Actions on the rows of a transfer list: a row opened for its operations, its file opened, one
 * row or several rows deleted.
 */
public interface FileOperateListener {

    void onShowDetail(int position);

    void openItemFile(int position);

    void deleteItem(int position);

    void deleteItems(List<Integer> positions);
}
