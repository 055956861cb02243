/*
 * Abstract cursor adapter that inflates each row from a layout resource and leaves data binding to
 * subclasses.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ResourceCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {
    public int layoutResId;
    public int dropDownLayoutResId;
    public LayoutInflater inflater;

    @Deprecated
    public ResourceCursorAdapter(Context context, int layoutResId, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        // The constructor gives normal and drop-down rows the same layout. Reassigning
        // dropDownLayoutResId later makes drop-down rows use a different one.
        this.layoutResId = dropDownLayoutResId = layoutResId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the list adds the
        // view itself.
        return inflater.inflate(layoutResId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutResId, parent, false);
    }
}
