package unnamed;

/**
 * The API base (ApiBase) under the name the wealth requests use for it: its BeanCallback is
 * ApiBase.BeanCallback.
 */
public class CommonApi extends ApiBase {
}
