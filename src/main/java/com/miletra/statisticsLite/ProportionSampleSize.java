/*
 * Shows a dialog that reads a confidence level, a guessed proportion and a margin of error, then
 * computes the smallest sample size for estimating a proportion. The OK handler parses and
 * range-checks the three fields into shared fields, sets bInput, and calls doProportionSampleSize.
 * That method writes either help text or the result into MainActivity's result view and switches
 * its pager to page 2. For valid input, showProportionSampleSize must run prepareForTest before
 * findSampleSize, because the size uses the critical z that prepareForTest stores.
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

	//Proportion sample size
	public class ProportionSampleSize extends DialogFragment
	{
		/**
		 * Inputs as parsed by the OK handler: the confidence level and margin of error are
		 * percentages, while dME is the margin as a fraction.
		 */
		private double dConfiLevel;
		private double dGuessP;
		private double dMEpercent;
		private double dME;

		View dialogView;
		LayoutInflater factory;
		EditText etConfiLevel, etGuessP, etMEpercent;
		
		/**
		 * False when any input is out of range, and decides whether doProportionSampleSize shows
		 * help text or a result.
		 */
		private boolean bInput;
		
		/**
		 * dCritZ is set in prepareForTest and dSize in findSampleSize, so both hold meaningful
		 * values only after a run with bInput true.
		 */
		private double dCritZ;
		private double dSize;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			factory = getActivity().getLayoutInflater();
			dialogView = factory.inflate(R.layout.dialog_proportionsamplesize, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setView(dialogView)                    
			.setPositiveButton("OK", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					String input1="", input2="", input3="";
					// The fields are looked up at click time from the inflated dialogView, since
					// they belong to that layout.
					etConfiLevel = dialogView.findViewById(R.id.proportionsamplesizeconfilevel);
					etGuessP = dialogView.findViewById(R.id.proportionsamplesizep);
					etMEpercent = dialogView.findViewById(R.id.proportionsamplesizeme);
					
					input1 = etConfiLevel.getText().toString().replace("%", "");
					input2 = etGuessP.getText().toString();
					input3 = etMEpercent.getText().toString().replace("%", "");

					input1 = Myfu.changeFractionIntoDecimal(input1);
					input2 = Myfu.changeFractionIntoDecimal(input2);
					input3 = Myfu.changeFractionIntoDecimal(input3);
					
					if (Myfu.isCommaAsDecimalSeparator())
					{
						input1 = input1.replace(',', '.');
						input2 = input2.replace(',', '.');
						input3 = input3.replace(',', '.');
					}

					// Starts valid, and each check below can only clear it, so one bad field is
					// enough to show the help text.
					bInput = true;

					try
					{
						dConfiLevel = Double.valueOf(input1);
					}
					catch (NumberFormatException nfe)
					{
						// Text that Double.valueOf rejects falls back to the default listed in the
						// help text instead of failing the input.
						dConfiLevel = 95.0;
					}
					if (dConfiLevel<=0.0 || dConfiLevel>=100.0)
						bInput = false;
					
					try
					{
						dGuessP = Double.valueOf(input2);
					}
					catch (NumberFormatException nfe)
					{
						dGuessP = 0.5;
					}
					if (dGuessP<=0.0 || dGuessP>=1.0)
						bInput = false;
					
					try
					{
						dMEpercent = Double.valueOf(input3);
					}
					catch (NumberFormatException nfe)
					{
						dMEpercent = 3.0;
					}
					// Only a positive margin is required, and there is no upper bound; entering 3
					// becomes 0.03.
					dME = dMEpercent / 100.0;
					if (dME<=0.0)
						bInput = false;
					
					doProportionSampleSize();
				}

			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
				}
			});      
			return builder.create();
		}

		public void doProportionSampleSize()
		{
			String Result="";

			if (!bInput)
				Result+= showHowTo();
			else
				Result+= showProportionSampleSize();

			MainActivity.tvResult.setText(Result);

			MainActivity.mViewPager.setCurrentItem(2); // results page
		}

		public String showHowTo()
		{
			String str="FIND SAMPLE SIZE\r\n\r\nIt can be used to decide the sample size as a preliminary step for the estimation of a proportion. ";
			str+= "Please check your input. ";
			str+= "\r\n";
			str+= "Confidence Level (default 95%)\r\n";
			str+= "Guessed Proportion (default 0.5)\r\n";
			str+= "Margin of Error (default 3%)\r\n";
			str+= "\r\n";
			str+= "\r\n";
			return str;
		}

		public String showProportionSampleSize()
		{
			String str="";
			prepareForTest();
			str+= showTitle();
			str+= showBasic();
			findSampleSize();
			str+= showSampleSize();
			return str;
		}

		private void prepareForTest()
		{
			// Passes the one-sided tail area: a 95% level gives (100-95)/2/100 = 0.025.
			dCritZ = Stat.findZfromRight((100.0-dConfiLevel) / 2.0 / 100.0);
		}
		
		private String showTitle()
		{
			return "FIND SAMPLE SIZE FOR ESTIMATION OF A PROPORTION\r\n\r\n"; 
		}

		private String showBasic()
		{

			String str="";
			str+= "  Confidence Level: " + Myfu.wDD(dConfiLevel) + "%\r\n";
			str+= "  Critical z-value (z): " + Myfu.wDD(dCritZ) + "\r\n";
			str+= "  Guessed Proportion (p\u0302): " + Myfu.wDD(dGuessP) + "\r\n";
			str+= "  Margin of Error (m): " + Myfu.wDD(dME) + "\r\n";
			str+= "\r\n";
			str+= "\r\n";
			return str;
		}

		private void findSampleSize()
		{
			// n = p(1-p)(z/m)^2. With p = 0.5 the factor p(1-p) is 0.25, its largest possible
			// value, so the default guess gives the largest size.
			dSize = dGuessP * (1.0 - dGuessP) * Math.pow(dCritZ / dME, 2.0); 
		}
		
		private String showSampleSize()
		{
			// Rounds up so the margin is still met: 384.2 becomes 385, not 384.
			int intSize = (int)Math.ceil(dSize);
			
			String str="";
			str+= "  From z\u221A[p\u0302(1-p\u0302)/n] \u2264 m, or\r\n";
			str+= "       n \u2265 z\u00B2p(1-p)/m\u00B2\r\n";
			str+= "\r\n";
			str+= "  n \u2265 "+ Myfu.wDD(dSize) +"\r\n";
			str+= "\r\n";
			str+= "  Sample size should be " + intSize + " or more.\r\n";
			str+= "\r\n";
			str+= "\r\n";
			return str;
		}
	}
