/*
 * Runs the app's main screen: a four-page pager with a matching scrollable tab row, a toolbar
 * menu, and click handlers wired by name from the layouts. Most handlers follow one pattern: look
 * up the data field and the result view, store them in public static fields, hide the soft
 * keyboard, then either show a dialog fragment or call a calculation class directly. The static
 * fields let other classes reach the current views and the pager without a reference to the
 * activity, so they are refreshed before each action. Four save/open pairs store the data field
 * through one TextFileManager, and back presses step the pager back one page at a time.
 */
package com.miletra.statisticsLite;

import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity {

    /**
     * Public and static, but assigned only in onBackPressed, so it stays null until the first back
     * press.
     */
    public static WebView webView;
    /**
     * Data input field shared statically; every menu and calculation handler looks it up again
     * before starting, so it tracks the view currently attached to the layout.
     */
    public static EditText etData;
    /**
     * Result text view, refreshed the same way; the table and distribution handlers near the end
     * refresh only this one.
     */
    public static TextView tvResult;
    /**
     * Private reference to the same data field, looked up again by every save, open and paste
     * handler right before it is read or written.
     */
    private static EditText editText;
    public static TextView textView;
    private TextView textOut;
    /**
     * Save and open buttons for the four file slots; they stay null until defaultButtonColors
     * first looks them up, and every highlight step calls that method before coloring one of them.
     */
    private Button bSave1, bOpen1, bSave2, bOpen2, bSave3, bOpen3, bSave4, bOpen4;
    private double sum;
    TextFileManager textFileManager = new TextFileManager(this);
    /**
     * Every save and open handler goes through this instance; it is built during field
     * initialization with the activity as its context, before onCreate runs.
     */
    TextFileManager mTextFileManager = new TextFileManager(this);
    private String cData;
    /**
     * Static pager whose page indices follow the order in setupViewPager: 0 Data, 1 Menu, 2
     * Result, 3 Study. The back logic and the handlers that jump pages use these numbers directly.
     */
    public static ViewPager mViewPager;
    private static final String TAG = "MainActivity";
    private SectionsPageAdapter mSectionsPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // First assignment of the data field; later handlers reassign it before reading it.
        editText = findViewById(R.id.myData);


        mSectionsPageAdapter = new SectionsPageAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        // The adapter must be attached before setupWithViewPager, because the tab row builds its
        // tabs from the pager's current adapter.
        setupViewPager(mViewPager);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Scrollable mode lets the four tab titles keep their natural width instead of being
        // squeezed into the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Forwards to the activity's own handler with a null transaction; that handler
                // reads only the layout's selected position, so the null is never touched.
                MainActivity.this.onTabSelected(tabLayout, null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Builds the four pages; the order of the addFragment calls fixes each page's index, so
     * reordering them would break the hard-coded indices in onBackPressed and in the handlers that
     * jump to the Data or Result page.
     */
    private void setupViewPager(ViewPager viewPager) {
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new Tab1Fragment(), "Data");
        adapter.addFragment(new Tab2Fragment(), "Menu");
        adapter.addFragment(new Tab3Fragment(), "Result");
        adapter.addFragment(new Tab4Fragment(), "Study");
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main into the toolbar; returning true makes the menu appear.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Looks up both views on every menu selection, so the static fields point at the current
        // views before any of the handlers below runs.
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);
        // Each known item returns true to mark the selection handled; any other id falls through
        // to the superclass.
        switch (item.getItemId()) {

            case R.id.pastefromclip:
                // The handlers ignore their View argument; the pager is passed only to satisfy the
                // signature.
                pasteClicked(mViewPager);
                return true;

            case R.id.switchrc:
                showSwitchRowCol(mViewPager);
                return true;

            case R.id.randomnumbers:
                generateRandomNumbers(mViewPager);
                return true;

            case R.id.randomnumbersnormal:
                generateRandomNumbersNormal(mViewPager);
                return true;

            case R.id.action_settings:
                showSettings(mViewPager);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides the keyboard first, then moves the pager to the tab's position, keeping page and tab
     * in step when a tab is tapped.
     */
    public void onTabSelected(TabLayout layout, FragmentTransaction transaction) {

        hideKeyboard();
        // When the tab is selected, switch to the
        // corresponding page in the ViewPager.
        mViewPager.setCurrentItem(layout.getSelectedTabPosition());
    }

    // go back without leaving the app
    @Override
    public void onBackPressed() {

        // Looks up the web view at each back press; if no view with this id is present,
        // findViewById returns null and the canGoBack call below throws.
        webView = findViewById(R.id.mywebview);
        try {
            // Checked in order. On page 3 the web view's history is used first: after following
            // two links, two back presses go back through them and the third moves to page 2. Page
            // 2 goes to 1, page 1 goes to 0, and only page 0 lets the activity finish. Because the
            // page test comes first, canGoBack is only called on page 3.
            if (mViewPager.getCurrentItem() == 3 && webView.canGoBack()) {
                webView.goBack();
            } else if (mViewPager.getCurrentItem() == 3) {
                mViewPager.setCurrentItem(2);
            } else if (mViewPager.getCurrentItem() == 2) {
                mViewPager.setCurrentItem(1);
            } else if (mViewPager.getCurrentItem() == 1) {
                mViewPager.setCurrentItem(0);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            // Repeats the page stepping without the web view, so a missing or failing web view on
            // page 3 still moves back to page 2.
            if (mViewPager.getCurrentItem() == 3) {
                mViewPager.setCurrentItem(2);
            } else if (mViewPager.getCurrentItem() == 2) {
                mViewPager.setCurrentItem(1);
            } else if (mViewPager.getCurrentItem() == 1) {
                mViewPager.setCurrentItem(0);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Resets all eight slot buttons to the platform default drawable so that only the button the
     * caller colors next stays highlighted. It looks the buttons up each time, which also fills
     * the fields the callers use right after it returns.
     */
    private void defaultButtonColors() {

        bSave1 = findViewById(R.id.btnSave1);
        bOpen1 = findViewById(R.id.btnOpen1);
        bSave2 = findViewById(R.id.btnSave2);
        bOpen2 = findViewById(R.id.btnOpen2);
        bSave3 = findViewById(R.id.btnSave3);
        bOpen3 = findViewById(R.id.btnOpen3);
        bSave4 = findViewById(R.id.btnSave4);
        bOpen4 = findViewById(R.id.btnOpen4);

        bSave1.setBackgroundResource(android.R.drawable.btn_default);
        bOpen1.setBackgroundResource(android.R.drawable.btn_default);
        bSave2.setBackgroundResource(android.R.drawable.btn_default);
        bOpen2.setBackgroundResource(android.R.drawable.btn_default);
        bSave3.setBackgroundResource(android.R.drawable.btn_default);
        bOpen3.setBackgroundResource(android.R.drawable.btn_default);
        bSave4.setBackgroundResource(android.R.drawable.btn_default);
        bOpen4.setBackgroundResource(android.R.drawable.btn_default);

    }


    // save data to a file
    public void save1Clicked(View view) {

        // Asks for confirmation first; nothing is written unless Save is pressed, and Cancel only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Save File")
                .setMessage(
                        "The existing file will be replaced by this data."
                )
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            // Reads the field when Save is pressed, not when the dialog was
                            // opened.
                            editText = findViewById(R.id.myData);

                            String sData = editText.getText().toString();

                            // Only non-empty text is saved, so an empty field leaves the file
                            // as it was; the highlight and the success toast follow the save.
                            if (sData.length() > 0) {

                                // Writes the text to slot 1 through the shared file manager; if
                                // this throws, the highlight and success toast are skipped and the
                                // catch below reports the error.
                                mTextFileManager.save1(sData);

                                defaultButtonColors();

                                bSave1.setBackgroundColor(Color.CYAN);

                                Toast.makeText(getApplicationContext(),
                                        "mydata1.txt is saved.",
                                        Toast.LENGTH_SHORT
                                ).show();

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "The empty data cannot be saved.",
                                        Toast.LENGTH_LONG
                                ).show();
                            }

                        } catch (Throwable t) {
                            // Catches any Throwable, including errors from the write, and shows
                            // its text instead of letting the click crash the app.
                            Toast.makeText(getApplicationContext(),
                                    "Exception: " + t.toString(),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
        // show() returns at once, so the keyboard is hidden while the dialog is still open, before
        // any choice is made.
        hideKeyboard();
    }

    // open data from a previously saved file.
    public void open1Clicked(View view) {
        // Loads slot 1 and replaces the data field's whole text; if loading throws, setText is
        // never reached and the field keeps its text.
        try {
            editText = findViewById(R.id.myData);

            String sData = mTextFileManager.load1();

            editText.setText(sData);

            defaultButtonColors();

            // Marks this open button as the last-used slot after all the others were reset.
            bOpen1.setBackgroundColor(Color.CYAN);

            // The toast appears after the text is already in place.
            Toast.makeText(MainActivity.this,
                    "Loading mydata1.txt...",
                    Toast.LENGTH_LONG
            ).show();
        } catch (Throwable t) {
            Toast.makeText(MainActivity.this,
                    "Exception: " + t.toString(),
                    Toast.LENGTH_LONG
            ).show();
        }
        hideKeyboard();
    }

    // save data to a file
    public void save2Clicked(View view) {

        // Same confirm-then-save flow as slot 1, writing through save2; an empty field is rejected
        // with a toast and save2 is never called, so the stored slot keeps its earlier contents.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Save File")
                .setMessage(
                        "The existing file will be replaced by this data."
                )
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            editText = findViewById(R.id.myData);

                            String sData = editText.getText().toString();

                            if (sData.length() > 0) {

                                mTextFileManager.save2(sData);

                                defaultButtonColors();

                                // Highlighting happens only after a successful write, so a failed
                                // save leaves the previous highlight in place.
                                bSave2.setBackgroundColor(Color.CYAN);

                                Toast.makeText(getApplicationContext(),
                                        "mydata2.txt is saved.",
                                        Toast.LENGTH_SHORT
                                ).show();

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "The empty data cannot be saved.",
                                        Toast.LENGTH_LONG
                                ).show();
                            }

                        } catch (Throwable t) {
                            Toast.makeText(getApplicationContext(),
                                    "Exception: " + t.toString(),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
        hideKeyboard();
    }

    // open data from a previously saved file.
    public void open2Clicked(View view) {
        // Same as opening slot 1, reading through load2 and highlighting the second open button.
        try {
            editText = findViewById(R.id.myData);

            String sData = mTextFileManager.load2();

            editText.setText(sData);

            defaultButtonColors();

            bOpen2.setBackgroundColor(Color.CYAN);

            Toast.makeText(MainActivity.this,
                    "Loading mydata2.txt...",
                    Toast.LENGTH_LONG
            ).show();
        } catch (Throwable t) {
            Toast.makeText(MainActivity.this,
                    "Exception: " + t.toString(),
                    Toast.LENGTH_LONG
            ).show();
        }
        hideKeyboard();
    }

    // save data to a file
    public void save3Clicked(View view) {

        // Slot 3 version of the confirm-then-save flow, writing through save3 and highlighting the
        // third save button.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Save File")
                .setMessage(
                        "The existing file will be replaced by this data."
                )
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            editText = findViewById(R.id.myData);

                            String sData = editText.getText().toString();

                            if (sData.length() > 0) {

                                mTextFileManager.save3(sData);

                                defaultButtonColors();

                                bSave3.setBackgroundColor(Color.CYAN);

                                Toast.makeText(getApplicationContext(),
                                        "mydata3.txt is saved.",
                                        Toast.LENGTH_SHORT
                                ).show();

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "The empty data cannot be saved.",
                                        Toast.LENGTH_LONG
                                ).show();
                            }

                        } catch (Throwable t) {
                            Toast.makeText(getApplicationContext(),
                                    "Exception: " + t.toString(),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
        hideKeyboard();
    }

    // open data from a previously saved file.
    public void open3Clicked(View view) {
        // Slot 3 version of the open flow, reading through load3.
        try {
            editText = findViewById(R.id.myData);

            String sData = mTextFileManager.load3();

            editText.setText(sData);

            defaultButtonColors();

            bOpen3.setBackgroundColor(Color.CYAN);

            Toast.makeText(MainActivity.this,
                    "Loading mydata3.txt...",
                    Toast.LENGTH_LONG
            ).show();
        } catch (Throwable t) {
            Toast.makeText(MainActivity.this,
                    "Exception: " + t.toString(),
                    Toast.LENGTH_LONG
            ).show();
        }
        hideKeyboard();
    }

    // save data to a file
    public void save4Clicked(View view) {

        // Slot 4 version of the confirm-then-save flow, writing through save4 and highlighting the
        // fourth save button.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Save File")
                .setMessage(
                        "The existing file will be replaced by this data."
                )
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            editText = findViewById(R.id.myData);

                            String sData = editText.getText().toString();

                            if (sData.length() > 0) {

                                mTextFileManager.save4(sData);

                                defaultButtonColors();

                                bSave4.setBackgroundColor(Color.CYAN);

                                Toast.makeText(getApplicationContext(),
                                        "mydata4.txt is saved.",
                                        Toast.LENGTH_SHORT
                                ).show();

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "The empty data cannot be saved.",
                                        Toast.LENGTH_LONG
                                ).show();
                            }

                        } catch (Throwable t) {
                            Toast.makeText(getApplicationContext(),
                                    "Exception: " + t.toString(),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
        hideKeyboard();
    }

    // open data from a previously saved file.
    public void open4Clicked(View view) {
        // Slot 4 version of the open flow, reading through load4.
        try {
            editText = findViewById(R.id.myData);

            String sData = mTextFileManager.load4();

            editText.setText(sData);

            defaultButtonColors();

            bOpen4.setBackgroundColor(Color.CYAN);

            Toast.makeText(MainActivity.this,
                    "Loading mydata4.txt...",
                    Toast.LENGTH_LONG
            ).show();
        } catch (Throwable t) {
            Toast.makeText(MainActivity.this,
                    "Exception: " + t.toString(),
                    Toast.LENGTH_LONG
            ).show();
        }
        hideKeyboard();
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view it does nothing,
     * and any failure from the input method service is ignored.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                // With flags 0, the keyboard is hidden even if it was opened explicitly.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }

    public void pasteClicked(View view) {

        // Switches to the Data page first, so the pasted text lands in the visible field.
        mViewPager.setCurrentItem(0);

        try {
            editText = findViewById(R.id.myData);

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            // getPrimaryClip returns null when the clipboard is empty, and getText returns null
            // for a non-text item; either way the resulting exception is caught and shown as a
            // toast, leaving the field unchanged.
            ClipData clip = clipboard.getPrimaryClip();

            ClipData.Item item = clip.getItemAt(0);

            // Only the first clip item is used, and its text replaces the whole field rather than
            // being appended.
            String cData = item.getText().toString();

            editText.setText(cData);

            Toast.makeText(MainActivity.this,
                    "Pasting clipboard text...",
                    Toast.LENGTH_LONG
            ).show();
        } catch (Throwable t) {
            Toast.makeText(MainActivity.this,
                    "Exception: " + t.toString(),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    public void showSwitchRowCol(View view) {

        // Shows the Result page before the transpose runs, so the output appears on the page in
        // view.
        mViewPager.setCurrentItem(2);

        tvResult = findViewById(R.id.myResult);

        hideKeyboard();

        try {

            // The text returned by SwitchRowCol is written into the result view; any failure only
            // prompts the user to return to the DATA tab and retry.
            String s = new SwitchRowCol().doSwitchRowCol();
            tvResult.setText(s);
        } catch (Throwable t) {
            Toast.makeText(MainActivity.this, "Move to the DATA tab and try again", Toast.LENGTH_LONG
            ).show();
        }
    }

    public void generateRandomNumbers(View view) {

        // Jumps to the Result page and refreshes the result view before the dialog opens; the
        // dialog fragment is shown with an empty tag.
        mViewPager.setCurrentItem(2);

        tvResult = findViewById(R.id.myResult);

        hideKeyboard();

        new RandomNumbers().show(getSupportFragmentManager(), "");

    }

    public void generateRandomNumbersNormal(View view) {

        // Same steps as the previous handler, opening the normal-distribution dialog instead.
        mViewPager.setCurrentItem(2);

        tvResult = findViewById(R.id.myResult);

        hideKeyboard();

        new RandomNumbersNormal().show(getSupportFragmentManager(), "");

    }

    public void showSettings(View view) {

        // Refreshes both views without changing page, then opens the settings dialog.
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);

        hideKeyboard();

        new Settings().show(getSupportFragmentManager(), "");

    }


    /**
     * The handlers from here on are wired to buttons and keep one order: refresh the static views,
     * hide the keyboard, then start the tool, either as a dialog fragment or as a direct call.
     * None of them change the pager's page.
     */
    public void showBasic(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new BasicStat().show(getSupportFragmentManager(), "");


    }

    public void showBasicTable(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Runs the table directly with no dialog, so it starts as soon as the button is tapped.
        new ShowTable().doShowTable();


    }

    public void showBoxW(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Called statically; no instance is created for the box-and-whisker step.
        Mybox.doBoxWhisker();


    }

    public void showFrequencyTable(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new Frequency().show(getSupportFragmentManager(), "");


    }

    public void doScatterPlot(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        ScatterPlot startScatterPlot = new ScatterPlot();
        // Creates the plot object and starts it right away, with no dialog.
        startScatterPlot.startScatterPlot();


    }

    public void showCovariance(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Direct call like the table, with no input dialog.
        new Covariance().doCovariance();


    }

    public void showProbDist(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new ProbabilityDistribution().doProbDist();


    }

    public void showConfidenceInterval(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Dialog tools like this one are shown on the activity's support fragment manager with an
        // empty tag.
        new ConfidenceInterval().show(getSupportFragmentManager(), "");

    }


    public void showOneMean(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new OneSampleTest().show(getSupportFragmentManager(), "");

    }


    public void showMeanSampleSize(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new MeanSampleSize().show(getSupportFragmentManager(), "");

    }

    public void showTwoMeans(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new TwoSampleTest().show(getSupportFragmentManager(), "");

    }

    public void showPairMeans(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Direct call; this handler opens no dialog for the paired test.
        new PairedSampleTest().doPairedSampleTest();

    }

    public void showOneWayANOVA(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Direct call for the one-way ANOVA, with no dialog.
        new ANOVAoneWay().doOneWayANOVA();

    }

    public void showPearson(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new CorrelationPearson().show(getSupportFragmentManager(), "");

    }

    public void showSimpleRegression(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new RegressionSimple().show(getSupportFragmentManager(), "");

    }

    public void showChiGood(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Direct call for the goodness-of-fit tool.
        new ChiGood().doChiGood();

    }

    public void showChiIndependence(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Direct call for the independence tool.
        new ChiIndependence().doChiIndependence();

    }

    public void showOneProportion(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);

        hideKeyboard();

        // Opens the one-proportion dialog after the views are refreshed.
        new ProportionTestOne().show(getSupportFragmentManager(), "");

    }

    public void showProportionSampleSize(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new ProportionSampleSize().show(getSupportFragmentManager(), "");

    }

    public void showRandomOne(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new RandomOneTest().show(getSupportFragmentManager(), "");

    }

    public void showZTable(View view) {
        // Only the result view is refreshed; the lookup tables and distribution dialogs below
        // never refresh the data field.
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new ZTable().doZtable();

    }

    public void showTTable(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new TTable().doTtable();

    }

    public void showChiTable(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new ChiTable().doChitable();

    }

    public void showFTable(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new FTable().doFtable();

    }

    public void showNormalDistribution(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Opens the normal-distribution dialog; like the other distribution tools here, it gets a
        // freshly refreshed result view only.
        new NormalDistribution().show(getSupportFragmentManager(), "");

    }

    public void showStudentCriticalValue(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new StudentTDistribution().show(getSupportFragmentManager(), "");

    }

    public void showChiCriticalValue(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new ChiDistribution().show(getSupportFragmentManager(), "");

    }

    public void showFCriticalValue(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new FDistribution().show(getSupportFragmentManager(), "");

    }

    public void showBernoulliDistribution(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new BernoulliDistribution().show(getSupportFragmentManager(), "");

    }

    public void showBinomialDistribution(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new BinomialDistribution().show(getSupportFragmentManager(), "");

    }

    public void showGeometricDistribution(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new GeometricDistribution().show(getSupportFragmentManager(), "");

    }

    public void showPoissonDistribution(View view) {
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new PoissonDistribution().show(getSupportFragmentManager(), "");

    }

    public void showFunctionExp(View view) {
        // The function tools refresh both views, like the statistics tools above.
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new FunctionExp().show(getSupportFragmentManager(), "");

    }

    public void showFunctionFactorial(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new FunctionFactorial().show(getSupportFragmentManager(), "");

    }

    public void showFunctionPermutation(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new FunctionPermutation().show(getSupportFragmentManager(), "");

    }

    public void showFunctionCombination(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        new FunctionCombination().show(getSupportFragmentManager(), "");

    }

    public void showMatrix(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Runs matrix inversion directly, with no dialog.
        new MatrixInverse().doInverseMatrix();

    }

    public void solveSystemEquation(View view) {
        etData = findViewById(R.id.myData);
        tvResult = findViewById(R.id.myResult);


        hideKeyboard();

        // Runs the equation solver directly, with no dialog.
        new SystemEquation().solveSystemEquation();

    }

    public void copyClicked(View view) {
        try {
            tvResult = findViewById(R.id.myResult);

            // Trims the result text, so a result of only spaces or line breaks counts as empty.
            String sResult = tvResult.getText().toString().trim();

            // An empty result copies nothing and shows no toast.
            if (sResult.length() > 0) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                // Stores the text as a plain-text clip labeled "Copied text", replacing whatever
                // the clipboard held.
                ClipData clip = ClipData.newPlainText("Copied text", sResult);

                clipboard.setPrimaryClip(clip);

                Toast.makeText(MainActivity.this,
                        "Copying to clipboard...",
                        Toast.LENGTH_LONG
                ).show();
            }
        } catch (Throwable t) {
            Toast.makeText(MainActivity.this,
                    "Exception: " + t.toString(),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

}
