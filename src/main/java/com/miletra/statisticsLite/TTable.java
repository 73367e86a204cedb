/*
 * Builds a table of critical t values for 1 to 120 degrees of freedom, each value from
 * Stat.findTfromRight, shows it in MainActivity.tvResult and switches the pager to item 2.
 */
package com.miletra.statisticsLite;

public class TTable {

    public void doTtable() {
        String tempSt = makeTtable();

        MainActivity.tvResult.setText(tempSt);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String makeTtable() {
        String result = "CRITICAL VALUES OF t\r\n";
        result += "\r\n             ---             \r\n";
        result += "          --- | ---          \r\n";
        result += "        --    |    --        \r\n";
        result += "      --      |    |:--      \r\n";
        result += " ___--        |    |:::--___ \r\n";
        result += "--------+-----+----+---------\r\n";
        result += "       -t     0    t         \r\n\r\n";

        result += "     Two-tailed      One-tailed     \r\n";
        // The header labels alpha levels; the two-tailed columns are filled using half of each
        // alpha per tail.
        result += "  df t(" + Myfu.wDD2(0.05) + ")"
                + " t(" + Myfu.wDD2(0.01) + ")"
                + " t(" + Myfu.wDD2(0.05) + ")"
                + " t(" + Myfu.wDD2(0.01) + ")\r\n";
        result += "------------------------------------\r\n";

        double tAlpha025;
        double tAlpha005;
        double tAlpha05;
        double tAlpha01;

        // i is zero-based, so degrees of freedom run from i + 1 = 1 to 120.
        for (int i = 0; i < 120; i++) {
            tAlpha05 = Stat.findTfromRight(i + 1, 0.05);
            tAlpha01 = Stat.findTfromRight(i + 1, 0.01);
            // A two-tailed alpha of 0.05 or 0.01 splits between both tails, giving right-tail
            // areas 0.025 and 0.005; these columns print first to match the header order.
            tAlpha025 = Stat.findTfromRight(i + 1, 0.025);
            tAlpha005 = Stat.findTfromRight(i + 1, 0.005);

            result += Myfu.wJR(4, i + 1);
            result += Myfu.wDRR3(8, tAlpha025);
            result += Myfu.wDRR3(8, tAlpha005);
            result += Myfu.wDRR3(8, tAlpha05);
            result += Myfu.wDRR3(8, tAlpha01);
            result += "\r\n";

            // A blank line follows every tenth row, at df 10, 20, up to 120.
            if ((i + 1) % 10 == 0)
                result += "\r\n";
        }

        return result;
    }
}
