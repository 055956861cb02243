/*
 * Callback that receives an event time along with attachment and item identifier strings.
 */
package unnamed;

import io.reactivex.Single;
public interface Callback2 {

    void onEvent(long time, String itemAttach, String itemId);

}
