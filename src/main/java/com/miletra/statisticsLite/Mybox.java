/*
 * Builds text box-and-whisker plots for the statistics screen from per-group statistics held in
 * Myvar, or, for drawBoxWAllY, from raw arrays passed in. doBoxWhisker checks the input text, then
 * shows either usage help or the listing from showBoxW. That listing gives each group a plot and a
 * quartile summary, plus a shared-scale chart when there is more than one group. Every plot maps
 * values onto 33 character columns spanning the scale's minimum to maximum, in three rows: box
 * top, the whisker line with median and mean marks, and box bottom. The static grids box and
 * boxAll are rebuilt by each draw call.
 */
package com.miletra.statisticsLite;

public class Mybox {
	/**
	 * Three rows by 33 columns for a single-group plot; every drawBoxW call allocates it again.
	 */
	private static String[][] box;
	/**
	 * Group, row and column grid shared by the three multi-group drawers; each call replaces it.
	 */
	private static String[][][] boxAll;

	public static void doBoxWhisker() {
		// The plot is built from Myvar only when checkEligibility accepts the text; otherwise the
		// usage text is shown.
		boolean eligible = Myread.checkEligibility(MainActivity.etData.getText().toString());
		if ( !eligible ) {
			String resultText = showDataError();
			MainActivity.tvResult.setText(resultText);
		}
		else {
			String resultText = showBoxW();
			MainActivity.tvResult.setText(resultText + "\r\n");
		}
		// Switches the pager to page index 2 in both cases so the result is visible.
		MainActivity.mViewPager.setCurrentItem(2);
	}

	public static String showDataError() {
		String resultText = "BOX-AND-WHISKER PLOT\r\n\r\n" + "It shows a simple box and whiskers of the data. Each data set must be enclosed by a pair of parentheses:\r\n" + "\r\n";
		resultText += " ( 1 2 3 4 7 5 4 12 )\r\n";
		resultText += " ( 3 4 5 4 7 6 9 )\r\n";
		resultText += "\r\n";
		return resultText;
	}

	public static String showBoxW() {
		String resultText = "BOX-AND-WHISKER PLOT\r\n\r\n";

		// Each group lists its sorted values, then either its plot or a message, then the summary
		// from showQvalues.
		for (int g = 0; g < Myvar.getGroupSu(); g++) {
			resultText += "Group " + (g+1) + ", Sorted\r\n";
			resultText += "( ";
			for (int i = 0; i < Myvar.getSampleSize(g); i++) {
				resultText += Myfu.wDD(Myvar.getSortedData(g, i)) + " ";
			}
			resultText += ")\r\n";
			resultText += "\r\n";
			// With zero range the column width would be zero, so no value could fall in any
			// column; equal data get a message instead of a plot.
			if (Myvar.getRange(g) > 0) {
				resultText += drawBoxW(g) + "\r\n";
			}
			else {
				resultText += "Since all elements are equal, " + "box-and-whisker plot cannot be made.\r\n\r\n";
			}
			resultText += showQvalues(g) + "\r\n";
		}

		// The combined chart is added only for two or more groups, since a single group's plot is
		// already drawn above.
		if (Myvar.getGroupSu() > 1) {
			resultText += drawBoxWAll();
		}
		return resultText;
	}

	/**
	 * Draws one group on its own scale, so the whisker ends are fixed at columns 0 and 32 and only
	 * the Q1, median, Q3 and mean columns are searched.
	 */
	public static String drawBoxW(int g) {
		String tmp;
		int dq, dm, tq;
		int mx;

		// Filled with spaces so unmarked columns print as blanks and every row keeps the same
		// width.
		box = new String[3][33];
		for (int a = 0; a < 3; a++) {
			for (int b = 0; b <= 32; b++) {
				box[a][b] = " ";
			}
		}

		// Column a covers [mn + a*w, mn + (a+1)*w), with w = range/32 and mn shifted half a column
		// left, so a value lands in column round((v - min)/w). Example: min 1 and max 12 give w =
		// 0.34375; a median of 4 gives (4-1)/w = 8.73, column 9, and the maximum 12 lands in
		// column 32.
		double eachRange = (Myvar.getMax(g) - Myvar.getMin(g)) / 32.0;
		double mn = (Myvar.getMin(g) - eachRange / 2.0);
		double q1 = Myvar.getQWo(g, 1);
		double q2 = Myvar.getQ(g, 2);
		double q3 = Myvar.getQWo(g, 3);
		double mavg = Myvar.getSampleMean(g);
		dq = -1; dm = -1; tq = -1; mx = -1;
		for (int a = 0; a <= 32; a++) {
			if (q1 >= mn + a * eachRange && q1 < mn + (a + 1) * eachRange) {
				dq = a;
			}
			if (q2 >= mn + a * eachRange && q2 < mn + (a + 1) * eachRange) {
				dm = a;
			}
			if (q3 >= mn + a * eachRange && q3 < mn + (a + 1) * eachRange) {
				tq = a;
			}
			if (mavg >= mn + a * eachRange && mavg < mn + (a + 1) * eachRange) {
				mx = a;
			}
		}
		// Rows 0 and 2 draw the box edges: '+' at Q1, median and Q3, with dashes between them.
		box[0][dq] = "+"; box[0][dm] = "+"; box[0][tq] = "+";
		for(int a = dq + 1; a < dm; a++) { box[0][a] = "-"; }
		for(int a = dm + 1; a < tq; a++) { box[0][a] = "-"; }

		box[1][0] = "|"; box[1][dq] = "+";
		box[1][dm] = "|"; box[1][tq] = "+"; box[1][32] = "|";
		for(int a = 1; a < dq; a++) { box[1][a] = "-"; }
		for(int a = tq + 1; a < 32; a++) { box[1][a] = "-"; }
		// Written last, so the mean mark replaces whatever else sits in its column.
		box[1][mx] = "m";

		box[2][dq] = "+"; box[2][dm] = "+"; box[2][tq] = "+";
		for(int a = dq + 1; a < dm; a++) { box[2][a] = "-"; }
		for(int a = dm + 1; a < tq; a++) { box[2][a] = "-"; }

		tmp = "\r\n";
		for (int a = 0; a < 3; a++) {
			for (int b = 0; b <= 32; b++) {
				tmp += box[a][b];
			}
			tmp += "\r\n";
		}
		return tmp;
	}

	public static String showQvalues(int g) {
		String c;

		c = "Minimum = " + Myfu.wDD(Myvar.getMin(g)) + "\r\n";
		c += "Q1      = " + Myfu.wDD(Myvar.getQWo(g, 1)) + "\r\n";
		c += "Median  = " + Myfu.wDD(Myvar.getMedian(g)) + " / ";
		c += "Mean(m) = " + Myfu.wDD(Myvar.getSampleMean(g)) + "\r\n";
		c += "Q3      = " + Myfu.wDD(Myvar.getQWo(g, 3)) + "\r\n";
		c += "Maximum = " + Myfu.wDD(Myvar.getMax(g)) + "\r\n";
		c += "\r\n";
		// For odd sizes the middle value is left out of both halves, matching the quartile rule in
		// drawBoxWAllY.
		if (Myvar.getSampleSize(g) % 2 == 1) {
			c += "(The median is not included to find Q1 and Q3.)\r\n";
			c += "\r\n";
		}
		return c;
	}

	/**
	 * Draws every group on one scale from the global min and max, so groups with narrower ranges
	 * get whiskers that stop short of the edges; the whisker ends come from getQ indexes 0 and 4.
	 */
	public static String drawBoxWAll() {
		String tmp;

		boxAll = new String[Myvar.getGroupSu()][3][33];
		for (int a=0; a < Myvar.getGroupSu(); a++) {
			for (int b=0; b<3; b++) {
				for (int c=0; c<=32; c++) {
					boxAll[a][b][c] = " ";
				}
			}
		}

		// Same half-column-shifted binning as drawBoxW, but over the global range so that all
		// groups share the same columns.
		double eachRange = (Myvar.getdGlobalMax() - Myvar.getdGlobalMin()) / 32.0;
		double mn = (Myvar.getdGlobalMin() - eachRange / 2.0);
		int[] dq = new int[Myvar.getGroupSu()];
		int[] tq = new int[Myvar.getGroupSu()];
		int[] dm = new int[Myvar.getGroupSu()];
		int[] mx = new int[Myvar.getGroupSu()];
		int[] mn1 = new int[Myvar.getGroupSu()];
		int[] tqx = new int[Myvar.getGroupSu()];
		double q1, q3;
		double q2;
		double mx1, mn2;
		double mavg;
		for (int g = 0; g < Myvar.getGroupSu(); g++) {
			mn2 = Myvar.getQ(g, 0);
			q1 = Myvar.getQWo(g, 1);
			q2 = Myvar.getQ(g, 2);
			q3 = Myvar.getQWo(g, 3);
			mx1 = Myvar.getQ(g, 4);
			mavg = Myvar.getSampleMean(g);
			for (int a = 0; a <= 32; a++) {
				if (mn2 >= mn + a * eachRange && mn2 < mn + (a+1) * eachRange) {
					mn1[g] = a;
				}
				if (q1 >= mn + a * eachRange && q1 < mn + (a+1) * eachRange) {
					dq[g] = a;
				}
				if (q2 >= mn + a * eachRange && q2 < mn + (a+1) * eachRange) {
					dm[g] = a;
				}
				if (q3 >= mn + a * eachRange && q3 < mn + (a+1) * eachRange) {
					tq[g] = a;
				}
				if (mx1 >= mn + a * eachRange && mx1 < mn + (a+1) * eachRange) {
					mx[g] = a;
				}
				if (mavg >= mn + a * eachRange && mavg < mn + (a+1) * eachRange) {
					tqx[g] = a;
				}
			}
		}
		for (int g = 0; g < Myvar.getGroupSu(); g++) {
			boxAll[g][0][dq[g]] = "+";
			boxAll[g][0][dm[g]] = "+";
			boxAll[g][0][tq[g]] = "+";
			for (int a = dq[g] + 1; a < dm[g]; a++) {
				boxAll[g][0][a] = "-";
			}
			for (int a = dm[g] + 1; a < tq[g]; a++) {
				boxAll[g][0][a] = "-";
			}
			boxAll[g][1][mn1[g]] = "|";
			boxAll[g][1][dq[g]] = "+";
			boxAll[g][1][dm[g]] = "|";
			boxAll[g][1][tq[g]] = "+";
			boxAll[g][1][mx[g]] = "|";
			for (int a = mn1[g] + 1; a < dq[g]; a++) {
				boxAll[g][1][a] = "-";
			}
			for (int a = tq[g] + 1; a < mx[g]; a++) {
				boxAll[g][1][a] = "-";
			}
			// The mean mark goes in after the whisker row is complete, so it overwrites any median
			// or whisker mark in its column.
			boxAll[g][1][tqx[g]] = "m";
			boxAll[g][2][dq[g]] = "+";
			boxAll[g][2][dm[g]] = "+";
			boxAll[g][2][tq[g]] = "+";
			for (int a = dq[g] + 1; a < dm[g]; a++) {
				boxAll[g][2][a] = "-";
			}
			for (int a = dm[g] + 1; a < tq[g]; a++) {
				boxAll[g][2][a] = "-";
			}
		}

		tmp = "BOX-AND-WHISKER PLOTS\r\n\r\n";
		// The rule's '+' marks fall on columns 0, 8, 16, 24 and 32, the quarter points of the
		// 32-step scale that the five labels below report.
		tmp += "+-------+-------+-------+-------+\r\n";
		for (int g = 0; g < Myvar.getGroupSu(); g++) {
			for (int a=0; a<3; a++) {
				for (int b=0; b<33; b++) {
					tmp += boxAll[g][a][b];
				}
				if (a == 1) {
					// The group label follows the middle row only.
					tmp += " S" + (g + 1) + "\r\n";
				}
				else {
					tmp += "\r\n";
				}
			}
		}
		tmp += "+-------+-------+-------+-------+\r\n";

		double mn3 = Myvar.getdGlobalMin();
		double mx3 = Myvar.getdGlobalMax();
		// The labels are the minimum, the quarter, mid and three-quarter points, and the maximum;
		// for a range of 1 to 12 they are 1, 3.75, 6.5, 9.25 and 12.
		double tmp3 = (mn3 + mx3) / 2.0;
		tmp += Myfu.wDL(8, mn3);
		tmp += Myfu.wDL(8, (mn3 + tmp3) / 2.0);
		tmp += Myfu.wDL(8, tmp3);
		tmp += Myfu.wDL(8, (tmp3 + mx3) / 2.0);
		tmp += Myfu.wDD(mx3);
		tmp += "\r\n";
		tmp += "\r\n";
		tmp += "\r\n";
		return tmp;
	}

	// Like drawBoxWAll, but the quartiles are computed here from the given
	// groups (sorted in place) and no mean marker is drawn.
	public static String drawBoxWAllY(double[][] a) {
		String tmp;
		double eachRange, mn;
		double q1, q2, q3, dtmp;
		int[] dq, dm, tq;
		int[] mn1, tqx;
		double mx1, mn2;
		int[] mx;
		int gSu;
		double mx3, mn3, tmp3;

		// a needs at least one group holding a value, since a[0][0] seeds the global min and max.
		// Each group needs at least two values, because a single value makes qpt-1 index -1.
		gSu = a.length;

		boxAll = new String[gSu][3][33];
		for (int g=0; g<gSu; g++) {
			for (int b=0; b<3; b++) {
				for (int c=0; c<=32; c++) {
					boxAll[g][b][c] = " ";
				}
			}
		}

		mx3 = a[0][0];
		mn3 = a[0][0];
		for (int g=0; g<gSu; g++) {
			for (int i=0; i<a[g].length; i++) {
				if (a[g][i] > mx3) {
					mx3 = a[g][i];
				}
				if (a[g][i] < mn3) {
					mn3 = a[g][i];
				}
			}
		}

		eachRange = (mx3 - mn3) / 32.0;
		mn = mn3 - eachRange / 2.0;

		// Exchange sort into ascending order; it rewrites the caller's arrays.
		for (int g = 0; g < gSu; g++) {
			for (int i=0; i < a[g].length - 1; i++) {
				for (int j = i+1; j < a[g].length; j++) {
					if (a[g][i] > a[g][j]){
						dtmp = a[g][i];
						a[g][i] = a[g][j];
						a[g][j] = dtmp;
					}
				}
			}
		}

		double[][] c = new double[gSu][5];
		int qpt, r;
		// Quartiles depend on n mod 4, with qpt = n/4, and the median value is never counted in
		// either half. Example: n = 8 with data 1 2 3 4 4 5 7 12 gives r = 0 and qpt = 2, so Q1 =
		// (a[1]+a[2])/2 = 2.5 and Q3 = (a[5]+a[6])/2 = 6. For n = 7 with data 3 4 4 5 6 7 9, r = 3
		// and qpt = 1, so Q1 = a[1] = 4 and Q3 = a[5] = 7.
		for (int g = 0; g < gSu; g++) {
			qpt = a[g].length / 4;
			r = a[g].length % 4;
			if (r == 1) {
				q1 = 0.5 * a[g][qpt-1] + 0.5 * a[g][qpt];
				q3 = 0.5 * a[g][3 * qpt] + 0.5 * a[g][3 * qpt + 1];
			}
			else if (r == 2) {
				q1 = a[g][qpt];
				q3 = a[g][3 * qpt + 1];
			}
			else if (r == 3) {
				q1 = a[g][qpt];
				q3 = a[g][3 * qpt + 2];
			}
			else {
				q1 = 0.5 * a[g][qpt-1] + 0.5 * a[g][qpt];
				q3 = 0.5 * a[g][3 * qpt - 1] + 0.5 * a[g][3 * qpt];
			}
			qpt = a[g].length / 2;
			if (a[g].length % 2 == 1) {
				q2 = a[g][qpt];
			}
			else {
				q2 = (a[g][qpt-1] + a[g][qpt]) / 2.0;
			}
			// Each row of c holds the sorted group's min, Q1, median, Q3 and max, in the order the
			// column search below reads them.
			c[g][0] = a[g][0];
			c[g][1] = q1;
			c[g][2] = q2;
			c[g][3] = q3;
			c[g][4] = a[g][a[g].length - 1];
		}

		dq = new int[gSu];
		tq = new int[gSu];
		dm = new int[gSu];
		mx = new int[gSu];
		mn1 = new int[gSu];
		tqx = new int[gSu];
		for (int g = 0; g < gSu; g++) {
			mn2 = c[g][0];
			q1 = c[g][1];
			q2 = c[g][2];
			q3 = c[g][3];
			mx1 = c[g][4];
			for (int a2 = 0; a2 <= 32; a2++) {
				if (mn2 >= mn + a2 * eachRange && mn2 < mn + (a2+1) * eachRange) {
					mn1[g] = a2;
				}
				if (q1 >= mn + a2 * eachRange && q1 < mn + (a2+1) * eachRange) {
					dq[g] = a2;
				}
				if (q2 >= mn + a2 * eachRange && q2 < mn + (a2+1) * eachRange) {
					dm[g] = a2;
				}
				if (q3 >= mn + a2 * eachRange && q3 < mn + (a2+1) * eachRange) {
					tq[g] = a2;
				}
				if (mx1 >= mn + a2 * eachRange && mx1 < mn + (a2+1) * eachRange) {
					mx[g] = a2;
				}
			}
		}
		for (int g = 0; g < gSu; g++) {
			boxAll[g][0][dq[g]] = "+";
			boxAll[g][0][dm[g]] = "+";
			boxAll[g][0][tq[g]] = "+";
			for (int a2 = dq[g] + 1; a2 < dm[g]; a2++) {
				boxAll[g][0][a2] = "-";
			}
			for (int a2 = dm[g] + 1; a2 < tq[g]; a2++) {
				boxAll[g][0][a2] = "-";
			}

			boxAll[g][1][mn1[g]] = "|";
			boxAll[g][1][dq[g]] = "+";
			boxAll[g][1][dm[g]] = "|";
			boxAll[g][1][tq[g]] = "+";
			boxAll[g][1][mx[g]] = "|";
			for (int a2 = mn1[g] + 1; a2 < dq[g]; a2++) {
				boxAll[g][1][a2] = "-";
			}
			for (int a2 = tq[g] + 1; a2 < mx[g]; a2++) {
				boxAll[g][1][a2] = "-";
			}

			boxAll[g][2][dq[g]] = "+";
			boxAll[g][2][dm[g]] = "+";
			boxAll[g][2][tq[g]] = "+";
			for (int a2 = dq[g] + 1; a2 < dm[g]; a2++) {
				boxAll[g][2][a2] = "-";
			}
			for (int a2 = dm[g] + 1; a2 < tq[g]; a2++) {
				boxAll[g][2][a2] = "-";
			}
		}

		tmp = "BOX-AND-WHISKER PLOTS\r\n\r\n";
		tmp += "+-------+-------+-------+-------+\r\n";
		for (int g = 0; g < gSu; g++) {
			for (int a2=0; a2<3; a2++) {
				for (int b=0; b<33; b++) {
					tmp += boxAll[g][a2][b];
				}
				if (a2 == 1) {
					// Groups are labelled G here rather than S as in the other drawers.
					tmp += " G" + (g + 1) + "\r\n";
				}
				else {
					tmp += "\r\n";
				}
			}
		}
		tmp += "+-------+-------+-------+-------+\r\n";

		tmp3 = (mn3 + mx3) / 2.0;
		tmp += Myfu.wDL(8, mn3);
		tmp += Myfu.wDL(8, (mn3 + tmp3) / 2.0);
		tmp += Myfu.wDL(8, tmp3);
		tmp += Myfu.wDL(8, (tmp3 + mx3) / 2.0);
		tmp += Myfu.wDD(mx3) + "\r\n";
		tmp += "\r\n";
		tmp += "\r\n";
		return tmp;
	}

	/**
	 * Always plots exactly groups 0 and 1, whatever getGroupSu reports, on a scale spanning both
	 * groups' min and max.
	 */
	public static String drawBoxWTwo() {
		String tmp;

		boxAll = new String[2][3][33];
		for (int a=0; a < 2; a++) {
			for (int b=0; b<3; b++) {
				for (int c=0; c<=32; c++) {
					boxAll[a][b][c] = " ";
				}
			}
		}

		double eachRange;
		double mn, maxValue;
		double q1, q3;
		double q2;
		int[] dq, dm, tq;
		int[] mn1, tqx;
		double mx1, mn2;
		int[] mx;
		double mx3, mn3;
		double mavg;

		maxValue = Myvar.getMax(0);
		if (Myvar.getMax(1) > maxValue) {
			maxValue = Myvar.getMax(1);
		}
		mn = Myvar.getMin(0);
		if (Myvar.getMin(1) < mn) {
			mn = Myvar.getMin(1);
		}
		eachRange = (maxValue - mn) / 32.0;
		// Shifting the start half a column left makes each value round to its nearest column, as
		// in drawBoxW.
		mn = (mn - eachRange / 2.0);

		dq = new int[2];
		tq = new int[2];
		dm = new int[2];
		mx = new int[2];
		mn1 = new int[2];
		tqx = new int[2];
		for (int g = 0; g < 2; g++) {
			mn2 = Myvar.getQ(g, 0);
			q1 = Myvar.getQWo(g, 1);
			q2 = Myvar.getQ(g, 2);
			q3 = Myvar.getQWo(g, 3);
			mx1 = Myvar.getQ(g, 4);
			mavg = Myvar.getSampleMean(g);
			for (int a = 0; a <= 32; a++) {
				if (mn2 >= mn + a * eachRange && mn2 < mn + (a+1) * eachRange) {
					mn1[g] = a;
				}
				if (q1 >= mn + a * eachRange && q1 < mn + (a+1) * eachRange) {
					dq[g] = a;
				}
				if (q2 >= mn + a * eachRange && q2 < mn + (a+1) * eachRange) {
					dm[g] = a;
				}
				if (q3 >= mn + a * eachRange && q3 < mn + (a+1) * eachRange) {
					tq[g] = a;
				}
				if (mx1 >= mn + a * eachRange && mx1 < mn + (a+1) * eachRange) {
					mx[g] = a;
				}
				if (mavg >= mn + a * eachRange && mavg < mn + (a+1) * eachRange) {
					tqx[g] = a;
				}
			}
		}
		for (int g = 0; g < 2; g++) {
			boxAll[g][0][dq[g]] = "+";
			boxAll[g][0][dm[g]] = "+";
			boxAll[g][0][tq[g]] = "+";
			for (int a = dq[g] + 1; a < dm[g]; a++) {
				boxAll[g][0][a] = "-";
			}
			for (int a = dm[g] + 1; a < tq[g]; a++) {
				boxAll[g][0][a] = "-";
			}
			boxAll[g][1][mn1[g]] = "|";
			boxAll[g][1][dq[g]] = "+";
			boxAll[g][1][dm[g]] = "|";
			boxAll[g][1][tq[g]] = "+";
			boxAll[g][1][mx[g]] = "|";
			for (int a = mn1[g] + 1; a < dq[g]; a++) {
				boxAll[g][1][a] = "-";
			}
			for (int a = tq[g] + 1; a < mx[g]; a++) {
				boxAll[g][1][a] = "-";
			}
			boxAll[g][1][tqx[g]] = "m";
			boxAll[g][2][dq[g]] = "+";
			boxAll[g][2][dm[g]] = "+";
			boxAll[g][2][tq[g]] = "+";
			for (int a = dq[g] + 1; a < dm[g]; a++) {
				boxAll[g][2][a] = "-";
			}
			for (int a = dm[g] + 1; a < tq[g]; a++) {
				boxAll[g][2][a] = "-";
			}
		}

		tmp = "BOX-AND-WHISKER PLOTS\r\n\r\n";
		tmp += "+-------+-------+-------+-------+\r\n";
		for (int g = 0; g < 2; g++) {
			for (int a=0; a<3; a++) {
				for (int b=0; b<33; b++) {
					tmp += boxAll[g][a][b];
				}
				if (a == 1) {
					tmp += " S" + (g + 1) + "\r\n";
				}
				else {
					tmp += "\r\n";
				}
			}
		}
		tmp += "+-------+-------+-------+-------+\r\n";

		// The scale is groups 1 and 2's range, on which the columns were laid out.
		mn3 = mn + eachRange / 2.0;
		mx3 = maxValue;
		double tmp3 = (mn3 + mx3) / 2.0;
		tmp += Myfu.wDL(8, mn3);
		tmp += Myfu.wDL(8, (mn3 + tmp3) / 2.0);
		tmp += Myfu.wDL(8, tmp3);
		tmp += Myfu.wDL(8, (tmp3 + mx3) / 2.0);
		tmp += Myfu.wDD(mx3);
		tmp += "\r\n";
		tmp += "\r\n";
		tmp += "\r\n";
		return tmp;
	}

}
