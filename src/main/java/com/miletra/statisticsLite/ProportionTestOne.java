/*
 * Collects a count of yes answers, a sample size and a hypothesized proportion from a dialog, then
 * builds one text report for a single-sample proportion and puts it in MainActivity's result view.
 * The OK handler parses the three fields and passes them on. checkInput repairs them and stores
 * the counts and the sample proportion in fields. Each show method then appends one section that
 * reads those fields. The sections share state: dSig is first assigned in showTitleForCI and the
 * test sections only read it, so the call order in doOneProportionTest matters.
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
 * The fields hold the parsed input and intermediate results, so a value computed in one report
 * section is visible to every section called after it.
 */
public class ProportionTestOne extends DialogFragment {

    private double dChi;
    private double dM;
    private double dNo;
    private double dProb;
    private double dProp;
    private double dPropTest;
    private double dSE;
    /**
     * Significance level from Myvar.getdSigLevel(). It is assigned in showTitleForCI and again in
     * showPlusFourCI, and only read by the three test sections.
     */
    private double dSig;
    private double dTS;
    private double dYes;
    EditText etN;

    EditText etPropForTest;
    EditText etYes;
    LayoutInflater inflater;
    private int jN;
    private int jNo;
    private int jYes;
    View v;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated once and kept in v so the OK handler can look up its EditText
        // fields from it.
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_oneprop, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                etYes = v.findViewById(R.id.sampleyes);
                etN = v.findViewById(R.id.samplesizep1);
                etPropForTest  = v.findViewById(R.id.propfortest);

                String sYes = etYes.getText().toString();
                String sN = etN.getText().toString();
                String sProp = etPropForTest.getText().toString();
                // Each text goes through Myfu's fraction conversion before parsing. When
                // Myfu.isCommaAsDecimalSeparator() is true, commas become dots so that
                // Double.valueOf accepts them.
                sYes = Myfu.changeFractionIntoDecimal(sYes);
                sN = Myfu.changeFractionIntoDecimal(sN);
                sProp = Myfu.changeFractionIntoDecimal(sProp);
                if (Myfu.isCommaAsDecimalSeparator()) {
                    sProp = sProp.replace(',', '.');
                    sYes = sYes.replace(',', '.');
                    sN = sN.replace(',', '.');
                }
                try {
                    // Counts are rounded to the nearest integer, so an entry of 57.6 becomes 58.
                    // Text that fails to parse falls back to 58 yes answers out of 100.
                    Double d = Double.valueOf(sYes);
                    jYes = (int) Math.round(d);
                } catch (NumberFormatException nfe) {
                    jYes = 58;
                }
                try {
                    Double d = Double.valueOf(sN);
                    jN = (int) Math.round(d);
                } catch (NumberFormatException nfe) {
                    jN = 100;
                }
                try {
                    // An unparsable proportion falls back to 0.5. A parsed value outside (0, 1) is
                    // reset later in checkInput.
                    dPropTest = Double.valueOf(sProp);
                } catch (NumberFormatException nfe) {
                    dPropTest = 0.5;
                }
                doOneProportionTest(dPropTest, jYes, jN);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }

    /**
     * Concatenates the sections in a fixed order. checkInput must run first because it sets jYes,
     * jN and dProp, and showTitleForCI must come before the tests because it assigns dSig. The
     * finished text replaces tvResult's content, and the pager moves to page index 2.
     */
    public void doOneProportionTest(double d, int n1, int n2) {
        String str = "";
        str += checkInput(d, n1, n2);
        str += showTitleForCI();
        str += showPlusFourCI();
        str += showSigTestTwoTail();
        str += showSigTestOneTail();
        str += showChiGoodnessTest();
        MainActivity.tvResult.setText(str);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    /**
     * d is only range-checked here, and the later sections read the dPropTest field. A value of
     * 1.0 or more, or 0.0 or less, resets that field to 0.5. Keeping po inside (0, 1) keeps po(1 -
     * po) positive, so the z denominators and the expected counts are never zero.
     */
    private String checkInput(double d, int n1, int n2) {
        String str = "";
        if (d >= 1.0 || d <= 0.0) {
            dPropTest = 0.5;
        }
        // x > n, a negative count or n = 0 replaces both counts with 58 and 100.
        if (n1 < 0 || n2 < 1 || n1 > n2) {
            n1 = 58;
            n2 = 100;
        }
        // the following sections work on the validated counts
        jYes = n1;
        jN = n2;
        // With the defaults, dProp = 58 / 100 = 0.58. n2 is at least 1 after the check above, so
        // the division is always defined.
        dProp = (double) n1 / (double) n2;
        str += "Proportion to test (hypothesized value) = " + Myfu.wDD(dPropTest) + "\r\n";
        str += "Sample size (n) = " + n2 + "\r\n";
        str += "Number of Yes (x) = " + n1 + "\r\n";
        str += "\r\n";
        str += "\r\n";
        return str;
    }

    private String showTitleForCI() {
        String str = "";
        str += Myfu.wDD((1.0 - Myvar.getdSigLevel()) * 100) + "% CONFIDENCE INTERVAL FOR A POPULATON PROPORTION\r\n";
        str += "\r\n";
        str += "Sample Proportion(p):\r\n";
        str += "  p = x / n\r\n";
        str += "    = " + jYes + " / " + jN + "\r\n";
        str += "    = " + Myfu.wDD(dProp) + "\r\n";
        str += "\r\n";
        // Standard error from the sample proportion: for p = 0.58 and n = 100, SE = √(0.58 × 0.42
        // / 100) ≈ 0.04936. It is zero when x is 0 or n, which collapses the interval to the
        // single point p.
        dSE = Math.sqrt(dProp * (1 - dProp) / jN);
        str += "Standard Error(SE):\r\n";
        str += "  SE = √[p(1 - p) / n]\r\n";
        str += "     = √[" + Myfu.wDD(dProp) + "(1 - " + Myfu.wDD(dProp) + ") / " + jN + "]\r\n";
        str += "     = " + Myfu.wDD5(dSE) + "\r\n";
        str += "\r\n";
        dSig = Myvar.getdSigLevel();
        // The two-sided critical value is looked up with half the significance level, and the
        // margin is that value times SE. The interval p ± m is not clipped to [0, 1].
        double dZ = Stat.findZfromRight(Math.abs(dSig / 2));
        dM = dSE * dZ;
        str += "Sampling Error, or\r\n";
        str += "Margin of Error(m):\r\n";
        str += "  m = z* × SE\r\n";
        str += "    = " + Myfu.wDD(dZ) + " × " + Myfu.wDD5(dSE) + "\r\n";
        str += "    = " + Myfu.wDD(dM) + " (" + Myfu.wDD1(dM * 100) + "%)\r\n";
        str += "\r\n";
        double dL = dProp - dM;
        double dU = dProp + dM;
        str += "Confidence Interval:\r\n";
        str += "  p ± m = " + Myfu.wDD(dProp) + " ± " + Myfu.wDD(dM) + "\r\n";
        str += "        = (" + Myfu.wDD(dL) + "  " + Myfu.wDD(dU) + ")\r\n";
        str += "\r\n";
        str += "\r\n";
        return str;
    }

    private String showPlusFourCI() {
        String str = "";
        // Two successes and two failures are added before estimating: 58 of 100 gives 60 / 104 ≈
        // 0.5769. The SE uses n + 4, so unlike the interval above it stays above zero even when x
        // is 0 or n.
        double dProp2 = (double) (jYes + 2) / (double) (jN + 4);
        str += "PLUS FOUR CONFIDENCE INTERVAL\r\n";
        str += "\r\n";
        str += "Sample Proportion(p):\r\n";
        str += "  p = (X + 2) / (n + 4)\r\n";
        str += "    = (" + jYes + "+ 2) / " + (jN + 4) + "\r\n";
        str += "    = " + Myfu.wDD(dProp2) + "\r\n";
        str += "\r\n";
        double dSE2 = Math.sqrt(dProp2 * (1 - dProp2) / (jN + 4));
        str += "Standard Error(SE):\r\n";
        str += "  SE = √[p(1 - p) / (n + 4)]\r\n";
        str += "     = √[" + Myfu.wDD(dProp2) + "(1 - " + Myfu.wDD(dProp2) + ") / " + (jN + 4) + "\r\n";
        str += "     = " + Myfu.wDD5(dSE2) + "\r\n";
        str += "\r\n";
        dSig = Myvar.getdSigLevel();
        double dZ2 = Stat.findZfromRight(Math.abs(dSig / 2));
        double dM2 = dZ2 * dSE2;
        str += "Sampling Error, or\r\n";
        str += "Margin of Error(m):\r\n";
        str += "  m = z* × SE\r\n";
        str += "    = " + Myfu.wDD(dZ2) + " × " + Myfu.wDD5(dSE2) + "\r\n";
        str += "    = " + Myfu.wDD(dM2) + " (" + Myfu.wDD1(dM2 * 100) + "%)\r\n";
        str += "\r\n";
        double dL2 = dProp2 - dM2;
        double dU2 = dProp2 + dM2;
        str += "Confidence Interval:\r\n";
        str += "  p ± m = " + Myfu.wDD(dProp2) + " ± " + Myfu.wDD(dM2) + "\r\n";
        str += "        = (" + Myfu.wDD(dL2) + "  " + Myfu.wDD(dU2) + ")\r\n";
        str += "\r\n";
        str += "\r\n";
        return str;
    }

    private String showSigTestTwoTail() {
        String str = "";
        str += "Z-TEST FOR A PROPORTION\r\n";
        str += "\r\n";
        str += "TWO-TAILED TEST\r\n";
        str += "\r\n";
        str += "  Ho: po = " + Myfu.wDD(dPropTest) + "\r\n";
        str += "  Ha: po ≠ " + Myfu.wDD(dPropTest) + "\r\n";
        str += "\r\n";
        str += "  Significance Level = " + Myfu.wDD(dSig) + "\r\n";
        str += "\r\n";
        // The critical values are only printed. The reject decision below compares the p-value
        // with dSig.
        double dZ3 = Stat.findZfromRight(dSig / 2.0);
        str += "  Critical values:\r\n";
        str += "  ±Z(" + Myfu.wDD(dSig / 2) + ") = ±" + Myfu.wDD(dZ3) + "\r\n";
        str += "\r\n";
        str += "\r\n";
        double dNum3 = dProp - dPropTest;
        // This standard error uses the hypothesized po, not p. For po = 0.5 and n = 100 it is
        // √(0.25 / 100) = 0.05, so with p = 0.58 the statistic is 0.08 / 0.05 = 1.6.
        double dDen3 = Math.sqrt(dPropTest * (1.0 - dPropTest) / (double) jN);
        dTS = (dProp - dPropTest) / dDen3;
        str += "Test Statistic(z)\r\n";
        str += "\r\n";
        str += "  Num = p - po\r\n";
        str += "      = " + Myfu.wDD(dProp) + " - " + Myfu.wDD(dPropTest) + "\r\n";
        str += "      = " + Myfu.wDD(dNum3) + "\r\n";
        str += "\r\n";
        str += "  Den = √[po(1 - po) / n]\r\n";
        str += "      = √[" + Myfu.wDD(dPropTest) + "(1 - " + Myfu.wDD(dPropTest) + ") / " + jN + "]\r\n";
        str += "      = " + Myfu.wDD(dDen3) + "\r\n";
        str += "\r\n";
        str += "  z = Num / Den\r\n";
        str += "    = " + Myfu.wDD(dNum3) + " / " + Myfu.wDD(dDen3) + "\r\n";
        str += "    = " + Myfu.wDD(dTS) + "\r\n";
        str += "\r\n";
        // The two-tailed value doubles the result for |z|, so a negative z gives the same
        // probability as its positive counterpart.
        dProb = 2 * Stat.findRightFromZ(Math.abs(dTS));
        str += "  P(>|z|) = " + Myfu.wProbDE(dProb) + "\r\n";
        str += "\r\n";
        if (dProb < dSig) {
            str += Myfu.rejectNull(dSig);
            str += "\r\n";
            str += "  ∴ po ≠ " + Myfu.wDD(dPropTest) + "\r\n";
        } else {
            str += Myfu.failToReject(dSig);
        }
        str += "\r\n";
        str += "\r\n";
        return str;
    }

    private String showSigTestOneTail() {
        String str = "";
        str += "ONE-TAILED TEST\r\n";
        str += "\r\n";
        str += "  Ho: po = " + Myfu.wDD(dPropTest) + "\r\n";
        // The direction of the alternative follows the sign of p - po. When p equals po, the "less
        // than" branch is taken.
        if (dProp > dPropTest) {
            str += "  Ha: po > " + Myfu.wDD(dPropTest) + "\r\n";
        } else {
            str += "  Ha: po < " + Myfu.wDD(dPropTest) + "\r\n";
        }
        str += "\r\n";
        str += "  Significance Level = " + Myfu.wDD(dSig) + "\r\n";
        str += "\r\n";
        // The one-sided critical value is looked up with the full significance level, not with
        // half of it as in the two-tailed test.
        double dZ4 = Stat.findZfromRight(dSig);
        str += "  Critical values:\r\n";
        if (dProp > dPropTest) {
            str += "  Z(" + Myfu.wDD(dSig) + ") = " + Myfu.wDD(dZ4) + "\r\n";
        } else {
            str += "  -Z(" + Myfu.wDD(dSig) + ") = -" + Myfu.wDD(dZ4) + "\r\n";
        }
        str += "\r\n";
        str += "\r\n";
        double dNum4 = dProp - dPropTest;
        double dDen4 = Math.sqrt(dPropTest * (1.0 - dPropTest) / (double) jN);
        dTS = (dProp - dPropTest) / dDen4;
        str += "Test Statistic(z)\r\n";
        str += "\r\n";
        str += "  Num = p - po\r\n";
        str += "      = " + Myfu.wDD(dProp) + " - " + Myfu.wDD(dPropTest) + "\r\n";
        str += "      = " + Myfu.wDD(dNum4) + "\r\n";
        str += "\r\n";
        str += "  Den = √[po(1 - po) / n]\r\n";
        str += "      = √[" + Myfu.wDD(dPropTest) + "(1 - " + Myfu.wDD(dPropTest) + ") / " + jN + "]\r\n";
        str += "      = " + Myfu.wDD(dDen4) + "\r\n";
        str += "\r\n";
        str += "  z = Num / Den\r\n";
        str += "    = " + Myfu.wDD(dNum4) + " / " + Myfu.wDD(dDen4) + "\r\n";
        str += "    = " + Myfu.wDD(dTS) + "\r\n";
        str += "\r\n";
        // The alternative was chosen to match the sign of z. Because of that, the same |z| lookup
        // serves both directions, and the result is half the two-tailed value computed earlier.
        dProb = Stat.findRightFromZ(Math.abs(dTS));
        if (dProp > dPropTest) {
            str += "  P(>z) = " + Myfu.wProbDE(dProb) + "\r\n";
        } else {
            str += "  P(<z) = " + Myfu.wProbDE(dProb) + "\r\n";
        }
        str += "\r\n";
        if (dProb < dSig) {
            str += Myfu.rejectNull(dSig);
            str += "\r\n";
            if (dProp > dPropTest) {
                str += "  ∴ po > " + Myfu.wDD(dPropTest) + "\r\n";
            } else {
                str += "  ∴ po < " + Myfu.wDD(dPropTest) + "\r\n";
            }
        } else {
            str += Myfu.failToReject(dSig);
        }
        str += "\r\n";
        str += "\r\n";
        return str;
    }

    private String showChiGoodnessTest() {
        String str = "";
        // Expected counts come from po. With n = 100 and po = 0.5, both expected counts are 50,
        // and observed counts of 58 and 42 give χ² = 64/50 + 64/50 = 2.56. That is the square of z
        // = 1.6 from the z test, so with one degree of freedom this test matches the two-tailed z
        // test.
        jNo = jN - jYes;
        dYes = (double) jN * dPropTest;
        dNo = (double) jN - dYes;
        dChi = Math.pow(((double) jYes - dYes), 2) / dYes + Math.pow(((double) jNo - dNo), 2) / dNo;
        dProb = Stat.findRightFromChi(1, dChi);
        str += "CHI-SQUARE TEST FOR A PROPORTION\r\n";
        str += "(Two-tailed)\r\n";
        str += "\r\n";
        str += "  Ho: po = " + Myfu.wDD(dPropTest) + "\r\n";
        str += "  Ha: po ≠ " + Myfu.wDD(dPropTest) + "\r\n";
        str += "\r\n";
        str += "  Significance Level = " + Myfu.wDD(dSig) + "\r\n";
        str += "\r\n";
        // The critical χ² is only printed. As in the z tests, the decision compares dProb with
        // dSig.
        double dC = Stat.findChiFromP(1, dSig);
        str += "  Critical values:\r\n";
        str += "  χ²(1, " + Myfu.wDD(dSig) + ") = " + Myfu.wDD(dC) + "\r\n";
        str += "\r\n";
        str += "            OBS      EXP \r\n";
        str += "  ------+----------------\r\n";
        str += "    YES |" + Myfu.wJR(6, jYes) + " " + Myfu.wDR(8, dYes) + "\r\n";
        str += "    NO  |" + Myfu.wJR(6, jNo) + " " + Myfu.wDR(8, dNo) + "\r\n";
        str += "  ------+----------------\r\n";
        str += "    SUM |" + Myfu.wJR(6, jN) + "\r\n";
        str += "\r\n";
        str += "  Test Statistic (χ²) =\r\n";
        str += "  (" + jYes + " - " + Myfu.wDD(dYes) + ")² / " + Myfu.wDD(dYes) + " +\r\n";
        str += "  (" + jNo + " - " + Myfu.wDD(dNo) + ")² / " + Myfu.wDD(dNo) + "\r\n";
        str += "  = " + Myfu.wDD(dChi) + "\r\n";
        str += "\r\n";
        str += "  P(>χ²) = " + Myfu.wProbDE(dProb) + "\r\n";
        str += "\r\n";
        if (dProb < dSig) {
            str += Myfu.rejectNull(dSig);
            str += "\r\n";
            str += "  ∴ po ≠ " + Myfu.wDD(dPropTest) + "\r\n";
        } else {
            str += Myfu.failToReject(dSig);
        }
        str += "\r\n";
        str += "\r\n";
        return str;
    }
}
