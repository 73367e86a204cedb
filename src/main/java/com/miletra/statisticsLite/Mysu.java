/*
 * Builds plain-text statistics reports as strings joined with CRLF line breaks: character-grid
 * scatter plots, optionally with a fitted line or curve drawn over them, data tables for one, two
 * or all groups with summary rows, confidence-interval strips, and a dot plot of paired
 * differences. Data comes from the static accessors of Myvar, number formatting from Myfu, and
 * critical values from Stat. Each plot entry point copies its group indices (and labels or line
 * coefficients) into static fields. It then runs range setup, grid allocation, binning, character
 * conversion, an optional curve overlay, the title and rendering, in that order, because each step
 * reads fields the step before it wrote. The table and interval methods keep their work in locals
 * and share only the findLow/findHigh helpers. Because the plot state is static and shared, each
 * plot call overwrites whatever the previous one left.
 */
package com.miletra.statisticsLite;

public class Mysu {

	/**
	 * Group indices handed to Myvar: iX supplies the horizontal values and iY the vertical ones.
	 * fillArray reads element i of both, so the two groups are paired by position.
	 */
	private static int iX;
	private static int iY;
	/**
	 * Axis names used by the scatter title. showPlot resets both to "X" and "Y" before writing its
	 * footer, so the footer never shows the caller's names.
	 */
	private static String sX;
	private static String sY;
	/**
	 * Line coefficients, read only by addRegressionLine. The other curve overlays receive their
	 * coefficients as a parameter instead.
	 */
	private static double dIntercept;
	private static double dSlope;
	/**
	 * Number of points, taken from the size of group iX. fillArray reads that many elements from
	 * group iY as well, so group iY needs at least this many values.
	 */
	private static int iSize;
	/**
	 * Horizontal axis bounds. xOneStep is the width of one grid column, xRange / xLen: data from
	 * 10 to 42 gives 32 / 32 = 1.0 per column. The y fields below play the same role for rows.
	 */
	private static double xMin;
	private static double xMax;
	private static double xRange;
	private static double xOneStep;
	private static double yMin;
	private static double yMax;
	private static double yRange;
	private static double yOneStep;
	/**
	 * Grid size in steps: 32 columns and 16 rows. The arrays hold one extra cell in each direction
	 * so the maximum value gets its own cell.
	 */
	private static int xLen;
	private static int yLen;
	/**
	 * Point count per cell, indexed [row][column] with row 0 at yMin. makePlot turns it into
	 * characters in plot, which the curve overlays then edit in place.
	 */
	private static int[][] scatter;
	private static String[][] plot;
	/**
	 * Set by makePlot when any cell holds 10 or more points, which are printed as "*". showPlot
	 * then adds the legend line that explains "*".
	 */
	private static boolean bGreaterThanTen;
	
	/**
	 * Renders the scatter plot of group iX against group iY, with each axis running from that
	 * group's min to its max. The steps must run in this order: doSetValues sets xLen, yLen and
	 * the bounds that doInitialize and fillArray use, and makePlot needs the filled counts.
	 */
	public static String makeScatter( int iX, int iY, String sX, String sY ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		Mysu.sX = sX;
		Mysu.sY = sY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		// The title reads sX and sY, so it must be built before showPlot resets them to "X" and
		// "Y".
		sResult = sResult + showTitleForScatter();
		sResult = sResult + showPlot();
		return sResult;
	}

	/**
	 * Same plot, but both axes start at 0 instead of at the data minimum. Returns an empty string
	 * when either group's minimum is 0 or below. The guard ensures every plotted value is
	 * positive, so fillArray never computes a negative cell index on the 0-based axes.
	 */
	public static String makeScatterFromZero( int iX, int iY, String sX, String sY ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		Mysu.sX = sX;
		Mysu.sY = sY;
		double dMin = 0.0;
		dMin = Myvar.getMin( iX );
		if ( dMin <= 0.0 ) {
			return sResult; // ""
		}
		dMin = Myvar.getMin( iY );
		if ( dMin <= 0.0 ) {
			return sResult; // ""
		}
		doSetValuesFromZero();
		doInitialize();
		fillArray();
		makePlot();
		sResult = sResult + showTitleForScatter();
		sResult = sResult + showPlot();
		return sResult;
	}

	/**
	 * Scatter of iX against iY with the line y = dIntercept + dSlope * x drawn over it. sX and sY
	 * are not set here: the title is the fixed "X vs. Y", and showPlot supplies the footer names
	 * itself.
	 */
	public static String showRegressionLine( int iX, int iY, double dIntercept, 
	                                         double dSlope ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		Mysu.dIntercept = dIntercept;
		Mysu.dSlope = dSlope;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		// The overlay runs after makePlot, so it can only fill blank cells and never hides a
		// count.
		addRegressionLine();
		sResult = sResult + showTitleForRegression();
		sResult = sResult + showPlot();
		return sResult;
	}

	/**
	 * Sets each axis from its group's min and max, and divides the range into 32 columns and 16
	 * rows. When every value of a group is equal, the range and step are 0. fillArray then divides
	 * 0 by 0 and gets NaN, and casting NaN to int gives 0, so all points fall into the first
	 * column or row.
	 */
	private static void doSetValues() {
		xMin = Myvar.getMin( iX );
		xMax = Myvar.getMax( iX );
		yMin = Myvar.getMin( iY );
		yMax = Myvar.getMax( iY );
		iSize = Myvar.getSampleSize( iX );
		xRange = xMax - xMin;
		yRange = yMax - yMin;
		xLen = 32;
		yLen = 16;
		xOneStep = xRange / xLen;
		yOneStep = yRange / yLen;
		return;
	}

	/**
	 * As doSetValues, but the lower bound of each axis is fixed at 0, so the step is max / 32
	 * across and max / 16 down. For example, yMax 8 gives a row height of 0.5.
	 */
	private static void doSetValuesFromZero() {
		xMin = 0.0;
		xMax = Myvar.getMax( iX );
		yMin = 0.0;
		yMax = Myvar.getMax( iY );
		iSize = Myvar.getSampleSize( iX );
		xRange = xMax - xMin;
		yRange = yMax - yMin;
		xLen = 32;
		yLen = 16;
		xOneStep = xRange / xLen;
		yOneStep = yRange / yLen;
		return;
	}

	/**
	 * Allocates a fresh 17 x 33 count grid on each call, so counts from an earlier plot never
	 * carry over. It must follow the setup step that fixes xLen and yLen.
	 */
	private static void doInitialize() {
		scatter = new int[ yLen + 1 ][ xLen + 1 ];
		for ( int y=0; y < yLen + 1; y++ ) {
			for ( int x=0; x < xLen + 1; x++ ) {
				scatter[ y ][ x ] = 0;
			}
		}
		return;
	}
	
	/**
	 * Bins each pair into the nearest grid cell: adding half a step before flooring rounds to the
	 * closest multiple of the step. With xMin 0 and step 1.0, x = 2.4 gives floor(2.9) = 2 and x =
	 * 2.6 gives floor(3.1) = 3. x = xMax gives floor(32.5) = 32, the last column. A value outside
	 * the axis bounds would index outside the grid; the min/max setup taken from the same groups
	 * keeps every value inside them.
	 */
	private static void fillArray() {
		int iXGr = 0;
		int iYGr = 0;
		for ( int i=0; i < iSize; i++ ) {
			iXGr = (int)Math.floor( 
			       ( Myvar.getElement( iX, i ) - xMin + xOneStep / 2 ) 
			       / xOneStep );
			iYGr = (int)Math.floor( 
			       ( Myvar.getElement( iY, i ) - yMin + yOneStep / 2 ) 
			       / yOneStep );
			// Row index first, column second, matching the [y][x] layout of scatter. Several
			// points in one cell simply raise its count.
			scatter[ iYGr ][ iXGr ] += 1;
		}
		return;
	}

	/**
	 * Converts counts to single characters: 0 becomes a blank, 1 to 9 the digit itself, and 10 or
	 * more "*". The flag is cleared first so a legend from an earlier plot does not leak into this
	 * one.
	 */
	private static void makePlot() {
		bGreaterThanTen = false;
		plot = new String[ yLen + 1 ][ xLen + 1 ];
		for ( int y=0; y < yLen + 1; y++ ) {
			for ( int x=0; x < xLen + 1; x++ ) {
				int iStar = 0;
				iStar = scatter[ y ][ x ];
				if ( iStar == 0 ) {
					// The blank must be this literal. The overlays find empty cells by comparing
					// references with " ", which matches only the interned literal stored here.
					plot[ y ][ x ] = " ";
				} else if ( iStar < 10 ) {
					plot[ y ][ x ] = Integer.toString( iStar );
				} else {
					bGreaterThanTen = true;
					plot[ y ][ x ] = "*";
				}
			}
		}
		return;
	}
	
	/**
	 * Draws the fitted line one column at a time. Column x stands for the value xMin + x *
	 * xOneStep. The line's y at that value is turned into a row by adding 0.5 and truncating, and
	 * a "-" is placed only if that cell is empty. For example, yMin 0, yOneStep 0.5 and a
	 * predicted 3.2 give 6.4 + 0.5 = 6.9, which is row 6. Rows outside 0 to yLen are skipped, so
	 * the line is clipped at the plot edges.
	 */
	private static void addRegressionLine() {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			dYAtX = dIntercept + dXAtX * dSlope;
			// The cast truncates toward zero, so a value less than 1.5 steps below yMin still
			// lands in row 0. For example, -0.7 steps + 0.5 = -0.2, which truncates to 0.
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	/**
	 * Title for makeScatter and makeScatterFromZero, naming the axes with the labels passed to
	 * them.
	 */
	private static String showTitleForScatter() {
		String sResult = "SCATTER PLOT\r\n\r\n" 
		               + sX 
		               + " vs. " 
		               + sY 
		               + "\r\n";
		return sResult;
	}

	/**
	 * Fixed title for the straight-line overlay. The curve overlays print "REGRESSION CURVE"
	 * instead.
	 */
	private static String showTitleForRegression() {
		String sResult = "REGRESSION LINE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Renders the grid inside borders, then the y and x scale values and, when needed, the "*"
	 * legend. Rows are written from the top down, and every fourth screen row carries a label y4
	 * to y0 and "+" edges instead of "|". The labels are quarter points of each axis: with yMin 0
	 * and yMax 16, y4 = 16, y3 = 12, y2 = 8, y1 = 4 and y0 = 0, four rows apart.
	 */
	private static String showPlot() {
		// These are overwritten on every call, so the "Selected values of" lines always say X and
		// Y. A later call that needs other names must set them again before its title.
		sX = "X";
		sY = "Y";
		String sResult = "";
		sResult = sResult 
		        + "   +-------+-------+-------+-------+\r\n";
		for ( int y=0; y < yLen + 1; y++ ) {
			if ( y == 0 ) 
				sResult = sResult + "y4";
			else if ( y == 4 ) 
				sResult = sResult + "y3";
			else if ( y == 8 ) 
				sResult = sResult + "y2";
			else if ( y == 12 ) 
				sResult = sResult + "y1";
			else if ( y == 16 ) 
				sResult = sResult + "y0";
			else 
				sResult = sResult + "  ";
			// The labelled rows use "+" as their edge mark, so the y4 to y0 ticks show on both
			// sides of the grid.
			if ( y % 4 == 0 ) 
				sResult = sResult + "+";
			else 
				sResult = sResult + "|";
			for ( int x=0; x < xLen + 1; x++ ) {
				// Reading plot row yLen - y puts higher values higher on screen: screen row 0
				// prints plot row 16, the yMax row.
				sResult = sResult + plot[ yLen-y ][ x ];
			}
			if ( y % 4 == 0 ) 
				sResult = sResult + "+\r\n";
			else 
				sResult = sResult + "|\r\n";
		}
		sResult = sResult 
		        + "   +-------+-------+-------+-------+ \r\n";
		sResult = sResult 
		        + "  x0      x1      x2      x3      x4 \r\n";
		sResult = sResult + "\r\n";
		sResult = sResult 
		        + "Selected values of "
		        + sY
		        + " (from "
		        + Myfu.wDD( yMin )
		        + " to "
		        + Myfu.wDD( yMax )
		        + ")\r\n";
		sResult = sResult 
		        + "  y4 = "
		        + Myfu.wDD( yMax )
		        + "\r\n";
		// (y3)
		sResult = sResult 
		        + "  y3 = "
		        + Myfu.wDD( 
		          ( 3 * yMax + yMin ) / 4 )
		        + "\r\n";
		// (y2)
		sResult = sResult 
		        + "  y2 = "
		        + Myfu.wDD( 
		          ( yMax + yMin ) / 2 )
		        + "\r\n";
		// (y1)
		sResult = sResult 
		        + "  y1 = "
		        + Myfu.wDD( 
		          ( yMax + 3 * yMin ) / 4 )
		        + "\r\n";
		// (y0)
		sResult = sResult 
		        + "  y0 = "
		        + Myfu.wDD( yMin )
		        + "\r\n";
		sResult = sResult + "\r\n";
		// x1 to x3 split the horizontal range into quarters. xMin 10 and xMax 42 give 18, 26 and
		// 34, which fall 8 columns apart, under the border's "+" marks.
		sResult = sResult 
		        + "Selected values of "
		        + sX
		        + " (from "
		        + Myfu.wDD( xMin )
		        + " to "
		        + Myfu.wDD( xMax )
		        + ")\r\n";
		// (x0)
		sResult = sResult 
		        + "  x0 = "
		        + Myfu.wDD( xMin )
		        + "\r\n";
		// (x1)
		sResult = sResult 
		        + "  x1 = "
		        + Myfu.wDD( 
		          ( 3 * xMin + xMax ) / 4 )
		        + "\r\n";
		// (x2)
		sResult = sResult 
		        + "  x2 = "
		        + Myfu.wDD( 
		          ( xMin + xMax ) / 2 )
		        + "\r\n";
		// (x3)
		sResult = sResult 
		        + "  x3 = "
		        + Myfu.wDD( 
		          ( xMin + 3 * xMax ) / 4 )
		        + "\r\n";
		// (x4)
		sResult = sResult 
		        + "  x4 = "
		        + Myfu.wDD( xMax )
		        + "\r\n";
		sResult = sResult + "\r\n";
		// Printed only when makePlot found a cell with 10 or more points during this call.
		if ( bGreaterThanTen ) {
			sResult = sResult 
			        + "  Each * represents a frequency greater than or equal to 10.\r\n";
		}
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Scatter with a quadratic curve overlaid. dCoeff is read as a column, with dCoeff[k][0] the
	 * coefficient of x to the power k, so it needs at least three rows.
	 */
	public static String showRegressionQuadratic( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionQuadratic( dCoeff );
		sResult = sResult + showTitleForRegression2();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	/**
	 * Same column-by-column drawing as addRegressionLine, with y = c0 + c1 x + c2 x^2 at each
	 * column's x value. For example, coefficients 1, 0 and 2 at x = 3 give 1 + 0 + 18 = 19.
	 */
	private static void addRegressionQuadratic( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			dYAtX = dCoeff[ 0][ 0 ]
			      + dCoeff[ 1][ 0 ] * ( xMin + x * xOneStep )
			      + dCoeff[ 2][ 0 ] * Math.pow( xMin + x * xOneStep, 2 );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	/**
	 * The same fixed title is shared by every curve overlay.
	 */
	private static String showTitleForRegression2() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with a cubic curve. dCoeff needs at least four rows, row k holding the coefficient
	 * of x^k.
	 */
	public static String showRegressionCubic( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionCubic( dCoeff );
		sResult = sResult + showTitleForRegression3();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	/**
	 * Cubic overlay. Unlike the other overlays, it picks the row with Math.round, which rounds
	 * -0.7 steps to -1 rather than 0. Values just below yMin are therefore dropped instead of
	 * drawn in row 0.
	 */
	private static void addRegressionCubic( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			dYAtX = dCoeff[ 0][ 0 ]
			      + dCoeff[ 1][ 0 ] * ( xMin + x * xOneStep )
			      + dCoeff[ 2][ 0 ] * Math.pow( xMin + x * xOneStep, 2 )
			      + dCoeff[ 3][ 0 ] * Math.pow( xMin + x * xOneStep, 3 );
			iYGr = (int)Math.round( ( dYAtX - yMin ) / yOneStep );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression3() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with a quartic curve. dCoeff needs at least five rows, row k holding the coefficient
	 * of x^k.
	 */
	public static String showRegressionQuartic( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionQuartic( dCoeff );
		sResult = sResult + showTitleForRegression13();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	/**
	 * Quartic overlay: y = c0 + c1 x + c2 x^2 + c3 x^3 + c4 x^4 is evaluated at each column's
	 * value, then rounded to a row as in addRegressionLine.
	 */
	private static void addRegressionQuartic( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			dYAtX = dCoeff[ 0][ 0 ]
			      + dCoeff[ 1][ 0 ] * ( xMin + x * xOneStep )
			      + dCoeff[ 2][ 0 ] * Math.pow( xMin + x * xOneStep, 2 )
			      + dCoeff[ 3][ 0 ] * Math.pow( xMin + x * xOneStep, 3 )
			      + dCoeff[ 4][ 0 ] * Math.pow( xMin + x * xOneStep, 4 );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression13() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with the curve y = sqrt(c0 + c1 x). dCoeff needs at least two rows.
	 */
	public static String showRegressionSquareRoot( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionSquareRoot( dCoeff );
		sResult = sResult + showTitleForRegression4();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	private static void addRegressionSquareRoot( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		double dIntercept = dCoeff[ 0][ 0 ];
		double dSlope = dCoeff[ 1][ 0 ];
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			// y = sqrt(c0 + c1 x); a negative radicand gives NaN, which is not drawn.
			dYAtX = Math.sqrt( dIntercept + dSlope * dXAtX );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			// The NaN test is needed because casting NaN to int gives 0. Without it, NaN would
			// pass the range check and put a "-" in row 0.
			if ( iYGr >= 0 && iYGr <= yLen && !Double.isNaN( dYAtX ) ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression4() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with the curve y = c0 + c1 * sqrt(x), reusing the square-root title.
	 */
	public static String showRegressionSquareRoot2( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionSquareRoot2( dCoeff );
		sResult = sResult + showTitleForRegression4();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	/**
	 * For each column, evaluates c0 plus c1 times the square root of the column's x value and
	 * rounds it to a row. For example, c0 = 1, c1 = 2 and x = 9 put the curve at 1 + 2 * 3 = 7.
	 */
	private static void addRegressionSquareRoot2( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		double dIntercept = dCoeff[ 0][ 0 ];
		double dSlope = dCoeff[ 1][ 0 ];
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			dYAtX = dIntercept + dSlope * Math.sqrt( dXAtX );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	/**
	 * Scatter with the exponential curve y = exp(c0 + c1 x).
	 */
	public static String showRegressionExp( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionExp( dCoeff );
		sResult = sResult + showTitleForRegression5();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	private static void addRegressionExp( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		double dIntercept = Math.exp( dCoeff[ 0][ 0 ] );
		double dSlope = Math.exp( dCoeff[ 1][ 0 ] );
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			// For example, c0 = 0 and c1 = 1 at x = 1 give e, about 2.718. A large exponent
			// overflows to Infinity; its cast row index is Integer.MAX_VALUE, which fails the
			// range test, so nothing is drawn.
			dYAtX = Math.exp( dCoeff[ 0][ 0 ] + dCoeff[ 1][ 0 ] * dXAtX );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression5() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with the logarithmic curve y = c0 + c1 ln(x).
	 */
	public static String showRegressionLn( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionLn( dCoeff );
		sResult = sResult + showTitleForRegression6();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	private static void addRegressionLn( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		double dIntercept = Math.exp( dCoeff[ 0][ 0 ] );
		double dSlope = Math.exp( dCoeff[ 1][ 0 ] );
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			// With c0 = 2, c1 = 3 and x = e, the curve is at 5. At x = 0, Math.log returns
			// -Infinity; with c1 non-zero the product is infinite, and its cast row index falls
			// outside 0..yLen, so that column stays empty.
			dYAtX = dCoeff[ 0][ 0 ] 
			      + dCoeff[ 1][ 0 ] * Math.log( dXAtX );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression6() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with a power curve: dCoeff[0][0] is the logarithm of the multiplier and dCoeff[1][0]
	 * the exponent.
	 */
	public static String showRegressionPower( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionPower( dCoeff );
		sResult = sResult + showTitleForRegression7();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	/**
	 * Power overlay: y = exp(c0) * x^c1. For example, c0 = 0 and c1 = 2 give y = x^2, so x = 3
	 * lands at 9.
	 */
	private static void addRegressionPower( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		double dIntercept = Math.exp( dCoeff[ 0][ 0 ] );
		double dSlope = dCoeff[ 1][ 0 ];
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			dYAtX = dIntercept 
			      * Math.pow( dXAtX, dSlope );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression7() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with the curve y = c0 + c1 / x.
	 */
	public static String showRegressionReciprocal( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionReciprocal( dCoeff );
		sResult = sResult + showTitleForRegression8();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	private static void addRegressionReciprocal( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		double dIntercept = dCoeff[ 0][ 0 ];
		double dSlope = dCoeff[ 1][ 0 ];
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			// For example, c0 = 1, c1 = 4 and x = 2 give 3. At x = 0, a non-zero c1 makes y
			// infinite, and its row index falls outside the grid, so that column is left empty.
			dYAtX = dIntercept + dSlope / dXAtX;
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression8() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with the rational curve built in addRegressionRational.
	 */
	public static String showRegressionRational( 
	                            int iX, int iY, double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionRational( dCoeff );
		sResult = sResult + showTitleForRegression81();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	/**
	 * Evaluates y = x / (c0 x + c1), written as x * dA / (x + dB) with dA = 1 / c0 and dB = c1 /
	 * c0. For example, c0 = 1, c1 = 1 and x = 1 give 1 / 2 in either form. dCoeff[0][0] must be
	 * non-zero for dA to be finite.
	 */
	private static void addRegressionRational( double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		double dA = 1.0 / dCoeff[ 0][ 0 ];
		double dB = dCoeff[ 1][ 0 ] * dA;
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			dYAtX = dXAtX * dA / ( dXAtX + dB );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression81() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Scatter with a logistic curve. The scale dA is passed separately from the two coefficients
	 * in dCoeff.
	 */
	public static String showRegressionSigmoid( 
	                            int iX, int iY, double dA, 
	                            double[][] dCoeff ) {
		String sResult = "";
		Mysu.iX = iX;
		Mysu.iY = iY;
		doSetValues();
		doInitialize();
		fillArray();
		makePlot();
		addRegressionSigmoid( dA, dCoeff );
		sResult = sResult + showTitleForRegression9();
		sResult = sResult + showPlot();
		return sResult;
	}
	
	private static void addRegressionSigmoid( 
		double dA, double[][] dCoeff ) {
		int iYGr = 0;
		double dXAtX = 0.0;
		double dYAtX = 0.0;
		for ( int x=0; x < xLen + 1; x++ ) {
			dXAtX = xMin + x * xOneStep;
			// Evaluates y = dA / (1 + exp(c0 + c1 x)). Where the exponent is 0, the curve is at dA
			// / 2; it approaches dA as the exponent falls toward minus infinity and approaches 0
			// as it grows. For example, dA = 10, c0 = 0 and x = 0 give 5.
			dYAtX = dA / ( 1 + Math.exp( dCoeff[ 0][ 0 ] 
			        + dCoeff[ 1][ 0 ] * dXAtX ) );
			iYGr = (int)( ( dYAtX - yMin ) / yOneStep + 0.5 );
			if ( iYGr >= 0 && iYGr <= yLen ) {
				if ( plot[ iYGr ][ x ] == " " ) {
					plot[ iYGr ][ x ] = "-";
				}
			}
		}
		return;
	}
	
	private static String showTitleForRegression9() {
		String sResult = "REGRESSION CURVE\r\n\r\n" 
		               + "X vs. Y\r\n";
		return sResult;
	}

	/**
	 * Data table of every group, four groups side by side per block, each block followed by Sum,
	 * Mean and Med. rows. The row count in each block is the largest group size, taken from
	 * Myvar.getMaxSize, whereas the sibling tables scan the sizes themselves. A group with fewer
	 * values leaves the missing rows blank.
	 */
	public static String showDataTableAllWithSumMeanMedian() {
		int iGroupSu = Myvar.getGroupSu();
		int[] iSize = new int[ iGroupSu ];
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			iSize[ gr ] = Myvar.getSampleSize( gr );
		}
		int iLargestSize = Myvar.getMaxSize();
		// Blocks of four: iLargestBlock is the index of the last block, and iLastBlockSu is the
		// width of a partial last block, 0 when the group count is a multiple of 4.
		int iLargestBlock = ( iGroupSu - 1 ) / 4;
		int iDisplayBlockSu = iLargestBlock + 1;
		int iLastBlockSu = iGroupSu % 4;

		String sResult = "DATA TABLE\r\n\r\n";
		int gr = 0;
		for ( int block=0; block < iDisplayBlockSu; block++ ) {
			int iGrShowSu = 0;
			// && binds tighter than ||, so every block before the last gets 4 columns, and so does
			// every block when the group count is a multiple of 4. With 6 groups, iLargestBlock is
			// 1 and the last width is 2, so block 0 shows 4 groups and block 1 shows 2. With 3
			// groups, the single block shows 3.
			if ( iDisplayBlockSu > 1 && block < iLargestBlock || iLastBlockSu == 0 ) {
				iGrShowSu = 4;
			} else {
				iGrShowSu = iLastBlockSu;
			}
			gr = 0;
			sResult = sResult + " No ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				// Group numbers are shown 1-based: column i of block b is group b * 4 + i, printed
				// as b * 4 + i + 1.
				sResult = sResult 
				        + "    Gr"
				        + Myfu.wJR( 1, block * 4 + i + 1 )
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			for ( int i=0; i < iLargestSize; i++ ) {
				sResult = sResult 
				        + Myfu.wJR( 3, i + 1 ) 
				        + " ";
				for ( int gr2=0; gr2 < iGrShowSu; gr2++ ) {
					gr = block * 4 + gr2;
					// Groups can differ in size; rows beyond this group's count get eight blanks
					// in place of a value.
					if ( i < iSize[ gr ] ) {
						sResult = sResult 
						        + Myfu.wDR( 7, Myvar.getElement( gr, i ) ) 
						        + " ";
					} else {
						sResult = sResult 
						        + "        ";
					}
				}
				sResult = sResult + "\r\n";
			}
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			sResult = sResult + "Sum ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + Myfu.wDR2( 7, Myvar.getSampleSum( block * 4 + i ) ) 
				        + " ";
			}
			sResult = sResult + "\r\n";

			sResult = sResult + "Mean";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + Myfu.wDR2( 7, Myvar.getSampleMean( block * 4 + i ) ) 
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult + "Med.";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + Myfu.wDR2( 7, Myvar.getMedian( block * 4 + i ) ) 
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
		}
		return sResult;
	}
	
	/**
	 * Same block layout as showDataTableAllWithSumMeanMedian, ending each block with a Sum row
	 * only. The row count comes from scanning iSize rather than from Myvar.getMaxSize.
	 */
	public static String showDataTableAllWithSum() {
		int iGroupSu = Myvar.getGroupSu();
		int[] iSize = new int[ iGroupSu ];
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			iSize[ gr ] = Myvar.getSampleSize( gr );
		}
		int iLargestSize = 0;
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		int iLargestBlock = ( iGroupSu - 1 ) / 4;
		int iDisplayBlockSu = iLargestBlock + 1;
		int iLastBlockSu = iGroupSu % 4;

		String sResult = "DATA TABLE\r\n\r\n";
		int gr = 0;
		for ( int block=0; block < iDisplayBlockSu; block++ ) {
			int iGrShowSu = 0;
			if ( iDisplayBlockSu > 1 && block < iLargestBlock || iLastBlockSu == 0 ) {
				iGrShowSu = 4;
			} else {
				iGrShowSu = iLastBlockSu;
			}
			gr = 0;
			sResult = sResult + " No ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + "    Gr"
				        + Myfu.wJR( 1, block * 4 + i + 1 )
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			for ( int i=0; i < iLargestSize; i++ ) {
				sResult = sResult 
				        + Myfu.wJR( 3, i + 1 ) 
				        + " ";
				for ( int gr2=0; gr2 < iGrShowSu; gr2++ ) {
					gr = block * 4 + gr2;
					if ( i < iSize[ gr ] ) {
						sResult = sResult 
						        + Myfu.wDR( 7, Myvar.getElement( gr, i ) ) 
						        + " ";
					} else {
						sResult = sResult 
						        + "        ";
					}
				}
				sResult = sResult + "\r\n";
			}
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			sResult = sResult + "Sum ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + Myfu.wDR2( 7, Myvar.getSampleSum( block * 4 + i ) ) 
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
		}
		return sResult;
	}
	
	/**
	 * Same block layout, with only a Med. row below each block.
	 */
	public static String showDataTableAllWithMedian() {
		int iGroupSu = Myvar.getGroupSu();
		int[] iSize = new int[ iGroupSu ];
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			iSize[ gr ] = Myvar.getSampleSize( gr );
		}
		int iLargestSize = 0;
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		int iLargestBlock = ( iGroupSu - 1 ) / 4;
		int iDisplayBlockSu = iLargestBlock + 1;
		int iLastBlockSu = iGroupSu % 4;

		String sResult = "DATA TABLE\r\n\r\n";
		int gr = 0;
		for ( int block=0; block < iDisplayBlockSu; block++ ) {
			int iGrShowSu = 0;
			if ( iDisplayBlockSu > 1 && block < iLargestBlock || iLastBlockSu == 0 ) {
				iGrShowSu = 4;
			} else {
				iGrShowSu = iLastBlockSu;
			}
			gr = 0;
			sResult = sResult + " No ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + "    Gr"
				        + Myfu.wJR( 1, block * 4 + i + 1 )
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			for ( int i=0; i < iLargestSize; i++ ) {
				sResult = sResult 
				        + Myfu.wJR( 3, i + 1 ) 
				        + " ";
				for ( int gr2=0; gr2 < iGrShowSu; gr2++ ) {
					gr = block * 4 + gr2;
					if ( i < iSize[ gr ] ) {
						sResult = sResult 
						        + Myfu.wDR( 7, Myvar.getElement( gr, i ) ) 
						        + " ";
					} else {
						sResult = sResult 
						        + "        ";
					}
				}
				sResult = sResult + "\r\n";
			}
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			sResult = sResult + "Med.";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + Myfu.wDR2( 7, Myvar.getMedian( block * 4 + i ) ) 
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
		}
		return sResult;
	}
	
	/**
	 * Same block layout, with an n row giving each group's sample size as an integer.
	 */
	public static String showDataTableAllWithN() {
		int iGroupSu = Myvar.getGroupSu();
		int[] iSize = new int[ iGroupSu ];
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			iSize[ gr ] = Myvar.getSampleSize( gr );
		}
		int iLargestSize = 0;
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		int iLargestBlock = ( iGroupSu - 1 ) / 4;
		int iDisplayBlockSu = iLargestBlock + 1;
		int iLastBlockSu = iGroupSu % 4;

		String sResult = "DATA TABLE\r\n\r\n";
		int gr = 0;
		for ( int block=0; block < iDisplayBlockSu; block++ ) {
			int iGrShowSu = 0;
			if ( iDisplayBlockSu > 1 && block < iLargestBlock || iLastBlockSu == 0 ) {
				iGrShowSu = 4;
			} else {
				iGrShowSu = iLastBlockSu;
			}
			gr = 0;
			sResult = sResult + " No ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + "    Gr"
				        + Myfu.wJR( 1, block * 4 + i + 1 )
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			for ( int i=0; i < iLargestSize; i++ ) {
				sResult = sResult 
				        + Myfu.wJR( 3, i + 1 ) 
				        + " ";
				for ( int gr2=0; gr2 < iGrShowSu; gr2++ ) {
					gr = block * 4 + gr2;
					if ( i < iSize[ gr ] ) {
						sResult = sResult 
						        + Myfu.wDR( 7, Myvar.getElement( gr, i ) ) 
						        + " ";
					} else {
						sResult = sResult 
						        + "        ";
					}
				}
				sResult = sResult + "\r\n";
			}
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			sResult = sResult + "  n ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + Myfu.wJR( 7, Myvar.getSampleSize( block * 4 + i ) ) 
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
		}
		return sResult;
	}
	
	/**
	 * Same block layout, with Sum and Mean rows, followed by a line explaining the Gr abbreviation
	 * after every block.
	 */
	public static String showDataTableAllWithSumMean() {
		int iGroupSu = Myvar.getGroupSu();
		int[] iSize = new int[ iGroupSu ];
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			iSize[ gr ] = Myvar.getSampleSize( gr );
		}
		int iLargestSize = 0;
		for ( int gr=0; gr < iGroupSu; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		int iLargestBlock = ( iGroupSu - 1 ) / 4;
		int iDisplayBlockSu = iLargestBlock + 1;
		int iLastBlockSu = iGroupSu % 4;

		String sResult = "DATA TABLE\r\n\r\n";
		int gr = 0;
		for ( int block=0; block < iDisplayBlockSu; block++ ) {
			int iGrShowSu = 0;
			if ( iDisplayBlockSu > 1 && block < iLargestBlock || iLastBlockSu == 0 ) {
				iGrShowSu = 4;
			} else {
				iGrShowSu = iLastBlockSu;
			}
			gr = 0;
			sResult = sResult + " No ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + "    Gr"
				        + Myfu.wJR( 1, block * 4 + i + 1 )
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			for ( int i=0; i < iLargestSize; i++ ) {
				sResult = sResult 
				        + Myfu.wJR( 3, i + 1 ) 
				        + " ";
				for ( int gr2=0; gr2 < iGrShowSu; gr2++ ) {
					gr = block * 4 + gr2;
					if ( i < iSize[ gr ] ) {
						sResult = sResult 
						        + Myfu.wDR( 7, Myvar.getElement( gr, i ) ) 
						        + " ";
					} else {
						sResult = sResult 
						        + "        ";
					}
				}
				sResult = sResult + "\r\n";
			}
			sResult = sResult 
			        + "----";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult + "--------";
			}
			sResult = sResult + "\r\n";

			sResult = sResult + "Sum ";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + Myfu.wDR2( 7, Myvar.getSampleSum( block * 4 + i ) ) 
				        + " ";
			}
			sResult = sResult + "\r\n";

			sResult = sResult + "Mean";
			for ( int i=0; i < iGrShowSu; i++ ) {
				sResult = sResult 
				        + Myfu.wDR2( 7, Myvar.getSampleMean( block * 4 + i ) ) 
				        + " ";
			}
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
			sResult = sResult + "  Gr: Group or Sample\r\n";
			sResult = sResult + "\r\n";
			sResult = sResult + "\r\n";
		}
		return sResult;
	}
	
	/**
	 * Single-group table: the numbered values, then Sum, Mean and Med. group is 0-based and is
	 * shown as group + 1.
	 */
	public static String showDataTableOneWithSumMeanMedian( int group ) {
		int iSize = Myvar.getSampleSize( group );
		String sResult = "DATA TABLE\r\n\r\n No        Gr" + (group+1) + "\r\n";
		sResult = sResult + "---------------\r\n";
		for ( int i=0; i < iSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			sResult = sResult + Myfu.wDR( 10, Myvar.getElement( group, i ) ) + "\r\n";
		}
		sResult = sResult + "---------------\r\n";
		sResult = sResult + "Sum " + Myfu.wDR2( 10, Myvar.getSampleSum( group ) ) + "\r\n";
		sResult = sResult + "Mean" + Myfu.wDR2( 10, Myvar.getSampleMean( group ) ) + "\r\n";
		sResult = sResult + "Med." + Myfu.wDR2( 10, Myvar.getMedian( group ) ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Single-group table with Sum and Mean rows.
	 */
	public static String showDataTableOneWithSumMean( int group ) {
		int iSize = Myvar.getSampleSize( group );
		String sResult = "DATA TABLE\r\n\r\n No        Gr" + (group+1) + "\r\n";
		sResult = sResult + "---------------\r\n";
		for ( int i=0; i < iSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			sResult = sResult + Myfu.wDR( 10, Myvar.getElement( group, i ) ) + "\r\n";
		}
		sResult = sResult + "---------------\r\n";
		sResult = sResult + "Sum " + Myfu.wDR2( 10, Myvar.getSampleSum( group ) ) + "\r\n";
		sResult = sResult + "Mean" + Myfu.wDR2( 10, Myvar.getSampleMean( group ) ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Single-group table with Mean, Var and SD rows.
	 */
	public static String showDataTableOneWithMeanVarSD( int group ) {
		int iSize = Myvar.getSampleSize( group );
		String sResult = "DATA TABLE\r\n\r\n No        Gr" + (group+1) + "\r\n";
		sResult = sResult + "---------------\r\n";
		for ( int i=0; i < iSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			sResult = sResult + Myfu.wDR( 10, Myvar.getElement( group, i ) ) + "\r\n";
		}
		sResult = sResult + "---------------\r\n";
		sResult = sResult + "Mean" 
		                  + Myfu.wDR( 10, Myvar.getSampleMean( group ) ) + "\r\n";
		sResult = sResult + " Var" 
		                  + Myfu.wDR( 10, Myvar.getSampleVar( group ) ) + "\r\n";
		// When the variance is below 0.0005, an extra "   = " line repeats it through Myfu.wDEx.
		if ( Myvar.getSampleVar( group ) < 0.0005 ) {
			sResult = sResult + "   = " 
			                  + Myfu.wDEx( Myvar.getSampleVar( group ) ) + "\r\n";
		}
		sResult = sResult + "  SD" 
		                  + Myfu.wDR( 10, Myvar.getSampleSD( group ) ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Two groups side by side, with Mean, Var and SD rows. The row count is the larger of the two
	 * sample sizes, and the shorter group gets blanks below its last value.
	 */
	public static String showDataTableTwoWithMeanVarSD( int group1, int group2 ) {
		int[] iSize = new int[ 2 ];
		iSize[ 0 ] = Myvar.getSampleSize( group1 );
		iSize[ 1 ] = Myvar.getSampleSize( group2 );

		int iLargestSize = 0;
		for ( int gr=0; gr < 2; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		String sResult = "DATA TABLE\r\n\r\n No        Gr" + Myfu.wJR( 1, group1+1 ) + " ";
		sResult = sResult + "       Gr" + Myfu.wJR( 1, group2+1 ) + " \r\n";
		sResult = sResult + "--------------------------\r\n";
		int gr = 0;
		for ( int i=0; i < iLargestSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			gr = group1;
			if ( i < iSize[ 0 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			gr = group2;
			if ( i < iSize[ 1 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			sResult = sResult + "\r\n";
		}
		sResult = sResult + "--------------------------";
		sResult = sResult + "\r\n";

		sResult = sResult + "Mean";
		sResult = sResult 
		                  + Myfu.wDR( 10, Myvar.getSampleMean( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR( 10, Myvar.getSampleMean( group2 ) ) 
		                  + "\r\n";
		sResult = sResult + " Var";
		sResult = sResult 
		                  + Myfu.wDR( 10, Myvar.getSampleVar( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR( 10, Myvar.getSampleVar( group2 ) ) 
		                  + "\r\n";
		sResult = sResult + "  SD";
		sResult = sResult 
		                  + Myfu.wDR( 10, Myvar.getSampleSD( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR( 10, Myvar.getSampleSD( group2 ) ) 
		                  + "\r\n";

		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Two groups side by side with Sum, Mean and Med. rows. Sum goes through Myfu.wDR, while Mean
	 * and Med. use Myfu.wDR2.
	 */
	public static String showDataTableTwoWithSumMeanMedian( int group1, int group2 ) {
		int[] iSize = new int[ 2 ];
		iSize[ 0 ] = Myvar.getSampleSize( group1 );
		iSize[ 1 ] = Myvar.getSampleSize( group2 );

		int iLargestSize = 0;
		for ( int gr=0; gr < 2; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		String sResult = "DATA TABLE\r\n\r\n No        Gr" + Myfu.wJR( 1, group1+1 ) + " ";
		sResult = sResult + "       Gr" + Myfu.wJR( 1, group2+1 ) + " \r\n";
		sResult = sResult + "--------------------------\r\n";
		int gr = 0;
		for ( int i=0; i < iLargestSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			gr = group1;
			if ( i < iSize[ 0 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			gr = group2;
			if ( i < iSize[ 1 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			sResult = sResult + "\r\n";
		}
		sResult = sResult + "--------------------------";
		sResult = sResult + "\r\n";

		sResult = sResult + "Sum ";
		sResult = sResult 
		                  + Myfu.wDR( 10, Myvar.getSampleSum( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR( 10, Myvar.getSampleSum( group2 ) ) 
		                  + "\r\n";
		sResult = sResult + "Mean";
		sResult = sResult 
		                  + Myfu.wDR2( 10, Myvar.getSampleMean( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR2( 10, Myvar.getSampleMean( group2 ) ) 
		                  + "\r\n";
		sResult = sResult + "Med.";
		sResult = sResult 
		                  + Myfu.wDR2( 10, Myvar.getMedian( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR2( 10, Myvar.getMedian( group2 ) ) 
		                  + "\r\n";

		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Two groups side by side with Sum and Mean rows.
	 */
	public static String showDataTableTwoWithSumMean( int group1, int group2 ) {
		int[] iSize = new int[ 2 ];
		iSize[ 0 ] = Myvar.getSampleSize( group1 );
		iSize[ 1 ] = Myvar.getSampleSize( group2 );

		int iLargestSize = 0;
		for ( int gr=0; gr < 2; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		String sResult = "DATA TABLE\r\n\r\n No        Gr" + Myfu.wJR( 1, group1+1 ) + " ";
		sResult = sResult + "       Gr" + Myfu.wJR( 1, group2+1 ) + " \r\n";
		sResult = sResult + "--------------------------\r\n";
		int gr = 0;
		for ( int i=0; i < iLargestSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			gr = group1;
			if ( i < iSize[ 0 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			gr = group2;
			if ( i < iSize[ 1 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			sResult = sResult + "\r\n";
		}
		sResult = sResult + "--------------------------";
		sResult = sResult + "\r\n";

		sResult = sResult + "Sum ";
		sResult = sResult 
		                  + Myfu.wDR( 10, Myvar.getSampleSum( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR( 10, Myvar.getSampleSum( group2 ) ) 
		                  + "\r\n";
		sResult = sResult + "Mean";
		sResult = sResult 
		                  + Myfu.wDR2( 10, Myvar.getSampleMean( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR2( 10, Myvar.getSampleMean( group2 ) ) 
		                  + "\r\n";

		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Two groups side by side with a single Med row.
	 */
	public static String showDataTableTwoWithMedian( int group1, int group2 ) {
		int[] iSize = new int[ 2 ];
		iSize[ 0 ] = Myvar.getSampleSize( group1 );
		iSize[ 1 ] = Myvar.getSampleSize( group2 );

		int iLargestSize = 0;
		for ( int gr=0; gr < 2; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		String sResult = "DATA TABLE\r\n\r\n No        Gr" + Myfu.wJR( 1, group1+1 ) + " ";
		sResult = sResult + "       Gr" + Myfu.wJR( 1, group2+1 ) + " \r\n";
		sResult = sResult + "--------------------------\r\n";
		int gr = 0;
		for ( int i=0; i < iLargestSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			gr = group1;
			if ( i < iSize[ 0 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			gr = group2;
			if ( i < iSize[ 1 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			sResult = sResult + "\r\n";
		}
		sResult = sResult + "--------------------------";
		sResult = sResult + "\r\n";

		sResult = sResult + " Med";
		sResult = sResult 
		                  + Myfu.wDR( 10, Myvar.getMedian( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR( 10, Myvar.getMedian( group2 ) ) 
		                  + "\r\n";

		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Same as showDataTableTwoWithSumMeanMedian, but the columns are headed X and Y, so group1 is
	 * shown as X and group2 as Y.
	 */
	public static String showDataTableTwoXYWithSumMeanMedian( 
	                            int group1, int group2 ) {
		int[] iSize = new int[ 2 ];
		iSize[ 0 ] = Myvar.getSampleSize( group1 );
		iSize[ 1 ] = Myvar.getSampleSize( group2 );

		int iLargestSize = 0;
		for ( int gr=0; gr < 2; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		String sResult = "DATA TABLE\r\n\r\n No " + "         X " + "         Y \r\n";
		sResult = sResult + "--------------------------\r\n";
		int gr = 0;
		for ( int i=0; i < iLargestSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			gr = group1;
			if ( i < iSize[ 0 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			gr = group2;
			if ( i < iSize[ 1 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			sResult = sResult + "\r\n";
		}
		sResult = sResult + "--------------------------";
		sResult = sResult + "\r\n";

		sResult = sResult + "Sum ";
		sResult = sResult 
		                  + Myfu.wDR( 10, Myvar.getSampleSum( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR( 10, Myvar.getSampleSum( group2 ) ) 
		                  + "\r\n";
		sResult = sResult + "Mean";
		sResult = sResult 
		                  + Myfu.wDR2( 10, Myvar.getSampleMean( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR2( 10, Myvar.getSampleMean( group2 ) ) 
		                  + "\r\n";
		sResult = sResult + "Med.";
		sResult = sResult 
		                  + Myfu.wDR2( 10, Myvar.getMedian( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR2( 10, Myvar.getMedian( group2 ) ) 
		                  + "\r\n";

		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * X and Y columns with a Sum row only.
	 */
	public static String showDataTableTwoXYWithSum( 
	                            int group1, int group2 ) {
		int[] iSize = new int[ 2 ];
		iSize[ 0 ] = Myvar.getSampleSize( group1 );
		iSize[ 1 ] = Myvar.getSampleSize( group2 );

		int iLargestSize = 0;
		for ( int gr=0; gr < 2; gr++ ) {
			if ( iLargestSize < iSize[ gr ] ) {
				iLargestSize = iSize[ gr ];
			}
		}
		String sResult = "DATA TABLE\r\n\r\n No " + "         X " + "         Y \r\n";
		sResult = sResult + "--------------------------\r\n";
		int gr = 0;
		for ( int i=0; i < iLargestSize; i++ ) {
			sResult = sResult + Myfu.wJR( 3, i + 1 ) + " ";
			gr = group1;
			if ( i < iSize[ 0 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			gr = group2;
			if ( i < iSize[ 1 ] ) {
				sResult = sResult 
				        + Myfu.wDR( 10, Myvar.getElement( gr, i ) ) 
				        + " ";
			} else {
				sResult = sResult 
				        + "           ";
			}
			sResult = sResult + "\r\n";
		}
		sResult = sResult + "--------------------------";
		sResult = sResult + "\r\n";

		sResult = sResult + "Sum ";
		sResult = sResult 
		                  + Myfu.wDR( 10, Myvar.getSampleSum( group1 ) ) 
		                  + " " 
		                  + Myfu.wDR( 10, Myvar.getSampleSum( group2 ) ) 
		                  + "\r\n";

		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Draws every group's confidence interval, based on the normal distribution, as one row on a
	 * shared 33-column strip. Each group's bounds come from findLowWithZ and findHighWithZ, using
	 * its size, mean and SD. The strip spans from the lowest lower bound to the highest upper
	 * bound, widened on each side, and every bound and mean is placed in its nearest column. At
	 * least one group is required, since dLB[0] seeds the min and max.
	 */
	public static String drawAllCIWithZ() {
		String sResult = "";
		int iSampleSu = Myvar.getGroupSu();
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		// sConfidenceInterval holds one 33-cell row per group; iLocate holds the column of each
		// value stored in dCI.
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";
		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			// The "+" marks at columns 0, 16 and 32 mark the strip's left end, midpoint and right
			// end, which the footer labels with the range minimum, centre and maximum.
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		// All bounds are computed before any drawing so the strip can be scaled to fit every
		// group.
		for ( int i=0; i < iSampleSu; i++ ) {
			dLB[ i ] = findLowWithZ( Myvar.getSampleSize( i ), 
						   Myvar.getSampleMean( i ), 
						   Myvar.getSampleSD( i ) );
			dRB[ i ] = findHighWithZ( Myvar.getSampleSize( i ), 
							Myvar.getSampleMean( i ), 
							Myvar.getSampleSD( i ) );
		}

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		// Starting from group 0's bounds, the loop finds the outermost bounds across all groups;
		// these set the strip's scale.
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		// For example, bounds spanning 10 to 20 give a margin of 1, a strip from 9 to 21, and a
		// step of 12 / 32 = 0.375 per column.
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			// Per group: slot 1 is the strip minimum, 2 the lower bound, 3 the mean, 4 the upper
			// bound, and 5 the strip maximum. Slot 0 stays 0.
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 3 ] = Myvar.getSampleMean( i );
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}

		// Column of each value: adding half a step and truncating rounds to the nearest column.
		// With the strip from 9 to 21 and step 0.375, a lower bound of 10 maps to column 3, a mean
		// of 15 to column 16, and an upper bound of 20 to column 29.
		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		// Fills the interval with dashes, then writes "(", "*" and ")" in that order, so when two
		// marks share a column the later one shows. A zero step means every bound of every group
		// is the same value; the else branch then marks each group with a lone "*" in the centre
		// column 16 and never divides by the step.
		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		// Confidence level from the significance level: 0.05 gives (1 - 0.05) * 100 = 95.
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using normal distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		// Each strip row is the 33 cells followed by the group label, with no right edge.
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Same strip as drawAllCIWithZ, but the bounds come from findLowWithT and findHighWithT, so
	 * each group's critical value depends on its own degrees of freedom.
	 */
	public static String drawAllCIWithT() {
		String sResult = "";
		int iSampleSu = Myvar.getGroupSu();
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";
		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		for ( int i=0; i < iSampleSu; i++ ) {
			dLB[ i ] = findLowWithT( Myvar.getSampleSize( i ), 
						   Myvar.getSampleMean( i ), 
						   Myvar.getSampleSD( i ) );
			dRB[ i ] = findHighWithT( Myvar.getSampleSize( i ), 
							Myvar.getSampleMean( i ), 
							Myvar.getSampleSD( i ) );
		}

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 3 ] = Myvar.getSampleMean( i );
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using t-distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Strip for the first two groups only, indices 0 and 1, using normal-distribution bounds.
	 */
	public static String drawTwoCIWithZ() {
		String sResult = "";
		int iSampleSu = 2;
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";
		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		for ( int i=0; i < iSampleSu; i++ ) {
			dLB[ i ] = findLowWithZ( Myvar.getSampleSize( i ), 
						   Myvar.getSampleMean( i ), 
						   Myvar.getSampleSD( i ) );
			dRB[ i ] = findHighWithZ( Myvar.getSampleSize( i ), 
							Myvar.getSampleMean( i ), 
							Myvar.getSampleSD( i ) );
		}

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 3 ] = Myvar.getSampleMean( i );
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using normal distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Strip for groups 0 and 1, using t-distribution bounds.
	 */
	public static String drawTwoCIWithT() {
		String sResult = "";
		int iSampleSu = 2;
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";
		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		for ( int i=0; i < iSampleSu; i++ ) {
			dLB[ i ] = findLowWithT( Myvar.getSampleSize( i ), 
						   Myvar.getSampleMean( i ), 
						   Myvar.getSampleSD( i ) );
			dRB[ i ] = findHighWithT( Myvar.getSampleSize( i ), 
							Myvar.getSampleMean( i ), 
							Myvar.getSampleSD( i ) );
		}

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 3 ] = Myvar.getSampleMean( i );
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using t-distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Strip for two samples described by size, mean and SD rather than read from Myvar; only the
	 * significance level still comes from Myvar.
	 */
	public static String drawTwoCIFromValuesWithZ( 
	                            int n1, double mean1, double sd1, 
	                            int n2, double mean2, double sd2 ) {
		String sResult = "";
		int iSampleSu = 2;
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];
		dLB[ 0 ] = findLowWithZ( n1, mean1, sd1 );
		dRB[ 0 ] = findHighWithZ( n1, mean1, sd1 );
		dLB[ 1 ] = findLowWithZ( n2, mean2, sd2 );
		dRB[ 1 ] = findHighWithZ( n2, mean2, sd2 );

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}
		// The means come from the arguments here, because this variant does not read groups from
		// Myvar.
		dCI[ 0 ][ 3 ] = mean1;
		dCI[ 1 ][ 3 ] = mean2;

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using normal distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Two-sample strip from the given sizes, means and SDs, using t-distribution bounds.
	 */
	public static String drawTwoCIFromValuesWithT( 
	                            int n1, double mean1, double sd1, 
	                            int n2, double mean2, double sd2 ) {
		String sResult = "";
		int iSampleSu = 2;
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];
		dLB[ 0 ] = findLowWithT( n1, mean1, sd1 );
		dRB[ 0 ] = findHighWithT( n1, mean1, sd1 );
		dLB[ 1 ] = findLowWithT( n2, mean2, sd2 );
		dRB[ 1 ] = findHighWithT( n2, mean2, sd2 );

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}
		dCI[ 0 ][ 3 ] = mean1;
		dCI[ 1 ][ 3 ] = mean2;

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using t-distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Strip for group 0 alone, using normal-distribution bounds. With a single interval of
	 * positive width, the tenth-width margins always put its bounds in columns 3 and 29 and its
	 * mean in column 16.
	 */
	public static String drawOneCIWithZ() {
		String sResult = "";
		int iSampleSu = 1;
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";
		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		for ( int i=0; i < iSampleSu; i++ ) {
			dLB[ i ] = findLowWithZ( Myvar.getSampleSize( i ), 
						   Myvar.getSampleMean( i ), 
						   Myvar.getSampleSD( i ) );
			dRB[ i ] = findHighWithZ( Myvar.getSampleSize( i ), 
							Myvar.getSampleMean( i ), 
							Myvar.getSampleSD( i ) );
		}

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 3 ] = Myvar.getSampleMean( i );
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using normal distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Strip for group 0 alone, using t-distribution bounds.
	 */
	public static String drawOneCIWithT() {
		String sResult = "";
		int iSampleSu = 1;
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";
		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		for ( int i=0; i < iSampleSu; i++ ) {
			dLB[ i ] = findLowWithT( Myvar.getSampleSize( i ), 
						   Myvar.getSampleMean( i ), 
						   Myvar.getSampleSD( i ) );
			dRB[ i ] = findHighWithT( Myvar.getSampleSize( i ), 
							Myvar.getSampleMean( i ), 
							Myvar.getSampleSD( i ) );
		}

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 3 ] = Myvar.getSampleMean( i );
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using t-distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Strip for one sample described by size, mean and SD, using normal-distribution bounds.
	 */
	public static String drawOneCIFromValuesWithZ( 
	                            int n1, double mean1, double sd1 ) {
		String sResult = "";
		int iSampleSu = 1;
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];
		dLB[ 0 ] = findLowWithZ( n1, mean1, sd1 );
		dRB[ 0 ] = findHighWithZ( n1, mean1, sd1 );

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}
		dCI[ 0 ][ 3 ] = mean1;

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using normal distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Strip for one sample from the given values, using t-distribution bounds.
	 */
	public static String drawOneCIFromValuesWithT( 
	                            int n1, double mean1, double sd1 ) {
		String sResult = "";
		int iSampleSu = 1;
		double[][] dCI = new double[ iSampleSu ][ 6 ];
		int[][] iLocate = new int[ iSampleSu ][ 6 ];
		String[][] sConfidenceInterval = new String[ iSampleSu ][ 33 ];
		String sLB = "";
		String sRB = "";

		// moji wo clear suru
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sConfidenceInterval[ i ][ j ] = " ";
			}
		}

		// Marginline no setchi
		for ( int j=0; j < 33; j++ ) {
			if ( j == 0 || j == 32 || j == 16 ) {
				sLB = sLB + "+";
			} else {
				sLB = sLB + "-";
			}
		}
		sRB = sLB;

		double[] dLB = new double[ iSampleSu ];
		double[] dRB = new double[ iSampleSu ];
		dLB[ 0 ] = findLowWithT( n1, mean1, sd1 );
		dRB[ 0 ] = findHighWithT( n1, mean1, sd1 );

		// coonnnfidence interval no saidai, saishou wo motome garaph size wo ketei suru
		double dMinCI = 0.0;
		double dMaxCI = 0.0;
		dMinCI = dLB[ 0 ];
		dMaxCI = dRB[ 0 ];
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dLB[ i ] < dMinCI ) {
				dMinCI = dLB[ i ];
			}
			if ( dRB[ i ] > dMaxCI ) {
				dMaxCI = dRB[ i ];
			}
		}
		int iGraphSize = 32;
		// widen the range by a tenth of the interval span on each side
		double dMargin = ( dMaxCI - dMinCI ) / iGraphSize * ( iGraphSize / 10.0 );
		double dGraphZeroPointMin = dMinCI - dMargin;
		double dGraphZeroPointMax = dMaxCI + dMargin;
		double dStep = ( dGraphZeroPointMax - dGraphZeroPointMin ) / iGraphSize;
		// kyoukai wo setchi suru
		for ( int i=0; i < iSampleSu; i++ ) {
			dCI[ i ][ 1 ] = dGraphZeroPointMin;
			dCI[ i ][ 2 ] = dLB[ i ];
			dCI[ i ][ 4 ] = dRB[ i ];
			dCI[ i ][ 5 ] = dGraphZeroPointMax;
		}
		dCI[ 0 ][ 3 ] = mean1;

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=1; j < 6; j++ ) {
					iLocate[ i ][ j ] = 
					(int)( ( dCI[ i ][ j ] - dGraphZeroPointMin + dStep / 2.0 ) 
					/ dStep );
				}
			}
		}

		if ( dStep > 0.0 ) {
			for ( int i=0; i < iSampleSu; i++ ) {
				for ( int j=iLocate[ i ][ 2 ]; j < iLocate[ i ][ 4 ] + 1; j++ ) {
					sConfidenceInterval[ i ][ j ] = "-";
				}
				sConfidenceInterval[ i ][ iLocate[ i ][ 2 ] ] = "(";
				sConfidenceInterval[ i ][ iLocate[ i ][ 3 ] ] = "*";
				sConfidenceInterval[ i ][ iLocate[ i ][ 4 ] ] = ")";
			}
		} else {
			for ( int i=0; i < iSampleSu; i++ ) {
				sConfidenceInterval[ i ][ 16 ] = "*";
			}
		}
		sResult = sResult + Myfu.wDD( ( 1 - Myvar.getdSigLevel() ) * 100 ) 
		                  + "% CONFIDENCE INTERVAL(S)" + "\r\n";
		sResult = sResult + "(using t-distribution)" + "\r\n";
		sResult = sResult + "" + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + " G" + ( i + 1 ) + ": " 
			                  + "(" + Myfu.wDD( dLB[ i ] )
			                  + "  " + Myfu.wDD( dRB[ i ] ) + ")" + "\r\n";
		}
		sResult = sResult + "" + "\r\n";
		sResult = sResult + sLB + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			for ( int j=0; j < 33; j++ ) {
				sResult = sResult + sConfidenceInterval[ i ][ j ];
			}
			sResult = sResult + "G" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + sRB + "\r\n";
		sResult = sResult + Myfu.wDL2( 11, dGraphZeroPointMin ) 
		                  + Myfu.wDM2( 11, ( dGraphZeroPointMin + dGraphZeroPointMax ) / 2.0 ) 
		                  + Myfu.wDR2( 11, dGraphZeroPointMax ) + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "  G: Group" + "\r\n";
		sResult = sResult + "\r\n";
		sResult = sResult + "\r\n";
		return sResult;
	}

	/**
	 * Lower bound mean - z * sd / sqrt(size), where z is what Stat.findZfromRight returns for half
	 * the significance level. For example, size 25 and sd 5 give a half-width of z * 1. z is
	 * looked up on every call, so each bound uses the current significance level.
	 */
	private static double findLowWithZ( int size, double mean, double sd ) {
		double dZValue = Stat.findZfromRight( Myvar.getdSigLevel() / 2.0 );
		double dLowValue = mean - dZValue * sd / Math.sqrt( size );
		return dLowValue;
	}
	
	/**
	 * Mirror of findLowWithZ: the same half-width is added to the mean, so the interval is
	 * symmetric about it.
	 */
	private static double findHighWithZ( int size, double mean, double sd ) {
		double dZValue = Stat.findZfromRight( Myvar.getdSigLevel() / 2.0 );
		double dHighValue = mean + dZValue * sd / Math.sqrt( size );
		return dHighValue;
	}
	
	/**
	 * As findLowWithZ, but the critical value comes from Stat.findTfromRight with size - 1 degrees
	 * of freedom, for example 9 for a sample of 10.
	 */
	private static double findLowWithT( int size, double mean, double sd ) {
		double dTValue = Stat.findTfromRight( size - 1, 
		                                      Myvar.getdSigLevel() / 2.0 );
		double dLowValue = mean - dTValue * sd / Math.sqrt( size );
		return dLowValue;
	}
	
	/**
	 * Upper bound, using the same t critical value and half-width added to the mean.
	 */
	private static double findHighWithT( int size, double mean, double sd ) {
		double dTValue = Stat.findTfromRight( size - 1, 
		                                      Myvar.getdSigLevel() / 2.0 );
		double dHighValue = mean + dTValue * sd / Math.sqrt( size );
		return dHighValue;
	}
	
	/**
	 * Dot plot of paired differences, one row per pair. Difference i is element i of group 1 minus
	 * element i of group 0, drawn in a 25-column row whose centre column 12 stands for zero. The
	 * pair count comes from group 0, so group 1 needs at least that many values. At least one pair
	 * is required, since dDifference[0] seeds the min and max.
	 */
	public static String showPlotsOfPairDifferences() {
		int iSampleSu = Myvar.getSampleSize( 0 );
		// An odd width of 25 leaves a single middle column, 12, for zero.
		int iWidthOfPlotOfPairDifference = 25;
		double[] dDifference = new double[ iSampleSu ];
		String[][] sPlotOfPairDifference = new String[ iSampleSu ][ iWidthOfPlotOfPairDifference ];
		double dDifferenceMin = 0.0;
		double dDifferenceMax = 0.0;
		int iLowerValue = 0;
		int iHigherValue = 0;
		for ( int i=0; i < iSampleSu; i++ ) {
			// Second group minus first, so a positive difference means the second value of the
			// pair is larger.
			dDifference[ i ] = Myvar.getElement( 1, i ) 
              - Myvar.getElement( 0, i );
		}
		dDifferenceMin = dDifference[ 0 ];
		dDifferenceMax = dDifferenceMin;
		for ( int i=0; i < iSampleSu; i++ ) {
			if ( dDifference[ i ] < dDifferenceMin ) {
				dDifferenceMin = dDifference[ i ];
			}
			if ( dDifference[ i ] > dDifferenceMax ) {
				dDifferenceMax = dDifference[ i ];
			}
		}
		// Makes the range symmetric about zero using the larger magnitude: differences -2, 1 and 4
		// give a range of -4 to 4. This puts 0 exactly in column 12, the middle of 25.
		if ( Math.abs( dDifferenceMin ) > Math.abs( dDifferenceMax ) )
			dDifferenceMax = dDifferenceMin * (-1);
		else
			dDifferenceMin = dDifferenceMax * (-1);
		
		for ( int i=0; i < iSampleSu; i++ ) {
			// column of the point; defaults to the rightmost column when out of range
			iLowerValue = iWidthOfPlotOfPairDifference - 1;
			// Scales the difference onto columns 0 to 24 and truncates. With the range -4 to 4, -2
			// maps to 24 * 2 / 8 = 6, 1 to 15 and 4 to 24. When every difference is 0, the range
			// is 0, 0 / 0 gives NaN, and the cast gives 0, so every point sits in column 0.
			iHigherValue = (int)( ( iWidthOfPlotOfPairDifference - 1 ) 
			             * ( dDifference[ i ] - dDifferenceMin ) 
			             / ( dDifferenceMax - dDifferenceMin ) );
			if ( iHigherValue < 0 ) {
				iHigherValue = 0;
			}
			if ( iHigherValue <= iWidthOfPlotOfPairDifference - 1 ) {
				iLowerValue = iHigherValue;
			}
			for ( int j=0; j < iWidthOfPlotOfPairDifference; j++ ) {
				if ( j == iLowerValue ) {
					sPlotOfPairDifference[ i ][ j ] = "*";
				} else {
					sPlotOfPairDifference[ i ][ j ] = " ";
				}
			}
		}
		for ( int i=0; i < iSampleSu; i++ ) {
			// Draws the zero axis in column 12 on rows whose point lies elsewhere. The identity
			// test works because the blanks above are the interned literal " ".
			if ( sPlotOfPairDifference[ i ][ 12 ] == " " ) {
				sPlotOfPairDifference[ i ][ 12 ] = "|";
			}
		}
		String sResult = "PLOTS OF PAIR DIFFERENCE (X2 - X1)\r\n\r\n";
		// The top border's middle "+" sits over column 12. The bottom border adds "+" marks over
		// columns 0, 12 and 24, the positions for the minimum, zero and maximum.
		sResult = sResult + "  " + "+------------+------------+ " + "\r\n";
		for ( int i=0; i < iSampleSu; i++ ) {
			sResult = sResult + "  " + "|";
			for ( int j=0; j < iWidthOfPlotOfPairDifference; j++ ) {
				sResult = sResult + sPlotOfPairDifference[ i ][ j ];
			}
			// Rows are labelled p1, p2 and so on, in pair order.
			sResult = sResult + "| " + "p" + ( i + 1 ) + "\r\n";
		}
		sResult = sResult + "  " + "++-----------+-----------++ " + "\r\n";
		sResult = sResult + "   " + Myfu.wDL( 12, dDifferenceMin ) + "0" 
		                    + Myfu.wDR( 12, dDifferenceMax ) + "\r\n";
		sResult = sResult + "" + "\r\n";
		sResult = sResult + "  p: pair" + "\r\n";
		sResult = sResult + "" + "\r\n";
		sResult = sResult + "" + "\r\n";
		return sResult;
	}
}
