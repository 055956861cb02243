/*
 * Declares an empty subclass of ConfigBase that adds no fields or behaviour.
 */
package unnamed;

public class DocumentFragmentStub extends ConfigBase {}
