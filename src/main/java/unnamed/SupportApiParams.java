package unnamed;

/**
 * The support (like) request parameters of RequestParamBuilder (addSupport, deleteSupport) under the
 * name the blog requests use.
 */
public class SupportApiParams extends RequestParamBuilder {
}
