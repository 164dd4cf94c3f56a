/*
 * Checks the splash screen's two outcomes under Robolectric. With Robolectric's default
 * connectivity, setting it up starts MainActivity. With no active network, it instead shows an
 * alert, starts nothing, and ends the process when the alert's neutral button is pressed.
 */
package com.galvevex.ilacrehberi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void withConnectionTheAnimationOpensMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutConnectionTheAlertEndsTheProcess() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network stands for no connection. It is set before the splash is built
        // because the screen decides during setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("İnternet Bağlantı Hatası", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("\t \t Lütfen internet bağlantınızı kontrol ediniz", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Tamam", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // While the alert shows, no next screen has been started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // ShadowProcess only records the kill, so the test JVM keeps running to make this check.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
