/*
 * Looks up a replacement for a string in the given package's string resources, under a name built
 * by hashing the key. When the name cannot be built, the resource is missing or the lookup fails,
 * the original string is returned.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResourceStringResolver implements StringResolver {
    private final Context context;
    private final String packageName;

    public ResourceStringResolver(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * The name is "agc_" plus the hex form of the SHA-256 digest of the key's UTF-8 bytes; if
     * either exception is thrown, an empty string is returned instead.
     */
    public static String buildResourceKey(String key) {
        try {
            String keyEncoded = HexUtils2.toHexString(sha256(key.getBytes("UTF-8")));
            return "agc_" + keyEncoded;
        }
        catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
        }
        return "";
    }

    public static byte[] sha256(byte[] data)
            throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        return messageDigest.digest(data);
    }

    @Override
    public String resolve(String key, String originalString) {
        String resourceName = buildResourceKey(key);
        // An empty name means hashing failed, so no lookup is tried.
        if (TextUtils.isEmpty(resourceName)) {
            return originalString;
        }

        int resId = context.getResources().getIdentifier(resourceName, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name.
        if (resId == 0) {
            return originalString;
        }
        try {
            return context.getResources().getString(resId);
        }
        catch (Resources.NotFoundException e) {
        }
        return originalString;
    }
}
