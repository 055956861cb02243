package unnamed;

import androidx.constraintlayout.solver.Cache;

/**
 * A solver widget with the older widget API that {@link WidgetContainer} builds on, over the
 * served solver widget: a draw position that F0 takes from the current position, offsets through
 * n0, the parent through p0 and u, and a reset of the solver variables that takes a SolverCache.
 */
public class ConstraintWidget extends androidx.constraintlayout.solver.widgets.ConstraintWidget {

  /**
   * The served anchors make or reset their own variables and take nothing from a cache, so one
   * cache serves every widget.
   */
  private static final Cache ANCHOR_CACHE = new Cache();

  private int drawX;
  private int drawY;

  /**
   * Takes the current position as the draw position.
   */
  public void F0() {
    drawX = mX;
    drawY = mY;
  }

  /**
   * The draw x: the x taken by the last F0, plus the offset.
   */
  public int p() {
    return drawX + mOffsetX;
  }

  /**
   * The draw y: the y taken by the last F0, plus the offset.
   */
  public int q() {
    return drawY + mOffsetY;
  }

  /**
   * The x in root coordinates: the current x plus the offset.
   */
  public int z() {
    return mX + mOffsetX;
  }

  /**
   * The y in root coordinates: the current y plus the offset.
   */
  public int A() {
    return mY + mOffsetY;
  }

  public void n0(int x, int y) {
    setOffset(x, y);
  }

  public ConstraintWidget u() {
    return (ConstraintWidget) getParent();
  }

  public void p0(ConstraintWidget parent) {
    setParent(parent);
  }

  /**
   * Resets the widget to its defaults; the draw position goes back to the origin.
   */
  public void Q() {
    reset();
    drawX = 0;
    drawY = 0;
  }

  /**
   * Resets the solver variables of the widget's anchors.
   */
  public void T(SolverCache cache) {
    resetSolverVariables(ANCHOR_CACHE);
  }
}
