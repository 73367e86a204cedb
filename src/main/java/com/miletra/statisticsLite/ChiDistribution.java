/*
 * Collects one or two x values, a percentile and degrees of freedom in an alert dialog, and writes
 * a text report on the chi-square distribution into MainActivity.tvResult. The OK handler parses
 * the three inputs into fields and sets validity flags, then doChiSqCV builds the report. The
 * report runs from title to PDF table, CDF table, then either tail probabilities or a critical
 * value, and ends with properties. The report methods share state through fields: findPDF fills
 * the x grid and densities that findMaxPDF, graphPDF and findCDF read, so that call order in
 * showChiSqDist must hold.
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

public class ChiDistribution extends DialogFragment {
    /**
     * Input fields are looked up from the inflated view only when OK is pressed.
     */
    EditText etChi;
    EditText etPer;
    EditText etDF;

    LayoutInflater inflater;
    View v;

    /**
     * Density at each grid point in jX, same length jSize.
     */
    private double[] dPDF;

    private double dMaxPDF;
    private double dChi1, dChi2;
    private double dPer;
    private double dSig;
    private int jDF;

    private int jX[];
    private double[] dCDF;
    private int jStep;
    /**
     * The grid always has 21 points, and bars are at most 20 stars wide.
     */
    private int jSize = 21;
    private int jhigh = 20;

    /**
     * Each flag starts true and is only ever cleared by the OK handler.
     */
    private boolean bElligibleChi = true;
    private boolean bElligibleSig = true;
    private boolean bInput = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_chi, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // The layout comes from the view v inflated above.
                        etChi = v.findViewById(R.id.chival);
                        etPer = v.findViewById(R.id.chisig);
                        etDF = v.findViewById(R.id.chidf);
                        String schi = etChi.getText().toString();
                        String sper = etPer.getText().toString();
                        String sdf = etDF.getText().toString();

                        schi = Myfu.changeFractionIntoDecimal(schi);
                        sper = Myfu.changeFractionIntoDecimal(sper);
                        sdf = Myfu.changeFractionIntoDecimal(sdf);
                        // Commas become dots only after fraction conversion, so Double parsing
                        // sees a dot decimal point.
                        if(Myfu.isCommaAsDecimalSeparator()){
                            schi = schi.replace(',','.');
                            sper = sper.replace(',','.');
                            sdf = sdf.replace(',','.');
                        }

                        try{
                            // Doubling the text guarantees a second token. "3" becomes "3 3",
                            // giving dChi1 = dChi2 = 3, while "2 5" becomes "2 5 2 5" and yields 2
                            // and 5. Empty input leaves one empty token, whose parse fails and
                            // clears bElligibleChi.
                            schi = schi+" "+ schi;
                            schi = schi.trim().replaceAll("\\s+", " ");
                            String sv[] = schi.split(" ");
                            dChi1 = Double.parseDouble(sv[0]);
                            dChi2 = Double.parseDouble(sv[1]);
                        }catch (NumberFormatException e){
                            bElligibleChi = false;
                        }
                        try{
                            dPer = Myfu.rFrac(sper);
                            // The percentile is turned into a right-tail area, e.g. 95 gives 0.05.
                            dSig = 1.-dPer / 100.;
                        }catch (NumberFormatException e){
                            bElligibleSig = false;
                        }
                        try{
                            double dDF = Double.valueOf(sdf);
                            // Degrees of freedom are rounded, so 4.6 becomes 5; unparsable text
                            // falls back to 1.
                            jDF = (int)Math.round(dDF);
                        }catch (NumberFormatException e){
                            jDF = 1;
                        }

                        // Ordering so dChi1 <= dChi2 lets later code treat dChi1 < dChi2 as "two
                        // values given" and equality as "one value".
                        if(dChi1 > dChi2) {
                            double dW = dChi1;
                            dChi1 = dChi2;
                            dChi2 = dW;
                        }
                        if(dChi1 < 0 || dChi2 < 0) bElligibleChi = false;
                        // This rejects any percentile outside the open range 0 to 100.
                        if(dSig <= 0. || dSig >= 1.) bElligibleSig = false;
                        // Only a bad degree of freedom replaces the report with help text; a bad x
                        // or percentile just drops its own section.
                        if(jDF <1) bInput = false;

                        doChiSqCV();
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            // Cancel only closes the dialog, leaving the result view untouched.
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
        return builder.create();
    }

    public void doChiSqCV(){
        String stemp = "";
        if(!bInput){
            stemp += showHowTo();
        }
        else {
            stemp += showChiSqDist();
        }

        // The report goes to a static view of MainActivity, and the pager switches to page index 2
        // to show it.
        MainActivity.tvResult.setText(stemp);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String showHowTo() {
        String sreturn = "Please check your input.\r\n\r\n";
        sreturn += "  x > 0\r\n";
        sreturn += "  0 < percentile < 100\r\n";

        sreturn += "  degree of freedom: 1, 2, 3, ...\r\n";

        sreturn += "\r\n";

        sreturn += "\r\n";
        return sreturn;
    }

    private String showChiSqDist() {
        String sreturn = "";

        sreturn += showTitle();

        findPDF();
        findMaxPDF();
        sreturn += graphPDF();
        // The PDF and CDF tables are always drawn; only the values at the user's x need a valid x.
        if(bElligibleChi) {
            sreturn += showPDF();
        }
        findCDF();
        sreturn += graphCDF();
        // A valid x takes precedence, so the critical value appears only when x is invalid and the
        // percentile is valid.
        if(bElligibleChi) {
            sreturn += showRightTail();
        }
        else{
            if(bElligibleSig) {
                sreturn += showCriticalValue();
            }
        }
        sreturn += showProperties();

        return sreturn;
    }

    private String showTitle(){
        String sreturn = "CHI-SQUARE DISTRIBUTION\r\n\r\n";
        sreturn += "Your Input:\r\n";
        sreturn += "\r\n";

        if(bElligibleChi) {
            String sx = "  x = ";
            // Two values are printed only when distinct, matching the duplicated single value from
            // parsing.
            if(dChi1 < dChi2){
                sx += Myfu.wDD(dChi1)+", "+Myfu.wDD(dChi2)+"\r\n";
            }
            else{
                sx += Myfu.wDD(dChi1)+"\r\n";
            }
            sreturn += sx;
        }
        else{
            sreturn += "  x = \r\n";
        }

        if(bElligibleSig) {
            sreturn += "  percentile = "+Myfu.wDD(dPer)+"%\r\n";
        }
        else{
            sreturn += "  percentile = \r\n";
        }
        sreturn += "  degree of freedom: k = "+jDF+"\r\n";

        sreturn += "\r\n";

        sreturn += "\r\n";
        return sreturn;
    }

    private void findPDF(){
        jX = new int[jSize];
        dPDF = new double[jSize];

        // The step widens with k so the 21 integer points cover more of the curve. k = 5 gives
        // step 1 and x from 0 to 20, while k = 25 gives step 3 and x from 0 to 60.
        jStep = (int)((double)jDF/10+1.0);
        for(int i=0;i<jSize;i++){
            jX[i] = i*jStep;
        }
        for(int i=0;i<jSize;i++){
            double dln = Stat.chiHighLn(jX[i],(double)jDF);
            // The density is the exponential of what Stat.chiHighLn returns for that x and k,
            // taken as an absolute value.
            dPDF[i] = Math.abs(Math.exp(dln));
        }
    }

    private void findMaxPDF(){
        dMaxPDF = 0;
        // The loop starts at 1, so the x = 0 entry never sets the maximum; the bar clamp in
        // graphPDF caps it if it is larger.
        for(int i=1;i<jSize;i++){
            double dx = dPDF[i];
            if(dx>dMaxPDF)dMaxPDF = dx;
        }
    }

    private String graphPDF(){
        String sreturn = "";
        sreturn = "Probability Density Function (PDF)\r\n\r\n";
        sreturn += "           x^(k/2-1)\u00B7e^(-x/2)\r\n";
        sreturn += "  f(x;k) = ------------------\r\n";
        sreturn += "             2^(k/2)\u00B7\u0393(k/2)\r\n";
        sreturn += "\r\n";
        sreturn += "  where \u0393() is the gamma function.\r\n";
        sreturn += "\r\n";
        sreturn += "   x    f(x) = height of the graph\r\n";
        sreturn += " ------------+-------------------+\r\n";

        int nk=6;
        for(int i=0;i<jSize;i++) {
            sreturn += Myfu.wJR(4,jX[i]) + "  ";
            sreturn += Myfu.wDRR(nk, dPDF[i]) + " |";

            // Bars are scaled to the largest density and rounded. With f = 0.1 and a maximum of
            // 0.2, round(0.5 * 20) gives 10 stars.
            double dy = dPDF[i] / dMaxPDF;
            double da = (double) jhigh;
            int j = (int) (dy * da + 0.5);
            if (j > jhigh) j = jhigh;
            for (int k = 0; k < j; k++) {
                sreturn += "*";
            }
            sreturn += "\r\n";
        }
        sreturn += " ------------+-------------------+\r\n";
        sreturn += "\r\n";

        sreturn += "\r\n";
        return sreturn;
    }

    private String showPDF() {
        String sreturn = "";

        double dy;
        double dk = (double)jDF;
        dy = Math.exp(Stat.chiHighLn(dChi1,dk));
        sreturn += "  f("+Myfu.wDD(dChi1)+", "+jDF+") = "+Myfu.wProbDE(dy)+"\r\n";
        if(dChi1 < dChi2){
            dy = Math.exp(Stat.chiHighLn(dChi2,dk));
            sreturn += "  f("+Myfu.wDD(dChi2)+", "+jDF+") = "+Myfu.wProbDE(dy)+"\r\n";
        }
        sreturn += "\r\n";

        sreturn += "\r\n";
        return sreturn;
    }

    private void findCDF(){
        dCDF = new double[jSize];
        for(int i=0;i<jSize;i++){
            double dx = jX[i];
            // The CDF is one minus the right-tail area from Stat.findRightFromChi at each grid
            // point.
            dCDF[i] = Math.abs(1.-Stat.findRightFromChi(jDF,dx));
        }
    }

    private String graphCDF(){
        String sreturn = "";
        sreturn = "Cumulative Distribution Function (CDF)\r\n\r\n";
        sreturn += "               1\r\n";
        sreturn += "  F(x;k) = --------\u00B7\u03B3(k/2, x/2)\r\n";
        sreturn += "            \u0393(k/2)\r\n";
        sreturn += "\r\n";
        sreturn += "  where \u03B3() is the incomplete gamma function.\r\n";
        sreturn += "\r\n";
        sreturn += "   x    F(x) = P(< x)\r\n";
        sreturn += " ------------+-------------------+\r\n";

        int nk=6;
        for(int i=0;i<jSize;i++) {
            sreturn += Myfu.wJR(4,jX[i]) + "  ";
            sreturn += Myfu.wDRR(nk, dCDF[i]) + " |";

            double dy = dCDF[i];
            double da = (double) jhigh;
            // The CDF is used unscaled, so F = 0.5 gives 10 stars and F near 1 a full 20.
            int j = (int) (dy * da + 0.5);
            if (j > jhigh) j = jhigh;
            for (int k = 0; k < j; k++) {
                sreturn += "*";
            }
            sreturn += "\r\n";
        }
        sreturn += " ------------+-------------------+\r\n";
        sreturn += "\r\n";

        sreturn += "\r\n";
        return sreturn;
    }

    private String showRightTail() {
        String sreturn = "";

        double dLeft, dRight, dMiddle;
        if(dChi1<dChi2){
            dLeft = 0.;
            // At x = 0 the left area stays 0 without calling Stat.
            if(dChi1 != 0.) {
                dLeft = 1. - Stat.findRightFromChi(jDF, dChi1);
            }
            dRight = Stat.findRightFromChi(jDF,dChi2);
            // The middle area is whatever remains, so the three printed values add up to 1.
            dMiddle = 1.-dLeft-dRight;
        }
        else{
            // With one value there is no middle band; the left area is the complement of the right
            // tail.
            dRight = Stat.findRightFromChi(jDF,dChi1);
            dMiddle = 0.;
            dLeft = 1.- dRight;
        }
        sreturn += "  Degree of Freedom = "+jDF+"\r\n";
        sreturn += "\r\n";

        if(dChi1<dChi2){
            sreturn += "  P(x < "+Myfu.wDD(dChi1)+") = "+Myfu.wProbDE(dLeft)+"\r\n";
            sreturn += "  P("+Myfu.wDD(dChi1)+" < x < "+Myfu.wDD(dChi2)+") = "+Myfu.wProbDE(dMiddle)+"\r\n";
            sreturn += "  P(x > "+Myfu.wDD(dChi2)+") = "+Myfu.wProbDE(dRight)+"\r\n";
        }
        else {
            sreturn += "  P(x < "+Myfu.wDD(dChi1)+") = "+Myfu.wProbDE(dLeft)+"\r\n";
            sreturn += "  P(x > "+Myfu.wDD(dChi1)+") = "+Myfu.wProbDE(dRight)+"\r\n";
        }
        sreturn += "\r\n";

        sreturn += "\r\n";
        return sreturn;
    }

    private String showCriticalValue() {
        String sreturn = "";

        double dTotalPer = 100.;
        // P1 is the percentile to the left of x, and P2 is the rest. For 95, P1 = 95% and P2 = 5%,
        // and Stat.findChiFromP receives right-tail area 0.05.
        double dLeft = dPer;
        double dRight = dTotalPer - dLeft;
        double da = Stat.findChiFromP(jDF,dSig);

        sreturn += "  |     ___        df = " + jDF + "\r\n";
        sreturn += "  |   --   ---                  \r\n";
        sreturn += "  |  -     |  ----              \r\n";
        sreturn += "  | -  P1  |  P2  ----          \r\n";
        sreturn += "  +--------+--------------------\r\n";
        sreturn += "  0        x\r\n";
        sreturn += "\r\n";
        sreturn += "  P1 = "+ Myfu.wDD(dLeft) + "% (" + Myfu.wDD(dLeft/100.) +")\r\n";
        sreturn += "  P2 = "+ Myfu.wDD(dRight) + "% (" + Myfu.wDD(dRight/100.) +")\r\n";
        sreturn += "  Critical value: x = "+ Myfu.wDD(da) +"\r\n";
        sreturn += "\r\n";

        sreturn += "\r\n";
        return sreturn;
    }

    private String showProperties() {
        String sreturn = "";

        sreturn += "Properties of the PDF\r\n";
        sreturn += "\r\n";

        sreturn += "  Mean = k = "+jDF+"\r\n";
        sreturn += "\r\n";

        // Computes k(1 - 2/(9k))^3. For k = 9 that is 9 * (79/81)^3, about 8.35.
        double dp = (double)jDF*Math.pow(1.-2./((double)jDF*9.),3.);
        sreturn += "  Median \u2248 k(1-2/9k)\u00B2 = "+Myfu.wDD(dp)+"\r\n";
        sreturn += "\r\n";

        // Integer arithmetic is used here, so k = 1 or 2 gives mode 0.
        sreturn += "  Mode = max(k-2, 0) = "+Math.max((jDF-2),0)+"\r\n";
        sreturn += "\r\n";

        double dv = (double)jDF*2.;
        sreturn += "  Variance = 2k = "+Myfu.wDD(dv)+"\r\n";
        sreturn += "\r\n";

        // Both divisions by k are safe here, because showHowTo replaces this report whenever k <
        // 1.
        double dsk = Math.sqrt(8./(double)jDF);
        sreturn += "  Skewness = \u221A(8/k) = "+Myfu.wDD(dsk)+"\r\n";
        sreturn += "\r\n";

        double dex = 12./(double)jDF;
        sreturn += "  Ex. kurtosis = 12/k = "+Myfu.wDD(dex)+"\r\n";
        sreturn += "\r\n";

        sreturn += "\r\n";
        return sreturn;
    }
}
