/*
 * Static helpers that map a file URL to an icon drawable and a numeric file-type code string to a
 * Chinese display label.
 */
package unnamed;

import android.text.TextUtils;

import com.ixmeno.attach.R;
import com.ixmeno.attach.helper.ResourceHelper;

/**
 * 文件样式帮助类
 */
public class FileIconHelper {

    /**
     * Checks run in order and the first match wins. An empty or null URL, or one matching no type,
     * gets the package icon. Image files return 0 instead of a drawable id. PDF files share the
     * Word icon.
     */
    public static int getFileIconRes(String url) {
        int resource = R.drawable.file_icon_package;
        if (TextUtils.isEmpty(url)) {
            return resource;
        } else {
            if (ResourceHelper.isImageFile(url)) {
                return 0;
            } else if (ResourceHelper.isAudioFile(url)) {
                return R.drawable.file_icon_audio;
            } else if (ResourceHelper.isVideoFile(url)) {
                return R.drawable.file_icon_video;
            } else if (ResourceHelper.isPdfFile(url)) {
                return R.drawable.file_icon_word;
            } else if (ResourceHelper.isPptFile(url)) {
                return R.drawable.file_icon_ppt;
            } else if (ResourceHelper.isWordFile(url)) {
                return R.drawable.file_icon_word;
            } else if (ResourceHelper.isExcelFile(url)) {
                return R.drawable.file_icon_excel;
            } else if (ResourceHelper.isZipFile(url)) {
                return R.drawable.file_icon_zip;
            }else {
                return resource;
            }
        }
    }

    /**
     * Codes "1" to "5" map to the labels image, video, audio, document and archive. An empty or
     * null code returns an empty string. Any other code returns the label for an unknown type.
     */
    public static String getFileTypeName(String fileType){
        if(TextUtils.isEmpty(fileType)){
            return "";
        }

        if(fileType.equals("1")){
            return "图片";
        }else if(fileType.equals("2")){
            return "视频";
        }else if(fileType.equals("3")){
            return "音频";
        }else if(fileType.equals("4")){
            return "文档";
        }else if(fileType.equals("5")){
            return "压缩包";
        }else {
            return "未知类型";
        }
    }
}
