/*
 * Checks the string round trip of AesStringCodec and how it reacts to bad keys, IVs and input.
 * Ciphertext comes out as upper-case hex in whole 16-byte blocks, key bytes past the sixteenth
 * make no difference, and each failure returns the input unchanged instead of throwing.
 */
package com.huawei.hedex.mobile.common.utility.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesStringCodecTest {
    private static final String KEY = "unit-test-key";
    private static final byte[] IV = new byte[16];

    @Test
    public void roundTripGivesUpperHexAndBack() {
        String hex = AesStringCodec.encryptString("学习 course 1", KEY, IV);
        assertNotEquals("学习 course 1", hex);
        // Each 16-byte block shows as 32 hex digits, so the length is a multiple of 32; the text
        // mixes Chinese and Latin characters to cover input beyond ASCII.
        assertTrue(hex.matches("[0-9A-F]+") && hex.length() % 32 == 0);
        assertEquals("学习 course 1", AesStringCodec.decryptString(hex, KEY, IV));
    }

    @Test
    public void keysSharingFirst16BytesAreTheSame() {
        String hex = AesStringCodec.encryptString("x", "0123456789abcdefA", IV);
        assertEquals("x", AesStringCodec.decryptString(hex, "0123456789abcdefB", IV));
    }

    @Test
    public void emptyKeyOrBadIvReturnsInput() {
        assertEquals("plain", AesStringCodec.encryptString("plain", "", IV));
        assertEquals("plain", AesStringCodec.encryptString("plain", KEY, new byte[8]));
    }

    @Test
    public void wrongKeyOrNonHexReturnsInput() {
        String hex = AesStringCodec.encryptString("secret", KEY, IV);
        // A wrong key hands the hex text back unchanged, just as non-hex input comes back as it
        // was.
        assertEquals(hex, AesStringCodec.decryptString(hex, "another-key", IV));
        assertEquals("not hex!", AesStringCodec.decryptString("not hex!", KEY, IV));
    }
}
