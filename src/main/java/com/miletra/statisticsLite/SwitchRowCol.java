/*
 * Transposes grouped data and returns the result as text rather than displaying it. doSwitchRowCol
 * uses isDataOK to choose between the error text from showDataError and the table from
 * switchRowCol, where each element position becomes one row holding that element from every group.
 */
package com.miletra.statisticsLite;

public class SwitchRowCol extends MainActivity {

	public String doSwitchRowCol()
	{
		String sdata = "";
		// check the data
		if (!isDataOK()) {
			sdata = showDataError();
		}
		else {
			sdata = switchRowCol();
		}
		return sdata;
	}

	/**
	 * The data are valid only when Myread accepts the data text, there are at least two groups,
	 * and every group's sample size equals that of group 0. Myvar is queried only after Myread has
	 * accepted the text.
	 */
	private boolean isDataOK()
	{
		// check the data
		String stgstr = MainActivity.etData.getText().toString();
		boolean bOK = Myread.checkEligibility( stgstr);
		if (bOK) {
			// check the number of groups
			int jgroupsu = Myvar.getGroupSu();
			if (jgroupsu < 2) {
				bOK = false;
			}
			// check whether all groups have the same sample size
			for (int i = 0; i < jgroupsu; i++) {
				if (Myvar.getSampleSize( 0) != Myvar.getSampleSize( i)) {
					bOK = false;
					break;
				}
			}
		}		
		return bOK;
	}
	
	private String showDataError()
	{
		String sdata = Myvar.getOriData() + "\r\n";
		sdata = sdata + "\r\n";
		sdata = sdata + "SWITCH ROWS AND COLUMNS\r\n"; 
		sdata = sdata + "\r\n";

		sdata = sdata + "At least two groups of data are necessary and all groups must have the same number of elements:"; 
		sdata = sdata + "\r\n";

		return sdata;
	}
	
	private String switchRowCol()
	{
		String sdata = "";
		
		int jsamplesize = Myvar.getSampleSize( 0);
		int jgroupsu = Myvar.getGroupSu();
		double dval;
		
		// title
		sdata = "SWITCH ROWS AND COLUMNS\r\n";
		sdata = sdata + "\r\n";

		// switch row and column
		for (int i = 0; i < jsamplesize; i++) {
			sdata = sdata + "( ";
			for (int j = 0; j < jgroupsu; j++) {
				dval = Myvar.getElement( j, i);
				sdata = sdata + Myfu.wDD( dval) + " ";
			}
			sdata = sdata + ")\r\n";
		}
		
		sdata = sdata + "\r\n";
		return sdata;
	}
}
