package unnamed;

/**
 * Told when topics have been picked (they are stored in the local topic table).
 */
public interface TopicCallback {

    void onCallbackTopic();
}
