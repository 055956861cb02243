package unnamed;

/**
 * Callback handed to a push request (see PushConfig); the requests keep it for their caller.
 */
public interface RequestCallback {
}
