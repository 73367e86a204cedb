/*
 * Collects a hypothesised mean, a sample size, a sample mean and a standard deviation in a dialog,
 * then writes a one-sample mean test report into MainActivity's result view. onCreateDialog first
 * checks whether the main data text is eligible. The OK handler then parses the four fields,
 * falling back to Myvar statistics for unparsable fields when the data is eligible, and calls
 * doOneSampleTest. The report helpers share state through fields and must run in a fixed order.
 * prepareForTest sets dSig, dPercent and dSE, each test-statistic helper sets dTS before a
 * probability helper reads it, and each probability helper sets dProb before a comment helper
 * compares it with dSig.
 */
package com.miletra.statisticsLite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/**
 * Results are not returned to a caller; they are written straight into MainActivity's static
 * tvResult and the pager is moved to show them.
 */
public class OneSampleTest extends DialogFragment {
    /**
     * dMeanTest is the value named in Ho and Ha, while dSig is the significance level read from
     * Myvar and reused by every critical value and decision.
     */
    private double dMeanTest, dMean, dSD, dSig;
    /**
     * jN is the sample size rounded to an int, and jDF is always jN - 1, used for every t lookup.
     */
    private int jN, jDF;
    /**
     * bDataOK is fixed when the dialog is built, while bInput turns false as soon as any of the
     * four fields fails to parse.
     */
    private boolean bDataOK, bInput;

    /**
     * Scratch results written by one helper and read by the next, so the call order in
     * showOneSampleTest matters.
     */
    private double dProb, dPercent, dSE, dTS;

    LayoutInflater inflater;
    View dialogView;

    EditText etMeanForTest, etN, etMean, etSD;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Eligibility is checked once, when the dialog is built, so later edits to the data text
        // do not change which fallbacks are allowed.
        bDataOK = isDataOK();

        inflater = getActivity().getLayoutInflater();
        // The parent is null because the AlertDialog supplies its own container for the custom
        // view.
        dialogView = inflater.inflate(R.layout.dialog_onemean, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The fields live in the dialog layout, so they are looked up in
                        // dialogView rather than in the activity.
                        etMeanForTest = dialogView.findViewById(R.id.meanfortest);
                        etN = dialogView.findViewById(R.id.samplesize);
                        etMean = dialogView.findViewById(R.id.samplemean);
                        etSD = dialogView.findViewById(R.id.samplesd);

                        String s1 = etMeanForTest.getText().toString();
                        String s2 = etN.getText().toString();
                        String s3 = etMean.getText().toString();
                        String s4 = etSD.getText().toString();

                        // Fractions are turned into decimals before parsing, since Double.valueOf
                        // cannot read a fraction.
                        s1 = Myfu.changeFractionIntoDecimal(s1);
                        s2 = Myfu.changeFractionIntoDecimal(s2);
                        s3 = Myfu.changeFractionIntoDecimal(s3);
                        s4 = Myfu.changeFractionIntoDecimal(s4);
                        // With a comma locale, "2,5" becomes "2.5" so that Double.valueOf accepts
                        // it.
                        if (Myfu.isCommaAsDecimalSeparator()) {
                            s1 = s1.replace(',', '.');
                            s2 = s2.replace(',', '.');
                            s3 = s3.replace(',', '.');
                            s4 = s4.replace(',', '.');
                        }

                        // bInput starts true and is cleared by any failed parse. dMeanTest has no
                        // fallback, so a bad entry leaves it at whatever it held before, which is
                        // 0.0 on first use.
                        bInput = true;
                        try {
                            dMeanTest = Double.valueOf(s1).doubleValue();
                        } catch (NumberFormatException nfe) {
                            bInput = false;
                        }

                        // jN is reset so that a failed parse without eligible data leaves 0 rather
                        // than a stale size.
                        jN = 0;
                        try {
                            double ds = Double.valueOf(s2).doubleValue();
                            // Fractional sizes are rounded, for example 9.6 becomes 10 and 9.4
                            // becomes 9.
                            jN = (int) Math.round(ds);
                        } catch (NumberFormatException nfe) {
                            bInput = false;
                            if (bDataOK) {
                                // When the data is eligible, an empty or unparsable size field is
                                // replaced by the size computed from the data.
                                jN = Myvar.getSampleSize(0);
                            }
                        }

                        try {
                            dMean = Double.valueOf(s3).doubleValue();
                        } catch (NumberFormatException nfe) {
                            bInput = false;
                            if (bDataOK) {
                                dMean = Myvar.getSampleMean(0);
                            }
                        }

                        try {
                            dSD = Double.valueOf(s4).doubleValue();
                        } catch (NumberFormatException nfe) {
                            bInput = false;
                            if (bDataOK) {
                                dSD = Myvar.getSampleSD(0);
                            }
                        }

                        // For example, n = 10 gives 9 degrees of freedom; a size of 0 gives -1.
                        jDF = jN - 1;

                        // This runs even when some fields failed; doOneSampleTest chooses between
                        // the help text and the report.
                        doOneSampleTest();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel only dismisses the dialog, leaving the result view unchanged.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        return builder.create();
    }

    /**
     * Reads the main data text from MainActivity.etData and lets Myread.checkEligibility decide
     * whether it can supply fallback statistics.
     */
    private boolean isDataOK() {
        inflater = getActivity().getLayoutInflater();

        String sData = MainActivity.etData.getText().toString();
        boolean bDataOK = Myread.checkEligibility(sData);
        return bDataOK;
    }

    public void doOneSampleTest() {
        String s = "";
        // The help text appears only when the data is ineligible and at least one field failed. If
        // all four fields parse, the report runs even without data, and eligible data lets the
        // report run on fallback values.
        if (bDataOK == false && bInput == false) {
            s += showHowTo();
        } else {
            s += showOneSampleTest(); // returned as string
        }
        MainActivity.tvResult.setText(s);
        // Page index 2 is where tvResult is shown.
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String showHowTo() {
        String s = "";
        s += "TEST FOR A POPULATION MEAN\r\n";
        s += "\r\n";
        s += "It can be used to decide if a sample mean is different from a known population mean. ";
        s += "Please check your data or input. ";
        s += "Your data should be enclosed by a pair of parentheses.";
        s += "\r\n";
        s += "The following can be an example of data.\r\n";
        s += "\r\n";
        s += "(100 126 102 109 127 95 100 115 118 88)\r\n";
        s += "\r\n";
        s += "\r\n";
        return s;
    }

    /**
     * The report has four sections: intervals, a two-tailed z and t test, then a one-tailed z and
     * t test. Each test section uses the order critical value, statistic, probability, then
     * decision, because each step reads fields set by the one before.
     */
    public String showOneSampleTest() {
        String s = "";

        // This must come first, because every later section divides or multiplies by dSE and reads
        // dSig.
        prepareForTest();

        s += showTitle();
        s += showBasic();
        s += showZinterval();
        s += showTinterval();

        s += showTwoTailedHypothesis();
        s += showSigLevel();
        s += showCriticalTwoZ();
        s += showTestStatisticZ();
        s += showProbTwoZ();
        s += sayCommentsTwoTailed();

        s += showCriticalTwoT();
        s += showTestStatisticT();
        s += showProbTwoT();
        s += sayCommentsTwoTailed();

        s += showOneTailedHypothesis();
        s += showSigLevel();
        s += showCriticalOneZ();
        s += showTestStatisticZ();
        s += showProbOneZ();
        s += sayCommentsOneTailed();

        s += showCriticalOneT();
        s += showTestStatisticT();
        s += showProbOneT();
        s += sayCommentsOneTailed();

        return s;
    }

    private void prepareForTest() {
        dSig = Myvar.getdSigLevel();
        // For example, dSig = 0.05 gives a 95% confidence label.
        dPercent = (1.0 - dSig) * 100.0;
        // For example, sd = 12 and n = 9 give SE = 12 / 3 = 4. With jN = 0, double division yields
        // Infinity, or NaN when dSD is also 0, rather than throwing.
        dSE = dSD / Math.sqrt((double)jN);
    }

    private String showTitle() {
        String s = "";
        s += "TEST FOR A POPULATION MEAN\r\n";
        s += "\r\n";
        return s;
    }

    private String showBasic() {
        String s = "";

        s += "          |  Group1  \r\n";
        s += " ---------+---------\r\n";
        s += "  n       |" + Myfu.wJR(8, jN) + "\r\n";
        s += "  mean(x\u0305) |" + Myfu.wDR(8, dMean) + "\r\n";
        s += "  sd      |" + Myfu.wDR(8, dSD) + "\r\n";
        s += "\r\n";
        s += "\r\n";
        return s;
    }

    private String showZinterval() {
        String s = "";

        // The two-sided interval splits dSig between both tails, so 0.05 looks up the z with 0.025
        // to its right. If z* were 1.96 and SE 4, the margin would be 7.84, and a mean of 108
        // would give (100.16 115.84).
        double dP = dSig / 2.0;
        double dZ = Stat.findZfromRight(dP);
        double dMargin = dZ * dSE;
        double dLower = dMean - dMargin;
        double dUpper = dMean + dMargin;

        s += Myfu.wDD(dPercent);
        s += "% CONFIDENCE INTERVAL WITH Z\r\n";
        s += "\r\n";
        s += "  = mean \u00B1 z* s/\u221an\r\n";
        s += "  = " + Myfu.wDD(dMean);
        s += " \u00B1 (";
        s += Myfu.wDD(dZ);
        s += ")(";
        s += Myfu.wDD(dSD);
        s += ")/\u221a";
        s += jN + "\r\n";
        s += "  = " + Myfu.wDD(dMean);
        s += " \u00B1 "+ Myfu.wDD(dMargin) + "\r\n";
        s += "  = (";
        s += Myfu.wDD(dLower);
        s += "  ";
        s += Myfu.wDD(dUpper);
        s += ")\r\n";
        s += "\r\n";
        s += "\r\n";

        return s;
    }

    private String showTinterval() {
        String s = "";

        double dP = dSig / 2.0;
        // The same two-sided split is used as for z, but the t lookup also depends on jDF, so
        // small samples give a wider margin.
        double dT = Stat.findTfromRight(jDF, dP);
        double dMargin = dT * dSE;
        double dLower = dMean - dMargin;
        double dUpper = dMean + dMargin;

        s += Myfu.wDD(dPercent);
        s += "% CONFIDENCE INTERVAL WITH T (DF = ";
        s += jDF + ")\r\n";
        s += "\r\n";
        s += "  = mean \u00B1 t* s/\u221an\r\n";
        s += "  = " + Myfu.wDD(dMean);
        s += " \u00B1 (";
        s += Myfu.wDD(dT);
        s += ")(";
        s += Myfu.wDD(dSD);
        s += ")/\u221a";
        s += jN + "\r\n";
        s += "  = " + Myfu.wDD(dMean);
        s += " \u00B1 "+ Myfu.wDD(dMargin) + "\r\n";
        s += "  = (";
        s += Myfu.wDD(dLower);
        s += "  ";
        s += Myfu.wDD(dUpper);
        s += ")\r\n";
        s += "\r\n";
        s += "\r\n";
        return s;
    }

    private String showTwoTailedHypothesis() {
        String s = "";
        s += "TWO-TAILED TEST\r\n";
        s += "\r\n";
        s += "  Ho: Population mean = ";
        s += Myfu.wDD(dMeanTest);
        s += "\r\n";
        s += "  Ha: Population mean \u2260 ";
        s += Myfu.wDD(dMeanTest);
        s += "\r\n";
        s += "\r\n";
        return s;
    }

    private String showSigLevel() {
        String s = "";
        s += "  Significance Level = ";
        // The level is read from Myvar again rather than from dSig, and both hold the same value
        // after prepareForTest.
        s += Myfu.wDD(Myvar.getdSigLevel());
        s += "\r\n";
        s += "\r\n";
        s += "\r\n";

        return s;
    }

    private String showCriticalTwoZ() {
        String s = "";

        // A two-tailed critical value uses half of dSig in each tail, and the ± sign is added only
        // in the text.
        double dZ = Stat.findZfromRight(dSig / 2.0);
        s += "Using Normal Distribution\r\n";
        s += "\r\n";
        s += "  Critical value:\r\n";
        s += "  \u00B1Z(";
        s += Myfu.wDD(dSig / 2.0);
        s += ") = \u00B1";
        s += Myfu.wDD(dZ);
        s += "\r\n";
        s += "\r\n";

        return s;
    }

    private String showTestStatisticZ() {
        // Example: a mean of 108, a test value of 100 and SE 4 give 8 / 4 = 2.0. The t version
        // computes the same number; only the distribution used for its probability differs.
        dTS = (dMean - dMeanTest)/dSE;

        String s = "";
        s += "  Test Statistic(z)\r\n";
        s += "  = (x\u0305 - \u03BC) / (sd / \u221an)\r\n";
        s += "  = (";
        s += Myfu.wDD(dMean);
        s += " - ";
        s += Myfu.wDD(dMeanTest);
        s += ") / (";
        s += Myfu.wDD(dSD);
        s += " / \u221a";
        s += jN + ")\r\n";
        s += "  = " + Myfu.wDD(dMean - dMeanTest);
        s += " / ";
        s += Myfu.wDD(dSE) + "\r\n";
        s += "  = " + Myfu.wDD(dTS) + "\r\n";
        s += "\r\n";

        return s;
    }

    private String showProbTwoZ() {
        double dTS_ABS = Math.abs(dTS);
        // The right tail of |z| is doubled, so z = 2 and z = -2 give the same two-tailed p.
        dProb = 2.0 * Stat.findRightFromZ(Math.abs(dTS));

        String s = "";
        s += "  P(>|z|) = ";
        s += Myfu.wProbDE(dProb);
        s += "\r\n";
        s += "\r\n";
        return s;
    }

    private String sayCommentsTwoTailed() {
        String s = "";
        // The comparison is strict, so a p exactly equal to dSig is not rejected.
        if (dProb < dSig) {
            s+= "Reject the null hypothesis at ";
            s += Myfu.wDD(dSig);
            s+= " significance level. ";
            s+= "\u2234 The population mean is not equal to ";
            s += Myfu.wDD(dMeanTest);
            s+= ".\r\n";
        } else {
            s += Myfu.failToReject(dSig);
        }
        s += "\r\n";
        s += "\r\n";
        return s;
    }

    private String showCriticalTwoT() {
        String s = "";

        double dT = Stat.findTfromRight(jDF, dSig / 2.0);
        s += "Using t-Distribution\r\n";
        s += "\r\n";
        s += "  Degree of freedom = ";
        s += jDF + "\r\n";
        s += "\r\n";
        s += "  Critical value:\r\n";
        s += "  \u00B1t(";
        s += jDF;
        s += ", ";
        s += Myfu.wDD(dSig / 2.0);
        s += ") = \u00B1";
        s += Myfu.wDD(dT);
        s += "\r\n";
        s += "\r\n";

        return s;
    }

    private String showTestStatisticT() {
        dTS = (dMean - dMeanTest)/dSE;

        String s = "";
        s += "  Test Statistic(t)\r\n";
        s += "  = (x\u0305 - \u03BC) / (sd / \u221an)\r\n";
        s += "  = (";
        s += Myfu.wDD(dMean);
        s += " - ";
        s += Myfu.wDD(dMeanTest);
        s += ") / (";
        s += Myfu.wDD(dSD);
        s += " / \u221a";
        s += jN + ")\r\n";
        s += "  = " + Myfu.wDD(dMean - dMeanTest);
        s += " / ";
        s += Myfu.wDD(dSE) + "\r\n";
        s += "  = " + Myfu.wDD(dTS) + "\r\n";
        s += "\r\n";

        return s;
    }

    private String showProbTwoT() {
        double dTS_ABS = Math.abs(dTS);
        // As in the z case, the right-tail t probability of |t| at jDF degrees of freedom is
        // doubled.
        dProb = 2.0 * Stat.findRightFromT(jDF, Math.abs(dTS));

        String s = "";
        s += "  P(>|t|) = ";
        s += Myfu.wProbDE(dProb);
        s += "\r\n";
        s += "\r\n";
        return s;
    }

    private String showOneTailedHypothesis() {
        String s = "";
        s += "ONE-TAILED TEST\r\n";
        s += "\r\n";
        s += "  Ho: Population mean = ";
        s += Myfu.wDD(dMeanTest);
        s += "\r\n";
        // The direction of Ha follows the sample. A mean below the test value gives "<", and any
        // other case, including equality, gives ">". The later one-tailed helpers repeat this same
        // test.
        if (dMean < dMeanTest) {
            s += "  Ha: Population mean < ";
            s += Myfu.wDD(dMeanTest);
            s += "\r\n";
        }
        else {
            s += "  Ha: Population mean > ";
            s += Myfu.wDD(dMeanTest);
            s += "\r\n";
        }
        s += "\r\n";
        return s;
    }

    private String showCriticalOneZ() {
        String s = "";

        // A one-tailed test puts all of dSig in one tail, so the level is not halved here. The
        // lookup is a right-tail value, and only the text adds a minus sign when the lower tail
        // applies.
        dSig = Myvar.getdSigLevel();
        double dZ = Stat.findZfromRight(dSig);
        if (dMean < dMeanTest) {
            s += "Using Normal Distribution\r\n";
            s += "\r\n";
            s += "  Critical value:\r\n";
            s += "  -Z(";
            s += Myfu.wDD(dSig);
            s += ") = -";
            s += Myfu.wDD(dZ);
            s += "\r\n";
        }
        else {
            s += "Using Normal Distribution\r\n";
            s += "\r\n";
            s += "  Critical value:\r\n";
            s += "  Z(";
            s += Myfu.wDD(dSig);
            s += ") = ";
            s += Myfu.wDD(dZ);
            s += "\r\n";
        }

        s += "\r\n";

        return s;
    }

    private String showProbOneZ() {
        // By symmetry, the right tail of |z| equals the tail in the chosen direction. For example,
        // z = -2 with Ha "<" uses the right tail of 2.
        dProb = Stat.findRightFromZ(Math.abs(dTS));

        String s = "";
        if (dMean < dMeanTest) {
            s += "  P(<z) = ";
            s += Myfu.wProbDE(dProb);
            s += "\r\n";
        }
        else {
            s += "  P(>z) = ";
            s += Myfu.wProbDE(dProb);
            s += "\r\n";
        }
        s += "\r\n";
        return s;
    }

    private String sayCommentsOneTailed() {
        String s = "";
        // The strict p < dSig rule is the same as in the two-tailed test. The wording of the
        // conclusion follows the direction chosen by the mean comparison.
        if (dProb < dSig) {
            s += "Reject the null hypothesis at ";
            s += Myfu.wDD(dSig);
            s += " significance level. ";
            s += "\u2234 The population mean is ";
            if (dMean < dMeanTest) {
                s += "less than ";
                s += Myfu.wDD(dMeanTest);
                s += ".\r\n";
            }
            else {
                s += "greater than ";
                s += Myfu.wDD(dMeanTest);
                s += ".\r\n";
            }
        }
        else {
            s += Myfu.failToReject(dSig);
        }
        s += "\r\n";
        s += "\r\n";
        return s;
    }

    private String showCriticalOneT() {
        String s = "";

        dSig = Myvar.getdSigLevel();
        // The t critical value uses the full dSig and jDF, and its sign in the text follows the
        // same mean comparison as the z case.
        double dT = Stat.findTfromRight(jDF, dSig);
        if (dMean < dMeanTest) {
            s += "Using t-Distribution\r\n";
            s += "\r\n";
            s += "  Degree of freedom = ";
            s += jDF + "\r\n";
            s += "\r\n";
            s += "  Critical value:\r\n";
            s += "  -t(";
            s += jDF;
            s += ", ";
            s += Myfu.wDD(dSig);
            s += ") = -";
            s += Myfu.wDD(dT);
            s += "\r\n";
        }
        else {
            s += "Using t-Distribution\r\n";
            s += "\r\n";
            s += "  Degree of freedom = ";
            s += jDF + "\r\n";
            s += "\r\n";
            s += "  Critical value:\r\n";
            s += "  t(";
            s += jDF;
            s += ", ";
            s += Myfu.wDD(dSig);
            s += ") = ";
            s += Myfu.wDD(dT);
            s += "\r\n";
        }

        s += "\r\n";

        return s;
    }

    private String showProbOneT() {
        double dTS_ABS = Math.abs(dTS);
        // The right-tail t probability of |t| at jDF degrees of freedom is used, matching the
        // direction chosen in showOneTailedHypothesis.
        dProb = Stat.findRightFromT(jDF, dTS_ABS);

        String s = "";
        if (dMean < dMeanTest) {
            s += "  P(<t) = ";
            s += Myfu.wProbDE(dProb);
            s += "\r\n";
        }
        else {
            s += "  P(>t) = ";
            s += Myfu.wProbDE(dProb);
            s += "\r\n";
        }
        s += "\r\n";
        return s;
    }
}
