/*
 * Collects n and r from a dialog, computes the number of permutations nPr from its natural
 * logarithm, and writes the report to MainActivity's shared tvResult before switching its
 * mViewPager to item 2. The OK handler parses both fields into jn and jr, checkInput may raise
 * flag, and doFunctionPermutation then builds either the error text or the title plus the computed
 * value. The value is shown as exp of the logarithm, in mantissa-and-power-of-ten form, and as a
 * plain integer while it stays below Long.MAX_VALUE.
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

public class FunctionPermutation extends DialogFragment {

    View v;
    LayoutInflater inflater;
    EditText etN, etR;

    private int jn, jr;
    /**
     * Starts false and is only ever set true by checkInput; doFunctionPermutation reads it to pick
     * the error text over the result.
     */
    boolean flag = false;            // some error has occurred

    @Override
    public Dialog onCreateDialog(Bundle savedState) {

        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_permutation, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The fields are read from the view inflated above at click time, so the
                        // values are whatever the user typed before pressing OK.
                        etN = v.findViewById(R.id.npermu);
                        etR = v.findViewById(R.id.permur);

                        String sn = etN.getText().toString();
                        String sr = etR.getText().toString();

                        sn = Myfu.changeFractionIntoDecimal(sn);
                        sr = Myfu.changeFractionIntoDecimal(sr);

                        // Double.parseDouble accepts only '.' as the decimal point, so a comma
                        // such as "8,0" is swapped first when that separator is in use.
                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sn = sn.replace(',', '.');
                            sr = sr.replace(',', '.');
                        }

                        // The cast truncates toward zero, so "8.6" gives 8; empty or unparsable
                        // text throws NumberFormatException and falls back to n = 8, and r = 3
                        // below, which gives 8P3 = 336.
                        try {
                            jn = (int)  Double.parseDouble(sn);
                        } catch (NumberFormatException e1) {
                            jn =8;
                        }

                        try {
                            jr = (int)  Double.parseDouble(sr);
                        } catch (NumberFormatException e2) {
                            jr =3;
                        }

                        // Validation must run first, since doFunctionPermutation only reads flag
                        // and does no checks of its own.
                        checkInput();
                        doFunctionPermutation();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // user cancelled the dialog
                    }
                });
        return builder.create();
    }

    /**
     * Raises flag for n below 1, for negative r, or for r greater than n; for example n = 0 with r
     * = 0 fails the first test. Nothing here sets flag back to false.
     */
    private void checkInput() {
        if (jn < 1) flag = true;
        if (jr < 0)     flag = true;
        if (jn < jr) flag = true;
    }

    public void doFunctionPermutation() {

        String lines = "";

        if (flag == true) lines = lines + inputError();
        else              lines = lines + showFunctionPermutation();

        MainActivity.tvResult.setText(lines);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String inputError() {
        String lines = "";
        lines = lines + "PERMUTATION, nPr\r\n\n";
        lines = lines + "\nPlease check your input.\r\n";
        lines = lines + "Your Input:\r\n";
        lines = lines + "    total number of objects: n = " + jn + "\r\n";
        lines = lines + "    number of objects selected: r = " + jr + "\r\n";
        lines = lines + "\r\n";
        lines = lines + "\r\n";
        return lines;
    }

    private String showFunctionPermutation() {
        String lines = "";
        lines = lines + showTitle();                // Compute and print P(n,r) = nPr = n!/(n-r)!
        lines = lines + computePermutation();
        return lines;
    }

    private String showTitle() {
        String lines = "";
        lines = lines + "PERMUTATION, nPr = n! / (n-r)!\r\n\n";

        lines = lines + "\nYour Input:\r\n";
        lines = lines + "    total number of objects: n = " + jn + "\r\n";
        lines = lines + "    number of objects selected: r = " + jr + "\r\n";
        lines = lines + "\r\n";
        return lines;
    }

    private String computePermutation() {
        String lines = "";

        // Inputs n of 1000005 and above skip the computation and only print the too-big message.
        if (jn < 1000005) {
            double nPr, nPrLn, tenPwrReal, tenPwrDeci;
            int    nPrPower;
            // Example 8P3: ln 336 ≈ 5.817, divided by ln 10 gives 2.526, so the power is 2 and the
            // mantissa 10^0.526 ≈ 3.36, printed as 3.36e+2.
            nPrLn    = Stat.permutationLn(jn, jr); 	// nPr big number
            nPr      = Math.exp(nPrLn);             // nPr = exp(nPrLn)
            tenPwrReal = nPrLn / Math.log(10.0);        // real number
            nPrPower   = (int) Math.floor(tenPwrReal);	// integer part
            tenPwrDeci = tenPwrReal - nPrPower;			// decimal part
            tenPwrDeci = Math.pow(10.0, tenPwrDeci);	// get decimal value, or mantissa
            lines = lines + "  " + jn + "P" + jr + "\r\n";
            lines = lines + "    = exp(" + nPrLn + ")\r\n";

            // A negative power already carries its own minus sign from the int, so only the
            // non-negative case adds '+'.
            if (nPrLn < 0) {
                lines = lines + "    = " + Myfu.wDD(tenPwrDeci) + "e" + Math.round(nPrPower) + "\r\n";
            } else {
                lines = lines + "    = " +  Myfu.wDD(tenPwrDeci) + "e+" + Math.round(nPrPower) + "\r\n";
            }

            // The plain integer line is left out once the value passes the long range.
            if (nPr < Long.MAX_VALUE) {
                // Math.round turns the exp result, which can be off by a tiny fraction, back into
                // a whole number such as 336.
                lines = lines + "    = " + Math.round(nPr) + "\r\n";
            }
        }
        else {
            lines = lines + "Too big number!\r\r";
        }
        return lines;
    }
}
