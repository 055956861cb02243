package unnamed;

/**
 * Read-only lookup of string attributes by name.
 */
public interface AttributeHolder extends AttributeContainer
{

    /**
     * Check for attribute.
     *
     * @param name name
     * @return boolean
     */
    boolean containsAttribute(String name);

    /**
     * Get attribute.
     *
     * @param name name
     * @return String
     */
    String getAttribute(String name);

}
