/*
 * Checks that AppInstallChecker answers through the application context: the app's own package
 * counts as installed, while an unknown name and an empty name do not.
 */
package com.raldaro.shoppingguide.util.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldaro.shoppingguide.GuideApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInstallCheckerTest {

    @Test
    public void answersThroughTheApplicationContext() {
        assertTrue(AppInstallChecker.isPackageInstalled(GuideApplication.getAppContext().getPackageName()));
        assertFalse(AppInstallChecker.isPackageInstalled("com.example.not.installed"));
        assertFalse(AppInstallChecker.isPackageInstalled(""));
    }
}
