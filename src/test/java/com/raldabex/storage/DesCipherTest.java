package com.raldabex.storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

/** DesCipher (3DES + Base64): encryptDes hides the text, decryptDes with the same key gives it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DesCipherTest {

    private static final String KEY = "0123456789abcdefghijklmn"; // 24 bytes: a 3DES key

    @Test
    public void encryptThenDecryptGivesBackTheText() {
        String encrypted = DesCipher.encryptDes("user=alice;token=t-42", KEY);
        assertNotNull(encrypted);
        assertNotEquals("user=alice;token=t-42", encrypted);
        assertEquals("user=alice;token=t-42", DesCipher.decryptDes(encrypted, KEY));
    }
}
