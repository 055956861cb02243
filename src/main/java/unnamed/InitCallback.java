package unnamed;

/**
 * Told how FaceHelper.init ended. Both ends are optional.
 */
public interface InitCallback {

    default void onSuccess() {
    }

    /** The engine refused to start, with the reason. */
    default void onFailure(String message) {
    }
}
