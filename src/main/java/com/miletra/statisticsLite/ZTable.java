/*
 * Builds a text z-table for z from 0.00 to 4.00 in steps of 0.01 from Stat.findLeftFromZ, shows it
 * in MainActivity's result view, then moves the pager to page 2.
 */
package com.miletra.statisticsLite;

public class ZTable {

    public ZTable() {
    }

    public void doZtable() {
        String result = "Z-TABLE" + "\r\n";
        result += "\r\n";
        result += "             ___             "+"\r\n";
        result += "          --- |:---          "+"\r\n";
        result += "        --    |::::--        "+"\r\n";
        result += "      --      |::::| --      "+"\r\n";
        result += " ___--        |::::|   --___ "+"\r\n";
        result += "--------------+----+---------" + "\r\n";
        result += "              0    z         " + "\r\n";

        result += "\r\n";
        result += "    z  P(0<Z<z)   P(Z>z)   P(Z<z)"+"\r\n";
        result += "---------------------------------" + "\r\n";

        double z;
        double median = 0.5;
        for (int i=0;i<401;i++) {
            // Dividing by 100.0 keeps floating point, so i from 0 to 400 gives z from 0.00 to
            // 4.00.
            z = i / 100.0;
            // Subtracting 0.5 gives the area between 0 and z, e.g. a left value of 0.8413 gives
            // 0.3413.
            double probZeroToZ = Stat.findLeftFromZ(z) - median;
            // By symmetry about 0.5: above is 0.5 - 0.3413 = 0.1587 and below is 0.8413.
            double probAbove = median - probZeroToZ;
            double probBelow = median + probZeroToZ;

            // The widths 5, 10, 9 and 9 match the header columns.
            result += Myfu.wDRR2(5, z) + Myfu.wDRR(10, probZeroToZ) + Myfu.wDRR(9, probAbove)
                    + Myfu.wDRR(9, probBelow);
            result += "\r\n";
            // blank line after every tenth row
            if ((i>0)&&((i%10)==0)) result += "\r\n";
        }
        MainActivity.tvResult.setText(result);
        MainActivity.mViewPager.setCurrentItem(2);
    }
}
