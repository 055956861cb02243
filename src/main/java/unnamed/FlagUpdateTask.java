/*
 * Runnable that, when run, stores true under its key through SettingsManager; the controller is
 * only held.
 */
package unnamed;

public class FlagUpdateTask implements Runnable {

    public final FlagController flagController;
    public final String key;

    public FlagUpdateTask(final FlagController flagController, final String key) {
        this.flagController = flagController;
        this.key = key;
    }

    @Override
    public void run() {
        SettingsManager.getInstance().putBoolean(key, true);
    }

}
