/*
 * Subclass of ConfigBase adding nothing beyond a no-argument constructor.
 */
package unnamed;

public class EmptyFallback extends ConfigBase {
	
	public EmptyFallback() {
	}
	
}
