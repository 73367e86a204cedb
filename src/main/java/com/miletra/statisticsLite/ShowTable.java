/*
 * Renders text tables for the entered data. If the input fails the eligibility check, it shows a
 * usage message instead. Otherwise it shows the overall data summary, followed for each group by a
 * deviation table and a z-score table. Every statistic comes from Myvar getters indexed by group;
 * these methods only format the values into fixed-width columns. doShowTable writes the result to
 * the shared result view and moves the pager to page 2.
 */
package com.miletra.statisticsLite;

public class ShowTable extends MainActivity {
    public void doShowTable() {
        if (!Myread.checkEligibility(MainActivity.etData.getText().toString())) {
            String strResult = "";
            strResult += "TABLE\r\n";
            strResult += "\r\nIt generates several tables with some information. The data set must be enclosed by a pair of parentheses:\r\n";
            strResult += "\r\n";
            strResult += " ( 1 2 3 4 7 5 4 12 )\r\n";
            strResult += "\r\n";
            MainActivity.tvResult.setText(strResult);

        } else {
            String strResult = makeTable();
            strResult += "\r\n";
            MainActivity.tvResult.setText(strResult);
        }
        MainActivity.mViewPager.setCurrentItem(2);
    }

    public static String makeTable() {
        String strTable = Mysu.showDataTableAllWithSumMeanMedian();
        // Groups are labelled from 1 even though they are indexed from 0.
        for (int i = 0; i < Myvar.getGroupSu(); i++) {
            strTable += "Group " + (i + 1) + ":\r\n\r\n";
            strTable += showBasicTable(i);
            strTable += "\r\n";
            strTable += showZtable(i);
            strTable += "\r\n";
        }
        return strTable;
    }

    public static String showBasicTable(int id) {
        String strTable = "Basic Table\r\n";
        strTable += "\r\n";
        // The columns are 4, 8, 10 and 12 characters wide, matching the wJR and wDR widths used
        // below.
        strTable += "  No       X       X-m      (X-m)\u00B2\r\n";
        strTable += "-----------------------------------\r\n";
        for (int i = 0; i < Myvar.getSampleSize(id); i++) {
            // This is the deviation from the group mean, so X = 7 with mean 5 gives 2 and a square
            // of 4.
            double dDev = Myvar.getElement(id, i) - Myvar.getSampleMean(id);
            double dDevSq = Math.pow(dDev, 2);
            strTable += Myfu.wJR(4, i + 1);
            strTable += Myfu.wDR(8, Myvar.getElement(id, i));
            strTable += Myfu.wDR(10, dDev);
            strTable += Myfu.wDR(12, dDevSq);
            strTable += "\r\n";
        }
        strTable += "-----------------------------------\r\n";
        strTable += "Sum ";
        strTable += Myfu.wDR(8, Myvar.getSampleSum(id));
        // Width 22 spans the X-m and squared columns (10 + 12), so the Myvar.getSSD value lines up
        // under (X-m)².
        strTable += Myfu.wDR(22, Myvar.getSSD(id));
        strTable += "\r\n";
        strTable += "Mean";
        strTable += Myfu.wDR(8, Myvar.getSampleMean(id));
        // The Mean row places Myvar.getPopVar under the squared-deviation column.
        strTable += Myfu.wDR(22, Myvar.getPopVar(id));
        strTable += "\r\n";

        return strTable;
    }

    public static String showZtable(int id) {
        String strTable = "Z-Values\r\n";

        strTable += "\r\n";
        strTable += "  No       X     Z_pop  Z_sample \r\n";
        strTable += "---------------------------------\r\n";
        for (int i = 0; i < Myvar.getSampleSize(id); i++) {
            // The same deviation is scaled by Myvar.getPopSD and then by Myvar.getSampleSD, so X =
            // 7 with mean 5 and a population SD of 2 gives a Z_pop of 1.0. Because this is double
            // division, a zero SD gives Infinity or NaN rather than an exception.
            double dZp = (Myvar.getElement(id, i) - Myvar.getSampleMean(id)) / Myvar.getPopSD(id);
            double dZs = (Myvar.getElement(id, i) - Myvar.getSampleMean(id)) / Myvar.getSampleSD(id);

            strTable += Myfu.wJR(4, i + 1);
            strTable += Myfu.wDR(8, Myvar.getElement(id, i));
            strTable += Myfu.wDR(10, dZp);
            strTable += Myfu.wDR(10, dZs);
            strTable += "\r\n";
        }
        strTable += "---------------------------------\r\n";
        strTable += "Sum ";
        // The footer repeats only the sum and mean under the X column and leaves the z columns
        // blank.
        strTable += Myfu.wDR(8, Myvar.getSampleSum(id));
        strTable += "\r\n";
        strTable += "Mean";
        strTable += Myfu.wDR(8, Myvar.getSampleMean(id));
        strTable += "\r\n";
        strTable += "\r\n";

        return strTable;
    }
}
