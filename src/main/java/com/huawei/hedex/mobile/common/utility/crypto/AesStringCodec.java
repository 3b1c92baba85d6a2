package com.huawei.hedex.mobile.common.utility.crypto;

import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.UnsupportedEncodingException;

/**
 * Utility to do AES encryption on strings.
 * 
 * @see AesCrypto
 * 
 */
public class AesStringCodec {

    /**
     * TAG.
     */
    private static final String TAG = AesStringCodec.class.getSimpleName();
    
    /**
     * Do AES encryption on input string, with given key and given IV.
     * 
     * @param input input
     * @param key AES key string
     * @param iv IV
     * @return HEX string; if encryption fail, the input string returned
     */
    public static String encryptString(final String input, final String key, final byte[] iv) {
        // An empty key passes this check, but crypt rejects it, so the input comes back unchanged.
        if (TextUtils.isEmpty(input) || null == key || null == iv) {
            return input;
        }
        
        byte[] inputBuffer = null;
        
        try {
            inputBuffer = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, e);
        }
        
        byte[] encryptedBuffer = AesCrypto.encrypt(inputBuffer, key, iv);
        
        // On failure the plain input is returned, so callers cannot tell a failed encryption from
        // a successful one by its type alone.
        return encryptedBuffer != null ? AesCrypto.bytesToHex(encryptedBuffer) : input;
    }

    
    /**
     * Decrypt a HEX string with given key and IV.
     * 
     * @param input encoded string
     * @param key AES key string
     * @param iv IV
     * @return the original string; if decryption fail, the input string returned
     */
    public static String decryptString(final String input, final String key, final byte[] iv) {
        if (TextUtils.isEmpty(input) || null == key || null == iv) {
            return input;
        }
        // Invalid hex makes hexToBytes return null, which decrypt rejects, so the input is
        // returned as it is.
        byte[] inputBuffer = AesCrypto.hexToBytes(input);
        
        byte[] decryptedBuffer = AesCrypto.decrypt(inputBuffer, key, iv);
        // The input is returned unchanged on any failure, so a text that failed to decrypt looks
        // the same as one that was never encrypted.
        String outStr = input;
        if (null != decryptedBuffer) {
            try {
                outStr = new String(decryptedBuffer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.error(TAG, e);
            }
        }
        
        return outStr;
    }
}
