package unnamed;

/**
 * 网盘上传: the broadcast that announces a change of an upload task, listened to by the transfer list.
 */
public class SkyUploadHelper {
    public static final String ACTION_PROGRESS = "com.ixmeno.attach.sky_upload.progress";
}
