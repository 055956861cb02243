/*
 * Keeps the data set observers registered with a drop-down adapter, creating the list on first
 * registration. Duplicates are kept, unregistering removes one occurrence, and unknown observers
 * are ignored.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

public abstract class ObserverListAdapter implements DropDownAdapter {

    public List<DataSetObserver> observers;

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

}
