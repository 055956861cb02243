package unnamed;

import com.player.exo.utils.OrientationDetector;

/**
 * Told when the player turns between portrait and landscape; the study screens hand it on to
 * their current fragment.
 */
public interface OrientationListener {

    void onScreenOrientation(OrientationDetector.Direction direction);
}
