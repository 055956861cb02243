/*
 * Callback for reporting events, by category, action and label or by numeric code.
 */
package unnamed;

public interface EventCallback {
   void reportEvent(String category, String action, String label);

   void reportEventWithCode(int code, String map, String action);
}
