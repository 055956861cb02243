package unnamed;

/**
 * An HttpMessage2 that can also supply a DataSource.
 */
public interface DataSourceProvider extends HttpMessage2 {
    public DataSource getDataSource();
}
