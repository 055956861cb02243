package unnamed;

import android.view.View;

/**
 * Told when the play view of a player was tapped.
 */
public interface PlayViewClickListener {

    void onClickPlayView(View view);
}
