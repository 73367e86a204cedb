/*
 * Collects n and r from a dialog, computes the number of combinations nCr from its natural
 * logarithm, and writes the report to MainActivity's shared tvResult before switching its
 * mViewPager to item 2. The OK handler parses both fields into jn and jr, checkInput may raise
 * flag, and doFunctionCombination then builds either the error text or the title plus the computed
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

public class FunctionCombination extends DialogFragment {

    View v;
    LayoutInflater inflater;
    EditText etN, etR;

    private int jn, jr;
    /**
     * Starts false and is only ever set true by checkInput; doFunctionCombination reads it to
     * choose between the error text and the result.
     */
    boolean flag = false;            // some error has occurred

    @Override
    public Dialog onCreateDialog(Bundle savedState) {

        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_combination, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The fields are looked up in the view inflated above at click time, so
                        // the text read is whatever the user typed before pressing OK.
                        etN = v.findViewById(R.id.ncombi);
                        etR = v.findViewById(R.id.combir);

                        String sn = etN.getText().toString();
                        String sr = etR.getText().toString();

                        sn = Myfu.changeFractionIntoDecimal(sn);
                        sr = Myfu.changeFractionIntoDecimal(sr);

                        // Double.parseDouble accepts only '.' as the decimal point, so a comma
                        // such as "7,0" is swapped first when that separator is in use.
                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sn = sn.replace(',', '.');
                            sr = sr.replace(',', '.');
                        }

                        // The cast truncates toward zero, so "7.9" gives 7; empty or unparsable
                        // text throws NumberFormatException and falls back to n = 7, and r = 4
                        // below, which gives 7C4 = 35.
                        try {
                            jn = (int)  Double.parseDouble(sn);
                        } catch (NumberFormatException e1) {
                            jn =7;
                        }

                        try {
                            jr = (int)  Double.parseDouble(sr);
                        } catch (NumberFormatException e2) {
                            jr =4;
                        }

                        // Validation must run before doFunctionCombination, since that method only
                        // reads flag and does no checks of its own.
                        checkInput();
                        doFunctionCombination();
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
     * Raises flag for n below 1, for negative r, or for r greater than n; for example n = 3, r = 5
     * fails only the last test. Nothing here sets flag back to false.
     */
    private void checkInput() {
        if (jn < 1) flag = true;
        if (jr < 0) flag = true;
        if (jn < jr) flag = true;
    }

    public void doFunctionCombination() {

        String lines = "";

        if (flag == true) lines = lines + inputError();
        else              lines = lines + showFunctionCombination();

        MainActivity.tvResult.setText(lines);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String inputError() {
        String lines = "";
        lines = lines + "COMBINATION\r\n\n";
        lines = lines + "\nPlease check your input.\r\n";
        lines = lines + "Your Input:\r\n";
        lines = lines + "    total number of objects: n = " + jn + "\r\n";
        lines = lines + "    number of choosing objects: r = " + jr + "\r\n";
        lines = lines + "\r\n";
        lines = lines + "\r\n";
        return lines;
    }

    private String showFunctionCombination() {
        String lines = "";
        lines = lines + showTitle();                // Compute and print C(n,r) = nCr = n!/(r!(n-r)!)
        lines = lines + computeCombination();
        return lines;
    }

    private String showTitle() {
        String lines = "";
        lines = lines + "COMBINATION, nCr = n! / [r!(n-r)!]\r\n\n";

        lines = lines + "\nYour Input:\r\n";
        lines = lines + "    total number of objects: n = " + jn + "\r\n";
        lines = lines + "    number of choosing objects: r = " + jr + "\r\n";
        lines = lines + "\r\n";
        return lines;
    }

    private String computeCombination() {
        String lines = "";

        // Inputs n of 1000005 and above skip the computation and only print the too-big message.
        if (jn < 1000005) {
            double nCr, nCrLn, tenPwrReal, tenPwrDeci;
            int    nCrPower;
            // Working in logarithms keeps huge results representable; for 7C4, ln 35 ≈ 3.555,
            // divided by ln 10 gives 1.544, so the power is 1 and the mantissa 10^0.544 ≈ 3.5,
            // printed as 3.5e+1.
            nCrLn    = Stat.combinationLn(jn, jr); 	// nCr big number
            nCr      = Math.exp(nCrLn);             // nCr = exp(nCrLn)
            tenPwrReal = nCrLn / Math.log(10.0);        // real number
            nCrPower   = (int) Math.floor(tenPwrReal);	// integer part
            tenPwrDeci = tenPwrReal - nCrPower;			// decimal part
            tenPwrDeci = Math.pow(10.0, tenPwrDeci);	// get decimal value, or mantissa

            lines = lines + "  " + jn + "C" + jr + "\r\n";
            lines = lines + "    = exp(" + nCrLn + ")\r\n";
            // A negative power already carries its own minus sign from the int, so only the
            // non-negative case adds '+'.
            if (nCrLn < 0) {
                lines = lines + "    = " + Myfu.wDD(tenPwrDeci) + "e" + Math.round(nCrPower) + "\r\n";
            } else {
                lines = lines + "    = " + Myfu.wDD(tenPwrDeci) + "e+" + Math.round(nCrPower) + "\r\n";
            }
            // The plain integer line is left out once the value passes the long range.
            if (nCr < Long.MAX_VALUE) {
                // Math.round turns the exp result, which can be off by a tiny fraction, back into
                // a whole number such as 35.
                lines = lines + "    = " + Math.round(nCr) + "\r\n";
            }
        }
        else {
            lines = lines + "Too big number!\r\r";
        }
        return lines;
    }

}
