package unnamed;

/**
 * Builds a DataSourceProvider2 from a config holder and an attribute holder.
 */
public interface ResultTransformer {
    DataSourceProvider2 transform(ConfigHolder configHolder, AttributeHolder2 attributeHolder);
}
