package unnamed;

/**
 * Marks a type that carries named string attributes; AttributeHolder adds the read-only lookups.
 */
public interface AttributeContainer
{
}
