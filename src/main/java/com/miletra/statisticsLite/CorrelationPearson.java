/*
 * Runs a Pearson correlation analysis from a dialog. It either works on the first two data groups
 * held in Myvar or on a sample r and N typed into the dialog, and can test a hypothesised rho. The
 * OK handler parses the three fields and sets bInput, then startPearsonCorrelation picks between
 * the full report and a help text and writes the result into MainActivity.tvResult. The report
 * methods share state through fields and must run in the order makePearsonCorrelation uses.
 * showMeans sets jN before findSS divides by it, showRwithSS sets dR before the tests read it, and
 * prepareTest sets dSig before any test runs.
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

public class CorrelationPearson extends DialogFragment {
  LayoutInflater inflater;
  EditText etRho, etSampleR, etN;
  View v;
  /**
   * Working results shared between the report steps. dR comes either from the data (showRwithSS)
   * or from the typed r, and dProb is rewritten by each test in turn.
   */
  private double dT, dSig, dCrit, dR, dRSq;
  private double dProb, dZ, dRho, dSampleR, dN;
  /**
   * jN is the sample size the tests use, and jDF is the t-test degrees of freedom (jN - 2).
   */
  private int jN, jDF;
  /**
   * bInput true means the typed r and N replace the data groups, even when valid groups are
   * present.
   */
  private boolean bDataOK, bInput;
  /**
   * Tolerance for treating a typed rho as zero, so the t-test for rho = 0 still runs when |rho| is
   * below 1e-8.
   */
  private static final double EPSILON = 1e-8;
  /**
   * Corrected sums of squares and cross-products, filled by findSS and read by showSS and
   * showRwithSS.
   */
  private double Sxy, Sxx, Syy;
  /**
   * Deviation-product sums, filled by makeTable2 and read by findPearsonR2.
   */
  private double xmymSum, xm2Sum, ym2Sum;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // This value is not what decides the output; startPearsonCorrelation checks the data again
    // when OK is pressed.
    bDataOK = isDataOK();

    // Use the Builder class for convenient dialog construction
    inflater = getActivity().getLayoutInflater();
    v = inflater.inflate(R.layout.dialog_correlationpearson, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(v)                               // Pass null as the parent view because its going in the dialog layout
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                 // User clicked OK button
                 etRho = v.findViewById(R.id.correlationrho);
                 etSampleR = v.findViewById(R.id.correlationr);
                 etN = v.findViewById(R.id.correlationn);

                 String strRho = etRho.getText().toString();
                 String strSampleR = etSampleR.getText().toString();
                 String strN = etN.getText().toString();

                 // Fraction text is converted through Myfu before the comma replacement and
                 // parsing, so each field reaches Double.valueOf in its converted form.
                 strRho = Myfu.changeFractionIntoDecimal(strRho);
                 strSampleR = Myfu.changeFractionIntoDecimal(strSampleR);
                 strN = Myfu.changeFractionIntoDecimal(strN);

                 // Double.valueOf accepts only '.' as the decimal point, so a comma typed under a
                 // comma-decimal locale is swapped first, e.g. "0,75" becomes "0.75".
                 if ( Myfu.isCommaAsDecimalSeparator() ) {
                   strRho = strRho.replace(',', '.');
                   strSampleR = strSampleR.replace(',', '.');
                   strN = strN.replace(',', '.');
                 }

                 // Direct input is assumed valid until a parse failure or a range check clears it.
                 bInput = true;

                 // an empty rho falls back to 0; an empty r or N disables the direct input.
                 try {
                   dRho = Double.valueOf(strRho);
                 } catch (NumberFormatException e) {
                   dRho = 0;
                 }
                 try {
                   // A failed parse leaves dSampleR with its value from an earlier click, but
                   // bInput is already false, so that value is not used as input.
                   dSampleR = Double.valueOf(strSampleR);
                 } catch (NumberFormatException e) {
                   bInput = false;
                 }
                 try {
                     dN = Double.valueOf(strN);
                 } catch (NumberFormatException e) {
                   bInput = false;
                 }

                 // This rejects impossible correlations and tiny samples, e.g. r = 1.2 or N = 1
                 // turns direct input off. N = 2 passes here, but both tests later need jN > 2 or
                 // jN > 3, so it yields no test output. A rho of exactly ±1 passes here and is
                 // rejected in startPearsonCorrelation.
                 if ( Math.abs(dRho) > 1 || Math.abs(dSampleR) > 1 || dN < 2 ) {
                   bInput = false;
                 }

                 // Runs even when bInput is false; startPearsonCorrelation then falls back to the
                 // data groups or the help text.
                 startPearsonCorrelation();      // run the test.
               }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog

              }
            });
    // Create the AlertDialog object and return it
    return builder.create();
  }

  /**
   * Decides between the report and the help text, writes the result to the result view and
   * switches the pager to the result page.
   */
  public void startPearsonCorrelation(){
    String sOutput;
    String savedText;

    // The data box may have changed since the dialog opened, so the group check is repeated here.
    bDataOK = isDataOK();
    // When bInput is true, makePearsonCorrelation uses the typed r and N even if valid data groups
    // are also present. A rho outside (-1, 1) shows the help instead.
    if ( (bDataOK || bInput) && Math.abs(dRho) < 1 ) {
      sOutput = makePearsonCorrelation();
      savedText = sOutput;
      MainActivity.tvResult.setText(savedText + "\r\n");
    }
    else {
      sOutput = showDataError();
      savedText = sOutput;
      MainActivity.tvResult.setText(savedText);
    }

    // switch page to Result page
    MainActivity.mViewPager.setCurrentItem(2);
  }

  /**
   * Valid data means the text passes Myread.checkEligibility and Myvar reports at least two
   * groups. Groups 0 and 1 must have equal sizes, and any further groups are not compared.
   */
  private boolean isDataOK() {
    String strData = MainActivity.etData.getText().toString();   // everything in the EditBox.
    boolean correcttype = Myread.checkEligibility(strData);

    if ( !(correcttype) ) return false;
    // There must be at least two sets of data of the same sample size.
    int su = Myvar.getGroupSu();
    if ( su < 2 || Myvar.getSampleSize(0) != Myvar.getSampleSize(1) ) {
      return false;
    }

    // correcttype is true at this point, so this returns true.
    return correcttype;
  }

  /**
   * Builds the usage text, with an example of two equal-length groups and the meaning of the three
   * dialog fields.
   */
  private String showDataError() {
    String sTemp;
    String sOutput;

    sTemp = "PEARSON CORRELATION\r\n\r\n"
    + "It gives Pearson correlation. Each data set must be enclosed by "
    + "a pair of parentheses and each group should have the same number of elements:\r\n";
    sOutput = sTemp +"\r\n";
    sTemp = " ( 1 2 3 4 6 7 9 ) \r\n";
    sOutput = sOutput + sTemp;
    sTemp = " ( 4 5 6 5 6 7 9 ) \r\n";
    sOutput = sOutput + sTemp;

    sOutput = sOutput +"\r\n";
    sOutput = sOutput +"\r\n";
    sTemp = "To test the population correlation coefficient, rho, the following input may be necessary.\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput +"\r\n";
    sTemp = "  Rho for test; default: rho = 0\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  Sample r or leave empty\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  Sample size N or leave empty\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput +"\r\n";
    sOutput = sOutput +"\r\n";
    return sOutput;
  }

  /**
   * On the data path, builds the full worked report by two methods of computing r. On the
   * typed-input path, it only loads dR and jN and prints no data tables. Both paths then append
   * whichever tests the sample size and rho allow.
   */
  public String makePearsonCorrelation() {
    String sTemp;
    String sOutput;

    sOutput = "";
    if (!bInput) {
      sTemp = showTitle();
      sOutput = sOutput + sTemp;
      sTemp = Mysu.showDataTableTwoXYWithSum(0, 1);
      sOutput = sOutput + sTemp;

      sTemp = showMeans();
      sOutput = sOutput + sTemp;

      sTemp = makeTable();
      sOutput = sOutput + sTemp;
      findSS();                             // to find Sxx, Syy, and Sxy here.
      sTemp = showSS();
      sOutput = sOutput + sTemp;
      sTemp = showRwithSS();
      sOutput = sOutput + sTemp;

      sTemp = findPearsonR();
      sOutput = sOutput + sTemp;
      sTemp = showCoefDet();
      sOutput = sOutput + sTemp;

      sTemp = makeTable2();                 // to find sum of (X-x)(Y-y) here.
      sOutput = sOutput + sTemp;
      sTemp = findPearsonR2();
      sOutput = sOutput + sTemp;
    }
    else {
      dR = dSampleR;
      // The typed N is rounded to the nearest integer, e.g. 10.4 gives 10 and 10.5 gives 11.
      jN = (int) Math.round(dN);
    }

    prepareTest();

    // The t-test checks only rho = 0 and needs positive degrees of freedom (jN - 2). A rho of 0.3,
    // or n = 2, skips it.
    if ( jN > 2 && Math.abs(dRho)-EPSILON < 0) {
      sTemp = showTtest();
      sOutput = sOutput + sTemp;
      // The t-test verdict must be built here, before showZtest overwrites dProb.
      sTemp = addComments(dProb);
      sOutput = sOutput + sTemp;
    }

    // The z-test divides by √(n-3), so it needs n ≥ 4. It also runs when rho is 0, so both tests
    // can appear.
    if ( jN > 3 ) {
      sTemp = showZtest();
      sOutput = sOutput + sTemp;
      sTemp = addComments2(dProb);
      sOutput = sOutput + sTemp;
    }

    return sOutput;
  }

  private String showTitle() {
    String sTemp;
    String sOutput;

    sTemp = "PEARSON CORRELATION\r\n\r\n";
    sOutput = sTemp;
    sTemp = "X: the first data set\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "Y: the second data set\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";
    return sOutput;
  }

  private String showMeans() {
    String sTemp;
    String sOutput;

    // jN must be set here because findSS divides by it. On the data path, this is where the sample
    // size comes from.
    jN = Myvar.getSampleSize(0);

    sTemp = "Sample Means\r\n";
    sOutput = sTemp;
    sTemp = "  x\u0305 = \u03a3X / n = " + Myfu.wDD(Myvar.getSampleSum(0)) + " / " + jN
            + " = " + Myfu.wDD(Myvar.getSampleMean(0)) + "\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  y\u0305 = \u03a3Y / n = " + Myfu.wDD(Myvar.getSampleSum(1)) + " / " + jN
            + " = " + Myfu.wDD(Myvar.getSampleMean(1)) + "\r\n";
    sOutput = sOutput + sTemp;

    sOutput = sOutput + "\r\n";
    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  /**
   * Prints X², Y² and XY for each pair. The Sum row takes Myvar's stored sums rather than adding
   * up the printed rows.
   */
  private String makeTable() {
    String tempLeft;
    String sOutput;

    sOutput = "Method 1\r\n\r\n";

    sOutput = sOutput + " No         X\u00b2         Y\u00b2         XY\r\n";
    sOutput = sOutput + "------------------------------------\r\n";
    for (int i=0;i<Myvar.getSampleSize(0);i++){
      tempLeft = Myfu.wJR(3,i+1) + " ";
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR2(10,Math.pow(Myvar.getElement(0,i),2)) + " ";
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR2(10,Math.pow(Myvar.getElement(1,i),2)) + " ";
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR2(10,Myvar.getElement(0,i)*Myvar.getElement(1,i)) + "\r\n";
      sOutput = sOutput + tempLeft;
    }
    sOutput = sOutput + "------------------------------------\r\n";
    tempLeft = "Sum ";
    sOutput = sOutput + tempLeft;
    tempLeft = Myfu.wDR2(10, Myvar.getdX2Sum()) + " ";
    sOutput = sOutput + tempLeft;
    tempLeft = Myfu.wDR2(10, Myvar.getdY2Sum()) + " ";
    sOutput = sOutput + tempLeft;
    tempLeft = Myfu.wDR2(10, Myvar.getdXYSum()) + "\r\n";
    sOutput = sOutput + tempLeft;

    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  /**
   * Computational formulas. For X = (1,2,3) and Y = (2,4,6): Sxx = 14 - 36/3 = 2, Syy = 56 - 144/3
   * = 8, Sxy = 28 - 72/3 = 4.
   */
  private void findSS() {
    double x, y, xy, x2, y2;

    x = Myvar.getdXSum();
    y = Myvar.getdYSum();
    xy = Myvar.getdXYSum();
    x2 = Myvar.getdX2Sum();
    y2 = Myvar.getdY2Sum();

    Sxx = x2 - Math.pow(x,2)/ jN;
    Syy = y2 - Math.pow(y,2)/ jN;
    Sxy = xy - (x*y)/ jN;
  }

  private String showSS() {
    String sTemp;
    String sOutput;
    // Displays n from Myvar, which equals jN on the data path since showMeans set jN from the same
    // call.
    int n = Myvar.getSampleSize(0);
    double x, y, xy, x2, y2;

    x = Myvar.getdXSum();
    y = Myvar.getdYSum();
    xy = Myvar.getdXYSum();
    x2 = Myvar.getdX2Sum();
    y2 = Myvar.getdY2Sum();

    sTemp = "Sxx = \u03a3X\u00b2 - (\u03a3X)\u00b2 / n\r\n";
    sOutput = sTemp;
    sTemp = "    = " + Myfu.wDD(x2) + " - (" + Myfu.wDD(x) + ")\u00b2 / "
            + n + "\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "    = " + Myfu.wDD(Sxx) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    sTemp = "Syy = \u03a3Y\u00b2 - (\u03a3Y)\u00b2 / n\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "    = " + Myfu.wDD(y2) + " - (" + Myfu.wDD(y) + ")\u00b2 / "
            + n + "\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "    = " + Myfu.wDD(Syy) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    sTemp = "Sxy = \u03a3XY - (\u03a3X)(\u03a3Y) / n\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "    = " + Myfu.wDD(xy) + " - (" + Myfu.wDD(x) + " \u00D7 "
            + Myfu.wDD(y) + ") / " + n + "\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "    = " + Myfu.wDD(Sxy) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  private String showRwithSS() {
    String sOutput;
    String sTemp;

    // Continuing the example, r = 4 / √(2 × 8) = 1. If one group is constant, its S term and Sxy
    // are both 0, and dR becomes NaN.
    dR = Sxy / Math.pow(Sxx * Syy, 0.5);

    sTemp = "Linear Correlation Coefficient(r)\r\n";
    sOutput = sTemp;
    sTemp = "= Sxy / \u221a(Sxx \u00D7 Syy)\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "= " + Myfu.wDD(Sxy) + " / \u221a(" + Myfu.wDD(Sxx) + " \u00D7 "
            + Myfu.wDD(Syy) + ") = " + Myfu.wDD(dR) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  /**
   * Recomputes r with the n-scaled formula for display only. The local result does not update dR.
   */
  private String findPearsonR() {
    String sOutput;
    String sTemp;
    int n = Myvar.getSampleSize(0);

    double x, y, xy, x2, y2;
    double savedDoubleNumber;

    x = Myvar.getdXSum();
    y = Myvar.getdYSum();
    xy = Myvar.getdXYSum();
    x2 = Myvar.getdX2Sum();
    y2 = Myvar.getdY2Sum();
    // Splitting the root gives the same value as the single-root form, since n·ΣX² - (ΣX)² =
    // n·Sxx. Example: (3×28 - 6×12) / √(3×14 - 36) / √(3×56 - 144) = 12 / √6 / √24 = 1.
    savedDoubleNumber = (n*xy - x*y)/Math.sqrt(n*x2- Math.pow(x,2));
    double doubleNumber = savedDoubleNumber / Math.sqrt(n*y2 - Math.pow(y,2));   // Pearson R

    sTemp = " or \r\n\r\n";
    sOutput = sTemp;
    sTemp = "r = (" + n + " \u00D7 " + Myfu.wDD(xy) + " - " + Myfu.wDD(x) + " \u00D7 "
            + Myfu.wDD(y) + ") / \u221a(";
    sOutput = sOutput + sTemp;
    sTemp = "(" + n + " \u00D7 " + Myfu.wDD(x2) + " - " + Myfu.wDD(x) + "\u00b2) \u00D7 ";
    sOutput = sOutput + sTemp;
    sTemp = "\u221a(" + n + " \u00D7 " + Myfu.wDD(y2) + " - " + Myfu.wDD(y) + "\u00b2)) = "
            + Myfu.wDD(doubleNumber) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  private String showCoefDet() {
    String sOutput;
    String sTemp;

    // r² is taken from the dR set by showRwithSS, so that call must come first.
    dRSq = Math.pow(dR,2);

    sTemp = "Coefficient of Determination\r\n";
    sOutput = sTemp;
    sTemp = "r\u00b2 = (" + Myfu.wDD(dR) + ")\u00b2 = " + Myfu.wDD(dRSq) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  /**
   * Method 2 lists deviations from the means. The first loop only prints. The second loop prints
   * the products and squares and also accumulates the shared sums that findPearsonR2 needs.
   */
  private String makeTable2() {
    String tempLeft;
    String sOutput;
    String sTemp;
    double xmx, ymy;
    double x, y, xmymx, xmxSq, ymySq;
    int n = Myvar.getSampleSize(0);

    sOutput = "Method 2\r\n\r\n";
    sOutput = sOutput + " No     X     Y       X-x\u0305       Y-y\u0305";
    sOutput = sOutput + "\r\n";
    sOutput = sOutput + "-----------------------------------";
    sOutput = sOutput + "\r\n";
    for (int i=0;i<n;i++){
      x = Myvar.getElement(0,i);
      y = Myvar.getElement(1,i);
      xmx = x - Myvar.getSampleMean(0);
      ymy = y - Myvar.getSampleMean(1);

      tempLeft = Myfu.wJR(3,i+1);
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR(6,x);
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR(6,y);
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR(10,xmx);
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR(10,ymy);
      sOutput = sOutput + tempLeft;
      sOutput = sOutput + "\r\n";
    }
    sOutput = sOutput + "-----------------------------------";
    sOutput = sOutput + "\r\n";
    tempLeft = "Sum";
    sOutput = sOutput + tempLeft;
    tempLeft = Myfu.wDR(6,Myvar.getdXSum());
    sOutput = sOutput + tempLeft;
    tempLeft = Myfu.wDR(6, Myvar.getdYSum());
    sOutput = sOutput + tempLeft;
    sOutput = sOutput + "\r\n";

    sOutput = sOutput + "\r\n";

    sTemp = " No  (X-x\u0305)(Y-y\u0305)     (X-x\u0305)\u00b2     (Y-y\u0305)\u00b2\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "-------------------------------------\r\n";
    sOutput = sOutput + sTemp;
    // The sums are reset here so that a second run of the report does not add onto the previous
    // totals.
    xmymSum = 0;
    xm2Sum = 0;
    ym2Sum = 0;
    for (int i=0; i<n; i++) {
      x = Myvar.getElement(0,i);
      y = Myvar.getElement(1,i);
      xmx = x - Myvar.getSampleMean(0);
      ymy = y - Myvar.getSampleMean(1);
      xmymx = xmx * ymy;
      xmymSum = xmymSum + xmymx;
      xmxSq = Math.pow(xmx,2);
      xm2Sum = xm2Sum + xmxSq;
      ymySq = Math.pow(ymy,2);
      ym2Sum = ym2Sum + ymySq;

      tempLeft = Myfu.wJR(3,i+1);
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR(12,xmymx) + " ";
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR(10,xmxSq) + " ";
      sOutput = sOutput + tempLeft;
      tempLeft = Myfu.wDR(10,ymySq);
      sOutput = sOutput + tempLeft;
      sOutput = sOutput + "\r\n";
    }
    sTemp = "-------------------------------------\r\n";
    sOutput = sOutput + sTemp;
    tempLeft = "Sum";
    sOutput = sOutput + tempLeft;
    tempLeft = Myfu.wDR(12,xmymSum) + " ";
    sOutput = sOutput + tempLeft;
    tempLeft = Myfu.wDR(10,xm2Sum) + " ";
    sOutput = sOutput + tempLeft;
    tempLeft = Myfu.wDR(10,ym2Sum);
    sOutput = sOutput + tempLeft;
    sOutput = sOutput + "\r\n";

    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  private String findPearsonR2() {
    String sOutput;
    String sTemp;
    double doubleNumber;

    // Dividing by each root in turn equals dividing by their product. Example deviations X: -1,0,1
    // and Y: -2,0,2 give 4 / √2 / √8 = 1.
    doubleNumber = xmymSum / Math.sqrt(xm2Sum) / Math.sqrt(ym2Sum);

    sTemp = "r = \u03a3(X-x\u0305)(Y-y\u0305) / (\u221a[(X-x\u0305)\u00b2]\u221a[(Y-y\u0305)\u00b2])\r\n";
    sOutput = sTemp;
    sTemp = "r = " + Myfu.wDD(xmymSum) + " / (\u221a" + Myfu.wDD(xm2Sum) + " \u00D7 \u221a";
    sOutput = sOutput + sTemp;
    sTemp = Myfu.wDD(ym2Sum) + ") = " + Myfu.wDD(doubleNumber) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    double rSquared = Math.pow(doubleNumber,2);
    sTemp = "r\u00b2 = (" + Myfu.wDD(doubleNumber) + ")\u00b2 = "
            + Myfu.wDD(rSquared) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    sOutput = sOutput + "\r\n";
    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  /**
   * Must run before showTtest and showZtest, because the critical values and both verdicts read
   * dSig.
   */
  private void prepareTest() {
    dSig = Myvar.getdSigLevel();
  }

  private String showTtest() {
    String sTemp;
    String sOutput;

    jDF = jN - 2;
    // The test is two-tailed, so the critical t leaves dSig/2 in the right tail, e.g. 0.025 for a
    // level of 0.05.
    dCrit = Stat.findTfromRight(jDF, dSig / 2);

    // Example: r = 0.6 and n = 10 give 0.6 / 0.8 × √8 ≈ 2.121. A typed r of ±1 makes the
    // denominator zero and t infinite.
    dT = (dR / Math.sqrt(1 - Math.pow(dR, 2))) * Math.sqrt(jN - 2);
    // The two-sided p-value doubles the right-tail area beyond |t|.
    dProb = 2 * Stat.findRightFromT(jDF, Math.abs(dT));

    sTemp = "TEST FOR THE POPULATION CORRELATION COEFFICIENT (t-Test)\r\n\r\n";
    sOutput = sTemp;
    sTemp = "  Ho: \u03c1 = 0\r\n";
    sOutput = sOutput + sTemp;

    sTemp = "  Ha: \u03c1 \u2260 0\r\n";
    sOutput = sOutput + sTemp;

    sOutput = sOutput + "\r\n";

    sTemp = "  Significance level = " + Myfu.wDD(dSig)+"\r\n";
    sOutput = sOutput + sTemp;

    sOutput = sOutput + "\r\n";
    sTemp = "  Degree of freedom = " + jN +  " - 2 = " + jDF + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    sTemp = "  Critical values: t = \u00B1" + Myfu.wDD(dCrit) + "\r\n";
    sOutput = sOutput + sTemp;

    sOutput = sOutput + "\r\n";

    sTemp = "  Test statistic\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  t = r/\u221a(1-r\u00b2) \u00b7 \u221a(n-2)\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "    = " + Myfu.wDD(dR) + "/\u221a(1-" + Myfu.wDD(dR) + "\u00b2) \u00b7 \u221a(" + jN + "-2)\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "    = " + Myfu.wDD(dT) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";
    sTemp = "  where\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  r = " + Myfu.wDD(dR) + "\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  n = " + jN + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    sTemp = "  P(>|t|) = " + Myfu.wProbDE(dProb) + "\r\n";
    sOutput = sOutput + sTemp;

    sOutput = sOutput + "\r\n";
    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  private String addComments(double probability) {
    String sTemp;
    String sOutput;

    // The comparison is strict, so a p-value exactly equal to the level fails to reject.
    if ( probability < dSig) {
      sTemp = "Reject Ho at \u03B1 = " + Myfu.wDD(dSig) + " ";
      sOutput = sTemp;
      sTemp = "\u2234 \u03c1 \u2260 0\r\n";
      sOutput = sOutput + sTemp;
    }
    else {
      sTemp = "Fail to reject Ho at \u03B1 = " + Myfu.wDD(dSig) + " ";
      sOutput = sTemp;
      sTemp = "\u2234 No statistically significant evidence to support the alternative hypothesis.\r\n";
      sOutput = sOutput + sTemp;
    }
    sOutput = sOutput + "\r\n";
    sOutput = sOutput + "\r\n";
    return sOutput;
  }

  private String showZtest() {
    String sTemp;
    String sOutput;
    String dProbDE2;

    // Two-tailed critical z, leaving dSig/2 in each tail.
    dCrit = Stat.findZfromRight(dSig / 2);

    double zr, zrho;
    // Standard error of the Fisher z; the jN > 3 guard in the caller keeps the root positive.
    double sigz = 1 / Math.sqrt(jN - 3);

    // Fisher z-transformation of r and rho
    zr = 0.5*Math.log( (1+dR) / (1-dR) );
    // For rho = 0, zrho is 0, so dZ reduces to zr·√(n-3). Example: r = 0.6 gives zr = ½·ln 4 ≈
    // 0.693, and n = 12 gives z ≈ 2.079.
    zrho = 0.5*Math.log( (1+dRho) / (1-dRho) );

    dZ = (zr- zrho)/ sigz;

    // This replaces the t-test p-value in dProb, which addComments has already consumed.
    dProb = 2 * Stat.findRightFromZ(Math.abs(dZ));

    sTemp = "TEST FOR THE POPULATION CORRELATION COEFFICIENT (z-Test)\r\n\r\n";

    sOutput = sTemp;
    sTemp = "  Ho: \u03c1 = " + Myfu.wDD(dRho) + "\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  Ha: \u03c1 \u2260 " + Myfu.wDD(dRho) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    sTemp = "  Critical values: z = \u00B1" + Myfu.wDD(dCrit) + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    sTemp = "  Test statistic\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  z = (z1 - muz1) / sigmaz1\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "    = " + Myfu.wDD(dZ) +"\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";
    sTemp = "  where\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  z1 = 1/2 ln((1+r)/(1-r))\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  muz1 = 1/2 ln((1+rho)/(1-rho))\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  sigmaz1 = 1/\u221A(n-3)\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  r = " + Myfu.wDD(dR) +"\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  rho = " + Myfu.wDD(dRho) +"\r\n";
    sOutput = sOutput + sTemp;
    sTemp = "  n = " + jN + "\r\n";
    sOutput = sOutput + sTemp;
    sOutput = sOutput + "\r\n";

    dProbDE2 = Myfu.wProbDE(dProb);
    sTemp = "  P(>|z|) = " + dProbDE2 + "\r\n";
    sOutput = sOutput + sTemp;

    sOutput = sOutput + "\r\n";
    sOutput = sOutput + "\r\n";

    return sOutput;
  }

  /**
   * Same decision rule as addComments, but the conclusion names the tested rho instead of 0.
   */
  private String addComments2(double probability) {
    String sTemp;
    String sOutput;

    if ( probability < dSig) {
      sTemp = "Reject Ho at \u03B1 = " + Myfu.wDD(dSig) + " ";
      sOutput = sTemp;
      sTemp = "\u2234 \u03c1 \u2260 " + Myfu.wDD(dRho) + "\r\n";
      sOutput = sOutput + sTemp;
    }
    else {
      sTemp = "Fail to reject Ho at \u03B1 = " + Myfu.wDD(dSig) + " ";
      sOutput = sTemp;
      sTemp = "\u2234 No statistically significant evidence to support the alternative hypothesis.\r\n";
      sOutput = sOutput + sTemp;
    }
    sOutput = sOutput + "\r\n";
    sOutput = sOutput + "\r\n";
    return sOutput;
  }
}
