package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Draws a view as a "ghost" in the overlay of a container while a transition runs: the view
 * itself is hidden and the ghost draws it there, mapped by the given matrix. {@link #reset(View)}
 * removes the ghost and shows the view again.
 */
public final class TransitionImpl {

    private TransitionImpl() {
    }

    private static final WeakHashMap<View, WeakReference<GhostView>> GHOSTS = new WeakHashMap<>();

    private static GhostView ghostOf(View view) {
        WeakReference<GhostView> ref = GHOSTS.get(view);
        return ref == null ? null : ref.get();
    }

    /** Adds (or reuses) the ghost of view in container's overlay; returns the ghost. */
    public static View start(View view, ViewGroup container, Matrix matrix) {
        GhostView ghost = ghostOf(view);
        if (ghost == null || ghost.getParent() != container) {
            if (ghost != null) {
                reset(view);
            }
            ghost = new GhostView(view);
            ghost.previousVisibility = view.getVisibility();
            GHOSTS.put(view, new WeakReference<>(ghost));
            container.getOverlay().add(ghost);
        }
        ghost.matrix.set(matrix);
        ghost.layout(0, 0, container.getWidth(), container.getHeight());
        view.setVisibility(View.INVISIBLE);
        ghost.invalidate();
        return ghost;
    }

    /** Removes the ghost of view, if any, and gives the view back its visibility. */
    public static void reset(View view) {
        GhostView ghost = ghostOf(view);
        if (ghost == null) {
            return;
        }
        GHOSTS.remove(view);
        if (ghost.getParent() instanceof ViewGroup) {
            ((ViewGroup) ghost.getParent()).getOverlay().remove(ghost);
        }
        view.setVisibility(ghost.previousVisibility);
    }

    /** Framework id reserved for the ghost; ghosts themselves are kept in a weak map, not in view tags. */
    public static final int R_ID_GHOST = android.R.id.custom;

    public static final class GhostView extends View {
        public final View view;
        public final Matrix matrix = new Matrix();
        public int previousVisibility;

        public GhostView(View view) {
            super(view.getContext());
            this.view = view;
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.save();
            canvas.concat(matrix);
            int visibility = view.getVisibility();
            view.setVisibility(View.VISIBLE);
            view.draw(canvas);
            view.setVisibility(visibility);
            canvas.restoreToCount(save);
        }
    }
}
