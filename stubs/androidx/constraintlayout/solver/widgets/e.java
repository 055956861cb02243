// Stand-in for the solver's root widget container under its short name (not served): the outermost container of a widget tree, which places itself and is not moved by its parent's draw position.
package androidx.constraintlayout.solver.widgets;

import unnamed.WidgetContainer;

/**
 * The root of a widget tree: {@link WidgetContainer#findContainer} returns the outermost one on the
 * parent chain, and a container's F0 does not pass its draw position down into one.
 */
public class e extends WidgetContainer {
}
