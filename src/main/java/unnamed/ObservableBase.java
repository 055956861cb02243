/*
 * Abstract base that holds an optional listener list for open, close, update and reset events.
 * clone gives each copy its own list holding the same listener objects, and a null list stays
 * null.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ObservableBase implements Cloneable 
{
    public interface Listener
    {
        void onOpen(ObservableBase obj);
        void onClose(ObservableBase obj);
        void onUpdate(ObservableBase obj);
        void onReset(ObservableBase obj);
    }

    public ArrayList<Listener> listeners = null;
    
    @Override
    public ObservableBase clone()
    {
        try
        {
            ObservableBase ret = (ObservableBase)super.clone();

            // A new list is built so that adding to or removing from the clone's list leaves the
            // original's list unchanged. The listener objects themselves are shared.
            if( null != this.listeners ) {
                ret.listeners = new ArrayList<Listener>();

                int size = this.listeners.size();
                for( int i=0; i<size; ++i ) {
                    ret.listeners.add( this.listeners.get(i) );
                }
            }
            
            return ret;
        }
        catch( CloneNotSupportedException exc ) {
            // The class implements Cloneable, so super.clone should not throw here.
            throw new AssertionError();
        }
    }

    public ArrayList<Listener> getListeners() {
        return this.listeners;
    }    
}
