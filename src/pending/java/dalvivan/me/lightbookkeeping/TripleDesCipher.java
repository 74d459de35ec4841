/*
 * Triple DES in CBC mode with PKCS5 padding: the key comes from str's bytes in the platform
 * default charset and the IV from keyStr through DialogUtils.buildIv.
 */
package dalvivan.me.lightbookkeeping;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher
{
    public static byte[] decrypt(String str, byte[] input, String keyStr)
    {
        // Any failure, such as a wrong key length or bad padding, yields null with nothing logged.
        byte[] result = null;
        try {
            // The raw bytes are used as the key directly, with no hashing.
            SecretKeySpec key = new SecretKeySpec(str.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            byte[] keyBytes = DialogUtils.buildIv(cipher, keyStr);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(keyBytes));
            result = cipher.doFinal(input);
        }
        catch (Exception ignored) {
        }

        return result;
    }

    public static byte[] encrypt(String str, byte[] input, String keyStr)
    {
        byte[] result = null;
        try {
            SecretKeySpec key = new SecretKeySpec(str.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            byte[] keyBytes = DialogUtils.buildIv(cipher, keyStr);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(keyBytes));
            result = cipher.doFinal(input);
        }
        catch (Exception e) {
            // Encryption failures print a stack trace and then return null.
            e.printStackTrace();
        }

        return result;
    }
}
