/*
 * Declares an empty subclass of BaseScreenParent that adds no members.
 */
package unnamed;

public class BaseScreen extends BaseScreenParent {}
