/*
 * Layer drawable that tints all its layers with one colour, switching to a darker shade while
 * pressed or focused.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class StateColorLayerDrawable extends LayerDrawable {
  public int color;
  
  public StateColorLayerDrawable(Drawable[] drawables, int color) {
    super(drawables);
    this.color = color;
  }
  
  public final int darkenColor(int baseColor) {
    float[] hsv = new float[3];
    Color.colorToHSV(baseColor, hsv);
    // Scales brightness by 0.7: pure red at value 1.0 becomes value 0.7, about RGB (178, 0, 0);
    // HSVToColor returns an opaque colour, so the base alpha is lost.
    hsv[2] *= 0.7F;
    return Color.HSVToColor(hsv);
  }
  
  @Override
  public boolean isStateful() {
    // Reporting stateful makes the framework pass view state changes to onStateChange.
    return true;
  }
  
  @Override
  public boolean onStateChange(int[] stateSet) {
    int count = stateSet.length;
    int index = 0;
    boolean highlighted = false;
    
    // Scans the whole state set; any pressed or focused entry marks it highlighted, and once the
    // index passes the end the tint is applied.
    while(true) {
      if(index < count) {
        int state = stateSet[index];
        if(state == android.R.attr.state_pressed || state == android.R.attr.state_focused)
          highlighted = true;
      } else {
        if(highlighted)
          super.setColorFilter(this.darkenColor(this.color), PorterDuff.Mode.SRC_ATOP);
        else
          super.setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
        
        return super.onStateChange(stateSet);
      }
      
      ++index;
    }
  }
}
