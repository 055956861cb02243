/*
 * A scheduled callback with a fixed id that uploads the controller's data when the controller has
 * an uploader, then saves the time under "upload_time".
 */
package unnamed;

public class UploadJob extends PrefsStore.Callback {
    public final DbSizeController uploader;

    public UploadJob(DbSizeController uploader) {
        this.uploader = uploader;
    }

    @Override
    public String getId() {
        return "10052";
    }

    @Override
    public void run() {
        LogUtil2.log("exec== mUploadJob");
        // When there is no uploader, both the upload and the timestamp are skipped.
        if (DbSizeController.getUploader(uploader) != null) {
            DbSizeController.getUploader(uploader).upload(DbSizeController.getUploadData(uploader));
            DbSizeController.saveTime(uploader, "upload_time");
        }
    }
}
