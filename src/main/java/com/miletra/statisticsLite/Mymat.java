/*
 * Holds static matrix routines over double arrays: an inverse by Gauss-Jordan elimination, a
 * determinant by cofactor expansion, and a matrix product. None of them keeps state; the inverse
 * and the determinant expect square input of size nUnit or nDim.
 */
package com.miletra.statisticsLite;

public class Mymat {
    
    public static double[][] returnInverseMatrix(int nUnit, double[][] dMat) {
        
        // B is a working copy of the input and dInverse starts as the identity; every row step is
        // applied to both, so when B reaches the identity, dInverse holds the inverse. For
        // [[2,1],[4,3]] the result is [[1.5,-0.5],[-2,1]].
        double[][] B = new double[nUnit][nUnit];
        double[][] dInverse = new double[nUnit][nUnit];
        
        for (int i = 0; i < nUnit; i++) {
            for (int j = 0; j < nUnit; j++) {
                B[i][j] = dMat[i][j];
                
                if (i == j) {
                    dInverse[i][j] = 1;
                } else {
                    dInverse[i][j] = 0;
                }
            }
        }
        
        for (int i = 0; i < nUnit; i++) {
            
            // A zero pivot is repaired by adding the following rows into row i, one at a time,
            // until its diagonal entry becomes nonzero.
            if (B[i][i] == 0) {
                
                for (int j = i; j < nUnit; j++) {
                    
                    for (int k = 0; k < nUnit; k++) {
                        B[i][k] += B[j][k];
                        dInverse[i][k] += dInverse[j][k];
                    }

                    if (B[i][i] != 0) {
                        break;
                    }
                }
                
            }
            
            // pivot is taken before the row is scaled
            double dPivot = B[i][i];

            if (dPivot != 0) {
                for (int j = 0; j < nUnit; j++) {
                    B[i][j] = B[i][j] / dPivot;
                    dInverse[i][j] = dInverse[i][j] / dPivot;
                }
            }

            // After scaling d is 1, so each row below becomes itself minus d2 times row i, which
            // zeroes its column i; for [[2,1],[4,3]] row 1 becomes [0,1].
            double d = B[i][i];

            for (int j = i; j < nUnit; j++) {
            
                if (j != i) {
                    
                    double d2 = B[j][i]; 
                    if (d2 != 0) {
                                
                        for (int k = 0; k < nUnit; k++) {
                            B[j][k] = B[j][k] * d - B[i][k] * d2;
                            dInverse[j][k] = dInverse[j][k] * d
                                             - dInverse[i][k] * d2;
                        }
                    }
                }
            }
            
        }
        
        // Back substitution from the last column leftwards: row i+1 already has zeros beside its
        // diagonal, so subtracting B[j][i+1] times it clears column i+1 in every row above without
        // disturbing the columns already cleared.
        for (int i = nUnit-2; i > -1; i--) {
            for (int j = i; j > -1; j--) {

                double d = B[j][i+1];
                
                for (int k = 0; k < nUnit; k++) {
                    
                    B[j][k] -= B[i+1][k] * d;
                    dInverse[j][k] -= dInverse[i+1][k] * d;
                }
            }
        }
        
        return dInverse;
    }
    
    public static double findDeterminant(int nDim, double[][] dMat) {

        // The matrix is flattened row-major, so entry (i, j) sits at i·nDim + j.
        double[] dFlat = new double[nDim * nDim];
        
        for (int i = 0; i < nDim; i++) {
            for (int j = 0; j < nDim; j++) {
                dFlat[i * nDim + j] = dMat[i][j];
            }
        }
        
        return computeDet(nDim, dFlat);
        
    }
    
    private static double computeDet(int nDim, double[] d) {

        if (nDim == 2) {
            
            // Base case ad − bc on the flat 2 by 2 array.
            return (d[0] * d[3] - d[1] * d[2]);
            
        } else {
            
            double d2 = 0;
            
            double[] dd = new double[(nDim -1) * (nDim -1)];
            
            // Expands along row 0: for each column i the minor dd skips row 0 and column i, and
            // the term gets the sign (−1)^i. For the usage sample (5 4 9; 4 1 0; 2 7 8) this is
            // 5·8 − 4·32 + 9·26 = 146. dd can be reused because each pass overwrites all of it
            // before the recursive call.
            for (int i = 0; i < nDim; i++) {
                int l = 0;
                for (int j = 0; j < nDim; j++) {
                    for (int k = 0; k < nDim; k++) {
                        if (k != i && j != 0) {
                            dd[l++] = d[nDim * j + k];
                        }
                    } 
                }
                
                double d3 = computeDet(nDim- 1, dd);
                
                if (i % 2 != 0) {
                    d3 *= -1;
                }
                d2 += d[i] * d3;
            }
            
            return d2;
            
        }

    }
    
    /**
     * Row-by-column product; the result is rA by cB, and dB must have at least cA rows because k
     * runs over the columns of dA.
     */
    public static double[][] returnMultiplication(double[][] dA, double[][] dB) {
        int rA = dA.length;
        int cA = dA[0].length;
        int rB = dB.length;
        int cB = dB[0].length;
        int i, j, k;
        
        double[][] dAB = new double[rA][cB];
        
        for (i = 0; i < rA; i++) {
            
            for (j = 0; j < cB; j++) {
                double d = 0;
                for (k = 0; k < cA; k++) {
                    d += dA[i][k] * dB[k][j];
                }
                dAB[i][j] =d;
            }
        }
        
        return dAB;
    }
}
