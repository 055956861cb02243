/*
 * Adds a status callback carrying an int type and a message to ItemClickListener.
 */
package unnamed;

public interface StatusListener extends ItemClickListener{
    void onStatusChanged(int type, String message);
}
