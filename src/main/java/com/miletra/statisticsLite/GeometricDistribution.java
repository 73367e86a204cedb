/*
 * Shows a dialog that reads one or two trial counts k and a success probability p, then builds a
 * plain-text report on the geometric distribution. The OK handler parses the input into the shared
 * fields jK1, jK2, dSuccessP and the two flags, then calls doGeometric. showGeometric must call
 * setDomain before findPMF, findMaxPMF after findPMF, and findCDF before graphCDF, because each
 * step reads arrays the previous one filled. The finished text goes to MainActivity's result view.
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

public class GeometricDistribution extends DialogFragment {
	LayoutInflater inflater;
	View v;
	EditText etK, etProb;
	/**
	 * jgraph is the number of table rows in each chart; jhigh is the longest bar in stars.
	 */
	private int jK1, jK2, jgraph = 21, jhigh = 20;
	private int[] jK;												// k value
	private double dSuccessP, dMax;
	private double[] dPMF, dCDF;
	/**
	 * bElligibleK gates every k-specific line of output; bInput false replaces the whole report
	 * with the help text.
	 */
	private boolean bElligibleK = true, bInput = true;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		inflater = getActivity ().getLayoutInflater ();
		v = inflater.inflate (R.layout.dialog_geometric, null);

		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder (getActivity ());
		builder.setView (v)
				.setPositiveButton ("OK", new DialogInterface.OnClickListener ( ) {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						etK = v.findViewById (R.id.geolower);				// k value
						etProb = v.findViewById (R.id.geooneprob);			// probability
						String sk = etK.getText ().toString ();
						String sp = etProb.getText ().toString ();
						sk = Myfu.changeFractionIntoDecimal (sk);
						sp = Myfu.changeFractionIntoDecimal (sp);
						if (Myfu.isCommaAsDecimalSeparator ()) {
							sk = sk.replace (',','.');
							sp = sp.replace (',', '.');
						}

						try {
							// doubling the input lets a single k serve as both lower and upper bound
							sk = (sk+" "+sk).trim ().replaceAll ("\\s+", " ");
							String[] sBreak = sk.split(" ");
							double dk = Double.parseDouble (sBreak[0]);
							// Rounding lets decimal input count as trials, so 2.6 becomes 3.
							jK1 = (int) Math.round (dk);
							dk = Double.parseDouble (sBreak[1]);
							jK2 = (int) Math.round (dk);
						}
						catch (NumberFormatException e) {
							bElligibleK = false;
						}

						try {
							// An empty p falls back to 1/2, and unparsable text also ends at 0.5.
							if (sp.trim ().length () < 1) {sp = "1/2";}
							dSuccessP = Myfu.rFrac(sp);
						}
						catch (NumberFormatException e) {
							dSuccessP = 0.5;
						}

						// The swap keeps jK1 ≤ jK2, which the range loop and showProbability rely
						// on.
						if (jK1 > jK2) {
							int jTemp = jK1;
							jK1 = jK2;
							jK2 = jTemp;
						}
						if (jK1 < 1 || jK2 < 1) {
							bElligibleK = false;
						}

						// p equal to 0 would make the domain step in setDomain infinite, and p
						// equal to 1 divides by zero in the skewness.
						if (dSuccessP <=0 || dSuccessP >= 1) {
							bInput = false;
						}
						doGeometric ();
					}
				})

				.setNegativeButton ("Cancel", new DialogInterface.OnClickListener ( ) {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		return builder.create ();
	}

	public void doGeometric() {
		String s = "";
		if (!bInput) {
			s = showHowTo ();
		} else {
			s = showGeometric ();
		}
		// The report is written to static views on MainActivity, and the pager is switched to page
		// 2 to show it.
		MainActivity.tvResult.setText (s);
		MainActivity.mViewPager.setCurrentItem (2);
	}

	private String showHowTo() {
		String s = "";
		s += "GEOMETRIC DISTRIBUTION PROBABILITY\r\n\r\n";
		s += "It gives probability distribution of the X trials to get the first success.\r\n";


		s += "\r\n";
		s += "Please check your input:\r\n";
		s += "  Random variable: k ≥ 1\r\n";
		s += "  Parameter: 0 < p < 1\r\n";
		s += "\r\n";
		s += "The following can be the questions you can solve with geometric distribution probability:\r\n";
		s += "\r\n";
		s += "1. If your probability of success is " + Myfu.wDD (0.4) + ", what is the probability that you make a success on your third try?\r\n";
		s += "\r\n";
		s += "2. It is known that 2% of products on a production line are defective. What is the probability that your first 10 inspections do not detect"
		  + " any defective line? (or you can find a defective line in your 11th inspection?)\r\n";
		s += "\r\n";
		s += "3. If you are to flip a coin, what is the probability that you get the first head in your eighth trial?\r\n";
		s += "\r\n";
		s += "\r\n";
		return s;
	}

	private String showGeometric() {
		String s = "";
		s += showTitle ();
		setDomain ();
		findPMF ();
		findMaxPMF ();
		s += graphPMF ();
		findCDF ();
		s += graphCDF ();
		if (bElligibleK) {s += showProbability ();}
		s += showProperties ();
		return s;
	}

	private String showTitle() {
		String s = "GEOMETRIC DISTRIBUTION\r\n\r\nYour Input:\r\n";
		s += "\r\n";
		if (bElligibleK) {
			if (jK1 < jK2) {
				s += "  Number of trials k = " + jK1 + " and " + jK2 + "\r\n";
			} else {
				s += "  Number of trials k = " + jK1 + "\r\n";
			}
		} else {
			s += "  Number of trials k = " + "\r\n";
		}
		s += "  Success probability p = " + Myfu.wDD (dSuccessP) + "\r\n";
		s += "\r\n";
		s += "\r\n";
		return s;
	}

	private void setDomain() {
		jK = new int[jgraph];
		// Smaller p spreads the 21 rows over more trials. At p = 0.5 the step is ceil(0.4) = 1,
		// giving k = 1..21. At p = 0.05 the step is 4, giving k = 1, 5, …, 81.
		double dIncrement = Math.ceil (0.2/dSuccessP);

		jK[0] = 1;		// starting from 1
		for (int j=1; j < jgraph; j++) {
			jK[j] = jK[j-1] + (int) dIncrement;
		}
	}

	private void findPMF() {
		dPMF = new double[jgraph];
		for (int j=0; j < jgraph; j++) {
			dPMF[j] = findOnePMF (jK[j], dSuccessP);
		}

	}

	private double findOnePMF(int jTrials, double dProb) {
		double dP = dProb;
		// P(X = k) = (1-p)^(k-1)·p. For example, p = 0.5 and k = 3 gives 0.25·0.5 = 0.125.
		double dPower = Math.pow (1-dP, jTrials-1);
		double dPMFx = dPower*dP;
		return dPMFx;
	}

	private void findMaxPMF() {
		// For 0 < p < 1 the PMF falls as k grows, so the first domain point (k = 1) holds the peak
		// used to scale the bars.
		dMax = dPMF[0];
	}

	private String graphPMF() {
		String s = "";
		s += "Probability Mass Function (PMF)\r\n\r\n";
		s += "  f(k;p) = (1-p)^(k-1)·p\r\n";
		s += "\r\n";

		s += "     k    f(k) = P(k)\r\n";
		s += "  -------------+-------------------+\r\n";
		for (int j=0; j < jgraph; j++) {
			s += Myfu.wJR (6, jK[j]) + " ";
			s += Myfu.wDRR (7, dPMF[j]) + " |";
			double dh = dPMF[j]/dMax;
			// Bars are scaled to the peak and rounded to the nearest star, so row 0 always gets
			// jhigh stars.
			int jIndent = (int) (dh*jhigh+0.5);
			if (jIndent > jhigh) {jIndent = jhigh;}
			int jt = 0;
			while (jt++ < jIndent) {
				s += "*";
			}
			s += "\r\n";
		}
		s += "  -------------+-------------------+\r\n";
		s += "  k: Number of trials for the first success\r\n";
		s += "\r\n";

		if (bElligibleK) {
			// Each integer k from jK1 to jK2 is listed, not only the charted domain points.
			for (int j = jK1; j < jK2 + 1; j++) {
				s += "  f(k = " + j + ") = " + Myfu.wProbDE (findOnePMF (j, dSuccessP)) + "\r\n";
			}
			s += "\r\n";
		}
		s += "\r\n";
		return s;
	}

	private void findCDF() {
		dCDF = new double[jgraph];
		for (int j=0; j < jgraph; j++) {
			dCDF[j] = findOneCDF(jK[j], dSuccessP);
		}

	}

	private double findOneCDF(int jTrials, double dProb) {
		// F(k) = 1-(1-p)^k, computed from the field dSuccessP. For example, p = 0.5 and k = 3
		// gives 0.875.
		double dPower = Math.pow ((1-dSuccessP), jTrials);
		return 1 - dPower;
	}

	private String graphCDF() {
		String s = "";
		s += "Cumulative Distribution Function (CDF)\r\n\r\n";
		s += "  F(k,p) = 1-(1-p)^k\r\n";
		s += "\r\n";

		s += "     k   F(k) = P(≤k)\r\n";
		s += "  -------------+-------------------+\r\n";
		for (int j=0; j < jgraph; j++) {
			s += Myfu.wJR (6, jK[j]) + " ";
			s += Myfu.wDRR (7, dCDF[j]) + " |";
			// The CDF already lies in [0,1], so it scales straight to jhigh without dividing by a
			// maximum.
			double dh = dCDF[j];
			int jIndent = (int) (dh*jhigh + 0.5);
			if (jIndent > jhigh) {jIndent = jhigh;}
			int jt = 0;
			while (jt++ < jIndent) {
				s += "*";
			}
			s += "\r\n";
		}
		s += "  -------------+-------------------+\r\n";
		s += "  k: Number of trials for the first success\r\n";
		s += "\r\n";

		s += "\r\n";
		return s;
	}

	private String showProbability() {
		String s = "";
		double dLowerTotal = 0;
		// F(k1) - f(k1) equals F(k1-1), the chance of the first success before trial k1. For
		// example, p = 0.5 and k1 = 2 gives 0.75 - 0.25 = 0.5.
		dLowerTotal = findOneCDF (jK1, dSuccessP) - findOnePMF (jK1, dSuccessP);
		double dBigger = 1 - findOneCDF (jK2, dSuccessP);
		// The middle band comes from the complement. When jK1 equals jK2, it reduces to f(jK1).
		double dBetween = 1 - dLowerTotal - dBigger;
		s += "  P(k < " + jK1 + ") = " + Myfu.wProbDE (dLowerTotal) + "\r\n";
		if (bElligibleK) {
			if (jK1 < jK2) {
				s += "  P(" + jK1 + " ≤ k ≤ " + jK2 + ") = " + Myfu.wProbDE (dBetween) + "\r\n";
			} else {
				s += "  P(k = " + jK1 + ") = " + Myfu.wProbDE (dBetween) + "\r\n";
			}
		}
		s += "  P(k > " + jK2 + ") = " + Myfu.wProbDE (dBigger) + "\r\n";
		s += "\r\n";
		s += "\r\n";
		return s;
	}

	private String showProperties() {
		String s = "";
		s += "Properties of the PMF\r\n\r\n";
		s += "  Mean = 1 / p = " + Myfu.wDD (1/dSuccessP) + "\r\n";
		s += "\r\n";
		s += "  Mode = 1\r\n";
		s += "\r\n";

		// These are closed-form moments in p alone, so they do not depend on k or on the charted
		// domain.
		s += "  Variance = (1 - p) / p\u00B2 = " + Myfu.wDD ((1-dSuccessP) / Math.pow (dSuccessP, 2)) + "\r\n";
		s += "\r\n";

		s += "  Skewness = (2-p)/√(1-p) = " + Myfu.wDD ((2-dSuccessP) / Math.pow (1-dSuccessP, 0.5)) + "\r\n";
		s += "\r\n";

		s += "  Ex. kurtosis = p\u00B2/(1-p) + 6 = " + Myfu.wDD (Math.pow (dSuccessP, 2) / (1-dSuccessP) + 6) + "\r\n";
		s += "\r\n";
		s += "\r\n";
		return s;
	}
}
