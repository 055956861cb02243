package unnamed;

import java.util.ArrayList;

/**
 * Receives the ids of the users (or groups) picked on a selection screen.
 */
public interface OnSelectObjListener {

    void onSelectObj(ArrayList<String> ids);
}
