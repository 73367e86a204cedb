/*
 * Shows a dialog that collects one or two t values, a percentile and degrees of freedom, then
 * builds a plain-text report on Student's t-distribution and places it in MainActivity.tvResult.
 * The OK handler parses and checks the three fields into the shared fields dT1, dT2, dPer, dSig
 * and dDF and the flags bEligibleT, bElligibleSig and bInput, then calls doStudentDist. That
 * method returns either an error text or the output of showStudentDist. showStudentDist must call
 * findPDF before makeGraph and graphPDF, and findCDF before graphCDF, because each one fills the
 * arrays the next one reads. The flags decide which optional sections the report includes.
 */
package com.miletra.statisticsLite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

public class StudentTDistribution extends DialogFragment {

	/**
	 * Parsed inputs: after the OK handler swaps them, dT1 <= dT2, and equal values mean a single
	 * t. dPer is the percentile and dSig is its upper-tail share, 1 - dPer / 100.
	 */
	private double dT1, dT2, dPer, dSig, dDF;
	/**
	 * Cleared when the t field cannot be parsed; the report then leaves out the f(t) lines and the
	 * tail probabilities.
	 */
	private boolean bEligibleT = true;
	/**
	 * Cleared when the percentile is blank, cannot be parsed or lies outside (0, 100); the
	 * critical-value section is then skipped.
	 */
	private boolean bElligibleSig = true;
	/**
	 * Cleared only when the degrees of freedom are not positive, which replaces the whole report
	 * with an error text.
	 */
	private boolean bInput = true;
	/**
	 * Sample points shared by findPDF, findCDF, makeGraph and the two graph writers; each array
	 * has jgraph entries.
	 */
	private double dT[], dPDF[], dCDF[];
	/**
	 * Character grid for the PDF chart, indexed as [row for each t][column of bar height].
	 */
	private String[][] sgraph;
	/**
	 * jgraph is the number of sample points (rows) and jhigh is the chart width in characters.
	 */
	private int jgraph = 26;
	private int jhigh = 20;
	
	LayoutInflater inflater;
    View v;
    EditText etTvalue;
    EditText etSig;
    EditText etDF;
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		inflater = getActivity().getLayoutInflater();
		v = inflater.inflate(R.layout.dialog_student, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(v)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// OK
				etTvalue = v.findViewById(R.id.tvalue);
				etSig = v.findViewById(R.id.studentsig);
				etDF = v.findViewById(R.id.studentdf);
				String stgstr = etTvalue.getText().toString();
				String sigstr = etSig.getText().toString();
				String dfstr = etDF.getText().toString();
				// Every field gets the same treatment: fractions become decimals, then commas
				// become dots when the decimal separator is a comma.
				stgstr = Myfu.changeFractionIntoDecimal(stgstr);
				sigstr = Myfu.changeFractionIntoDecimal(sigstr);
				dfstr = Myfu.changeFractionIntoDecimal(dfstr);
				
				if (Myfu.isCommaAsDecimalSeparator()) {
					stgstr = stgstr.replace( ',', '.');				
					sigstr = sigstr.replace( ',', '.');	
					dfstr = dfstr.replace( ',', '.');	
				}
				
				try {
					// Doubling the text gives at least two tokens. "1.5" becomes "1.5 1.5", so dT1
					// = dT2 = 1.5 (a single value), while "-1 2" becomes "-1 2 -1 2" and gives dT1
					// = -1 and dT2 = 2. Empty input collapses to one empty token whose parse
					// throws, which clears bEligibleT.
					stgstr = stgstr + " " + stgstr;
					stgstr = stgstr.trim().replaceAll("\\s+", " ");

					String temp [] = stgstr.split( " ");
					dT1 = Double.parseDouble( temp[0]);
					dT2 = Double.parseDouble( temp[1]);
				}
				catch (NumberFormatException e){
					bEligibleT = false;
				}
				
				try {
	                // A blank percentile leaves dPer unchanged; it is rejected here and again by
	                // the range check below.
	                if (sigstr.trim().length() < 1) {
	                	bElligibleSig = false;
	                } else {
						dPer = Myfu.rFrac( sigstr);
						// Example: 95 gives dSig = 1 - 0.95 = 0.05, the area to the right of the
						// critical value.
						dSig = 1.0 - dPer / 100.0;
	                }
				}
				catch (NumberFormatException e) {
					bElligibleSig = false;
				}

				try {
					// set default value
	                if (dfstr.trim().length() < 1) {
	                	dfstr = "10";
	                }
					dDF = Myfu.rFrac( dfstr);
				} 
				catch (NumberFormatException e) {
					// set the default value
					dDF = 10;
				}
								
				// Ordering the pair lets later code treat dT1 < dT2 as the interval case and dT1
				// == dT2 as the single-value case.
				if (dT1 > dT2) {
					double dtemp = dT1;
					dT1 = dT2;
					dT2 = dtemp;
				}
				
				// Runs after parsing, so a percentile of 0 or 100 (dSig of 1 or 0) is rejected,
				// and so is a blank field.
				if (dPer <= 0 || dPer >= 100) {
					// set percentile boolean to false
					bElligibleSig = false;
				}
				
				if (dDF <= 0) {
					bInput = false;
				}
				
				// call the method
				doStudentDist();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Cancel
			}
		})
		;
		return builder.create();
	}
    
	/**
	 * Picks the error text or the full report, writes it into MainActivity's static result view,
	 * then switches its pager to page index 2 to show it.
	 */
	public void doStudentDist()
	{
		String sresult = "";
		// check the data
		if (!bInput) {
			sresult = inputError();
		} else {
			sresult = showStudentDist();
		}
				
		MainActivity.tvResult.setText( sresult);
		MainActivity.mViewPager.setCurrentItem(2);
	}

	private String inputError()
	{
		String sdata = "STUDENT'S t-DISTRIBUTION\r\n";
    	sdata = sdata + "\r\n";
    	
		sdata = sdata + "Degree of freedom must be a positive number, and percentile must be a number between 0 and 100.\r\n";
		sdata = sdata + "\r\n";
		
    	sdata = sdata + "Please check your input. ";
		sdata = sdata + "\r\n";
		sdata = sdata + "\r\n";

		return sdata;
	}
	
	/**
	 * Section order is: title, PDF table and chart, CDF table, then tail areas and critical values
	 * when their flags allow, then moments.
	 */
	private String showStudentDist()
	{
		String sdata = "";
    	sdata = showTitle();
    	
    	// pdf
    	findPDF();
    	makeGraph();
    	sdata = sdata + graphPDF();
    	
    	// cdf
    	findCDF();
    	sdata = sdata + graphCDF();

    	// eligible for area P
    	if (bEligibleT) {
        	sdata = sdata + showLeftAndRight();
    	}

    	// eligible for critical value t
    	if (bElligibleSig) {
        	sdata = sdata + showCriticalValue();
    	}
    	
    	//properties
    	sdata = sdata + showProperties();
    	
		return sdata;
	}
	
	private String showTitle()
	{
		String sdata = "";
    	sdata = "STUDENT'S t-DISTRIBUTION\r\n";
		sdata = sdata + "\r\n";
		sdata = sdata + "Your Input\r\n";
		sdata = sdata + "\r\n";

		// random variable
		if (bEligibleT) {
	    	// dT1 < dT2 means the user gave two distinct values; otherwise the OK handler
	    	// duplicated a single value.
	    	if (dT1 < dT2) {
	    		sdata = sdata + "  Random variable t1 = " + Myfu.wDD( dT1) + "\r\n";
				sdata = sdata + "  Random variable t2 = " + Myfu.wDD( dT2) + "\r\n";
	    	} else {
				sdata = sdata + "  Random variable t = " + Myfu.wDD( dT1) + "\r\n";
	    	}
		} else {
			sdata = sdata + "  Random variable t = " + "\r\n";				
		}

		// percentile
		if (bElligibleSig) {
			sdata = sdata + "  Percentile = " + Myfu.wDD( dPer) + "%\r\n";
		} else {
			sdata = sdata + "  Percentile = " + "\r\n";	
		}
		sdata = sdata + "  Degree of freedom v = " + Myfu.wDD( dDF) + "\r\n";
		
		sdata = sdata + "\r\n";		
		sdata = sdata + "\r\n";
		
    	return sdata;
	}

	/**
	 * Samples 26 evenly spaced points over [-5, 5] with step 10 / 25 = 0.4, so dT runs -5.0, -4.6
	 * ... 4.6, 5.0. Stat.findYfromT gives the value stored at each point.
	 */
	private void findPDF()
	{
		double dfrom = -5.0;
		double deRange = Math.abs(dfrom * 2);
		
		double dstep = deRange / (jgraph-1);
		dT = new double[ jgraph];
		dPDF = new double[ jgraph];
		
		for (int i = 0; i < jgraph; i++) {
			dT[ i] = dfrom + i * dstep;
			dPDF[ i] = Stat.findYfromT( dT[ i], dDF);
		}
	}
	
	private void makeGraph()
	{
		sgraph = new String[jgraph][jhigh];
		for (int i = 0; i < jgraph; i++) {
			for (int j = 0; j < jhigh; j++) {
				sgraph[ i][ j] = " ";
			}
		}
		
		// graph pdf
		double dH = 0.4;
		for (int i = 0; i < jgraph; i++) {
			int itall = (int) (dPDF[ i]/ dH * (jhigh-1));
			if (itall > jhigh)
				itall = jhigh;
			
			for (int j = 0; j < itall; j++) {				
				sgraph[ i][ j] = "-";
			}
		} 
		
		// add z-distribution
		for (int i = 0; i < jgraph; i++) {
			// add
			int ipos = (int) (Stat.findYfromZ( dT[ i]) / dH * (jhigh-1)) - 1;
			if (ipos > jhigh)
				ipos = jhigh;
			if (ipos > -1) {
				if (sgraph[ i][ ipos] == " ") {
					sgraph[ i][ ipos] = "|";
				} else {
					sgraph[ i][ ipos] = "+";
				}
			}
		}
	}
	
	/**
	 * Writes one row per sample point: t and f(t) in fixed-width columns, then that row of sgraph
	 * from makeGraph. The chart therefore runs with t down the page and height across it.
	 */
	private String graphPDF()
	{
		String sdata = "";
    	sdata = sdata + "Probability Density Function (PDF)\r\n";
		sdata = sdata + "\r\n";
		
    	sdata = sdata + "    t     f(t) \r\n";
    	sdata = sdata + " ---------------+-------------------+\r\n";

		for (int i = 0; i < jgraph; i++) {
			// random variable t
			sdata = sdata + Myfu.wRR(7, 2, dT[ i]);
			sdata = sdata + "  ";

			// value and separator
			sdata = sdata + Myfu.wRR(6, 4, dPDF[ i]);
			sdata = sdata + " ";
			sdata = sdata + "|";
			
			// y axis
			for (int j = 0; j < jhigh; j++) {
				sdata = sdata + sgraph[ i][ j];
			}
			
			sdata = sdata + "\r\n";
		}

    	sdata = sdata + " ---------------+-------------------+\r\n";
    	sdata = sdata + "\r\n";

    	// legend
    	sdata = sdata + "  -: t distribution\r\n";
    	sdata = sdata + "  |: z distribution\r\n";

    	sdata = sdata + "\r\n";

    	// above or on t1
    	if (bEligibleT) {
    		sdata = sdata + "  f(" + Myfu.wDD( dT1) + ") = " + 
    				Myfu.wDD( Stat.findYfromT( dT1, dDF)) + 
      					 "\r\n";

    		if (dT1 < dT2) {
    			sdata = sdata + "  f(" + Myfu.wDD( dT2) + ") = " + 
        				Myfu.wDD( Stat.findYfromT( dT2, dDF)) + 
          					 "\r\n";
    		}    		
    	}

    	sdata = sdata + "\r\n";
		sdata = sdata + "\r\n";
		
	    return sdata;	
	}

	/**
	 * Reuses the dT points from findPDF, so it must run after it.
	 */
	private void findCDF()
	{
		dCDF = new double[ jgraph];
		
		for (int i = 0; i < jgraph; i++) {
			dCDF[ i] = Stat.tcdf( dT[ i], dDF);
		}
	}
	
	private String graphCDF()
	{
		String sdata = "";
    	sdata = sdata + "Cumulative Distribution Function (CDF)\r\n";
		sdata = sdata + "\r\n";
		
    	sdata = sdata + "    t     F(t) = P(< t)\r\n";
    	sdata = sdata + " ---------------+-------------------+\r\n";

		for (int i = 0; i < jgraph; i++) {
			// random variable t
			sdata = sdata + Myfu.wRR(7, 2, dT[ i]);
			sdata = sdata + "  ";

			// value and separator
			sdata = sdata + Myfu.wRR(6, 4, dCDF[ i]);
			sdata = sdata + " ";
			sdata = sdata + "|";
			
			// y axis
			int itall = (int) (dCDF[ i] * jhigh + 0.5);
			for (int j = 0; j < itall; j++) {
				sdata = sdata + "*";
			}
			
			sdata = sdata + "\r\n";
		}

    	sdata = sdata + " ---------------+-------------------+\r\n";
    	sdata = sdata + "\r\n";

		return sdata;
	}
	
	/**
	 * Splits the area at the given values using Stat.tcdf. With two values, left = F(t1), middle =
	 * F(t2) - F(t1) and right = 1 - F(t2); for example, F(t1) = 0.1 and F(t2) = 0.8 give 0.1, 0.7
	 * and 0.2. With one value the middle is 0 and only the left and right areas are printed.
	 */
	private String showLeftAndRight()
	{
		double dp1, dp2, dp3;
		dp1 = Stat.tcdf( dT1, dDF);
    	if (dT1 < dT2) {
    		dp3 = Stat.tcdf( dT2, dDF);
    		dp2 = dp3 - dp1;
        	dp3 = 1 - dp3;
    	} else {
    		dp2 = 0;
    		dp3 = (1 - dp1);
    	}

        // draw the distribution to show which regions are the areas
		String sdata = "";
    	if (dT1 < dT2) {
    		// The sketch is chosen by sign: both values negative, both positive, or spanning zero
    		// (t1 <= 0 <= t2).
    		if (dT2 < 0) {
        		// both values are on the left
    			sdata = "             ___\r\n";
    			sdata = sdata + "          ---   ---\r\n";
    			sdata = sdata + "        -- |       --  \r\n";
    			sdata = sdata + "      --   |         --  \r\n";
    			sdata = sdata + " ___-- |   |           --___\r\n";
    			sdata = sdata + "-------+---+-----------------\r\n";
    			sdata = sdata + "       t1  t2\r\n";	
    		} else if (dT1 > 0) {
        		// both values are on the right
    			sdata = "             ___\r\n";
    			sdata = sdata + "          ---   ---\r\n";
    			sdata = sdata + "        --       | --  \r\n";
    			sdata = sdata + "      --         |   --  \r\n";
    			sdata = sdata + " ___--           |   | --___\r\n";
    			sdata = sdata + "-----------------+---+-------\r\n";
    			sdata = sdata + "                 t1  t2\r\n";	
    		} else {
        		// middle
    			sdata = "             ___\r\n";
    			sdata = sdata + "          ---   ---\r\n";
    			sdata = sdata + "        --         --  \r\n";
    			sdata = sdata + "      -- |         | --  \r\n";
    			sdata = sdata + " ___--   |         |   --___\r\n";
    			sdata = sdata + "---------+---------+---------\r\n";
    			sdata = sdata + "         t1        t2\r\n";	
    		}
	    	sdata = sdata + "\r\n";	
    		sdata = sdata + "    t1 = " + Myfu.wDD( dT1) + "\r\n";
	    	sdata = sdata + "    t2 = " + Myfu.wDD( dT2) + "\r\n";
	    	sdata = sdata + "\r\n";	
    	} else {
    		// A single value of exactly 0 uses the left-side sketch.
    		if (dT1 > 0) {
        		// on the right
    			sdata = "             ___\r\n";
    			sdata = sdata + "          ---   ---\r\n";
    			sdata = sdata + "        --         --  \r\n";
    			sdata = sdata + "      --           | --  \r\n";
    			sdata = sdata + " ___--             |   --___\r\n";
    			sdata = sdata + "--------------+----+---------\r\n";
    			sdata = sdata + Myfu.wDR(20, dT1) + "\r\n";	
    		} else {
        		// on the left
    			sdata = "             ___\r\n";
    			sdata = sdata + "          ---   ---\r\n";
    			sdata = sdata + "        --         --  \r\n";
    			sdata = sdata + "      -- |           --  \r\n";
    			sdata = sdata + " ___--   |             --___\r\n";
    			sdata = sdata + "---------+----+--------------\r\n";
    			sdata = sdata + Myfu.wDR(10, dT1) + "\r\n";	
    		}
	    	sdata = sdata + "\r\n";	
    		sdata = sdata + "    t1 = " + Myfu.wDD( dT1) + "\r\n";
	    	sdata = sdata + "\r\n";	
    	}
 		
 		// write P values
    	if (dT1 < dT2) {
    		sdata = sdata + "  P(t < " + Myfu.wDD( dT1) + ") = " + Myfu.wProbDE( dp1) + "\r\n";
    		sdata = sdata + "  P(" + Myfu.wDD( dT1) + " < t < " + Myfu.wDD( dT2) + ") = " + Myfu.wProbDE( dp2) + "\r\n";
    		sdata = sdata + "  P(t > " + Myfu.wDD( dT2) + ") = " + Myfu.wProbDE( dp3) + "\r\n";
    	} else {
    		sdata = sdata + "  P(t<" + Myfu.wDD( dT1) + ") = " + Myfu.wProbDE( dp1) + "\r\n";
    		sdata = sdata + "  P(t>" + Myfu.wDD( dT1) + ") = " + Myfu.wProbDE( dp3) + "\r\n";
    	}
    	
    	sdata = sdata + "\r\n";	
    	sdata = sdata + "\r\n";	
    	return sdata;
	}

	/**
	 * First reports the one-tailed critical value with all of dSig in the right tail, then the
	 * two-tailed pair with dSig split equally between the two tails.
	 */
	private String showCriticalValue() 
	{
		double dalpha = dSig;
		// A non-positive dSig skips the lookup and uses -1 as a marker, which is printed as
		// infinity below.
		double dt = dalpha <= 0.0 ? -1.0 : Stat.findTfromRight( dDF, dalpha);
		// draw the distribution to show which regions are the areas
		String sdata = "";
    	// dPer above 50 means dSig < 0.5, so the shaded tail sits right of zero; otherwise the
    	// sketch shades most of the curve.
    	if (dPer > 50) {
    		sdata = "             ___\r\n";
    		sdata = sdata + "          ---   ---\r\n";
    		sdata = sdata + "        --         --    " + Myfu.wDD( dSig) + "\r\n";
    		sdata = sdata + "      --           |:-- /\r\n";
    		sdata = sdata + " ___--             |:::--___\r\n";
    		sdata = sdata + "--------------+----+---------\r\n";
    		sdata = sdata + "              0    " + Myfu.wDD( dt) + "\r\n";	
    	} else {
    		sdata = "             ___ " + Myfu.wDD( dSig) + "\r\n";
    		sdata = sdata + "          ---:::-/-\r\n";
    		sdata = sdata + "        --:::::::::--    \r\n";
    		sdata = sdata + "      --:::::::::::| --  \r\n";
    		sdata = sdata + " ___--:::::::::::::|   --___\r\n";
    		sdata = sdata + "--------------+----+---------\r\n";
    		sdata = sdata + "              0    " + Myfu.wDD( dt) + "\r\n";	
    	}
    	
    	sdata = sdata + "\r\n";	

    	sdata = sdata + "  Sig. Level = " + Myfu.wDD( dSig);
    	if (dSig < 0.001) {
       		sdata = sdata + " (" + Myfu.wDEx6( dSig) + ")\r\n";	
    	} else {
    		sdata = sdata + "\r\n";    	
    	}
    	
    	sdata = sdata + "  Critical value: ";
    	if (dalpha <= 0.0) {
    		sdata = sdata + "t = infinity\r\n";
    	} else {
    		sdata = sdata + "t = " + Myfu.wDD( dt) + "\r\n";
    	}
    	sdata = sdata + "\r\n";	    	
 		sdata = sdata + "\r\n";	    	

    	 // draw
		dalpha = dSig / 2;
		double dt1, dt2;
		if (dalpha <= 0.0) {
			dt1 = -1.0;
			dt2 = 0.0;
		} else {
			dt1 = Stat.findTfromRight( dDF, dalpha);
			dt2 = -1 * dt1;
		}
		
		sdata = sdata + "             ___\r\n";
		sdata = sdata + "          --- | ---\r\n";
		sdata = sdata + "        --    |    --    " + Myfu.wDD( dalpha) + "\r\n";
		sdata = sdata + "      --:|    |    |:-- /\r\n";
		sdata = sdata + " ___--:::|    |    |:::--___\r\n";
		sdata = sdata + "--------------+----+---------\r\n";
		sdata = sdata + Myfu.wDR( 10, dt2) + "    0    " + Myfu.wDD( dt1) + "\r\n";
		
		sdata = sdata + "\r\n";	    	
		// Degrees of freedom are cut to an int only on this line; for example, 10.5 shows as 10.
		sdata = sdata + "  Degree of Freedom = " + (int)dDF + "\r\n";
		sdata = sdata + "  Sig. Level = " + Myfu.wDD( dalpha) + " + " + Myfu.wDD( dalpha) + " = " + Myfu.wDD( dSig) + "\r\n";
    	if (dSig < 0.001) {
       		sdata = sdata + "    (" + Myfu.wDEx6( dalpha) + " + " + Myfu.wDEx6( dalpha) + " = " + Myfu.wDEx6( dSig) + ")\r\n";
    	}
    	
    	sdata = sdata + "  Critical value: ";
    	if (dt1 < 0) {
    		sdata = sdata + "t = -infinity, +infinity\r\n";
    	} else {
    		sdata = sdata + "t = \u00B1" + Myfu.wDD( dt1) + "\r\n";
    	}
    	sdata = sdata + "\r\n";	    	
		sdata = sdata + "\r\n";	    	

		return sdata;
	}
	
    /**
     * Each moment is printed only for the degrees of freedom where it exists. The mean needs v >
     * 1. The variance needs v > 2; for example, v = 10 gives 10 / 8 = 1.25. Skewness needs v > 3.
     * Excess kurtosis needs v > 4; for example, v = 10 gives 6 / 6 = 1. Median and mode are
     * printed for every v.
     */
    private String showProperties()
    {
    	String sdata = "";
    	if (dDF > 1) {
    		sdata = "Properties of the PDF\r\n";
    		sdata = sdata + "\r\n";
    		sdata = sdata + "  Mean = 0\r\n";
    		sdata = sdata + "\r\n";	
    	} else {
        	sdata = "Properties of the PDF\r\n";
    		sdata = sdata + "\r\n";
    	}

    	sdata = sdata + "  Median = 0\r\n";
    	sdata = sdata + "\r\n";	
  	
    	sdata = sdata + "  Mode = 0\r\n";
    	sdata = sdata + "\r\n";	
  	
    	if (dDF > 2) {
        	sdata = sdata + "  Variance = v / (v-2) = " + Myfu.wDD( dDF / (dDF - 2)) + "\r\n";
        	sdata = sdata + "\r\n";	
        }
  	
    	if (dDF > 3) {
        	sdata = sdata + "  Skewness = 0\r\n";
        	sdata = sdata + "\r\n";	
        }
    	
    	if (dDF > 4) {
        	sdata = sdata + "  Ex. kurtosis = 6 / (v-4) = " + Myfu.wDD( 6 / (dDF - 4 ));
    	}

    	sdata = sdata + "\r\n";	
    	sdata = sdata + "\r\n";	
    	return sdata;
    }
}
