package com.huawei.hedex.mobile.common.utility.crypto;

import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Tool/Utility class of AES Encryption.
 */

public class AesCrypto {

    /**
     * TAG.
     */
    private static final String TAG = "AES";

    /**
     * byte array to hexadecimal string. Example: {(byte)0x11, (byte)0xDD, (byte)0xAA} toHex will be 11DDAA
     * 
     * @param data byte[]
     * @return String
     */
    public static String bytesToHex(final byte[] data) {
        StringBuffer stringBuffer = new StringBuffer();
        String stmp = "";
        for (int n = 0; n < data.length; n++) {
            // Masking with 0xFF maps a negative byte into the range 0 to 255, so (byte)0xDD, which
            // is -35, becomes 221, written "dd".
            stmp = (java.lang.Integer.toHexString(data[n] & 0XFF));
            // Single-digit values are padded so that every byte takes exactly two characters.
            stringBuffer.append((stmp.length() == 1) ? "0" + stmp : stmp);
            stringBuffer.append("");
        }
        // Locale.US keeps the upper-casing independent of the device locale.
        return stringBuffer.toString().toUpperCase(Locale.US);
    }

    /**
     * HEX string to byte array.
     * 
     * @param hex HEX string.
     * @return Byte array. if fail return null.
     */
    public static byte[] hexToBytes(final String hex) {
        // hex must not be null. An empty string returns null.
        if (hex.length() < 1) {
            return null;
        } else {
            try {
                // With an odd length the last character is ignored, so "ABC" gives the single byte
                // 0xAB.
                byte result[] = new byte[hex.length() / 2];
                for (int i = 0; i < hex.length() / 2; i++) {
                    int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
                    int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
                    // For "DD" this is 13*16+13 = 221, which is -35 after the cast to byte.
                    result[i] = (byte)(high * 16 + low);
                }
                return result;
            } catch (NumberFormatException e) {
                Logger.error(TAG, e);
                return null;
            }
        }
    }

    /**
     * Do AES Encryption.
     * 
     * @param data Clear byte data array.
     * @param key AES key string.
     * @param iv Vector byte array.
     * @return Encrypted data. if error occur return null.
     */
    public static byte[] encrypt(final byte[] data, final String key, final byte[] iv) {
        return crypt(data, key, iv, Cipher.ENCRYPT_MODE);
    }

    /**
     * Decrypt method.
     * 
     * @param data Encrypted data.
     * @param key AES Key string.
     * @param iv Vector byte array.
     * @return Clear data
     */
    public static byte[] decrypt(final byte[] data, final String key, final byte[] iv) {
        return crypt(data, key, iv, Cipher.DECRYPT_MODE);
    }

    /**
     * common crypt method.
     * 
     * @param data Input data
     * @param key AES key string
     * @param iv Vector byte array.
     * @param type Encrypt_mode or decrypt_mode
     * @return Output data.
     */
    private static byte[] crypt(final byte[] data, final String key, final byte[] iv, final int type) {
        // Null or empty data, an empty key or a null iv returns null without touching the cipher.
        // An iv that is not 16 bytes long fails in init and also yields null.
        if (data == null || data.length <= 0 || TextUtils.isEmpty(key) || iv == null) {
            return null;
        }

        byte[] base = null;

        try {
            if (type == Cipher.ENCRYPT_MODE) {
                // TAG doubles as the key algorithm name "AES", so changing TAG changes the key
                // spec.
                SecretKeySpec keySpec = new SecretKeySpec(toKeyBytes(key), TAG);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(type, keySpec, new IvParameterSpec(iv));
                // PKCS5 padding rounds the output up to the next multiple of 16, so 20 input bytes
                // give 32.
                base = cipher.doFinal(data);
            } else if (type == Cipher.DECRYPT_MODE) {
                byte[] keydata = toKeyBytes(key);

                SecretKeySpec skeySpec = new SecretKeySpec(keydata, TAG);
                Cipher cipher1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher1.init(type, skeySpec, new IvParameterSpec(iv));
                if (data != null) {
                    // A wrong key or altered data usually surfaces as BadPaddingException, which
                    // yields null.
                    base = cipher1.doFinal(data);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, e);
        } catch (NoSuchPaddingException e) {
            Logger.error(TAG, e);
        } catch (InvalidKeyException e) {
            Logger.error(TAG, e);
        } catch (InvalidAlgorithmParameterException e) {
            Logger.error(TAG, e);
        } catch (IllegalBlockSizeException e) {
            Logger.error(TAG, e);
        } catch (BadPaddingException e) {
            Logger.error(TAG, e);
        }

        return base;
    }

    /**
     * convert key string to 128 bit key byte array.
     * 
     * @param key Key string
     * @return 128 bits key byte array. null if fail.
     */
    private static byte[] toKeyBytes(final String key) {
        byte[] skeyBytes = null;

        try {
            byte[] data = key.getBytes("UTF-8");
            // The key is always 16 bytes. Longer UTF-8 encodings are cut, and shorter ones are
            // filled with zero bytes, so keys sharing their first 16 bytes give the same cipher
            // key.
            int len = 16;
            skeyBytes = new byte[len];
            System.arraycopy(data, 0, skeyBytes, 0, Math.min(data.length, len));
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, e);
        }

        return skeyBytes;
    }
}
