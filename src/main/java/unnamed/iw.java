package unnamed;

import android.graphics.Outline;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RequiresApi(21)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class iw extends hw {

  @Override
  public void getOutline(Outline outline) {
    copyBounds(b);
    outline.setOval(b);
  }

}
