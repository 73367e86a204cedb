/*
 * Builds a text report of the covariance between the first two data groups and, when every group
 * has the same length, the variance and covariance matrix across all groups. doCovariance
 * validates the input and then writes either a usage message or the full report into tvResult. In
 * both cases it then switches the pager to page 2. showCovariance runs a fixed sequence of helpers
 * that share the fields below. Each step reads values that an earlier step stored, so the calls
 * must stay in that order.
 */
package com.miletra.statisticsLite;

public class Covariance extends MainActivity
{
	// FIELDS OF THIS CLASS ***********************************************

	private int jN, jGrSu;
	/**
	 * dEx, dEy and dExy are the means of X, Y and X·Y. dCov is their shortcut covariance E(XY) −
	 * E(X)E(Y).
	 */
	private double dXsum, dYsum, dExy, dEx, dEy, dXYsum, dCov; 
	private double dCovP, dCovS, dXYdevSum;
	/**
	 * Per-element arrays of length jN. They are rebuilt on each report, so the previous report's
	 * values are replaced.
	 */
	private double[] dY, dX, dXY, dXdev, dYdev, dXYdev;

	// END FIELDS *********************************************************
	

	public void doCovariance( )
	{
		if ( !isDataOK() )
		{		
			String sTitle = showDataError();
			tvResult.setText( sTitle );
		}	
		else
		{
			String sTitle = showCovariance();
			tvResult.setText( sTitle + "\r\n" );
		}
		
		// This runs after either branch, so the result page is shown for errors too.
		mViewPager.setCurrentItem(2);
	
	} // doCovariance()

	
// INTERNAL METHODS ***********************************************************


	private boolean isDataOK()
	{
		String sData = etData.getText().toString();
		// Myvar is only queried after this check passes.
		boolean bContinue = Myread.checkEligibility( sData );
		if ( bContinue == false )
			return false;
		
		// Groups 0 and 1 must both exist and be equal in length, because they are paired element
		// by element as X and Y.
		if ( Myvar.getGroupSu() < 2 ) return false;
		if ( Myvar.getSampleSize( 0 ) != 
			  Myvar.getSampleSize( 1 ) ) return false;
		// The sample covariance divides by n - 1.
		if ( Myvar.getSampleSize( 0 ) < 2 ) return false;
		
		return bContinue; 
		
	} // isDataOK() 
	
	
	private String showDataError()
	{
		// This usage text is returned whenever isDataOK fails. Its example pair has equal lengths,
		// as the check requires.
		String sMsg = 	"COVARIANCE\r\n\r\n" +	
				"Covariance measures the degree to which two variables change together. " + 
				"The covariance of two variables is positive if they vary together in " +
				"the same direction. " +
				"Each data set must be enclosed by a pair of parentheses " +
				"and each group should have the same number of elements:\r\n";
			
			sMsg += "\r\n";
			sMsg += " ( 1 2 3 4 6 7 9 ) \r\n";
			sMsg += " ( 4 5 6 5 6 7 9 ) \r\n";
			
			sMsg += "\r\n";
			return sMsg;
	
	} // showDataError()

			
	private String showCovariance()
	{
		
		String sMsg = "";
		
		// setValues must run first, because every later step reads the arrays and means it stores.
		setValues();
		
		sMsg += showTable();
		sMsg += findCovariance();
		
		// This needs dEx and dEy from setValues, and must run before showSecondTable prints its
		// arrays.
		findSumOfDeviation();
		sMsg += showSecondTable();
		sMsg += findSecondCovariance();
		
		// This also sets jGrSu, which showCovarianceMatrix depends on.
		if ( isRectangularMatrix() )
			sMsg += showCovarianceMatrix();
		
		return sMsg;
		
	} // showCovariance()
	

	private void setValues( )
	{
		jN = Myvar.getSampleSize( 0 );
		dX = new double [ jN ];
		dY = new double [ jN ];
		dXY = new double [ jN ];
		
		dXsum = Myvar.getSampleSum( 0 );
		dYsum = Myvar.getSampleSum( 1 );
		
		dXYsum = 0;
		// Only the products are computed here; the sums and means come from Myvar. With the sample
		// data, X·Y gives 4, 10, 18, 20, 36, 49, 81, which sum to 218.
		for ( int i = 0; i < jN; i++ )
		{
			dX[i] = Myvar.getElement( 0, i );
			dY[i] = Myvar.getElement( 1, i );
			dXY[i] = dX[i] * dY[i];
			dXYsum += dXY[i];
		}
		
		dEx = Myvar.getSampleMean( 0 );
		dEy = Myvar.getSampleMean( 1 );
		dExy = dXYsum / jN;
		// Worked example: E(XY) = 218/7 ≈ 31.143, E(X) = 32/7 ≈ 4.571 and E(Y) = 6, so Cov =
		// 31.143 − 27.429 ≈ 3.714.
		dCov = dExy - (dEx * dEy);
		
	} // setValues()
	
	
	private String showTable()
	{
		String sMsg = "COVARIANCE (Gr1 vs Gr2)\r\n\r\n";
		
		sMsg += "  No        X        Y         XY\r\n";
		sMsg += "---------------------------------\r\n";
		
		for ( int i = 0; i < jN; i++ )
		{
			sMsg += Myfu.wJR( 4, i + 1 ) + " ";
			sMsg += Myfu.wDR( 8, dX[i] ) + " ";
			sMsg += Myfu.wDR( 8, dY[i] ) + " ";
			sMsg += Myfu.wDR( 10, dXY[i] ) + "\r\n";
		}
		
		sMsg += "---------------------------------\r\n";
		
		sMsg += " Sum ";
		sMsg += Myfu.wDR( 8, dXsum ) + " ";
		sMsg += Myfu.wDR( 8, dYsum ) + " ";
		sMsg += Myfu.wDR( 10, dXYsum ) + "\r\n";
		
		sMsg += "Mean ";
		sMsg += Myfu.wDR( 8, dXsum / jN ) + " ";
		sMsg += Myfu.wDR( 8, dYsum / jN ) + " ";
		sMsg += Myfu.wDR( 10, dXYsum / jN ) + "\r\n";
		

		sMsg += "\r\n";
		
		return sMsg;
		
	} // end showTable()
	
	
	private String findCovariance()
	{
		String sMsg = "";
		
		sMsg += "E(X) = " + Myfu.wDD( dXsum )
				          + " / " + jN + " = "
				          + Myfu.wDD( dEx ) + "\r\n";

		sMsg += "E(Y) = " + Myfu.wDD( dYsum )
		          + " / " + jN + " = "
		          + Myfu.wDD( dEy ) + "\r\n";
	
		sMsg += "E(XY) = " + Myfu.wDD( dXYsum )
		          + " / " + jN + " = "
		          + Myfu.wDD( dExy ) + "\r\n";
	
		sMsg += "\r\n";
		
		sMsg += "Population Covariance, Cov(X, Y)\r\n";
		sMsg += " = " + Myfu.wDD( dExy )
		                 + " - "
		                 + Myfu.wDD( dEx )
		                 + " \u00D7 "
		                 + Myfu.wDD( dEy ) + "\r\n";
		
		sMsg += " = " + Myfu.wDD( dCov ) + "\r\n";
		
		sMsg += "\r\n";
		// The "or" introduces the second method, the deviation form, which showSecondTable and
		// findSecondCovariance append next.
		sMsg += "or\r\n";

		sMsg += "\r\n";
		return sMsg;
		
	} // 	findCovariance()
	
	
	
	private void findSumOfDeviation()
	{
		dXdev = new double [ jN ];
		dYdev = new double [ jN ];
		dXYdev = new double [jN ];
		dXYdevSum = 0.0;
		for ( int i = 0; i < jN; i++ )
		{
			// The deviations use the means that setValues read from Myvar, so their products sum
			// to n times dCov (26 for the sample data).
			dXdev[i] = dX[i] - dEx;
			dYdev[i] = dY[i] - dEy;
			dXYdev[i] = dXdev[i] * dYdev[i];
			dXYdevSum += dXYdev[i];
		}
		
	} // findSumOfDeviation()
	
	
	private String showSecondTable()
	{
		String sMsg = "";
		
		sMsg += "\r\n";
		sMsg += "  No       DX       DY      DX*DY\r\n";
		sMsg += "---------------------------------\r\n";
		
		for ( int i = 0; i < jN; i++ )
		{
			sMsg += Myfu.wJR( 4, i + 1 ) + " ";
			sMsg += Myfu.wDR( 8, dXdev[i] ) + " ";
			sMsg += Myfu.wDR( 8, dYdev[i] ) + " ";
			sMsg += Myfu.wDR( 10, dXYdev[i] ) + "\r\n";
		}
		
		sMsg += "---------------------------------\r\n";
		
		sMsg += " Sum ";
		// Width 28 spans the three value columns, so the single sum lines up under the DX*DY
		// column.
		sMsg += Myfu.wDR( 28, dXYdevSum ) + "\r\n";
		
		sMsg += "Mean ";
		sMsg += Myfu.wDR( 28, dXYdevSum / jN ) + "\r\n";

		sMsg += "\r\n";
		sMsg += "  DX = X - E(X)\r\n" ;
		sMsg += "  DY = Y - E(Y)\r\n" ;
		sMsg += "  DX*DY = [X - E(X)] \u00D7 [Y - E(Y)]\r\n" ;
		
		sMsg += "\r\n";
		
		return sMsg;
		
	} // showSecondTable()
		
	
	private String findSecondCovariance()
	{
		String sMsg = "";
		
		dCovP = dXYdevSum / jN;
		// jN is at least 2 after isDataOK, so this divisor is never zero. Sample data: 26/7 ≈
		// 3.714 for the population and 26/6 ≈ 4.333 for the sample.
		dCovS = dXYdevSum / ( jN -1 );
		
		sMsg += "Population covariance\r\n";
		sMsg += " = " + Myfu.wDD( dXYdevSum ) 
				      + " / " + jN + " = "
				      + Myfu.wDD( dCovP ) + "\r\n";
		
		sMsg += "\r\n";
		sMsg += "Sample covariance\r\n";
		sMsg += " = " +  Myfu.wDD( dXYdevSum ) 
				      + " / " + ( jN - 1 ) + " = "
				      + Myfu.wDD( dCovS ) + "\r\n";
		
		sMsg += "\r\n";
		sMsg += "\r\n";
		
		return sMsg;
		
	} // findSecondCovariance()
	
	
	private boolean isRectangularMatrix()
	{
		jGrSu = Myvar.getGroupSu();
		// This reloads jN from group 0; isDataOK guarantees that group 0 and group 1 have the same
		// size.
		jN = Myvar.getSampleSize( 0 );
		
		// Returns true only when every group has exactly jN elements and jN is not 1.
		for ( int i = 0; i < jGrSu; i++ )
		{
			if ( jN == 1 ) return false;
			if ( jN != Myvar.getSampleSize( i ) ) return false;
		}
		
		return true;
		
	} // end isRectangularMatrix()
	
	
	private String showCovarianceMatrix()
	{
		String sMsg = "";
		
		// Cell [r][c] pairs group r with group c. The diagonal holds each group's variance, and
		// the matrix is symmetric.
		double [][] dSumOfDevProdMx = new double[jGrSu][jGrSu];
		double [][] dPopVarianceMatrix = new double[jGrSu][jGrSu];
		double [][] dSaVarianceMatrix = new double[jGrSu][jGrSu];

		// initialize to zero 2d matrix
		for ( int row = 0; row < jGrSu; row++ )
			for ( int col = 0; col < jGrSu; col++ )
				dSumOfDevProdMx[ row][col] = 0;
			
		// Sum of products of deviations from the means
		for ( int row = 0; row < jGrSu; row++ )
			for ( int col = 0; col < jGrSu; col++ )
				for ( int i = 0; i < jN; i++ )
					dSumOfDevProdMx[row][col] +=
							( ( Myvar.getElement(row, i)
							   - Myvar.getSampleMean(row) ) ) 
							* (Myvar.getElement(col, i)
					            - Myvar.getSampleMean(col) );

		// population and sample covariances
		for ( int row = 0; row < jGrSu; row++ )
			for ( int col = 0; col < jGrSu; col++ )
			{
				// Same divisors as findSecondCovariance, so cell [0][1] repeats the Gr1-vs-Gr2
				// results shown above.
				dPopVarianceMatrix[ row ][ col ] 
									  = dSumOfDevProdMx[ row ][ col ] / jN;
				dSaVarianceMatrix[ row ][ col ] 
									  = dSumOfDevProdMx[ row ][ col ] / (jN - 1);
						
			} // for
		
		sMsg = "VARIANCE AND COVARIANCE\r\n\r\n";
		sMsg += 	" Groups    Population   Sample\r\n";
		
		sMsg += " -----------------------------\r\n";
	
		// Lists every ordered pair, with each row's pairs followed by a blank line. This means
		// both (1,2) and (2,1) appear, with equal values.
		for ( int row = 0; row < jGrSu; row++ )
		{
			for ( int col = 0; col < jGrSu; col++ )
				sMsg += Myfu.wJR( 3, row + 1 ) + Myfu.wJR( 3, col + 1 ) +
				  "       " + Myfu.wDR( 8, dPopVarianceMatrix[ row ][ col ] )
				+ " " + Myfu.wDR( 8, dSaVarianceMatrix[ row ][ col ] ) + "\r\n";			
		
			sMsg +=  "\r\n";
			
		} // f0r
		
		sMsg +=  "\r\n";
		
		// Show population covariance matrix
		
		sMsg += "\r\n";
		sMsg += "COVARIANCE MATRIX (POPULATION)\r\n";
		sMsg += "\r\n";		
		
		// Both matrices print one bracketed line per group, with jGrSu values on each line.
		for ( int row = 0; row < jGrSu; row++ )
		{
			sMsg += " [ ";
			for ( int col = 0; col < jGrSu; col++ )
				sMsg += Myfu.wDR2( 8, dPopVarianceMatrix[ row ][ col ] );
			
			sMsg += " ] \r\n";
				
			
		} // f0r
		
		sMsg +=  "\r\n";
		sMsg += "\r\n";
		
		// Show sample covariance matrix		
		sMsg += "COVARIANCE MATRIX (SAMPLE)\r\n";
		sMsg += "\r\n";		
		
		for ( int row = 0; row < jGrSu; row++ )
		{
			sMsg += " [ ";
			for ( int col = 0; col < jGrSu; col++ )
				sMsg += Myfu.wDR2( 8, dSaVarianceMatrix[ row ][ col ] );
			
			sMsg += " ] \r\n";
				
			
		} // f0r
		
		sMsg +=  "\r\n";
	
		sMsg +=  "\r\n";
		
		return sMsg;
		
	} // showCovarianceMatrix()
		
	// EOC Covariance
}
