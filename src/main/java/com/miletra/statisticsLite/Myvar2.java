/*
 * Holds a two-way table of numeric samples, indexed by row, column and position within a cell, in
 * static fields and derives descriptive statistics from it. setList runs the find methods in a
 * fixed order: counts per cell, row, column and in total, then sums, then means, then squared
 * sums, deviation sums, variance and standard deviation. Each step reads arrays filled by earlier
 * ones. setRowSu and setColSu must be called before setList, because every find method sizes its
 * arrays and loops from them. All state is class-wide, so each setList call replaces the results
 * seen by every caller.
 */
package com.miletra.statisticsLite;

import java.util.ArrayList;

public class Myvar2 {

    /**
     * Stored and returned as given; none of the statistics read it.
     */
    private static String sOriData; //original data
    
    private static int iRowSu, iColSu; //number of rows and cols
    private static int[] iRowSize, iColSize; //sample size of rows or cols
    private static int iTotSize; //total sample size of all spots
    private static int[][] iSpotSize; //sample size of each spot
    
    /**
     * Read as dData.get(row).get(col).get(k); cells may hold different numbers of values.
     */
    private static ArrayList<ArrayList<ArrayList<Double>>> dData; //the original list of spot data
    
    private static double[] dRowSum, dColSum; //row and col sum
    private static double dTotSum; //total sum of all the spots
    private static double[][] dSpotSum; //spot sum
    
    private static double[][] dSpotMean; //mean of the spots
    private static double[] dRowMean, dColMean; //mean of the rows and cols
    private static double dTotMean; //total mean
    
    private static double[][] dSpotSS, dSpotVar, dSpotSD, dSpotSSD; //sum of squares, variance, SD and SSD of the spots
    
    
    /**
     * Every member is static, so instances share one set of results.
     */
    public Myvar2(){
    }
    
    public static void setOriData(String sData){
        sOriData=sData;
    }
    
     public static String getOriData(){
        return sOriData;
    }
    
    public static void setRowSu(int iRow){
        iRowSu=iRow;
    }
    
     public static int getRowSu(){
        return iRowSu;
    }
    
    public static void setColSu(int iCol){
        iColSu=iCol;
    }
    
     public static int getColSu(){
        return iColSu;
    }
    
       public static void setList(ArrayList<ArrayList<ArrayList<Double>>> dList){
        // Only the outer list is copied, so the row and cell lists are still shared with the
        // caller.
        dData = new ArrayList<>(dList);  
        // The order below matters. For example, findSpotSSD needs dSpotMean and findSpotVar needs
        // dSpotSSD; calling a step before its inputs reads a null array on the first run or stale
        // values from an earlier run.
        findSampleSize();
        findRowSize();
        findColSize();
        findTolSize();
        findSpotSum();
        findRowSum();
        findColSum();
        findTotSum();
        findSpotMean();
        findRowMean();
        findColMean();
        findTotMean();
        findSpotSS();
        findSpotSSD();
        findSpotVar();
        findSpotSD();
    }
         
    public static ArrayList<ArrayList<ArrayList<Double>>> getList(){
        return dData;
    }
    
    /**
     * i is the row, j the column and k the position inside that cell's list.
     */
    public static double getElement(int i, int j, int k){
        return dData.get(i).get(j).get(k);
    }
    
    private static void findSampleSize(){
        // Only the first iRowSu by iColSu cells are read; if the list has fewer rows or columns,
        // get throws IndexOutOfBoundsException.
        iSpotSize = new int[iRowSu][iColSu]; //define array size
        for (int i=0; i<iRowSu; i++)
            for (int j=0; j<iColSu; j++)
                iSpotSize[i][j] = dData.get(i).get(j).size(); //assign sample size         
    }
    
    public static int getSpotSize(int i, int j){
        return iSpotSize[i][j];
    }
         
    private static void findRowSize(){
        iRowSize = new int[iRowSu]; //define array size
        for (int i=0; i<iRowSu; i++) //initialize sum
            iRowSize[i] = 0;
        for (int i=0; i<iRowSu; i++)
            for (int j=0; j<iColSu; j++)
                iRowSize[i] += iSpotSize[i][j]; //access and add data in each row         
    }
    
    public static int getRowSize(int i){
        return iRowSize[i];
    }
    
    private static void findColSize(){
        iColSize = new int[iColSu]; //define array size
        for (int j=0; j<iColSu; j++) //initialize sum
            iColSize[j] = 0;
        for (int j=0; j<iColSu; j++)
            for (int i=0; i<iRowSu; i++)
                iColSize[j] += iSpotSize[i][j]; //access and add data in each col 
    }
    
    public static int getColSize(int j){
        return iColSize[j];
    }
    
    private static void findTolSize(){
        // Summing row sizes counts every cell once, so with row sizes 3 and 4 the total is 7.
        iTotSize=0;
        for (int i=0; i<iRowSu; i++)
            iTotSize += iRowSize[i];
    }
    
    public static int getTotSize(){
        return iTotSize;
    }
    
    private static void findSpotSum(){
        dSpotSum=new double[iRowSu][iColSu];
        for (int i=0; i<iRowSu; i++)
            for (int j=0; j<iColSu; j++){
                dSpotSum[i][j]=0;
                for (int k=0; k<iSpotSize[i][j]; k++)
                    dSpotSum[i][j] += dData.get(i).get(j).get(k);
            }
    }
    
    public static double getSpotSum(int i, int j){
        return dSpotSum[i][j];
    }
    
    private static void findSpotMean(){
        // Double divided by int gives a double, so an empty cell yields 0.0/0 = NaN rather than an
        // exception.
        dSpotMean=new double[iRowSu][iColSu];
        for (int i=0; i<iRowSu; i++)
            for (int j=0; j<iColSu; j++)
                dSpotMean[i][j] = dSpotSum[i][j] / iSpotSize[i][j];
    }
    
    public static double getSpotMean(int i, int j){
        return dSpotMean[i][j];
    }
    
    private static void findSpotSS(){
        // This is the raw sum of squares, not taken about the mean: values 1, 2, 3 give 1+4+9 =
        // 14.
        dSpotSS=new double[iRowSu][iColSu];
        for (int i=0; i<iRowSu; i++)
            for (int j=0; j<iColSu; j++){
                dSpotSS[i][j]=0;
                for (int k=0; k<iSpotSize[i][j]; k++)
                    dSpotSS[i][j] += Math.pow(dData.get(i).get(j).get(k),2);
            }
    }
    
    public static double getSpotSS(int i, int j){
        return dSpotSS[i][j];
    }
    
    private static void findSpotSSD(){
        // For values 1, 2, 3 the mean is 2, the deviations are -1, 0 and 1, and the sum of their
        // squares is 2.
        dSpotSSD=new double[iRowSu][iColSu];
        for (int i=0; i<iRowSu; i++)
            for (int j=0; j<iColSu; j++){
                dSpotSSD[i][j]=0;
                for (int k=0; k<iSpotSize[i][j]; k++)
                    dSpotSSD[i][j] += Math.pow(dData.get(i).get(j).get(k) - dSpotMean[i][j],2);
            }
    }
    
    public static double getSpotSSD(int i, int j){
        return dSpotSSD[i][j];
    }
    
    private static void findSpotVar(){
        // Divides by n-1, the sample variance: 2/(3-1) = 1 for the example above. A single value
        // gives 0/0 = NaN, and an empty cell also gives NaN.
        dSpotVar=new double[iRowSu][iColSu];
        for (int i=0; i<iRowSu; i++)
            for (int j=0; j<iColSu; j++)
                dSpotVar[i][j] = dSpotSSD[i][j] / (iSpotSize[i][j]-1);
    }
    
    public static double getSpotVar(int i, int j){
        return dSpotVar[i][j];
    }
    
    private static void findSpotSD(){
        // Relies on dSpotVar from findSpotVar; a NaN variance gives a NaN standard deviation.
        dSpotSD=new double[iRowSu][iColSu];
        for (int i=0; i<iRowSu; i++)
            for (int j=0; j<iColSu; j++)
                dSpotSD[i][j] = Math.sqrt(dSpotVar[i][j]);
    }
    
    public static double getSpotSD(int i, int j){
        return dSpotSD[i][j];
    }
    
    private static void findRowSum(){
        dRowSum=new double[iRowSu];
        for (int i=0; i<iRowSu; i++){
            dRowSum[i]=0;
            for (int j=0; j<iColSu; j++)
                dRowSum[i] += dSpotSum[i][j];
        }
    }
    
    public static double getRowSum(int i){
        return dRowSum[i];
    }
    
    private static void findColSum(){
        dColSum=new double[iColSu];
        for (int j=0; j<iColSu; j++){
            dColSum[j]=0;
            for (int i=0; i<iRowSu; i++)
                dColSum[j] += dSpotSum[i][j];
        }
    }
    
    public static double getColSum(int j){
        return dColSum[j];
    }
    
    private static void findTotSum(){
        // Built from dRowSum, so findRowSum must already have run.
        dTotSum=0;
        for (int i=0; i<iRowSu; i++)
            dTotSum += dRowSum[i];
    }
    
    public static double getdTotSum(){
        return dTotSum;
    }
    
    private static void findRowMean(){
        // Weights each observation equally, not each cell. A row with cells {2} and {4,4,4} has
        // sum 14 and size 4, so its mean is 3.5, not the average of the cell means, which is 3.
        dRowMean=new double[iRowSu];
        for (int i=0; i<iRowSu; i++)
            dRowMean[i] = dRowSum[i] / iRowSize[i];
    }
    
    public static double getRowMean(int i){
        return dRowMean[i];
    }
    
    private static void findColMean(){
        // Same pooling as the row means, down each column; a column with no values gives NaN.
        dColMean=new double[iColSu];
        for (int j=0; j<iColSu; j++)
            dColMean[j] = dColSum[j] / iColSize[j];
    }
    
    public static double getColMean(int j){
        return dColMean[j];
    }
    
    private static void findTotMean(){
        // A total size of zero gives NaN for a zero sum and infinity otherwise.
        dTotMean=dTotSum/iTotSize;
    }
    
    public static double getdTotMean(){
        return dTotMean;
    }
}
