/*
 * An empty subclass of ConfigBase that adds no fields or behavior.
 */
package unnamed;

public class ChatDefaults extends ConfigBase {
}
