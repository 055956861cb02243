/*
 * A single-method contract for anything that can be told to reload itself.
 */
package unnamed;

import io.reactivex.Single;
public interface Refreshable2 {

	void refresh();
	
}
