/*
 * Reads a count and an integer range from a dialog and draws that many uniform random values. It
 * shows them both as decimals and as their integer floors in MainActivity's result view. The OK
 * handler parses and repairs the inputs. makeRandomNumbers then builds both lists in one loop and
 * writes the combined text.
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

public class RandomNumbers extends DialogFragment {

    private double dMax;
    private double dMin;
    private double dN;

    EditText  etMax;
    EditText  etMin;
    EditText  etN;
    LayoutInflater inflater;
    private int jMax;
    private int jMin;
    private int jN;
    View v;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_randomnumbers, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                etN  = v.findViewById(R.id.randomsize);
                etMin = v.findViewById(R.id.randommin);
                etMax = v.findViewById(R.id.randommax);
                try {
                    // The int cast truncates toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
                    // Unparsable text falls back to 30 values in the range 1 to 6.
                    dN = Double.valueOf(etN.getText().toString());
                    jN = (int) dN;
                } catch (NumberFormatException nfe) {
                    jN = 30;
                }
                try {
                    dMin = Double.valueOf(etMin.getText().toString());
                    jMin = (int) dMin;
                } catch (NumberFormatException nfe) {
                    jMin = 1;
                }
                try {
                    dMax = Double.valueOf(etMax.getText().toString());
                    jMax = (int) dMax;
                } catch (NumberFormatException nfe) {
                    jMax = 6;
                }
                // A count outside 1 to 500 is replaced by 30. This includes a count that truncated
                // to 0.
                if ( jN<1 || jN>500) {
                    jN = 30;
                }
                // Reversed bounds are swapped rather than rejected, so a minimum of 6 and a
                // maximum of 1 behave like 1 to 6. Equal bounds give a single value.
                if (jMin>jMax) {
                    int iTemp = jMin;
                    jMin = jMax;
                    jMax = iTemp;
                }
                makeRandomNumbers(jN, jMin, jMax);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }

    /**
     * Builds the decimal list in str and the integer list in strInt, then appends strInt after the
     * decimals so that one text holds both.
     */
    private void makeRandomNumbers(int n, int lower, int upper) {
        String str  = "RANDOM NUMBERS\r\n";
        str += "\r\n";
        str += "  N   = " + n + "\r\n";
        // Values lie in [lower, upper + 1), hence the ".0000" and upper + 0.9999 shown here.
        str += "  Min = " + lower + ".0000\r\n";
        str += "  Max = " + Myfu.wDD(upper + 0.9999) + "\r\n";
        str += "\r\n";
        str += "( ";

        String strInt = "";
        strInt += "  N   = " + n + "\r\n";
        strInt += "  Min = " + lower + "\r\n";
        strInt += "  Max = " + upper + "\r\n";
        strInt += "\r\n";
        strInt += "( ";
        for (int i=0; i<n; i++) {
            // Example with lower = 1 and upper = 6: Math.random() × 6 + 1 lies in [1, 7). The floor
            // then gives 1 to 6 with equal chance, for a negative range too.
            double rng = Math.random() * (upper - lower + 1) + lower;
            str += Myfu.wDD(rng) + " ";
            // Both strings grow in the same loop, so each integer is the floor of the decimal
            // at the same position.
            strInt += (int) Math.floor(rng) + " ";
        }
        str += ")\r\n";
        str += "\r\n";
        strInt += ")\r\n";
        str += "\r\n";
        str += "\r\n";
        str += strInt;
        // Like the proportion dialog, this writes to MainActivity's static result view and
        // switches the pager to page index 2.
        MainActivity.tvResult.setText(str);
        MainActivity.mViewPager.setCurrentItem(2);
    }
}
