package com.miletra.statisticsLite;

public class ZTable {

    public ZTable() {
    }

    public void doZtable() {
        String rigid;
        String vertical1;
        String vertical2;
        String vertical3;

        rigid = "Z-TABLE" + "\r\n";
        rigid += "\r\n";
        rigid += "             ___             "+"\r\n";
        rigid += "          --- |:---          "+"\r\n";
        rigid += "        --    |::::--        "+"\r\n";
        rigid += "      --      |::::| --      "+"\r\n";
        rigid += " ___--        |::::|   --___ "+"\r\n";
        rigid += "--------------+----+---------" + "\r\n";
        rigid += "              0    z         " + "\r\n";

        rigid += "\r\n";
        rigid += "    z  P(0<Z<z)   P(Z>z)   P(Z<z)"+"\r\n";
        rigid += "---------------------------------" + "\r\n";

        double z;
        double median = 0.5;
        // 401 rows cover z from 0.00 to 4.00 in steps of 0.01; i=150 gives z=1.50.
        for (int i=0;i<401;i++) {
            z = ((double)i) / 100.0;
            // Removing the 0.5 below the mean gives the value printed under P(0<Z<z).
            double zMedian = Stat.findLeftFromZ(z) - median;
            // The outer columns are 0.5 minus and plus that value, printed under P(Z>z) and P(Z<z)
            // in that order.
            double zTailLeft = median - zMedian;
            double zTailRight = median + zMedian;

            vertical1 = Myfu.wDRR2(5, z);
            vertical2 = Myfu.wDRR(10, zMedian);
            vertical3 = Myfu.wDRR(9, zTailLeft);

            rigid += vertical1+vertical2+vertical3+Myfu.wDRR(9, zTailRight);
            rigid += "\r\n";
            // blank line after every tenth row
            if ((i>0)&&((i%10)==0)) rigid += "\r\n";
        }
        MainActivity.tvResult.setText(rigid);
        MainActivity.mViewPager.setCurrentItem(2);
    }
}
