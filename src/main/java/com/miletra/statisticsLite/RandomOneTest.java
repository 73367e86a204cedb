package com.miletra.statisticsLite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.Random;

public class RandomOneTest extends DialogFragment {
	private int jGroupSu;
	private double dSig, dProb, dLeft, dRight;
	private int jSize, jRun, jbelow, jabove, jhap;
	private boolean[] bNewRun;
	private double[] data;
	private double dCenter;
	
	private boolean bDataOK = false;
	
	// Monte Carlo
	// input dialog
	EditText etMonteCarlo; 
	private boolean bInput; 
	LayoutInflater inflater;
	View v;
	
	private int jMonte;
	// initial data pool after intial input
	private double[] dataPool;
	// compute
	private int jSimul, jSuccess, jSuccess1, jSuccess2;
	private int jMedianRunOld, jMeanRunOld, jUpDownRunOld,
		jMedianRun, jMeanRun, jUpDownRun;
	
	// for UpDown
	int[] jUpDown;
	private int jHowManyDiffData;
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	bDataOK = isDataOK();
    	
    	// Get the layout inflater
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_runs1, null);
    	
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Cancel or unparsable input leaves jMonte at 0, which skips the simulation.
        jMonte = 0;

        builder.setView(v)
        	// Add action buttons
               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                	   try {
                		   // Get input
                		   etMonteCarlo = v.findViewById(R.id.runs1montecarlo);
                           String strN = etMonteCarlo.getText().toString();

                           strN = Myfu.changeFractionIntoDecimal(strN);
                           // change comma to decimal joint
                           strN = strN.replace(',', '.');
                           double dN = Double.parseDouble(strN);
                           // The cast truncates toward zero, so "2.7" runs 2 simulations. The
                           // count is then clamped to 0..50000.
                           jMonte = (int) dN;
                           
                           if (jMonte < 0) jMonte = 0;
                           if (jMonte > 50000) jMonte = 50000;
                           
                       } catch (NumberFormatException e) {
                    	   // no input => do not do monte carlo simulation
                    	   jMonte = 0;
                       }
                   
               		bInput = true;

               		doRandomOne(); 
                   }
               })
               .setNegativeButton("Cancel", new DialogInterface
            		   .OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                       ;
                    }
                });
        
        // Create the AlertDialog object and return it
        return builder.create();
    }

	// activated when OK is clicked
    public void doRandomOne( ) { 
	    if (isDataOK() == false) {
	    	// not enough data
	    	// but you still can see example

	    	String strText = showDataError();
	    	MainActivity.tvResult.setText(strText );	    	
	    } else {
		    String strText = showRandomOne();
		    MainActivity.tvResult.setText(strText + "\r\n" );
	    }
	    // Shows the result page at index 2 of the pager.
	    MainActivity.mViewPager.setCurrentItem(2);
    }

	// ANDROID:
	// check if there is data in EditText
    // It is a really simple check. 
	private boolean isDataOK() {
		String s = MainActivity.etData.getText().toString(); 

		return Myread.checkEligibility(s);
	}
	
	// SHOW 
	// when no data or a bad data
	private String showDataError() {
		String str = "";
		
		str = "RANDOMNESS TEST FOR SEQUENCE\r\n\r\n";
		str += "Runs test is used to test the hypothesis that a sequence of numbers is random.\r\n\r\n";
		str += "The following can be a sample:\r\n" ;
		str += "( 27 6 19 24 18 12 15 17 18 20 0 9 4 12 3 2 7 7 0 5 32 16 38 31 27 15 10 )\r\n";
		str += "\r\n";
		
		return str;
	}

	// return string for display
    private String showRandomOne() {
    	// initial variables
    	// number of samples
    	jGroupSu = Myvar.getGroupSu();
    	
    	// It stores the result in string for display.
    	// Even initial nothing is in it.
    	String str = "";
		for (int jSample = 0; jSample < jGroupSu; jSample++) {
			// initial values
			setInitialValues(jSample);
			
			str += showTitle(jSample);
			str += showDistribution(jSample);
			
			// The steps below share fields, so their order matters. countDifferentData must
			// precede each center choice. findRuns must precede makeRunsTest and
			// makeRunsTestBinomial, which read jbelow, jabove, jRun and bNewRun. The up/down test
			// overwrites jbelow and jabove, so it comes after both center tests.
			str += sayHypothesis();
			// count different values in the sequence
			countDifferentData();
			
			// with Median
			// find center
			makeCenterMedian();
			// find runs and count
			findRuns(1);
			// run test
			str += makeRunsTest(jSample, 1);
			str += sayRejectOrNot(dProb);
			
			// look up probability table
			str += makeRunsTestBinomial(jSample);
			str += sayRejectOrNot(dProb);
			
			// with Mean
			makeCenterMean();
			findRuns(2);
			str += makeRunsTest(jSample, 2);
			str += sayRejectOrNot(dProb);
			
			// probability table
			str += makeRunsTestBinomial(jSample);
			str += sayRejectOrNot(dProb);
			
			// Up/Down
			// Counted for every sequence, since the Monte Carlo step compares with it.
			findUpDownRuns();
			if (jHowManyDiffData > 5) {
				// More than five different values means at least six values, so the jSize-2 index
				// in makeRunsUpRunsDown stays in range.
				str += makeRunsUpRunsDown(jSample);
				str += sayRejectOrNot(dProb);
			}
			
			// Monte Carlo simulation
			if (jMonte > 0) str += doMonteCarlo(jSample);

		}

		return str;
    }

	// SET
	// hypothesis
	private void setInitialValues(int jSample) {
		// significance level
		dSig = Myvar.getdSigLevel();
		
		jSize = Myvar.getSampleSize(jSample);
		data = new double[jSize];	
		for (int jData = 0; jData < jSize; jData ++) {
			data[jData] = Myvar.getElement(jSample, jData);
		}
	}
	
	//SHOW
	private String showTitle(int jSample) {
		String str = ""; 
		 int jSampleNo = jSample + 1;
		 str += "RANDOMNESS TEST FOR THE SEQUENCE " + jSampleNo + "\r\n";	    
		 str += "\r\n";
		 
		 return str;
	}
	
	//SHOW
	private String showDistribution(int jSample) {
		String str = ""; 
		int jSampleNo = jSample + 1;
		double dA, dB;
		int k;
		
		// find distribution needed for display
		int jDataSize = Myvar.getSampleSize(jSample);
		
        // make a 2-dimensional array for display distribution
		jSize = jDataSize;
		final int jRange = 25;
        String[][] strPlot = new String[jSize][jRange];
                
        // initialize
        for (int j = 0; j < jSize; j++) {
        	// Clear all strings to space
        	for (k = 0; k < jRange; k++) {
        		strPlot[j][k] = " ";
        	}
        }
        
        double dMax = Myvar.getMax(jSample);
        double dMin = Myvar.getMin(jSample);
        
        // A constant sample would divide by zero below, so every point goes in the middle column
        // instead.
        double d = dMax - dMin;
        // print out values of data
        for (int j = 0; j < jSize; j++) {
        	// if the data is an constant, i.e. max = min
        	if (d == 0) { 
            	// assign '*' some where in middle
        		strPlot[j][jRange/2] = "*";
        	} else {
	       		// assign location of '*'.
	       		dA = Myvar.getElement(jSample, j);
	        	// Maps min to column 0 and max to column 24, truncating in between. With min 0 and
	        	// max 38, the value 19 lands in column 0.5·24 = 12.
	        	dB = (dA - dMin) / d; // 0 <= B <= 1 
	       		dB = dB * (jRange-1);
	        	k = (int) dB; // truncate
	        	strPlot[j][k] = "*";
        	}
        }
        
         
        // Distribution of data in sample
		str += "DISTRIBUTION OF DATA IN SAMPLE " + jSampleNo + "\r\n";
		str += "\r\n";
		// display data with minimum and maximum values
        str += "  No  Min                     Max " + "\r\n";
        str += "     +-+-----+-----+-----+-----+-+" + "\r\n";
        for (int j = 0; j < jSize; j++) {
        	str += Myfu.wJR(4, j+1) + " | ";
        	for (k = 0; k < jRange; k++) {
        		str += strPlot[j][k];
        	}
            str += " |" + "\r\n";
        }
        str += "     +-+-----+-----+-----+-----+-+" + "\r\n";
        str += "       " + Myfu.wDL(12, dMin) +
            	Myfu.wDR(13, dMax) + "\r\n";	    

        //
        // one line in between in case "you" want to add more information
        //
        str += "\r\n";
		// this line is for display only
		str += "\r\n";	
		
		return str;
	}
	
	// SAY	
    // Ha, null hypothesis.
    private String sayHypothesis() {
        String str = "";
               
        // do hypothesis testing
        // say hypotheses.
		str = "Ho: The sequence was produced in a random manner." + "\r\n";
		str += "Ha: The sequence was not produced in a random manner." + "\r\n";
		str += "\r\n";
		str += "   (significance level = " +
			Myfu.wDD(dSig) + ")" + "\r\n";	
        //
        // one line in between in case "you" want to add more information
        //
        str += "\r\n";
		// this line is for display only
		str += "\r\n";	
        return str;        
    }

	// Find number of different values in the data to decide which kinds 
	// of center I should use.
	private void countDifferentData() {
		jSize = data.length;
		jHowManyDiffData = 0;
		// Counted on a sorted copy, so 3 1 2 5 gives 4 and 0 0 1 1 gives 2, in any order.
		double[] sorted = data.clone();
		Arrays.sort(sorted);
		
		for (int j = 0; j < jSize; j++) {
			if (j == 0 || sorted[j-1] < sorted[j]) jHowManyDiffData++; 
		}
	}
	
	// Test medians
    private void makeCenterMedian() {
    	// With at most two different values the center is the midpoint of min and max. For 0 0 1 1
    	// that is 0.5, so no value is dropped as equal to the center.
    	if (jHowManyDiffData > 2) {

    		// if there are more than 2 data values.
    		dCenter = Myfu.findMedian(data);
    	} else {
    		// if there are at most 2 different values.
    		dCenter = (Myfu.findMin(data) + Myfu.findMax(data)) / 2.0;
    	}
    }
    
    // Given the center and number of runs according to this center, 
    // do run test.
    // Find run.
    private void findRuns(int jMethod) {    	
    	jSize = data.length;
		int jStageAt, jPlaceAt;
		double dA;
		
		// marks the data points that start a new run
		bNewRun = new boolean[jSize];
		
		// count how many smaller and bigger than median
		jbelow = 0;
		jabove = 0;
		for (int j = 0; j < jSize; j++) {
			dA = data[j];
			if (dA < dCenter) {
				jbelow++;
			} else if (dA > dCenter) {
				jabove++;
			}
		}

		// stage: 0 before the first value off the center, 1 afterwards
		// place: 0 expects a run above, 1 expects a run below
		jStageAt = 0;
		jPlaceAt = 0;
		jRun = 0;
		for (int j = 0; j < jSize; j++) {
			// get median or mean
			dA = data[j];
			// Values equal to the center neither start nor break a run, and they are also left out
			// of jbelow and jabove. For example, 1 5 2 6 3 with center 3 opens runs at 1, 5, 2 and
			// 6, so jRun = 4 with 2 below and 2 above.
			if (dA == dCenter) {
				// The dCenter value is not counted in a run.
				bNewRun[j] = false;
				// ignore it
				continue;
			} else {
				// dA != dCenter;
				if (jStageAt == 0) {
					// if first
					if (dA > dCenter) {
						jStageAt = 1;
						jPlaceAt = 0;
					} else {
						// dA < dCenter
						jStageAt = 1;
						jPlaceAt = 1;
					}
				}
				
				// By now jPlaceAt matches the side of the first off-center value, so that value
				// always opens run 1.
				if (dA > dCenter && jPlaceAt == 0) {
					bNewRun[j] = true;
					jRun++;
					jPlaceAt = 1;
				} else if (dA < dCenter && jPlaceAt == 1) {
					bNewRun[j] = true;
					jRun++;
					jPlaceAt = 0;
				}
			}
		}    	
	    
		if (jMethod == 1) {
			jMedianRun = jRun;
		} else {
			jMeanRun = jRun;
		}
		
	}
	
	// Display the run test table.  
	private String makeRunsTest(int jSample, int jMethod) {
		// jhap: n1+n2

		// find size
		int jSize = Myvar.getSampleSize(jSample);
		
		// Expected value
		jhap = jbelow + jabove;
		// jhap counts only off-center values. With b = 2 and a = 2, E = 1 + 8/4 = 3 and the
		// variance is 8(8 - 4) / (16·3) ≈ 0.667. If every value falls on one side, the variance is
		// 0, and double division then yields NaN or infinity rather than an exception.
		double dE = 1.0 + (2.0 * jbelow * jabove / jhap);
		
		// Standard deviation
		double dVar = (2.0 * jbelow / jhap) * jabove / jhap *
			(2 * jbelow * jabove - jhap) / (jhap - 1.0);  
    	double dSD = Math.sqrt(dVar);
		
	   	// Z
	   	double dZ = ((double) jRun - dE) / dSD;
	   
	   	// Probability.
	   	double dRight = Stat.findRightFromZ(Math.abs(dZ));
	   	// Two-sided p-value: twice the right tail beyond |Z|.
	   	dProb = 2.0 * dRight;
    	
		// Run test table                   
		String str = "";
		// Display Title
		if (jMethod == 1) {
			str += "RUNS TEST (with median = " + Myfu.wDD(dCenter) + ")" + "\r\n";
		} else {
			str += "RUNS TEST (with mean = " + Myfu.wDD(dCenter) + ")" + "\r\n";
		}
		str += "\r\n";
		str += "     No   Below   Above     Run " + "\r\n";
		str += "    ----------------------------" + "\r\n";
		
		// jRun is recounted from the bNewRun flags of the latest findRuns call, so findRuns must
		// have run with the same center just before. Each flag adds one, so the count ends equal
		// to the one findRuns produced.
		jRun = 0;
		for (int j = 0; j < jSize; j++) {
			// *** refresh values
			String s = "";
			
			// Reading Myvar matches data[] here, because data was filled from it in the same order
			// and only the Monte Carlo step reorders it.
			double dValue = Myvar.getElement(jSample, j);
			if (dValue < dCenter) {
				s += Myfu.wJR(7, j+1) +
					Myfu.wDR(8, dValue) + "        ";
			} else if (dValue > dCenter) {
				s += Myfu.wJR(7, j+1) + 
					"        " + Myfu.wDR(8, dValue);
			} else {
				// *** assume that this data do not enter run
				// print position in parentheses
				s += Myfu.wSR(8, "(" + 
					String.valueOf(j+1) + ")");
				s += "                ";
			}
			
			if (dValue == dCenter) {
				s += "        " + "\r\n";
			} else if (bNewRun[j] == true) {
				s += Myfu.wJR(8, ++jRun) + "\r\n";
			} else {
				s += "        " + "\r\n";
			}
			
        	str += s;
		}       
		// product table
        str += "    ----------------------------" + "\r\n";
        str += "    Count" + Myfu.wJR(6, jbelow) + 
			Myfu.wJR(8, jabove) + 
			Myfu.wJR(8, jRun) + "\r\n";	            
	                    
        
		str += "\r\n";
		
		// Related information
		// n1
		str += "  # below: b = " + jbelow + "\r\n";
		// n2
		str += "  # above: a = " + jabove + "\r\n";
		// n1+n2
		str += "  n = b + a = " + jbelow + " + " + jabove + " = " + jhap + "\r\n";
		// jRun
		str += "  Run = " + jRun + "\r\n";
		str += "\r\n";
		
		// formula: mean
		str += "  Expected mean:" + "\r\n"; 
		str += "  R\u0305 = 2ba / n + 1" + "\r\n";
		// by number
		str += "    = 2\u00b7" + jbelow + "\u00b7" + jabove + " / " + jhap + " + 1" + "\r\n";
		// by value
		str += "    = " + Myfu.wDD(dE) + 
			 "\r\n";
		str += "\r\n";

		// formula: variance
		str += "  Expected variance:" + "\r\n"; 
		str += "  S\u00b2 = 2ba(2ba-n) / n\u00b2(n-1)" + "\r\n";
		// by number
		str += "     = 2\u00b7" + jbelow + "\u00b7" + jabove +"(2\u00b7" + jbelow + "\u00b7" + jabove +
				"-" + jhap + ") / " + jhap + "\u00b2(" + jhap + "-1)" + "\r\n";  
		// by value
		str += "     = " + Myfu.wDD(dSD * dSD) +
			 "\r\n";
		str += "\r\n";

		// formula: standard deviation
		str += "  Expected standard deviation:" + "\r\n"; 
		str += "  S = \u221aS\u00b2 = \u221a" + 
				Myfu.wDD(dSD * dSD) + "\r\n";
		str += "    = " + Myfu.wDD(dSD) + 
			 "\r\n";
		str += "\r\n";
		            
		str += "  Test statistic:" + "\r\n"; 
		str += "  Z = (Run - R\u0305) / S" + "\r\n";
		// by number
		str += "    = (" + jRun + " - " + Myfu.wDD(dE) + 
			") / " + Myfu.wDD(dSD) + "\r\n";
		// by value
		str += "    = " + Myfu.wDD(dZ) +
			 "\r\n";
		str += "\r\n";

		// P(Z)
		str += "  P(>|Z|) = " + Myfu.wProbDE(dProb) + "\r\n";	            
		str += "\r\n";
		
		return str;
	}

	// When testing the hypothesis, say fail to reject Ho or reject Ho.
	// Arguments
	// p: probability of rejecting or not rejecting hypothesis
	private String sayRejectOrNot(double p) {
		String str = "";

        // Rejection needs p strictly below the significance level; a p equal to it fails to
        // reject.
        if (p < dSig) {
     	    str = "Reject the null hypothesis at the " +
			Myfu.wDD(dSig) + 
			 " significance level. ";
       	    str = str + "\u2234 The sequence was not produced in a random manner.\r\n";
        } else {
	        str = "Fail to reject the null hypothesis at the " + 
			Myfu.wDD(dSig) + 
			 " significance level. ";
       		str = str + "\u2234 No statistically significant evidence to support Ha.\r\n";
        }
        str += "\r\n";
		str += "\r\n";
	    
		return str;
	}

	// Probability table
	private String makeRunsTestBinomial(int jSample) {
		// below: number of value below center
		// above: number of value above center
		// hap: below + above
		double dP, dFCP, dBCP;
		// dLeft and dRight both include the observed run count, so together they exceed 1 by P(Run
		// = jRun).
		dLeft = 0;
		dRight = 0;
		
		// can be smaller than the sample size because values equal to the center are left out
		jhap = jbelow + jabove;
		
		// Find shortest run in binomial table.
		int jHowManyRun = Math.min(jbelow, jabove) * 2 + 1;
		// The most runs possible is 2·min(b, a) + 1, capped by n when b = a. For b = a = 2 the
		// table stops at 4.
		int jFewest = jHowManyRun < jhap?jHowManyRun:jhap;
		
		// final table
		String s = "";
		s += "PROBABILITY TABLE" + "\r\n";
		s += "(using binomial distribution)" + "\r\n";
		s += "\r\n";
		s += "Below(b) = " + jbelow + ", Above(a) = " + jabove + "\r\n";
		s += "\r\n";
		
		// Tell the user how to find probability.
		s += Myfu.howToFindProbOfRuns(jbelow, jabove);
		
		// Title
		s += "  Run    Prob      FCP      BCP  " + "\r\n";
		s += " --------------------------------" + "\r\n";
	    
		// FCP is added to before its row is printed and BCP is reduced after, so row j shows P(Run
		// ≤ j) and P(Run ≥ j).
		dFCP = 0.0;
		dBCP = 1.0;
	    	
    	int j = 0;
		while (j < jFewest) {
			j++;
			
			// Display values
			dP = Myfu.findProbOfRuns(jbelow, jabove, j);
			// Forward cumulative probability
			dFCP += dP;
			// Display Run Prob FCP BCP
			s += Myfu.wJR(4,j) + Myfu.wDRR(9,dP) + 
					Myfu.wDRR(9,dFCP);
			// mark the observed run
			if (j == jRun) {
				s += "*";
			} else {
				s += " ";
			}
			// BCP
			s += Myfu.wDRR(8,dBCP);
			
			if (j == jRun) {
				s += "*" + "\r\n";
			} else {
				s += " " + "\r\n";
			}        			
			// Backward cumulative probability.
			dBCP -= dP; 
			
			// tail probabilities
			// the observed run (jRun) counts in both tails.
			if (j < jRun) {
				dLeft += dP;
			} else if (j > jRun) {
				dRight += dP;
			} else {
				dLeft += dP;
				dRight += dP;
			}
		}
		
		// end of table
		s += " --------------------------------" + "\r\n";
		s += "\r\n";
		s += " Prob: probability of each run" + "\r\n";
		s += " FCP : forward cumulative probability" + "\r\n";
		s += " BCP : bacward cumulative probability" + "\r\n";		

		// extra information
		s += "\r\n";
		// left-tail
		s += "  P(Run \u2264 " + jRun + ") = " + Myfu.wProbDE(dLeft) + "\r\n";		
		// right-tail
		s += "  P(Run \u2265 " + jRun + ") = " + Myfu.wProbDE(dRight) + "\r\n";
		
	    s += "\r\n";
		// The decision after the table takes the two-sided p-value of its smaller tail.
		dProb = Math.min(1.0, 2.0 * Math.min(dLeft, dRight));
		
		return s;
	}

	private void makeCenterMean() {
		if (jHowManyDiffData > 2) {
			// if there are more than 2 data values.
			dCenter = Myfu.findMean(data);
		} else {
			// if there are at most 2 values.
			dCenter = (Myfu.findMin(data) + Myfu.findMax(data)) / 2.0;
		}
	}
	
	// UP/DOWN RUNS TEST
	// An up is an increase.
	// A down is a decrease.
	private void findUpDownRuns() {		
		jSize = data.length;
		// use array, not value, because calculation will be done after
		// this method.
		this.jUpDown = new int[jSize];
		
		// 1 = up
		// -1 = down
		// no change is skipped

		int jUpDownAt = 0;
		// From here jbelow counts ups and jabove counts downs, replacing the counts left by the
		// median and mean tests.
		jbelow = 0;
		jabove = 0;
		// Ties are skipped, so only the first jUpDownAt entries of jUpDown hold signs.
		for (int j = 0; j < jSize-1; j++) {
			if (data[j] < data[j+1]) { 
				jUpDown[jUpDownAt] = 1; 
				jUpDownAt++;
				jbelow++;
			} else if (data[j] > data[j+1]) {
				jUpDown[jUpDownAt] = -1; 
				jUpDownAt++; 
				jabove++;
			}
		}
		// find jRun
		jRun = 1;
		// The run count is one more than the number of sign changes. For example, 1 3 2 2 5 gives
		// + - + and 3 runs. With no change at all, jRun stays 1.
		for (int j = 0; j < jUpDownAt - 1; j++) {
			if (jUpDown[j] * jUpDown[j+1] < 0) { 
				jRun++;
			}
		}
	
		jUpDownRun = jRun;
	}
	
	// this is printing
	private String makeRunsUpRunsDown(int jSample) {
		String str;

		// jSize is the value left by findUpDownRuns, which is the data length.
		String[] sign = new String[jSize];
		
		for (int j = 0; j < jSize; j++) {
			if (j > 0 && Myvar.getElement(jSample, j-1) < Myvar.getElement(jSample, j)) {
				// Only the three literals "+", "-" and " " go into sign. Java interns literals, so
				// the == checks below compare them correctly, but a string built at runtime would
				// not match this way.
				sign[j] = "+";
			} else if (j > 0 && Myvar.getElement(jSample, j-1) > Myvar.getElement(jSample, j)) {
				sign[j] = "-";
			} else {
				// first or no change
				sign[j] = " ";
			}
		}

		// run number at each position
		int[] jRunAt = new int[jSize];
		
		// *** First
		jRunAt[0] = 0; 
		// The run number advances at a position when the next non-blank sign differs, which marks
		// where a run ends. Positions with no change copy the previous number. The last value is
		// left to the line after the loop, which always closes the final run.
		for (int j = 1; j < jSize-1; j++) {
			if (sign[j] != " ") {
				for (int i = j+1; i < jSize; i++) { 
					if (sign[i] == " ") {
						// no change, keep looking for the next "+/-"
						jRunAt[j] = jRunAt[j-1];
					} else if (sign[i] == sign[j]) {
						jRunAt[j] = jRunAt[j-1]; 
						break;
					} else {
						jRunAt[j] = jRunAt[j-1]+1; 
						break;
					}
				}
			} else {
				jRunAt[j] = jRunAt[j-1];
			}
		}
		
		// *** Last
		jRunAt[jSize-1] = jRunAt[jSize-2]+1;
		
		// formula
		double dE = (2*jSize-1.0);
		// N counts every value, ties included. For N = 10 the mean is 19/3 ≈ 6.333, the variance
		// 131/90 ≈ 1.456 and the standard deviation ≈ 1.206.
		dE /= 3.0;
		double dVar = (16.0*jSize-29.0);
		dVar /= 90.0;
		
		// Standard deviation
    	double dSD = Math.sqrt(dVar);
		
	   	// Z
	   	double dZ = ((double) jRun - dE) / dSD;
	   
	   	// Probability.
	   	double dRight = Stat.findRightFromZ(Math.abs(dZ));
	   	dProb = 2.0 * dRight;
	   	
		// print out
		// Title
		str = "RUNS UP AND RUNS DOWN TEST" + "\r\n"; 
		str += "\r\n";
		str += "   No      Data  Down     Up    Run " + "\r\n";
		str += "  ----------------------------------" + "\r\n";
		for (int j = 0; j < jSize; j++) {
			// new row
			String s = "";
			
			// *** First number and sign
			// print out number	
			s += Myfu.wJR(5, j+1) + 
					Myfu.wDR(10, Myvar.getElement(jSample, j));

			// print out sign
			if (sign[j] == "+") {
				// up
				s += "     " + sign[j] + "      ";
			} else if (sign[j] == "-") {
				// down
				s += "           " + sign[j];
			} else {
				// first one or no change
				s += "        " + 0 + "  ";
			}

			// print out run
			if (j > 0 && jRunAt[j] > jRunAt[j-1]) {
				s += Myfu.wJR(8, jRunAt[j]);
			} else if (j == jSize-1) {
				// last one
				s += Myfu.wJR(8, jRunAt[j]);
			} else {
				// otherwise nothing
				s += "        ";
			}
			// new line
			str += s + "\r\n";
		}
        
		// table
		str += "  ----------------------------------" + "\r\n";
		// product table
        str += "  " + Myfu.wJR(19, jbelow) + 
				Myfu.wJR(6, jabove) + 
				Myfu.wJR(8, jRun) + "\r\n";	            
		str += "\r\n";
		
		// Related information
		// N
		str += "  N = " + jSize + "\r\n";
		// Run = jRun
		str += "  Run = " + jRun + "\r\n";
		str += "\r\n";
		
		// formula: mean
		str += "  Expected mean:" + "\r\n"; 
		str += "  \u03BC = (2N - 1) / 3" + "\r\n";
		// by number
		str += "    = (2\u00b7" + jSize + " - 1) / 3" + "\r\n";
		// by value
		str += "    = " + Myfu.wDD(dE) + 
			 "\r\n";
		str += "\r\n";

		// formula: variance
		str += "  Expected variance:" + "\r\n"; 
		str += "  \u03c3\u00b2 = (16N - 29) / 90" + "\r\n";
		// by number
		str += "     = (16\u00b7" + jSize + " - 29) / 90" + "\r\n";  
		// by value
		str += "     = " + Myfu.wDD(dSD * dSD) +
			 "\r\n";
		str += "\r\n";

		// formula: standard deviation 
		str += "  Expected standard deviation:" + "\r\n"; 
		str += "  \u03c3 = \u221a\u03c3\u00b2" + "\r\n";
		str += "    = \u221a" + 
				Myfu.wDD(dSD * dSD) + "\r\n";
		str += "    = " + Myfu.wDD(dSD) + 
			 "\r\n";
		str += "\r\n";
		            
		str += "  Test statistic:" + "\r\n"; 
		str += "  Z = (Run - \u03bc) / \u03c3" + "\r\n";
		// by number
		str += "    = (" + jRun + " - " + Myfu.wDD(dE) + 
			") / " + Myfu.wDD(dSD) + "\r\n";
		// by value
		str += "    = " + Myfu.wDD(dZ) +
			 "\r\n";
		str += "\r\n";

		// P(Z)
		str += "  P(>|Z|) = " + Myfu.wProbDE(dProb) + "\r\n";	            
		str += "\r\n";
		
		
		// final to show test statistic
		jUpDownRun = jRun;
		
		return str;
	}
	
	private String doMonteCarlo(int jSample) {
		
		jSimul = 0;
		
		jSuccess = 0;		
		jSuccess1 = 0; 
		jSuccess2 = 0;
		// *** remember nomenclature:
		// jMonte: number of simulations
		// ...RunOld: actual runs of the original data.
		jMedianRunOld = jMedianRun;
	    jMeanRunOld = jMeanRun;
	    jUpDownRunOld = jUpDownRun;
	    
	    // preparation for data pool
	    // add data to data pool for shuffling
    	combineDataMonte(jSample);

	    // counters
		int jCase1 = 0;
		int jCase2 = 0;
		int jCase3 = 0;
		int jCase4 = 0;
	    int jCase5 = 0;
	    int jCase6 = 0;
	    
	    // 	Test 
	    for (int j = 0; j < jMonte ; j++) {
	        // shuffling original data and new data will be in this array
	    	dataPool = Myfu.shuffleArray(dataPool);   	
	        // allocate data
	        allocateDataAfterShuffling();     
	    	
			// Counted again for each shuffle; the values are unchanged, so the center rule stays
			// the same as for the sequence.
			countDifferentData();

	        // under different method: median and mean
	        // by Median
	    	makeCenterMedian();
			findRuns(1);
			// A shuffle whose count equals the observed count falls in both tails, so jCase1 +
			// jCase2 can exceed jSimul.
			if (jMedianRun <= jMedianRunOld) { 
				// zero and negative
				jCase1++;
			}
			if (jMedianRun >= jMedianRunOld) { 
				// zero and positive
				jCase2++;
			}
			
			// by Mean
	    	makeCenterMean();
			findRuns(2);
			if (jMeanRun <= jMeanRunOld) { 
				// zero and negative
				jCase3++;
			}
			if (jMeanRun >= jMeanRunOld) { 
				// zero and positive
				jCase4++;
			}
			
			// by Updown 
			findUpDownRuns();
			if (jUpDownRun <= jUpDownRunOld) { 
				// zero and negative
				jCase5++;
			}
			if (jUpDownRun >= jUpDownRunOld) { 
				// zero and positive
				jCase6++;
			}
			
			jSimul++;
	    }
	    
		boolean bMedianBothTail = false;
		// The smaller tail count is reported, and when both are equal the upper tail is used. The
		// result is not doubled. For example, 30 at or below and 980 at or above out of 1000 gives
		// 30 / 1000 = 0.030.
		if (jCase1 < jCase2) {
    		bMedianBothTail = false;
			jSuccess = jCase1;
		} else {
			bMedianBothTail = true;
			jSuccess = jCase2;		
		}
		
		// jSimul equals jMonte here. That is at least 1, because doMonteCarlo is only called when
		// jMonte > 0.
		double dMedianP = (double) jSuccess / (double) jSimul;
		
		boolean bMeanBothTail = false;
		if (jCase3 < jCase4) {
    		bMeanBothTail = false;
			jSuccess1 = jCase3;
		} else {
			bMeanBothTail = true;
			jSuccess1 = jCase4;		
		}
		
		double dMeanP = (double) jSuccess1 / (double) jSimul;
		
		boolean bUpDownBothTail = false;
		if (jCase5 < jCase6) {
    		bUpDownBothTail = false;
			jSuccess2 = jCase5;
		} else {
			bUpDownBothTail = true;
			jSuccess2 = jCase6;		
		}

		double dUpDownP = (double) jSuccess2 / (double) jSimul;
 		
 		// Display simulation by MEDIAN
 		String str = "";
	    // Title
	    str = "MONTE CARLO SIMULATIONS" + "\r\n";
	    str += "PERMUTATION TEST" + "\r\n";
	    str += "(Shuffling the data)" + "\r\n";	    	
	    str += "\r\n";

	    // Main median
	    str += "With Median" + "\r\n";
		str += "\r\n";
		// Critical run
	    str += "  critical runs = " + jMedianRunOld + "\r\n";	    
	    str += "  simulation: N = " + jSimul + "\r\n";
	    if (bMedianBothTail == false) {
	    	str += "  success: n(Simulation runs \u2264 " + jMedianRunOld + ") = " + jSuccess + "\r\n";	    	    	
	    } else {
	    	str += "  success: n(Simulation runs \u2265 " + jMedianRunOld + ") = " + jSuccess + "\r\n";	    	    	
	    }
        str += "  P(success) = " + jSuccess +  " / " + jSimul + "\r\n";
        str += "             = " + Myfu.wProbDE(dMedianP) + "\r\n";
        str += "\r\n";

	    // Main mean
	    str += "With Mean" + "\r\n";
       	str += "\r\n";
		// Critical run
	    str += "  critical runs = " + jMeanRunOld + "\r\n";	    
	    str += "  simulation: N = " + jSimul + "\r\n";
	    if (bMeanBothTail == false) {
	    	str += "  success: n(Simulation runs \u2264 " + jMeanRunOld + ") = " + jSuccess1 + "\r\n";	    	    	
	    } else {
	    	str += "  success: n(Simulation runs \u2265 " + jMeanRunOld + ") = " + jSuccess1 + "\r\n";	    	    	
	    }
        str += "  P(success) = " + jSuccess1 +  " / " + jSimul + "\r\n";
        str += "             = " + Myfu.wProbDE(dMeanP) + "\r\n";
        str += "\r\n";

	    // Main UpDown
	    str += "With Up and Down" + "\r\n";
       	str += "\r\n";
		// Critical run
	    str += "  critical runs = " + jUpDownRunOld + "\r\n";	    
	    str += "  simulation: N = " + jSimul + "\r\n";
	    if (bUpDownBothTail == false) {
	    	str += "  success: n(runs \u2264 " + jUpDownRunOld + ") = " + jSuccess2 + "\r\n";	    	    	
	    } else {
	    	str += "  success: n(runs \u2265 " + jUpDownRunOld + ") = " + jSuccess2 + "\r\n";	    	    	
	    }
        str += "  p-value = " + jSuccess2 +  " / " + jSimul + "\r\n";
        str += "          = " + Myfu.wProbDE(dUpDownP) + "\r\n";
        str += "\r\n";
        
        return str;

	}

	// Combine the original data to dataPool.
	private void combineDataMonte(int jSample) {
    	// create bucket to accept all data 
    	jSize = Myvar.getSampleSize(jSample);
    	dataPool = new double[jSize];
        for (int j = 0; j < jSize; j++) {
        	dataPool[j] = Myvar.getElement(jSample, j);
        }
	}
	
	// Resample data from dataPool with replacement.
    private void resamplingMonte() {
    	Random r = new Random();
    	
	    // generate new data sets	     
        for (int j = 0; j < jSize; j++) {
        	// First, generate random index
        	int jRandom = r.nextInt(jSize);
        	
        	// second, assign to be new random data
        	data[j] = dataPool[jRandom];        	
        }    	
    }

	// Allocate data from new shuffled data.
    private void allocateDataAfterShuffling() {
        // Relies on jSize having been set to the pool length by combineDataMonte, and on data
        // having the same length, since both come from the sample size.
        for (int j = 0; j < jSize; j++) {
        	data[j] = dataPool[j];        	
        }    	
    }
	
	
}
