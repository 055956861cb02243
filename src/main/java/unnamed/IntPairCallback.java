/*
 * Adds a two-int dimensions callback on top of ItemClickListener.
 */
package unnamed;

public abstract interface IntPairCallback
  extends ItemClickListener
{
  public abstract void setDimensions(int paramInt1, int paramInt2);
}
