/*
 * Runs a paired-sample t-test on the first two data groups held in Myvar and writes a text report
 * to MainActivity.tvResult. doPairedSampleTest checks the input with isDataOK, then either builds
 * the report or shows a usage message, and on both paths moves the pager to page 2.
 * showPairedSampleTest calls setDiffDataSet first, which fills the fields that every later section
 * reads. The sections then run in a fixed order through shared fields: showSigLevel sets dSig
 * before the critical-value and comment methods use it, and each probability method sets dProb
 * just before the comment method that tests it.
 */
package com.miletra.statisticsLite;

public class PairedSampleTest
{
    private double dCrit = 0.0d;
    /**
     * Per-pair differences, group 1 minus group 0 (X2 - X1), rebuilt on each call to
     * setDiffDataSet.
     */
    private double[] dDiffData;
    private double dMean = 0.0d;
    private double dProb = 0.0d;
    private double dSD = 0.0d;
    private double dSE = 0.0d;
    private double dSig = 0.0d;
    private double dSum = 0.0d;
    /**
     * Test statistic, the mean difference over its standard error; its sign always matches dSum
     * because dSE is never negative.
     */
    private double dTS = 0.0d;
    private String Ha = null;
    private String Ho = null;
    private int iDF;
    private int jN = 0;

    public void doPairedSampleTest()
    {
        if (isDataOK())
        {
            String result = this.showPairedSampleTest();
            MainActivity.tvResult.setText(result + "\r\n");
        }
        else
        {
            String dataError = this.showDataError();
            MainActivity.tvResult.setText(dataError);
        }
        // Runs on both branches, so the result page is shown whether the report or the error text
        // was written.
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private boolean isDataOK()
    {
        // The raw text is checked first, so Myvar is queried only when the input passes this
        // check.
        boolean OK = Myread.checkEligibility(MainActivity.etData.getText().toString());
        if (!OK)
        {
            return false;
        }
        // Any exception from the Myvar lookups, such as a group that does not exist, makes the
        // data count as invalid.
        try
        {
            if (Myvar.getGroupSu() < 2)
            {
                OK = false;
            }
            // Pairing needs equal group sizes, and at least two pairs keep iDF at 1 or more so
            // setDiffDataSet never divides by zero degrees of freedom.
            if (Myvar.getSampleSize(0) != Myvar.getSampleSize(1) || Myvar.getSampleSize(0) < 2)
            {
                OK = false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return OK;
    }

    private String showDataError()
    {
        String errTitleMSG = "PAIRED SAMPLE T-TEST\r\n\r\n";
        String errMSG = errTitleMSG + "The paired t-test determines whether two paired sets of data differ from each other in a significant way under the assumptions that the paired differences are independent " +
                "and normally distributed.";
        String segErrMSG = errMSG + "Two data sets are needed and ";
        segErrMSG = segErrMSG + "two data sets must have the same number of elements.\r\n";
        segErrMSG = segErrMSG + "\r\n";
        segErrMSG = segErrMSG + " ( 7 8 9 7 8 7 7 6 )\r\n";
        segErrMSG = segErrMSG + " ( 6 7 8 8 7 6 5 6 )\r\n";
        return segErrMSG + "\r\n";
    }

    private String showPairedSampleTest()
    {
        String msg = "";
        // The plot text comes before setDiffDataSet runs, so it cannot depend on this object's
        // fields.
        msg += Mysu.showPlotsOfPairDifferences();
        // Must run before any show method, because they all read jN, iDF, dMean, dSD and dTS from
        // here.
        setDiffDataSet();
        msg += showTitle();
        msg += showDiffTable();
        msg += twoTailedHypothesis();
        msg += showSigLevel();
        msg += showPairedTwoCriticalZ();
        msg += showPairedTSz();
        msg += showPairedTwoProbZ();
        msg += sayCommentsPairedTwo();
        msg += showPairedTwoCriticalT();
        msg += showPairedTSt();
        msg += showPairedTwoProbT();
        msg += sayCommentsPairedTwo();
        msg += oneTailedHypothesis();
        msg += showSigLevel();
        msg += showPairedOneCriticalZ();
        msg += showPairedTSz();
        msg += showPairedOneProbZ();
        msg += sayCommentsPairedOne();
        msg += showPairedOneCriticalT();
        msg += showPairedTSt();
        msg += showPairedOneProbT();
        return msg + sayCommentsPairedOne();
    }

    private String showTitle()
    {
        return "PAIRED SAMPLE T-TEST\r\n\r\n";
    }

    /**
     * Worked example: if group 0 holds 7 8 9 7 8 7 7 6 and group 1 holds 6 7 8 8 7 6 5 6, the
     * differences are -1 -1 -1 1 -1 -1 -2 0. That gives sum -6, mean -0.75, squared deviations
     * 5.5, sd sqrt(5.5/7) ≈ 0.886, se ≈ 0.313 and statistic ≈ -2.39 with 7 degrees of freedom.
     */
    private void setDiffDataSet()
    {
        this.jN = Myvar.getSampleSize(0);
        this.iDF = this.jN - 1;
        this.dDiffData = new double[jN];
        int i;
        for (i = 0; i < jN; i++)
        {
            dDiffData[i] = Myvar.getElement(1, i) - Myvar.getElement(0, i);
        }
        this.dSum = 0.0d;
        for (i = 0; i < jN; i++)
        {
            this.dSum += dDiffData[i];
        }
        dMean = this.dSum / jN;
        double d = 0.0d;
        for (i = 0; i < jN; i++)
        {
            d = d + Math.pow(dDiffData[i] - dMean, 2);
        }
        // Sample standard deviation with n - 1 in the denominator. When every difference is equal,
        // dSD and dSE are 0, so dTS becomes infinite, or NaN if the mean is also 0.
        this.dSD = Math.sqrt(d / iDF);
        this.dSE = dSD / Math.sqrt(jN);
        this.dTS = dMean / dSE;
    }

    private String showDiffTable()
    {
        String segData = "   N        X1        X2         D  \r\n"
                + "------------------------------------\r\n";
        for (int i = 0; i < jN; i++)
        {
            segData += Myfu.wJR(4, i + 1);
            segData += Myfu.wDR(10, Myvar.getElement(0, i));
            segData += Myfu.wDR(10, Myvar.getElement(1, i));
            segData += Myfu.wDR(10, dDiffData[i]) + "\r\n";
        }
        segData += "------------------------------------\r\n";
        segData += " sum";
        segData += Myfu.wDR(10, Myvar.getSampleSum(0));
        segData += Myfu.wDR(10, Myvar.getSampleSum(1));
        segData += Myfu.wDR(10, this.dSum) + "\r\n";
        segData += "mean";
        segData += Myfu.wDR(10, Myvar.getSampleMean(0));
        segData += Myfu.wDR(10, Myvar.getSampleMean(1));
        segData += Myfu.wDR(10, this.dMean) + "\r\n";
        segData += "  sd";
        segData += Myfu.wDR(30, this.dSD) + "\r\n";
        segData += "\r\n";
        segData += "  D = X2 - X1\r\n";
        segData += "\r\n";
        return segData + "\r\n";
    }

    private String twoTailedHypothesis()
    {
        String tailType = "TWO-TAILED TEST\r\n\r\n";
        tailType += "  Ho: mu1 = mu2\r\n";
        tailType += "  Ha: mu1 \u2260 mu2\r\n";
        tailType += "\r\n";
        tailType += "  mu1: population 1 mean\r\n";
        tailType += "  mu2: population 2 mean\r\n";
        return tailType + "\r\n";
    }

    private String showSigLevel()
    {
        // Reads the level fresh each time it is printed, and the later critical-value and comment
        // methods depend on this assignment.
        dSig = Myvar.getdSigLevel();
        String sig = "";
        sig += "  significance level = " + Myfu.wDD(dSig) + "\r\n";
        sig += "\r\n";
        return sig + "\r\n";
    }

    private String showPairedTwoCriticalZ()
    {
        String critZ = "Using Normal Distribution\r\n\r\n";
        // The level is split between the two tails, so 0.05 gives 0.025 per tail.
        dCrit = Stat.findZfromRight(dSig / 2.0);
        critZ += "  Critical value:\r\n";
        critZ += "  \u00B1Z(" + Myfu.wDD(dSig / 2.0) + ") = \u00B1" + Myfu.wDD(dCrit) + "\r\n";
        return critZ + "\r\n";
    }

    /**
     * The z and t sections show the same dTS value; only the reference distribution differs.
     */
    private String showPairedTSz()
    {
        String segDataZ = "  Test Statistic(z)\r\n";
        segDataZ += "  = meanD / (sdD / \u221An)\r\n";
        segDataZ += "  = " + Myfu.wDD(dMean) + " / (" + Myfu.wDD(dSD) + " / \u221A" + jN + ")\r\n";
        segDataZ += "  = " + Myfu.wDD(dTS) + "\r\n";
        return segDataZ + "\r\n";
    }

    private String showPairedTwoProbZ()
    {
        String pProb = "";
        // Takes the right-tail area of |dTS| and doubles it to get the two-sided probability.
        dProb = Stat.findRightFromZ(Math.abs(dTS)) * 2.0;
        pProb += "  P(>|z|) = " + Myfu.wProbDE(dProb) + "\r\n";
        return pProb + "\r\n";
    }

    /**
     * Decides from whichever probability method ran last, so it is called once after the z section
     * and once after the t section.
     */
    private String sayCommentsPairedTwo()
    {
        String comments = "";
        if (dProb < dSig)
        {
            comments += "Reject the null hypothesis at " + Myfu.wDD(dSig) + " significance level. ";
            comments += "\u2234 The population 1 mean is not equal to the population 2 mean.\r\n";
        }
        else
        {
            comments += Myfu.failToReject(dSig);
        }
        comments += "\r\n";
        return comments + "\r\n";
    }

    private String showPairedTwoCriticalT()
    {
        String segDataT = "Using t-Distribution\r\n\r\n";
        segDataT += "  Degree of freedom:\r\n";
        segDataT += "  " + jN + " - 1 = " + iDF + "\r\n";
        segDataT += "\r\n";
        // Uses the same half-level per tail as the z case, but with the t-distribution at iDF
        // degrees of freedom.
        dCrit = Stat.findTfromRight(iDF, dSig / 2.0);
        segDataT += "  Critical value:\r\n";
        segDataT += "  \u00B1t(" + this.iDF + ", " + Myfu.wDD(dSig / 2.0) + ") = \u00B1" + Myfu.wDD(dCrit) + "\r\n";
        return segDataT + "\r\n";
    }

    private String showPairedTSt()
    {
        String segDataT = "  Test Statistic(t)\r\n";
        segDataT += "  = meanD / (sdD / \u221An)\r\n";
        segDataT += "  = " + Myfu.wDD(dMean) + " / (" + Myfu.wDD(dSD) + " / \u221A" + jN + ")\r\n";
        segDataT += "  = " + Myfu.wDD(dTS) + "\r\n";
        return segDataT + "\r\n";
    }

    private String showPairedTwoProbT()
    {
        String pTProb = "";
        dProb = Stat.findRightFromT(iDF, Math.abs(dTS)) * 2.0;
        pTProb += "  P(>|t|) = " + Myfu.wProbDE(dProb) + "\r\n";
        return pTProb + "\r\n";
    }

    /**
     * The direction follows the observed differences: a positive dSum means X2 tends to exceed X1,
     * so Ha is mu1 < mu2. Zero or a negative sum takes the mu1 > mu2 branch.
     */
    private String oneTailedHypothesis()
    {
        String tailType = "ONE-TAILED TEST\r\n\r\n";
        if (dSum > 0.0d) {
            tailType += "  Ho: mu1 = mu2\r\n";
            tailType += "  Ha: mu1 < mu2\r\n";
        } else {
            tailType += "  Ho: mu1 = mu2\r\n";
            tailType += "  Ha: mu1 > mu2\r\n";
        }
        tailType += "\r\n";
        tailType += "  mu1: population 1 mean\r\n";
        tailType += "  mu2: population 2 mean\r\n";
        return tailType + "\r\n";
    }

    private String showPairedOneCriticalZ()
    {
        String critZ = "";
        // The whole level sits in one tail, so the critical value comes from dSig itself and not
        // from dSig / 2.
        dCrit = Stat.findZfromRight(dSig);
        if (dSum < 0.0d)
        {
            critZ += "Using Normal Distribution\r\n\r\n";
            critZ += "  Critical value:\r\n";
            critZ += "  -Z(" + Myfu.wDD(dSig) + ") = -" + Myfu.wDD(dCrit) + "\r\n";
        }
        else
        {
            critZ += "Using Normal Distribution\r\n\r\n";
            critZ += "  Critical value:\r\n";
            critZ += "  Z(" + Myfu.wDD(dSig) + ") = " + Myfu.wDD(dCrit) + "\r\n";
        }
        return critZ + "\r\n";
    }

    private String showPairedOneProbZ()
    {
        String pProb = "";
        // Uses the same right-tail area of |dTS| as the two-tailed case but without doubling.
        // Because the tail is chosen to match dTS's sign, this is the one-sided probability
        // whichever way the label reads.
        dProb = Stat.findRightFromZ(Math.abs(dTS));
        if (dSum < 0.0d) {
            pProb += "  P(<z) = " + Myfu.wProbDE(dProb) + "\r\n";
        } else {
            pProb += "  P(>z) = " + Myfu.wProbDE(dProb) + "\r\n";
        }
        return pProb + "\r\n";
    }

    private String sayCommentsPairedOne()
    {
        String comments = "";
        if (dProb < dSig)
        {
            comments += "Reject the null hypothesis at " + Myfu.wDD(dSig) + " significance level. ";
            // The conclusion's direction comes from the sign of dSum, the same sign test used in
            // oneTailedHypothesis.
            if (dSum > 0.0d) {
                comments += "\u2234 The population 1 mean is less ";
            } else {
                comments += "\u2234 The population 1 mean is greater ";
            }
            comments += "than the population 2 mean.\r\n";
        }
        else
        {
            comments += Myfu.failToReject(dSig);
        }
        comments += "\r\n";
        return comments + "\r\n";
    }

    private String showPairedOneCriticalT()
    {
        String segDataT = "Using t-Distribution\r\n\r\n";
        segDataT += "  Degree of freedom:\r\n";
        segDataT += "  " + jN + " - 1 = " + iDF + "\r\n";
        segDataT += "\r\n";
        // One-tailed t critical value at the full level dSig with iDF degrees of freedom; a
        // negative dSum shows it as negative for the lower tail.
        dCrit = Stat.findTfromRight(iDF, dSig);
        segDataT += "  Critical value:\r\n";
        if (dSum < 0.0d) {
            segDataT += "  -t(" + iDF + ", " + Myfu.wDD(dSig) + ") = -" + Myfu.wDD(dCrit) + "\r\n";
        } else {
            segDataT += "  t(" + iDF + ", " + Myfu.wDD(dSig) + ") = " + Myfu.wDD(dCrit) + "\r\n";
        }
        return segDataT + "\r\n";
    }

    private String showPairedOneProbT()
    {
        String pTProb = "";
        // Takes the right-tail t area of |dTS| undoubled, and only the label changes with the sign
        // of dSum.
        dProb = Stat.findRightFromT(iDF, Math.abs(dTS));
        if (dSum < 0.0d) {
            pTProb += "  P(<t) = " + Myfu.wProbDE(dProb) + "\r\n";
        } else {
            pTProb += "  P(>t) = " + Myfu.wProbDE(dProb) + "\r\n";
        }
        return pTProb + "\r\n";
    }
}
