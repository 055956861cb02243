package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

/**
 * Window set-up of activities that slide away and show the screen below them.
 */
public class ActivityHelper {

    /**
     * A transparent window background, so only the content itself is drawn.
     */
    public static void setup(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Makes the window translucent before it slides away, so the activity below shows through.
     */
    public static void beforeFinish(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
