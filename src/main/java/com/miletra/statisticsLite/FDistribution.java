/*
 * Shows an F-distribution calculator as a dialog with four text fields: one random value x or a
 * pair of them, a percentile, and the degrees of freedom d1 and d2. Pressing OK parses and checks
 * the inputs into fields, and doFdist then builds one long text report. The report goes into
 * MainActivity.tvResult, and the pager switches to page index 2. The report lists the inputs and
 * tabulates and bar-charts the PDF and CDF over x from 0 to 4. It then gives either tail
 * probabilities for x or, when x is unusable, the critical value for the percentile, and ends with
 * the moments that exist for d1 and d2.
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

public class FDistribution extends DialogFragment {
    LayoutInflater inflater;
    View v;
    EditText etFval, etPer, etDF1, etDF2;
    /**
     * After the OK handler, dFval and dFval2 hold the x input with dFval <= dFval2, and equal
     * values mean a single x. dRight is the upper-tail area derived from dPer, so 95 gives 0.05.
     */
    private double dFval, dFval2, dPer, DF1, DF2, dRight;
    /**
     * Each flag starts true and is only ever cleared: bElligibleF when x is unparsable or
     * negative, bElligibleSig when the percentile is unparsable or its upper tail falls outside
     * (0, 1), and bInput when a degree of freedom is not positive.
     */
    private boolean bElligibleF = true;
    private boolean bElligibleSig = true;
    private boolean bInput = true;

    /**
     * Sample grid shared by the graphs: setDomain fills dX, then findPDF and findCDF fill the
     * matching arrays, so all three hold jgraph entries.
     */
    double dX[], dPDF[], dCDF[];
    /**
     * jgraph is the number of grid points (x = 0 to 4 in steps of 0.2), and jhigh is the bar
     * length in asterisks that the largest plotted value maps to.
     */
    int jgraph = 21;
    int jhigh = 20;

    /**
     * All parsing happens in the OK listener, so nothing is computed when the dialog is cancelled
     * or dismissed.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Get the layout inflater
        inflater = getActivity().getLayoutInflater();

        v = inflater.inflate(R.layout.dialog_f, null);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                // Add action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The fields are looked up only on OK, from the inflated view v that was
                        // handed to the builder.
                        etFval = v.findViewById(R.id.fval);
                        etPer = v.findViewById(R.id.fright);
                        etDF1 = v.findViewById(R.id.fdf1);
                        etDF2 = v.findViewById(R.id.fdf2);

                        String sFval = etFval.getText().toString();
                        String sPer = etPer.getText().toString();
                        String sDF1 = etDF1.getText().toString();
                        String sDF2 = etDF2.getText().toString();

                        // Fraction text is turned into decimal text first, then a comma decimal
                        // separator becomes a dot so that Double.parseDouble and rFrac see one
                        // format.
                        sFval = Myfu.changeFractionIntoDecimal(sFval);
                        sPer = Myfu.changeFractionIntoDecimal(sPer);
                        sDF1 = Myfu.changeFractionIntoDecimal(sDF1);
                        sDF2 = Myfu.changeFractionIntoDecimal(sDF2);

                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sFval = sFval.replace(',', '.');
                            sPer = sPer.replace(',', '.');
                            sDF1 = sDF1.replace(',', '.');
                            sDF2 = sDF2.replace(',', '.');
                        }

                        try {
                            // Appending a copy makes one or two numbers both split into at least
                            // two tokens. "2" becomes "2 2", a single x, while "1 3" becomes "1 3
                            // 1 3" and only the first two tokens are used. Blank input trims to
                            // one empty token, whose parse throws and marks x as not given.
                            sFval += " " + sFval;
                            sFval = sFval.trim().replaceAll("\\s+"," ");
                            String[] sFval2 = sFval.split(" ");
                            dFval = Double.parseDouble(sFval2[0]);
                            dFval2 = Double.parseDouble(sFval2[1]);
                        }
                        catch (NumberFormatException e) {
                            bElligibleF = false;
                        }

                        try {
                            // A percentile of 95 gives dRight = (100 - 95) / 100 = 0.05, the area
                            // to the right of the critical value.
                            dPer = Myfu.rFrac(sPer);
                            dRight = (100.0 - dPer) / 100.0;
                        }
                        catch (NumberFormatException e) {
                            bElligibleSig = false;
                        }

                        try {
                            // A blank d1 falls back to 12, and text that throws on parsing also
                            // ends as 12.0; d2 does the same with 10 below.
                            if (sDF1.trim().length() < 1) {
                                sDF1 = "12";
                            }
                            DF1 = Myfu.rFrac(sDF1);
                        }
                        catch (NumberFormatException e) {
                            DF1 = 12.0;
                        }

                        try {
                            if (sDF2.trim().length() < 1) {
                                sDF2 = "10";
                            }
                            DF2 = Myfu.rFrac(sDF2);
                        }
                        catch (NumberFormatException e) {
                            DF2 = 10.0;
                        }

                        // The swap lets later code treat dFval as the left bound: afterwards dFval
                        // < dFval2 means two values, and equality means one.
                        if (dFval > dFval2) {
                            double temp = dFval;
                            dFval = dFval2;
                            dFval2 = temp;
                        }

                        // These checks run after all parsing. A negative x drops the tail section,
                        // a percentile giving dRight outside (0, 1) drops the critical value, and
                        // a non-positive d1 or d2 replaces the whole report with the input hint.
                        if (dFval < 0.0 || dFval2 < 0.0) bElligibleF = false;

                        if (dRight <= 0.0 || dRight >= 1.0) bElligibleSig = false;

                        if (DF1 <= 0.0 || DF2 <= 0.0) bInput = false;

                        doFdist();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    /**
     * Chooses between the hint and the full report by bInput alone, then writes the text to the
     * shared result view and moves the pager to index 2.
     */
    public void doFdist() {
        String sInput = "";

        if (!bInput) {
            sInput += showHowTo();
        }
        else {
            sInput += showFdist();
        }

        MainActivity.tvResult.setText(sInput);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    /**
     * Returned only when a degree of freedom is not positive; a bad x or percentile alone still
     * yields the full report with those parts left out.
     */
    private String showHowTo() {
        String sFdist = "";

        sFdist += "Please check your input. \r\n\r\n";
        sFdist += "Random value x must be positive. ";
        sFdist += "Percentile must be a number between 1 and 99. ";
        sFdist += "Degree of freedom, d1 and d2, must be positive integers. ";
        sFdist += "\r\n";
        sFdist += "\r\n";

        return sFdist;
    }

    /**
     * setDomain must run before findPDF and findCDF, which read dX, and each find call must run
     * before its graph call, which reads the filled array. A valid x takes priority: the critical
     * value appears only when x is unusable and the percentile is valid.
     */
    private String showFdist() {
        String sFdist = "";

        sFdist += showTitle();

        setDomain();
        findPDF();
        sFdist += graphPDF();
        findCDF();
        sFdist += graphCDF();

        if (bElligibleF) {
            sFdist += showLeftRight();
        }
        else if (bElligibleSig) {
            sFdist += showFvalue();
        }

        sFdist += showProperties();

        return sFdist;
    }

    // Display Input data
    private String showTitle() {
        String sHist = "";

        sHist += "F DISTRIBUTION\r\n\r\n";
        sHist += "Your Input:\r\n";
        sHist += "\r\n";

        if (bElligibleF) {
            // Two values are listed only when they differ after the swap; an invalid x or
            // percentile prints its label with no value.
            if (dFval < dFval2)
                sHist += "  Random variables x = " + Myfu.wDD(dFval) +
                        " and " + Myfu.wDD(dFval2)+ "\r\n";
            else
                sHist += "  Random variable x = " + Myfu.wDD(dFval) + "\r\n";
        }
        else {
            sHist += "  Random variable x = \r\n";
        }
        if (bElligibleSig)
            sHist += "  Percentile = " + Myfu.wDD(dPer) +"\r\n";
        else
            sHist += "  Percentile = \r\n";
        sHist += "  Degree of freedom d1 = " + Myfu.wDD(DF1) + "\r\n";
        sHist += "  Degree of freedom d2 = " + Myfu.wDD(DF2) + "\r\n";

        sHist += "\r\n";
        sHist += "\r\n";

        return sHist;
    }

    /**
     * Fills dX with 0.0, 0.2, ..., 4.0, which is 21 points at step 0.2.
     */
    private void setDomain() {
        dX = new double[jgraph];
        for (int j = 0; j < jgraph; j++) {
            dX[j] = 0.2 * j;
        }
    }

    /**
     * Evaluates the density at each grid point through findHeight, using the current DF1 and DF2.
     */
    private void findPDF() {
        dPDF = new double[jgraph];
        for (int j = 0; j < jgraph; j++) {
            dPDF[j] = findHeight(dX[j], DF1, DF2);
        }
    }

    private double findHeight(double dX, double df1, double df2) {
        return Stat.fPDF(dX, df1, df2);
    }

    private String graphPDF() {
        // Find the peak of heights
        double dTemp = 0;
        double dPeak = 0;
        // The scan starts at index 1, so the value at x = 0 does not set the scale.
        for (int j = 1; j < jgraph; j++) {
            dTemp = dPDF[j];
            if (dTemp > dPeak) dPeak = dTemp;
        }

        String sHist;
        sHist = "Probability Density Funcdtion (PDF)\r\n\r\n";
        sHist += "   x    f(x)\r\n";
        sHist += " -------------+-------------------+\r\n";

        int nAster;
        for (int j = 0; j < jgraph; j++) {
            sHist += Myfu.wDRR1(5, dX[j]) + "  ";
            sHist += Myfu.wDRR(6, dPDF[j]) + " |";
            // Bars are scaled so the peak gets jhigh = 20 asterisks, rounded to nearest. With a
            // peak of 0.6, a density of 0.3 gives 0.3 / 0.6 * 20 + 0.5 = 10.5, truncated to 10.
            nAster = (int) (dPDF[j] / dPeak * jhigh + .5);
            // Only the x = 0 row can exceed the peak, since the peak was taken over the other
            // rows, and its bar is held to jgraph asterisks.
            if (nAster > jgraph) nAster = jgraph;
            for (int k = 0; k < nAster; k++) sHist +=  "*";
            sHist +=  "\r\n";
        }

        sHist += " -------------+-------------------+\r\n";
        sHist += "\r\n";

        // Exact density at the entered x, and at the second x when two were given, is printed
        // below the table.
        if (bElligibleF) {
            dTemp = Stat.fPDF(dFval, DF1, DF2);
            sHist += "  f(" + Myfu.wDD(dFval) + ", " + Myfu.wDD(DF1) +
                    ", " + Myfu.wDD(DF2) + ") = " + Myfu.wDD(dTemp) + "\r\n";
            if (dFval < dFval2) {
                dTemp = Stat.fPDF(dFval2, DF1, DF2);
                sHist += "  f(" + Myfu.wDD(dFval2) + ", " + Myfu.wDD(DF1) +
                        ", " + Myfu.wDD(DF2) + ") = " + Myfu.wDD(dTemp) + "\r\n";
            }
            sHist += "\r\n";
        }

        sHist += "\r\n";

        return sHist;
    }

    /**
     * Uses the F CDF identity F(x) = I_z(d1/2, d2/2) with z = d1·x / (d1·x + d2), where Stat.betai
     * plays the incomplete beta I. With d1 = 12, d2 = 10 and x = 1, z = 12 / 22 ≈ 0.545; at x = 0,
     * z = 0.
     */
    private void findCDF() {
        dCDF = new double[jgraph];
        double dHalfDF1 = DF1 / 2.0;
        double dHalfDF2 = DF2 / 2.0;
        for (int j = 0; j < jgraph; j++) {
            double dBetaX = DF1 * dX[j] / (DF1 * dX[j] + DF2);
            dCDF[j] = Stat.betai(dHalfDF1, dHalfDF2, dBetaX);
        }
    }

    private String graphCDF() {
        String sHist;
        sHist = "Cumulative Distribution Function (CDF)\r\n\r\n";
        sHist += "   x    F(x)\r\n";
        sHist += " -------------+-------------------+\r\n";

        int nAster;
        for (int j = 0; j < jgraph; j++) {
            sHist += Myfu.wDRR1(5, dX[j]) + "  ";
            sHist += Myfu.wDRR(6, dCDF[j]) + " |";
            // No peak scaling is needed because a CDF lies in [0, 1]. A value of 0.5 gives
            // (int)(0.5 * 20 + 0.5) = 10 asterisks, and 1.0 gives the full 20.
            nAster = (int) (dCDF[j] * jhigh + .5);
            for (int k = 0; k < nAster; k++) sHist +=  "*";
            sHist +=  "\r\n";
        }
        sHist += " -------------+-------------------+\r\n";
        sHist += "\r\n";

        // Applies the same beta transform as findCDF to the entered value or values, giving P(F <
        // x).
        if (bElligibleF) {
            double dHalfDF1 = DF1 / 2.0;
            double dHalfDF2 = DF2 / 2.0;

            double dBetaX;
            double dTemp = dFval;
            dBetaX = DF1 * dTemp / (DF1 * dTemp + DF2);
            double dCDFleft = Stat.betai(dHalfDF1, dHalfDF2, dBetaX);
            sHist += "  F(" + Myfu.wDD(dFval) + ", " + Myfu.wDD(DF1) +
                    ", " + Myfu.wDD(DF2) + ") = " + "P(< " +
                    Myfu.wDD(dFval) + ") = " + Myfu.wDD(dCDFleft) + "\r\n";
            if (dFval < dFval2) {
                dTemp = dFval2;
                dBetaX = DF1 * dTemp / (DF1 * dTemp + DF2);
                double dCDFright = Stat.betai(dHalfDF1, dHalfDF2, dBetaX);
                sHist += "  F(" + Myfu.wDD(dFval2) + ", " + Myfu.wDD(DF1) +
                        ", " + Myfu.wDD(DF2) + ") = " + "P(< " +
                        Myfu.wDD(dFval2) + ") = " + Myfu.wDD(dCDFright) + "\r\n";
            }
            sHist += "\r\n";
        }

        sHist += "\r\n";

        return sHist;
    }

    // Calculate p-value
    private String showLeftRight() {
        double dProbC = 0;
        double dProbOK = 0;
        double dProbLow = 0;

        // With two values, dProbC is the tail above F2, and the middle area is right(F1) -
        // right(F2). dProbOK first holds right(F1) and is then turned into its complement, so the
        // subtraction must come first. For example, right(F1) = 0.4 and right(F2) = 0.1 give a
        // middle area of 0.3 and a left area of 0.6.
        if (dFval < dFval2) {
            dProbC = Stat.findRightFromF(DF1, DF2, dFval2);
            dProbOK = Stat.findRightFromF(DF1, DF2, dFval);
            dProbLow = dProbOK - dProbC;
            dProbOK = 1.0 - dProbOK;
        }
        else {
            // With one value, the left and right areas are complements of the single upper tail.
            dProbC = Stat.findRightFromF(DF1, DF2, dFval);
            dProbOK = 1.0 - dProbC;
        }

        String sF = "";
        // The ASCII sketch marks F1 and F2, or the single F, on a right-skewed curve, and the
        // printed probabilities under it sum to 1.
        if (dFval < dFval2) {
            sF += " |     ___       v1 = " + Myfu.wDD(DF1) + "\r\n";
            sF += " |   --   ---    v2 = " + Myfu.wDD(DF2) + "\r\n";
            sF += " |  -        ----             \r\n";
            sF += " | -          |  ----         \r\n";
            sF += " |-           |    | ---_____ \r\n";
            sF += " +------------+----+----------\r\n";
            sF += " 0            F1   F2         \r\n";
            sF += "    F1 = " + Myfu.wDD(dFval) + "\r\n";
            sF += "    F2 = " + Myfu.wDD(dFval2) + "\r\n";
            sF += "\r\n";
            sF += "    P(F < " + Myfu.wDD(dFval) + ") = " + Myfu.wProbDE(dProbOK) + "\r\n";
            sF += "    P(" + Myfu.wDD(dFval) + " < F < " + Myfu.wDD(dFval2) + ") = " + Myfu.wProbDE(dProbLow) + "\r\n";
            sF += "    P(F > " + Myfu.wDD(dFval2) + ") = " + Myfu.wProbDE(dProbC) + "\r\n";
        }
        else {
            sF += " |     ___       v1 = " + Myfu.wDD(DF1) + "\r\n";
            sF += " |   --   ---    v2 = " + Myfu.wDD(DF2) + "\r\n";
            sF += " |  -        ----             \r\n";
            sF += " | -           | ----         \r\n";
            sF += " |-            |     ---_____ \r\n";
            sF += " +-------------+--------------\r\n";
            sF += " 0             F              \r\n";
            sF += "    F = " + Myfu.wDD(dFval) + "\r\n";
            sF += "\r\n";
            sF += "    P(F < " + Myfu.wDD(dFval) + ") = " + Myfu.wProbDE(dProbOK) + "\r\n";
            sF += "    P(F > " + Myfu.wDD(dFval) + ") = " + Myfu.wProbDE(dProbC) + "\r\n";
        }

        sF += "\r\n";
        sF += "\r\n";

        return sF;
    }

    // Find the critical value of the given percentile
    private String showFvalue() {
        // P1 is the entered percentile below the critical value and P2 is the rest, each shown as
        // a percent and as a fraction: 95 gives 95% (0.95) and 5% (0.05).
        double dProbHigh = dPer;
        double dProbLow = 100.0 - dProbHigh;
        double dNewPer = dProbHigh / 100.0;
        double dNewPer2 = dProbLow / 100.0;

        // Find critical F-value of percentile dRight = (100.0 - dPer) / 100.0
        double dTvalue = -1;
        if (dRight >= 1.0) {
            dTvalue = 0.0;
        }
        else if (dRight <= 0.0) {
            dTvalue = -1.0;
        }
        else {
            // Stat.findFfromRight takes the upper-tail area dRight and returns the F value with
            // that much area to its right.
            dTvalue = Stat.findFfromRight(DF1, DF2, dRight);
        }

        String sF = "Critical value\r\n\r\n";
        sF += " |     ___        v1 = " + Myfu.wDD(DF1) + "\r\n";
        sF += " |   --   ---     v2 = " + Myfu.wDD(DF2) + "\r\n";
        sF += " |  -     |  ----             \r\n";
        sF += " | -      |      ----         \r\n";
        sF += " |-   P1  |  P2      ---_____ \r\n";
        sF += " +--------+-------------------\r\n";
        sF += " 0        F\r\n";
        sF += "\r\n";
        sF += "  P1 = " + Myfu.wDD(dProbHigh) + "%" + " (" + Myfu.wDD(dNewPer) + ")\r\n";
        sF += "  P2 = " + Myfu.wDD(dProbLow) + "%" + " (" + Myfu.wDD(dNewPer2) + ")\r\n";
        sF += "  F  = " + Myfu.wDD(dTvalue) + "\r\n";
        sF += "\r\n";
        sF += "\r\n";

        return sF;
    }

    // Show mean, mode, variance, skewness and excess kurtosis
    private String showProperties() {
        double dMeanF = 0.0;
        double dModeF = 0.0;
        double dVarF = 0.0;
        double dSkewF = 0.0;
        double dKurtF = 0.0;
        double dExcessKurtF = 0.0;

        double dNumF = DF1;
        double dDenF = DF2;

        String sF = "";

        sF += "Properties of the PDF\r\n\r\n";

        // Each moment is printed only where it exists: the mean needs d2 > 2, and d2 = 10 gives 10
        // / 8 = 1.25.
        if (dDenF > 2.0) {
            dMeanF = dDenF / (dDenF - 2.0);
            sF += "  Mean = d2/(d2-2) = " + Myfu.wDD(dMeanF) + "\r\n";
            sF += "\r\n";
        }

        if (dNumF > 2.0) {
            // The mode needs d1 > 2; with d1 = 12 and d2 = 10 it is 10/12 · 10/12 ≈ 0.694.
            dModeF = (dNumF - 2.0) / dNumF * dDenF / (dDenF + 2.0);
            sF += "  Mode = (d1-2)/d1 \u00B7 d2/(d2+2) = " + Myfu.wDD(dModeF) + "\r\n";
            sF += "\r\n";
        }

        if (dDenF > 4.0) {
            // Variance is 2·d2²·(d1 + d2 - 2) / (d1·(d2 - 2)²·(d2 - 4)); with d1 = 12 and d2 = 10
            // that is 4000 / 4608 ≈ 0.868.
            dVarF = Math.pow(dDenF, 2) * 2.0 * (dNumF + dDenF - 2.0) / dNumF / Math.pow((dDenF - 2.0), 2) / (dDenF - 4.0);
            sF += "  Variance = " + Myfu.wDD(dVarF) + "\r\n";
            sF += "\r\n";
        }

        if (dDenF > 6.0) {
            // Skewness needs d2 > 6 because of its (d2 - 6) divisor, and the square roots need d2
            // > 4, which that already ensures.
            dSkewF = ((dNumF * 2.0 + dDenF - 2.0) * Math.sqrt((dDenF - 4.0) * 8.0) / (dDenF - 6.0)
                    / Math.sqrt((dNumF + dDenF - 2.0) * dNumF));
            sF += "  Skewness = " + Myfu.wDD(dSkewF) + "\r\n";
            sF += "\r\n";
        }

        if (dDenF > 8.0) {
            // Built in two steps: the numerator d1(5d2 - 22)(d1 + d2 - 2) + (d2 - 4)(d2 - 2)² is
            // divided by d1(d2 - 6)(d2 - 8)(d1 + d2 - 2). The factor 12 applied afterwards gives
            // the excess kurtosis.
            dKurtF = (5.0 * dDenF - 22.0) * dNumF * (dNumF + dDenF - 2.0);
            dKurtF = (dKurtF + (dDenF - 4.0) * Math.pow(dDenF - 2.0, 2)) / dNumF
                    / (dDenF - 6.0) / (dDenF - 8.0) / (dNumF + dDenF - 2.0);
            dExcessKurtF = 12.0 * dKurtF;
            sF += "  Ex. kurtosis = " + Myfu.wDD(dExcessKurtF) + "\r\n";
            sF += "\r\n";
        }

        sF += "\r\n";

        return sF;
    }

}
