/*
 * Abstract page source for a pager. Subclasses supply the page count, a view for each position and
 * an indicator, and may scale pages, which default to 1.0. Observers registered on the shared
 * DataSetObservable hear of changes when notifyDataChanged is called.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class ObservablePagerSource {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract SelectionListener createItemView(Context context, int position);

    public abstract IndicatorView createIndicator(Context context);

    public float getPageScale(Context context, int position) {
        return 1.0f;
    }

    public final void notifyDataChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
