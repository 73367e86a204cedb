/*
 * Collects one or two x values, a percentile, a mean and a standard deviation in a dialog, and
 * turns them into a plain-text normal-distribution report. On OK, the listener normalises and
 * parses the four inputs into fields and sets the eligibility flags, then doNormal writes either
 * an error message or the report into MainActivity.tvResult and moves the pager. The report is
 * built in a fixed order: title, PDF and CDF star graphs sampled across mean ± 4 sd, tail and
 * interval probabilities when x parsed, critical values when the tail area dSig is positive, then
 * the properties. findPDFCDF must run before findMaxPDF and the two graph methods, because they
 * read the arrays and the maximum it leaves in fields.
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

@SuppressWarnings({ "deprecation", "unused" })
public class NormalDistribution extends DialogFragment {
    // Bound from the inflated view only inside the OK listener, so they are null until OK is
    // pressed.
    EditText etX, etMean, etSD, etPercentile;
    View v;
	LayoutInflater inflater;
	private double dMean, dSD;
	private double dX1, dX2, dPer, dSig;
	private double[] dx, dpdf, dcdf;
	// bInput is cleared only for a non-positive standard deviation, bEligibleX when no x parses,
	// and bElligibleSig when the percentile is blank, unparsable or outside (0, 100).
	private boolean bInput = true, bEligibleX = true, bElligibleSig = true;
	private double dMaxPDF;
	// graph parameters
	private int jGraph = 21; // number of points to graph
	// The tallest PDF bar and a CDF value of 1 both get this many stars.
	private int jhigh = 20;  // number of * for the highest point

	// Builds the dialog from R.layout.dialog_normal; all input reading and computing happens in
	// the OK listener, while Cancel only closes the dialog.
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// Use the Builder class for convenient dialog construction
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_normal, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                	   etX = v.findViewById(R.id.xvalue);
                	   etPercentile = v.findViewById(R.id.zsig);
                	   etMean = v.findViewById(R.id.normalmean);
                	   etSD = v.findViewById(R.id.normalsd);
                	   String sX = etX.getText().toString();
                	   String sPercentile = etPercentile.getText().toString();
                	   String sMean = etMean.getText().toString();
                	   String sSD = etSD.getText().toString();
                	   // convert fractions in the inputs to decimals
                	   sX = Myfu.changeFractionIntoDecimal(sX);
                	   sPercentile = Myfu.changeFractionIntoDecimal(sPercentile);
                	   sMean = Myfu.changeFractionIntoDecimal(sMean);
                	   sSD = Myfu.changeFractionIntoDecimal(sSD);
                	   // Commas become dots only under a comma-decimal locale, so "1,5" parses as
                	   // 1.5.
                	   if ( Myfu.isCommaAsDecimalSeparator() ) {
                		   sX = sX.replace(',', '.');
                		   sPercentile = sPercentile.replace(',', '.');
                		   sMean = sMean.replace(',', '.');
                		   sSD = sSD.replace(',', '.');
                	   }
                	   try {
                		   // one or two x values; a single value is used for both
                		   String ss = (sX + " " + sX).trim().replaceAll("\\s+"," ");
                		   // Doubling the text guarantees two tokens: "3" gives "3 3" so dX1 = dX2
                		   // = 3, "1 2" gives "1 2 1 2" so dX1 = 1 and dX2 = 2, extra tokens are
                		   // ignored, and a blank field leaves one empty token that fails
                		   // parseDouble.
                		   String[] s = ss.split(" ");
                		   String s0 = s[0];
                	       dX1 = Double.parseDouble(s0);
                		   String s1 = s[1];
                		   dX2 = Double.parseDouble(s1);
                	   }
                	   catch (NumberFormatException n) { bEligibleX = false; }
                	   try {
            		       // A blank percentile leaves dPer and dSig untouched; dSig starts at 0,
            		       // which keeps the critical-value section off.
            		       if (sPercentile.trim().length()<1)  bElligibleSig = false; 
            		       else {
                		       dPer = Myfu.rFrac(sPercentile);
        		   	   	       // dSig is the right-tail area: a percentile of 95 gives 1 - 95/100
        		   	   	       // = 0.05.
        		   	   	       dSig = 1 - dPer / 100;
            		       }
                	   }
                	   catch (NumberFormatException n) { bElligibleSig = false; }
                	   // mean may be left empty.
                	   try{ 
                		   // A blank mean defaults to 0 and a blank standard deviation to 1, so
                		   // empty fields give the standard normal; unparsable text falls back to
                		   // the same values in the catch blocks.
                		   if (sMean.trim().length()<1) sMean = "0";
                		   dMean = Myfu.rFrac(sMean); 
                	   }
                	   catch (NumberFormatException n) { dMean = 0; }
                	   // sd may be left empty.
                	   try{ 
                		   if (sSD.trim().length()<1) sSD = "1";
                		   dSD = Myfu.rFrac(sSD);
                	   }
                	   catch (NumberFormatException n) { dSD = 1; }
                	   // The swap makes dX1 <= dX2, so "5 2" becomes x1 = 2, x2 = 5; later code
                	   // treats dX1 == dX2 as a single x.
                	   if (dX1 > dX2) {
                		   double dt = dX1; dX1 = dX2; dX2 = dt;
                	   }
                	   // Checked after parsing, so 0 or 100 still parse but clear the flag;
                	   // showTitle then prints a blank percentile.
                	   if ( (dPer <= 0) || (dPer >= 100) ) bElligibleSig = false;
                	   // A non-positive standard deviation switches doNormal to the error text,
                	   // since every z value divides by dSD.
                	   if (dSD <= 0) bInput = false;
                	   doNormal();
                   }
               })
               .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {

                   }
               });      
        return builder.create();
    }
	
	// The result goes into the static MainActivity text view and the pager switches to page index
	// 2.
	public void doNormal() {
		String sResult = "";
		if (!bInput) { sResult += inputError();}
		else{ sResult += showNormal();}
		MainActivity.tvResult.setText(sResult);
		MainActivity.mViewPager.setCurrentItem(2);
	}
	
	/**********************************************************************
	 *  Error message
	 * @return error message
	 */
	private String inputError() {
		String sOut = "";
		sOut += "NORMAL DISTRIBUTION\r\n\n\n";
    	sOut    += "  x value must be a real number. or\r\n";
		sOut    += "  0 < percentile < 100\r\n";
    	sOut += "  mean is a real number\r\n";		
		sOut += "  standard deviation > 0\r\n";
		sOut += "\r\n";	 
		sOut += "Please check your input.\r\n";	
		sOut    += "\r\n"; 
		sOut    += "\r\n"; 
		return sOut;
		
	}
	
	/***************************************************************
	 * Show normal results
	 * @return string including everything
	 */
	private String showNormal() {
		String sOut = "";
		sOut += showTitle();
		findPDFCDF();
		findMaxPDF();
		sOut += graphPDF();
		sOut += graphCDF();
		if (bEligibleX)   sOut += showLeftRight();
		if (dSig > 0 )  sOut += showCriticalValue();
		sOut += showProperties();
		return sOut;
	}
	
	/***************************************************************
	 * Show the title of results
	 * @return string for the title
	 */
	private String showTitle() {
		String sOut = "";
		sOut += "NORMAL DISTRIBUTION\r\n\n\n";
		sOut += "Your Input:\r\n";
		sOut    += "\r\n"; 
		if (bEligibleX) {
			if (dX1 < dX2) {
				sOut += "  Random variable x = " + Myfu.wDD(dX1) + " and " 
				+ Myfu.wDD(dX2) + "\r\n"; 
			}
			else {
				sOut += "  Random variable x = " + Myfu.wDD(dX1) + "\r\n"; 
			}
		}
		else {
			sOut += "  Random variable x = " + "\r\n"; 
		}
		if (bElligibleSig) {
			sOut += "  Percentile = " +  Myfu.wDD(dPer)+ "%\r\n"; 			
		}
		else {
			sOut += "  Percentile = " + "\r\n"; 			
		}
		sOut += "  Mean = " + Myfu.wDD(dMean) + "\r\n"; 
		sOut += "  Standard deviation = " + Myfu.wDD(dSD) + "\r\n"; 
		sOut    += "\r\n"; 
		sOut    += "\r\n"; 
		return sOut;		
	}
	
	/***************************************************************
	 * Normal PDF
	 */
	private void findPDFCDF() {
		dx = new double[jGraph];
		dpdf = new double[jGraph];
		dcdf = new double[jGraph];
		// calculate x values
		double dxS = dMean - 4*dSD;
		double dxE = dMean + 4*dSD;
		// points = 101, for example, there are 100 gaps
		double dGap = (dxE - dxS) / (jGraph-1);  
		for (int j=0; j < jGraph; j++) {
			dx[j] = j * dGap + dxS; 
		}
		// calculate pdf and cdf
		for (int j=0; j < jGraph; j++) {
			double dz = (dx[j] - dMean) / dSD;
			// The value at the standardised z is divided by dSD so the density is on the x scale,
			// not the z scale.
			dpdf[j] = Stat.findYfromZ(dz) / dSD;
			dcdf[j] = Stat.findLeftFromZ(dz);
		}
	}
	
	/*****************************************************************
	 * Find maximum pdf for graphing
	 */
	private void findMaxPDF() {
		dMaxPDF = 0;
		for (int j=0; j < jGraph; j++) {
			if (dpdf[j] > dMaxPDF) dMaxPDF = dpdf[j];
		}
	}
	
	/*****************************************************************
	 * Show PDF
	 * @return
	 */
	private String graphPDF() {
		String sOut = "";
		sOut += "Probability Density Function (PDF)\r\n\r\n";
		sOut += "      x     f(x) \r\n";
		sOut += " ----------------+-------------------+\r\n";
		for (int j=0; j < jGraph; j++) {
			sOut += Myfu.wRR(8,2,dx[j]) + "  ";
			sOut += Myfu.wRR(6,4,dpdf[j]) + " |";
			int jS = 0;
			// Bars are scaled to the maximum and rounded: a ratio of 0.53 gives (int)(10.6 + 0.5)
			// = 11 stars; if dMaxPDF is 0, 0/0 is NaN and the cast gives 0 stars.
			int jNS = (int) (dpdf[j] / dMaxPDF * jhigh + 0.5);
			while (jS++ < jNS) sOut += "*";
			sOut += "\r\n";
		}
		sOut += " ----------------+-------------------+\r\n";
		sOut    += "\r\n"; 
		sOut    += "\r\n"; 
		return sOut;
	}
	
	/*****************************************************************
	 * Graph CDF
	 * @return
	 */
	private String graphCDF() {
		String sOut = "";
		sOut += "Cumulative Distribution Function (CDF)\r\n\r\n";
		sOut += "       x    F(x) \r\n";
		sOut += " ----------------+-------------------+\r\n";
		for (int j=0; j < jGraph; j++) {
			sOut += Myfu.wRR(8,2,dx[j]) + "  ";
			sOut += Myfu.wRR(6,4,dcdf[j]) + " |";
			int jS = 0;
			// CDF values already lie in 0..1, so no normalising is needed: F = 0.5 gives (int)10.5
			// = 10 stars and F = 1 gives 20.
			int jNS = (int) (dcdf[j]  * jhigh + 0.5);
			while (jS++ < jNS) {
				sOut += "*";
			}
			sOut += "\r\n";
		}
		sOut += " ----------------+-------------------+\r\n";
		sOut    += "\r\n"; 
		sOut    += "\r\n"; 
		return sOut;
	}
	
	/**********************************************************************
	 * (x1-x2) and (-infinity- x1) and (x1-x2) and (x2-+infinity)
	 * @return
	 */
	private String showLeftRight() {
		String sOut = "";
		double dM = (dX1 - dMean)/dSD;
		double dM2 = (dX2-dMean) / dSD;
		double dL1 = Stat.findLeftFromZ(dM);
		double dL2, dR2, dLR;
		double dR1 =  1 - dL1;
		if (dX1 < dX2) {
			dL2 = Stat.findLeftFromZ(dM2);
			dLR = dL2 - dL1;
			dR2 = 1 - dL2;
		}
		else { 
			// Zeroed only so the variables are assigned; the single-value output never prints
			// them.
			dL2 = 0;
			dR2 = 0;
			dLR = 0;
		}		
		if (dX1 < dX2) {
			// Because dX1 < dX2, dM2 < 0 means both points lie below the mean and dM > 0 means
			// both lie above; anything else, including an endpoint exactly at the mean, uses the
			// straddling sketch.
			if (dM2<0) {
				sOut += "             ___             \r\n";
				sOut += "          ---   ---          \r\n";
				sOut += "        -- |       --        \r\n";
				sOut += "      --   |         --      \r\n";
				sOut += " ___-- |   |           --___ \r\n";
				sOut += "-------+---+-----------------\r\n";
				sOut += "       x1  x2\r\n";
				sOut    += "\r\n";	
			}
			else if (dM>0)  {
				sOut += "             ___             \r\n";
				sOut += "          ---   ---          \r\n";
				sOut += "        --       | --        \r\n";
				sOut += "      --         |   --      \r\n";
				sOut += " ___--           |   | --___ \r\n";
				sOut += "-----------------+---+-------\r\n";
				sOut += "                 x1  x2\r\n";
				sOut    += "\r\n";	
			}
			else {
				sOut += "             ___             \r\n";
				sOut += "          ---   ---          \r\n";
				sOut += "        --       | --        \r\n";
				sOut += "      -- |       |   --      \r\n";
				sOut += " ___--   |       |     --___ \r\n";
				sOut += "---------+-------+-----------\r\n";
				sOut += "         x1      x2\r\n";
				sOut    += "\r\n";					
			}
			sOut += "  x1 = " + Myfu.wDD(dX1) + "\r\n"; 
			sOut += "  x2 = " + Myfu.wDD(dX2) + "\r\n"; 
		}
		else {
			// An x exactly at the mean (dM = 0) falls through to the right-hand sketch.
			if (dM<0) {
				sOut += "             ___             \r\n";
				sOut += "          ---   ---          \r\n";
				sOut += "        --         --        \r\n";
				sOut += "      -- |           --      \r\n";
				sOut += " ___--   |             --___ \r\n";
				sOut += "---------+----+--------------\r\n";
				sOut += "         x\r\n";
				sOut += "\r\n";	
			}
			else  {
				sOut += "             ___             \r\n";
				sOut += "          ---   ---          \r\n";
				sOut += "        --         --        \r\n";
				sOut += "      --           | --      \r\n";
				sOut += " ___--             |   --___ \r\n";
				sOut += "--------------+----+---------\r\n";
				sOut += "                   x\r\n";
				sOut += "\r\n";	
			}
			sOut += "  x = " + Myfu.wDD(dX1) + "\r\n"; 
		}
		sOut    += "\r\n"; 		
		if (dX1 < dX2) {
			sOut += "  P" + "(X < " + Myfu.wDD(dX1) + ") = " + Myfu.wProbDE(dL1) + "\r\n"; 
			sOut += "  P(" + Myfu.wDD(dX1) + " < X < " 
			        + Myfu.wDD(dX2) + ") = " + Myfu.wProbDE(dLR) + "\r\n"; 
			sOut += "  P(X > " + Myfu.wDD(dX2) + ") = " + Myfu.wProbDE(dR2) + "\r\n";
		}
		else {
			sOut += "  P(X < " + Myfu.wDD(dX1) + ") = " + Myfu.wProbDE(dL1) + "\r\n"; 
			sOut += "  P(X > " + Myfu.wDD(dX1) + ") = " + Myfu.wProbDE(dR1) + "\r\n";			
		}
  		sOut    += "\r\n"; 
  		sOut    += "\r\n"; 		 
		return sOut;
	}
	
	/*************************************************************
	 * critical values
	 * @return
	 */
	private String showCriticalValue() {
		String sOut = "";
		double dZs = Stat.findZfromRight(dSig);
		// This local dX1 shadows the field, so the user's x is not overwritten.
		double dX1 = dMean + dSD * dZs;	
		// A percentile above 50 means dSig < 0.5, and the sketch shades the tail right of X;
		// otherwise it shades the region left of X.
		if (dPer > 50){
			sOut += "               ___             \r\n";
			sOut += "            ---   ---          \r\n";
			sOut += "          --         --   " + Myfu.wDD(dSig) + "\r\n";
			sOut += "        --           |:-- /     \r\n";
			sOut += "   ___--             |:::--___ \r\n";
			sOut += "  --------------+----+---------\r\n";
			sOut += "                     X         \r\n";
			sOut    += "\r\n"; 
		}
		else {
			sOut += "               __ " + Myfu.wDD(dSig) + "\r\n";
			sOut += "            ---:::/--          \r\n";
			sOut += "          --::::::|  --        \r\n";		
			sOut += "   ___--::::::::::|     --___  \r\n";	
			sOut += "  --------------+-+------------\r\n";
			sOut += "                  x            \r\n";
			sOut    += "\r\n"; 
		}
		sOut    += "  Critical value: \r\n"; 
		sOut += "    X = " + Myfu.wDD(dX1) + "\r\n"; 
		sOut    += "\r\n";
		sOut    += "or\r\n";
		sOut    += "\r\n";
		sOut    += "\r\n";
		// The two-sided case splits dSig between both tails: a percentile of 95 gives dSig 0.05
		// and 0.025 per tail, with L and R symmetric about the mean.
		double dSig2 = dSig / 2;
		double dT2 = Stat.findZfromRight(dSig2) ;		
		sOut += "               ___             \r\n";
		sOut += "            ---   ---          \r\n";
		sOut += Myfu.wDL(10,dSig2) + "--         --   " + Myfu.wDD(dSig2) + "\r\n";
		sOut += "       |--|           |-- /     \r\n";
		sOut += "   ___--::|           |::--___ \r\n";
		sOut += "  --------+-----+-----+--------\r\n";
		sOut += "          L           R        \r\n";
		sOut    += "\r\n"; 
		sOut    += "  Critical values: \r\n"; 
		sOut += "    L = " + Myfu.wDD(dMean - dSD * dT2) + "\r\n"; 
		sOut += "    R = " + Myfu.wDD(dMean + dSD * dT2) + "\r\n"; 
		sOut    += "\r\n"; 
		sOut    += "\r\n"; 
		return sOut;
	}
	
	/*****************************************************************
	 * Properties of distribution
	 * @return
	 */
	private String showProperties() {
		String sOut = "";
		sOut += "Properties of the PDF\r\n\r\n";
		sOut += "  Mean = " + "\u03BC" + " = " + Myfu.wDD(dMean) + "\r\n";
		sOut    += "\r\n";
		sOut += "  Median = " +  "\u03BC" +" = " + Myfu.wDD(dMean) + "\r\n";
		sOut    += "\r\n";	
		sOut += "  Mode = " + "\u03BC" + " = " + Myfu.wDD(dMean) + "\r\n";	
		sOut    += "\r\n";
		sOut += "  Variance = " + "\u03C3\u00b2" + " = " + Myfu.wDD(dSD*dSD) + "\r\n";
		sOut    += "\r\n";
		sOut += "  Standadrd deviation = " + "\u03C3 = " + Myfu.wDD(dSD) + "\r\n";
		sOut    += "\r\n";
		sOut += "  Skewness = 0"  + "\r\n" ;
		sOut    += "\r\n";
		sOut += "  Ex. kurtosis = 0" + "\r\n";
		sOut    += "\r\n";
		sOut    += "\r\n";
		return sOut;
	}
	
}
