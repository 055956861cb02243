package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Lets a task page ask its host screen to show another page: needDisplayIndex is the page
 * to show, action what it should do there.
 */
public interface TaskFragmentListener {

    void clickCallback(Fragment currentFragment, String needDisplayIndex, String action);
}
