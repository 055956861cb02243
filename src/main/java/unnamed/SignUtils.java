/*
 * Builds MD5 signatures over selected request parameters and stores each one under the sign key of
 * the same map. Each helper copies its chosen entries into a new map and passes them to sign,
 * using one of those values as the secret. Below Android N the map is returned unsigned, because
 * sign relies on streams.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class SignUtils {

    // Sorts the keys, joins them as key=value with "&", appends the secret and returns the upper-case MD5
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String sign(Map<String, String> params, String key) {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        String tmp = Arrays.stream(keys).map(i-> keyValue(params, i)).collect(Collectors.joining("&"));
        // For params {page=2, num=10} and key 2, the hashed text is num=10&page=2&secret=2. The
        // lower-case hex from md5 is then upper-cased.
        String sign = md5(tmp + "&secret=" + key).toUpperCase();
        return sign;
    }

    public static Map<String, String> signWithKey(String key, Map<String, String> map) {
        Map<String, String> params = new HashMap<>();
        params.put(key, map.get(key));
        // On Android older than N, the map comes back unchanged and has no sign entry.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)  {
            return map;
        }
        String sign = sign(params, map.get(key));
        map.put("sign", sign);
        return map;
    }

    public static Map<String, String> signIds(Map<String, String> map) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", map.get("ids"));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)  {
            return map;
        }
        String sign = sign(params, map.get("ids"));
        map.put("sign", sign);
        return map;
    }

    public static Map<String, String> signPaged(Map<String, String> map) {
        Map<String, String> params = new HashMap<>();
        params.put("page", map.get("page"));
        params.put("num", map.get("num"));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)  {
            return map;
        }
        // Signs page and num, with the page value also used as the secret.
        String sign = sign(params, map.get("page"));
        map.put("sign", sign);
        return map;
    }

    public static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            int len = a.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (byte b : a) {
                // Each byte becomes two lower-case hex digits, high nibble first. 0xA3 gives a
                // then 3, so 16 digest bytes make 32 characters.
                sb.append(Character.forDigit((b & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(b & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw  new RuntimeException(e);
        }
    }

    public static String keyValue(Map map, String key) {
        // A missing or null value is written as the text null.
        return key + "=" + map.get(key);
    }

}
