package com.galvevex.ilacrehberi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric as a phone's launcher would, with the drug site
 * stand-in serving, and prints what the main screen shows. Run it with mvn -q test -Dtest=Baslat;
 * the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {
    @Test
    public void baslat() throws Exception {
        SiteStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        Spinner spinner = main.findViewById(R.id.ilaclar);
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            entries.append(i == 0 ? "" : " | ").append(spinner.getItemAtPosition(i));
        }
        System.out.println(main.getTitle() + "\nHarfler: " + entries
                + "\nDüğme: " + ((Button) main.findViewById(R.id.getirIlac)).getText());
    }
}
