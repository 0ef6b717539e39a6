package com.raldabex.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** AesCipher (API traffic and the stored uid): what encrypt gives, decrypt with the same seed gives back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCipherTest {

    @Test
    public void encryptThenDecryptGivesBackTheText() throws Exception {
        String text = "{\"uid\":\"10086\",\"name\":\"顺玩\"}";
        String encrypted = AesCipher.encrypt(text, "default_secret");
        assertNotEquals(text, encrypted);
        assertEquals(text, AesCipher.decrypt(encrypted, "default_secret"));
    }
}
