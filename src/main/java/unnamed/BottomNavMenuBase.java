/*
 * An empty subclass of ConfigBase that adds no members.
 */
package unnamed;

public class BottomNavMenuBase extends ConfigBase { }
