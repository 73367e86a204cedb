/*
 * Robolectric tests of the Data, Result and Study pages and the tab bar. They cover saving to and
 * opening the four file slots, pasting and copying through the clipboard, the Study page's asset,
 * stepping back through the pages, and hiding the keyboard. Each test drives the activity through
 * AppTestBase, then checks the data field, the latest toast, the clipboard or the pager's current
 * item.
 */
package com.miletra.statisticsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DataPagesTest extends AppTestBase {

    private void click(int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
    }

    /**
     * Types the text on the Data page, taps a save button, then confirms the dialog that opens
     * with OK and no fields filled.
     */
    private void saveTo(int buttonId, String text) {
        typeData(text);
        click(buttonId);
        dialogOk();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void savedSlotsOpenBackWhole() {
        saveTo(R.id.btnSave1, "(1 2 3)");
        assertEquals("mydata1.txt is saved.", ShadowToast.getTextOfLatestToast());
        saveTo(R.id.btnSave2, "(4 5 6)\n(7 8 9)");
        typeData("");
        click(R.id.btnOpen2);
        assertEquals("(4 5 6)\n(7 8 9)", data());
        // Opening a slot is expected to turn that slot's open button cyan.
        assertEquals(Color.CYAN, ((ColorDrawable) activity.findViewById(R.id.btnOpen2).getBackground()).getColor());
        click(R.id.btnOpen1);
        assertEquals("(1 2 3)", data());
    }

    @Test
    public void emptyDataIsNotSavedAndTheSlotKeepsItsFile() {
        // Each row pairs one slot's save button with its open button, so the loop checks all four
        // slots the same way.
        int[][] slots = {{R.id.btnSave1, R.id.btnOpen1}, {R.id.btnSave2, R.id.btnOpen2},
                {R.id.btnSave3, R.id.btnOpen3}, {R.id.btnSave4, R.id.btnOpen4}};
        for (int[] slot : slots) {
            saveTo(slot[0], "(1 2 3)");
            // Saving empty text after a real save must be refused and must leave the earlier file,
            // which the open below reads back.
            saveTo(slot[0], "");
            assertEquals("The empty data cannot be saved.", ShadowToast.getTextOfLatestToast());
            click(slot[1]);
            assertEquals("(1 2 3)", data());
        }
    }

    @Test
    public void pasteFillsTheDataFieldAndAnEmptyClipboardLeavesIt() {
        // A fresh test starts with an empty clipboard, so this first paste must keep "(9)" and
        // show a toast that begins with Exception.
        typeData("(9)");
        page(2);
        shadowOf(activity).clickMenuItem(R.id.pastefromclip);
        assertEquals("(9)", data());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception"));

        clipboard().setPrimaryClip(ClipData.newPlainText("data", "(1 2)(3 4)"));
        page(2);
        shadowOf(activity).clickMenuItem(R.id.pastefromclip);
        // A successful paste also moves the pager to the Data page, item 0.
        assertEquals(0, MainActivity.mViewPager.getCurrentItem());
        assertEquals("(1 2)(3 4)", data());
    }

    @Test
    public void copyTakesTheTrimmedResultAndAnEmptyResultNothing() {
        page(2);
        TextView result = activity.findViewById(R.id.myResult);
        // A result of only spaces counts as empty, so nothing reaches the clipboard.
        result.setText("   ");
        press("copyClicked");
        assertFalse(clipboard().hasPrimaryClip());
        // The copied text must come out trimmed of the spaces and the CR LF.
        result.setText("  mean = 3 \r\n");
        press("copyClicked");
        assertEquals("mean = 3", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void studyPageLoadsItsAsset() throws Exception {
        page(3);
        WebView web = activity.findViewById(R.id.mywebview);
        assertEquals("file:///android_asset/study/statStudy.html", shadowOf(web).getLastLoadedUrl());
        try (Scanner in = new Scanner(activity.getAssets().open("study/statStudy.html"), "UTF-8")) {
            // The \A delimiter makes Scanner return the whole asset as a single token.
            assertTrue(in.useDelimiter("\\A").next().contains("<h2>Quartiles</h2>"));
        }
    }

    @Test
    public void backStepsFromStudyToDataThenLeaves() {
        page(3);
        // From page 3, each back press is expected to step down one page, through 2, 1 and 0; a
        // fourth press finishes the activity.
        for (int item = 2; item >= 0; item--) {
            activity.onBackPressed();
            assertEquals(item, MainActivity.mViewPager.getCurrentItem());
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectingATabShowsItsPageAndHidesTheKeyboard() {
        typeData("(1 2)");
        EditText field = activity.findViewById(R.id.myData);
        field.requestFocus();
        // Robolectric's activity reports the focused view only when told, as a device does itself.
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Selecting tab 2 must move the pager there and hide the keyboard shown above.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, MainActivity.mViewPager.getCurrentItem());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
