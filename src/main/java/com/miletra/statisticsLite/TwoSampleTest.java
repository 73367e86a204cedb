/*
 * Builds a dialog where the user types two sample sizes, means and SDs, or leaves fields
 * unparseable so that groups 0 and 1 of the main data set are used instead, and then writes a
 * two-sample comparison of means into the main result view. On OK, the click handler parses the
 * three fields into the shared fields and calls doTwoSampleTest, which prints either usage help or
 * the full report. The report first runs findBasicValues to derive the variances, the pooled SD
 * and both degrees of freedom. It then adds z, pooled-t and Welch-t sections for a two-tailed and
 * a one-tailed test, and ends with CI plots and an interval for the difference. The sections pass
 * results through the fields dSig, dCrit, dTS and dProb, so each statistic must be computed before
 * the probability and the conclusion that read it.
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
 * Make and execute two sample test (both equal & unequal SD).
 */
public class TwoSampleTest extends DialogFragment {

    /**
     * jDF holds the Welch–Satterthwaite degrees of freedom truncated to an int, and iDF holds n1 +
     * n2 - 2 for the pooled test; findBasicValues sets both.
     */
    private int jDF, iDF;
    /**
     * Working values shared by the show methods: each section overwrites dCrit, dTS and dProb, and
     * the conclusion methods read whatever the calls just before them left, so the call order in
     * showTwoSampleTest matters.
     */
    private double dMean1, dSD1, dV1, dMean2, dSD2, dV2, dCrit, dSig, dTS, dSp, dProb,
            dPercent;
    EditText etN12, etMean12, etSD12;
    /**
     * Sample sizes stay at the field default of 0 when neither typed input nor the data set
     * supplies them, and doTwoSampleTest treats that as having no data.
     */
    private int jN1, jN2;
    LayoutInflater inflater;
    private String Ho, Ha;
    /**
     * bDataOK is a snapshot taken when the dialog is built; bInput stays true only when all three
     * input fields parse.
     */
    private boolean bDataOK, bInput;
    View dialogView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Evaluated once, at dialog creation, so the OK handler uses this result even if the data
        // set changes while the dialog is open.
        bDataOK = isDataOK();
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_twomeans, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // The input views are looked up at click time from the layout inflated for
                        // this dialog.
                        etN12 = dialogView.findViewById(R.id.two12n);
                        etMean12 = dialogView.findViewById(R.id.two12mean);
                        etSD12 = dialogView.findViewById(R.id.two12sd);

                        String sN = etN12.getText().toString();
                        String sMe = etMean12.getText().toString();
                        String sSD = etSD12.getText().toString();

                        sN = Myfu.changeFractionIntoDecimal(sN);
                        sMe = Myfu.changeFractionIntoDecimal(sMe);
                        sSD = Myfu.changeFractionIntoDecimal(sSD);

                        // regional setting: "0,05" -> "0.05"
                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sN = sN.replace(',', '.');
                            sMe = sMe.replace(',', '.');
                            sSD = sSD.replace(',', '.');
                        }

                        // assume manual input until a field fails to parse
                        bInput = true;

                        try {
                            // Doubling the text lets one value serve both groups: "12" becomes "12
                            // 12", so np[0] and np[1] are both 12, while "12 15" becomes "12 15 12
                            // 15" and only the first two tokens are read. A blank field trims to
                            // "", and Double.parseDouble then throws NumberFormatException, which
                            // sends blank input to the fallback.
                            String trimmedN = (sN + " " + sN).trim();
                            // Collapses runs of whitespace into one space so that split yields no
                            // empty tokens between numbers.
                            trimmedN = trimmedN.replaceAll("\\s+", " ");
                            String np[] = trimmedN.split(" ");
                            double dn1 = Double.parseDouble(np[0]);
                            // Sizes are rounded to the nearest whole number before narrowing to
                            // int, so 12.6 becomes 13.
                            dn1 = Math.round(dn1);
                            jN1 = (int) dn1;
                            double dn2 = Double.parseDouble(np[1]);
                            dn2 = Math.round(dn2);
                            jN2 = (int) dn2;
                        } catch (NumberFormatException e) {
                            // Any field that fails to parse clears bInput. Values fall back to
                            // data set groups 0 and 1 only when bDataOK is set; otherwise these
                            // fields keep whatever they held before. Each of the three fields
                            // falls back on its own, so a typed N can end up combined with means
                            // and SDs taken from the data set.
                            bInput = false;
                            if (bDataOK) {
                                jN1 = Myvar.getSampleSize(0);
                                jN2 = Myvar.getSampleSize(1);
                            }
                        }

                        try {
                            // Same doubling rule as for the sizes: a single "78" gives both means
                            // the value 78.
                            String trimmedMe = (sMe + " " + sMe).trim();
                            trimmedMe = trimmedMe.replaceAll("\\s+", " ");
                            String mp[] = trimmedMe.split(" ");
                            dMean1 = Double.parseDouble(mp[0]);
                            dMean2 = Double.parseDouble(mp[1]);
                        } catch (NumberFormatException e) {
                            bInput = false;
                            if (bDataOK) {
                                dMean1 = Myvar.getSampleMean(0);
                                dMean2 = Myvar.getSampleMean(1);
                            }
                        }

                        try {
                            // Same doubling rule: a single SD is used for both groups.
                            String trimmedSD = (sSD + " " + sSD).trim();
                            trimmedSD = trimmedSD.replaceAll("\\s+", " ");
                            String sp[] = trimmedSD.split(" ");
                            dSD1 = Double.parseDouble(sp[0]);
                            dSD2 = Double.parseDouble(sp[1]);
                        } catch (NumberFormatException e) {
                            bInput = false;
                            if (bDataOK) {
                                dSD1 = Myvar.getSampleSD(0);
                                dSD2 = Myvar.getSampleSD(1);
                            }
                        }

                        // Runs only after all three pairs have been filled, either from the input
                        // or from the fallback.
                        doTwoSampleTest();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    // check if the input data in Data Set is valid
    private boolean isDataOK() {

        inflater = getActivity().getLayoutInflater();

        String sData = MainActivity.etData.getText().toString();

        // The raw data set text must first pass the eligibility check. At least two groups are
        // then required because the test reads groups 0 and 1.
        boolean bData = Myread.checkEligibility(sData);
        if (!bData) {
            return false;
        }

        // check if there are two samples at least
        int su = Myvar.getGroupSu();
        if (su < 2) {
            return false;
        }
        return bData;
    }

    public void doTwoSampleTest() {

        String result = "";
        // The report needs either a valid data set or fully parsed input, plus a nonzero sample
        // size. For example, blank fields with no usable data set leave jN1 and jN2 at 0, so the
        // help text is shown instead.
        if ((bDataOK || bInput) && (jN1 != 0 || jN2 != 0)) {
            result += showTwoSampleTest();
        } else {
            result += showHowTo();
        }

        // Replaces the whole text of the shared result view, then switches the pager to its page
        // at index 2.
        MainActivity.tvResult.setText(result);

        MainActivity.mViewPager.setCurrentItem(2);

    }

    private String showHowTo() {

        String showHow = "TEST FOR TWO POPULATION MEANS\r\n" + "\r\n";
        showHow += "The two sample t-test is used for the significance of the differences " +
                "between the means of two independent samples. ";
        showHow += "Please check your data or input. " +
                "The data set should be enclosed by a pair of parentheses.";
        showHow += "\r\n";
        showHow += "For example,\r\n";
        showHow += "\r\n";
        showHow += "(7 7 8 7 7 7 6 8 7 8 8 6 6 5)\r\n";
        showHow += "(9 7 9 7 8 9 6 8 6 8 9 12 6 7 11)\r\n";

        showHow += "\r\n";
        showHow += "If you want to test without dataset, you must input the following information:\r\n";

        showHow += "\r\n";
        showHow += "N1 N2 (ex: 12 15)\r\n";
        showHow += "Mean1 Mean2 (ex: 78 85)\r\n";
        showHow += "SD1 SD2 (ex: 4 5)\r\n";

        showHow += "\r\n";
        showHow += "\r\n";

        return showHow;
    }

    // ================   SHOW TWO-SAMPLE TEST   ======================

    // =========    results  ===============

    public String showTwoSampleTest() {

        String result = "";
        // The data table and box plot come from the data set, so they are added only when the
        // values were not typed in.
        if (!bInput) {
            result += Mysu.showDataTableTwoWithSumMean(0, 1);
            result += Mybox.drawBoxWTwo();
        }

        // Must come before every section below, because they all read dV1, dV2, dSp, iDF or jDF.
        findBasicValues();

        // ---------    TWO-SAMPLE TEST   -----------
        result += showTitle();
        result += showSmallTable();

        // ---------    TWO-TAILED TEST   -----------
        result += showTwoTailedTitle();
        result += showTwoTailedHypothesis();
        // showSigLevel also loads dSig, which the critical value and the conclusion that follow
        // depend on.
        result += showSigLevel();
        // Z
        result += showCriticalTwoTailedZ();
        result += showTSwithZ();
        result += showProbWithTwoTailedZ();
        result += sayCommentsTwoTailed();

        // --- pooled SD   //
        result += showTwoTailedEqualSDCritical();
        // Only prints dSp; the value itself was computed in findBasicValues.
        result += showPooledSD();   // pooled sampleSD  Sp
        result += showEqualSdTS();
        result += showTwoTEqualSDProb();
        // Reuses dProb as just set by showTwoTEqualSDProb, so it must follow that call.
        result += sayCommentsTwoTailed();

        // --- unpooled SD // show critical value and probability
        result += showTwoTailedUnequalSDCritical();
        result += showUnequalSdTS();
        result += showTwoTUnequalSDProb();
        result += sayCommentsTwoTailed();

        // -------    ONE-TAILED TEST   ---------
        result += showOneTailedTitle();
        result += showOneTailedHypothesis();
        // Reads the significance level again and resets dSig before the one-tailed sections.
        result += showSigLevel();
        // Z
        result += showOneTailedZCritical();
        result += showTSwithZ();
        result += showOneTailedZProb();
        result += sayCommentsOneTailed();

        // --- pooled SD
        result += showOneTailedEqualSDCritical();
        result += showPooledSD();
        result += showEqualSdTS();
        result += showOneTEqualSDProb();
        result += sayCommentsOneTailed();

        // --- unpooled SD
        result += showOneTailedUnequalSDCritical();
        result += showUnequalSdTS();
        result += showOneTUnequalSDProb();
        result += sayCommentsOneTailed();

        // CI Plot
        if (!bInput) {
            // With data set values, the plots are drawn from the groups themselves; with typed
            // input, the entered sizes, means and SDs are passed in.
            result += Mysu.drawTwoCIWithZ();
            result += Mysu.drawTwoCIWithT();
        } else {
            result += Mysu.drawTwoCIFromValuesWithZ(jN1, dMean1, dSD1,
                    jN2, dMean2, dSD2);
            result += Mysu.drawTwoCIFromValuesWithT(jN1, dMean1, dSD1,
                    jN2, dMean2, dSD2);
        }

        // CI for the difference in means
        result += showCIForDifference();

        return result;
    }

    private void findBasicValues() {

        // Example used below: SD 4 and 5 give variances 16 and 25, with n1 = 12 and n2 = 15.
        dV1 = Math.pow(dSD1, 2); // standard deviation -> variance
        dV2 = Math.pow(dSD2, 2);

        // common standard deviation
        dSp = ((jN1 - 1) * dV1 + (jN2 - 1) * dV2) /
                (jN1 + jN2 - 2);
        // With the example values, (11·16 + 14·25)/25 = 526/25 = 21.04, so Sp ≈ 4.587. The
        // arithmetic is in double, so n1 = n2 = 1 gives 0/0, which is NaN, and no exception is
        // thrown.
        dSp = Math.sqrt(dSp);

        iDF = jN1 + jN2 - 2;

        // Welch-Satterthwaite degrees of freedom
        double d = Math.pow((dV1 / jN1 + dV2 / jN2), 2);
        // With the example values, v1/n1 ≈ 1.333 and v2/n2 ≈ 1.667, so the numerator d is 3.0² =
        // 9.0. The denominator is 1.778/11 + 2.778/14 ≈ 0.1616 + 0.1984 = 0.3600.
        double d1 = Math.pow(dV1 / jN1, 2);
        double d1df = (jN1 - 1);
        double d2 = Math.pow(dV2 / jN2, 2);
        double d2df = (jN2 - 1);

        // The cast truncates rather than rounds, so the ratio 9.0/0.3600 ≈ 24.998 becomes 24
        // degrees of freedom.
        jDF = (int) (d / (d1 / d1df + d2 / d2df));

    }

    private String showTitle() {
        String title = "TEST FOR TWO POPULATION MEANS\r\n" + "\r\n";
        return title;
    }

    private String showSmallTable() {
        String result = "";
        result = "          |  Group1     Group2 \r\n";
        result += " ---------+--------------------\r\n";
        result += "  N       |" + Myfu.wJR(8, jN1) +
                "   " + Myfu.wJR(8, jN2) + "\r\n";
        result += "  Mean    |" + Myfu.wDR(8, dMean1) + "   " +
                Myfu.wDR(8, dMean2) + "\r\n";
        result += "  Var     |" + Myfu.wDR(8, dV1) + "   " +
                Myfu.wDR(8, dV2) + "\r\n";
        result += "  SD      |" + Myfu.wDR(8, dSD1) + "   " +
                Myfu.wDR(8, dSD2) + "\r\n";
        result += "\r\n";
        result += "\r\n";
        return result;
    }

    // -------    Two-Tailed TEST   ---------

    private String showTwoTailedTitle() {
        String title = "TWO-TAILED TEST\r\n" + "\r\n";
        return title;
    }

    private String showTwoTailedHypothesis() {
        String hypo = "";

        hypo = "  Ho: mu1 = mu2\r\n";
        hypo += "  Ha: mu1 ≠ mu2\r\n" + "\r\n";
        hypo += "  mu1: population 1 mean" + "\r\n";
        hypo += "  mu2: population 2 mean" + "\r\n";
        hypo += "\r\n";

        return hypo;
    }

    private String showSigLevel() {
        String sig = "";

        dSig = Myvar.getdSigLevel();

        sig = "  Significance level = " + Myfu.wDD(dSig) + "\r\n";
        sig += "\r\n";
        sig += "\r\n";

        return sig;
    }

    private String showCriticalTwoTailedZ() {
        String crit = "";

        // Splits the significance level between the two tails, for example 0.025 in the right tail
        // for a 0.05 level.
        dCrit = Stat.findZfromRight(dSig / 2);

        crit = "Using Normal Distribution";
        crit += "\r\n" + "\r\n";
        crit += "  Critical value:\r\n";
        crit += "  ±Z(" + Myfu.wDD(dSig / 2) + ") = ±" +
                Myfu.wDD(dCrit) + "\r\n";

        crit += "\r\n";
        return crit;
    }

    private String showTSwithZ() {
        String s = "";

        // Unpooled standard error. With the example values and means 78 and 85, (78 - 85)/√(16/12
        // + 25/15) = -7/√3 ≈ -4.041. The sign is kept here; the probability steps use the absolute
        // value.
        dTS = (dMean1 - dMean2) /
                Math.sqrt(dV1 / jN1 + dV2 / jN2);

        s += "  Test statistic(z):" + "\r\n";
        s += "  (" + Myfu.wDD(dMean1) + " - " +
                Myfu.wDD(dMean2) + ") / " + "\r\n";
        s += "  ";
        s += "\u221A(" + Myfu.wDD(dSD1) + "\u00B2/" + jN1 + " + ";
        s += Myfu.wDD(dSD2) + "\u00B2/" + jN2 + ")\r\n";
        s += "  = " + Myfu.wDD(dTS) + "\r\n";
        s += "\r\n";
        return s;
    }

    private String showProbWithTwoTailedZ() {
        String s = "";

        // Doubles the right-tail area beyond |z|, so the two-tailed p-value does not depend on the
        // sign of dTS.
        dProb = Stat.findRightFromZ(Math.abs(dTS)) * 2;

        s += "  " + "P(>|z|) = " + Myfu.wProbDE(dProb) + "\r\n";

        s += "\r\n";

        return s;
    }

    private String sayCommentsTwoTailed() {
        String c = "";

        // The comparison is strict, so a p-value exactly equal to dSig is not rejected.
        if (dProb < dSig) {
            c += "Reject the null hypothesis at " +
                    Myfu.wDD(dSig) + " significance level. ";
            c += "\u2234 The population 1 mean is not equal to ";
            c += "the population 2 mean.\r\n";
        } else {
            c += Myfu.failToReject(dSig);
        }

        c += "\r\n";
        c += "\r\n";
        return c;
    }

    private String showTwoTailedEqualSDCritical() {
        String s = "";

        s += "Using t-Distribution\r\n(assuming equal variance)" + "\r\n" + "\r\n";

        // degree of freedom
        s += "  Degree of Freedom:\r\n";
        s += "  " + jN1 + " + " + jN2 + " - 2 = " + iDF + "\r\n";
        s += "\r\n";

        // critical value
        dCrit = Stat.findTfromRight(iDF, Math.abs(dSig / 2));

        s += "  Critical value:\r\n";
        s += "  ±t(" + iDF + ", " +
                Myfu.wDD(dSig / 2) + ") = ±" +
                Myfu.wDD(dCrit) + "\r\n";

        s += "\r\n";
        return s;
    }

    private String showPooledSD() {

        String s = "";
        s = "  Pooled standard deviation(Sp):" + "\r\n";
        s += "  Sp = √([(n1 - 1)v1 + (n2 - 1)v2] /" + "\r\n";
        s += "         [n1 + n2 - 2])" + "\r\n";
        s += "     = " + Myfu.wDD(dSp) + "\r\n";
        s += "\r\n";
        return s;
    }

    private String showEqualSdTS() {
        String ts = "";

        // Pooled statistic. With the example values, (-7/4.587)/√(1/12 + 1/15) = -1.526/0.3873 ≈
        // -3.94.
        dTS = ((dMean1 - dMean2) / dSp) /
                Math.sqrt((1.0 / jN1) + (1.0 / jN2));

        ts += "  Test statistic(t):\r\n";

        ts += "  (" + Myfu.wDD(dMean1) + " - " +
                Myfu.wDD(dMean2) + ") / " + "\r\n";
        ts += "  (" + Myfu.wDD(dSp) + " × √(1/" +
                jN1 + " + 1/" + jN2 + "))" + "\r\n";
        ts += "  = " + Myfu.wDD(dTS) + "\r\n";
        ts += "\r\n";

        return ts;
    }

    private String showTwoTEqualSDProb() {
        String s = "";

        double dTabs = Math.abs(dTS);

        // Uses iDF and |dTS|, so dTS must still hold the pooled statistic from showEqualSdTS.
        dProb = 2 * Stat.findRightFromT(iDF, dTabs);

        s += "  " + "P(>|t|) = " + Myfu.wProbDE(dProb) + "\r\n";

        s += "\r\n";
        return s;

    }

    private String showTwoTailedUnequalSDCritical() {
        String s = "";
        s += "Using t-Distribution\r\n(not assuming equal variance)" + "\r\n" + "\r\n";

        // degree of freedom
        s += "  Degree of Freedom = " + jDF + "\r\n";
        s += "\r\n";

        // critical value  // ------------------------  WELCH  ---------------------------
        dCrit = Stat.findTfromRight(jDF, Math.abs(dSig / 2));

        s += "  Critical value:\r\n";
        s += "  ±t(" + jDF + ", " +
                Myfu.wDD(dSig / 2) + ") = ±" +
                Myfu.wDD(dCrit) + "\r\n";

        s += "\r\n";
        return s;
    }

    private String showUnequalSdTS() {
        String t = "";

        // Same formula as showTSwithZ; it is recomputed because the pooled section overwrote dTS.
        dTS = (dMean1 - dMean2) /
                Math.sqrt(dV1 / jN1 + dV2 / jN2);

        t += "  Test statistic(t)" + "\r\n";
        t += "  (" + Myfu.wDD(dMean1) + " - " +
                Myfu.wDD(dMean2) + ") /" + "\r\n";
        t += "  ";

        t += "\u221A(" + Myfu.wDD(dSD1) + "\u00B2/" + jN1 + " + ";
        t += Myfu.wDD(dSD2) + "\u00B2/" + jN2 + ")\r\n";
        t += "  = " + Myfu.wDD(dTS) + "\r\n";
        t += "\r\n";
        return t;
    }

    private String showTwoTUnequalSDProb() {
        String s = "";

        double dTabs = Math.abs(dTS);

        // The Welch p-value uses jDF, so it differs from the z p-value only through the degrees of
        // freedom.
        dProb = 2 * Stat.findRightFromT(jDF, dTabs);

        s += "  " + "P(>|t|) = " + Myfu.wProbDE(dProb) + "\r\n";

        s += "\r\n";
        return s;
    }

    // -------    One-Tailed TEST   ---------

    private String showOneTailedTitle() {
        String title = "ONE-TAILED TEST\r\n" + "\r\n";
        return title;
    }

    private String showOneTailedHypothesis() {
        String hypo = "";

        // The direction of the alternative is taken from the sample means, so the one-tailed test
        // always looks the way the data already lean. Equal means fall to the "greater than"
        // branch.
        if (dMean1 < dMean2) {
            hypo = "  Ho: mu1 = mu2\r\n";
            hypo += "  Ha: mu1 < mu2\r\n";
        } else {
            hypo = "  Ho: mu1 = mu2\r\n";
            hypo += "  Ha: mu1 > mu2\r\n";
        }
        hypo += "\r\n";
        hypo += "  mu1: population 1 mean" + "\r\n";
        hypo += "  mu2: population 2 mean" + "\r\n";
        hypo += "\r\n";

        return hypo;
    }

    private String showOneTailedZCritical() {
        String crit = "";

        // The whole level goes in one tail, for example 0.05 instead of 0.025.
        dCrit = Stat.findZfromRight(dSig);

        if (dMean1 < dMean2) {
            crit = "Using Normal Distribution";
            crit += "\r\n" + "\r\n";
            crit += "  Critical value:\r\n";
            crit += "  -Z(" + Myfu.wDD(dSig) + ") = -" +
                    Myfu.wDD(dCrit) + "\r\n";
        } else {
            crit = "Using Normal Distribution";
            crit += "\r\n" + "\r\n";
            crit += "  Critical value:\r\n";
            crit += "  Z(" + Myfu.wDD(dSig) + ") = " +
                    Myfu.wDD(dCrit) + "\r\n";
        }

        crit += "\r\n";
        return crit;
    }

    private String showOneTailedZProb() {
        String s = "";

        // The right-tail area beyond |z| equals the left-tail area below z when z is negative, so
        // one value serves both branches. For z ≈ -4.041, P(<z) is reported as the area beyond
        // 4.041.
        dProb = Stat.findRightFromZ(Math.abs(dTS));

        if (dMean1 < dMean2) {
            s += "  " + "P(<z) = " + Myfu.wProbDE(dProb) + "\r\n";
        } else {
            s += "  " + "P(>z) = " + Myfu.wProbDE(dProb) + "\r\n";
        }

        s += "\r\n";

        return s;
    }

    private String sayCommentsOneTailed() {
        String c = "";

        // The wording of the conclusion follows the same mean comparison that chose the
        // alternative in showOneTailedHypothesis.
        if (dProb < dSig) {
            c += "Reject the null hypothesis at " +
                    Myfu.wDD(dSig) + " significance level. ";
            c += "\u2234 The population 1 mean is ";
            if (dMean1 < dMean2) {
                c += "less than ";
            } else {
                c += "greater than ";
            }
            c += "the population 2 mean.\r\n";
        } else {
            c += Myfu.failToReject(dSig);
        }

        c += "\r\n";
        c += "\r\n";
        return c;
    }

    private String showOneTailedEqualSDCritical() {
        String s = "";

        s += "Using t-Distribution\r\n(assuming equal variance)" + "\r\n" + "\r\n";

        // degree of freedom
        s += "  Degree of Freedom:\r\n";
        s += "  " + jN1 + " + " + jN2 + " - 2 = " + iDF + "\r\n";
        s += "\r\n";

        // critical value
        dCrit = Stat.findTfromRight(iDF, Math.abs(dSig));

        s += "  Critical value:\r\n";

        if (dMean1 < dMean2) {
            s += "  -t(" + iDF + ", " +
                    Myfu.wDD(dSig) + ") = -" +
                    Myfu.wDD(dCrit) + "\r\n";
        } else {
            s += "  t(" + iDF + ", " +
                    Myfu.wDD(dSig) + ") = " +
                    Myfu.wDD(dCrit) + "\r\n";
        }

        s += "\r\n";
        return s;
    }

    private String showOneTEqualSDProb() {
        String s = "";

        double dTabs = Math.abs(dTS);

        // Not doubled, so this is half of the matching two-tailed pooled p-value.
        dProb = Stat.findRightFromT(iDF, dTabs);

        if (dMean1 < dMean2) {
            s += "  " + "P(<t) = " + Myfu.wProbDE(dProb) + "\r\n";
        } else {
            s += "  " + "P(>t) = " + Myfu.wProbDE(dProb) + "\r\n";
        }

        s += "\r\n";
        return s;
    }

    private String showOneTailedUnequalSDCritical() {
        String s = "";
        s += "Using t-Distribution\r\n(not assuming equal variance)" + "\r\n" + "\r\n";

        // degree of freedom
        s += "  Degree of Freedom = " + jDF + "\r\n";
        s += "\r\n";

        // critical value  // ------------------------  WELCH  ---------------------------
        dCrit = Stat.findTfromRight(jDF, Math.abs(dSig));

        s += "  Critical value:\r\n";

        if (dMean1 < dMean2) {
            s += "  -t(" + jDF + ", " +
                    Myfu.wDD(dSig) + ") = -" +
                    Myfu.wDD(dCrit) + "\r\n";
        } else {
            s += "  t(" + jDF + ", " +
                    Myfu.wDD(dSig) + ") = " +
                    Myfu.wDD(dCrit) + "\r\n";
        }

        s += "\r\n";
        return s;
    }

    private String showOneTUnequalSDProb() {
        String s = "";

        double dTabs = Math.abs(dTS);

        // Half of the two-tailed Welch p-value, because dTS is the unpooled statistic recomputed
        // by showUnequalSdTS just before.
        dProb = Stat.findRightFromT(jDF, dTabs);

        if (dMean1 < dMean2) {
            s += "  " + "P(<t) = " + Myfu.wProbDE(dProb) + "\r\n";
        } else {
            s += "  " + "P(>t) = " + Myfu.wProbDE(dProb) + "\r\n";
        }

        s += "\r\n";
        return s;
    }

    // ================    showCIDifference    ===================
    private String showCIForDifference() {
        String result = "";

        // Confidence level as a percentage: a level of 0.05 gives 95.
        dPercent = (1 - dSig) * 100;

        double dMeanDiff = dMean1 - dMean2;
        // The interval always uses the Welch degrees of freedom jDF and half the level in each
        // tail, whichever test sections came before.
        double dt = Stat.findTfromRight(jDF, dSig / 2.0);

        // Same unpooled standard error as the z and Welch statistics, which is √3 ≈ 1.732 with the
        // example values.
        double dSD = Math.sqrt((dV1 / jN1) + (dV2 / jN2));
        // With the example values, the interval is -7 ± t·1.732, where t comes from jDF = 24.
        double dMOE = dt * dSD;

        result = Myfu.wDD(dPercent) +
                "% CONFIDENCE INTERVAL FOR THE DIFFERENCE IN MEANS (μ1-μ2)\r\n";
        result += "\r\n";
        result += "= (m1-m2) ± t*√(s1²/n1 + s2²/n2)\r\n";
        result += "= " + Myfu.wDD(dMeanDiff) +
                " ± (" + Myfu.wDD(dt) + ")(" +
                Myfu.wDD(dSD) + ")\r\n";
        result += "= " + Myfu.wDD(dMeanDiff) +
                " ± " + Myfu.wDD(dMOE) + "\r\n";
        result += "= (" + Myfu.wDD(dMeanDiff - dMOE) + "  " +
                Myfu.wDD(dMeanDiff + dMOE) + ")\r\n";

        result += "\r\n";
        result += "\r\n";
        return result;
    }

}
