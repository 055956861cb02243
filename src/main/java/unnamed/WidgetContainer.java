/*
 * Keeps an ordered list of child ConstraintWidgets and keeps each child's parent link in step,
 * through p0 on add and remove. Several overrides first call the superclass and then forward the
 * same call to each child. Those calls are F0, T and n0, and F0 and n0 pass on values read from
 * this widget. Read-only walks such as findContainer follow the u() chain upward.
 */
package unnamed;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget {
  public ArrayList<ConstraintWidget> children = new ArrayList<>();

  @Override
  public void F0() {
    super.F0();
    if (children == null) {
      return;
    }
    int mChildren = children.size();
    for (int i = 0; i < mChildren; i++) {
      ConstraintWidget widget = children.get(i);
      widget.n0(p(), q());
      if (!(widget instanceof androidx.constraintlayout.solver.widgets.e)) {
        widget.F0();
      }
    }
  }

  /**
   * The widget is appended before it is detached from its old parent. The cast assumes that parent
   * is a WidgetContainer. If the widget already belongs to this container, removeChild drops its
   * first entry and p0(this) runs last, so the net effect is to move it to the end.
   */
  public void addChild(ConstraintWidget widget) {
    children.add(widget);
    if (widget.u() != null) {
      WidgetContainer container = (WidgetContainer) widget.u();
      container.removeChild(widget);
    }
    widget.p0(this);
  }

  public androidx.constraintlayout.solver.widgets.e findContainer() {
    // Walks the whole u() chain and keeps the last instance of e it meets, which is the topmost
    // one. This widget itself counts only when no ancestor is an e. Null is returned if none is
    // found.
    ConstraintWidget tp = u();
    androidx.constraintlayout.solver.widgets.e container = null;
    if (this instanceof androidx.constraintlayout.solver.widgets.e) {
      container = (androidx.constraintlayout.solver.widgets.e) this;
    }
    while (tp != null) {
      ConstraintWidget item = tp.u();
      if (tp instanceof androidx.constraintlayout.solver.widgets.e) {
        container = (androidx.constraintlayout.solver.widgets.e) tp;
      }
      tp = item;
    }
    return container;
  }
  
  public void updateChildren() {
    // Runs F0 on this widget, then recurses into child containers so that deeper levels are also
    // reached.
    F0();
    if (children == null) {
      return;
    }
    int mChildren = children.size();
    for (int i = 0; i < mChildren; i++) {
      ConstraintWidget widget = children.get(i);
      if (widget instanceof WidgetContainer) {
        ((WidgetContainer) widget).updateChildren();
      }
    }
  }

  public void removeChild(ConstraintWidget widget) {
    children.remove(widget);
    widget.p0(null);
  }

  @Override
  public void Q() {
    // The children are dropped without p0(null), so their parent links still point here.
    children.clear();
    super.Q();
  }

  @Override
  public void T(SolverCache cache) {
    super.T(cache);
    int count = children.size();
    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children.get(i);
      widget.T(cache);
    }
  }

  @Override
  public void n0(int mX, int mY) {
    super.n0(mX, mY);
    int count = children.size();
    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children.get(i);
      widget.n0(z(), A());
    }
  }

  public void removeAllChildren() {
    // Unlike removeChild, this does not reset each child's parent.
    children.clear();
  }
}
