/*
 * Reads a frame and a length value from a video file into a VideoInfoBean, with the frame halved
 * in size and the length formatted as mm:ss.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;

import com.player.exo.bean.VideoInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class VideoInfoUtil {
    /**
     * Any failure inside, such as a missing metadata value or a null frame, prints the trace and
     * returns null. The retriever is released either way, and a Throwable from the release is
     * rethrown unchecked.
     */
    public static VideoInfoBean getVideoInfo(String path) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            VideoInfoBean videoInfoBean = null;
            try {
                try {
                    mediaMetadataRetriever.setDataSource(path, new HashMap());
                    Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
                    videoInfoBean = new VideoInfoBean();
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                    // The value for key 9 is parsed as a long and used as a Date's milliseconds;
                    // in a time zone with a whole-hour offset, 75000 gives "01:15".
                    Long l = new Long(extractMetadata);
                    Date date = new Date();
                    date.setTime(l.longValue());
                    videoInfoBean.setBitmap(scaleBitmap(frameAtTime));
                    videoInfoBean.setTime(simpleDateFormat.format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                    videoInfoBean = null;
                }
                return videoInfoBean;
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns a copy at half width and half height and recycles the input, so the caller must not
     * use the passed bitmap afterwards.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return createBitmap;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
