/*
 * Runs a chi-square test of independence on the groups held in Myvar and writes a step-by-step
 * report to MainActivity.tvResult, then switches the pager to page 2. Each group is a row and each
 * element position is a column. doChiIndependence validates the input first. On success,
 * showChiIndependence fills the shared fields (integer table, sums, expected counts, statistic)
 * and then joins the report sections. Several section builders also set fields that later sections
 * read, so their order is fixed. A G-test on the same expected counts closes the report.
 */
package com.miletra.statisticsLite;

public class ChiIndependence {
    /**
     * The table dimensions come from the data. degreesFreedom is set only in showDF and is read by
     * the critical-value, p-value and G-test sections.
     */
    private int rowCount, colCount, degreesFreedom;
    private int [][] data;
    private double [][] expected;
    private double [] rowSums, colSums;
    /**
     * alpha is set in showSigLevel and pValue in showPvalue; sayComments compares against alpha,
     * so showSigLevel must run before it.
     */
    private double chiSquare, totalSum, pValue, alpha, critical;
    private String hypothesisNull, hypothesisAlt;

    /**
     * Puts either the error text or the full report into the result view, and shows page 2 in both
     * cases.
     */
    public void doChiIndependence(){
        String S;

        if( !isDataOK() ){
            S = showDataError();
            MainActivity.tvResult.setText(S);
        }else{
            S = showChiIndependence();
            MainActivity.tvResult.setText(S + "\r\n");
        }
        MainActivity.mViewPager.setCurrentItem(2);
    }

    /**
     * Accepts the input only when Myread.checkEligibility passes the raw text, there are at least
     * two groups, and every group has the same size as group 0, so the data form a full rectangle.
     */
    private boolean isDataOK(){
        boolean OK;

        OK = Myread.checkEligibility(MainActivity.etData.getText().toString());
        if(!OK) return false;

        OK = true;
        if( Myvar.getGroupSu() < 2 ) OK = false;

        // Starting at 0 compares group 0 with itself, which never fails; the first mismatch ends
        // the scan.
        for(int i=0; i<Myvar.getGroupSu(); i++){
            if( Myvar.getSampleSize(0) != Myvar.getSampleSize(i) ){
                OK = false;
                break;
            }
        }

        return OK;
    }

    /**
     * Help text shown when validation fails; the two bracketed rows show the input shape the test
     * expects.
     */
    private String showDataError(){
        String S = "";

        S = "CHI-SQUARE TEST OF INDEPENDENCE\r\n" +
                "\r\n" +
                "The test can be used when you have two or more samples from a single population. " +
                "It is used to determine whether there is a significant association between the rows and columns." ;
        S += "For Chi-square test of independence, two or more data sets are needed, and ";
        S += "each data set must have the same number of elements.\r\n";
        S += "\r\n";
        S += " ( 100  75 25 )\r\n";
        S += " ( 125 150 25 )\r\n";
        S += "\r\n";

        return S;
    }

    /**
     * The four calculation steps must run in this order, because each reads arrays built by the
     * one before.
     */
    private String showChiIndependence(){
        String S = "";

        changeAllIntoInteger();
        findVariousSum();
        findExpectedValues();
        findChiSq();

        // Append order matters too: showHypothesis sets hypothesisAlt, showSigLevel sets alpha and
        // showDF sets degreesFreedom before showCriticalValue, showPvalue and sayComments use
        // them.
        S += showTitle();
        S += showObsTable();
        S += showExpCalc();
        S += showObsExp();
        S += showHypothesis();
        S += showSigLevel();
        S += showDF();
        S += showCriticalValue();
        S += showTableOminusE();
        S += showTestStatistic();
        S += showPvalue();
        S += sayComments(pValue);
        S += showGtest();
        return S;
    }

    /**
     * Row count is the number of groups and column count is the size of group 0, which isDataOK
     * made equal for all groups; each element is cast to int, dropping any fraction.
     */
    private void changeAllIntoInteger(){
        rowCount = Myvar.getGroupSu();
        colCount = Myvar.getSampleSize(0);

        data = new int[rowCount][colCount];
        for(int i=0; i<rowCount; i++){
            for(int j=0; j<colCount; j++) {
                data[i][j] = (int) Myvar.getElement(i, j);
            }
        }
    }

    /**
     * A single pass builds row, column and grand totals. For the table (100 75 25 / 125 150 25)
     * the row sums are 200 and 300, the column sums 225, 225 and 50, and the total 500.
     */
    private void findVariousSum(){
        rowSums = new double[rowCount];
        colSums = new double[colCount];

        for(int i=0; i<rowCount; i++) rowSums[i] = 0.;
        for(int j=0; j<colCount; j++) colSums[j] = 0.;

        totalSum = 0.;

        for(int i=0;i<rowCount; i++){
            for(int j=0; j<colCount; j++){
                rowSums[i] += (double) data[i][j];
                colSums[j] += (double) data[i][j];
                totalSum += (double) data[i][j];
            }
        }
    }

    /**
     * E = row total × column total / grand total. With the example above, cell (1,1) gives 200 ×
     * 225 / 500 = 90 and cell (1,3) gives 200 × 50 / 500 = 20.
     */
    private void findExpectedValues(){
        expected = new double[rowCount][colCount];

        for(int i=0; i<rowCount; i++){
            for(int j=0; j<colCount; j++){
                expected[i][j] = rowSums[i] * colSums[j] / totalSum;
            }
        }
    }

    /**
     * Sums (O − E)²/E over all cells, reading O from Myvar rather than from the integer copy. The
     * example yields about 1.111 + 2.5 + 1.25 + 0.741 + 1.667 + 0.833 = 8.102.
     */
    private void findChiSq(){
        chiSquare = 0.;
        for(int i=0; i<rowCount; i++){
            for(int j=0; j<colCount; j++){
                chiSquare += Math.pow(Myvar.getElement(i, j) - expected[i][j], 2.) / expected[i][j];
            }
        }
    }

    private String showTitle(){
        return "CHI-SQUARE INDEPENDENCE TEST\r\n\r\n";
    }

    /**
     * Prints column headers C1..Cn, then each row R1..Rn with its row sum at the right, then a Sum
     * row with the column totals and the grand total. Each dashed rule has one six-character
     * segment per column plus one for the sum column.
     */
    private String showObsTable(){
        int i,j;
        String S;

        S = "Observed Frequency\r\n\r\n";

        S += "    ";
        for(i=0; i<colCount; i++) S += "    C" + (i+1);
        S += "    Sum\r\n";
        S += "-----";
        for(i=0; i<colCount+1; i++) S += "------";
        S += "\r\n";

        for(i=0; i<rowCount; i++){
            S += "  R" + (i+1) + " ";
            for(j=0; j<colCount; j++){
                S += Myfu.wJR(5, data[i][j]) + " ";
            }
            S += Myfu.wDR(6,rowSums[i]) + "\r\n";
        }

        S += "-----";
        for(i=0; i<colCount+1; i++) S += "------";
        S += "\r\n";

        S += " Sum ";
        for(j=0; j<colCount; j++){
            S += Myfu.wDR(5, colSums[j]) + " ";
        }
        S += Myfu.wDR(6, totalSum) + "\r\n";

        S += "\r\n";

        S += "\r\n";

        return S;
    }

    /**
     * Shows each expected count as the row sum × column sum / total it came from, one cell per
     * line, with a blank line after each row.
     */
    private String showExpCalc(){
        int i,j;
        String S;

        S = "Expected Frequency\r\n\r\n";

        for(i=0; i<rowCount; i++){
            for(j=0; j<colCount; j++){
                S += "  ";
                S += Myfu.wDD(rowSums[i]) + " " + "\u00D7" + " " + Myfu.wDD(colSums[j])
                        + " / " + Myfu.wDD(totalSum) + " = "
                        + Myfu.wDD(expected[i][j]) + "\r\n";
            }
            S += "\r\n";
        }

        S += "\r\n";

        return S;
    }

    /**
     * For each row, prints the observed values on one line and the expected values on the line
     * beneath, eight characters per cell.
     */
    private String showObsExp(){
        int i,j;
        String S, sRow;

        S = "Obs vs Exp Frequency\r\n\r\n";

        for(i=0; i<rowCount; i++){
            sRow = "";
            for(j=0; j< colCount; j++){
                sRow += Myfu.wDL(8,Myvar.getElement(i, j));
            }
            S += sRow + "\r\n";

            sRow = "";
            for(j=0; j< colCount; j++){
                sRow += Myfu.wDL2(8,expected[i][j]);
            }
            S += sRow + "\r\n";
            S += "\r\n";
        }

        S += "\r\n";

        return S;
    }

    private String showHypothesis(){
        String S;
        hypothesisNull = "Rows and columns are independent.";
        hypothesisAlt = "Rows and columns are dependent.";

        S = "";

        S += "Ho: " + hypothesisNull + "\r\n" + "Ha: " + hypothesisAlt + "\r\n";

        S += "\r\n";

        S += "\r\n";

        return S;
    }

    private String showSigLevel(){
        String S;

        alpha = Myvar.getdSigLevel();

        S = "  Significance level = " + Myfu.wDD(alpha) + "\r\n";

        S += "\r\n";

        S += "\r\n";

        return S;
    }

    private String showDF(){
        String S;

        S = "  Degree of Freedom\r\n";
        // For the 2×3 example, (2 − 1)(3 − 1) = 2.
        degreesFreedom = (rowCount - 1)*(colCount - 1);
        S += "  DF = (" + rowCount + " - 1)(" + colCount + " - 1) = "
                + degreesFreedom + "\r\n";

        S += "\r\n";

        S += "\r\n";

        return S;
    }

    private String showCriticalValue(){
        String S;

        S = "  Critical value:\r\n";

        // Looked up from degreesFreedom and alpha, so showDF and showSigLevel must already have
        // run.
        critical = Stat.findChiFromP(degreesFreedom, alpha);

        S += "  \u03c7\u00b2" +
                "(" + degreesFreedom + ", " + Myfu.wDD(alpha) + ") = "
                + Myfu.wDD(critical) + "\r\n";

        S += "\r\n";

        S += "\r\n";

        return S;
    }

    /**
     * Lists O − E, its square and the cell's contribution, one cell per line, with a blank line
     * between rows but not after the last. The Sum line prints chiSquare from findChiSq rather
     * than re-adding the column.
     */
    private String showTableOminusE(){
        int i, j;
        double N, D, R;
        String S, sRow;

        S  = "         O-E    (O-E)\u00B2 (O-E)\u00B2/E\r\n";
        S += " ------------------------------\r\n";

        for(i=0; i<rowCount; i++){
            sRow = "";
            for(j=0; j<colCount; j++){
                N = Myvar.getElement(i, j) - expected[i][j];
                D = Math.pow(N, 2.);
                R = D / expected[i][j];
                sRow  = Myfu.wDR(12, N) + " " + Myfu.wDR(8, D) + " " + Myfu.wDRR3(8, R);
                S += sRow;
                S += "\r\n";
            }
            if( i < rowCount - 1) S += "\r\n";
        }

        S += " ------------------------------\r\n";

        sRow  = "  Sum" + Myfu.wDRR3(25,chiSquare);
        S += sRow + "\r\n";

        S += "\r\n";

        S += "    O: observed frequency\r\n";
        S += "    E: expected frequency\r\n";

        S += "\r\n";

        S += "\r\n";

        return S;
    }

    /**
     * Writes the sum term by term. The first term follows "= " directly, later ones are indented
     * to line up under it, and " +" follows every term except the last cell.
     */
    private String showTestStatistic(){
        int i, j;
        String S;

        S  = "  " + "Test Statistic:\r\n";
        S += "  " + "\u03c7\u00b2 = \u03A3[(X - E)\u00B2 / E]\r\n";

        S += "     = ";
        for(i=0; i<rowCount; i++){
            for(j=0; j<colCount; j++){
                if( i == 0 && j == 0) S += "(";
                else S += "       (";
                S += data[i][j] + " - " + Myfu.wDD2(expected[i][j]) + ")\u00B2";

                S += " / " + Myfu.wDD2(expected[i][j]);

                if(i < rowCount - 1 || j < colCount - 1) S += " +";

                S += "\r\n";
            }
        }

        S += "     = " + Myfu.wDD(chiSquare) + "\r\n";

        S += "\r\n";

        S += "\r\n";

        return S;
    }

    private String showPvalue(){
        String S;

        S = "";

        // Computed from Stat.findRightFromChi with degreesFreedom and stored in the field for the
        // verdict that follows.
        pValue = Stat.findRightFromChi(degreesFreedom, chiSquare);
        S += "  P(>\u03c7\u00b2) = " + Myfu.wProbDE(pValue) + "\r\n";
        S += "\r\n";

        S += "\r\n";
        return S;
    }

    /**
     * Takes the p-value as a parameter so the same verdict text serves both the chi-square test
     * and the G-test. A p-value exactly equal to alpha does not reject.
     */
    private String sayComments(double pValue){
        String S;

        S = "";
        if(pValue < alpha){
            S = "Reject the null hypothesis" + " at " + Myfu.wDD(alpha) + " significance level. ";
            S += "\u2234 " +  hypothesisAlt + "\r\n";
        }else{
            S = "Fail to reject the null hypothesis" + " at " + Myfu.wDD(alpha) + " significance level. ";
            S += "\u2234 No statistically significant evidence to support the alternative hypothesis.\r\n";
        }
        S += "\r\n";

        S += "\r\n";

        return S;
    }

    /**
     * Computes G = 2 Σ O·ln(O/E) over the same expected counts, then looks up its p-value the same
     * way showPvalue does, with the same degreesFreedom.
     */
    private String showGtest(){
        int i,j;
        double G, pGtest;
        String S;

        S = "";
        G = 0.;
        for(i=0; i<rowCount; i++){
            for(j=0; j<colCount; j++){
                // A zero count adds 0, the limit of O·ln(O/E).
                if (data[i][j] > 0) G += (double) data[i][j] * 2. * Math.log(data[i][j] / expected[i][j]);
            }
        }

        pGtest = Stat.findRightFromChi(degreesFreedom, G);

        S  = "G-TEST\r\n\r\n";

        S += "  Test Statistic: \u03c7\u00b2 = \r\n";
        S += "  2\u03A3Oi\u00B7ln(Oi/Ei) = \r\n";

        for(i=0; i<rowCount; i++){
            for(j=0; j<colCount; j++){
                S += "    2\u00B7" + data[i][j]  + "\u00B7ln(" + data[i][j] + "/" + Myfu.wDD(expected[i][j]) + ")";
                if( i < rowCount - 1 || j < colCount - 1 ) S += " + \r\n";
                else S += "\r\n";
            }
        }

        S += "  = " + Myfu.wDD(G) + "\r\n";

        S += "\r\n";

        S += "  P(> " + Myfu.wDD(G) + ") = " + Myfu.wProbDE(pGtest) + "\r\n";

        S += "\r\n";

        S += sayComments(pGtest);

        return S;
    }
}
