package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 媒体文件工具：取选中文件的路径、打开视频播放页、播放音频素材。
 */
public class MediaUtil {

    // 正在播放的音频素材，同一时间只放一个
    public static MediaPlayer assetPlayer;

    /**
     * file:// 直接取路径；content:// 先查媒体库的路径，查不到时复制到缓存目录
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    public static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        name = name.replace('/', '_').replace(':', '_');
        File target = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignore) {
            }
        }
    }

    public static void playVideo(Context context, String path) {
        new VideoDetailHelper().showVideoDetail(context, "", path);
    }

    /**
     * 播放音频：网络地址或文件路径直接播放，其余按 assets 中的文件名播放
     */
    public static void playAsset(Context context, String asset) {
        stopAsset();
        if (TextUtils.isEmpty(asset)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            if (asset.contains("://") || asset.startsWith("/")) {
                player.setDataSource(context, Uri.parse(asset));
            } else {
                AssetFileDescriptor fd = context.getAssets().openFd(asset);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAsset();
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            assetPlayer = player;
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            assetPlayer = null;
        }
    }

    public static void stopAsset() {
        if (assetPlayer != null) {
            try {
                assetPlayer.stop();
            } catch (Exception ignore) {
            }
            assetPlayer.release();
            assetPlayer = null;
        }
    }
}
