package unnamed;

/**
 * Told when course-ware attachments have been picked (they are stored in the local
 * attachment table).
 */
public interface AttachmentCallback {

    void onCallbackAttachment();
}
