/*
 * Checks under Robolectric that a new SharePreferenceUtils reports its defaults: screenshot
 * protection on, theme mode 1 and not premium. It then checks that storing false under the
 * "ScreenShotProtection" key turns the screenshot check off.
 */
package vault.gallery.lock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharePreferenceUtilsTest {
    @Test
    public void defaultsHoldUntilAValueIsStored() {
        SharePreferenceUtils prefs = new SharePreferenceUtils(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isScreenShotProtected());
        assertEquals(1, prefs.getThemeMode());
        assertFalse(prefs.isPremium());
        prefs.putBoolean("ScreenShotProtection", false);
        assertFalse(prefs.isScreenShotProtected());
    }
}
