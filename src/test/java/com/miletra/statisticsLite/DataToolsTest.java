/*
 * Robolectric tests of the Menu page's tools that read the data field. Each test types data, taps
 * the tool's button by its handler name, and accepts or fills its dialog when one opens. It then
 * checks that the Result page shows the expected lines. Several tools run twice, once on ordinary
 * input and once on an edge case such as a zero pivot, a zero count, an empty start value or data
 * the tool cannot use.
 */
package com.miletra.statisticsLite;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The Menu page's tools that read the data field. Expected values were worked out apart from the
 * app (by hand or with SciPy).
 */
@RunWith(RobolectricTestRunner.class)
public class DataToolsTest extends AppTestBase {

    /**
     * Two groups of unequal size, 8 and 7 values, shared by the data-table and two-sample tests;
     * the ANOVA test appends a third group.
     */
    private static final String TWO_GROUPS = "(1 2 3 4 7 5 4 12)(3 4 5 4 7 6 9)";
    /**
     * Seven x values paired with seven y values. For the covariance, Σxy = 218 and n·x̄·ȳ =
     * 7·(32/7)·6 = 192, which gives the 26 in the report.
     */
    private static final String XY = "(1 2 3 4 6 7 9)(4 5 6 5 6 7 9)";

    @Test
    public void basicStatisticsOfPlainData() {
        typeData("(1 2 3 4 7 5 4 12)");
        tap("showBasic");
        dialogOk();
        // The mean is 38 / 8 = 4.75, and 4 is the only value that occurs twice, hence the mode.
        assertReport("Mean(m) = ∑x / n = 4.75", "= √(s²) = 3.4538", "Mode = 4");
    }

    @Test
    public void basicStatisticsOfAFrequencyTable() {
        typeData("(5 10 15)(2 4 7)");
        tap("showBasic");
        choose(R.id.radioFrequencyTable2);
        dialogOk();
        // 5·2 + 10·4 + 15·7 = 155 over 13 values
        assertReport("N = 13", "Sum = ∑x = 155");

        typeData("(5 10 15)");
        tap("showBasic");
        choose(R.id.radioFrequencyTable2);
        dialogOk();
        assertReport("Frequency: (2  4  7  3  1)");
    }

    @Test
    public void unusableDataShowsTheToolsHelp() {
        typeData("1 2 three");
        tap("showBasic");
        dialogOk();
        // Data without parentheses is expected to bring the tool's help text to the Result page.
        assertReport("The data set must be enclosed by a pair of parentheses");
    }

    @Test
    public void dataTable() {
        typeData(TWO_GROUPS);
        tap("showBasicTable");
        // Σ(x - 5.4286)² for group 2
        assertReport("DATA TABLE", "25.7143");
    }

    @Test
    public void boxAndWhiskerPlot() {
        typeData("(1 2 3 4 7 5 4 12)");
        tap("showBoxW");
        // Sorted, the data is 1 2 3 4 4 5 7 12. Q1 and Q3 are the medians of the lower and upper
        // four values: (2 + 3) / 2 and (5 + 7) / 2.
        assertReport("Q1      = 2.5", "Q3      = 6", "Maximum = 12");
    }

    @Test
    public void frequencyTable() {
        typeData("( 14 17 16 14 16 19 11 17 21 12 22 11 18 16 15 14 18 12 13 16 17 15 )");
        tap("showFrequencyTable");
        // Eight of the 22 values lie in [10, 15), giving 8 / 22 = 0.3636. Two, 21 and 22, lie in
        // [20, 25), giving 2 / 22 = 0.0909.
        dialogOk(R.id.startvalue, "10", R.id.interval, "5");
        assertReport("  10≤ X <15  |     8      0.3636", "  20≤ X <25  |     2      0.0909");

        // an empty start point still begins at the smallest value
        typeData("(-5 -3 -1)");
        tap("showFrequencyTable");
        dialogOk(R.id.startvalue, "", R.id.interval, "2");
        assertReport("-5≤ X <-3", "-1≤ X <1");
    }

    @Test
    public void frequencyTableStartValueWithADecimalComma() {
        Locale locale = Locale.getDefault();
        // Under a German default locale the dialog must read "1,5" as 1.5 and print the class
        // bounds with a comma; the finally block restores the locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            typeData("(2 3 4 5)");
            tap("showFrequencyTable");
            dialogOk(R.id.startvalue, "1,5", R.id.interval, "1");
            assertReport("1,5≤ X <2,5");
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void scatterPlot() {
        typeData(XY);
        tap("doScatterPlot");
        assertReport("SCATTER PLOT", "Selected values of Y (from 4 to 9)");

        typeData("(1 2 3)(4 5 6)(7 8)");
        tap("doScatterPlot");
        // Three groups, the last one shorter, are expected to bring the tool's help text instead
        // of a plot.
        assertReport("It gives scatter plot.");
    }

    @Test
    public void covariance() {
        typeData(XY);
        tap("showCovariance");
        assertReport("Sample covariance\r\n = 26 / 6 = 4.3333");
    }

    @Test
    public void probabilityDistribution() {
        typeData("(1 2 3 4 5)(0.1 0.2 0.3 0.3 0.1)");
        tap("showProbDist");
        // Σxp = 0.1 + 0.4 + 0.9 + 1.2 + 0.5 = 3.1, and the variance is Σx²p − μ² = 10.9 − 9.61 =
        // 1.29.
        assertReport("Σxp = 3.1", "variance = Σ(x-μ)²p = 1.29");
    }

    @Test
    public void confidenceInterval() {
        typeData("");
        // An empty data field shows that the interval is worked from the dialog's mean, SD and
        // size alone.
        tap("showConfidenceInterval");
        dialogOk(R.id.mean, "50", R.id.sd, "10", R.id.size, "25");
        // 50 ± t(24, 0.025)·10/5
        assertReport("(45.8722  54.1278)");
    }

    @Test
    public void oneSampleTestOfTheData() {
        typeData("(1 2 3 4 7 5 4 12)");
        tap("showOneMean");
        dialogOk(R.id.meanfortest, "5");
        // t = (4.75 − 5) / (3.4538 / √8) = −0.25 / 1.2211 = −0.2047.
        assertReport("= -0.2047", "P(>|t|) = 0.843605");
    }

    @Test
    public void sampleSizeForAMean() {
        tap("showMeanSampleSize");
        dialogOk(R.id.meansamplesizeconfilevel, "95%", R.id.meansamplesizeme, "5", R.id.meansamplesizesd, "16");
        // (1.96·16/5)² = 39.34
        assertReport("Sample size should be 40 or more.");
    }

    @Test
    public void twoSampleTest() {
        typeData(TWO_GROUPS);
        tap("showTwoMeans");
        dialogOk();
        // t is negative because the first group's mean, 4.75, is below the second's, 38 / 7 =
        // 5.4286.
        assertReport("= -0.4524", "P(>|t|) = 0.658472");
    }

    @Test
    public void pairedSampleTest() {
        typeData("(7 8 9 7 8 7 7 6)(6 7 8 8 7 6 5 6)");
        tap("showPairMeans");
        // The differences, second minus first, are −1 −1 −1 1 −1 −1 −2 0. They average −0.75 with
        // SD 0.8864, so t = −0.75 / (0.8864 / √8) = −2.3932.
        assertReport("= -2.3932", "P(>|t|) = 0.047945");
    }

    @Test
    public void oneWayAnova() {
        typeData(TWO_GROUPS + "(8 9 7 10 11)");
        tap("showOneWayANOVA");
        assertReport("F = 4.2592", "P(>F) = 0.031664");
    }

    @Test
    public void pearsonCorrelation() {
        typeData(XY);
        tap("showPearson");
        dialogOk();
        assertReport("r = 0.9219", "P(>|t|) = 0.00314");
    }

    @Test
    public void simpleRegressionWithANegativeSlopeAndIntercept() {
        typeData("(1 2 3 4 5 6 7 8)(20 18 17 13 12 9 8 5)");
        tap("showSimpleRegression");
        dialogOk();
        // p of b is 7.8e-7
        assertReport(" b  |   -2.143  0.102 -20.925  0.0000");

        typeData("(1 2 3 4 5 6)(-3 -1 0 2 3 5)");
        tap("showSimpleRegression");
        dialogOk();
        // p of a is 8.6e-5
        assertReport(" a  |     -4.4  0.273 -16.144  0.0001");
    }

    @Test
    public void chiSquareGoodnessOfFit() {
        typeData("( 80 26 42 12 )( 90 30 30 10 )");
        tap("showChiGood");
        // The second group holds the expected counts: χ² = 100/90 + 16/30 + 144/30 + 4/10 =
        // 6.8444.
        assertReport("= 6.8444", "P(>χ²) = 0.077025");

        // a zero count adds nothing to G: 2·40·ln(40/30)
        typeData("( 0 30 40 10 )( 10 30 30 10 )");
        tap("showChiGood");
        assertReport("G-TEST", "P(> 23.0146)");
    }

    @Test
    public void chiSquareIndependence() {
        typeData("( 100  75 25 )( 125 150 25 )");
        tap("showChiIndependence");
        assertReport("P(>χ²) = 0.017406");

        typeData("( 100  75 25 )( 125 150 0 )");
        tap("showChiIndependence");
        // As in the goodness-of-fit case, a zero cell is expected to bring a G-test into the
        // report.
        assertReport("G-TEST", "= 51.0339");
    }

    @Test
    public void oneProportionTest() {
        tap("showOneProportion");
        dialogOk(R.id.propfortest, "0.5", R.id.sampleyes, "58", R.id.samplesizep1, "100");
        // z = 0.08 / 0.05 = 1.6
        assertReport("P(>|z|) = 0.109599");
    }

    @Test
    public void sampleSizeForAProportion() {
        tap("showProportionSampleSize");
        dialogOk(R.id.proportionsamplesizeconfilevel, "95%", R.id.proportionsamplesizeme, "3%",
                R.id.proportionsamplesizep, "1/2");
        // 1.96²·0.25 / 0.03² = 1067.1
        assertReport("Sample size should be 1068 or more.");
    }

    @Test
    public void runsTestForRandomness() {
        typeData("(1 0 0 1 1 1 0 0 1 0 1 1 0 0 0 1 1 0 1 0)");
        tap("showRandomOne");
        dialogOk();
        assertReport("Run = 12", "= 0.4595", "P(>|Z|) = 0.645898");

        // 3 runs of 5 and 5: P(>|Z|) = 0.044 rejects, the table's 2·10/252 = 0.079 does not
        typeData("(1 1 1 1 0 0 0 0 0 1)");
        tap("showRandomOne");
        dialogOk(R.id.runs1montecarlo, "100");
        assertReport("P(>|Z|) = 0.044171", "Fail to reject", "With Up and Down\r\n\r\n  critical runs = 2");

        // ten different values, falling
        typeData("(10 9 8 7 6 5 4 3 2 1)");
        tap("showRandomOne");
        dialogOk();
        assertReport("RUNS UP AND RUNS DOWN TEST");
    }

    @Test
    public void inverseMatrixIncludingAZeroPivot() {
        typeData("(5 4 9)(4 1 0)(2 7 8)");
        tap("showMatrix");
        // The determinant is 5·8 − 4·32 + 9·26 = 146, and the first inverse entry is its cofactor
        // over it, 8 / 146 = 0.0548.
        assertReport("DETERMINANT = 146", "[  0.0548  0.2123 -0.0616 ]");

        // The first pivot is zero. This matrix is its own inverse, so a row of two zeros in the
        // report would mean a wrong result.
        typeData("(0 1)(1 0)");
        tap("showMatrix");
        assertReport("INVERSE MATRIX", "[  0  1 ]");
        assertFalse(result().contains("[  0  0 ]"));
    }

    @Test
    public void systemOfEquationsIncludingAZeroPivot() {
        typeData("(2 3 -13)(5 -4 48)");
        tap("solveSystemEquation");
        // 2a + 3b = −13 and 5a − 4b = 48 give a = 4 and b = −7.
        assertReport("[ a ]   [  4 ]", "[ b ] = [ -7 ]");

        // The first equation has no a, so the first pivot is zero; b = 3, and a + b = 5 gives a =
        // 2.
        typeData("(0 1 3)(1 1 5)");
        tap("solveSystemEquation");
        assertReport("[ a ]   [ 2 ]", "[ b ] = [ 3 ]");
    }
}
