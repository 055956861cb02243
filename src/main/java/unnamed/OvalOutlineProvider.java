package unnamed;

import android.graphics.Outline;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Circular border that also gives the view an oval outline over its bounds, so the elevation
 * shadow is round.
 */
@RequiresApi(21)
public class OvalOutlineProvider extends PushConfigKey {

  @Override
  public void getOutline(@NonNull Outline outline) {
    outline.setOval(getBounds());
  }
}
