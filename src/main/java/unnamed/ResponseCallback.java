package unnamed;

/**
 * The callback of an ApiRequest: onSuccess for error_code 0, onFailure for 30001 (not logged
 * in), onError for any other code or a failed request.
 */
public interface ResponseCallback<T> extends JsonCallback<T> {
}
