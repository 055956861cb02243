package unnamed;

/**
 * Callback names some screens use for the API layer's callbacks.
 */
public class ApiCallbacks {

    /** Receives the response bean of a request on every outcome (a SchoolApi.ResultCallback). */
    public interface BeanCallback extends SchoolApi.ResultCallback {
    }
}
