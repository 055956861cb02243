/*
 * Callback that receives a child view and an optional state object. ViewState carries a Bundle,
 * and its seven final subclasses (hidden, collapsed, expanded, idle, settling, dragging,
 * half-expanded) add nothing, so states differ by type alone.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * 状态回调接口
 */
public interface StateHandler {
    /**
     * viewState may be null, so implementations must handle a missing state.
     */
    boolean handleState(@NonNull View child, @Nullable ViewState viewState);

    abstract class ViewState {

        public Bundle bundle;

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

    }

    final class HiddenState extends ViewState {

    }

    final class CollapsedState extends ViewState {

    }

    final class ExpandedState extends ViewState {

    }

    final class IdleState extends ViewState {

    }

    final class SettlingState extends ViewState {

    }

    final class DraggingState extends ViewState {

    }

    final class HalfExpandedState extends ViewState {

    }
}
