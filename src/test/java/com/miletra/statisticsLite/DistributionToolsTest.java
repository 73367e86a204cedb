/*
 * Robolectric tests of the Menu page's tables, probability distributions and counting functions,
 * which take their inputs from dialogs rather than the data field. Each test taps a tool, fills
 * the dialog's fields by id and checks the Result page. Several also try an edge case: an empty
 * field, a negative count, n below r, or a result beyond the range of long.
 */
package com.miletra.statisticsLite;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Menu page's tables, distributions and functions. Expected values were worked out apart from
 * the app (by hand or with SciPy).
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionToolsTest extends AppTestBase {

    @Test
    public void tTable() {
        tap("showTTable");
        // The df = 10 row: two-sided 0.05 and 0.01 critical values, then one-sided 0.05 and 0.01.
        assertReport("  10   2.228   3.169   1.812   2.764");
    }

    @Test
    public void chiSquareTable() {
        tap("showChiTable");
        // df = 1 at upper-tail areas 0.10, 0.05 and 0.01.
        assertReport("   1    2.706    3.841    6.635");
    }

    @Test
    public void fTable() {
        tap("showFTable");
        // F(1, 1) at upper-tail areas 0.10, 0.05 and 0.01.
        assertReport("  1   1    39.86   161.45   4052.18");
    }

    @Test
    public void normalDistributionForXAndForAPercentileAlone() {
        tap("showNormalDistribution");
        dialogOk(R.id.normalmean, "50", R.id.normalsd, "10", R.id.xvalue, "60");
        // (60 − 50) / 10 = 1, and Φ(1) = 0.841345.
        assertReport("P(X < 60) = 0.841345");

        tap("showNormalDistribution");
        // With the x field left empty, the report must still give the 90th percentile, 50 +
        // 1.28155·10.
        dialogOk(R.id.normalmean, "50", R.id.normalsd, "10", R.id.zsig, "90");
        assertReport("X = 62.8155");
    }

    @Test
    public void studentTDistribution() {
        tap("showStudentCriticalValue");
        dialogOk(R.id.studentdf, "10", R.id.studentsig, "95", R.id.tvalue, "2");
        assertReport("P(t>2) = 0.036694", "Critical value: t = 1.8125");

        tap("showStudentCriticalValue");
        dialogOk(R.id.studentdf, "10", R.id.studentsig, "30", R.id.tvalue, "2");
        // At 30% the critical value lies below zero.
        assertReport("Critical value: t = -0.5415");
    }

    @Test
    public void chiSquareDistribution() {
        tap("showChiCriticalValue");
        dialogOk(R.id.chidf, "3", R.id.chisig, "95", R.id.chival, "5");
        assertReport("P(x > 5) = 0.171797");
    }

    @Test
    public void fDistribution() {
        tap("showFCriticalValue");
        dialogOk(R.id.fdf1, "12", R.id.fdf2, "10", R.id.fright, "95", R.id.fval, "2");
        assertReport("P(F > 2) = 0.140363");
    }

    @Test
    public void bernoulliDistribution() {
        tap("showBernoulliDistribution");
        dialogOk(R.id.beroullip, "0.3");
        // 0.3 · 0.7 = 0.21.
        assertReport("V(X) = p(1-p) = 0.21");
    }

    @Test
    public void binomialDistribution() {
        tap("showBinomialDistribution");
        // C(10, 3) / 2¹⁰ = 120 / 1024 = 0.117188.
        dialogOk(R.id.howmanytrial, "10", R.id.oneprob, "1/2", R.id.lowerbound, "3");
        // excess kurtosis [1 - 6pq] / npq = -0.5 / 2.5
        assertReport("P(k = 3) = 0.117188", "[1-6p(1-p)] / v\r\n    = -0.2\r\n");
    }

    @Test
    public void geometricDistribution() {
        tap("showGeometricDistribution");
        dialogOk(R.id.geooneprob, "0.2", R.id.geolower, "3");
        // 0.8²·0.2
        assertReport("P(k = 3) = 0.128");
    }

    @Test
    public void poissonDistribution() {
        tap("showPoissonDistribution");
        dialogOk(R.id.poissonrate, "2", R.id.poissonk, "3");
        // e⁻² · 2³ / 3! = 0.180447.
        assertReport("P(k = 3) = 0.180447");

        tap("showPoissonDistribution");
        // A negative k is expected to give only the mass-function heading, with no probability
        // line for k.
        dialogOk(R.id.poissonrate, "2", R.id.poissonk, "-3");
        assertReport("Probability Mass Function");
        assertFalse(result().contains("P(-3)"));
    }

    @Test
    public void exponentialFunction() {
        tap("showFunctionExp");
        dialogOk(R.id.base, "2", R.id.exponent, "10");
        assertReport("= 1024");

        tap("showFunctionExp");
        dialogOk(R.id.base, "2", R.id.exponent, "-1");
        // 2⁻¹ must print as 5e-1 and not as 1.
        assertReport("= 5e-1");
        assertFalse(result().contains("  = 1\r\n"));
    }

    @Test
    public void factorial() {
        tap("showFunctionFactorial");
        dialogOk(R.id.factorial, "10");
        assertReport("= 3628800");

        tap("showFunctionFactorial");
        dialogOk(R.id.factorial, "25");
        // 25! ≈ 1.55e25 is beyond Long.MAX_VALUE ≈ 9.22e18, so the report must show it in exponent
        // form and not as the long limit.
        assertReport("= 1.5511e+25");
        assertFalse(result().contains(String.valueOf(Long.MAX_VALUE)));
    }

    @Test
    public void permutationAndAnInputWithNBelowR() {
        tap("showFunctionPermutation");
        dialogOk(R.id.npermu, "8", R.id.permur, "3");
        assertReport("= 336");

        tap("showFunctionPermutation");
        dialogOk(R.id.npermu, "30", R.id.permur, "20");
        // 30! / 10! ≈ 7.31e25, also beyond the range of long.
        assertReport("= 7.3097e+25");
        assertFalse(result().contains(String.valueOf(Long.MAX_VALUE)));

        tap("showFunctionPermutation");
        dialogOk(R.id.npermu, "3", R.id.permur, "5");
        // An n below r is expected to be refused with a request to check the input.
        assertReport("Please check your input.");
    }

    @Test
    public void combinationAndAnInputWithNBelowR() {
        tap("showFunctionCombination");
        dialogOk(R.id.ncombi, "7", R.id.combir, "4");
        assertReport("= 35");

        tap("showFunctionCombination");
        dialogOk(R.id.ncombi, "100", R.id.combir, "50");
        // C(100, 50) ≈ 1.01e29, which also exceeds long.
        assertReport("= 1.0089e+29");
        assertFalse(result().contains(String.valueOf(Long.MAX_VALUE)));

        tap("showFunctionCombination");
        dialogOk(R.id.ncombi, "3", R.id.combir, "5");
        assertReport("Please check your input.");
    }
}
