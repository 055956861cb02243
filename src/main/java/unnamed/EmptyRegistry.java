/*
 * ObjectStore that discards every put and returns null from every get.
 */
package unnamed;

public class EmptyRegistry implements ObjectStore {

    @Override
    public void put(String resource, StoredValue value) {
        // do nothing
    }

    @Override
    public StoredValue get(String resource) {
        // never found something
        return null;
    }

}
