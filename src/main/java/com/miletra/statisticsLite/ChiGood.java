/*
 * Runs a chi-square goodness-of-fit test on two data sets held by Myvar, with observed frequencies
 * in set 0 and expected frequencies in set 1, and writes the report into MainActivity.tvResult.
 * doChiGood is the entry point: isDataOK checks the input, then either the requirements text or
 * the full report is shown, and the pager moves to page 2 in both cases. showChiGood builds the
 * report from helpers that share the fields jN, jDF, dSig, dChiSq and dProb, so they must run in
 * its fixed order. After the chi-square section it appends a G-test, and for exactly two
 * categories an exact test with one-sided and two-sided p-values.
 */
package com.miletra.statisticsLite;

public class ChiGood
{
	/**
	 * Later steps in showChiGood read these: dSig is set by showSigLevel, dChiSq by findChiSq,
	 * dCrit by showCriticalValue and dProb by showPvalue.
	 */
	private double dCrit, dSig, dChiSq, dProb;
	/**
	 * jN, the common sample size, is set in isDataOK; showDF then sets jDF to jN - 1.
	 */
	private int jN, jDF;

	public ChiGood()
		{ // constructor
		} // constructor

	public void doChiGood()
		{
		if(!this.isDataOK())
			{
			String outString = showDataError();
			MainActivity.tvResult.setText(outString);
			} // if 1
		else
			{
			String cg = showChiGood();
			//***** Displaying Information *****//
			MainActivity.tvResult.setText(cg + "\r\n");

			} // else

		// This runs after both branches, so the result page is also shown when only the
		// requirements text was written.
		MainActivity.mViewPager.setCurrentItem(2);
		} // doChiGood


	private boolean isDataOK()
		{
		boolean ok = true;
		// Returns at once when the raw text in etData fails Myread.checkEligibility, so the group
		// checks below are skipped.
		if(!Myread.checkEligibility(MainActivity.etData.getText().toString()))
			{ // if 1
			ok = false;
			return(ok);
			} // if 1

		try
			{ // try 1: at least 2 data sets
			// ok is not returned here, so the later checks still run; the catch below turns any
			// exception they throw into false.
			if(Myvar.getGroupSu() < 2)
				{ // if 1
				ok = false;
				} // if 1
			for(int i = 0; i < Myvar.getGroupSu(); i++)
				{
				if(Myvar.getSampleSize(0) != Myvar.getSampleSize(i))
					{ // if
					ok = false;
					break;
					} // if
				// On each pass that finds no mismatch, jN is set to the size of set 0; with fewer
				// than two groups ok is already false.
				jN = Myvar.getSampleSize(0);
				} // for

			// Only sets 0 and 1 are compared, and by exact double equality; the sample rows pass
			// because 80+26+42+12 and 90+30+30+10 both give 160.
			if(Myvar.getSampleSum(0) != Myvar.getSampleSum(1))
				{ // if 1
				ok = false;
				} // if 1

			// Checking data (expected frequencies must be greater than 0)//
			for(int i = 0; i < Myvar.getSampleSize(1); i++)
				if(Myvar.getElement(1,i) <= 0.)
					{ // if
					// A zero expected value would divide by zero in findChiSq, in showTableOminusE
					// and in the ratio inside the log in showGtest.
					ok = false;
					break;
					} // if
			} // try 1
		catch(Exception ex)
			{ // catch
			ok = false;
			} // catch

		return(ok);
		} // isDataOK


	private String showDataError()
		{
		String out = "CHI-SQUARE GOODNESS-OF-FIT TEST\r\n\r\n";
		// Data requirement
		out += "It is used to determine whether your sample data are consistent with a hypothesized distribution. ";
		out += "For Chi-square goodness-of-fit test, two data sets are needed. ";
		out += "The first data set is for the observed frequency and the second one is for the ";
		out += "expected frequency. The sum of elements of each data set must be equal.\r\n";
		out += "\r\n";
		// These two rows form a valid input: four categories with equal sums and positive expected
		// values.
		out += " ( 80 26 42 12 )\r\n";
		out += " ( 90 30 30 10 )\r\n";
		out += "\r\n";

		out += "Any of the expected frequency of the second data set cannot be equal to 0.\r\n";
		out += "\r\n";
		return(out);
		} // showDataError


	////////////////////////////////////////////////
	// Creates a string buffer for the results	  //
	////////////////////////////////////////////////
	private String showChiGood()
		{
		String out = "";
		out += showTitle();
		// findChiSq must run before showTableOminusE and showChiSq, which print dChiSq;
		// showSigLevel and showDF set dSig and jDF before showCriticalValue uses them; showPvalue
		// sets dProb before sayComments reads it.
		findChiSq();
		out += showTable();
		out += showHypothesis();
		out += showSigLevel();
		out += showDF();
		out += showCriticalValue();
		out += showTableOminusE();
		out += showChiSq();
		out += showPvalue();
		out += sayComments(dProb);
		out += showGtest();
		out += showExactTest();
		return(out);
		} // showChiGood


	private String showTitle()
		{ // sub
		String out = "CHI-SQUARE GOODNESS-OF-FIT TEST\r\n\r\n";
		return(out);
		} // sub


	/////////////////////////////////////////////
	// find Chi-Square						   //
	/////////////////////////////////////////////
	private void findChiSq()
		{
		dChiSq = 0.;
		for(int i = 0; i < jN; i++)
			{
			// Sums (O-E)²/E over the jN categories; for the sample rows this is 100/90 + 16/30 +
			// 144/30 + 4/10 ≈ 1.111 + 0.533 + 4.800 + 0.400 = 6.844.
			dChiSq += Math.pow(Myvar.getElement(0,i) - Myvar.getElement(1,i),2.)/Myvar.getElement(1,i);
			} // for
		} // findChiSq


	/////////////////////////////////////////////
	// display data table					   //
	/////////////////////////////////////////////
	private String showTable()
		{
		String out="";
		out += "   Observed  Expected \r\n";
		out += "  --------------------\r\n";
		for(int i = 0; i < jN; i++)
			{ // for1: print table
			out += "  " + Myfu.wDR(8,Myvar.getElement(0,i));
			out += Myfu.wDR(10,Myvar.getElement(1,i)) + "\r\n";
			} // for1: print table

		out += "  --------------------\r\n";
		// The totals row prints the two sample sums, which isDataOK has required to be equal.
		out += "  " + Myfu.wDR(8,Myvar.getSampleSum(0));
		out += Myfu.wDR(10,Myvar.getSampleSum(1)) + "\r\n";
		out += "\r\n";
		out += "\r\n";
		return(out);
		} // showTable


	/////////////////////////////////////////////
	// display null & alternative hypotheses   //
	/////////////////////////////////////////////
	private String showHypothesis()
		{ // sub
		String out = "";
		out += "Ho: The observed distribution is the same as the expected distribution.\r\n";
		out += "Ha: The observed distribution is different from the expected distribution.\r\n";
		out += "\r\n";
		out += "\r\n";
		return(out);
		} // sub


	/////////////////////////////////////////////
	// display significance level 			   //
	/////////////////////////////////////////////
	private String showSigLevel()
		{ // sub
		String out = "";
		// accept value
		dSig = Myvar.getdSigLevel();

		out +=	"  Significance level = " +
				Myfu.wDD(dSig) + "\r\n";
		out += "\r\n";
		out += "\r\n";
		return(out);
		} // sub


	/////////////////////////////////////////////
	// display degree of freedom			   //
	/////////////////////////////////////////////
	private String showDF()
		{
		String out = "";
		// With the four sample categories, DF = 4 - 1 = 3.
		jDF = jN - 1;
		out += "  Degree of Freedom:\r\n";
		out += "  DF = " + jN + " - 1 = " + jDF + "\r\n";
		out += "\r\n";
		out += "\r\n";
		return(out);
		} // showDF


	/////////////////////////////////////////////
	// display critical value				   //
	/////////////////////////////////////////////
	private String showCriticalValue()
		{
		String out = "";
		// The significance level is passed as the probability for jDF degrees of freedom; dCrit is
		// only displayed, because sayComments decides by the p-value.
		dCrit = Stat.findChiFromP(jDF, dSig);

		out += "  Critical Value:\r\n";
		out += "  " + "\u03C7\u00B2(" + jDF + ", " + Myfu.wDD(dSig) + ")"
		          + " = " + Myfu.wDD(dCrit) + "\r\n";
		out += "\r\n";
		out += "\r\n";
		return(out);
		} // showCriticalValue


	////////////////////////////////////////////////
	// Chi-Squre table: display results for O-E's //
	////////////////////////////////////////////////
	private String showTableOminusE()
		{
		String out = "";
		double diff;
		out += "         O-E    (O-E)\u00B2 (O-E)\u00B2/E\r\n"; // displayed as (O-E)^2 /E
		out += " ------------------------------\r\n";
		for(int i = 0; i < jN; i++)
			{ // i loop
			diff = Myvar.getElement(0,i) - Myvar.getElement(1,i);
			double pw = Math.pow(diff, 2.);
			// Each row is recomputed here rather than stored, while the Sum line prints dChiSq
			// from findChiSq; both use the same formula, so the column adds up to the sum.
			double pwe = pw / Myvar.getElement(1,i);
			out += Myfu.wDR(12,diff) + " ";
			out += Myfu.wDR(8,pw) + " ";
			out += Myfu.wDRR3(8,pwe) + "\r\n";
			} // i loop
		out += " ------------------------------\r\n";
		out += "  Sum" + Myfu.wDRR3(25,dChiSq) + "\r\n";

		out += "\r\n";
		out += "    O: observed frequency\r\n";
		out += "    E: expected frequency\r\n";
		out += "\r\n";
		out += "\r\n";
		return(out);
		} // showTableOminusE


	/////////////////////////////////////////////
	// display chi-square statistic 	       //
	/////////////////////////////////////////////
	private String showChiSq()
		{
		String out = "";
		out += "  Test Statistic:\r\n";
		out += "  \u03C7\u00B2 = \u03A3[(X - E)\u00B2 / E]\r\n"; // displayed as Chi-Squared Statistic = Sigma [ (X-E)^2 / E ]
		// The first term gets its own line with a trailing plus; the loop from index 1 adds the
		// rest and puts a plus after every term but the last.
		out += "     = (" + Myfu.wDD(Myvar.getElement(0,0)) + " - "
						  + Myfu.wDD(Myvar.getElement(1,0)) + ")\u00B2 / "
						  + Myfu.wDD(Myvar.getElement(1,0)) + " + " + "\r\n";

		for(int j = 1; j < jN; j++)
			{ // for
			out += "       (" + Myfu.wDD(Myvar.getElement(0,j)) + " - "
							  + Myfu.wDD(Myvar.getElement(1,j)) + ")" + "\u00B2";
			out += " / " + Myfu.wDD(Myvar.getElement(1,j));
			if (j < jN - 1)
				out += " + ";
			out += "\r\n";
			} // for

		out += "     = " + Myfu.wDD(dChiSq) + "\r\n";

		out += "\r\n";
		out += "\r\n";
		return(out);
		} // showChiSq


	/////////////////////////////////////////////
	// display p-value						   //
	/////////////////////////////////////////////
	private String showPvalue()
		{
		String out="";
		// dProb is the right-tail area beyond dChiSq with jDF degrees of freedom; for the sample
		// data that is the area beyond 6.844 with 3 DF.
		dProb = Stat.findRightFromChi(jDF, dChiSq);
		out += "  P(>\u03C7\u00B2) = " + Myfu.wProbDE(dProb) + "\r\n";
		out += "\r\n";
		out += "\r\n";
		return(out);
		} // showPvalue


	/////////////////////////////////////////////
	// Create comments						   //
	/////////////////////////////////////////////
	private String sayComments(double pValue)
		{ // sub
		String out="";
		// The comparison is strict, so a p-value exactly equal to dSig fails to reject. All three
		// tests call this with their own p-value.
		if (pValue < dSig)
			{ // if 1
			out += "Reject the null hypothesis at " +
					Myfu.wDD(dSig) + " significance level. ";
			out += "\u2234 The observed distribution is different from the expected distribution.\r\n";
			} // if 1
		else
			{ // else
			out += "Fail to reject the null hypothesis at " +
					Myfu.wDD(dSig) + " significance level. ";
			out += "\u2234 No statistically significant evidence to support the alternative hypothesis.\r\n";
			} // else
		out += "\r\n";
		out += "\r\n";
		return(out);
		} // sayComments


	/////////////////////////////////////////////////
	// G-test for goodness-of-fit			   	   //
	/////////////////////////////////////////////////
	private String showGtest()
		{ // sub
		String out="";
		double g = 0.;
		// Loops over getSampleSize(0), which equals jN once isDataOK has passed.
		for (int i = 0; i < Myvar.getSampleSize(0); i++)
			{ // i loop
			// For the sample data: 2·(−9.423 − 3.721 + 14.132 + 2.188) ≈ 6.353, checked against
			// the same DF as the chi-square test. A zero count adds 0, the limit of O·ln(O/E).
			if (Myvar.getElement(0,i) > 0)
				g += Myvar.getElement(0,i) * 2. * Math.log(Myvar.getElement(0,i) / Myvar.getElement(1,i));
			} // i loop

		// Uses sample size minus 1 as the degrees of freedom, the same value as jDF.
		double p = Stat.findRightFromChi(Myvar.getSampleSize(0)-1, g);

		out += "G-TEST\r\n";
		out += "\r\n";
		out += "  Test Statistic: \u03C7\u00B2 = \r\n"; // displayed as Chi-Squared Statistic =
		out += "  " + "2\u03A3Oi\u00B7ln(Oi/Ei) = \r\n"; // displayed as 2Sigma (Oi * ln(Oi/Ei))
		for (int i = 0; i < Myvar.getSampleSize(0); i++)
			{ // i loop
			out += "    " + "2" + "\u00B7" + Myfu.wDD(Myvar.getElement(0,i)) + "\u00B7ln" + "(" + Myfu.wDD(Myvar.getElement(0,i));
			out += "/" + Myfu.wDD(Myvar.getElement(1,i)) + ")";
			if (i < Myvar.getSampleSize(0) - 1)
				out += " + " + "\r\n";
			else
				out += "\r\n";
			} // i loop
		out += "  = " + Myfu.wDD(g) + "\r\n";
		out += "\r\n";

		out += "  P(> " + Myfu.wDD(g) + ") = " + Myfu.wProbDE(p) + "\r\n";

		out += "\r\n";

		out += sayComments(p);
		return(out);
		} // showGtest


	/////////////////////////////////////////////////
	// Exact test for goodness-of-fit		   	   //
	/////////////////////////////////////////////////
	private String showExactTest()
		{ // showExactTest
		String out="";
		int iS=Myvar.getSampleSize(0);
		// The observed total is truncated to an int and is used as the number of trials.
		int n=(int)Myvar.getSampleSum(0);
		// Runs only for exactly two categories with an observed total from 1 to 1000; otherwise it
		// returns an empty string and the report has no exact-test section.
		if(iS<2 || iS>2 || n<1 || n>1000)
			return(out);

		// x1 is the observed count of the first category, truncated to an int.
		int x1=(int)Myvar.getElement(0,0);
		double mu1=Myvar.getElement(1,0);
		// pi1 is the first category's share of the expected total; expected (5, 5) gives 0.5.
		double pi1=Myvar.getElement(1,0)/Myvar.getSampleSum(1);
		int min,max;
		// Picks the tail on the far side of x1 from its expected count. Observed (3, 7) against
		// expected (5, 5) gives x1 = 3 < 5, so x runs from 0 to 3; observed (7, 3) gives 7 to 10,
		// and equality also takes the upper tail.
		if(x1<mu1)
			{ // low tail from x1
			min=0;
			max=x1;
			} // low tail from x1
		else
			{ // up tail from x1
			min=x1;
			max=n;
			} // up tail from x1

		double p=0.;
		out+="EXACT TEST OF GOODNESS-OF-FIT\r\n";
		out+="One-Sided\r\n";
		out+="\r\n";
		for(int x=min; x<max+1; x++)
			{ // x loop
			// Each row prints Stat.findBiProb(n, pi1, x) for the split (x, n-x), and the row for
			// the observed x1 is starred.
			double px=Stat.findBiProb(n,pi1,x);
			p+=px;
			if(x==x1)
				out+="  *";
			else
				out+="   ";

			out+="P("+x+", "+(n-x)+") = "+Myfu.wProbDE(px)+"\r\n";
			} // x loop
		out+="  -------------------------------\r\n";
		out+="   p-value = "+Myfu.wProbDE(p)+"\r\n";

		out+="\r\n";
		out+="\r\n";
		// The corrected one-sided value takes half of the observed point's probability out of the
		// tail sum.
		double pCor=p - Stat.findBiProb(n,pi1,x1) * 0.5;
		// Both two-sided values are twice their one-sided values and are capped at 1 below.
		double pTwo=2.*p;
		double pTCor=2.*pCor;
		if(pTwo>1.)
			pTwo=1.;
		if(pTCor>1.)
			pTCor=1.;
		out+="  One-Sided (with correction of 1/2):\r\n";
		out+="    p-value = "+Myfu.wProbDE(pCor)+"\r\n";
		out+="\r\n";
		out+="  Two-Sided:\r\n";
		out+="    p-value = "+Myfu.wProbDE(pTwo)+"\r\n";
		out+="\r\n";
		out+="  Two-Sided (with correction of 1/2):\r\n";
		out+="    p-value = "+Myfu.wProbDE(pTCor)+"\r\n";
		out+="\r\n";
		// The decision uses the corrected two-sided p-value.
		out+=sayComments(pTCor);
		return(out);
		} // showExactTest

	} // ChiGood
