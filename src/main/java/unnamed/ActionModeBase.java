/*
 * Abstract contract for a contextual action mode: subclasses supply the title, subtitle, custom
 * view, menu, menu inflater and the invalidate and finish lifecycle, while the base keeps only a
 * tag object set by the caller and a title-optional hint. Callback receives the mode and its menu
 * on create, prepare, item click and destroy.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {

    public Object tag;
    public boolean titleOptional;

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setSubtitle(int resId);

    public abstract View getCustomView();

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract MenuInflater getMenuInflater();

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * The hint is only stored here and returned by getTitleOptionalHint; isTitleOptional is
     * abstract and the base never links it to this flag.
     */
    public void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public boolean getTitleOptionalHint() {
        return this.titleOptional;
    }

    public abstract boolean isTitleOptional();

    public interface Callback {
        boolean onCreateActionMode(ActionModeBase actionModeBase, Menu menu);

        boolean onPrepareActionMode(ActionModeBase actionModeBase, Menu menu);

        boolean onActionItemClicked(ActionModeBase actionModeBase, MenuItem menuItem);

        void onDestroyActionMode(ActionModeBase actionModeBase);
    }
}
