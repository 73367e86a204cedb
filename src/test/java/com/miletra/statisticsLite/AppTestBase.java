package com.miletra.statisticsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts MainActivity as the launcher does and drives it as a person would: typing into the data
 * field, tapping the Menu page's buttons, filling a tool's dialog and reading the Result page.
 */
public abstract class AppTestBase {

    protected MainActivity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void page(int item) {
        MainActivity.mViewPager.setCurrentItem(item);
        idle();
    }

    protected void typeData(String data) {
        page(0);
        ((EditText) activity.findViewById(R.id.myData)).setText(data);
    }

    /** Taps the Menu page's button whose android:onClick names this handler. */
    protected void tap(String handler) {
        page(1);
        press(handler);
    }

    /** Taps the current page's button whose android:onClick names this handler. */
    protected void press(String handler) {
        String label = activity.getString(activity.getResources()
                .getIdentifier(handler, "string", activity.getPackageName()));
        View button = findButton(activity.findViewById(android.R.id.content), label);
        assertNotNull("no button for " + handler, button);
        button.performClick();
        idle();
    }

    private View findButton(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Fills the latest dialog's fields, by id, and taps OK. */
    protected void dialogOk(Object... idsAndTexts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
    }

    /** Taps a radio button of the latest dialog. */
    protected void choose(int radioId) {
        ShadowDialog.getLatestDialog().findViewById(radioId).performClick();
    }

    /** The Result page is showing and its report holds every part. */
    protected void assertReport(String... parts) {
        assertEquals(2, MainActivity.mViewPager.getCurrentItem());
        String report = result();
        for (String part : parts) {
            assertTrue("no \"" + part + "\" in:\n" + report, report.contains(part));
        }
    }

    protected String data() {
        return ((EditText) activity.findViewById(R.id.myData)).getText().toString();
    }

    protected String result() {
        return ((TextView) activity.findViewById(R.id.myResult)).getText().toString();
    }
}
