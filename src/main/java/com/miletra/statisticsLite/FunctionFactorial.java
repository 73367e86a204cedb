/*
 * Reads an integer n from a dialog, computes n! through its natural logarithm, and writes the
 * report to MainActivity's shared tvResult before switching its mViewPager to item 2. The OK
 * handler stores n in jn, doFunctionFactorial builds the title and the value, and computeFactorial
 * fills the remaining fields in turn. The only check on n is the size limit in computeFactorial.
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

public class FunctionFactorial extends DialogFragment {

    View v;
    LayoutInflater inflater;
    EditText etN;

    /**
     * jn is the input; jpower and the double fields hold the logarithm, the base-10 exponent and
     * the mantissa derived from it.
     */
    private int    jn, jpower;
    private double dfact, dfactLn, dreal, dtens, ddeci;

    @Override
    public Dialog onCreateDialog(Bundle savedState) {

        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_factorial, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        etN = v.findViewById(R.id.factorial);
                        String sn = etN.getText().toString();

                        sn = Myfu.changeFractionIntoDecimal(sn);
                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sn = sn.replace(',', '.');
                        }

                        // The cast truncates, so "5.7" gives 5; empty or unparsable text throws
                        // NumberFormatException and falls back to n = 5.
                        try {
                            jn = (int)  Double.parseDouble(sn);
                        } catch (NumberFormatException e1) {
                            jn =5;
                        }

                        doFunctionFactorial();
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

    public void doFunctionFactorial() {

        String lines = "";

        lines = lines + showFunctionFactorial();

        MainActivity.tvResult.setText(lines);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String inputError() {
        String lines = "";
        lines = lines + "FACTORIAL FUNCTION\r\n\n";
        lines = lines + "\nPlease check your input.\r\n";
        lines = lines + "\r\n";
        lines = lines + "\r\n";
        return lines;
    }

    private String showFunctionFactorial() {
        String lines = "";
        lines = lines + showTitle();                // y = n!
        lines = lines + computeFactorial();
        return lines;
    }

    private String showTitle() {
        String lines = "";
        lines = lines + "FACTORIAL FUNCTION\r\n\n";

        lines = lines + "\nYour Input:\r\n";
        lines = lines + "    n = " + jn + "\r\n";
        lines = lines + "\r\n";
        return lines;
    }

    private String computeFactorial() {
        String lines = "";

        // n of 1000005 or more is refused without calling Stat.factorialLn.
        if (jn < 1000005) {
            // Example n = 5: ln 120 ≈ 4.787, divided by ln 10 gives 2.079, so the power is 2 and
            // the mantissa 10^0.079 ≈ 1.2, printed as 1.2e+2.
            dfactLn   = Stat.factorialLn(jn); 	// factorial big number
            dfact     = Math.exp(dfactLn);      // factorial(jn) = exp(dfactLn)
            dreal     = dfactLn / Math.log(10.0);  // real number
            jpower    = (int) Math.floor(dreal);	 // integer part
            ddeci     = dreal - jpower;			 // decimal part
            dtens     = Math.pow(10.0, ddeci);	 // get decimal value, or mantissa
            lines = lines + "  " + jn + "!\r\n";
            lines = lines + "  = exp(" + dfactLn + ")\r\n";

            // A negative jpower prints its own minus sign, so '+' is added only when the log is
            // non-negative.
            if (dfactLn < 0) {
                lines = lines + "  = " + Myfu.wDD(dtens) + "e" + jpower + "\r\n";
            } else {
                lines = lines + "  = " + Myfu.wDD(dtens) + "e+" + jpower + "\r\n";
            }

            // The plain integer line is left out once n! passes the long range (n > 20).
            if (dfact < Long.MAX_VALUE) {
                // Rounding removes the small error left by exp of the logarithm, so n = 5 prints
                // 120.
                lines = lines + "  = " + Math.round(dfact) + "\r\n";
            }
        }
        else {
            lines = lines + "Too big number!\r\n";
        }
        return lines;
    }

}
