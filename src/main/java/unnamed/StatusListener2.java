/*
 * Adds a status callback, an int code plus message, to OnImageItemClickListener.
 */
package unnamed;

public interface StatusListener2 extends OnImageItemClickListener {
    void onStatus(int code, String msg);
}
