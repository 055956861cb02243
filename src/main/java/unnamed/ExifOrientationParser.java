/*
 * Plugs into Glide as an image header parser that reads only the EXIF orientation, through the
 * platform ExifInterface, and never identifies the image format. The buffer variant wraps the
 * buffer as a stream and passes it to the stream variant, so both report orientation the same way.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import android.media.ExifInterface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Retrieve the orientation stored in the ExifInterface for the given InputStream in order to handle
 * rotated or flipped images that aren't displayed correctly without this step.
 * 根据InputStream获取ExifInterface存储的图片旋转方向，使旋转或翻转图像能够根据该图像进行适当的处理
 */
@RequiresApi(Build.VERSION_CODES.O_MR1)
public final class ExifOrientationParser implements ImageHeaderParser {


    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool arrayPool) throws IOException {

        ExifInterface exif = new ExifInterface(is);
        // A missing tag reads as ORIENTATION_NORMAL, so only an orientation stored as undefined
        // reaches the -1 branch.
        int orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            return -1;
        } else {
            return orientation;
        }
    }

    //不根据ByteBuffer判断图片格式，总是返回UNKNOWN格式
    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool arrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException {
        // Every buffer gets UNKNOWN, whatever its contents, because this parser only answers
        // orientation.
        return ImageType.UNKNOWN;
    }

    //不根据InputStream判断图片格式，总是返回UNKNOWN格式
    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream is) throws IOException {
        return ImageType.UNKNOWN;
    }
}
