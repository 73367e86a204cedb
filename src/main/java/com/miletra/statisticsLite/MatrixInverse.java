/*
 * Reads the data text as parenthesized rows and, when they form a square matrix of size two or
 * more, writes the matrix, its determinant and, for a nonzero determinant, its inverse into the
 * result view. doInverseMatrix drives the run: isDataOK parses through Myread and checks the
 * shape, then showInverseMatrix fills dMatrix in makeDimension, gets the determinant and inverse
 * from Mymat, and each show method formats one block of text. The fields are shared between these
 * steps, so dMatrix must be filled and dDet set before any formatting reads them.
 */
package com.miletra.statisticsLite;

public class MatrixInverse {
    
    /**
     * jGr is the number of groups read from the input and jN the matrix dimension; makeDimension
     * makes them equal, so the loops use either one.
     */
    private int jGr, jN;
    private double[][] dMatrix; // Original matrix
    private double[][] dInverse; // Inverse of the matrix
    private double dDet;
    
    public MatrixInverse () {  // Constructor
        
    }
    
    public void doInverseMatrix() {

        String sResult;

        // A failed parse or a non-square shape shows the usage text with a sample 3 by 3 matrix
        // instead of a result.
        if (isDataOK() == false) {
            sResult = showDataError();
            MainActivity.tvResult.setText(sResult);
        } else {
            sResult = showInverseMatrix();
            MainActivity.tvResult.setText(sResult + "\r\n");
        }

        // Both branches switch the pager to page 2, so the user sees either the usage text or the
        // result.
        MainActivity.mViewPager.setCurrentItem(2);
    }
    
    private boolean isDataOK() {
        boolean bGood;
        
        // checkEligibility parses the text and stores the groups in Myvar, which the Myvar reads
        // below depend on, so it must run first.
        bGood = Myread.checkEligibility(MainActivity.etData.getText().toString());
        
        if (bGood == false) {
            return false;
        }
        
        jGr = Myvar.getGroupSu();
        
        // One group would give a 1 by 1 matrix; requiring two or more also keeps Mymat's
        // determinant recursion at its 2 by 2 base case or above.
        if (jGr < 2) {
            return false;
        }
        
        // Each group is one row, so every group must hold exactly jGr values; three groups of
        // three pass, while three groups with one of size four fail.
        for (int i = 0; i < jGr; i++) {
            if (jGr != Myvar.getSampleSize(i)) {
                return false;
            }
        }
        
        return bGood;
    }

    private String showDataError() {
        String sResult = "";
        
        sResult += "DETERMINANT and INVERSE MATRIX" + "\r\n\r\n";
        sResult += "This function find the determinant and the inverse matrix if possible. For Inverse Matrix, a square matrix is needed:" + "\r\n";
        
        sResult += " ( 5 4 9 )\r\n";
        sResult += " ( 4 1 0 )\r\n";
        sResult += " ( 2 7 8 )\r\n";
        
        return sResult;
    }
    
    private String showInverseMatrix() {
        String sResult = "";
        
        makeDimension();
        
        sResult += showMatrix();
        
        dDet = Mymat.findDeterminant(jN, dMatrix);
        
        sResult += showDeterminant();
        
        // Only an exact zero determinant skips the inversion; any nonzero value, however small,
        // goes on to Mymat.returnInverseMatrix.
        if (dDet ==0) {
            sResult += sayNoInverse();
        } else {
            dInverse = Mymat.returnInverseMatrix(jN, dMatrix);

            sResult += showInverse();
        }
        return  sResult;
    }
    
    private void makeDimension() {
        jN = jGr;
        
        // dInverse is allocated here but replaced by the array that Mymat returns.
        dMatrix = new double[jN][jN];
        dInverse = new double[jN][jN];
        
        for (int i = 0; i < jGr; i++) {
            for (int j = 0; j < jN; j++) {
                dMatrix[i][j] = Myvar.getElement(i, j);
            }
        }
    }
    
    private String showMatrix() {
        String sResult;

        int nSize = 0;
        
        // The widest entry, as measured by Myfu.findLen, sets one column width for all entries so
        // that the rows line up.
        for (int i = 0; i < jGr; i++) {
            for (int j = 0; j < jGr; j++) {
                int nLen = Myfu.findLen(dMatrix[i][j]);
                if (nLen > nSize) {
                    nSize = nLen;
                }
            }
        }
        sResult = "ORIGINAL MATRIX\r\n\r\n";
        
        for (int i = 0; i < jGr; i++) {
            sResult += "  [ ";
            for (int j = 0; j < jN; j++) {
                sResult += Myfu.wDR(nSize, dMatrix[i][j]) + " ";
            }
            sResult += "]\r\n";
        }
        
        sResult += "\r\n";
        sResult += "\r\n";
        
        return sResult;
    }

    private String showDeterminant() {
        String sResult = "DETERMINANT = " + Myfu.wDD(dDet) + "\r\n";
        
        sResult += "\r\n";
        sResult += "\r\n";
        
        return sResult;
    }
    
    private String sayNoInverse() {
        String sResult = "No inverse matrix exists.\r\n" + "\r\n\r\n";
        
        return sResult;
    }
    
    private String showInverse() {
        String sResult = "";
        
        // The inverse is first shown as 1/det times det·A⁻¹; for the usage sample with determinant
        // 146, each printed entry is 146 times the matching inverse entry.
        String sLeft = " 1 / " + Myfu.wDD(dDet) + " ";
        
        int nLeft = sLeft.length();
        
        int nDigit = 0;
        
        for (int i = 0; i < jGr; i++) {
            for (int j = 0; j < jGr; j++) {
                int nLen = Myfu.findLen(dDet * dInverse[i][j]);
                
                if (nLen > nDigit) {
                    nDigit = nLen;
                }
            }
        }

        sResult += "INVERSE MATRIX" + "\r\n\r\n";
        
        sResult += sLeft;
        
        for (int i = 0; i < jGr; i++) {

            // Only the first row follows the " 1 / det " prefix; later rows pass its length nLeft
            // to Myfu.wSL instead, so that their brackets start in the same column.
            if (i == 0) {
                
            } else {
                sResult += Myfu.wSL(nLeft, " ");
            }
            
            sResult += "[ ";  // begin of a row
            
            for (int j = 0; j < jN; j++) {
                sResult += Myfu.wDR(nDigit, dDet * dInverse[i][j]) + " ";
            }
            
            sResult += "]\r\n";
        }
            
        sResult += "\r\n";
        
        sResult += "  or\r\n";
        
        sResult += "\r\n";
        
        // The width is measured again over the plain inverse entries, which differ in size from
        // the scaled ones above.
        nDigit = 0;
        
        for (int i = 0; i < jGr; i++) {
            for (int j = 0; j < jGr; j++) {
                int nLen = Myfu.findLen(dInverse[i][j]);
                
                if (nLen > nDigit) {
                    nDigit = nLen;
                }
            }
        }

        for (int i = 0; i < jGr; i++) {

            sResult += "[ ";  // begin of a row
            
            for (int j = 0; j < jN; j++) {
                sResult += Myfu.wDR(nDigit, dInverse[i][j]) + " ";
            }
            
            sResult += "]\r\n";
        }
            
        sResult += "\r\n";
        
        sResult += "\r\n";
        
        return sResult;
    }

}
