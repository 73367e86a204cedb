/*
 * Checks that the entered data has at least two groups of equal size. If so, it shows the data
 * summary table followed by two scatter outputs for every pair of groups. Otherwise it shows a
 * usage message with an example.
 */
package com.miletra.statisticsLite;

public class ScatterPlot extends MainActivity {
    public void startScatterPlot() {
        if (!isDataOK()) {
            String strResult = "";
            strResult += showDataError();
            MainActivity.tvResult.setText(strResult);
        } else {
            String strResult = Mysu.showDataTableAllWithSumMeanMedian();
            int i;
            int j;
            // Pairs are unordered with i < j, so three groups give (Gr1,Gr2), (Gr1,Gr3) and
            // (Gr2,Gr3).
            for (i = 0; i < Myvar.getGroupSu() - 1; i++) {
                for (j = i + 1; j < Myvar.getGroupSu(); j++) {
                    String strName1 = "Gr" + (i + 1);
                    String strName2 = "Gr" + (j + 1);
                    strResult += Mysu.makeScatter(i, j, strName1, strName2);
                    strResult += Mysu.makeScatterFromZero(i, j, strName1, strName2);
                }
            }
            MainActivity.tvResult.setText(strResult);
        }
        // The pager switches to page 2 whether or not the data passed the check.
        MainActivity.mViewPager.setCurrentItem(2);

    }

    private boolean isDataOK() {
        // Eligibility is checked first, and the group count and sizes are read from Myvar only
        // after it passes.
        boolean bDataOK = Myread.checkEligibility(MainActivity.etData.getText().toString());
        if (!bDataOK) return false;
        // Pairing needs at least two groups, and every group must have the size of group 0.
        if (Myvar.getGroupSu() < 2) {
            return false;
        } else {
            for (int i = 1; i < Myvar.getGroupSu(); i++) {
                if (Myvar.getSampleSize(0) != Myvar.getSampleSize(i)) return false;
            }
        }
        return bDataOK;
    }

    private String showDataError() {
        String dataError = "SCATTER PLOT\r\n\r\nIt gives scatter plot. Each data set must be enclosed by a pair of parentheses and each group should have the same number of elements:\r\n";

        dataError += "\r\n";
        dataError += " ( 1 2 3 4 6 7 9 ) \r\n";
        dataError += " ( 4 5 6 5 6 7 9 ) \r\n";
        dataError += "\r\n";

        return dataError;
    }
}
