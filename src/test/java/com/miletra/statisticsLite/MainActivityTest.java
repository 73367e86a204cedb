/*
 * Robolectric test that the activity starts with four tabs titled Data, Menu, Result and Study,
 * and that the Z table button fills the Result page and moves the pager to it.
 */
package com.miletra.statisticsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithFourPagesAndShowsTheZTable() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Data", "Menu", "Result", "Study"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // tap switches to the Menu page before pressing the button.
        tap("showZTable");
        assertEquals(2, MainActivity.mViewPager.getCurrentItem());
        // P(0 < Z < 1.96) = 0.4750 in any printed Z table.
        assertTrue(result().contains(" 1.96    0.4750"));
    }
}
