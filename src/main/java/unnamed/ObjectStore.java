/*
 * Stores and retrieves StoredValue objects by string key.
 */
package unnamed;

public interface ObjectStore {

  StoredValue get(String key);

  void put(String key, StoredValue value);


}
