/*
 * Deletes a path only when it is an existing regular file, and hashes a file's bytes with MD5 into
 * hex, returning null for a non-file or any read error.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils3 {

    public static void deleteIfExists(File file){
        if (!file.exists()){
            return;
        }
        if (file.isFile()){
            deleteFile(file);
        }
    }

    public static void deleteFile(File file){
        if (file.exists()&&file.isFile()){
            file.delete();
        }
    }
    public static String computeMd5(File file){
        if (!file.isFile()){
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Only the len bytes actually read go into the digest, so a short last chunk adds no
            // stale buffer bytes.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
        // Signum 1 keeps the value non-negative; the hex output has no leading zeros, so it may be
        // shorter than 32 characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }
}
