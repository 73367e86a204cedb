/*
 * Shows a dialog that asks how the data set is laid out, then computes and prints a long report of
 * descriptive statistics for each data group. When the user presses OK, the dialog records a
 * layout choice: plain data, a two-column frequency table, or two rows of data and frequencies.
 * doBasicStat then checks the input text through Myread, and for the table layouts it expands each
 * value by its frequency into a new data string. It then builds the report from figures held in
 * Myvar and shows it in MainActivity's result view. The report methods share moment fields and
 * must run in the order showBasic calls them.
 */
package com.miletra.statisticsLite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that holds the layout choice and the intermediate moments between report steps,
 * so one instance carries state from the OK click through the whole report.
 */
public class BasicStat extends DialogFragment {
    LayoutInflater inflater;
    View v;
    private RadioGroup radioGroup;
    private RadioButton radioFreq, radioFreq2;
    /**
     * Layout flags set on OK: the first means a two-column table of data and frequency, the second
     * means row 0 is data and row 1 is frequencies. Both false means plain data.
     */
    private boolean bFrequencyTable, bFrequencyTable2;
    /**
     * Copy of the frequency table as rows of {value, frequency}, filled by copyFreqTable or
     * copyFreqTable2 before the input is replaced by the expanded data set.
     */
    private double[][] dFreqTable;
    /**
     * Raw moments M1 to M4 (mean of x, x², x³, x⁴) of the group being printed, overwritten on
     * every group pass.
     */
    private double dM1, dM2, dM3, dM4;
    /**
     * Central moments of the current group; dm2 to dm4 are taken from Myvar and read later by the
     * standardized-moment steps.
     */
    private double dm1, dm2, dm3, dm4;
    /**
     * Standardized moments a1 to a4 of the current group, computed from the population z-values in
     * dZp.
     */
    private double da1, da2, da3, da4;
    /**
     * z-values of the current group: dZp divides by the population SD and dZs by the sample SD;
     * only dZp feeds later moments.
     */
    private double[] dZp, dZs;
    /**
     * Per-group results indexed by group number, reallocated by setDimension.
     */
    private double[] dSkew, dSampleSkew, dKurtosis, dExcessKurtosis, dSampleKurtosis;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog.Builder.setView attaches the view
        // itself.
        v = inflater.inflate(R.layout.dialog_basic, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The radio buttons are looked up and read at click time, so the choice
                        // reflects what was checked when OK was pressed.
                        radioFreq = v.findViewById(R.id.radioFrequencyTable);
                        radioFreq2 = v.findViewById(R.id.radioFrequencyTable2);
                        // The layout choice is made in a fixed order: the first table option wins,
                        // then the second; with neither checked, plain data is assumed and both
                        // flags are cleared.
                        if (radioFreq.isChecked()) {
                            bFrequencyTable = true;
                            bFrequencyTable2 = false;
                        } else if (radioFreq2.isChecked()) {
                            bFrequencyTable = false;
                            bFrequencyTable2 = true;
                        }else {
                            bFrequencyTable = false;
                            bFrequencyTable2 = false;
                        }
                        // Runs the whole report synchronously inside the click handler, before the
                        // dialog closes.
                        doBasicStat();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel leaves the flags and the result view untouched.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    /**
     * Picks one of three paths from the flags. For each table layout, the input must both parse
     * and have whole-number frequencies. It is then copied, expanded into plain data and reparsed
     * before the report is built. Any failure writes a help text for that layout instead of a
     * report.
     */
    public void doBasicStat(){
        // The raw input text is checked first on every path, because the table checks read the
        // groups that Myvar holds after this call.
        boolean bDataOK = isDataOK();
        if (bFrequencyTable) {
            if (bDataOK) {
                if (isWholeNumber()) {
                    copyFreqTable();
                    // The return value is ignored here; the expanded data string replaces the
                    // table as input, and showBasic then reads its figures from Myvar.
                    Myread.checkEligibility(makeNewDataSet());
                    String str = showBasic();
                    // A trailing CRLF is appended to the report; error texts are shown without it.
                    MainActivity.tvResult.setText(str + "\r\n");
                } else {
                    String str = "";
                    str += showFreqTableError();
                    MainActivity.tvResult.setText(str);
                }
            } else {
                String str = "";
                str += showFreqTableError();
                MainActivity.tvResult.setText(str);
            }
        }else if (bFrequencyTable2) {
                // Same checks as the first table layout, but the data and frequencies are read as
                // two rows instead of as pairs.
                if (bDataOK) {
                    if (isWholeNumber2()) {
                        copyFreqTable2();
                        Myread.checkEligibility(makeNewDataSet2());
                        String str = showBasic();
                        MainActivity.tvResult.setText(str + "\r\n");
                    } else {
                        String str = "";
                        str += showFreqTableError2();
                        MainActivity.tvResult.setText(str);
                    }
                } else {
                    String str = "";
                    str += showFreqTableError2();
                    MainActivity.tvResult.setText(str);
                }
            }
         else {
            // Plain layout: the parsed input is reported as it stands, with no expansion.
            if (bDataOK) {
                String str = showBasic();
                MainActivity.tvResult.setText(str + "\r\n");
            } else {
                String str = "";
                str += showDataError();
                MainActivity.tvResult.setText(str);
            }
        }

        // Every path, errors included, ends by switching the pager to item 2 so the result text is
        // visible.
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private boolean isDataOK(){
        // Passes the full text of the data field to Myread; true means the input was accepted.
        return Myread.checkEligibility(MainActivity.etData.getText().toString());
    }

    private String showDataError(){
        String str = "";
        str += "BASIC\r\n\r\nIt shows some basic statistics. " +
                "The data set must be enclosed by a pair of parentheses:\r\n";
        str += "\r\n";
        str += " ( 1 2 3 4 7 5 4 12 )\r\n";
        str += "\r\n";
        return str;
    }

    /**
     * Validates the first table layout: each group must hold exactly two numbers, and each second
     * number (the frequency) must be non-negative and whole. For example, the rows (5 2) (10 4)
     * pass, while (5 2.5) or (5 2 1) fail.
     */
    private boolean isWholeNumber(){
        int i, j;
        boolean bCan = true;
        for (i=0;i<Myvar.getGroupSu();i++){
            // Each group counts as one table row, so any group whose size is not 2 makes the
            // layout invalid.
            if (Myvar.getSampleSize(i)!=2){
                bCan = false;
                break;
            }
        }
        for (j=0;j<Myvar.getGroupSu();j++){
            // Negative frequencies are rejected before the fraction test, which assumes values of
            // zero or more.
            if (Myvar.getElement(j,1)<0){
                bCan = false;
                break;
            }
        }
        for (j=0;j<Myvar.getGroupSu();j++){
            // Whole-number test with a tolerance: 4.0000005 passes (fraction about 5e-7), 4.3
            // fails.
            if (Myvar.getElement(j,1)-Math.floor(Myvar.getElement(j,1))>0.000001){
                bCan = false;
                break;
            }
        }
        return bCan;
    }

    private boolean isWholeNumber2(){
        int j;
        boolean bCan = true;
        // Fewer than two groups cannot supply both a data row and a frequency row.
        if (Myvar.getGroupSu()< 2){
            return false;
        }
        // Data row and frequency row must pair up one to one. Groups beyond the second are not
        // examined.
        if (Myvar.getSampleSize(0)!=Myvar.getSampleSize(1)){
            bCan = false;
        }
        // Only row 1, the frequencies, is checked for sign and wholeness; the data values in row 0
        // may be any number.
        for (j=0;j<Myvar.getSampleSize(1);j++){
            if (Myvar.getElement(1,j)<0){
                bCan = false;
                break;
            }
        }
        for (j=0;j<Myvar.getSampleSize(1);j++){
            if (Myvar.getElement(1,j)-Math.floor(Myvar.getElement(1,j))>0.000001){
                bCan = false;
                break;
            }
        }
        return bCan;
    }

    /**
     * Copies each two-element group into dFreqTable as {value, frequency}, so the table can still
     * be printed after the input is replaced.
     */
    private void copyFreqTable(){
        int i, j;
        dFreqTable = new double[Myvar.getGroupSu()][2];
        for (i=0;i<Myvar.getGroupSu();i++){
            for (j=0;j<2;j++){
                dFreqTable[i][j] = Myvar.getElement(i,j);
            }
        }
    }

    private void copyFreqTable2(){
        int i, j;
        // Transposes the two rows into table rows. For data (5 10) and frequencies (2 4), the
        // result is {5,2},{10,4}.
        dFreqTable = new double[Myvar.getSampleSize(0)][2];
        for (i=0;i<2;i++){
            for (j=0;j<Myvar.getSampleSize(0);j++){
                dFreqTable[j][i] = Myvar.getElement(i,j);
            }
        }
    }

    /**
     * Expands pairs into a plain data string by repeating each value frequency times. For the rows
     * (5 2) and (10 1), the result is "( 5.0 5.0 10.0 )", with doubles printed through Java's
     * default string form.
     */
    private String makeNewDataSet(){
        int i, j;
        String str = "( ";
        for (i=0;i<Myvar.getGroupSu();i++){
            // The cast truncates, which matches the wholeness check; a frequency of 0 contributes
            // no copies.
            for (j=0;j<(int) Myvar.getElement(i,1);j++){
                str += Myvar.getElement(i,0) + " ";
            }
        }
        str += ")";
        return str;
    }

    /**
     * Same expansion for the two-row layout: the value at position i of row 0 is repeated by the
     * frequency at position i of row 1.
     */
    private String makeNewDataSet2(){
        int i, j;
        String str = "( ";
        for (i=0;i<Myvar.getSampleSize(1);i++){
            for (j=0;j<(int) Myvar.getElement(1,i);j++){
                str +=Myvar.getElement(0,i) + " ";
            }
        }
        str += ")";
        return str;
    }

    /**
     * Help text for the first table layout, showing one parenthesised pair per row.
     */
    private String showFreqTableError(){
        String str = "";
        str += "BASIC\r\n\r\nIt shows some basic statistics. " +
                "To handle frequency table, the data set must have the following format: \r\n";
        str += "\r\n";
        str += "  data frequency\r\n";
        str += " ---------------\r\n";
        str += " (  5    2 )\r\n";
        str += " ( 10    4 )\r\n";
        str += " ( 15    7 )\r\n";
        str += " ( 20    3 )\r\n";
        str += " ( 25    1 )\r\n";
        str += "\r\n";
        return str;
    }

    /**
     * Help text for the two-row layout, showing the data row above the frequency row.
     */
    private String showFreqTableError2(){
        String str = "";
        str += "BASIC\r\n\r\nIt shows some basic statistics. " +
                "To handle frequency table, the data set must have the following format: \r\n";
        str += "\r\n";
        str += "Data:      (5 10 15 20 25)\r\n";
        str += "Frequency: (2  4  7  3  1)\r\n";
        str += "\r\n";
        return str;
    }

    // Print the basic statistics
    public String showBasic(){
        int i;
        String str = "";

        // One full report section per group held in Myvar, each with its own title.
        for (i=0;i<Myvar.getGroupSu();i++){
            str += showTitle(i);
            // In either table layout, the stored table is printed inside every group's section.
            if (bFrequencyTable || bFrequencyTable2) {
                str += showFrequencyTable();
            }
            str += showDataSorted(i);
            str += showSampleSize(i);
            str += showSampleSum(i);
            str += showSampleSumOfSquare(i);
            str += showSampleMean(i);
            str += showSampleSumOfSquaredDeviation(i);
            str += showPopulationVariance(i);
            str += showPopulationSD(i);
            str += showSampleVariance(i);
            str += showSampleSD(i);
            str += showSampleSE(i);
            str += showMininum(i);
            str += showQuartiles(i);
            str += showMaximum(i);
            str += showRange(i);
            str += showIQR(i);
            str += showMAD(i);
            str += showMode(i);

            // setDimension runs on each pass, so the per-group arrays are fresh for every group,
            // and only index g0 is filled before it is read.
            setDimension();
            // The order below matters: the raw moments set dM1 to dM4, which the central-moment
            // steps use. The central moments set dm2 to dm4, and showZvalues sets dZp, which the
            // standardized steps read.
            str += showRawMoment1(i);
            str += showRawMoment2(i);
            str += showRawMoment3(i);
            str += showRawMoment4(i);
            str += showCentralMoment1(i);
            str += showCentralMoment2(i);
            str += showCentralMoment3(i);
            str += showCentralMoment4(i);
            str += showZvalues(i);
            str += showStandardizedMoment1(i);
            str += showStandardizedMoment2(i);
            str += showStandardizedMoment3(i);
            str += showStandardizedMoment4(i);

            // The skewness and kurtosis chain must stay in order, because each step reads the
            // array entry set by the previous one for group g0.
            str += showSkewness(i);
            str += showSampleSkewness(i);
            str += showKurtosis(i);
            str += showExcessKurtosis(i);
            str += showSampleExcessKurtosis(i);
        }

        return str;
    }

    private String showTitle(int g0){
        String str = "";
        str += "BASIC STATISTICS\r\n\r\nGroup " + (g0+1) + ":\r\n";
        str += "\r\n";
        return str;
    }

    private String showFrequencyTable(){
        int i;
        String str = "";
        str += "Frequency Table\r\n\r\n      Data Frequency \r\n";
        str += "---------------------\r\n";
        // Each row shows the value right-aligned in 10 columns and the frequency in 6, through
        // Myfu.wDR.
        for (i=0;i<dFreqTable.length;i++){
            str += Myfu.wDR(10, dFreqTable[i][0]);
            str += Myfu.wDR(6, dFreqTable[i][1]);
            str += "\r\n";
        }
        str += "---------------------\r\n";
        str += "\r\n";
        return str;
    }

    private String showDataSorted(int g0){
        String str = "";
        int i;
        str += "Data sorted = (";

        // Values come from Myvar's sorted copy of the group, not from its input order.
        for (i=0;i<Myvar.getSampleSize(g0);i++){
            str += " " +Myfu.wDD(Myvar.getSortedData(g0,i));
        }
        str += " )\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleSize(int g0){
        String str = "";
        str += "N = " + Myvar.getSampleSize(g0) + "\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleSum(int g0){
        String str = "";
        str += "Sum = ∑x = " + Myfu.wDD(Myvar.getSampleSum(g0))  + "\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleSumOfSquare(int g0){
        String str = "";
        str += "Sum of square = ∑x\u00B2 = " + Myfu.wDD(Myvar.getSumSquare(g0))  + "\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleMean(int g0){
        String str = "";
        str += "Mean(m) = ∑x / n = " + Myfu.wDD(Myvar.getSampleMean(g0))  + "\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleSumOfSquaredDeviation(int g0){
        String str = "";
        // Both lines print the same Myvar.getSSD value; the second formula appears only as text
        // and is not computed separately.
        str += "Sum of squared deviation (SSD)\r\n"+
                "= ∑(x-m)\u00B2 = " +
                Myfu.wDD(Myvar.getSSD(g0)) + " or\r\n";
        str += "= ∑x\u00B2 - (∑x)\u00B2/n = " +
                Myfu.wDD(Myvar.getSSD(g0)) +
                " \r\n";
        str += "\r\n";

        return str;
    }

    private String showPopulationVariance(int g0){
        String str = "";
        str += "Population variance (σ\u00B2)\r\n"+
                "= SSD / n = " +
                Myfu.wDD(Myvar.getPopVar(g0)) +
                "\r\n";
        str += "\r\n";

        return str;
    }

    private String showPopulationSD(int g0){
        String str = "";
        str += "Population standard deviation (σ)\r\n"+
                "= √(σ\u00B2) = " +
                Myfu.wDD(Myvar.getPopSD(g0)) +
                "\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleVariance(int g0){
        String str = "";
        str += "Sample variance (s\u00B2)\r\n"+
                "= SSD / (n-1) = " +
                Myfu.wDD(Myvar.getSampleVar(g0)) +
                "\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleSD(int g0){
        String str = "";
        str += "Sample standard deviation (s)\r\n"+
                "= √(s\u00B2) = " +
                Myfu.wDD(Myvar.getSampleSD(g0)) +
                "\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleSE(int g0){
        String str = "";
        str += "Standard error of the mean (SE)\r\n"+
                "= s / √n = " +
                Myfu.wDD(Myvar.getSEM(g0)) +
                "\r\n";
        str += "\r\n";

        return str;
    }

    private String showMininum(int g0){
        String str = "";
        str += "Minimum (min) = " + Myfu.wDD(Myvar.getMin(g0)) + "\r\n";
        str += "\r\n";

        return str;
    }

    /**
     * Three quartile conventions from Myvar (getQWo, getQ, getQQu) are printed side by side, with
     * the same median used as Q2 in all three.
     */
    private String showQuartiles(int g0){
        String str = "";
        str += "Quartiles\r\n  (See the Study - Quartiles)\r\n\r\n";
        str += "  Method 1:\r\n";
        str += "    Q1 = " + Myfu.wDD(Myvar.getQWo(g0,1)) + "\r\n";
        str += "    Q2 = " + Myfu.wDD(Myvar.getMedian(g0)) + "\r\n";
        str += "    Q3 = " + Myfu.wDD(Myvar.getQWo(g0,3)) + "\r\n";
        str += "\r\n";

        str += "  Method 2:\r\n";
        str += "    Q1 = " + Myfu.wDD(Myvar.getQ(g0,1)) + "\r\n";
        str += "    Q2 = " + Myfu.wDD(Myvar.getMedian(g0)) + "\r\n";
        str += "    Q3 = " + Myfu.wDD(Myvar.getQ(g0,3)) + "\r\n";
        str += "\r\n";

        str += "  Method 3:\r\n";
        str += "    Q1 = " + Myfu.wDD(Myvar.getQQu(g0,1)) + "\r\n";
        str += "    Q2 = " + Myfu.wDD(Myvar.getMedian(g0)) + "\r\n";
        str += "    Q3 = " + Myfu.wDD(Myvar.getQQu(g0,3)) + "\r\n";
        str += "\r\n";

        return str;
    }

    private String showMaximum(int g0){
        String str = "";
        str += "Maximum (max) = " + Myfu.wDD(Myvar.getMax(g0)) + "\r\n";
        str += "\r\n";

        return str;
    }

    private String showRange(int g0){
        String str = "";
        str += "Range = max - min = " + Myfu.wDD(Myvar.getRange(g0)) + "\r\n";
        str += "\r\n";

        return str;
    }

    private String showIQR(int g0){
        String str = "";
        // The value comes from getIQRwo, the counterpart of the Method 1 quartiles, as the label
        // states.
        str += "Inter quartile range (IQR)\r\n"+
                "= Q3 - Q1 = " + Myfu.wDD(Myvar.getIQRwo(g0)) +
                " (by Method 1)\r\n";
        str += "\r\n";

        return str;
    }

    private String showMAD(int g0){
        String str = "";
        int i, j, k, m;
        // Computes the median absolute deviation here rather than in Myvar, printing the
        // deviations before and after sorting. For example, data (1 2 3 4 100) with median 3 gives
        // deviations 2 1 0 1 97, sorted 0 1 1 2 97, so MAD = 1.
        int n = Myvar.getSampleSize(g0);

        double[] y;
        y = new double[n];

        for (i=0;i<n;i++){
            // Uses the group's elements in input order; the result does not depend on that order,
            // because the deviations are sorted next.
            y[i] = Math.abs( Myvar.getElement(g0,i) - Myvar.getMedian(g0) );
        }
        str += "Median absolute deviation (MAD):\r\n";
        str += "= median(|Xi - median(X)|)\r\n";
        str += "= median( ";
        for (i=0;i<n;i++){
            str += Myfu.wD(y[i]) + " ";
        }
        str += ")\r\n";

        // sort
        for (k=0;k<n-1;k++){
            // Exchange sort: the pass for position k swaps in every smaller later value, so after
            // it y[k] holds the smallest remaining deviation.
            i=k+1;
            for (j=i;j<n;j++){
                if (y[k] > y[j]){
                    double z = y[k];
                    y[k] = y[j];
                    y[j] = z;
                }
            }
        }

        str += "= median( ";
        for (i=0;i<n;i++){
            str += Myfu.wD(y[i]) + " ";
        }
        str += ")\r\n";

        double dMedian;
        // Odd n takes the middle element; even n averages the two middle ones. For sorted
        // deviations 0.5 0.5 1.5 1.5, the median is (0.5+1.5)/2 = 1.
        m = n / 2;
        if (n%2==1) {
            dMedian = y[m];
        } else {
            dMedian = (y[m-1] + y[m]) / 2.0;
        }

        str += "= " + Myfu.wDD(dMedian) + "\r\n";
        str += "\r\n";

        return str;
    }

    private String showMode(int g0){
        String str = "";
        // The mode is concatenated as Myvar returns it, without Myfu formatting.
        str += "Mode = " + Myvar.getMode(g0) + "\r\n";
        str += "\r\n";
        str += "\r\n";

        return str;
    }

    private void setDimension(){
        // Sizes the per-group result arrays to the current group count.
        int nGroup = Myvar.getGroupSu();

        dSkew = new double[nGroup];
        dSampleSkew = new double[nGroup];
        dKurtosis = new double[nGroup];
        dExcessKurtosis = new double[nGroup];
        dSampleKurtosis = new double[nGroup];
    }

    private String showRawMoment1(int g0){
        String str = "";

        // M1 is taken from Myvar's mean, not summed here like M2 to M4.
        dM1 = Myvar.getSampleMean(g0);
        str += "Moments about the origin\r\n\r\n"+
                "1st Raw Moment (M1, mean)\r\n"+
                "= ΣX / N = "+Myfu.wDD(dM1)+"\r\n";
        str += "\r\n";

        return str;
    }

    private String showRawMoment2(int g0){
        String str = "";
        int i;
        int n = Myvar.getSampleSize(g0);
        double dSum = 0.0;

        for (i=0;i<n;i++) {
            // Raw moment sums use each element of the group; M2 = Σx²/n. For data 1 2 3, M2 = 14/3
            // ≈ 4.667.
            dSum += Math.pow( Myvar.getElement(g0,i) ,2);
        }
        dM2 = dSum / n;
        str += "2nd Raw Moment (M2)\r\n"+
                "= Σx\u00B2 / n = "+Myfu.wDD(dM2)+"\r\n";
        str += "\r\n";

        return str;
    }

    private String showRawMoment3(int g0){
        String str = "";
        int i;
        int n = Myvar.getSampleSize(g0);
        double dSum = 0.0;

        for (i=0;i<n;i++) {
            dSum += Math.pow( Myvar.getElement(g0,i) ,3);
        }
        dM3 = dSum / n;
        str += "3rd Raw Moment (M3)\r\n"+
                "= Σx\u00B3 / n = "+Myfu.wDD(dM3)+"\r\n";
        str += "\r\n";

        return str;
    }

    private String showRawMoment4(int g0){
        String str = "";
        int i;
        int n = Myvar.getSampleSize(g0);
        double dSum = 0.0;

        for (i=0;i<n;i++) {
            dSum += Math.pow( Myvar.getElement(g0,i) ,4);
        }
        dM4 = dSum / n;
        str += "4th Raw Moment (M4)\r\n"+
                "= Σx\u2074 / n = "+Myfu.wDD(dM4)+"\r\n";
        str += "\r\n";
        str += "\r\n";

        return str;
    }

    private String showCentralMoment1(int g0){
        String str = "";

        // The first central moment is zero by definition, so it is set and printed without
        // computing.
        dm1 = 0.0;
        str += "Moments about the mean\r\n\r\n"+
                "1st Central Moment (m1)\r\n"+
                "= Σ(x - mean) / n = 0\r\n";
            str += "\r\n";

        return str;
    }

    private String showCentralMoment2(int g0){
        String str = "";
        double dm2_2;

        // Second way of getting the variance, from the raw moments. For data 1 2 3, 14/3 − 2² ≈
        // 0.667, which should match getMoment2 up to rounding.
        dm2_2 = dM2-Math.pow(dM1,2.0);
        dm2 = Myvar.getMoment2(g0);
        str += "2nd Central Moment (m2, variance)\r\n"+
                "= Σ(x - mean)\u00B2 / n = " +
                Myfu.wDD(dm2)+ " or\r\n";
        str += "= M2 - M1\u00B2 = "+
                Myfu.wDD(dm2_2) +
                "\r\n";
        str += "\r\n";

        return str;
    }

    private String showCentralMoment3(int g0){
        String str = "";
        double dm3_2;

        // Expansion of Σ(x−mean)³/n from the raw moments. For data 1 2 3, 12 − 3·2·(14/3) + 2·8 =
        // 0.
        dm3_2 = dM3-3.0*dM1*dM2+2.0*Math.pow(dM1,3.0);
        dm3 = Myvar.getMoment3(g0);
        str += "3rd Central Moment (m3)\r\n"+
                "= Σ(x - mean)\u00B3 / n = " +
                Myfu.wDD(dm3)+ " or\r\n";
        str += "= M3 - 3M1M2 + 2M1\u00B3 = "+
                Myfu.wDD(dm3_2) +
                "\r\n";
        str += "\r\n";

        return str;
    }

    private String showCentralMoment4(int g0){
        String str = "";
        double dm4_2;

        // Expansion of Σ(x−mean)⁴/n from the raw moments. For data 1 2 3, 98/3 − 4·2·12 +
        // 6·4·(14/3) − 3·16 ≈ 0.667, which equals (1+0+1)/3.
        dm4_2 = dM4-4.0*dM1*dM3+6.0*Math.pow(dM1,2.0)*dM2-3.0*Math.pow(dM1,4.0);
        dm4 = Myvar.getMoment4(g0);
        str += "4th Central Moment (m4)\r\n"+
                "= Σ(x - mean)\u2074 / n = " +
                Myfu.wDD(dm4) + " or\r\n";
        str += "= M4 - 4M1M3 + 6M1\u00B2M2 - 3M1\u2074 = "+
                Myfu.wDD(dm4_2) +
                "\r\n";
        str += "\r\n";
        str += "\r\n";

        return str;
    }

    private String showZvalues(int g0){
        String str = "";
        int i;
        int n = Myvar.getSampleSize(g0);

        dZp = new double[n];
        for (i=0;i<n;i++) {
            // Population z-values; these are the ones the standardized moments below are built
            // from.
            dZp[i] = ( Myvar.getElement(g0,i) - Myvar.getSampleMean(g0) ) / Myvar.getPopSD(g0);
        }
        str += "Z-values = (x - mean) / σ:\r\n";
        str += "( ";
        for (i=0;i<n;i++) {
            str += Myfu.wDD(dZp[i]) + " ";
        }
        str += ")\r\n";

        dZs = new double[n];
        for (i=0;i<n;i++) {
            // Sample-SD z-values are printed for comparison only and feed no later step.
            dZs[i] = ( Myvar.getElement(g0,i) - Myvar.getSampleMean(g0) ) / Myvar.getSampleSD(g0);
        }
        str += "or\r\n";
        str += "Z-values = (x - mean) / s:\r\n";
        str += "( ";
        for (i=0;i<n;i++) {
            str += Myfu.wDD(dZs[i]) + " ";
        }
        str += ")\r\n";
        str += "\r\n";
        str += "\r\n";

        return str;
    }

    private String showStandardizedMoment1(int g0){
        String str = "";

        // As with m1, the mean of the z-values is zero by definition and is not computed.
        da1 = 0.0;
        str += "Standardized Moments\r\n\r\n"+
                "1st Standardized Moment (a1)\r\n"+
                "= Σz / n = 0\r\n";
            str += "\r\n";

        return str;
    }

    private String showStandardizedMoment2(int g0){
        String str = "";
        int i;
        int n = Myvar.getSampleSize(g0);
        double dSum=0.0;

        for (i=0;i<n;i++) {
            // Reads dZp, so showZvalues must have run for this group first.
            dSum += Math.pow( dZp[i], 2.0);
        }
        da2 = dSum / n;
        str += "2nd Standardized Moment (a2)\r\n"+
                "= Σz\u00B2 / n = " +
                Myfu.wDD(da2)+"\r\n";
        str += "\r\n";

        return str;
    }

    private String showStandardizedMoment3(int g0){
        String str = "";
        int i;
        int n = Myvar.getSampleSize(g0);
        double dSum=0.0;

        for (i=0;i<n;i++) {
            dSum += Math.pow( dZp[i], 3.0);
        }
        da3 = dSum / n;
        // This local dSkew hides the field array of the same name and only supplies the printed
        // alternative, built from dm2 and dm3.
        double dSkew = dm3 / Math.pow(dm2, 3.0/2.0);
        str += "3rd Standardized Moment (a3, skewness)\r\n"+
                "= Σz\u00B3 / n = " +
                Myfu.wDD(da3)+" or\r\n";
        str +="= m3 / √(m2\u00B3) = " +
                Myfu.wDD(dSkew)+"\r\n";
        str += "\r\n";

        return str;
    }

    private String showStandardizedMoment4(int g0){
        String str = "";
        int i;
        int n = Myvar.getSampleSize(g0);
        double dSum=0.0;

        for (i=0;i<n;i++) {
            dSum += Math.pow( dZp[i], 4.0);
        }
        da4 = dSum/n;
        // This local dKurtosis hides the field array and only feeds the printed alternative
        // m4/m2².
        double dKurtosis = dm4 / Math.pow(dm2, 2.0);
        str += "4th Standardized Moment (a4, kurtosis)\r\n"+
                "= Σz\u2074 / n = " +
                Myfu.wDD(da4)+" or\r\n";
        str +="= m4 / m2\u00B2 = " +
                Myfu.wDD(dKurtosis)+"\r\n";
        str += "\r\n";
        str += "\r\n";

        return str;
    }

    private String showSkewness(int g0){
        String str = "";

        // Recomputes g1 from Myvar's moments and stores it for showSampleSkewness.
        dSkew[g0] = Myvar.getMoment3(g0) / Math.pow(Myvar.getMoment2(g0), 3.0/2.0);
        str +="Skewness (g1)\r\n"+
                "= m3 / √(m2\u00B3) = " +
                Myfu.wDD(dSkew[g0])+"\r\n";
        str +="(Normal distribution has g1 = 0)\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleSkewness(int g0){
        String str = "";
        int n = Myvar.getSampleSize(g0);

        if (n>2) {
            // Sample-size correction of g1. For n = 3, √(3·2)/1 ≈ 2.449 times g1. For n ≤ 2 the
            // denominator would be zero or negative, so the value is reported as not calculable.
            dSampleSkew[g0] = Math.sqrt((double) n * (double)(n - 1)) / (double)(n - 2) * dSkew[g0];
            str += "Sample skewness (G1)= √[n(n-1)] / (n-2) × g1 = " +
                    Myfu.wDD(dSampleSkew[g0])+"\r\n";
        }else{
            str += "Sample skewness (G1)= √[n(n-1)] / (n-2) × g1 = Cannot be calculated.\r\n";
        }
        str += "\r\n";

        return str;
    }

    private String showKurtosis(int g0){
        String str = "";

        dKurtosis[g0] = Myvar.getMoment4(g0) / Math.pow(Myvar.getMoment2(g0), 2.0);
        str +="Kurtosis (a4)\r\n"+
                "= m4 / m2\u00B2 = " +
                Myfu.wDD(dKurtosis[g0]) + "\r\n";
        str +="(Normal distribution has a4 = 3)\r\n";
        str += "\r\n";

        return str;
    }

    private String showExcessKurtosis(int g0){
        String str = "";

        // Reads dKurtosis[g0], so showKurtosis must run first for this group.
        dExcessKurtosis[g0] = dKurtosis[g0] - 3.0;
        str +="Excess kurtosis (g2)\r\n"+
                "= a4 - 3 = " +
                Myfu.wDD(dExcessKurtosis[g0]) + "\r\n";
        str +="(Normal distribution has g2 = 0)\r\n";
        str += "\r\n";

        return str;
    }

    private String showSampleExcessKurtosis(int g0){
        String str = "";
        int n = Myvar.getSampleSize(g0);

        if (n>3) {
            // Sample correction of g2, defined only for n > 3. For n = 4 it gives 3/(2·1)·(5·g2 +
            // 6) = 1.5·(5·g2 + 6). The casts make the ratio a double, so it is not cut off by
            // integer division.
            dSampleKurtosis[g0] = (double)(n - 1) / (double)((n - 2) * (n - 3)) * ((double)(n + 1) * dExcessKurtosis[g0] + 6.0);
            str += "Sample excess kurtosis (G2)\r\n"+
                    "= (n-1) / [(n-2)(n-3)] × [(n+1)g2+6]" +
                    "\r\n= " + Myfu.wDD(dSampleKurtosis[g0]) + "\r\n";
        }else{
            str += "Sample excess kurtosis (G2)\r\n"+
                    "= (n-1) / [(n-2)(n-3)] × [(n+1)g2+6]" +
                    "\r\n= Cannot be calculated.\r\n";
        }
        str += "\r\n";
        str += "\r\n";

        return str;
    }
}
