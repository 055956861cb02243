/*
 * Value listener whose callback ignores every change it receives.
 */
package unnamed;

public class NoOpPageListener implements ValueListener {

  @Override
  public void onValueChanged(ValueParameters view, int dimension, float value) {
    // no-op
  }

}
