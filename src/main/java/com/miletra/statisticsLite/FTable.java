/*
 * Builds a text table of critical F values for upper-tail areas 0.10, 0.05 and 0.01, for every d1
 * from 1 to 20 and d2 from 1 to 30. doFtable puts the text in MainActivity.tvResult and switches
 * the pager to index 2. makeFtable does all computing and formatting, and no state is kept in
 * fields.
 */
package com.miletra.statisticsLite;

public class FTable {
    public void doFtable() {
        String sInput = "";

        sInput += makeFtable();

        MainActivity.tvResult.setText(sInput);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String makeFtable() {
        String sF = "";

        sF += "CRITICAL VALUES OF F\r\n\r\n";
        sF += "|     ___                    \r\n";
        sF += "|   --   ---                 \r\n";
        sF += "|  -        ----             \r\n";
        sF += "| -           |:----         \r\n";
        sF += "|-            |:::::---_____ \r\n";
        sF += "+-------------+--------------\r\n";
        sF += "0             F              \r\n";
        sF += "\r\n";

        // Upper-tail areas: each column holds the F value with this much area to its right, from
        // Stat.findFfromRight.
        double dProb1 = 0.1;
        double dProb2 = 0.05;
        double dProb3 = 0.01;

        sF += " df1 df2  F(" + Myfu.wDD2(dProb1) + ") ";
        sF += " F(" + Myfu.wDD2(dProb2) + ")  ";
        sF += " F(" + Myfu.wDD2(dProb3) + ")\r\n";
        sF += "------------------------------------\r\n";

        double dDF1 = 0;
        double dDF2 = 0;

        double dFvalue1 = 0;
        double dFvalue2 = 0;
        double dFvalue3 = 0;

        // Produces 600 rows with d2 varying fastest; a blank line after d2 = 10, 20 and 30 splits
        // each d1 block into groups of ten.
        for (int j = 0; j < 20; j++) {
            dDF1 = (j + 1);
            for (int k = 0; k < 30; k++) {
                dDF2 = (k + 1);

                dFvalue1 = Stat.findFfromRight(dDF1, dDF2, dProb1);
                dFvalue2 = Stat.findFfromRight(dDF1, dDF2, dProb2);
                dFvalue3 = Stat.findFfromRight(dDF1, dDF2, dProb3);

                // Fixed widths of 3, 4, 9, 9 and 10 keep the columns under the header.
                sF += Myfu.wJR(3, (j + 1));
                sF += Myfu.wJR(4, (k + 1));
                sF += Myfu.wDRR2(9, dFvalue1);
                sF += Myfu.wDRR2(9, dFvalue2);
                sF += Myfu.wDRR2(10, dFvalue3);
                sF += "\r\n";

                if ((k + 1) % 10 == 0) sF += "\r\n";
            }
        }

        return sF;
    }

}
