/*
 * Declares one callback method that runs when a back press is handled.
 */
package unnamed;

public interface BackPressListener {

    void onBackPressed();
}
