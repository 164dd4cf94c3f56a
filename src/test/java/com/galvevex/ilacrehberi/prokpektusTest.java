package com.galvevex.ilacrehberi;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class prokpektusTest {
    private static String text(prokpektus screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aDrugFromTheListShowsItsDetailsAndEquivalents() throws Exception {
        SiteStandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.press(main, "P");
        Intent intent = MainActivityTest.tap(main, 1);

        prokpektus screen = Robolectric.buildActivity(prokpektus.class, intent).setup().get();
        // Lets whatever the page load posted to the main thread fill in the views before they are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Parasetamol", text(screen, R.id.txtNameSurname));
        assertEquals("Reçetesiz", text(screen, R.id.ilacDurum));
        assertEquals("Etkin Maddesi \nParasetamol", text(screen, R.id.txtName1));
        assertEquals("Satış fiyatı \u00a0\n32,40 TL", text(screen, R.id.txtName2));
        assertEquals("Birim Miktarı : \u00a0500", text(screen, R.id.txtName3));
        assertEquals("Birim Cinsi : \u00a0mg", text(screen, R.id.txtName4));
        assertEquals("Ambalaj Miktarı : \u00a020 tablet", text(screen, R.id.txtName5));

        // Rows 2 to 13 of the table, then the two equivalents; the last two rows stay out.
        LinearLayout rows = screen.findViewById(R.id.esdeger);
        // 12 table rows (2 to 13) plus 2 equivalents gives 14. Panadol and Parol share
        // Parasetamol's active ingredient, so they are its equivalents.
        assertEquals(14, rows.getChildCount());
        assertEquals("Firma Atabay", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Eşdeğer İlaç Panadol", ((TextView) rows.getChildAt(12)).getText().toString());
        assertEquals("Eşdeğer İlaç Parol", ((TextView) rows.getChildAt(13)).getText().toString());
    }
}
