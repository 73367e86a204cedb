package com.miletra.statisticsLite;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

/**
 * Static text helpers for statistical output: locale-aware number formatting, space padding,
 * symbol strings, hypothesis-test messages and small numeric routines. Every formatter follows the
 * default locale at call time.
 */
public class Myfu {

    // Format number by using scientific notation.
    public static String wSciN(double value) {
        // Keeps one or two mantissa decimals, so 12345 gives "1.23E4". Unlike wDEx2, the separator
        // is left as the formatter gives it.
        DecimalFormat df = new DecimalFormat("0.0#E0");
        String out = df.format(value);
        return out;
    }

    // Format number by using scientific notation.
    public static String wDEx2(double value) {
        DecimalFormat df = new DecimalFormat("0.0#E0");
        String out = df.format(value);
        if (isCommaAsDecimalSeparator()) {
            out = out.replace('.', ',');
        }
        return out;
    }

    public static String wDEx(double value) {
        // Up to four mantissa decimals, so 12345 gives "1.2345E4".
        DecimalFormat df = new DecimalFormat("0.0###E0");
        String out = df.format(value);
        if (isCommaAsDecimalSeparator()) {
            out = out.replace('.', ',');
        }
        return out;
    }

    public static String wDEx6(double value) {
        DecimalFormat df = new DecimalFormat("0.0#####E0");
        String out = df.format(value);
        if (isCommaAsDecimalSeparator()) {
            out = out.replace('.', ',');
        }
        return out;
    }

    // Show probability value.  If less than 0.01, show it in scientific notation.
    public static String wProbDE(double value) {
        DecimalFormat df = new DecimalFormat("0.######");
        DecimalFormat df2 = new DecimalFormat("0.00E0");
        String out = df.format(value);
        // Values below 0.01, negatives included, get a scientific copy in parentheses: 0.00123
        // gives "0.00123 (1.23E-3)". Values below 0.0000005 show "0" before the parentheses.
        if (value < 0.01) {
            out = out + " (" + df2.format(value) + ")";
        }
        if (isCommaAsDecimalSeparator()) {
            out = out.replace('.', ',');
        }
        return out;
    }
	
    // Return value as a string preceded with either " = " or " < ".
    public static String sayProb(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        String prob;
        // Below 0.0001 the four-digit formatter would print 0, so the bound is reported instead:
        // 0.00003 gives " < 0.0001".
        if (value < 0.0001) {
            prob = " < " + nf.format(0.0001);
        } else {
            prob = " = " + nf.format(value);
        }
        return prob;
    }

    // Formats value to below number of decimals and then prepends with spaces up to specified length. 
    public static String wR(int nlen, int ndec, double value) {
        // NumberFormat groups thousands, so in a period-decimal locale 12345.678 with ndec 2 gives
        // "12,345.68", 9 characters. Text longer than nlen is returned whole, never cut.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(ndec);
        String text = nf.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        // The probe uses the same ndec, so with ndec 0 it prints "3" and no swap happens. The
        // value then has no fraction either.
        if (test.indexOf(',') > -1) {  // is comma here?
            nf.setGroupingUsed(false);   // a grouping period would become a comma too
            text = nf.format(value).replace('.', ',');   // change period to comma
        }
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }

    // Formats value to below number of decimals and then appends with spaces up to specified length. 
    public static String wL(int nlen, int ndec, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(ndec);
        String text = nf.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            nf.setGroupingUsed(false);   // a grouping period would become a comma too
            text = nf.format(value).replace('.', ',');   // change period to comma
        }
        while (text.length() < nlen) {
            text = text + " ";
        }
        return text;
    }
    
    // Formats value and prepends with spaces up to specified length. 
    public static String wRR(int nlen, int ndec, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(ndec);
        // The pattern gets exactly ndec zeros, so trailing decimals always show: ndec 3 gives
        // "0.000" and 2.5 prints "2.500". Unlike wR, there is no thousands grouping.
        String zeros = "";
        while (zeros.length() < ndec) {
            zeros = zeros + "0";
        }
        String pat = "0." + zeros;
        DecimalFormat df = new DecimalFormat(pat);
        String text = df.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            text = text.replace('.', ',');   // change period to comma
        }
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
    
    // Formats value and appends with spaces up to specified length. 
    public static String wLL(int nlen, int ndec, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(ndec);
        String zeros = "";
        while (zeros.length() < ndec) {
            zeros = zeros + "0";
        }
        String pat = "0." + zeros;
        DecimalFormat df = new DecimalFormat(pat);
        String text = df.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            text = text.replace('.', ',');   // change period to comma
        }
        while (text.length() < nlen) {
            text = text + " ";
        }
        return text;
    }

    // Fraction is up to 4 decimal digits.
    public static String wD(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        DecimalFormat df2 = new DecimalFormat("0.00E0");
        String prob = nf.format(value);
        return prob;
    }
	
    public static String wD(int numdecimals, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numdecimals);
        DecimalFormat df2 = new DecimalFormat("0.00E0");
        String prob = nf.format(value);
        return prob;
    }

    public static String wDD(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        DecimalFormat df2 = new DecimalFormat("0.00E0");
        String prob = nf.format(value);
        return prob;
    }
	
    public static String wDD(int numdecimals, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numdecimals);
        DecimalFormat df2 = new DecimalFormat("0.00E0");
        String prob = nf.format(value);
        return prob;
    }

    public static String wD4(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        // Fixed four decimals, so 0.5 gives "0.5000". nf serves only as the locale probe.
        DecimalFormat df2 = new DecimalFormat("0.0000");
        String out = df2.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            out = out.replace('.', ',');   // change period to comma
        }
        return out;
    }
	
    public static String wD6(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        DecimalFormat df2 = new DecimalFormat("0.000000");
        String out = df2.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(Math.PI);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            out = out.replace('.', ',');   // change period to comma
        }
        return out;
    }

    public static String wDD1(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        // The pattern rounds half-even, so 0.25 gives "0.2".
        DecimalFormat df2 = new DecimalFormat("0.0");
        String out = df2.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(Math.PI);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            out = out.replace('.', ',');   // change period to comma
        }
        return out;
    }

    public static String wDD2(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        DecimalFormat df2 = new DecimalFormat("0.00");
        String out = df2.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(Math.PI);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            out = out.replace('.', ',');   // change period to comma
        }
        return out;
    }
	
    // Format a value with up to 3 decimal digits.
    public static String wDD3(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        String text = nf.format(value);
        return text;
    }
	
    // Format a value with up to 5 decimal digits.
    public static String wDD5(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(5);
        String text = nf.format(value);
        return text;
    }
	
    // Format a value with up to 6 decimal digits.
    public static String wDD6(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(6);
        String text = nf.format(value);
        return text;
    }
	
    // Format a value with up to 8 decimal digits.
    public static String wD8(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(8);
        String text = nf.format(value);
        return text;
    }
    	
    // Fraction is up to 4 decimal digits, but scientific notation is given for values above 999.9 or below 0.001.
    public static String wBig(double value) {
        DecimalFormat df = new DecimalFormat("0.####");
        DecimalFormat df2 = new DecimalFormat("0.000E0");
        String out;
        // Zero and every negative value fall below 0.001 and take the scientific form: 0 gives
        // "0.000E0", and 1500 gives "1.500E3".
        if (value > 999.9 || value < 0.001) {
            out = df2.format(value);
        } else {
            out = df.format(value);
        }
        if (isCommaAsDecimalSeparator()) {
            out = out.replace('.', ',');
        }
        return out;
    }

    // Formats value to 4 decimals and then appends with spaces up to specified length. 
    public static String wDL(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        String text = nf.format(value);
        while (text.length() < nlen) {
            text = text + " ";
        }
        return text;
    }
	
    // Formats value to 2 decimals and then appends with spaces up to specified length. 
    public static String wDL2(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        String text = nf.format(value);
        while (text.length() < nlen) {
            text = text + " ";
        }
        return text;
    }
	
    // Formats value to 3 decimals and then appends with spaces up to specified length. 
    public static String wDL3(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        String text = nf.format(value);
        while (text.length() < nlen) {
            text = text + " ";
        }
        return text;
    }
	
    // Formats value to 4 decimals and then prepends with spaces up to specified length. 
    public static String wDR(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        String prob = nf.format(value);
        DecimalFormat df2 = new DecimalFormat("0.00E0");
        String text = nf.format(value);
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
	
    // Formats value to 6 decimals and then prepends with spaces up to specified length. 
    public static String wDR6(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(6);
        String prob = nf.format(value);
        DecimalFormat df2 = new DecimalFormat("0.00E0");
        String text = nf.format(value);
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
	
    // Fraction is up to 4 decimal digits for values greater than or equal to 0.0005, otherwise scientific notation is given. 
    public static String wDREx(int nlen, double value) {
        String text;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        text = nf.format(value);
        DecimalFormat df2 = new DecimalFormat("0.00E00");
        // Tests the magnitude, so tiny negatives switch too. The exponent keeps two digits: 0.0001
        // gives "1.00E-04" and 0 gives "0.00E00".
        if (Math.abs(value) < 0.0005) {
            text = df2.format(value);
        }
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
    
    // Formats value to 3 decimals and then prepends with spaces up to specified length. 
    public static String wDR3(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        String text = nf.format(value);
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
    
    // Formats value to 4 decimals and then prepends with spaces up to specified length. 
    public static String wDRR(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        DecimalFormat df2 = new DecimalFormat("0.0000");
        String text = df2.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            text = text.replace('.', ',');   // change period to comma
        }
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
    
    // Formats value to 1 decimal and then prepends with spaces up to specified length. 
    public static String wDRR1(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        DecimalFormat df2 = new DecimalFormat("0.0");
        String text = df2.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            text = text.replace('.', ',');   // change period to comma
        }
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
    
    // Formats value to 2 decimals and then prepends with spaces up to specified length. 
    public static String wDRR2(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        DecimalFormat df2 = new DecimalFormat("0.00");
        String text = df2.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            text = text.replace('.', ',');   // change period to comma
        }
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
    
    // Formats value to 3 decimals and then prepends with spaces up to specified length. 
    public static String wDRR3(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        DecimalFormat df2 = new DecimalFormat("0.000");
        String text = df2.format(value);
        // If country uses a comma instead of a period as decimal separator...
        String test = nf.format(3.14);   // see what comes out
        if (test.indexOf(',') > -1) {  // is comma here?
            text = text.replace('.', ',');   // change period to comma
        }
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
    
    // Formats value to 2 decimals and then prepends with spaces up to specified length. 
    public static String wDR2(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        String text = nf.format(value);
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
    
    // Formats value to 4 decimals and then pads so that the string is at least nlen characters.
    public static String wDM(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        String text = nf.format(value);
        // add a space alternately before and after until string is long enough.	
        boolean addBefore = true;  // start by prepending
        // Alternates starting in front, so an odd shortfall leaves one extra space in front: "1.5"
        // at nlen 6 gives "  1.5 ".
        while (text.length() < nlen) {
            if (addBefore) {
                text = " " + text;
                addBefore = false;

            } else {
                text = text + " ";
                addBefore = true;
            }
        }
        return text;
    }
	
    // Formats value to 2 decimals and then pads so that the string is at least nlen characters.
    public static String wDM2(int nlen, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        String text = nf.format(value);
        // add a space alternately before and after until string is long enough.	
        boolean addBefore = true;  // start by prepending
        while (text.length() < nlen) {
            if (addBefore) {
                text = " " + text;
                addBefore = false;
            } else {
                text = text + " ";
                addBefore = true;
            }
        }
        return text;
    }
	
    // Pads integer with spaces up to specified length.
    public static String wJR(int nlen, int value) {
        String text = Integer.toString(value);
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
	
    // Appends integer with spaces up to specified length.
    public static String wJL(int nlen, int value) {
        String text = Integer.toString(value);
        while (text.length() < nlen) {
            text = text + " ";
        }
        return text;
    }
	
    // Pads the string with spaces up until the specified length.
    public static String wSR(int nlen, String text) {
        while (text.length() < nlen) {
            text = " " + text;
        }
        return text;
    }
	
    // Appends the string with spaces up until the specified length.
    public static String wSL(int nlen, String text) {
        while (text.length() < nlen) {
            text = text + " ";
        }
        return text;
    }
	
    /**
     * Returns the string for the chi squared symbol: &chi;&sup2;.
     * 
     * @return the string for chi squared symbol: &chi;&sup2;.
     */
    public static String chiSq() {
        return "\u03c7" + "\u00B2";
    }

    // Returns the string containing "cnt" of the "symbol" string.
    public static String writeSymbol(int cnt, String symbol) {
        String ln = "";
        // A cnt of 0 or below returns an empty string.
        for (int i = 0; i < cnt; i++) {
            ln = ln + symbol;
        }
        return ln;
    }

    public static String sayTwoTailedZ(double z, String Ha) {
        // Show critical z, rejection/non-rejection of Ho, and conclusion.
        double alpha = Myvar.getdSigLevel();
        // Two-tailed, so alpha is split between the tails, e.g. 0.05 becomes 0.025 each. The null
        // is rejected when |z| exceeds the right-tail critical value.
        double z1 = Stat.findZfromRight(alpha / 2);
        String msg = wDD((1 - alpha) * 100) + "% critical value = \u00b1 " + wDD(z1) + "\r\n";
        if (Math.abs(z) > Math.abs(z1)) {
            msg = msg + rejectNullHypothesis2(Ha);
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }
        msg = msg + "\r\n";
        return msg;
    }

    public static String sayTwoTailedT(int df, double t, String Ha) {
        // Show critical t, rejection/non-rejection of Ho, and conclusion.
        double alpha = Myvar.getdSigLevel();
        double t1 = Stat.findTfromRight(df, alpha / 2);
        String msg = wDD((1 - alpha) * 100) + "% critical value = \u00b1 " + wDD(t1) + "\r\n";
        if (Math.abs(t) > Math.abs(t1)) {
            msg = msg + rejectNullHypothesis2(Ha);
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }
        msg = msg + "\r\n";
        return msg;
    }

    public static String sayOneTailedZ(double z, double mu1, double mu2, String Ha) {
        // Show critical z, rejection/non-rejection of Ho, and conclusion.
        double alpha = Myvar.getdSigLevel();
        double confi_level = (1 - alpha) * 100;
        double z1;
        // If z is negative, less than...
        if (mu1 < mu2) {
            z1 = Stat.findZfromLeft(alpha);
        }
        // If z is positive, greater than...
        else {
            z1 = Stat.findZfromRight(alpha);
        }

        String msg = wDD(confi_level) + "% critical value = " + wDD(z1) + "\r\n";
        if (Math.abs(z) > Math.abs(z1)) {
            msg = msg + rejectNullHypothesis2(Ha);
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }
        msg = msg + "\r\n";
        return msg;
    }

    public static String sayOneTailedT(int df, double t, double mu1, double mu2, String Ha) {
        // Show critical t, rejection/non-rejection of Ho, and conclusion.
        double alpha = Myvar.getdSigLevel();
        double confi_level = (1 - alpha) * 100;
        double t1;
        // If t is negative, less than...
        if (mu1 < mu2) {
            // The left-tail critical t is the right-tail value negated, by symmetry of the t
            // distribution.
            t1 = Stat.findTfromRight(df, alpha) * -1;
        }
        // If t is positive, greater than...
        else {
            t1 = Stat.findTfromRight(df, alpha);
        }

        String msg = wDD(confi_level) + "% critical value = " + wDD(t1) + "\r\n";
        if (Math.abs(t) > Math.abs(t1)) {
            msg = msg + rejectNullHypothesis2(Ha);
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }
        msg = msg + "\r\n";
        return msg;
    }

    public static String sayTwoTailedF(int df1, int df2, double F, String Ha) {
        // Show critical F, rejection/non-rejection of Ho, and conclusion.
        double alpha = Myvar.getdSigLevel();
        double F1 = Stat.findFfromRight(df1, df2, alpha / 2);
        String msg = wDD((1 - alpha) * 100) + "% critical value = " + wDD(F1) + "\r\n";
        if (Math.abs(F) > Math.abs(F1)) {
            msg = msg + rejectNullHypothesis2(Ha);
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }
        msg = msg + "\r\n";
        return msg;
    }

    public static String sayChiSqTest(int df, double chi, String Ha) {
        // Show critical &chi;&sup2;, rejection/non-rejection of Ho, and conclusion.
        double alpha = Myvar.getdSigLevel();
        double chi1 = Stat.findChiFromP(df, alpha);
        String msg = wDD((1 - alpha) * 100) + "% critical value = " + wDD(chi1) + "\r\n";
        // Upper tail only: reject when chi exceeds the critical value at the full alpha.
        if (chi > chi1) {
            msg = msg + rejectNullHypothesis2(Ha);
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }
        msg = msg + "\r\n";
        return msg;
    }

    public static String sayTwoTailedU(int n1, int n2, double U, String Ha) {
        // Show critical U, rejection/non-rejection of Ho, and conclusion.
        double alpha = Myvar.getdSigLevel();
        double U1 = Stat.findUFromLeft(n1, n2, alpha / 2);
        String msg = wDD((1 - alpha) * 100) + "% critical value = " + wDD(U1) + "\r\n";
        // Small U is significant, so rejection happens at or below the left-tail critical value.
        // The two-tailed form uses alpha / 2.
        if (U <= U1) {
            msg = msg + rejectNullHypothesis2(Ha);
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }
        msg = msg + "\r\n";
        return msg;
    }

    public static String sayOneTailedU(int n1, int n2, double U, String Ha) {
        // Show critical U, rejection/non-rejection of Ho, and conclusion.
        double alpha = Myvar.getdSigLevel();
        double U1 = Stat.findUFromLeft(n1, n2, alpha);
        String msg = wDD((1 - alpha) * 100) + "% critical value = " + wDD(U1) + "\r\n";
        if (U <= U1) {
            msg = msg + rejectNullHypothesis2(Ha);
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }
        msg = msg + "\r\n";
        return msg;
    }

    public static String sayRejectOrNot(double p) {
        // Show rejection/non-rejection of Ho.
        double alpha = Myvar.getdSigLevel();
        String msg = "";
        // A p equal to alpha does not reject.
        if (p < alpha) {
            msg = msg + rejectNullHypothesis();
        } else {
            msg = msg + doNotRejectNullHypothesis();
        }

        msg = msg + "\r\n";
        msg = msg + "\r\n";
        return msg;
    }

    private static String rejectNullHypothesis() {
        // Return standard message.
        double alpha = Myvar.getdSigLevel();
        return "Reject Ho at " + NumberFormat.getInstance().format(alpha) + " significance level.\r\n";
    }

    private static String rejectNullHypothesis2(String Ha) {
        // Return standard message, with custom conclusion.
        double alpha = Myvar.getdSigLevel();
        String s = "Reject Ho at " + NumberFormat.getInstance().format(alpha) + " significance level.\r\n";
        // Symbol for therefore ("drei Punkte").
        s = s + "\u2234 " + Ha + "\r\n";
        return s;
    }

    private static String doNotRejectNullHypothesis() {
        // Return standard message.
        double alpha = Myvar.getdSigLevel();
        String s = "Do not reject Ho at " + NumberFormat.getInstance().format(alpha) + " significance level. ";
        // Symbol for therefore ("drei Punkte").
        s = s + "\u2234 No statistically significant evidence to support the alternative hypothesis.\r\n";
        return s;
    }

    /**
     * rejectNull and failToReject take alpha as a parameter, while the private messages read it
     * from Myvar.getdSigLevel().
     */
    public static String rejectNull(double alpha) {
        // Show standard message.
        String msg = "Reject the null hypothesis at " + wDD(alpha) + " significance level.\r\n";
        msg = msg + "\r\n";
        return msg;
    }

    public static String failToReject(double alpha) {
        // Show standard message.
        String msg = "Fail to reject the null hypothesis at " + wDD(alpha) + " significance level. ";
        msg = msg + "\u2234 No statistically significant evidence ";
        msg = msg + "to support the alternative hypothesis.\r\n";
        msg = msg + "\r\n";
        return msg;
    }

    public static String showSigLevel() {
        String msg = "  Significance Level = " + Myfu.wDD(Myvar.getdSigLevel()) + "\r\n";
        msg = msg + "\r\n";
        return msg;
    }

    /**
     * Returns 1-based ranks of the first n values in their original order, with ties sharing the
     * mean of their positions. Example: {3, 2, 1, 2, 2} sorts to 1,2,2,2,3 and gives ranks {5, 3,
     * 1, 3, 3}. n must be between 1 and data.length; n of 0 throws on tie[n1].
     */
    public static double[] findRankOfArray(int n, double[] data) {
        // Return the rank of data with averaged ranks for ties

        double[] sortData = new double[n];
        double[] rank = new double[n];
        double[] out = new double[n];
        int n1 = n - 1;
        int[] tie = new int[n];

        for (int i = 0; i < n; i++) {
            // Works on a copy so data keeps its order for the final lookup.
            sortData[i] = data[i];
        }

        // Exchange sort into ascending order, O(n²).
        for (int i = 0; i < n - 1; i++) {
            for (int j = i + 1; j < n; j++) {
                if (sortData[i] > sortData[j]) {
                    double temp = sortData[i];
                    sortData[i] = sortData[j];
                    sortData[j] = temp;
                }
            }
        }

        // tie[i] ends as the number of later values equal to sorted position i. For 1,2,2,2,3 it
        // is 0,2,1,0,0.
        int cnt = 0;
        for (int i = 0; i < n1; i++) {
            for (int j = i + 1; j < n; j++) {
                if (sortData[i] == sortData[j]) {
                    cnt++;
                    // A run of equal values that reaches the last element never hits the break, so
                    // its count is stored here.
                    if (j == n1) {
                        tie[i] = cnt;
                        cnt = 0;
                    }
                } else {
                    tie[i] = cnt;
                    cnt = 0;
                    break;
                }
            }
        }

        tie[n1] = 0;
        // Position 1 plus half its tie count is the mean of positions 1..1+tie[0].
        rank[0] = (1. + tie[0] / 2.);
        for (int i = 1; i < n; i++) {
            if (tie[i - 1] > tie[i]) {
                // A falling count means the same tie run continues, so the rank is shared.
                rank[i] = rank[i - 1];
            } else if (tie[i - 1] < tie[i]) {
                // A count rising from its predecessor marks the start of a tie run. i+1+tie[i]/2
                // is the mean of positions i+1..i+1+tie[i], for example 2 + 2/2 = 3 for the three
                // 2s.
                rank[i] = i + 1 + (double) tie[i] / 2;
            } else {
                rank[i] = i + 1;
            }
        }

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                // Equal values share a rank, so the first match in the sorted copy is enough.
                if (data[i] == sortData[j]) {
                    out[i] = rank[j];
                    break;
                }
            }
        }
        return out;
    }

    // "+<middots>+" text string.
    public static String pdddp() {
        return "+" + "\u00B7\u00B7\u00B7" + "+";
    }

    // Superscripted 2 string.
    public static String sq() {
        return "\u00B2";
    }

    // Spaced multiplication sign.
    public static String prod() {
        return " \u00D7 ";
    }

    public static String div() {
        return " \u00F7 ";
    }

    // Return chi squared symbol followed by space.
    public static String chisq() {
        return "\u03c7" + "\u00B2" + " ";
    }

    // Spaced not-equal symbol.
    public static String ne() {
        return " \u2260 ";
    }

    // Plus-minus symbol.
    public static String pm() {
        return "\u00B1";
    }

    // Less than or equal symbol.
    public static String le() {
        return " \u2264 ";
    }

    // Greater than or equal symbol.
    public static String ge() {
        return " \u2265 ";
    }

    // Therefore symbol followed by a space.
    public static String therefore() {
        return "\u2234 ";
    }

    // Is approximately symbol.
    public static String approx() {
        return " \u223c ";
    }

    // Middle dot.
    public static String dot() {
        return "\u00B7";
    }

    // Square root symbol.
    public static String sqrt() {
        return "\u221A";
    }

    // ================================================================================================================
    // Probability of the given number of runs for a items of one kind and b items of the other.
    public static double findProbOfRuns(int a, int b, int Run) {
        // For an even Run, k is the run count of each kind. For an odd Run it is the smaller of
        // the two run counts. Run below 2 gives k of 0.
        int k = Run / 2;
        // Both branches apply 4a + 4b - 4 factors per term, one per iteration, so steps - 4
        // iterations cover every factor. For example, a = 2, b = 2 gives 12 iterations for 6
        // multiplications and 6 divisions.
        int steps = a * 4 + b * 4;
        double prob;

        // Check parameters.
        if (a < 1 || b < 1 || k < 1 || a < k || b < k) {
            return 0.0;  // Zero
        }

        // Even Run.
        if ((Run % 2) == 0) {
            int num1 = a - 1;
            int num2 = b - 1;
            int num3 = a;
            int num4 = b;
            int den1 = k - 1;
            int den2 = a - k;
            int den3 = k - 1;
            int den4 = b - k;
            int den5 = a + b;
            boolean ab_done = false;
            // Starts at 2, the leading factor of 2(a-1)!(b-1)!a!b! /
            // ((k-1)!(a-k)!(k-1)!(b-k)!(a+b)!). The counters num1..num4 and den1..den5 count down
            // those factorials. Worked example: a = 2, b = 2, Run = 2 gives 2·1·1·2·2 /
            // (1·1·1·1·24) = 1/3, which matches AABB and BBAA among the 6 orderings.
            prob = 2;

            // Multiply and divide alternately to keep the intermediate value near 1.
            for (int j = 1; j < steps - 3; j++) {
                // Multiplies only while the running value is below 1 and divides otherwise, so it
                // stays near 1 instead of overflowing on the factorials. Once the last numerator
                // is used (ab_done), only divisions follow.
                if (prob < 1 && !ab_done) {
                    if (num1 > 0) {
                        prob = prob * num1;
                        num1--;
                    } else if (num2 > 0) {
                        prob = prob * num2;
                        num2--;
                    } else if (num3 > 0) {
                        prob = prob * num3;
                        num3--;
                    } else if (num4 > 0) {
                        prob = prob * num4;
                        num4--;
                        if (num4 == 0) {
                            ab_done = true;
                        }
                    }
                } else if (den1 > 0) {
                    prob = prob / den1;
                    den1--;
                } else if (den2 > 0) {
                    prob = prob / den2;
                    den2--;
                } else if (den3 > 0) {
                    prob = prob / den3;
                    den3--;
                } else if (den4 > 0) {
                    prob = prob / den4;
                    den4--;
                } else if (den5 > 0) {
                    prob = prob / den5;
                    den5--;
                }
            }
        } // Even Run.
        else // Odd (RUN)
        {
            // Factors of the first term.
            int numA1 = a - 1;
            int numA2 = b - 1;
            int numA3 = a;
            int numA4 = b;
            int denA1 = k;
            int denA2 = a - k - 1;
            int denA3 = k - 1;
            int denA4 = b - k;
            int denA5 = a + b;
            // Factors of the second term.
            int numB1 = a - 1;
            int numB2 = b - 1;
            int numB3 = a;
            int numB4 = b;
            int denB1 = k;
            int denB2 = b - k - 1;
            int denB3 = k - 1;
            int denB4 = a - k;
            int denB5 = a + b;
            boolean a_done = false;
            boolean b_done = false;
            double prob_a = 1;
            double prob_b = 1;
            prob = 1;

            for (int j = 1; j < steps - 3; j++) {
                if (prob_a < 1 && !a_done) {
                    if (numA1 > 0) {
                        prob_a = prob_a * numA1;
                        numA1--;
                    } else if (numA2 > 0) {
                        prob_a = prob_a * numA2;
                        numA2--;
                    } else if (numA3 > 0) {
                        prob_a = prob_a * numA3;
                        numA3--;
                    } else if (numA4 > 0) {
                        prob_a = prob_a * numA4;
                        numA4--;
                        if (numA4 == 0) {
                            a_done = true;
                        }
                    }
                } else if (denA1 > 0) {
                    prob_a = prob_a / denA1;
                    denA1--;
                } else if (denA2 > 0) {
                    prob_a = prob_a / denA2;
                    denA2--;
                } else if (denA3 > 0) {
                    prob_a = prob_a / denA3;
                    denA3--;
                } else if (denA4 > 0) {
                    prob_a = prob_a / denA4;
                    denA4--;
                } else if (denA5 > 0) {
                    prob_a = prob_a / denA5;
                    denA5--;
                }
                // C(a-1,k) is zero when a equals k, and denA2 is then -1 so its divisions are
                // skipped. Forcing the term to 0 keeps the sum right.
                if (a < k + 1) {
                    prob_a = 0;
                }

                if (prob_b < 1 && !b_done) {
                    if (numB1 > 0) {
                        prob_b = prob_b * numB1;
                        numB1--;
                    } else if (numB2 > 0) {
                        prob_b = prob_b * numB2;
                        numB2--;
                    } else if (numB3 > 0) {
                        prob_b = prob_b * numB3;
                        numB3--;
                    } else if (numB4 > 0) {
                        prob_b = prob_b * numB4;
                        numB4--;
                        if (numB4 == 0) {
                            b_done = true;
                        }
                    }
                } else if (denB1 > 0) {
                    prob_b = prob_b / denB1;
                    denB1--;
                } else if (denB2 > 0) {
                    prob_b = prob_b / denB2;
                    denB2--;
                } else if (denB3 > 0) {
                    prob_b = prob_b / denB3;
                    denB3--;
                } else if (denB4 > 0) {
                    prob_b = prob_b / denB4;
                    denB4--;
                } else if (denB5 > 0) {
                    prob_b = prob_b / denB5;
                    denB5--;
                }
                // Same rule for the second term: C(b-1,k) is zero when b equals k.
                if (b < k + 1) {
                    prob_b = 0;
                }

                // Recomputed every iteration. Only the value after the last iteration is returned.
                prob = prob_a + prob_b;
            }
        }  // Odd Run.
        return prob;
    }

    public static String howToFindProbOfRuns(int a, int b) {
        String msg = "";
        msg = msg + "When Run = 2k,\r\nProb(b, a, Run)\r\n= 2C(b-1,k-1)C(a-1,k-1) / C(b+a,b)\r\n";
        msg = msg + "= 2(b-1)!(a-1)!b!a! / (k-1)!(b-k)!(k-1)!(a-k)!(b+a)!\r\n";
        msg = msg + "\r\n";
        msg = msg + "When Run = 2k + 1,\r\n";
        msg = msg + "Prob(b, a, Run)\r\n";
        msg = msg + "= [C(b-1,k)C(a-1,k-1) + C(a-1,k)C(b-1,k-1)] / C(b+a,b)\r\n";
        msg = msg + "= (b-1)!(a-1)!b!a! / k!(b-1-k)!(k-1)!(a-k)!(b+a)! + (a-1)!(b-1)!b!a! / k!(a-1-k)!(k-1)!(a-k)!(b+a)!\r\n";
        msg = msg + "\r\n";
        msg = msg + "\r\n";
        return msg;
    }
    // ================================================================================================================

    public static double findPfromNPX(int n, double p, int x) {
        // C(n,x) * p^x * (1 - p)^(n - x)
        // C(n,x) is "n choose x" or n!/x!(n - x)!
        double prob = 1;  // compute C(n,x) as product to control overflow 
        int i = 1;
        // ppower and qpower are one more than the number of p and 1-p factors applied so far. The
        // tail loops below continue from them.
        int ppower = 1;
        int qpower = 1;
        while (i < (x + 1)) {
            // After step i, prob holds C(n,i) times the p and q factors already applied. Example
            // with n = 2, x = 1, p = 0.5: step 1 gives 2, the inner loop halves it twice to 0.5,
            // and no tail factors remain, so 0.5 = C(2,1)·0.25 is returned.
            prob = prob * (double)(n + 1 - i) / (x + 1 - i);
            while (prob > 1) // intermediate prob may overflow, so use p^x*q^(n-x) to keep result down
            {
                if (ppower <= x) {
                    prob = prob * p;
                    ppower = ppower + 1;
                }
                if (qpower <= (n - x)) {
                    prob = prob * (1 - p);
                    qpower = qpower + 1;
                }
            }
            i = i + 1;
        }
        // multiply in the remaining powers of p and q
        for (i = ppower; i < (x + 1); i++) {
            prob = prob * p;
        }
        for (i = qpower; i < (n - x + 1); i++) {
            prob = prob * (1 - p);
        }
        return prob;
    }

    public static boolean isCommaAsDecimalSeparator() {
        NumberFormat nf = NumberFormat.getInstance();
        // Comma as decimal indicator.
        String test = nf.format(Math.PI); // Output may be 3,141592653589793 or 3.141592653589793
        return test.indexOf(',') > -1;
    }

    public static double findSampleSD(double[] values) {
        double sumX = 0;
        double sumXsq = 0;
        int n = values.length;
        for (int i = 0; i < n; i++) {
            sumX += values[i];
            sumXsq += Math.pow(values[i], 2);
        }
        // Uses (Σx² − (Σx)²/n) / (n − 1). Values 1, 2, 3 give (14 − 12) / 2 = 1, so SD 1. A single
        // value gives 0/0, which is NaN; an empty array also gives NaN.
        return Math.sqrt(((sumXsq - (Math.pow(sumX, 2) / n)) / (n - 1)));
    }
    
    /**
     * Length of the four-decimal text including locale grouping: 1234.56789 gives "1,234.5679", 10
     * characters, in a period-decimal locale.
     */
    public static int findLen(double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(4);
        String output = nf.format(value);
        DecimalFormat df = new DecimalFormat("0.00E0");
        return output.length();
    }

    public static String changeToOrdinal(int x) {
        String y;
        // 11, 12 and 13 end in 1, 2 and 3 but take "th", so they are matched before the last-digit
        // tests.
        if (x == 11) {
            y = "11th";
        } else if (x == 12) {
            y = "12th";
        } else if (x == 13) {
            y = "13th";
        } else if (x % 10 == 1) {
            y = String.valueOf(x) + "st";
        } else if (x % 10 == 2) {
            y = String.valueOf(x) + "nd";
        } else if (x % 10 == 3) {
            y = String.valueOf(x) + "rd";
        } else {
            y = String.valueOf(x) + "th";
        }
        return y;
    }

    /**
     * Reads "p/q" or a plain number, so "3/4" gives 0.75. Exactly two parts around the slash are
     * required: "1/2/3" and "1/" give 0.0. Unparsable text gives 0.0. A zero denominator gives the
     * double quotient, Infinity or NaN.
     */
    public static double rFrac(String s) {
        String[] arr;
        double numer;
        double denom;
        double r;

        if (s.contains("/")) {
            arr = s.split("/");
            if (arr.length != 2) {
                return 0.0;
            }
            try {
                numer = Double.parseDouble(arr[0]);
                denom = Double.parseDouble(arr[1]);
                r = numer / denom;
            } catch (Exception ex) {
                return 0.0;
            }
        } else {
            try {
                r = Double.parseDouble(s);
            } catch (Exception ex) {
                return 0.0;
            }
        }
        return r;
    }

    /**
     * Rewrites every a/b token of a space-separated expression as its decimal value, e.g. "(1/2 +
     * 3)" becomes "( 0.5 + 3 )".
     */
    public static String changeFractionIntoDecimal(String s) {
        // Separate parentheses from numbers.
        s = s.replaceAll("\\(", "( ");
        s = s.replaceAll("\\)", " )");
        // Remove double spaces.
        s = s.replaceAll("  ", " ");
        // Remove spaces around slashes.
        s = s.replaceAll("\\ /", "/");
        s = s.replaceAll("\\/ ", "/");
        // Splitting on single spaces relies on the steps above having made each fraction a single
        // token.
        String[] arr1 = s.split(" ");
        for (int i = 0; i < arr1.length; i++) {
            String s2 = arr1[i];
            if (s2.indexOf("/") > -1) {
                String[] arr2 = s2.split("/");
                // Unlike rFrac, a non-numeric side throws NumberFormatException here.
                double numer = Double.parseDouble(arr2[0]);
                double denom = Double.parseDouble(arr2[1]);
                // A zero denominator leaves the numerator as the value, so "3/0" becomes "3.0".
                if (denom != 0) {
                    numer = numer / denom;
                }
                s2 = Double.toString(numer);
                arr1[i] = s2;
            }
        }
        String out = arr1[0];
        for (int i = 1; i < arr1.length; i++) {
            out = out + " " + arr1[i];
        }
        return out;
    }

    public static double findMean(double[] x) {
        double mean;
        double sum;

        mean = 0;
        sum = 0;

        for (int i = 0; i < x.length; i++) {
            sum += x[i];
        }
        // An empty array gives 0/0, which is NaN.
        mean = sum / x.length;
        return mean;
    }

    public static double findMedian(double[] x) {
        double median;
        double sum;
        double[] sx = new double[x.length];

        // Sorts a copy so x keeps its order.
        for (int i = 0; i < x.length; i++) {
            sx[i] = x[i];
        }

        for (int i = 0; i < x.length - 1; i++) {
            for (int j = i + 1; j < x.length; j++) {
                double temp = sx[i];
                if (sx[i] > sx[j]) {
                    sx[i] = sx[j];
                    sx[j] = temp;
                }
            }
        }
        // An even length averages the two middle values: {4, 1, 3, 2} gives (2 + 3) / 2 = 2.5. An
        // empty array throws at sx[-1].
        if (x.length % 2 == 1) { // odd amount
            median = sx[(x.length - 1) / 2];
        } else {
            sum = sx[(x.length / 2) - 1] + sx[(x.length / 2)];
            median = sum / 2;

        }
        return median;
    }

    public static double findMin(double[] x) {
        // An empty array throws here. Starting the loop at 0 only compares x[0] with itself.
        double min = x[0];
        for (int i = 0; i < x.length; i++) {
            if (x[i] < min) {
                min = x[i];
            }
        }
        return min;
    }

    public static double findMax(double[] x) {
        // An empty array throws here.
        double max = x[0];
        for (int i = 0; i < x.length; i++) {
            if (x[i] > max) {
                max = x[i];
            }
        }
        return max;
    }
    
    public static int findMax(int[] x) {
        // An empty array throws here.
        int max = x[0];
        for (int i = 0; i < x.length; i++) {
            if (x[i] > max) {
                max = x[i];
            }
        }
        return max;
    }

    /**
     * Shuffles in place and returns the same array. Each position is swapped with an index drawn
     * from the whole array, using a new unseeded Random on every call.
     */
    public static double[] shuffleArray(double[] x) {
        int index;
        double temp;
        int len = x.length;
        Random random = new Random();
        for (int i = 0; i < len; i++) {
            index = random.nextInt(len);
            temp = x[index];
            x[index] = x[i];
            x[i] = temp;
        }
        return (x);
    }

    /**
     * int arithmetic wraps for n above 12, because 13! exceeds Integer.MAX_VALUE. n of 0 or below
     * returns 1.
     */
    public static int factorial(int n) {
        int fact = 1; // this will be the result
        for (int i = 1; i <= n; i++) {
            fact *= i;
        }
        return fact;
    }

}
