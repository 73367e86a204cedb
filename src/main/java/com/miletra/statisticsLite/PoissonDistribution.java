/*
 * Collects a count k (one value or a pair k1 k2) and a rate λ through a dialog, then writes a text
 * report of the Poisson distribution into the shared result view. The OK handler parses the input
 * into fields, and doPoisson then shows either usage help, when the rate is not positive, or the
 * full report. The report steps share state and must run in order: setDomain fills the sampled k
 * values, findPMF and findMaxPMF fill and scale the PMF, and findCDF fills the CDF. Each graph
 * reads the arrays set by the steps before it. Sections that depend on k appear only when k
 * parsed, is non-negative and k2 is below 501.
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

public class PoissonDistribution extends DialogFragment {
	LayoutInflater inflater;
	EditText etLower, etRate, etSig;
	View v;
	
	private int jLower, jUpper;
	private double dRate;											// Parameters respectively
	/**
	 * jgraph is the number of sampled k rows in each graph; jhigh is the longest bar, in
	 * asterisks.
	 */
	private int jgraph = 21, jhigh = 20;
	/**
	 * bElligibleK gates the k-dependent sections; bInput false switches the output to the usage
	 * help.
	 */
	private boolean bElligibleK = true, bInput = true;

	/**
	 * Parallel to jK: index i holds the PMF and CDF at k = jK[i]; dMax is the largest sampled PMF
	 * and is used to scale the PMF bars.
	 */
	private double[] dCDF, dPMF;
	private double dMax;
	private int[] jK;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    inflater = getActivity().getLayoutInflater();
		v = inflater.inflate(R.layout.dialog_poisson, null); 
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    // Inflate and set the layout for the dialog
	    // Pass null as the parent view because its going in the dialog layout
	    builder.setView(v)
	           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	    etLower = v.findViewById(R.id.poissonk);
	            		etRate = v.findViewById(R.id.poissonrate);
	            		String sk = etLower.getText().toString();
	            		String sr = etRate.getText().toString();
	            		
	            		// Check decimal point.	            		
	            		sk = Myfu.changeFractionIntoDecimal(sk);
	            		sr = Myfu.changeFractionIntoDecimal(sr);
	            		if(Myfu.isCommaAsDecimalSeparator()) { 
	            			sk = sk.replace(',', '.');
	            			sr = sr.replace(',', '.');
	            		}
	            		
	            		bInput = true;
	            		try {
	            			// Appending the text to itself guarantees that s[1] exists: a single
	            			// "3" becomes "3 3", so k1 = k2 = 3, while "3 5" becomes "3 5 3 5" and
	            			// only the first two tokens are read.
	            			sk += " " + sk;
	            			sk = sk.trim().replaceAll("\\s+", " ");
	            			String[] s = sk.split(" ");
	            			double d = Double.parseDouble(s[0]);
	            			// Decimal entries are rounded, e.g. 2.5 becomes 3 because Math.round
	            			// rounds halves up.
	            			jLower = (int) Math.round(d);
	            			d = Double.parseDouble(s[1]);
	            			jUpper = (int) Math.round(d);
	            		} catch (NumberFormatException e) {
	            			// Empty or non-numeric k hides the k-dependent sections, but the
	            			// graphs still print.
	            			bElligibleK = false;
	            		}
	            		
	            		try {
	            			// An empty rate defaults to λ = 1.
	            			if(sr.trim().length() < 1)
		            			sr = "1";
	            			dRate = Myfu.rFrac(sr);
	            		} catch (NumberFormatException e) {
	            			bElligibleK = false;
	            		}
	            		
	            		// Bounds entered as "5 2" are swapped so that later sums run from 2 up to
	            		// 5.
	            		if(jLower > jUpper) {
	            			int j = jLower;
	            			jLower = jUpper;
	            			jUpper = j;
	            		}
	            		if(jLower < 0)
	            			bElligibleK = false;
	            		// A non-positive rate replaces the whole report with the help text, since
	            		// the graphs and the negative powers of λ below need λ > 0.
	            		if(dRate <= 0.0)
	            			bInput = false;
	            		doPoisson();
	               }
	           })
	           .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	   // Do Nothing
	               }
	           });      
	    return builder.create();
	}
	
	/**
	 * Picks help or report from bInput, as set in the OK handler, writes it to MainActivity's
	 * static result view and moves the pager to index 2 to show it.
	 */
	public void doPoisson() {
		String s = "";
		if (!bInput){
			s += showHowTo();
		}
		else {
			s += showPoisson();
		}	
		MainActivity.tvResult.setText(s);
		MainActivity.mViewPager.setCurrentItem(2);
	}
	
	private String showHowTo() {
    	String s = "POISSON DISTRIBUTION\r\n\r\nIt gives a probability of a Poisson distribution.\r\n";
    	s += "\r\n";
    	s += "  Number of successes k (or k1 < k2)  or\r\n";
    	s += "  Significance level (0< sig \u2264 " + Myfu.wDD(0.5) + ")\r\n";
    	s += "  Parameter rate \u03bb (average number of events)\r\n";
    	s += "\r\n";
    	s += "Please check your input.\r\n";
    	s += "\r\n";
    	s += "The following can be the questions you can solve with Poisson distribution:\r\n";
    	s += "\r\n";
    	s += "1. Suppose accidents occur at an intersection at the rate of " + Myfu.wDD(1.15) + " per week. ";
    	s += "Determine the probability that there is more than a single accident in a week. (k=1, \u03bb=" + Myfu.wDD(1.15) + ")\r\n";
    	s += "\r\n";
    	s += "2. The number of calls coming per minute into a hotel reservation center is Poisson random variable with mean " + Myfu.wDD(2.4) + "per minute. ";
    	s += "Find the probability that no calls come in a given one minute period. (k=0, \u03bb=" + Myfu.wDD(2.4) + ")\r\n";
    	s += "\r\n";
    	s += "\r\n";
    	return s;
    }
	
	private String showPoisson() {
		String s = "";
		s += showTitle();
		setDomain();
		findPMF();
		findMaxPMF();
		s += graphPMF();
		findCDF();
		s += graphCDF();
		// The 501 limit bounds the per-k summing loops, where each CDF adds up to k2+1 PMF terms.
		if(jUpper < 501 && bElligibleK) {
			s += showProbability();
			s += showNormalApproximation();
		}
		s += showProperties();
		
		
		return s;
	}
	
	private String showTitle() {
		String s = "";
		if(bElligibleK) {
			if(jLower < jUpper) {
				s = "POISSON DISTRIBUTION PROBABILITY\r\n\r\n";
				s += "  Lower bound k1 = " + jLower + "\r\n";
				s += "  Upper bound k2 = " + jUpper + "\r\n";
			} else {
				s = "POISSON DISTRIBUTION PROBABILITY\r\n\r\n";
				s += "  Random variable k = " + jLower + "\r\n";
			}
		} else {
			s = "POISSON DISTRIBUTION PROBABILITY\r\n\r\n";
			s += "  Random variable k = \r\n";

		}
		s += "  Parameter rate \u03BB = " + Myfu.wDD(dRate) + "\r\n";
		s += "\r\n";
		s += "\r\n";
		return s;
	}
	
	/**
	 * Spreads the 21 sample points over about four times λ, never narrower than 0..20. For λ = 2.5
	 * the range stays 21, mult = floor(21/20) = 1 and k = 0..20. For λ = 50 the range is 200, mult
	 * = 10 and k = 0, 10, ..., 200.
	 */
	private void setDomain() {
		jK	= new int[jgraph];
		int mult = 1;
		double jrange = 4 * dRate;
		if(jrange < jgraph)
			jrange = jgraph;
		mult = (int) Math.floor(jrange/(jgraph-1));
		if(mult < 1)
			mult = 1; 
		for(int i=0; i<jgraph; i++)
			jK[i] = i*mult;
					
	}
	
	private void findPMF () {
		dPMF = new double[jgraph];
		for(int i=0; i<jgraph; i++)
			dPMF[i] = findOnePMF(jK[i], dRate);				
	}

	private double findOnePMF(int jk, double dr) {
		double dpmf = Stat.findPoissonP2(dr, jk);
		return dpmf;
	}
	
	private void findMaxPMF() {
		dMax = dPMF[0];
		for(int i=1; i<jgraph; i++) {
			if(dPMF[i] > dMax)
				dMax = dPMF[i];
		}
	}
	
	private String graphPMF() {
		String s = "Probability Mass Function (PMF)\r\n";
		s += "\r\n";
		s += "  f(k,\u03BB) = \u03BB^k\u00b7exp(-\u03BB) / k!\r\n";
		s += "\r\n";	
		s += "     k    f(k) = P(k)\r\n"; 
		s += "  -------------+-------------------+\r\n";
		for(int i=0; i<jgraph; i++) {
			s += Myfu.wJR(6, jK[i]) + " ";
			s += Myfu.wDRR(7, dPMF[i]) + " |";
			// Bars are scaled to the tallest sampled PMF and rounded to the nearest step: a value
			// half of dMax gives round(0.5·20) = 10 asterisks, and the peak gives 20.
			double p = dPMF[i] / dMax;
			int j = (int) ((p * jhigh) + 0.5);
			if(j>jhigh)
				j = jhigh;
			for(int k=0; k<j; k++)
				s += "*";
			s += "\r\n";	
		}
		s += "  -------------+-------------------+\r\n";
		s += "  k: Number of successes\r\n";
		s += "\r\n";
		// Lists the exact P(k) for every k in the entered range, independent of the graph's
		// sampled k values, under the same bounds as the probability sections.
		if(jUpper < 501 && bElligibleK)
			for(int k=jLower; k<(jUpper+1); k++)
				s += "  P(" + k + ") = " + Myfu.wProbDE(findOnePMF(k, dRate)) + "\r\n";
		
 		s += "\r\n";
		s += "\r\n";
		return s;
	}
	
	private void findCDF () {
		dCDF = new double[jgraph];
		for(int i=0; i<jgraph; i++)
			dCDF[i] = findOneCDF(jK[i], dRate);				
	}
	
	/**
	 * Sums the PMF from 0 through jup, so the cost grows with jup; a negative jup returns 0.
	 */
	private double findOneCDF(int jup, double dr) {
		double sum = 0.0;
		for(int i=0; i<(jup+1); i++)
			sum += findOnePMF(i, dr);
		
		return sum;	
	}
	
	private String graphCDF() {
		String s = "Cumulative Distribution Function (CDF)\r\n";
		s += "\r\n";	
		s += "  F(k;\u03BB) = \u03A3f(k;\u03BB)\r\n";
		s += "\r\n";	
		s += "     k   F(k) = P(\u2264k)\r\n"; 
		s += "  -------------+-------------------+\r\n";
		for(int i=0; i<jgraph; i++) {
			s += Myfu.wJR(6, jK[i]) + " ";
			s += Myfu.wDRR(7, dCDF[i]) + " |";
			// CDF values already lie in 0..1, so they scale to jhigh directly: F = 0.5 gives 10
			// asterisks, and the cap holds a sum slightly above 1 at 20.
			double p = dCDF[i];
			int j = (int) ((p * jhigh) + 0.5);
			if(j>jhigh)
				j = jhigh;
			for(int k=0; k<j; k++)
				s += "*";
			s += "\r\n";	
		}
		s += "  -------------+-------------------+\r\n";
		s += "  k: Number of successes\r\n";
		s += "\r\n";
 		s += "\r\n";
		return s;
	}
	
	private String showProbability() {
		double p1;
		// P(k < k1)
		p1 = findOneCDF(jLower, dRate) - findOnePMF(jLower, dRate);
		
		// P(k1 <= k <= k2)
		double p2;		
		// Adding back f(k1) keeps k1 inside the range; when k1 = k2 this reduces to f(k1), the
		// point probability printed below.
		p2 = findOneCDF(jUpper, dRate) - findOneCDF(jLower, dRate) + findOnePMF(jLower, dRate);
		
		String s = "Probabilities with Poisson Distribution\r\n";
		s += "\r\n";	
		s += "  P(k < " + jLower + ") = " + Myfu.wProbDE(p1) + "\r\n";
		if(jLower < jUpper)
			s += "  P(" + jLower + " \u2264 k \u2264 " + jUpper + ") = " + Myfu.wProbDE(p2) + "\r\n";
		else
			s += "  P(k = " + jLower + ") = " + Myfu.wProbDE(p2) + "\r\n";
		
		// The upper tail is taken as the complement of the other two sums rather than summed, e.g.
		// p1 = 0.2 and p2 = 0.5 give 0.3.
		s += "  P(k > " + jUpper + ") = " + Myfu.wProbDE(1 - p1 - p2) + "\r\n";
		s += "\r\n";
 		s += "\r\n";
		return s;
	}

	/**
	 * Approximates P(k1 ≤ k ≤ k2) with a normal of mean λ and standard deviation √λ, widening the
	 * bounds by 0.5 as a continuity correction. For λ = 4, k1 = 2 and k2 = 5 the bounds become 1.5
	 * and 5.5, giving z = −1.25 and 0.75, and the result is the difference of Stat.findLeftFromZ
	 * at those two points.
	 */
	private String showNormalApproximation() {
		String s = "";
		double dsd = Math.pow(dRate, 0.5);
		double dlow = jLower - 0.5;
		double dup = jUpper + 0.5;
		
		double dz0 = (dlow - dRate) / dsd;
		double dz1 = (dup - dRate) / dsd;
	
		double dPr = Stat.findLeftFromZ(dz1) - Stat.findLeftFromZ(dz0);

		

		s = "Probability Calculation with Normal Approximation\r\n";
		s += "\r\n";	
		s += "  mean = " + Myfu.wDD(dRate) + "\r\n";		
		s += "  st dev = " + Myfu.wDD(dsd) + "\r\n";		
		s += "\r\n";	
		s += "  P(" + jLower + " \u2264 k \u2264 " + jUpper + ")\r\n";
		s += "  = P(" + Myfu.wDD(dlow) + " < X < " + Myfu.wDD(dup) + ")\r\n";

		s += "  = P((" + Myfu.wDD(dlow) + "-" + Myfu.wDD(dRate) + ")/" + Myfu.wDD(dsd) + " < X < \r\n";
		s += "      (" + Myfu.wDD(dup) + "-" + Myfu.wDD(dRate) + ")/" + Myfu.wDD(dsd) + ")\r\n";
		s += "  = P(" + Myfu.wDD(dz0) + " < Z < " + Myfu.wDD(dz1) + ")\r\n";
		s += "  = " + Myfu.wProbDE(dPr) + "\r\n";
		
		s += "\r\n";
 		s += "\r\n";
 		return s;
	}	

	/**
	 * Every value here depends on λ alone; the help-text branch keeps λ > 0, so the negative
	 * powers stay finite.
	 */
	private String showProperties() {
		String s = "Properties of the PMF\r\n"; 
		s += "\r\n";	
		s += "  Expected mean = \u03BB = " +  Myfu.wDD(dRate) + "\r\n";
		s += "\r\n";
		
		s += "  Variance (v) = \u03BB = " +  Myfu.wDD(dRate) + "\r\n";
		s += "\r\n";

		s += "  Standard deviation (s) = \u221Av = " +  Myfu.wDD(Math.pow(dRate, 0.5)) + "\r\n";
		s += "\r\n";

		s += "  Skewness = 1 / \u221A\u03BB = " +  Myfu.wDD(Math.pow(dRate, -0.5)) + "\r\n";
		s += "\r\n";

		s += "  Ex. Kurtosis = 1 / \u03BB = " +  Myfu.wDD(Math.pow(dRate, -1)) + "\r\n";
		s += "\r\n";
 		s += "\r\n";
		return s;
	}
}
