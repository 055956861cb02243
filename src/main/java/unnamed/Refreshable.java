/*
 * Interface with a single refresh method that takes nothing and returns nothing.
 */
package unnamed;

public interface Refreshable {

	public void refresh();

}
