/*
 * Reads two data groups from the shared input, values x and their probabilities p, and writes a
 * table of x, p, xp, x−μ and (x−μ)²p with the expected value, variance and standard deviation.
 * doProbDist first validates the groups, which also sets the element count jn. setValues then
 * fills the arrays that showTable and showResult print. The table always prints; the summary
 * follows only when the probabilities sum to 1 within 0.001.
 */
package com.miletra.statisticsLite;

public class ProbabilityDistribution extends MainActivity {
	private int jn;
	private double dpsum, dmu, dsd, dvar; 
	private double[] dx, dp, dxp, dxmu, dxmu2, dxmu2p;
	
	public void doProbDist() {
		String s = "";
		if(!isDataOK()) {
			s = showDataError();
			tvResult.setText(s);
		} else { 
			s = showProbDist();
			tvResult.setText(s + "\r\n");
		}
		mViewPager.setCurrentItem(2);
	}

	/**
	 * Needs input accepted by Myread.checkEligibility, at least two groups and equal sizes in the
	 * first two; only then is jn taken from group 0, which setValues relies on.
	 */
	private boolean isDataOK() {
		String s = etData.getText().toString();
		boolean b = Myread.checkEligibility(s);
		if (!b) {
			return false;
		} else {
			if( Myvar.getGroupSu() < 2) {
				b = false;
			} else {
				if(Myvar.getSampleSize(0) != Myvar.getSampleSize(1)) {
					b = false;
				} else {
					jn = Myvar.getSampleSize(0);
				}
			}
		}
		return b;
	}	

	private String showDataError() {
		String s = "PROBABILITY DISTRIBUTION\r\n\r\n";
		s += "Probability distribution needs two groups of data: the ";
		s += "first one is the values and the second one is their ";
		s += "corresponding probabilities. Each data set must be enclosed by a pair of parentheses ";
		s += "and each group should have the same number of elements:\r\n";
		s += "\r\n";		
		s += " x = (   1   2   3   4   5 ) \r\n"; 
		s += " p = ( 0.1 0.2 0.3 0.3 0.1 ) \r\n";
		s += "\r\n";
		s += "The sum of the numbers in the second group must be equal to 1 because they are all the ";
		s += "probabilities.\r\n";
		s += "\r\n";
		return s;
	}

	private String showProbDist() {
		String s = "";
		setValues();
		s = showTable();
		if( !isEligibleProb()) {
			s += "The sum of probabilities(p) must be equal to 1. ";
			s += "Please check the probabilities.\r\n";
	    } else {
	    	s += showResult();
		}
		return s;
	}
	
	/**
	 * The first pass must finish before the second because x−μ needs the complete mean. For x =
	 * (1..5) and p = (0.1, 0.2, 0.3, 0.3, 0.1), μ = 3.1, and the second pass gives variance 1.29
	 * and standard deviation about 1.136.
	 */
	private void setValues() {
		dx	= new double[jn];
		dp	= new double[jn];
		dxp = new double[jn];
		dpsum = 0.0;
		dmu = 0.0;
		for (int i=0; i<jn; i++) {
			dx[i] = Myvar.getElement(0, i);
			dp[i] = Myvar.getElement(1, i);
			dpsum += dp[i];
			dxp[i] = dx[i] * dp[i];
			dmu += dxp[i];
		}
		
		dxmu = new double[jn];
		dxmu2 = new double[jn];
		dxmu2p = new double[jn];
		dvar = 0.0;
		for (int i=0; i<jn; i++) {
			dxmu[i] = dx[i] - dmu;
			dxmu2[i] = Math.pow(dxmu[i], 2);
			dxmu2p[i] = dxmu2[i] * dp[i];
			dvar += dxmu2p[i];
		}		
		dsd	= Math.sqrt(dvar);
	}
	
	private boolean isEligibleProb() {
		boolean b = true;
		double sum = 0;
		for(int i=0; i<jn; i++) {
			sum += dp[i];
		}
		// The 0.001 tolerance on either side accepts rounded entries, such as three probabilities
		// of 0.333 summing to 0.999.
		if( sum < 0.999 || sum > 1.001) {
			b = false;
		}	
		return b;	
	}

	private String showTable() {
		String s = "PROBABILITY DISTRIBUTION\r\n\r\n";
		s += "      x     p     xp     x-μ   (x-μ)²p\r\n";
		s += "--------------------------------------\r\n";
		for(int i=0; i<jn; i++) {
			s += Myfu.wDR(7, dx[i]);
			s += Myfu.wDR(6, dp[i]);
			s += Myfu.wDR(7, dxp[i]);
			s += Myfu.wDR(8, dxmu[i]);
			s += Myfu.wDR(10, dxmu2p[i]);
			s += "\r\n";
		}
		s += "--------------------------------------\r\n";
		s += "    sum";
		s += Myfu.wDR(6, dpsum);
		s += Myfu.wDR(7, dmu);
		// Width 18 spans the x−μ column (8) plus the last column (10), so the variance total lines
		// up under (x−μ)²p.
		s += Myfu.wDR(18, dvar);
		s += "\r\n";
		s += "\r\n";

		return s;
	}

	private String showResult() {
		String s = "";
		s += "  expected value = μ =  Σxp = " + Myfu.wD(dmu) + "\r\n";
		s += "  variance = Σ(x-μ)²p = " + Myfu.wD(dvar) + "\r\n";
		s += "  standard deviation = " + Myfu.wD(dsd) + "\r\n";
		s += "\r\n";
		return s;
	}
}
