/*
 * Computes and prints binomial-distribution results for a success count k (or a range k1 k2), a
 * number of trials n and a success probability p entered in a dialog. When OK is pressed, the
 * click handler parses the three fields into jLower/jUpper, jTrial and dOneProb, filling in
 * defaults for a missing n or p. It also clears bElligibleK when k cannot be read and sets bInput
 * false on out-of-range values. doBinomial then builds either a help text or a report. The report
 * is a PMF table, a CDF table, tail and range sums, a normal approximation and moment formulas,
 * and it is written to MainActivity.tvResult. showCDF reads the dPMF array that showPMF fills, so
 * they must run in that order.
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

public class BinomialDistribution extends DialogFragment {
    /**
     * dPMF and dCDF have n + 1 entries indexed by k; jhigh is the length in stars of the longest
     * bar in the text histograms.
     */
    private double[] dPMF, dCDF;
    private int jLast, jLower, jUpper, jTrial, jhigh = 20;
    private double dOneProb;
    /**
     * bElligibleK goes false when the k field cannot be parsed; that suppresses the table markers,
     * the probability sums and the normal approximation but not the other output.
     */
    private boolean bElligibleK = true, bInput = true;
    LayoutInflater inflater;
    View dialogView;
    EditText etN, etLower, etProb;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_binomial, null);
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        etLower = dialogView.findViewById(R.id.lowerbound);
                        etN = dialogView.findViewById(R.id.howmanytrial);
                        etProb = dialogView.findViewById(R.id.oneprob);

                        String sk = etLower.getText().toString();
                        String sn = etN.getText().toString();
                        String sp = etProb.getText().toString();

                        // Each field is converted from fraction form and has any decimal comma
                        // replaced so that the later parsers see point decimals.
                        sk = Myfu.changeFractionIntoDecimal(sk);
                        sn = Myfu.changeFractionIntoDecimal(sn);
                        sp = Myfu.changeFractionIntoDecimal(sp);
                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sk = sk.replace(',', '.');
                            sn = sn.replace(',', '.');
                            sp = sp.replace(',', '.');
                        }

                        // bInput is reset on each press; bElligibleK is not reset here.
                        bInput = true;
                        double x;
                        try {
                            // Appending the text to itself lets one parse serve both forms: "3"
                            // becomes "3 3", giving k1 = k2 = 3, while "2 5" becomes "2 5 2 5",
                            // whose first two tokens give k1 = 2 and k2 = 5.
                            sk = sk + " " + sk;
                            // Runs of whitespace collapse to one space so the split yields no
                            // empty tokens between numbers; an empty field still leaves one empty
                            // token, whose parse throws.
                            sk = sk.trim().replaceAll("\\s+", " ");
                            String[] sk1k2 = sk.split(" ");
                            x = Double.parseDouble(sk1k2[0]);
                            // Non-integer counts are rounded, so 2.6 is taken as k = 3.
                            jLower = (int) Math.round(x);
                            x = Double.parseDouble(sk1k2[1]);
                            jUpper = (int) Math.round(x);
                        } catch (NumberFormatException e) {
                            bElligibleK = false;
                        }
                        try {
                            x = Double.valueOf(sn);
                            jTrial = (int) Math.round(x);
                        } catch (NumberFormatException e) {
                            // A missing or unreadable n falls back to 10 trials.
                            jTrial = 10;
                        }
                        try {
                            // An empty p field means a fair trial, p = 1/2; unparsable text falls
                            // back to 0.5 in the catch below.
                            if (sp.trim().length() < 1) {
                                sp = "1/2";
                            }
                            dOneProb = Myfu.rFrac(sp);
                        } catch (NumberFormatException e) {
                            dOneProb = 0.5;
                        }
                        // The bounds are swapped when entered in descending order, so "5 2" is
                        // treated as 2 to 5 and every later loop can run from jLower up to jUpper.
                        if (jLower > jUpper) {
                            int jTemp = jLower;
                            jLower = jUpper;
                            jUpper = jTemp;
                        }
                        if (dOneProb < 0 || dOneProb > 1) {
                            bInput = false;
                        }
                        // Both bounds must fit in 0..n; after the swap, jUpper ≥ jLower ≥ 0, so a
                        // lower check on jUpper is not needed.
                        if (jLower < 0 || jLower > jTrial) {
                            bInput = false;
                        }
                        if (jUpper > jTrial) {
                            bInput = false;
                        }
                        doBinomial();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    public void doBinomial() {
        String statText = "";

        // Invalid input replaces the whole report with the help text; either way the text goes to
        // the shared result view and the pager moves to item 2.
        if (!bInput) {
            statText += showHowTo();
        } else {
            statText += showBinomial();
        }
        MainActivity.tvResult.setText(statText);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String showHowTo() {
        String statText = "";

        statText += "BINOMIAL DISTRIBUTION\r\n";
        statText += "\r\n";
        statText += "It gives a probability of a binomial distribution.\r\n";
        statText += "\r\n";
        statText += "  Number of successes k (or k1 k2)\r\n";
        statText += "  Number of trials n (n\u2265k)\r\n";
        statText += "  Probability for each success p (0\u2264p\u22641)\r\n";
        statText += "\r\n";
        statText += "Please check your input.\r\n";
        statText += "\r\n";
        statText += "The following can be the questions you can solve with binomial distribution:\r\n";
        statText += "\r\n";
        statText += "1. A medicine is known to be 80% effective in cutting certain disease. Therefore, the probability is " + Myfu.wDD(0.8) + " that a person with the disease will be cured by the medicine. If 4 people with the disease are to be given the medicine, find the probability that all of the 4 people are cured. (k=4, n=4, p=" + Myfu.wD(0.8) + ")\r\n";
        statText += "\r\n";
        statText += "2. Toss a fair coin five times. What is the chance of getting less than three heads? (k=0 2, n=5, p=" + Myfu.wDD(0.5) + ")\r\n";

        statText += "\r\n";
        statText += "\r\n";
        return statText;
    }

    private String showBinomial() {
        String statText = "";

        statText += showTitle();
        // Tables are printed only for n ≤ 200, and the summed probabilities only for n ≤ 5000; the
        // normal approximation and the properties are printed for any n.
        if (jTrial < 201) {
            statText += showPMF();
            statText += showCDF();
        }
        if (jTrial < 5001 && bElligibleK) {
            statText += showProbability();
        }
        if (bElligibleK) {
            statText += showNormalApproximation();
        }
        statText += showProperties();
        return statText;
    }

    private String showTitle() {
        String statText = "";

        statText += "BINOMIAL DISTRIBUTION\r\n";
        statText += "\r\n";
        statText += "Your Input:\r\n";
        statText += "\r\n";
        if (jLower < jUpper) {
            statText += "  Number of success (k1) = " + jLower + "\r\n";
            statText += "  Number of success (k2) = " + jUpper + "\r\n";
        } else {
            statText += "  Number of success (k) = " + jLower + "\r\n";
        }
        statText += "  Number of trials (n) = " + jTrial + "\r\n";
        statText += "  Success probability (p) = " + Myfu.wDD(dOneProb) + "\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }

    private String showPMF() {
        String statText = "";
        int jCurrent;
        double dMax;

        // jLast = n + 1, so that k runs over every possible success count from 0 through n.
        jLast = jTrial + 1;
        dPMF = new double[jLast];
        for (jCurrent = 0; jCurrent < jLast; jCurrent++) {
            dPMF[jCurrent] = Stat.findBiProb(jTrial, dOneProb, jCurrent);
        }
        // dMax is the tallest PMF value; bars are scaled against it, so the mode always gets the
        // full jhigh stars.
        dMax = 0.0;
        for (jCurrent = 0; jCurrent < jLast; jCurrent++) {
            if (dPMF[jCurrent] > dMax) {
                dMax = dPMF[jCurrent];
            }
        }

        statText += "Probability Mass Function (PMF)\r\n";
        statText += "\r\n";
        statText += "  f(k;n,p) = nC" + "k\u00B7p^" + "k\u00B7(1-p)^(n-k)\r\n";
        statText += "\r\n";
        statText += "     k    f(k)\r\n";
        statText += "  -------------+-------------------+\r\n";
        int j;
        for (jCurrent = 0; jCurrent < jLast; jCurrent++) {
            String str = "";
            str += Myfu.wJR(6, jCurrent);
            if (bElligibleK) {
                // A star after k marks every row inside the chosen range k1..k2.
                if (jCurrent >= jLower && jCurrent <= jUpper) {
                    str += "*";
                } else {
                    str += " ";
                }
            } else {
                str += " ";
            }
            str += Myfu.wDRR(7, dPMF[jCurrent]) + " |";
            // Example: n = 5, p = 0.5 gives f(2) = 0.3125 = dMax, so 20 stars; f(1) = 0.15625
            // gives 0.5 × 20 + 0.5 = 10.5, truncated to 10 stars.
            int k = (int) (dPMF[jCurrent] / dMax * (double) (jhigh) + 0.5);
            if (k <= jhigh) {
                for (j = 0; j < k; j++) {
                    str += "*";
                }
            }
            statText += str;
            statText += "\r\n";
        }
        statText += "  -------------+-------------------+\r\n";
        statText += "  k: Number of observed successes\r\n";
        statText += "\r\n";

        if (bElligibleK) {
            // Lists each single-k probability in the range, read back from the dPMF table built
            // above.
            for (jCurrent = jLower; jCurrent < jUpper + 1; jCurrent++) {
                statText += "  P(k = " + jCurrent + ") = " + Myfu.wProbDE(dPMF[jCurrent]) + "\r\n";
            }
            statText += "\r\n";
        }

        statText += "\r\n";
        return statText;
    }

    /**
     * Builds the CDF from the dPMF array, so it must be called after showPMF has filled that array
     * for the same n.
     */
    private String showCDF() {
        String statText = "";
        int jCurrent;
        double dFunc;

        jLast = jTrial + 1;
        dCDF = new double[jLast];
        // F(k) is the running sum f(0) + … + f(k), so the last entry should be close to 1.
        dFunc = 0.0;
        for (jCurrent = 0; jCurrent < jLast; jCurrent++) {
            dFunc += dPMF[jCurrent];
            dCDF[jCurrent] = dFunc;
        }

        statText += "Cumulative Distribution Function (CDF)\r\n";
        statText += "\r\n";
        statText += "  F(k) = \u03A3f(k)\r\n";
        statText += "\r\n";
        statText += "     k   F(k)\r\n";
        statText += "  -------------+-------------------+\r\n";
        int j;
        for (jCurrent = 0; jCurrent < jLast; jCurrent++) {
            String str = "";
            str += Myfu.wJR(6, jCurrent);
            if (bElligibleK) {
                // Unlike the PMF table, only the two bound rows are marked here, not the rows
                // between them.
                if (jCurrent == jLower || jCurrent == jUpper) {
                    str += "*";
                } else {
                    str += " ";
                }
            } else {
                str += " ";
            }
            str += Myfu.wDRR(7, dCDF[jCurrent]) + " |";
            // CDF bars are scaled against 1 rather than a maximum, so F = 0.5 draws 10 stars; a
            // value that rounds above jhigh draws no bar.
            int k = (int) (dCDF[jCurrent] * (double) (jhigh) + 0.5);
            if (k <= jhigh) {
                for (j = 0; j < k; j++) {
                    str += "*";
                }
            }
            statText += str;
            statText += "\r\n";
        }
        statText += "  -------------+-------------------+\r\n";
        statText += "  k: Number of observed successes\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }

    /**
     * The sums call Stat.findBiProb directly instead of reading dPMF, so they also work for n
     * between 201 and 5000, where no table was built.
     */
    private String showProbability() {
        String statText = "";
        int j;
        double dLe, dL1 = 0.0, dGe;

        dLe = 0.0;
        // Example for a fair coin tossed 5 times with k = 0 2: P(k ≤ 0) = 1/32 = 0.03125, P(0 ≤ k
        // ≤ 2) = 16/32 = 0.5 and P(k ≥ 2) = 26/32 = 0.8125; both tails include their bound.
        for (j = 0; j < jLower + 1; j++) {
            dLe += Stat.findBiProb(jTrial, dOneProb, j);
        }
        if (jLower < jUpper) {
            // The range sum is only built, and only printed, when two distinct bounds were given.
            for (j = jLower; j < jUpper + 1; j++) {
                dL1 += Stat.findBiProb(jTrial, dOneProb, j);
            }
        }
        dGe = 0.0;
        for (j = jUpper; j < jTrial + 1; j++) {
            dGe += Stat.findBiProb(jTrial, dOneProb, j);
        }

        statText += "  P(k \u2264 " + jLower + ") = " + Myfu.wProbDE(dLe) + "\r\n";
        if (jLower < jUpper) {
            statText += "  P(" + jLower + " \u2264 k \u2264 " + jUpper + ") = " + Myfu.wProbDE(dL1) + "\r\n";
        }
        statText += "  P(k \u2265 " + jUpper + ") = " + Myfu.wProbDE(dGe) + "\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }

    /**
     * Approximates P(k1 ≤ k ≤ k2) with a normal curve of mean np and variance np(1−p), taking the
     * difference of Stat.findLeftFromZ at the two corrected z values.
     */
    private String showNormalApproximation() {
        String statText = "";
        double dMean, dVar, dStd, dLower, dUpper, dLeftZ, dRightZ, dZbyCC;

        dMean = jTrial * dOneProb;
        dVar = dMean * (1.0 - dOneProb);
        dStd = Math.sqrt(dVar);
        // continuity correction
        dLower = jLower - 1/2.0;
        dUpper = jUpper + 1/2.0;
        // For p = 0 or 1 the standard deviation is 0, so these double divisions produce infinite
        // or NaN z values.
        dLeftZ = (dLower - dMean) / dStd;
        dRightZ =(dUpper - dMean) / dStd;
        dZbyCC = Stat.findLeftFromZ(dRightZ) - Stat.findLeftFromZ(dLeftZ);

        statText += "Probability Calculation with Normal Approximation\r\n";
        statText += "\r\n";
        statText += "  From B(" + jTrial + ", " + Myfu.wDD(dOneProb) + ")\r\n";
        statText += "\r\n";
        statText += "  mean";
        statText += " = np = " + jTrial + "\u00D7" + Myfu.wDD(dOneProb)  + " = " + Myfu.wDD(dMean) + "\r\n";
        statText += "  var";
        statText += " = npq = " + jTrial + "\u00D7" + Myfu.wDD(dOneProb) + "\u00D7" + Myfu.wDD(1 - dOneProb) + " = " + Myfu.wDD(dVar) + "\r\n";
        statText += "  sd = \u221A" + Myfu.wDD(dVar) + " = " + Myfu.wDD(dStd) + "\r\n";
        statText += "\r\n";
        statText += "  \u2234 B(" + jTrial + ", " + Myfu.wDD(dOneProb) + ") \u223C N(" + Myfu.wDD(dMean) + ", " + Myfu.wDD(dStd) + "\u00B2)\r\n";
        statText += "\r\n";
        statText += "    P(" + jLower + " \u2264 k \u2264 " + jUpper + ")\r\n";
        statText += "  = P(" + Myfu.wDD(dLower) + " < k < " + Myfu.wDD(dUpper) + ")\r\n";
        statText += "  = P((" + Myfu.wDD(dLower) + "-" + Myfu.wDD(dMean) + ")/" + Myfu.wDD(dStd) + " < k < " + "\r\n";
        statText += "      (" + Myfu.wDD(dUpper) + "-" + Myfu.wDD(dMean) + ")/" + Myfu.wDD(dStd) +")\r\n";
        statText += "  = P(" + Myfu.wDD(dLeftZ) + " < Z < " + Myfu.wDD(dRightZ) +")\r\n";
        statText += "  = " + Myfu.wProbDE(dZbyCC) + "\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }

    /**
     * Prints the mean, variance, standard deviation, skewness and excess kurtosis from their
     * closed forms in n and p rather than by summing over the PMF.
     */
    private String showProperties() {
        String statText = "";
        double dMean, dVar, dStd;

        dMean = jTrial * dOneProb;

        statText += "Properties of the PMF\r\n";
        statText += "\r\n";
        statText += "  Mean (m) \r\n";
        statText += "    = \u2211kP(k) or np\r\n";
        statText += "    = " + jTrial + "(" + Myfu.wDD(dOneProb) + ")\r\n";
        statText += "    = " + Myfu.wDD(dMean) + "\r\n";
        statText += "\r\n";

        dVar = jTrial * dOneProb * (1.0 - dOneProb);
        statText += "  Variance (v) \r\n";
        statText += "    = \u2211(k-m)\u00B2P(k) or np(1-p)\r\n";
        statText += "    = " + jTrial + "(" + Myfu.wDD(dOneProb) + ")(" + Myfu.wDD(1 - dOneProb) + ")\r\n";
        statText += "    = " + Myfu.wDD(dVar) + "\r\n";
        statText += "\r\n";

        // The square root is taken with Math.pow; for n = 10, p = 0.5 the variance 2.5 gives about
        // 1.581.
        dStd = Math.pow(dVar, 1.0/2.0);
        statText += "  Standard deviation (s)\r\n";
        statText += "    = \u221Av\r\n";
        statText += "    = \u221A" + Myfu.wD(dVar) + "\r\n";
        statText += "    = " + Myfu.wDD(dStd) + "\r\n";
        statText += "\r\n";

        statText += "  Skewness\r\n";
        statText += "    = \u2211(k-m)\u00B3P(k) / s\u00B3 or\r\n";
        statText += "      (1-2p) / s\r\n";
        // Example: p = 0.5 makes the numerator 0, so the skewness is 0 for any n; p = 0.2, n = 10
        // gives 0.6 / 1.265 ≈ 0.474.
        statText += "    = " + Myfu.wDD((1.0 - 2.0 * dOneProb) / dStd) + "\r\n";
        statText += "\r\n";

        statText += "  Ex. kurtosis\r\n";
        statText += "    = \u2211(k-m)\u2074P(k) / s\u2074 - 3 or\r\n";
        statText += "      [1-6p(1-p)] / v\r\n";
        // Example: n = 10, p = 0.5 gives (1 − 6 × 0.25) / 2.5 = −0.5 / 2.5 = −0.2.
        statText += "    = " + Myfu.wDD((1 - 6 * dOneProb * (1 - dOneProb)) / (jTrial * dOneProb * (1 - dOneProb))) + "\r\n";

        statText += "\r\n";
        statText += "\r\n";
        return statText;
    }
}
