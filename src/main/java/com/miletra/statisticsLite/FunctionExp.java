/*
 * Reads a base and an exponent from a dialog, computes base^exponent as exp(exponent·ln base), and
 * writes a formatted report to MainActivity's shared tvResult before switching its mViewPager to
 * item 2. The OK handler stores the parsed numbers in dB and dX, and doFunctionExp builds the
 * title and then the result. computeExp fills the fields that showResult later reads, so it must
 * run first. The base must be positive for the logarithm, and a natural log beyond 1e9 in size is
 * reported as too big or too small instead of printed.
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

public class FunctionExp extends DialogFragment {

    View v;
    LayoutInflater inflater;
    EditText etB, etX;

    /**
     * Parsed inputs; unlike the integer dialogs these stay doubles, so fractional exponents such
     * as 0.5 are kept.
     */
    private double dB, dX;
    /**
     * Intermediate values passed from computeExp to showResult: the natural log of the result, its
     * base-10 log, and the mantissa.
     */
    private double dResLn, dTemp, dTenBase;
    private double dRes;
    private int    jTenExp;

    @Override
    public Dialog onCreateDialog(Bundle savedState) {

        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_exp, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        etB = v.findViewById(R.id.base);
                        etX = v.findViewById(R.id.exponent);

                        String sb = etB.getText().toString();
                        String sx = etX.getText().toString();

                        sb = Myfu.changeFractionIntoDecimal(sb);
                        sx = Myfu.changeFractionIntoDecimal(sx);

                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sb = sb.replace(',', '.');
                            sx = sx.replace(',', '.');
                        }

                        // Empty or unparsable text throws NumberFormatException and falls back to
                        // base 2, and exponent 3 below, i.e. 2^3.
                        try {
                            dB   = Double.parseDouble(sb);
                        } catch (NumberFormatException e1) {
                            dB   =2;
                        }

                        try {
                            dX   = Double.parseDouble(sx);
                        } catch (NumberFormatException e2) {
                            dX = 3;
                        }

                        doFunctionExp();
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

    public void doFunctionExp() {

        String lines = "";

        lines = lines + showFunctionExp();

        MainActivity.tvResult.setText(lines);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String inputError() {
        String lines = "";
        lines = lines + "EXPONENTIAL FUNCTION\r\n\n";
        lines = lines + "\nPlease check your input.\r\n";
        lines = lines + "\r\n";
        lines = lines + "\r\n";
        return lines;
    }

    private String showFunctionExp() {
        String lines = "";
        lines = lines + showTitle();                // y = x^(a), x ^= base, a ^= exponent
        // Must run before showResult, which only formats the fields this call sets.
        computeExp();                               // Compute x^(a) via logarithms
        lines = lines + showResult();
        return lines;
    }

    private String showTitle() {
        String lines = "";
        lines = lines + "EXPONENTIAL FUNCTION\r\n\n";

        lines = lines + "\nYour Input:\r\n";
        lines = lines + "    base = " + Myfu.wDD(dB) + "\r\n";
        lines = lines + "    exponent = " + Myfu.wDD(dX) + "\r\n";
        lines = lines + "\r\n";
        return lines;
    }

    private void computeExp() {
        // For dB <= 0, Math.log gives -Infinity or NaN, so every derived field is meaningless;
        // showResult tests dB before using any of them. Example 2^3: 3·ln 2 ≈ 2.079, base-10 log ≈
        // 0.903, power 0, mantissa 10^0.903 ≈ 8.
        dResLn     = dX*Math.log(dB);	   		// Natural log of the result
        dRes       = Math.exp(dResLn);			// Result, x^(exponent)
        dTemp      = dResLn / Math.log(10.0);	// Real number
        jTenExp    = (int) Math.floor(dTemp);	// Integer part
        dTenBase   = Math.pow(10, dTemp - jTenExp);		// Mantissa from the decimal part
    }

    private String showResult() {
        String lines = "";

        // The raw doubles are concatenated here, so 2 and 3 appear as 2.0^3.0, unlike the wDD
        // formatting in the title.
        lines = lines + dB + "^" + dX + "\r\n";

        if (dB <= 0.0) {
            lines = lines + "    The base must be a positive number.\r\n";
        }
        else {
            // The limits apply to the natural log, not the value, so a result such as 10^500
            // passes them; its e-notation line is still built from the logarithm rather than from
            // dRes.
            if (dResLn > 1.0e+9) {
                lines = lines + "    Too big number!\r\n";
            }
            else if (dResLn < -1.0e+9) {
                lines = lines + "    Too small number!\r\n";
            }
            else {
                lines = lines + "  = exp(" + dResLn + ")\r\n";

                // A negative jTenExp prints its own minus sign, so '+' is added only when the log
                // is non-negative.
                if (dResLn < 0) {
                    lines = lines + "  = " + Myfu.wDD(dTenBase) + "e" + Math.round(jTenExp) + "\r\n";
                } else {
                    lines = lines + "  = " + Myfu.wDD(dTenBase) + "e+" + Math.round(jTenExp) + "\r\n";
                }

                // The plain integer line is shown only for a whole result within the long range;
                // otherwise the e-notation line above is the result.
                if (dRes < Long.MAX_VALUE && Math.abs(dRes - Math.round(dRes)) < 1.0e-9 * dRes) {
                    // For 2^3 dRes lies within 8e-9 of 8, so 8 is printed; for 2^0.5 ≈ 1.414 the
                    // gap of 0.414 exceeds the tolerance and this line is skipped.
                    lines = lines + "  = " + Math.round(dRes) + "\r\n";
                }
                lines = lines + "\r\n";
            }
        }
        return lines;
    }





}
