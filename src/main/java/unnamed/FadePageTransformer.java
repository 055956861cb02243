/*
 * Fades pages by swipe offset: outside [-1, 1] alpha is 0.6, inside it is 1 minus the distance, so
 * -0.25 gives 0.75.
 */
package unnamed;

import android.view.View;

public class FadePageTransformer extends BasePageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1f || position > 1f) {
            ViewPropertyCompat.setAlpha(view, 0.6f);
        } else if (position <= 0 || position <= 1) {
            ViewPropertyCompat.setAlpha(view, position <= 0 ? position + 1 : 1 - position);
        } else if (position == 0) {
            ViewPropertyCompat.setAlpha(view, 1f);
        }
    }

}
