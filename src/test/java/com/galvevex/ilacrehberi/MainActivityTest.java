package com.galvevex.ilacrehberi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Only the first call in the JVM starts the server; later calls return at once. It runs
        // before the activity is built so the address property is set before any page load.
        SiteStandIn.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Chooses the spinner entry (a letter, or the prompt) and presses getirIlac. */
    static void press(MainActivity activity, String entry) {
        Spinner spinner = activity.findViewById(R.id.ilaclar);
        // The loop doesn't stop at a match, so a repeated entry ends on its last position. An
        // unknown entry leaves the selection as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(entry)) {
                spinner.setSelection(i);
            }
        }
        activity.findViewById(R.id.getirIlac).performClick();
        // Runs what the click posted to the main looper, so the list and any dialog exist before
        // the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the list row at position and returns the intent that the tap started. */
    static Intent tap(MainActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.listTarih)).performItemClick(null, position, 0);
        // This is null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> rows(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listTarih);
        List<String> rows = new ArrayList<>();
        // With no adapter yet, as before any press, the result is an empty list; the second test
        // relies on this.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row view is built fresh from the adapter and read through its parserBilgi text,
            // so nothing has to be laid out on screen.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.parserBilgi);
            rows.add(row.getText().toString());
        }
        return rows;
    }

    @Test
    public void aLetterListsItsDrugsWithWholeNames() {
        press(activity, "P");
        // The index page begins with a placeholder option with no address, which gives no row.
        assertEquals(Arrays.asList("Panadol", "Parasetamol", "Parol"), rows(activity));
        // A first press with a letter shows no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPressWithoutALetterAsksForOneAndIsNotCounted() {
        press(activity, "Harf seçiniz");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Listelenmesi için harf seçmediniz.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(rows(activity).isEmpty());

        press(activity, "A");
        assertEquals(Arrays.asList("Aspirin", "Arveles"), rows(activity));
        // The prompt is still the only dialog shown, so the missed press did not make the A press
        // count as a second one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aSecondPressOffersOnlyTheRefreshThatRestartsTheScreen() {
        press(activity, "P");
        press(activity, "A");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yeni ilaçların güncel bilgilerine ulaşabilmek için lütfen yenileyiniz.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The second press keeps the first letter's rows and does not load the A drugs.
        assertEquals(Arrays.asList("Panadol", "Parasetamol", "Parol"), rows(activity));

        // The neutral button finishes this activity and starts a new MainActivity, checked below.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingARowOpensThatDrug() {
        press(activity, "P");
        Intent intent = tap(activity, 1);
        assertEquals(prokpektus.class.getName(), intent.getComponent().getClassName());
        // Row 1 of the P list is Parasetamol, and its option value is
        // //host:port/ilac/parasetamol. The extra equals that link without its leading slashes,
        // after trimming spaces.
        assertEquals(System.getProperty(SiteStandIn.ADDRESS) + "/ilac/parasetamol", intent.getStringExtra("ilacAdi").trim());
    }

    @Test
    public void optionTextLosesOnlyWholeWordAraAndTheMarks() {
        // Karaciğer contains ara inside the word and keeps it, while the separate ara, the × mark
        // and İlaç Adı are dropped.
        String text = activity.getTarihDetay(Jsoup.parse("<select><option value=\"//a/b\">ara Karaciğer × İlaç Adı</option></select>")
                .selectFirst("option")).getTarihBilgisi();
        assertEquals("Karaciğer", text.trim());
        assertFalse(text.contains("×"));
    }
}
