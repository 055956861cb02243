package unnamed;

import android.content.Context;

/**
 * Opens the page of a scanned scene code (scene 2): the code's address, with its title.
 */
public class QrSceneHelper {

    public static void openScene(Context context, String url, String title) {
        SchemeRouter.openWebPage(context, url, title, false, false);
    }
}
