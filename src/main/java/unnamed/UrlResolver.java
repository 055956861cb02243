package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Resolves relative references on raw strings without decoding them.
 */
public final class UrlResolver {
    /**
     * 计算URI中方案、授权、查询和片段的分割位置
     *
     * @param uri 要分割的URI
     * @return 依次为冒号、路径起始、查询起始、片段起始的位置；URI为空时第一项为-1
     */
    private static int[] splitUriIndices(String uri) {
        int[] results = new int[4];

        if (TextUtils.isEmpty(uri)) {
            results[0] = -1;
            return results;
        }

        // 查找#符号之后的Fragment部分
        int fragsep = uri.indexOf('#');
        if (fragsep == -1) {
            fragsep = uri.length();
        }

        // 查询字符串以?开始，且位于#之前
        int qsep = uri.indexOf('?');
        if (qsep == -1 || qsep > fragsep) {
            qsep = fragsep;
        }

        // 查询之前的第一个/
        int slash = uri.indexOf('/');
        if (slash == -1 || slash > qsep) {
            slash = qsep;
        }

        // 方案：第一个/之前的冒号
        int colon = uri.indexOf(':');
        // A colon after the first slash or the query belongs to the path. For example, "a/b:c" has
        // no scheme.
        if (colon > slash) {
            colon = -1;
        }

        // 授权部分以//开头
        int anchor;
        // With no scheme, colon is -1, so this tests indexes 0 and 1, and "//host/x" is read as
        // having an authority.
        if (colon + 2 < qsep && uri.charAt(colon + 1) == '/' && uri.charAt(colon + 2) == '/') {
            // 授权到下一个/为止
            anchor = uri.indexOf('/', colon + 3);
            if (anchor == -1 || anchor > qsep) {
                // 没有路径时，授权到查询为止
                anchor = qsep;
            }
        } else {
            // 没有授权，路径紧随冒号之后
            anchor = colon + 1;
        }

        results[0] = colon;
        results[1] = anchor;
        results[2] = qsep;
        results[3] = fragsep;

        return results;
    }

    /**
     * 移除路径中的 . 和 .. 片段
     *
     * @param builder 要处理的URI
     * @param first   路径的起始位置
     * @param last    路径的结束位置
     * @return 处理后的URI
     */
    private static String removeDotSegments(StringBuilder builder, int first,
                                            int last) {
        if (first >= last) {
            return builder.toString();
        }

        if (builder.charAt(first) == '/') {
            first++; // Ignore leading slash
        }
        int slash = first;
        int segmentStart = first;
        while (slash <= last) {
            int next;
            if (slash == last) {
                next = slash;
            } else if (builder.charAt(slash) == '/') {
                next = slash + 1;
            } else {
                slash++;
                continue;
            }

            // For example, "/a/./b/../c" becomes "/a/c".
            if (slash == segmentStart + 1 && builder.charAt(segmentStart) == '.') {
                // Ignore single dot segment
                builder.delete(segmentStart, next);
                last -= next - segmentStart;
                slash = segmentStart;
            } else if (slash == segmentStart + 2 && builder.charAt(segmentStart) == '.'
                    && builder.charAt(segmentStart + 1) == '.') {
                // Remove last segment preceding a double dot segment
                int up = builder.lastIndexOf("/", segmentStart - 2) + 1;
                // ".." never climbs above the path start: "/../a" becomes "/a".
                int removeFrom = up > first ? up : first; // Don't delete leading slash
                builder.delete(removeFrom, next);
                last -= next - removeFrom;
                segmentStart = up;
                slash = up;
            } else {
                // Move on to the next segment
                slash++;
                segmentStart = slash;
            }
        }

        return builder.toString();
    }

    /**
     * 根据基础URL解析相对URL
     *
     * @param base 基础URL
     * @param url  相对URL，通常不包含一个方案
     * @return 解析后的URL
     */
    public static String resolveUrl(String base, String url) {
        StringBuilder builder = new StringBuilder();

        if (base == null) {
            base = "";
        }

        if (url == null) {
            url = "";
        }

        // A null or empty url gets colon -1 and path/query/fragment starts of 0, so it falls to
        // the fragment-only case and yields the base without its fragment.
        int[] parts = splitUriIndices(url);
        if (parts[0] != -1) {
            // The reference is an absolute URI with a scheme
            builder.append(url);
            removeDotSegments(builder, parts[1], parts[2]);
            return builder.toString();
        }

        // 计算基础URL的各个分割位置
        int[] bParts = splitUriIndices(base);

        if (parts[3] == 0) {
            // The reference is empty or only a fragment: copy the base without its fragment
            return builder.append(base, 0, bParts[3]).append(url).toString();
        }

        if (parts[2] == 0) {
            // Copy up to, but not including the query string
            return builder.append(base, 0, bParts[2]).append(url).toString();
        }

        if (parts[1] != 0) {// There's authority for URL
            int bSchemeLen = bParts[0] + 1;
            return removeDotSegments(builder.append(base, 0, bSchemeLen)
                            .append(url), bSchemeLen + parts[1],
                    bSchemeLen + parts[2]);
        } else if (parts[1] == parts[2] || url.charAt(parts[1]) != '/') {
            // Relative path: merge with the base path
            int bSchemeLen = bParts[0] + 2;

            if (bSchemeLen < bParts[1] && bParts[1] == bParts[2]) {
                // Base has authority but no path
                return removeDotSegments(
                        builder.append(base, 0, bParts[1]).append('/').append(url),
                        bParts[1], parts[2] + bParts[1] + 1
                );
            }

            // Copy up to the last path segment
            int index = base.lastIndexOf('/', bParts[2] - 1);
            index = index == -1 ? bParts[1] : index + 1;
            return removeDotSegments(builder.append(base, 0, index).append(url),
                    bParts[1], index + parts[2]);
        } else {
            // Absolute path: keep the base scheme and authority
            return removeDotSegments(builder.append(base, 0, bParts[1]).append(url),
                    bParts[1], bParts[1] + parts[2]);
        }
    }

    public static Uri resolveUri(String base, String url) {
        return Uri.parse(resolveUrl(base, url));
    }

    /**
     * Percent-encodes text for a url or form value ("" for null).
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Uri.encode(text);
    }
}
