package unnamed;

/**
 * A login page whose menu the host opens and closes as the keyboard hides and shows.
 */
public interface MenuToggleCallback {

    void toggleCloseMenu();

    void toggleOpenMenu();
}
