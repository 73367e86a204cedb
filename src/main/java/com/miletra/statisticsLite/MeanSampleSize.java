/*
 * Shows a dialog asking for a confidence level, a standard deviation and a margin of error, then
 * computes the smallest sample size n with n ≥ (z·σ/m)² for estimating a mean and writes the
 * working into the result view. The OK listener parses the three fields into the shared fields and
 * sets bInput; doMeanSampleSize then picks either the usage text or the computation.
 * showMeanSampleSize keeps a fixed order: prepareForTest sets dCritZ before showBasic prints it,
 * and findSampleSize sets dSize before showSampleSize rounds it.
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

public class MeanSampleSize extends DialogFragment {

    EditText etConfiLevel, etGamma, etME;
    View v;
    LayoutInflater inflater;
    
    private double dConfiLevel, dCritZ, dGamma, dME, dSize;
    private boolean bInput;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_meansamplesize, null);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(v).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The views are looked up only when OK is pressed, from the inflated
                        // layout v, so their text is read as it stands at that moment.
                        etConfiLevel = v.findViewById(R.id.meansamplesizeconfilevel);
                        etGamma = v.findViewById(R.id.meansamplesizesd);
                        etME = v.findViewById(R.id.meansamplesizeme);
                        
                        // A percent sign is dropped, so "95%" and "95" both give 95; the margin of
                        // error is likewise taken as the typed number and is not divided by 100.
                        String sConfiLevel = etConfiLevel.getText().toString().replace("%", "");
                        String sGamma = etGamma.getText().toString();
                        String sME = etME.getText().toString().replace("%", "");
                        
                        sConfiLevel = Myfu.changeFractionIntoDecimal(sConfiLevel);
                        sGamma = Myfu.changeFractionIntoDecimal(sGamma);
                        sME = Myfu.changeFractionIntoDecimal(sME);
                        
                        // When the locale writes decimals with a comma, the comma becomes a point
                        // so that Double.valueOf can parse it, e.g. "1,5" becomes "1.5".
                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sConfiLevel = sConfiLevel.replace(',', '.');
                            sGamma = sGamma.replace(',', '.');
                            sME = sME.replace(',', '.');
                        }
                        
                        // bInput starts true and any out-of-range value below clears it; text that
                        // Double.valueOf can't parse takes the default listed in the usage text
                        // instead of failing.
                        bInput = true;
                        
                        try {
                            dConfiLevel = Double.valueOf(sConfiLevel);
                        } catch (NumberFormatException nfe) {
                            dConfiLevel = 95;
                        }
                        
                        // The level is a percentage strictly between 0 and 100; at 100 no tail
                        // area would be left for the critical value.
                        if (dConfiLevel <= 0 || dConfiLevel >= 100) {
                            bInput = false;
                        }
                        
                        try {
                            dGamma = Double.valueOf(sGamma);
                        } catch (NumberFormatException nfe) {
                            dGamma = 16;
                        }
                        
                        if (dGamma <= 0) {
                            bInput = false;
                        }
                        
                        try {
                            dME = Double.valueOf(sME);
                        } catch (NumberFormatException nfe) {
                            dME = 5;
                        }
                        
                        if (dME <= 0) {
                            bInput = false;
                        }
                        
                        // Runs inside the click handler, after all three values and bInput are
                        // set.
                        doMeanSampleSize();
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
        return builder.create();
    }
    
    public void doMeanSampleSize() {
        
        String sResult = "";
        
        // Any rejected value shows the usage text with the defaults instead of a result; both
        // paths then switch the pager to page 2.
        if (bInput == false) {
            sResult += showHowTo();
        } else {
            sResult += showMeanSampleSize();
        }
        
        MainActivity.tvResult.setText(sResult);
        
        MainActivity.mViewPager.setCurrentItem(2);
    }
    
    public String showHowTo() {
        String sResult;
        
        sResult = "FIND SAMPLE SIZE" + "\r\n\r\n";
        
        sResult += "It can be used to decide the sample size as a preliminary step for the estimation of a mean. Please check your input. ";
        
        sResult += "\r\n";
        
        sResult += "Confidence Level (default 95)" + "\r\n";
        
        sResult += "Standard Deviation (default 16)" + "\r\n";
        
        sResult += "Margin of Error (default 5)" + "\r\n";
        
        sResult += "\r\n";
        
        sResult += "\r\n";
        
        return sResult;
    }
    
    public String showMeanSampleSize() {
        String sResult = "";
        
        prepareForTest();
        
        sResult += showTitle();
        
        sResult += showBasic();
        
        findSampleSize();
        
        sResult += showSampleSize();
                
        return sResult;
    }
    
    private void prepareForTest() {
        
        // The level becomes a two-sided right-tail area: 95 gives (100 − 95) / 2 / 100 = 0.025,
        // and Stat.findZfromRight's result for that area is used as z.
        dCritZ = Stat.findZfromRight((100 - dConfiLevel) / 2 / 100);
        
    }
    
    private String showTitle() {
        String sResult;
        sResult = "FIND SAMPLE SIZE FOR ESTIMATION OF A MEAN" + "\r\n\r\n";
        return sResult;
    }
    
    private String showBasic() {
        String sResult;
        
        sResult = "  Confidence Level: " + Myfu.wDD(dConfiLevel) + "\r\n";
        
        sResult += "  Critical z-value (z): " + Myfu.wDD(dCritZ) + "\r\n";
        
        sResult += "  Standard Deviation (σ): " + Myfu.wDD(dGamma) + "\r\n";
        
        sResult += "  Margin of Error (m): " + Myfu.wDD(dME) + "\r\n";

        sResult += "\r\n";

        sResult += "\r\n";
        
        return sResult;
    }
    
    private void findSampleSize() {
        // Solves z·σ/√n ≤ m for n: for example z = 2, σ = 16 and m = 5 give (2·16/5)² = 6.4² =
        // 40.96.
        dSize = Math.pow(dCritZ * dGamma / dME, 2);
    }
    
    private String showSampleSize() {
        String sResult;
        
        // Rounding up keeps the inequality true: 40.96 becomes 41, while an exact 41.0 stays 41.
        int nSize = (int)Math.ceil(dSize);
        
        sResult = "  From z·σ/√n ≤ m, or" +  "\r\n";
        sResult += "       n ≥ z²σ²/m²" +  "\r\n";
        sResult += "\r\n";
        
        sResult += "  n ≥ "  + Myfu.wDD(dSize) +  "\r\n";
        
        sResult += "\r\n";
        
        sResult += "  Sample size should be " + nSize + " or more." +  "\r\n";
        
        sResult += "\r\n";
        
        sResult += "\r\n";
        
        return sResult;
    }
    
}
