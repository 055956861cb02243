/*
 * Decrypts Base64 text that was DES-encrypted, with the key also given as Base64; decrypt builds
 * the key through createDesKey before running the cipher, and neither method keeps state.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCrypto {

    public static String decrypt(String desString, String keyString) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Only the algorithm is named, so block mode and padding come from the provider's
        // defaults.
        Cipher des = Cipher.getInstance("DES");
        des.init(Cipher.DECRYPT_MODE, createDesKey(keyString));
        byte[] bytes = des.doFinal(Base64.decode(desString, Base64.DEFAULT));
        // The bytes are read in the platform default charset, and trim strips leading and trailing
        // characters at or below U+0020.
        return new String(bytes, Charset.defaultCharset()).trim();
    }

    public static Key createDesKey(String rawKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyByte = Base64.decode(rawKey, Base64.DEFAULT);
        // DESKeySpec reads the first eight decoded bytes and throws InvalidKeyException when fewer
        // than eight are present.
        DESKeySpec desKeySpec = new DESKeySpec(keyByte);
        return SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
    }

}
