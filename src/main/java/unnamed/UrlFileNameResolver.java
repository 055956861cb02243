/*
 * Builds a file name by appending a dot and the extension found by extractExtension to the name
 * that FileNameUtils.nameFromUrl derives from the URL.
 */
package unnamed;

import android.text.TextUtils;

public class UrlFileNameResolver implements FileNameParser {

    /**
     * 从url中读取文件名
     * @param url url地址
     * @return 文件名
     */
    @Override
    public String getFileName(String url) {

        String guessFileSuffix = extractExtension(url);
        String guessFileName = FileNameUtils.nameFromUrl(url);
        if (!TextUtils.isEmpty(guessFileSuffix)) {
            return guessFileName + "." + guessFileSuffix;
        } else {
            return guessFileName;
        }

    }

    /**
     * 获取文件后缀名
     *
     * @param filename 文件名
     * @return 文件后缀名
     */
    public final String extractExtension(String filename) {
        String ext = null;
        int lastDotIndex = filename.lastIndexOf('.');
        int lastSlashIndex = filename.lastIndexOf('/');
        // The dot must come after the last slash, so a dot in a directory name is not taken as an
        // extension.
        if (lastDotIndex != -1 && lastDotIndex > lastSlashIndex) {
            //后缀名最多4个字符
            if (lastDotIndex + 2 + 4 > filename.length()) {
                ext = filename.substring(lastDotIndex + 1, filename.length());
            }
        }

        if (ext == null) {
            return "";
        }
        return ext;
    }
}
