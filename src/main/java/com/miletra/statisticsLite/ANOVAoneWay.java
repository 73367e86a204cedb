/*
 * Runs a one-way analysis of variance on grouped sample data and writes a step-by-step text report
 * into MainActivity.tvResult. doOneWayANOVA checks the input first, then showOneWayANOVA joins the
 * report sections in a fixed order. That order matters because the sections pass results through
 * the instance fields: showBasicInfo sets the totals, showDF the degrees of freedom, the
 * sum-of-squares sections SSTR, SSE and SST, showMS and showF the mean squares and F, and showProb
 * the p-value. sayComments and the Scheffe and LSD post hoc tables then read those fields. Group
 * sizes, sums, means and elements are all read from Myvar.
 */
package com.miletra.statisticsLite;

public class ANOVAoneWay {

    /**
     * Set by showF as MSTR / MSE and read afterwards by the table, test statistic and probability
     * sections.
     */
    private double F;
    private double MSE;
    private double MSTR;
    private double SSE;
    private double SST;
    private double SSTR;
    private double dCrit;
    /**
     * Overall ANOVA p-value from showProb; sayComments and showOneWayANOVA compare it with dSig.
     */
    private double dProb;
    private double dSig;
    private double dTS;
    /**
     * Degrees of freedom written by showDF and needed by showMS, the critical value, the p-value
     * and the Scheffe test.
     */
    private int iDFE;
    private int iDFT;
    private int iDFTR;
    private double totMean;
    /**
     * Running totals over all groups, reset and filled by showBasicInfo.
     */
    private int totN;
    private double totSum;

    /**
     * Shows either the format help or the full report, and in both cases moves the pager to page
     * index 2 so the result is visible.
     */
    public void doOneWayANOVA() {
        // check data
        boolean isDataOK = isDataOK();
        if (!isDataOK) {
            String sResultSummary = showDataError(); // data error
            MainActivity.tvResult.setText(sResultSummary);
        } else {
            String sResultSummary = showOneWayANOVA();
            sResultSummary += "\r\n";
            MainActivity.tvResult.setText(sResultSummary);
        }
        MainActivity.mViewPager.setCurrentItem(2);
    }

    /**
     * Input is accepted only when Myread.checkEligibility passes on the raw text and Myvar reports
     * at least two groups; a failed eligibility check returns false without reading the group
     * count.
     */
    private boolean isDataOK() {
        // check minimum eligibility and then
        // check if there are two or more groups of sample data
        String sData = MainActivity.etData.getText().toString(); // data
        boolean isDataOK = (Myread.checkEligibility(sData));
        if (!isDataOK) {
            return false;
        } else {
            // check group count: there should be two or more groups
            int groupCount = Myvar.getGroupSu();
            // With a single group there is no between-group variation to test, and DFTR = k - 1
            // would be 0.
            if (groupCount < 2) {
                isDataOK = false;
            }
        }

        return isDataOK;
    }

    private String showDataError() {
        // show input data format message
        String sMsg = "ONE-WAY ANALYSIS OF VARIANCE\r\n\r\nThe one-way analysis of variance, ANOVA, is used to compare means of two or more populations. The ANOVA tests the null hypothesis that samples are drawn from " +
                "populations with the same distribution. ";
        sMsg += "For one-way ANOVA, the following can be an ";
        sMsg += "acceptable data format:\r\n";
        sMsg += "\r\n";
        sMsg += " ( 45 50 49 49 47 )\r\n";
        sMsg += " ( 54 51 56 50 62 58 58 )\r\n";
        sMsg += " ( 52 49 48 47 48 42 )\r\n";
        return sMsg;
    }

    private String showOneWayANOVA() {
        // show one-way ANOVA calculation details
        String sMsg = ""; // output message
        // display data, box plots, mean CIs
        sMsg += Mysu.showDataTableAllWithSumMean();
        sMsg += Mybox.drawBoxWAll();
        // show results
        sMsg += showTitle();
        sMsg += showHypothesis();
        sMsg += showSigLevel();
        sMsg += showBasicInfo();
        sMsg += showDF();
        sMsg += showSSTR();
        sMsg += showSSE();
        sMsg += showSST();
        sMsg += showMS();
        sMsg += showF();
        sMsg += showFTable();
        sMsg += showCriticalValue();
        sMsg += showTestStatistic();
        sMsg += showProb();
        sMsg += sayComments();
        sMsg += Mysu.drawAllCIWithZ();
        sMsg += Mysu.drawAllCIWithT();
        // post hoc tests, Scheffe and LSD
        if (dProb < dSig) {
            sMsg += doScheffeTest();
            sMsg += doLeastSquareDifferenceTest();
        }
        return sMsg;
    }

    private String showTitle() {
        // show title
        String sMsg = "";
        sMsg += "ONE-WAY ANALYSIS OF VARIANCE (ANOVA)\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showHypothesis() {
        // show null and alternative hypotheses
        String sMsg = "Ho: All population means are equal.\r\n";
        sMsg += "Ha: At least one mean is different.\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showSigLevel() {
        // show significance level
        String sMsg = "";
        // Stores the level in dSig so that sayComments and the post hoc tests compare against the
        // same value printed here.
        dSig = Myvar.getdSigLevel(); // significance level
        sMsg += "  Significance level = " + Myfu.wDD(dSig) + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showBasicInfo() {
        //  basic information
        String sMsg = "";
        int groupCount = Myvar.getGroupSu();
        // Totals are reset on each call so that a run over new data does not add to the old sums.
        // With the sample data from showDataError, the groups have sums 240, 389 and 286 over 5, 7
        // and 6 values, giving totN = 18, totSum = 915 and totMean ≈ 50.83.
        totN = 0; // total number of values
        totSum = 0; // total sum
        for (int i = 0; i < groupCount; i++) {
            sMsg += "  Mean" + (i + 1) + " (M" + (i + 1) + ") = ";
            sMsg += Myfu.wDD(Myvar.getSampleSum(i)) + " / " + Myvar.getSampleSize(i) + " = ";
            sMsg += Myfu.wDD(Myvar.getSampleMean(i)) + "\r\n";
            totN += Myvar.getSampleSize(i);
            totSum += Myvar.getSampleSum(i);
        }
        sMsg += "\r\n";
        // This is the grand mean weighted by group size, not the plain average of the group means.
        totMean = totSum / (double) totN; // total mean
        sMsg += "  Overall Mean (Mt)\r\n";
        sMsg += "  = " + Myfu.wDD(totSum);
        sMsg += " / " + totN + " = ";
        sMsg += Myfu.wDD(totMean) + "\r\n";
        sMsg += "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showDF() {
        // degrees of freedom
        String sMsg = "";
        // For the sample data k = 3 and N = 18, which gives DFTR = 2, DFE = 15 and DFT = 17. If
        // every group holds one value, DFE is 0 and SSE is also 0, so showMS computes 0 / 0 in
        // double arithmetic and gets NaN.
        iDFTR = Myvar.getGroupSu() - 1; // DFTR, treatment deg of freedom
        iDFE = totN - Myvar.getGroupSu(); // DFE, error deg of freedom
        iDFT = totN - 1; // DFT, total deg of freedom
        sMsg += "  DFTR = k - 1 = " + Myvar.getGroupSu() + " - 1 = " + iDFTR + "\r\n";
        sMsg += "  DFE  = N - k = " + totN + " - " + Myvar.getGroupSu() + " = " + iDFE + "\r\n";
        sMsg += "  DFT  = N - 1 = " + totN + " - 1 = " + iDFT + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showSSTR() {
        // SSTR, treatment sum of squares
        String sMsg = "";
        int groupCount = Myvar.getGroupSu();
        // Between-group sum: each group adds its size times the squared distance of its mean from
        // totMean. For the sample data this is about 5 × 8.03 + 7 × 22.45 + 6 × 10.03 ≈ 257.5.
        this.SSTR = 0;
        for (int i = 0; i < groupCount; i++) {
            SSTR = SSTR + ((double) Myvar.getSampleSize(i) *
                    Math.pow(Myvar.getSampleMean(i) - totMean, 2));
        }
        sMsg += "  SSTR = \u03A3" + "Ni(Mi - Mt)\u00B2\r\n";
        // Prints the formula term by term: only the first line gets the "=" prefix, and every term
        // except the last ends with " +".
        for (int i = 0; i < groupCount; i++) {
            if (i == 0) {
                sMsg += "  = ";
            } else {
                sMsg += "    ";
            }
            sMsg += Myvar.getSampleSize(i) + " \u00D7 (";
            sMsg += Myfu.wDD(Myvar.getSampleMean(i));
            sMsg += " - " + Myfu.wDD(totMean) + ")\u00B2";
            if (i < groupCount - 1) {
                sMsg += " +";
            }
            sMsg += "\r\n";
        }
        sMsg += "  = " + Myfu.wDD(SSTR) + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showSSE() {
        // SSE, error sum of squares
        String sMsg = "";
        int groupCount = Myvar.getGroupSu();
        // Within-group sum: each value's squared deviation from its own group mean. For the sample
        // data the three groups add 16, about 107.7 and about 53.3, so SSE ≈ 177.0.
        SSE = 0.0;
        for (int g = 0; g < groupCount; g++) {
            for (int i = 0; i < Myvar.getSampleSize(g); i++ ) {
                SSE += Math.pow(Myvar.getElement(g, i) - Myvar.getSampleMean(g), 2);
            }
        }
        sMsg += "  SSE = \u03A3\u03A3" + "(X - Mi)\u00B2\r\n";
        for (int g = 0; g < groupCount; g++) {
            int sampleSize = Myvar.getSampleSize(g);
            for (int i = 0; i < sampleSize; i++) {
                // Only the first term of the whole expansion carries "=", and " +" is left off
                // only after the last element of the last group, so the terms read as a single sum
                // across groups.
                if (g > 0 || i > 0) {
                    sMsg += "        ";
                } else {
                    sMsg += "      = ";
                }
                sMsg += "(" + Myfu.wDD(Myvar.getElement(g, i));
                sMsg += " - " + Myfu.wDD(Myvar.getSampleMean(g)) + ")\u00B2";
                if (g < groupCount - 1 || i < sampleSize - 1) {
                    sMsg += " +";
                }
                sMsg += "\r\n";
            }
            // A blank line separates the groups, with none after the final group.
            if (g < groupCount - 1) {
                sMsg += "\r\n";
            }
        }
        sMsg += "      = " + Myfu.wDD(SSE) + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showSST() {
        // SST, total sum of squares
        String sMsg = "";
        int groupCount = Myvar.getGroupSu();
        // Total sum measures every value against the grand mean instead of its group mean. In
        // exact arithmetic it equals SSTR + SSE, about 434.5 for the sample data.
        SST = 0.0;
        for (int g = 0; g < groupCount; g++) {
            for (int i = 0; i < Myvar.getSampleSize(g); i++) {
                SST += Math.pow(Myvar.getElement(g, i) - totMean, 2);
            }
        }
        sMsg += "  SST = \u03A3\u03A3" + "(X - Mt)\u00B2\r\n";
        for (int g = 0; g < groupCount; g++) {
            int sampleSize = Myvar.getSampleSize(g);
            for (int i = 0; i < sampleSize; i++) {
                if (g > 0 || i > 0) {
                    sMsg += "        ";
                } else {
                    sMsg += "      = ";
                }
                sMsg += "(" + Myfu.wDD(Myvar.getElement(g, i));
                sMsg += " - " + Myfu.wDD(totMean) + ")\u00B2";
                if (g < groupCount - 1 || i < sampleSize - 1) {
                    sMsg += " +";
                }
                sMsg += "\r\n";
            }
            if (g < groupCount - 1) {
                sMsg += "\r\n";
            }
        }
        sMsg += "      = " + Myfu.wDD(SST) + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showMS() {
        // show mean squares
        String sMsg = "";
        // Both mean squares divide by degrees of freedom from showDF, so showDF must run first.
        // For the sample data, MSTR ≈ 257.5 / 2 ≈ 128.7 and MSE ≈ 177.0 / 15 ≈ 11.8.
        MSTR = SSTR / iDFTR;
        MSE = SSE / iDFE;
        sMsg += "  MSTR = SSTR / DFTR\r\n";
        sMsg += "       = " + Myfu.wDD(SSTR);
        sMsg += " / " + iDFTR + "\r\n";
        sMsg += "       = " + Myfu.wDD(MSTR) + "\r\n";
        sMsg += "\r\n";
        sMsg += "  MSE  = SSE / DFE\r\n";
        sMsg += "       = " + Myfu.wDD(SSE);
        sMsg += " / " + iDFE + "\r\n";
        sMsg += "       = " + Myfu.wDD(MSE) + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showF() {
        // compute and show F statistic
        String sMsg = "";
        // Ratio of between-group to within-group variance; for the sample data F ≈ 128.7 / 11.8 ≈
        // 10.9.
        F = MSTR / MSE;
        sMsg += "  F = MSTR / MSE\r\n";
        sMsg += "    = " + Myfu.wDD(MSTR);
        sMsg += " / " + Myfu.wDD(MSE) + "\r\n";
        sMsg += "    = " + Myfu.wDD(F) + "\r\n";
        sMsg += "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showFTable() {
        // show one-way ANOVA using F Table
        String sMsg = ""; // message
        // header & sub-header
        sMsg += " Src|  DF        SS       MS      F \r\n";
        sMsg += "----+-------------------------------\r\n";
        // body
        sMsg += " Tr |" + Myfu.wJR(4, iDFTR)
                + " " + Myfu.wDR2(9, SSTR)
                + " " + Myfu.wDR2(8, MSTR)
                + " " + Myfu.wDR2(6, F) + "\r\n";
        sMsg += " Err|" + Myfu.wJR(4, iDFE)
                + " " + Myfu.wDR2(9, SSE)
                + " " + Myfu.wDR2(8, MSE) + "\r\n";
        sMsg += " Tot|" + Myfu.wJR(4, iDFT)
                + " " + Myfu.wDR2(9, SST) +"\r\n";
        // footer
        sMsg += "\r\n";
        sMsg += "  Src: Source of variation\r\n";
        sMsg += "  Tr : Treatment or Between groups\r\n";
        sMsg += "  Err: Error or Within groups\r\n";
        sMsg += "  Tot: Total\r\n";
        sMsg += "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showCriticalValue() {
        // show critical value using F table
        String sMsg = ""; // message
        dSig = Myvar.getdSigLevel(); // significance level
        // dCrit is the F value whose right-tail area under F(DFTR, DFE) equals dSig; an observed F
        // above it matches a rejection.
        dCrit = Stat.findFfromRight(iDFTR, iDFE, dSig);
        sMsg += "  Critical value:\r\n";
        sMsg += "  F(" + iDFTR + ", " + iDFE + ", "
                + Myfu.wDD(dSig)
                + ") = " + Myfu.wDD(dCrit) + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showTestStatistic() {
        // show test statistic
        String sMsg = ""; // message
        dTS = F; // test statistic
        sMsg += "  Test statistic:\r\n";
        sMsg += "  F = " + Myfu.wDD(dTS) + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String showProb() {
        // show probability
        String sMsg = ""; // message
        dSig = Myvar.getdSigLevel(); // significance level
        // Right-tail area beyond the observed F, using the same degrees of freedom as the critical
        // value.
        dProb = Stat.findRightFromF(iDFTR, iDFE, F);
        sMsg += "  P(>F) = " + Myfu.wProbDE(dProb) + "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String sayComments() {
        // summary and comments
        String sMsg = "";
        // The decision rests on the p-value alone; dCrit is printed but not compared here.
        if (dProb < dSig) {
            sMsg += "Reject the null hypothesis at "
                    + Myfu.wDD(dSig)
                    + " significance level. ";
            sMsg += "\u2234 At least one population mean ";
            sMsg += "is different.\r\n";
        } else {
            sMsg += Myfu.failToReject(dSig);
        }
        sMsg += "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String doScheffeTest() {
        // show Scheffe post-hoc test for one-way ANOVA
        // F = Diff^2 / (MSE * (k - 1) * (1 / n1 + 1 / n2))
        String sMsg = "";
        sMsg += "SCHEFFE TEST\r\n(Post Hoc Comparisons)\r\n\r\n";
        sMsg += "  Significance level = " + Myfu.wDD(dSig) + "\r\n";
        // Recomputes the same critical value as showCriticalValue, from DFTR, DFE and dSig.
        double dCritValue = Stat.findFfromRight(iDFTR, iDFE, dSig);
        sMsg += "  Critical value: F = " + Myfu.wDD(dCritValue);
        sMsg += "\r\n";
        sMsg += "\r\n";
        sMsg += " G - G     Diff      F    P(>F) \r\n"; // header
        sMsg += "--------------------------------\r\n";
        int groupCount = Myvar.getGroupSu();
        int iLoopEnd = groupCount - 1;
        // Every ordered pair of distinct groups is listed, so each comparison appears twice, as
        // 1-2 and 2-1, with Diff of opposite sign and the same F and p-value.
        for (int r1 = 0; r1 < groupCount; r1++) {
            for (int r2 = 0; r2 < groupCount; r2++) {
                if (r1 == r2) {
                    continue;
                }
                double dDiff = Myvar.getSampleMean(r1) - Myvar.getSampleMean(r2); // difference
                // Scales the squared mean difference by MSE, k - 1 and both group sizes. For
                // groups 1 and 2 of the sample data, Diff ≈ 48 - 55.57 = -7.57 and F ≈ 57.3 /
                // (11.8 × 2 × (1/5 + 1/7)) ≈ 7.1.
                double dF = Math.pow(dDiff, 2) / (MSE * (groupCount - 1)
                        * ((double) 1 / Myvar.getSampleSize(r1) + (double) 1 / Myvar.getSampleSize(r2))); // F-value
                // This local dProb shadows the field, so the overall ANOVA p-value is kept while
                // each pair gets its own p-value from F(DFTR, DFE).
                double dProb = Stat.findRightFromF(iDFTR, iDFE, dF); // probability (p value)
                // print result
                sMsg += Myfu.wJR(2, r1 + 1);
                // A significant pair is marked by the sign of Diff: ">" when the first group's
                // mean is larger, "<" otherwise. Pairs that are not significant get three spaces
                // so the columns stay aligned.
                if (dProb < dSig) {
                    if (dDiff > 0) {
                        sMsg += " > ";
                    } else {
                        sMsg += " < ";
                    }
                } else {
                    sMsg += "   ";
                }
                sMsg += (r2 + 1) + " ";
                sMsg += Myfu.wDR(8, dDiff) + " ";
                sMsg += Myfu.wDR2(6, dF) + " ";
                sMsg += Myfu.wDR(8, dProb) + "\r\n";
            }
            // A blank line follows each first-group block except the last.
            if (r1 < iLoopEnd) {
                sMsg += "\r\n";
            }
        }
        sMsg += "--------------------------------\r\n";
        sMsg += "  G: Group\r\n";
        sMsg += "  Diff: Difference between two means\r\n";
        sMsg += "  >: significantly greater than\r\n";
        sMsg += "  <: significantly less than\r\n";
        sMsg += "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String doLeastSquareDifferenceTest() {
        // post-hoc test for one-way ANOVA
        // t = (M1 - M2) / SQRT(MSW * (1 / n1 + 1 / n2))
        String sMsg = "";
        // Error degrees of freedom for the t test, computed here from Myvar.getTotalSize rather
        // than taken from iDFE.
        int df = Myvar.getTotalSize() - Myvar.getGroupSu();
        sMsg += "LEAST SQUARE DIFFERENCE (LSD) TEST\r\n(Post Hoc Comparisons)\r\n\r\n";
        sMsg += "  Significance level = " + Myfu.wDD(dSig) + "\r\n";
        // Half of dSig goes to each tail because the test is two-sided, which is why the critical
        // value is shown with ±.
        double dCritValueT = Stat.findTfromRight(df, dSig / 2);
        sMsg += "  Critical value: t = \u00B1" + Myfu.wDD(dCritValueT);
        sMsg += "\r\n";
        sMsg += "\r\n";
        sMsg += " G - G     Diff      t  P(>|t|) \r\n"; // header
        sMsg += "--------------------------------\r\n";
        int groupCount = Myvar.getGroupSu();
        for (int r1 = 0; r1 < groupCount; r1++) {
            for (int r2 = 0; r2 < groupCount; r2++) {
                if (r1 == r2) {
                    continue;
                }
                double dDiff = Myvar.getSampleMean(r1) - Myvar.getSampleMean(r2); // difference
                // For groups 1 and 2 of the sample data, t ≈ -7.57 / sqrt(11.8 × (1/5 + 1/7)) ≈
                // -7.57 / 2.01 ≈ -3.8.
                double dT  = dDiff / Math.sqrt(MSE * ((double) 1 / Myvar.getSampleSize(r1)
                        + (double) 1 / Myvar.getSampleSize(r2)));
                // The one-tail area beyond |t| is doubled to give the two-sided p-value, so the
                // sign of t has no effect on it.
                double dProb = Stat.findRightFromT(df, Math.abs(dT));
                dProb *= 2; // two-sided probability
                // print result
                sMsg += Myfu.wJR(2, r1 + 1);
                // LSD marks only that two means differ, not which one is larger.
                if (dProb < dSig) {
                    sMsg += " \u2260 ";
                } else {
                    sMsg += "   ";
                }
                sMsg += (r2 + 1) + " ";
                sMsg += Myfu.wDR(8, dDiff) + " ";
                sMsg += Myfu.wDR2(6, dT) + " ";
                sMsg += Myfu.wDR(8, dProb) + "\r\n";
            }
            if (r1 < groupCount - 1) {
                sMsg += "\r\n";
            }
        }
        sMsg += "--------------------------------\r\n";
        sMsg += "  G: Group\r\n";
        sMsg += "  Diff: Difference between two means\r\n";
        sMsg += "  \u2260: significantly different\r\n";
        sMsg += "\r\n";
        sMsg += "\r\n";
        return sMsg;
    }

    private String doTukeyHSDTest() {
        // Tukey HSD post-hoc test; produces no output yet
        String sMsg = "";
        int groupCount = Myvar.getGroupSu();
        int totalSize = Myvar.getTotalSize();
        double dSig = Myvar.getdSigLevel(); // significance level

        return sMsg;
    }


}
