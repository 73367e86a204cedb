/*
 * Shows a dialog that reads a sample size, a mean and a standard deviation. On OK it generates
 * that many random values by accept-reject sampling and writes them to the shared result view.
 * Unparsable or out-of-range inputs fall back to defaults before generation starts. The output
 * lists each accepted value three times: in the Myfu.wDD format, in the Myfu.wDD2 format, and
 * rounded to the nearest integer. The view pager then moves to page index 2.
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

public class RandomNumbersNormal extends DialogFragment {
    /**
     * Parsed dialog inputs; dN holds the raw size only so that it can be truncated into jN.
     */
    private double dN;
    private double dMean;
    private double dSD;
    private int jN;
    LayoutInflater inflater;
    View v;
    EditText etN;
    EditText etMean;
    EditText etSD;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_randomnumbersnormal, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        etN = v.findViewById(R.id.randomnormalsize);
                        etMean = v.findViewById(R.id.randommean);
                        etSD = v.findViewById(R.id.randomsd);
                        try {
                            // The cast truncates toward zero, so "12.9" gives 12. A huge value
                            // such as 1e10 saturates to Integer.MAX_VALUE and NaN becomes 0, and
                            // the range check below rejects both.
                            dN = Double.valueOf(etN.getText().toString());
                            jN = (int) dN;
                        } catch (NumberFormatException e) {
                            jN = 30;
                        }

                        try {
                            dMean = Double.valueOf(etMean.getText().toString());
                        } catch (NumberFormatException e) {
                            dMean = 100;
                        }

                        try {
                            dSD = Double.valueOf(etSD.getText().toString());
                        } catch (NumberFormatException e) {
                            dSD = 16;
                        }

                        // Sizes outside 1 to 500, including those produced by truncation, reset to
                        // 30.
                        if (jN < 1 || jN > 500) {
                            jN = 30;
                        }
                        // A negative SD is replaced by its magnitude, so -16 becomes 16.
                        if (dSD < 0.) {
                            dSD = Math.abs(dSD);
                        }
                        makeRandomNumbersNormal(jN, dMean, dSD);

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return builder.create();

    }

    private void makeRandomNumbersNormal(int jN, double dMean, double dSD) {
        String strData = "RANDOM NUMBERS FROM A NORMAL DISTRIBUTION\r\n\r\n";
        strData += "  N    = " + jN + "\r\n";
        strData += "  Mean = " + Myfu.wDD(dMean) + "\r\n";
        strData += "  SD   = " + Myfu.wDD(dSD) + "\r\n\r\n";

        String originalNumbers = strData + "( ";
        String roundedNumbers = "";
        String integerNumbers = "Rounded Result\r\n\r\n( ";
        double normalProbability;
        int i = 0;
        double dHalfWidth = 6;
        double tempData;
        // Rejection sampling: accept a candidate z with probability proportional to the normal density
        while (i < jN) {
            normalProbability = Math.random();
            // The candidate z is uniform over a width of 13 (dHalfWidth * 2 + 1), starting at -6.
            tempData = Math.random() * (dHalfWidth * 2 + 1) - dHalfWidth;
            // Halving the uniform draw puts the threshold in [0, 0.5), and it is compared against
            // Stat.findYfromZ of the candidate.
            if (normalProbability / 2. < Stat.findYfromZ(tempData)) {
                // The accepted z is rescaled into the requested distribution and reuses this
                // variable, so z = 1.5 with mean 100 and SD 16 gives 124.
                normalProbability = tempData * dSD + dMean;
                originalNumbers += Myfu.wDD(normalProbability) + " ";
                roundedNumbers += Myfu.wDD2(normalProbability) + " ";
                // Adding 0.5 before taking the floor rounds to nearest, so 123.6 becomes 124 and
                // -49.6 becomes -50.
                normalProbability += 0.5;
                int iTemp = (int) Math.floor(normalProbability);
                integerNumbers += iTemp + " ";
                i++;
            }
        }
        originalNumbers += ")\r\n\r\n\r\n";
        // roundedNumbers is built without its opening parenthesis, so it is wrapped here before
        // the three lists are joined.
        roundedNumbers = "( " + roundedNumbers + ")\r\n\r\n\r\n";
        integerNumbers += ")\r\n\r\n\r\n";
        originalNumbers = originalNumbers.concat(roundedNumbers);
        originalNumbers = originalNumbers.concat(integerNumbers);
        MainActivity.tvResult.setText(originalNumbers);
        MainActivity.mViewPager.setCurrentItem(2);
    }

}
