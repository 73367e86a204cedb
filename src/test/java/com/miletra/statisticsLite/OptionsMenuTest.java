/*
 * Robolectric tests of the options menu: switching rows and columns, uniform and normal random
 * numbers, and the significance-level setting. Menu items are clicked through the activity's
 * shadow and dialogs are filled by field id. The numbers are then read back from the Result page's
 * text.
 */
package com.miletra.statisticsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest extends AppTestBase {

    @After
    public void resetSignificanceLevel() {
        // The level is set through the Myvar class, not the activity, so it is reset after each
        // test to keep it out of later ones.
        Myvar.setdSigLevel(0);
    }

    private void menu(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** The numbers of the list that follows the given heading, up to its closing parenthesis. */
    private List<Double> numbersAfter(String heading) {
        String report = result();
        // Takes the first "( " after the heading and reads up to the next ")". The numbers must be
        // separated by single spaces, because an empty piece would make Double.parseDouble throw.
        int start = report.indexOf("( ", report.indexOf(heading)) + 2;
        List<Double> numbers = new ArrayList<>();
        for (String s : report.substring(start, report.indexOf(")", start)).trim().split(" ")) {
            numbers.add(Double.parseDouble(s));
        }
        return numbers;
    }

    private static double mean(List<Double> numbers) {
        double sum = 0;
        for (double d : numbers) sum += d;
        return sum / numbers.size();
    }

    @Test
    public void switchRowsAndColumns() {
        typeData("(1 2 3)(4 5 6)");
        page(1);
        menu(R.id.switchrc);
        // On the Menu page the two groups of three come back as three rows of two; on the Study
        // page the item only shows a toast.
        assertReport("( 1 4 )\r\n( 2 5 )\r\n( 3 6 )");

        page(3);
        menu(R.id.switchrc);
        assertEquals("Move to the DATA tab and try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomNumbersCoverANegativeRange() {
        menu(R.id.randomnumbers);
        dialogOk(R.id.randomsize, "500", R.id.randommin, "-5", R.id.randommax, "-1");
        // the decimals lie in [-5, 0)
        assertReport("  Max = -0.0001\r\n");
        List<Double> integers = numbersAfter("  Max = -1\r\n");
        assertEquals(500, integers.size());
        // With 500 draws over five integers, -5 is expected to turn up at least once.
        assertTrue(integers.contains(-5.0));
        for (double d : integers) {
            assertTrue(d >= -5 && d <= -1);
        }

        menu(R.id.randomnumbers);
        // With no field filled, the defaults give 30 numbers from 1 to 6.
        dialogOk();
        assertReport("  N   = 30", "  Min = 1\r\n", "  Max = 6\r\n");
    }

    @Test
    public void normalRandomNumbersRoundToTheNearestInteger() {
        menu(R.id.randomnumbersnormal);
        dialogOk(R.id.randomnormalsize, "500", R.id.randommean, "-50", R.id.randomsd, "1");
        List<Double> integers = numbersAfter("Rounded Result");
        assertEquals(500, integers.size());
        // The rounded list's mean should stay within 0.1 of the unrounded list's mean.
        assertEquals(mean(numbersAfter("SD   = 1")), mean(integers), 0.1);
    }

    @Test
    public void settingsSetTheSignificanceLevelOfEveryTest() {
        menu(R.id.action_settings);
        dialogOk(R.id.siglevel, "0.01");
        typeData("(1 2 3 4 7 5 4 12)");
        tap("showOneMean");
        dialogOk(R.id.meanfortest, "5");
        assertReport("Significance Level = 0.01");

        menu(R.id.action_settings);
        // A level above 1 is read as a percentage, so 5 becomes 0.05.
        dialogOk(R.id.siglevel, "5");
        assertEquals(0.05, Myvar.getdSigLevel(), 0);
    }
}
