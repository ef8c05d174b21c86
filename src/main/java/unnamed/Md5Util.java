/*
 * Computes MD5 digests of byte arrays or strings, returning null when the platform has no MD5
 * implementation.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static byte[] md5OfString(String input) {
        // Encodes with the platform default charset, so the same text can hash differently on
        // platforms whose defaults differ.
        return md5OfBytes(input.getBytes());
    }

    public static byte[] md5OfBytes(byte[] input) {
        MessageDigest digest = null;
        try {
            digest = Md5Util.getDigest("MD5");
            digest.update(input);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

}
