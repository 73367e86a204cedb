/*
 * Builds a dialog that reads the chosen model, fits a one-predictor regression of the second data
 * set on the first, and writes a step-by-step text report into the main screen's result view.
 * Clicking OK validates the input, then runs one of two fits: a linear fit from closed-form sums
 * (Sxx, Sxy), or an exponential fit that regresses ln y on x through the normal equations β =
 * (XᵀX)⁻¹XᵀY. Most intermediate values live in instance fields, so the report builders must run in
 * the order the two driver methods call them, because later steps read slopes, sums of squares and
 * mean squares that earlier steps stored. Both paths end with standardized residuals drawn as a 13
 * × 33 character plot.
 */
package com.miletra.statisticsLite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Instance fields hold intermediate results between steps, so each value stays until a later step
 * or run overwrites it.
 */
public class RegressionSimple extends DialogFragment {
    /**
     * Residuals are divided by their sample SD only when it exceeds this, so a perfect fit keeps
     * its near-zero raw residuals instead of dividing by about zero.
     */
    private static final double EPS = 1e-06;
    /**
     * An F statistic at or above this is printed in exponent form by testValidityOfModelWithANOVA
     * rather than in the fixed-width field.
     */
    private static final double HUGE = 1e+06;
    View v;
    LayoutInflater inflater;
    private RadioButton radioButton1, radioButton2, radioButton3, radioButton5, radioButton6, radioButton7, radioButton8, radioButton81, radioButton9, radioButton13;
    private RadioButton radioButton40, radioButton41;
    private RadioGroup radioGroup;

    /**
     * jN is the pair count, jModel the chosen model (5 means exponential, anything else linear),
     * iLess the row count and iBetaSu the coefficient count of the matrix fit; the DF fields are
     * written only by testValidityOfModelWithANOVA, because showANOVA and testCoefficients5
     * declare locals with the same names.
     */
    private int jN, jModel, iLess, iBetaSu, DFT, DFR, DFE;
    private String sModel, sLinearModel;
    private boolean bBadPair = false;
    private double Sxx, Sxy, Syy, dIntercept, dSlope,
            dMeanX, dMeanY, dMeanX2, dMeanY2, dMeanXY,
            SSE, SSR, SST, MSE, MSR, MST, dR, dK, dVar, dLower, dSigmoidMax,
            seReg, seSlope, seIntercept;
    /**
     * dDataForReg is laid out by row: rows 0 to iBetaSu-2 hold predictors and row iBetaSu-1 holds
     * the response, with one column per observation.
     */
    private double[][] dDataPart, dDataForReg;
    /**
     * dXs, dYs and dResidual stay index-aligned after sorting by X, which is how the residual plot
     * reads them.
     */
    private double[] dMeanOfDataForReg, dResidual, dXs, dYs;

    EditText etSigmoidMax;

    /**
     * Matrices for the normal equations, all sized by setMatrixDimension from iLess and iBetaSu;
     * dX is iLess × iBetaSu with a leading column of ones.
     */
    private double[][] dX, dXt, dXtX, dXtXinverse;
    /**
     * dY, dXtY, dBeta and dYp are single-column matrices; dYp holds predictions on the fitted
     * scale, which is ln y for the exponential model.
     */
    private double[][] dY, dXtY, dBeta, dYp;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated once per dialog; the radio buttons are looked up from it at click
        // time, so the selection current at that moment is read.
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_regression, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // If neither button is checked, jModel keeps its previous value (0 on a
                        // fresh fragment), which takes the linear branch; the exponential check
                        // runs second, so it wins if both report checked.
                        radioButton1 = v.findViewById(R.id.radioLinear);
                        if(radioButton1.isChecked()) jModel = 1;
                        radioButton5 = v.findViewById(R.id.radioExp);
                        if(radioButton5.isChecked()) jModel = 5;
                        startSimpleRegression();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel dismisses the dialog without touching the result view.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        return builder.create();
    }

    public void startSimpleRegression() {

        // Invalid input replaces the result text with a usage message instead of a report.
        if(isDataOK() == false) {
            String sResult = showDataError();
            MainActivity.tvResult.setText(sResult);
        } else {

            String sResult = makeSimpleRegression();
            MainActivity.tvResult.setText(sResult + "\r\n");
        }
        // Page index 2 is selected in both cases, so the message or report is what the user sees.
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private boolean isDataOK() {
        // Parsing and group storage go through Myread and Myvar; the remaining checks require at
        // least two groups and equal sizes in the first two, so each X has a matching Y.
        boolean bDataOK = Myread.checkEligibility(MainActivity.etData.getText().toString());

        if(bDataOK == false) return false;
        if(Myvar.getGroupSu() < 2) return false;
        if(Myvar.getSampleSize(0) != Myvar.getSampleSize(1)) return false;
        // Reached only after every check passed, so this value is true here.
        return bDataOK;
    }

    private String showDataError() {
        // The sample lines show the expected input: one parenthesized group per variable, X first.
        String sResult = "SIMPLE REGRESSION ANALYSIS\r\n\r\n" +
                "It gives simple regression analysis. " +
                "Each data set must be enclosed by a pair of parentheses and " +
                "each group should have the same number of elements:\r\n";
        sResult += "\r\n";

        sResult += " ( 1 2 3 4 6 7 9 ) for X\r\n";
        sResult += " ( 4 5 6 5 6 7 9 ) for Y\r\n";
        sResult += "\r\n";
        return sResult;
    }

    public String makeSimpleRegression() {
        String sReturn = "";

        // Only 5 selects the exponential fit; 1 and any other value run the linear fit.
        if(jModel == 5) {

            sReturn = doExpReg();
        } else {

            sReturn = doLinearReg();
        }
        return sReturn;
    }

    /**
     * Order matters: showMeans and makeTable set jN and the means, findSS divides by jN, and
     * showSlope stores dSlope before showIntercept reads it. computeSumOfSquare must precede
     * showANOVA, which must precede showCoefDetermination, because that method reads the MSE and
     * MST stored by showANOVA.
     */
    private String doLinearReg() {
        String sResult = "";

        sModel = "y = a + bx";
        sLinearModel = "y = a + bx";


        sResult += showTitle();
        sResult += Mysu.showDataTableTwoXYWithSum(0, 1);
        sResult += showMeans();
        sResult += makeTable();
        findSS();
        sResult += showSS();
        sResult += showSlope();
        sResult += showIntercept();
        sResult += showLinearEquation();
        computeSumOfSquare();
        sResult += showSumOfSquare();
        // Two pairs leave no error degrees of freedom, so the tests are left out as on the
        // exponential path.
        if (jN > 2) {
            sResult += showANOVA();
            sResult += showCoefDetermination();
            sResult += showConfidenceIntervals();
        } else {
            sResult += "ANOVA table cannot be constructed.\r\n\r\n";
        }
        sResult += Mysu.showRegressionLine(0, 1, dIntercept, dSlope);
        findLinearYp();
        // Residuals are built before the plot because showResidualPlot reads dXs and dResidual.
        makeStandardizedResidualsLinear();
        sResult += showResidualPlot();
        sResult += showPredictedValues();

        return sResult;
    }

    private String showTitle() {

        String sReturn = "SIMPLE LINEAR REGRESSION\r\n\r\n  X: the first data set\r\n  Y: the second data set\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private String showMeans() {

        String sResult = "";
        
        // On the linear path jN is first set here; makeTable and findSS divide by it.
        jN = Myvar.getSampleSize(0);
        sResult += "Sample Means\r\n";
        sResult += "  x\u0305 = \u03a3X / n = " + Myfu.wDD(Myvar.getSampleSum(0)) + " / " + jN + " = " + Myfu.wDD(Myvar.getSampleMean(0)) + "\r\n";
        sResult += "  y\u0305 = \u03a3Y / n = " + Myfu.wDD(Myvar.getSampleSum(1)) + " / " + jN + " = " + Myfu.wDD(Myvar.getSampleMean(1)) + "\r\n";
        sResult += "\r\n";
        sResult += "\r\n";
        return sResult;
    }

    private String makeTable() {

        String sReturn = "";
        double dXSum, dYSum, dXYSum, dX2Sum, dY2Sum;

        jN = Myvar.getSampleSize(0);

        dXSum = Myvar.getdXSum();
        dYSum = Myvar.getdYSum();
        dXYSum = Myvar.getdXYSum();
        dX2Sum = Myvar.getdX2Sum();
        dY2Sum = Myvar.getdY2Sum();
        // Means come from Myvar's running sums; dMeanX and dMeanY feed showIntercept and
        // computeSumOfSquare.
        dMeanX = dXSum / jN;
        dMeanY = dYSum / jN;
        dMeanXY =  dXYSum / jN;
        dMeanX2 = dX2Sum / jN;
        dMeanY2 = dY2Sum / jN;

        sReturn = " No         X\u00b2         Y\u00b2         XY\r\n------------------------------------\r\n";
        // Each row shows X², Y² and XY for one pair in input order; the Sum row below prints
        // Myvar's totals rather than re-adding the printed values.
        for(int i = 0; i<Myvar.getSampleSize(0); i++) {
            sReturn += Myfu.wJR(3, i+1) + " ";
            sReturn += Myfu.wDR2(10, Math.pow(Myvar.getElement(0, i), 2)) + " ";
            sReturn += Myfu.wDR2(10, Math.pow(Myvar.getElement(1, i), 2)) + " ";
            sReturn += Myfu.wDR2(10, Myvar.getElement(0, i)* Myvar.getElement(1, i)) + "\r\n";
        }

        sReturn += "------------------------------------\r\n";
        sReturn += "Sum ";
        sReturn += Myfu.wDR2(10, Myvar.getdX2Sum()) + " ";
        sReturn += Myfu.wDR2(10, Myvar.getdY2Sum()) + " ";
        sReturn += Myfu.wDR2(10, Myvar.getdXYSum()) + " ";
        sReturn += "\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private void findSS() {
        double dXSum, dYSum, dXYSum, dX2Sum, dY2Sum;

        dXSum = Myvar.getdXSum();
        dYSum = Myvar.getdYSum();
        dXYSum = Myvar.getdXYSum();
        dX2Sum = Myvar.getdX2Sum();
        dY2Sum = Myvar.getdY2Sum();

        // Computational forms of the centered sums. For the sample X=(1 2 3 4 6 7 9), Y=(4 5 6 5 6
        // 7 9): ΣX=32 and ΣX²=196, so Sxx=196−32²/7≈49.714; ΣY=42 and ΣXY=218, so
        // Sxy=218−32·42/7=26; Syy=268−42²/7=16.
        Sxx = dX2Sum - Math.pow(dXSum, 2) / jN;
        Syy = dY2Sum - Math.pow(dYSum, 2) / jN;
        Sxy = dXYSum - dXSum * dYSum / jN;
    }

    private String showSS(){
        String sReturn = "";
        double dXSum, dYSum, dXYSum;

        // Sums are re-read from Myvar for display only; the printed results come from findSS.
        int sampleSize = Myvar.getSampleSize(0);
        dXSum = Myvar.getdXSum();
        dYSum = Myvar.getdYSum();
        dXYSum = Myvar.getdXYSum();

        sReturn += "Sxx = \u03a3X\u00b2 - (\u03a3X)\u00b2 / n\r\n";
        sReturn += "    = " + Myfu.wDD(Myvar.getdX2Sum()) + " - " + "(" + Myfu.wDD(dXSum) + ")\u00b2 / " + sampleSize + "\r\n";
        sReturn += "    = " + Myfu.wDD(Sxx) + "\r\n";
        sReturn += "\r\n";
        sReturn += "Sxy = \u03a3XY - (\u03a3X)(\u03a3Y) / n\r\n";
        sReturn += "    = " + Myfu.wDD(dXYSum) + " - (" + Myfu.wDD(dXSum) + " \u00d7 " + Myfu.wDD(dYSum) + ") / " + sampleSize + "\r\n";
        sReturn += "    = " + Myfu.wDD(Sxy) + "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private String showSlope(){
        String sReturn = "";

        // Least-squares slope: for the sample, 26/49.714≈0.523. If every X is equal, Sxx is 0 and
        // double division yields an infinite or NaN slope rather than throwing.
        dSlope = Sxy / Sxx;
        sReturn += "  Slope\r\n" +
                "   b = Sxy / Sxx\r\n" +
                "     = " + Myfu.wDD(Sxy) + " / " + Myfu.wDD(Sxx) + "\r\n";
        sReturn += "     = " + Myfu.wDD(dSlope) + "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private String showIntercept(){
        String sReturn = "";

        // The fitted line passes through the point of means: for the sample, 6 − 0.523 × 4.571 ≈
        // 3.609.
        dIntercept = dMeanY - dSlope * dMeanX;
        sReturn += "  Y-intercept\r\n" +
                "   a = y\u0305 - b \u00d7 x\u0305\r\n" +
                "     = " + Myfu.wDD(dMeanY) + " - " + Myfu.wDD(dSlope)
                + " \u00d7 " + Myfu.wDD(dMeanX) + "\r\n";
        sReturn += "     = " + Myfu.wDD(dIntercept) + "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private String showLinearEquation() {

        String sReturn = "  Regression equation:\r\n  Yp = " + Myfu.wDD(dIntercept);
        // A negative slope prints as subtraction of its absolute value, so −2 gives "- 2X" instead
        // of "+ -2X".
        if (dSlope < 0) {
            sReturn += " - " + Myfu.wDD(Math.abs(dSlope)) + "X\r\n";
        } else {
            sReturn += " + " + Myfu.wDD(Math.abs(dSlope)) + "X\r\n";
        }
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private void computeSumOfSquare(){
        double dVal;

        // Totals are reset because the fields keep earlier values. For a least-squares line with
        // an intercept, SST = SSR + SSE up to rounding: the sample gives SST=Syy=16,
        // SSR=Sxy²/Sxx≈13.598 and SSE≈2.402.
        SST = 0.;
        SSR = 0.;
        SSE = 0.;

        for(int i=0; i<jN; i++) {
            SST += Math.pow(Myvar.getElement(1, i) - dMeanY, 2);
        }

        // Fitted values are recomputed from a and b here rather than read from dYp.
        for(int i=0; i<jN; i++) {
            dVal = dIntercept + dSlope * Myvar.getElement(0, i);
            SSR += Math.pow(dVal - dMeanY, 2);
        }

        for(int i=0; i<jN; i++) {
            dVal = dIntercept + dSlope * Myvar.getElement(0, i);
            SSE += Math.pow(Myvar.getElement(1, i) - dVal, 2);
        }
    }

    private String showSumOfSquare(){
        String sReturn = "";

        sReturn += "  SST = Total sum of squares\r\n" +
                "      = \u03a3(Y - y\u0305)\u00b2\r\n" +
                "      = " + Myfu.wDD(SST) + "\r\n";
        sReturn += "\r\n";
        sReturn += "  SSR = Regression sum of squares\r\n";
        sReturn += "      = \u03a3(Yp - y\u0305)\u00b2\r\n";
        sReturn += "      = " + Myfu.wDD(SSR) + "\r\n";
        sReturn += "\r\n";
        sReturn += "  SSE = Error sum of squares\r\n";
        sReturn += "      = \u03a3(Y - Yp)\u00b2\r\n";
        sReturn += "      = " + Myfu.wDD(SSE) + "\r\n";
        sReturn += "\r\n";
        sReturn += "  SST = SSR + SSE\r\n";
        sReturn += "  " + Myfu.wDD(SST) + " = " + Myfu.wDD(SSR) + " + " + Myfu.wDD(SSE) + "\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private String showANOVA() {
        String sReturn = "";
        // These locals shadow the DF fields, so this table leaves the fields unchanged.
        int DFT, DFR, DFE;
        double F;

        // One predictor uses one regression DF: for n=7 the table has 6 total, 1 regression and 5
        // error DF. The caller runs this only when n > 2, so DFE is at least 1.
        DFT = jN - 1;
        DFR = 1;
        DFE = jN - 2;
        // MSR, MSE and MST are fields, kept for showCoefDetermination.
        MSR = SSR / DFR;
        MSE = SSE / DFE;
        MST = SST / DFT;
        F = MSR / MSE;

        sReturn += "TEST FOR THE VALIDITY OF THE MODEL\r\n";
        sReturn += "for " + sModel + "\r\n";
        sReturn += "\r\n";
        sReturn += "  ANOVA\r\n";
        sReturn += "\r\n";
        sReturn += "    |  DF        SS       MS      F \r\n";
        sReturn += "----+-------------------------------\r\n";
        sReturn += " Reg|" + Myfu.wJR(4, DFR) + " " + Myfu.wDR2(9, SSR) + " " + Myfu.wDR2(8, MSR) + " " + Myfu.wDR2(6, F) + "\r\n";
        sReturn += " Err|" + Myfu.wJR(4, DFE) + " " + Myfu.wDR2(9, SSE) + " " + Myfu.wDR2(8, MSE) + "\r\n";
        sReturn += "----+-------------------------------\r\n";
        sReturn += " Tot|" + Myfu.wJR(4, DFT) + " " + Myfu.wDR2(9, SST) + "\r\n";
        sReturn += "\r\n";
        // The P-value is the right-tail area of the F distribution with (1, n−2) DF beyond the
        // observed F.
        sReturn += "  P(>F) = " + Myfu.wProbDE(Stat.findRightFromF(DFR, DFE, F)) + "\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private String showConfidenceIntervals() {
        String sReturn = "";
        double dSum, z, aS, bS, t1, t2, x1, x2, dSE, dXmean;

        // dSum equals Sxx, recomputed as a direct sum of squared deviations.
        dXmean = Myvar.getSampleMean(0);
        dSum = 0.0;
        for(int i = 0; i<jN; i++){
            dSum += Math.pow((Myvar.getElement(0, i)-dXmean), 2);
        }
        // The residual standard error uses n−2 DF, one DF lost for each estimated coefficient.
        seReg = Math.sqrt(SSE / ( jN - 2 ));
        seSlope = seReg/ Math.sqrt(dSum);
        // ΣX²/n divided by Σ(X−x̄)² matches the printed formula √[ΣX² / (nΣ(X−x̄)²)].
        seIntercept = seReg *Math.sqrt((Myvar.getdX2Sum()/(double)jN)/dSum);

        sReturn += "Standard Erros(SE)\r\n\r\n";
        sReturn += "  SE of the regression (SEr)\r\n";
        sReturn += "  = \u221a[SSE / (N - 2)]\r\n";
        sReturn += "  = " + Myfu.wDD(seReg) + "\r\n";
        sReturn += "\r\n";
        sReturn += "  SE of the slope\r\n";
        sReturn += "  = SEr / \u221a\u03a3(X - x\u0305)\u00b2\r\n";
        sReturn += "  = " + Myfu.wDD(seSlope) + "\r\n";
        sReturn += "\r\n";
        sReturn += "  SE of the intercept\r\n";
        sReturn += "  = SEr \u00d7 \u221a[\u03a3X\u00b2 / (n\u03a3(X - x\u0305)\u00b2)]\r\n";
        sReturn += "  = " + Myfu.wDD(seIntercept) + "\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";

        // Each T is the estimate over its standard error; each P is two-sided, twice the right
        // tail beyond |T| with n−2 DF.
        aS = dIntercept/seIntercept;
        bS = dSlope/seSlope;
        t1 = Stat.findRightFromT(jN - 2, Math.abs(aS))*2.;
        t2 = Stat.findRightFromT(jN - 2, Math.abs(bS))*2.;
        sReturn += "TEST FOR THE COEFFICIENTS\r\n";
        sReturn += "for " + sLinearModel + "\r\n";
        sReturn += "\r\n";
        sReturn += "    |     Coef     SE      T  P(>|T|)\r\n";
        sReturn += "----+--------------------------------\r\n";
        sReturn += " a  |" + Myfu.wDR3(9, dIntercept) + " " + Myfu.wDR3(6, seIntercept) + " " + Myfu.wDR3(6, aS) + " " + Myfu.wDRR(7, t1) + "\r\n";
        sReturn += " b  |" + Myfu.wDR3(9, dSlope) + " " + Myfu.wDR3(6, seSlope) + " " + Myfu.wDR3(6, bS) + " " + Myfu.wDRR(7, t2) + "\r\n";
        sReturn += "\r\n";
        sReturn += "  a: intercept\r\n";
        sReturn += "  b: slope\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";

        // The stored value is the significance level, so 0.05 yields a 95% interval heading.
        double alpha = 100.*(1. - Myvar.getdSigLevel());
        // z is the t critical value with n−2 DF that leaves half the significance level in the
        // right tail, which makes the interval two-sided.
        z = Stat.findTfromRight(jN - 2, Myvar.getdSigLevel()/2.0);


        sReturn += Myfu.wDD(alpha) + "% Confidence Interval(CI)\r\n";
        sReturn += "\r\n";
        // x1 and dSE hold the intercept and its error, so the bounds line has the same form as the
        // slope block below.
        x1 = dIntercept;
        dSE = seIntercept;
        sReturn += "  CI for the intercept\r\n";
        sReturn += "  = " + Myfu.wDD(dIntercept) + " \u00b1 (" +
                Myfu.wDD(z) + ")(" + Myfu.wDD(seIntercept) + ")\r\n";
        sReturn += "  = " + Myfu.wDD(dIntercept) + " \u00b1 " +
                Myfu.wDD(z * seIntercept) + "\r\n";
        sReturn += "  = (" + Myfu.wDD(x1 - z * dSE) + ", " +
                Myfu.wDD(x1 + z * dSE) + ")\r\n";
        sReturn += "\r\n";
        x2 = dSlope;
        dSE = seSlope;
        sReturn += "  CI for the slope\r\n";
        sReturn += "  = " + Myfu.wDD(dSlope) + " \u00b1 (" + Myfu.wDD(z) + ")(" +
                Myfu.wDD(seSlope) + ")\r\n";
        sReturn += "  = " + Myfu.wDD(dSlope) + " \u00b1 " +
                Myfu.wDD(z * seSlope) + "\r\n";
        sReturn += "  = (" + Myfu.wDD(x2 - z * dSE) + ", " +
                Myfu.wDD(x2 + z * dSE) + ")\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    /**
     * Fills dYp with a + bX in input order for the first iLess rows.
     */
    private void findLinearYp() {
        for(int i = 0; i<iLess; i++) {
            dYp[i][0] = dIntercept;
            dYp[i][0] +=dSlope * Myvar.getElement(0, i);
        }
    }

    private void makeStandardizedResidualsLinear() {

        // Pairs are copied so that sorting does not change Myvar's stored order.
        jN = Myvar.getSampleSize(0);
        dXs = new double[jN];
        dYs = new double[jN];

        for(int i = 0; i<jN; i++){
            dXs[i] = Myvar.getElement(0, i);
            dYs[i] = Myvar.getElement(1, i);
        }

        double ttx, tty;

        // The exchange sort by X swaps each Y along with its X, keeping the pairs together.
        for(int i = 0; i< jN-1; i++) {
            for(int j = i+1; j<jN; j++) {
                if(dXs[i] > dXs[j]){
                    ttx = dXs[i];
                    dXs[i] = dXs[j];
                    dXs[j] = ttx;
                    tty = dYs[i];
                    dYs[i] = dYs[j];
                    dYs[j] = tty;
                }
            }
        }
        // Residuals are on the Y scale: observed value minus a + bX.
        dResidual = new double[jN];
        double dTempYp;
        for(int i=0; i<jN; i++) {
            dTempYp = dIntercept +dSlope* dXs[i];
            dResidual[i] = dYs[i] - dTempYp;
        }

        double s;
        // Dividing by the sample SD of the residuals puts each in SD units; if the SD is not above
        // EPS, the raw residuals are kept.
        s = Myfu.findSampleSD(dResidual);
        for(int i=0; i<jN; i++) {
            if(s > EPS) dResidual[i] /=s;
        }
    }

    /**
     * Draws points on a 13-row by 33-column grid: columns span X from its min to its max, rows
     * span standardized residuals from −4 to +4, and row 6 is zero.
     */
    private String showResidualPlot() {

        double Loc, timW, dif, low, hi;
        int iHt = 13, iRt = 33, iV, zxc;
        String sPlot[][] = new String[iHt][iRt];
        timW = (double)iRt;
        low = Myvar.getMin(0);
        hi = Myvar.getMax(0);

        // If every X is equal, dif is 0 and each ratio is 0/0 = NaN, which the int cast turns into
        // column 0.
        dif = hi-low;
        for(int i=iHt-1; i>-1; i--) {
            for(int j=0; j<iRt; j++) sPlot[i][j] = " ";
        }
        for(int i=0; i<jN; i++) {

            //plot between x-values
            //X
            Loc = ((dXs[i]-low)/dif)*(timW-1.)+0.50;
            // The 0.5 offset rounds to the nearest column: the minimum maps to 0.5 → column 0 and
            // the maximum to 32.5 → column 32.
            iV = (int)Loc;
            //Y
            Loc = dResidual[i];

            // Each row covers 2/3 of an SD and zero sits at 6.5 → row 6; +2 gives 9.5 → row 9, −2
            // gives 3.5 → row 3, and ±4 reach rows 12 and 0.
            Loc = (Loc*3.)/2. + 6.0 + 0.5;

            zxc = (int)Loc;

            //X
            if(iV < 0) iV = 0;
            // Points outside the grid are clamped to the edge, so residuals beyond ±4 SD land on
            // the top or bottom row.
            if(iV > (iRt - 1)) iV = (iRt - 1);
            //Y
            if(zxc < 0) zxc = 0;
            if(zxc > (iHt - 1)) zxc = (iHt - 1);
            // Points that fall in the same cell overwrite it with the same mark, so coincident
            // points show once.
            sPlot[zxc][iV] = "O";
        }
        //X-axis
        for(int i=0; i<iRt; i++) {
            // Reference comparison works here because every blank cell holds the same interned " "
            // literal; cells holding a point stay O.
            if(sPlot[6][i] == " ") sPlot[6][i] = "-";
        }

        String sReturn = "";
        int ii = 3;
        sReturn += "STANDARDIZED RESIDUAL PLOT\r\n\r\n";
        sReturn += " +-------+-------+-------+-------+\r\n";
        // Rows print from 12 down to 0, so positive residuals appear at the top.
        for(int i=12; i>-1; i--) {

            // Every third row gets a + border and, on the right, the label (i/3)×2−4: rows 12, 9,
            // 6, 3 and 0 are labelled 4, 2, 0, −2 and −4 SD.
            if(i%ii == 0) sReturn += "+";
            else sReturn += "|";
            for(int j=0; j<33; j++) {
                sReturn += sPlot[i][j];
            }
            if(i%ii == 0) sReturn += "+"+((i/ii)*2-4);
            else sReturn += "|";
            sReturn += "\r\n";
        }
        sReturn += " +-------+-------+-------+-------+\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private String showPredictedValues() {
        String sReturn = "";

        sReturn += "PREDICTED VALUES\r\n\r\n";
        sReturn += " No        X        Y           Yp\r\n";
        sReturn += "----------------------------------\r\n";
        // Yp is recomputed from a and b for each pair, in input order.
        for(int i = 0; i<Myvar.getSampleSize(0); i++) {
            sReturn += Myfu.wJR(3, i + 1) + " ";
            sReturn += Myfu.wDR(8, Myvar.getElement(0, i)) + " ";
            sReturn += Myfu.wDR(8, Myvar.getElement(1, i)) + " ";
            sReturn += Myfu.wDR(12, dIntercept + Myvar.getElement(0, i)*dSlope)+ "\r\n";
        }
        sReturn += "----------------------------------\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    /**
     * Each setMatrixBeta method fixes the coefficient count, intercept included, and takes the row
     * count from the first group; the data copy and setMatrixDimension size their arrays from
     * these two fields.
     */
    private void setMatrixBetaThree(){
        iBetaSu = 3;
        iLess = Myvar.getSampleSize(0);
    }

    private void setMatrixBetaFour(){
        iBetaSu = 4;
        iLess = Myvar.getSampleSize(0);
    }

    private void setMatrixBetaFive(){
        iBetaSu = 5;
        iLess = Myvar.getSampleSize(0);
    }

    private void setMatrixBetaTwo(){
        iBetaSu = 2;
        iLess = Myvar.getSampleSize(0);
    }

    /**
     * Each findYpBeta method evaluates the fitted equation on the transformed scale, using
     * dBeta[0] as intercept and one predictor row of dDataForReg per remaining coefficient.
     */
    private void findYpBetaThree(){
        for(int i=0; i<iLess; i++) {
            dYp[i][0] = dBeta[0][0] + dBeta[1][0]*dDataForReg[0][i] + dBeta[2][0]*dDataForReg[1][i];
        }
    }
    private void findYpBetaFour(){
        for(int i=0; i<iLess; i++) {
            dYp[i][0] = dBeta[0][0] + dBeta[1][0]*dDataForReg[0][i] + dBeta[2][0]*dDataForReg[1][i] + dBeta[3][0]*dDataForReg[2][i];
        }
    }
    private void findYpBetaFive(){
        for(int i=0; i<iLess; i++) {
            dYp[i][0] = dBeta[0][0] + dBeta[1][0]*dDataForReg[0][i] + dBeta[2][0]*dDataForReg[1][i]
                    + dBeta[3][0]*dDataForReg[2][i] + dBeta[4][0]*dDataForReg[3][i];
        }
    }
    private void findYpBetaTwo(){
        for(int i=0; i<iLess; i++) {
            dYp[i][0] = dBeta[0][0] + dBeta[1][0]*dDataForReg[0][i];
        }
    }

    /**
     * The last mean, dMeanOfDataForReg[iBetaSu−1], is the response mean and serves as the centre
     * for SSR and SST.
     */
    private void findMeanOfDataForReg() {
        dMeanOfDataForReg = new double[iBetaSu];
        double sum;

        for(int i=0; i<iBetaSu; i++){
            sum = 0.0;
            for(int j=0; j<iLess; j++){
                sum += dDataForReg[i][j];
            }
            dMeanOfDataForReg[i] = sum / (double)iLess;
        }
    }


    /**
     * Reallocates every matrix for the current iLess and iBetaSu, so it must follow a
     * setMatrixBeta call and the data copy.
     */
    private void setMatrixDimension(){
        dX = new double[iLess][iBetaSu];
        dXt = new double[iBetaSu][iLess];
        dXtX = new double[iBetaSu][iBetaSu];
        dXtXinverse = new double[iBetaSu][iBetaSu];
        dY = new double[iLess][1];
        dXtY = new double[iBetaSu][1];
        dBeta = new double[iBetaSu][1];
        dYp = new double[iLess][1];
    }

    private void setMatrixInitialValues() {
        // Row 0 of Xᵀ is all ones for the intercept; rows 1 onward copy the predictor rows and
        // leave out the response row.
        for(int i=0; i<iLess; i++) dXt[0][i] = 1.;
        for(int i=1; i<iBetaSu; i++){
            for(int j=0; j<iLess; j++){
                dXt[i][j] = dDataForReg[i-1][j];
            }
        }
        for(int i=0; i<iBetaSu; i++){
            for(int j=0; j<iLess; j++){
                dX[j][i] = dXt[i][j];
            }
        }
        for(int i=0; i<iLess; i++){
            // The response is the last row of dDataForReg; in the exponential fit that row is ln
            // y.
            dY[i][0] = dDataForReg[iBetaSu-1][i];
        }
    }

    /**
     * Plain triple loop giving a symmetric iBetaSu × iBetaSu result; for two coefficients it is
     * [[n, Σx], [Σx, Σx²]].
     */
    private void findXtX(){
        for(int i=0; i<iBetaSu; i++){
            for(int j=0; j<iBetaSu; j++){
                dXtX[i][j] = 0.0;
                for(int k=0; k<iLess; k++){
                    dXtX[i][j] += dXt[i][k]*dX[k][j];
                }
            }
        }
    }

    /**
     * Xᵀ times the response column; for two coefficients this is [Σy, Σxy] on the transformed y.
     */
    private void findXtY(){
        for(int i=0; i<iBetaSu; i++){
            dXtY[i][0] = 0.0;
            for(int k=0; k<iLess; k++){
                dXtY[i][0] += dXt[i][k]*dY[k][0];
            }
        }
    }

    /**
     * Solves the normal equations β = (XᵀX)⁻¹XᵀY, so dXtXinverse must be filled from Mymat first.
     */
    private void findBeta(){
        for(int i=0; i<iBetaSu; i++){
            dBeta[i][0] = 0.0;
            for(int k=0; k<iBetaSu; k++){
                dBeta[i][0] += dXtXinverse[i][k]*dXtY[k][0];
            }
        }
    }

    /**
     * Prints dYp as stored, on the fitted scale, alongside the means of raw X and Y.
     */
    private String showXYYp() {
        String sReturn = "";

        sReturn += "DATA TABLE AND PREDICTED VALUES\r\n\r\n";
        sReturn += " No        X        Y           Yp \r\n";
        sReturn += "-----------------------------------\r\n";
        for(int i = 0; i<iLess; i++) {
            sReturn += Myfu.wJR(3, i + 1) + " ";
            sReturn += Myfu.wDR(8, Myvar.getElement(0, i)) + " ";
            sReturn += Myfu.wDR(8, Myvar.getElement(1, i)) + " ";
            sReturn += Myfu.wDR(12, dYp[i][0])+ "\r\n";
        }
        sReturn += "-----------------------------------\r\n";
        sReturn += "Mean";
        sReturn += Myfu.wDR2(8, Myvar.getSampleMean(0)) + " " + Myfu.wDR2(8, Myvar.getSampleMean(1)) + "\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    /**
     * Sums of squares are taken on the fitted scale (ln y for the exponential model), centred on
     * the response mean.
     */
    private String testValidityOfModelWithANOVA() {
        String sReturn = "";
        double F, P;

        SSR = 0.0;
        SSE = 0.0;
        SST = 0.0;
        for(int i=0; i<iLess; i++) {
            SSR += Math.pow(dYp[i][0] - dMeanOfDataForReg[iBetaSu-1], 2.0);
            SSE += Math.pow(dY[i][0] - dYp[i][0], 2.0);
            SST += Math.pow(dY[i][0] - dMeanOfDataForReg[iBetaSu-1], 2.0);
        }

        // jN equals iLess here. With n pairs and two coefficients, DFT=n−1, DFR=1 and DFE=n−2, so
        // n=2 gives DFE=0.
        DFT = jN - 1;
        DFR = iBetaSu - 1;
        DFE = DFT - DFR;

        // Any zero DF returns before a mean square is computed; the DF fields are already set, so
        // the caller can test DFE afterward.
        if(DFT*DFR*DFE == 0) return "ANOVA table cannot be constructed.\r\n\r\n";

        MSR = SSR / (double)DFR;
        MSE = SSE / (double)DFE;
        MST = SST /(double)DFT;

        // dVar keeps MSE for the coefficient standard errors.
        dVar = MSE;
        F = MSR / MSE;
        P = Stat.findRightFromF(DFR, DFE, F);


        sReturn += "TEST FOR THE VALIDITY OF THE MODEL\r\n";
        sReturn += "for " + sModel + "\r\n";
        sReturn += "\r\n";
        sReturn += " Src|  DF        SS       MS      F \r\n";
        sReturn += "----+-------------------------------\r\n";
        sReturn += " Reg|" + Myfu.wJR(4, DFR) + " " + Myfu.wDR2(9, SSR) + " " + Myfu.wDR2(8, MSR) + " ";

        // Values at or above HUGE are printed in exponent format instead of the 6-wide field.
        if(F < HUGE) {
            sReturn += Myfu.wDR2(6, F) + "\r\n";
        } else {
            sReturn += Myfu.wDEx2(F) + "\r\n";
        }
        sReturn += " Err|" + Myfu.wJR(4, DFE) + " " + Myfu.wDR2(9, SSE) + " " + Myfu.wDR2(8, MSE) + "\r\n";
        sReturn += "----+-------------------------------\r\n";
        sReturn += " Tot|" + Myfu.wJR(4, DFT) + " " + Myfu.wDR2(9, SST) + "\r\n";
        sReturn += "\r\n";
        sReturn += "     P(>F) = " + Myfu.wProbDE(P)+ "\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";

        return sReturn;
    }

    private String showCoefDetermination() {
        String sReturn = "";
        double R, dAdjR;

        // R² is the share of total variation explained: for the linear sample, 1 − 2.402/16 ≈
        // 85.0%. The adjusted form uses mean squares, 1 − 0.480/2.667 ≈ 82.0%; both read fields
        // set by the preceding ANOVA step.
        R = 1. - (SSE/SST);
        dAdjR = 1. - MSE/MST;
        sReturn += "     R\u00b2 = 1 - SSE/SST = " + Myfu.wDD2(R*100.) + "%\r\n";
        sReturn += " Adj R\u00b2 = 1 - MSE/MST = " + Myfu.wDD2(dAdjR*100.) + "%\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    /**
     * Fits ln y = a + bx by matrix least squares. The steps depend on order: sizes, data copy,
     * means, matrices, determinant check, inverse, β, then fitted values, all before any report
     * step that reads them.
     */
    private String doExpReg() {
        String sResult = "";

        sModel = "y = e^(a + bx)";
        sLinearModel = "Ln(y) = a + bx";

        setMatrixBetaTwo();
        copyDataForReg5();
        sResult +=showTitle5();
        sResult += Mysu.showDataTableTwoXYWithSum(0, 1);
        // The logarithm needs positive y, so any nonpositive y ends the report after the data
        // table.
        if(bBadPair) {
            sResult += "Nonpositive y value(s) cannot be handled in this regression.\r\n";
            sResult += "\r\n";
            sResult += "\r\n";
            return sResult;
        }
        findMeanOfDataForReg();
        setMatrixDimension();
        setMatrixInitialValues();
        findXtX();
        findXtY();

        // For two coefficients the determinant is nΣx² − (Σx)² = n·Sxx, which is zero when every x
        // is the same; only an exactly zero value stops the analysis.
        if(Mymat.findDeterminant(iBetaSu, dXtX) == 0.0) {
            sResult += "Since inverse matrix does not exist, regression analysis is not possible!\r\n";
            return sResult;
        }
        dXtXinverse = Mymat.returnInverseMatrix(iBetaSu, dXtX);
        findBeta();
        findYpBetaTwo();
        sResult += writeExpRegEq();
        sResult += Mysu.showRegressionExp(0, 1, dBeta);
        // Residuals here are on the original y scale, while the ANOVA below works on ln y.
        makeStandardizedResidualsExp();
        sResult += showResidualPlot();
        sResult += showXYYp5();
        sResult += testValidityOfModelWithANOVA();
        // Without error degrees of freedom there is no MSE for R² and the coefficient tests.
        if (DFE > 0) {
            sResult += showCoefDetermination();
            sResult += testCoefficients5();
        }

        return sResult;
    }

    /**
     * Copies x into row 0 and ln y into row 1; a pair with y ≤ 0 is not copied and sets bBadPair
     * instead.
     */
    private void copyDataForReg5() {
        dDataForReg = new double[iBetaSu][iLess];

        dLower = 0.0;
        for(int i = 0; i<iLess; i++) {
            if(Myvar.getElement(1, i) > 0.0){
                dDataForReg[0][i] = Myvar.getElement(0, i);
                dDataForReg[1][i] = Math.log(Myvar.getElement(1, i));
            } else {
                bBadPair = true;
            }
        }
        // The row length is iLess, so jN becomes the full pair count.
        jN = dDataForReg[0].length;
    }


    private String showTitle5() {
        String sReturn = "SIMPLE EXPONENTIAL REGRESSION\r\n\r\n  X: the first data set\r\n  Y: the second data set\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    /**
     * Writes the same fit four ways: ln Yp = a + bX, Yp = e^(a+bX), Yp = e^a·e^(bX), and Yp =
     * A·K^X with A = e^a and K = e^b. For a = 0 and b = ln 2, A = 1 and K = 2, so Yp = 2^X.
     */
    private String writeExpRegEq() {
        String sReturn = "EXPONENTIAL REGRESSION EQUATION:\r\n\r\nLn(Yp) = " + Myfu.wDD(dBeta[0][0]);
        if(dBeta[1][0] < 0) {
            sReturn += " - " + Myfu.wDD(Math.abs(dBeta[1][0])) + "X, " + "or\r\n";
        }
        else{
            sReturn += " + " + Myfu.wDD(Math.abs(dBeta[1][0])) + "X, " + "or\r\n";
        }
        sReturn += "Yp = e ^ (" + Myfu.wDD(dBeta[0][0]);
        if(dBeta[1][0] < 0) {
            sReturn += " - " + Myfu.wDD(Math.abs(dBeta[1][0])) + "X), " + "or\r\n";
        }
        else{
            sReturn += " + " + Myfu.wDD(Math.abs(dBeta[1][0])) + "X), " + "or\r\n";
        }
        // These locals shadow the dK field, which keeps its earlier value.
        double dA, dK;
        dA = Math.exp(dBeta[0][0]);
        dK = Math.exp(dBeta[1][0]);
        sReturn += "Yp = " + Myfu.wDD(dA) + " * e ^ (" + Myfu.wDD(dBeta[1][0])+ "x), " + " or\r\n";
        sReturn += "Yp = " + Myfu.wDD(dA) + " * " + Myfu.wDD(dK) + "^x\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    private void makeStandardizedResidualsExp() {

        // Same copy-and-sort as the linear version, so both paths feed the same plot code.
        jN = Myvar.getSampleSize(0);
        dXs = new double[jN];
        dYs = new double[jN];

        for(int i = 0; i<jN; i++){
            dXs[i] = Myvar.getElement(0, i);
            dYs[i] = Myvar.getElement(1, i);
        }

        double ttx, tty;

        for(int i = 0; i< jN-1; i++) {
            for(int j = i+1; j<jN; j++) {
                if(dXs[i] > dXs[j]){
                    ttx = dXs[i];
                    dXs[i] = dXs[j];
                    dXs[j] = ttx;
                    tty = dYs[i];
                    dYs[i] = dYs[j];
                    dYs[j] = tty;
                }
            }
        }

        dResidual = new double[jN];
        for(int i=0; i<jN; i++) {
            // predicted value for the sorted x, since dYp follows the unsorted order
            dResidual[i] = dYs[i] - Math.exp(dBeta[0][0] + dBeta[1][0] * dXs[i]);
        }
        double s;
        s = Myfu.findSampleSD(dResidual);

        for(int i=0; i<jN; i++) {
            if(s > EPS) dResidual[i] /=s;
        }

    }

    /**
     * dYp holds ln Yp, so exp brings the predictions back to the y scale; rows follow input order.
     */
    private String showXYYp5() {
        String sReturn = "";

        sReturn += "DATA TABLE AND PREDICTED VALUES\r\n\r\n";
        sReturn += " No        X        Y           Yp \r\n";
        sReturn += "-----------------------------------\r\n";
        for(int i = 0; i<iLess; i++) {
            sReturn += Myfu.wJR(3, i + 1) + " ";
            sReturn += Myfu.wDR(8, Myvar.getElement(0, i)) + " ";
            sReturn += Myfu.wDR(8, Myvar.getElement(1, i)) + " ";
            sReturn += Myfu.wDR(12, Math.exp(dYp[i][0])) + "\r\n";
        }
        sReturn += "-----------------------------------\r\n";
        sReturn += "Mean";
        sReturn += Myfu.wDR2(8, Myvar.getSampleMean(0)) + " " + Myfu.wDR2(8, Myvar.getSampleMean(1)) + "\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }

    /**
     * The standard error of each coefficient is √(MSE × the matching diagonal entry of (XᵀX)⁻¹); T
     * is the coefficient over its SE, and P is two-sided with n − iBetaSu DF.
     */
    private String testCoefficients5() {
        String sReturn = "";
        String sLabel[];
        double dCoef[], dSE[], dT[], dP[];
        dCoef = new double[iBetaSu];
        dSE = new double[iBetaSu];
        dT = new double[iBetaSu];
        dP = new double[iBetaSu];
        double dFrom, dTo;
        int DFE = iLess - iBetaSu;
        dVar = MSE;


        for(int i = 0; i<iBetaSu; i++) {
            dCoef[i]= dBeta[i][0];
            dSE[i] = Math.sqrt(dVar * dXtXinverse[i][i]);
            dT[i] = dCoef[i] / dSE[i];
            dP[i] = Stat.findRightFromT(DFE, Math.abs(dT[i])) * 2;
        }

        // Only two labels are filled, matching iBetaSu = 2 set by setMatrixBetaTwo.
        sLabel = new String[iBetaSu];
        sLabel[0] = "  a  ";
        sLabel[1] = "  b  ";

        sReturn += "TEST FOR THE COEFFICIENTS\r\n";
        sReturn += "for " + sLinearModel + "\r\n";
        sReturn += "\r\n";
        sReturn += "     |    Coef      SE     T   P>|T|\r\n";
        sReturn += "-----+------------------------------\r\n";
        for(int i = 0; i<iBetaSu; i++) {
            sReturn += sLabel[i] + "|" + Myfu.wDR(8, dCoef[i]) + " ";
            sReturn += Myfu.wDR(7, dSE[i]) + " " + Myfu.wDR2(5, dT[i]) + " ";
            sReturn += Myfu.wDR(7, dP[i]) + "\r\n";
        }
        sReturn += "\r\n";
        // The first two P-values are repeated in the wProbDE probability format below the table.
        sReturn += "     P(>|T|) = " + Myfu.wProbDE(dP[0]) + "\r\n";
        sReturn += "     P(>|T|) = " + Myfu.wProbDE(dP[1]) + "\r\n";
        sReturn += "\r\n";
        sReturn += "\r\n";

        double dConfLevel, dZ;
        // The value read is the significance level: 0.05 gives a 95% heading and a t critical
        // value that leaves 0.025 in the right tail.
        dConfLevel = Myvar.getdSigLevel();
        sReturn += Myfu.wDD((1. - dConfLevel)*100.) + "% CONFIDENCE INTERVAL FOR COEFFICIENTS\r\n";
        sReturn += "\r\n";
        dZ = Stat.findTfromRight(iLess - iBetaSu, dConfLevel / 2.0);

        for(int i = 0; i<iBetaSu; i++) {
            sReturn += "  " + sLabel[i] + ": (";
            // Intervals are symmetric on the ln y scale: coefficient ± SE × t critical value.
            dFrom = dCoef[i] - dSE[i]*dZ;
            dTo = dCoef[i] + dSE[i]*dZ;
            sReturn += Myfu.wDD(dFrom) + ", " + Myfu.wDD(dTo) + ")\r\n";
        }
        sReturn += "\r\n";
        sReturn += "\r\n";
        return sReturn;
    }


}
