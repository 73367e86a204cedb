/*
 * Builds a text table of chi-square values for 1 to 100 degrees of freedom at six probability
 * levels, split across two tables each headed by an ASCII sketch of the curve, and shows it on
 * page 2 of MainActivity's pager. Each value comes from Stat.findChiFromP, the same call
 * ChiIndependence makes with alpha for its critical value.
 */
package com.miletra.statisticsLite;

public class ChiTable {

    public void doChitable(){
        String S = makeChitable();
        MainActivity.tvResult.setText(S);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String makeChitable(){
        double percent;
        String S = "";
        double D;

        S  = "CRITICAL VALUES OF CHI SQUARE(\u03c7\u00b2)\r\n\r\n";
        S += "|     ___                    \r\n";
        S += "|   --:::---                 \r\n";
        S += "|  -|:::::::----             \r\n";
        S += "| - |:::::::::::----         \r\n";
        S += "|-  |:::::::::::::::---_____ \r\n";
        S += "+---+------------------------\r\n";
        S += "0   \u03c7\u00b2                     \r\n";
        S += "\r\n";
        S += "  df  " + "\u03c7\u00b2(" + Myfu.wDD2(.99) + ") "
                + "\u03c7\u00b2(" + Myfu.wDD2(.95) + ") "
                + "\u03c7\u00b2(" + Myfu.wDD2(.90) + ")\r\n";
        S += "--------------------------------\r\n";
        // df runs from 0 to 99, but each row is labelled and computed with df + 1, so the table
        // covers 1 to 100; a blank line follows every tenth row. This first table uses the levels
        // .99, .95 and .90.
        for(int df=0; df<100; df++){
            S += Myfu.wJR(4,df+1) + " ";
            percent = .99;
            D = Stat.findChiFromP(df+1, percent);
            S += Myfu.wDRR3(8,D) + " ";
            percent = .95;
            D = Stat.findChiFromP(df+1, percent);
            S += Myfu.wDRR3(8,D) + " ";
            percent = .9;
            D = Stat.findChiFromP(df+1, percent);
            S += Myfu.wDRR3(8,D) + "\r\n";
            if( (df+1)%10 == 0 ) S += "\r\n";
        }
        S += "\r\n";

        S += "\r\n";

        S += "|     ___                    \r\n";
        S += "|   --   ---                 \r\n";
        S += "|  -        ----             \r\n";
        S += "| -           |:----         \r\n";
        S += "|-            |:::::---_____ \r\n";
        S += "+-------------+--------------\r\n";
        S += "0             \u03c7\u00b2           \r\n";
        S += "\r\n";
        S += "  df  " + "\u03c7\u00b2(" + Myfu.wDD2(.1) + ") "
                + "\u03c7\u00b2(" + Myfu.wDD2(.05) + ") "
                + "\u03c7\u00b2(" + Myfu.wDD2(.01) + ")\r\n";
        S += "--------------------------------\r\n";
        // Same layout as the first loop, with the levels .10, .05 and .01.
        for(int df=0; df<100; df++){
            S += Myfu.wJR(4,df+1) + " ";
            percent = .1;
            D = Stat.findChiFromP(df+1, percent);
            S += Myfu.wDRR3(8,D) + " ";
            percent = .05;
            D = Stat.findChiFromP(df+1, percent);
            S += Myfu.wDRR3(8,D) + " ";
            percent = .01;
            D = Stat.findChiFromP(df+1, percent);
            S += Myfu.wDRR3(8,D) + "\r\n";
            if( (df+1)%10 == 0 ) S += "\r\n";
        }

        return S;
    }
}
