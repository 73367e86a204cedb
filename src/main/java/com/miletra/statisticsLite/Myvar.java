/*
 * Holds one static, grouped dataset and precomputes descriptive statistics for each group, so
 * later code reads results through getters instead of recalculating. setList copies the groups,
 * records their sizes and, only if every group has at least two values, runs a fixed chain of find
 * steps in which each step reads arrays filled by earlier ones: sums to mean to squared deviations
 * to variances, SD and SEM, then a sorted copy to min/max, medians, three quartile variants,
 * ranges, modes and moments. setGroupSu must be called before setList, because every step loops
 * over iGroupSu groups. All state is static, so only one dataset is held at a time.
 */
package com.miletra.statisticsLite;

import java.util.ArrayList;
import java.util.Collections;

public class Myvar {

    /**
     * Raw stored level; getdSigLevel replaces anything outside the open interval (0, 1), including
     * the unset default 0, with 0.05.
     */
    private static double dSigLevel;
    private static String sOriData;
    private static int iGroupSu;

    private static int jMonte;
    private static ArrayList<ArrayList<Double>> dData;
    /**
     * Per-group sorted copy kept apart from dData, so dData keeps input order, which the paired
     * sums in findVariousSum rely on.
     */
    private static ArrayList<ArrayList<Double>> dSortedData;

    private static int[] iSize;
    private static int iMaxSize;
    private static int iTotalSize;
    private static double[] dSum;
    private static double[] dSS;
    private static double[] dMean;
    private static double[] dSSD;
    private static double[] dPopVar;
    private static double[] dPopSD;
    private static double[] dSampleVar;
    private static double[] dSampleSD;
    private static double[] dSEM;

    private static double[] dMin;
    private static double[] dMax;
    private static double dGlobalMin;
    private static double dGlobalMax;

    private static double[] dMedian;
    private static double dOverallMedian;

    private static double[] dRange;
    private static double[] dIQRwo;
    private static double[] dIQRwi;

    /**
     * Each quartile array row is [min, Q1, median, Q3, max] for one group; the three arrays differ
     * only in how Q1 and Q3 are picked when the group size is odd.
     */
    private static double[][] dQWo;
    private static double[][] dQ;
    private static double[][] dQQu;

    /**
     * One inner list per group with every value that ties for the highest count; the list is empty
     * when no value repeats.
     */
    private static ArrayList<ArrayList<Double>> dMode;

    /**
     * Central moments about the group mean, divided by n rather than n-1.
     */
    private static double[] dMoment2;
    private static double[] dMoment3;
    private static double[] dMoment4;

    /**
     * Paired totals treating group 0 as X and group 1 as Y; they are only refreshed when setList
     * finds two groups of equal size.
     */
    private static double dXSum;
    private static double dYSum;
    private static double dX2Sum;
    private static double dY2Sum;
    private static double dXYSum;

    private static boolean isRejectNull;

    public static void setdSigLevel(double dSig){
        dSigLevel = dSig;
    }
    public static double getdSigLevel(){
        try {
            if (dSigLevel <= 0 || dSigLevel >= 1) {
                return 0.05;
            } else {
                return dSigLevel;
            }
        }catch (NumberFormatException e){
            return 0.05;
        }
    }

    public static void setOriData(String sData){
        sOriData = sData;
    }
    public static String getOriData(){
        return sOriData;
    }

    public static void setGroupSu(int iSu){
        iGroupSu = iSu;
    }
    public static int getGroupSu(){
        return iGroupSu;
    }

    /**
     * Order matters: sizes come first and feed every loop, means need sums, variances need SSD,
     * and the sorted copy must exist before min/max, medians and quartiles, which in turn come
     * before ranges.
     */
    public static void setList(ArrayList<ArrayList<Double>> dList){

        // Only the outer list is copied; the inner group lists are the caller's own objects, so
        // later changes to them show up in dData.
        dData = new ArrayList<>(dList);

        // Reads dData.get(i) for each i below iGroupSu, so the list must hold at least iGroupSu
        // groups.
        findSampleSize();
        // Stops after sizes when any group has fewer than two values, leaving every other
        // statistic from the previous call in place; sample variance and the quartile indexing
        // need n of at least 2.
        if (!isAllTwo()) return;
        findMaxSize();
        findTotalSize();

        findSampleSum();
        findSumSquare();
        findSampleMean();
        findSSD();
        findPopVar();
        findPopSD();
        findSampleVar();
        findSampleSD();
        findSEM();
        deepCopyData();
        sortSortedData();
        findMinMax();
        findGlobalMinMax();
        findMedian();
        findOverallMedian();
        findQuartilesWo();
        findQuartiles();
        findQuartilesQu();
        findRange();
        findMode();
        findMoments();
        // The paired sums walk both groups by the same index, so they are only computed when there
        // are at least two groups and the first two have the same size.
        if(iGroupSu > 1 && iSize[0] == iSize[1]){
            findVariousSum();
        }
    }

    private static boolean isAllTwo(){
        for (int i = 0; i < getGroupSu(); i++){
            if (getSampleSize(i) < 2)
                return false;
        }
        return true;
    }

    public static ArrayList<ArrayList<Double>> getList(){
        return dData;
    }
    public static double getElement(int iGroup, int iIndex){
        return dData.get(iGroup).get(iIndex);
    }

    private static void findSampleSize(){
        iSize = new int[iGroupSu];
        for (int i = 0; i < iGroupSu; i++) {
            iSize[i] = dData.get(i).size();
        }
    }
    public static int getSampleSize(int iGroup){
        return iSize[iGroup];
    }

    private static void findMaxSize(){
        // The largest group size sizes the shared count buffer in findMode.
        iMaxSize = iSize[0];
        for (int i = 1; i < iGroupSu; i++){
            if (iSize[i] > iMaxSize){
                iMaxSize = iSize[i];
            }
        }
    }
    public static int getMaxSize(){
        return iMaxSize;
    }

    private static void findTotalSize(){
        iTotalSize = 0;
        for (int i = 0; i < iGroupSu; i++){
            iTotalSize += iSize[i];
        }
    }
    public static int getTotalSize(){
        return iTotalSize;
    }

    private static void findSampleSum(){
        dSum = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++) {
            dSum[i] = 0;
            for (int j = 0; j < iSize[i]; j++) {
                dSum[i] += dData.get(i).get(j);
            }
        }
    }
    public static double getSampleSum(int iGroup){
        return dSum[iGroup];
    }

    private static void findSumSquare(){
        dSS = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++) {
            dSS[i] = 0;
            for (int j = 0; j < iSize[i]; j++) {
                dSS[i] += Math.pow(dData.get(i).get(j), 2);
            }
        }
    }
    public static double getSumSquare(int iGroup){
        return dSS[iGroup];
    }

    private static void findSampleMean(){
        dMean = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            // Mean is sum over count; for values 2, 4 and 6 that is 12 / 3 = 4.
            dMean[i] = dSum[i] / iSize[i];
        }
    }
    public static double getSampleMean(int iGroup){
        return dMean[iGroup];
    }

    /**
     * Squared deviations are summed in a second pass over the data using the finished mean, rather
     * than derived from dSS.
     */
    private static void findSSD(){
        dSSD = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            dSSD[i] = 0;
            for(int j = 0; j < iSize[i]; j++){
                dSSD[i] += Math.pow((dData.get(i).get(j)-dMean[i]),2);
            }
        }
    }
    public static double getSSD(int iGroup){
        return dSSD[iGroup];
    }

    private static void findPopVar(){
        dPopVar = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            // Divides by n; for 2, 4 and 6 the SSD is 4 + 0 + 4 = 8, so population variance is 8 /
            // 3, about 2.667.
            dPopVar[i] = dSSD[i]/iSize[i];
        }
    }
    public static double getPopVar(int iGroup){
        return dPopVar[iGroup];
    }

    private static void findPopSD(){
        dPopSD = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            dPopSD[i] = Math.sqrt(dPopVar[i]);

        }
    }
    public static double getPopSD(int iGroup){
        return dPopSD[iGroup];
    }

    private static void findSampleVar(){
        dSampleVar = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            // Divides by n - 1; the same 2, 4 and 6 give 8 / 2 = 4, and n is at least 2 here, so
            // the divisor is never zero.
            dSampleVar[i] = dSSD[i] / (iSize[i] - 1);
        }
    }
    public static double getSampleVar(int iGroup){
        return dSampleVar[iGroup];
    }

    private static void findSampleSD(){
        dSampleSD = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            dSampleSD[i] = Math.sqrt(dSampleVar[i]);
        }
    }
    public static double getSampleSD(int iGroup){
        return dSampleSD[iGroup];
    }

    private static void findSEM(){
        dSEM = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            // Standard error is sample SD over the square root of n; for 2, 4 and 6 that is 2 /
            // sqrt(3), about 1.155.
            dSEM[i] = dSampleSD[i] / Math.sqrt(iSize[i]);
        }
    }
    public static double getSEM(int iGroup){
        return dSEM[iGroup];
    }
    /**
     * Returns the same value as getSEM.
     */
    public static double getSampleSE(int iGroup) {return dSEM[iGroup];}


    /**
     * New inner lists are built so that sorting dSortedData does not reorder dData.
     */
    private static void deepCopyData(){
        dSortedData = new ArrayList<>();
        for (int i = 0; i < iGroupSu; i++){
            dSortedData.add(new ArrayList<Double>());
            for (int j = 0; j < iSize[i]; j++){
                dSortedData.get(i).add(dData.get(i).get(j));
            }
        }
    }

    private static void sortSortedData(){
        for (int i = 0; i < iGroupSu; i++){
            Collections.sort(dSortedData.get(i));
        }

    }
    public static double getSortedData(int iGroup, int iIndex){
        return dSortedData.get(iGroup).get(iIndex);
    }


    private static void findMinMax(){
        dMin = new double[iGroupSu];
        dMax = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            // Minimum and maximum are read from the two ends of the sorted group.
            dMin[i] = dSortedData.get(i).get(0);
            dMax[i] = dSortedData.get(i).get(iSize[i]-1);
        }
    }
    public static double getMin(int iGroup){
        return dMin[iGroup];
    }
    public static double getMax(int iGroup){
        return dMax[iGroup];
    }

    private static void findGlobalMinMax(){
        dGlobalMin = dMin[0];
        dGlobalMax = dMax[0];
        for (int i = 1; i < iGroupSu; i++){
            if (dMin[i] < dGlobalMin){
                dGlobalMin = dMin[i];
            }
            if (dMax[i] > dGlobalMax){
                dGlobalMax = dMax[i];
            }
        }
    }
    public static double getdGlobalMin(){
        return dGlobalMin;
    }
    public static double getdGlobalMax(){
        return dGlobalMax;
    }

    private static void findMedian(){
        dMedian = new double[iGroupSu];
        int iIndex;
        for (int i=0; i < iGroupSu; i++){
            // Integer division picks the middle index; n = 5 gives index 2, the single middle
            // value, while n = 4 gives index 2 and averages sorted positions 1 and 2.
            iIndex = iSize[i]/2;
            if ((iSize[i]%2) == 1){
                dMedian[i] = dSortedData.get(i).get(iIndex);
            } else {
                dMedian[i] = (dSortedData.get(i).get(iIndex-1) + dSortedData.get(i).get(iIndex))/2.0;
            }
        }
    }
    public static double getMedian(int iGroup){
        return dMedian[iGroup];
    }

    /**
     * Pools every group into one array, sorts it with a pairwise exchange loop that costs O(n
     * squared), then takes the middle; seven values use position (7 + 1) / 2 - 1 = 3.
     */
    private static void findOverallMedian(){
        double dOverallData[] = new double[iTotalSize];
        int k = 0;
        double dTemp;

        for (int i=0; i<iGroupSu; i++){
            for (int j=0; j<iSize[i]; j++){
                dOverallData[k] = dData.get(i).get(j);
                k++;
            }
        }
        //simple sorting without arraylist
        for (int i=0; i<iTotalSize-1; i++){
            for (int j=i+1; j<iTotalSize; j++){
                if (dOverallData[i]>dOverallData[j]){
                    dTemp = dOverallData[i];
                    dOverallData[i] = dOverallData[j];
                    dOverallData[j] = dTemp;
                }
            }
        }

        if ((iTotalSize%2) ==0){
            dOverallMedian = (dOverallData[iTotalSize/2 -1]+dOverallData[iTotalSize/2])/2;
        } else {
            dOverallMedian = dOverallData[(iTotalSize+1)/2 -1];
        }
    }
    public static double getdOverallMedian(){
        return dOverallMedian;
    }



    /**
     * Q1 and Q3 are medians of the lower and upper halves with the median value left out of both
     * halves when n is odd; the cases are chosen by n % 4, with the base index n / 4. For n = 5,
     * Q1 averages sorted positions 0 and 1 and Q3 averages 3 and 4; for n = 7, Q1 is position 1
     * and Q3 is position 5. Since n is at least 2, no index here goes below 0.
     */
    private static void findQuartilesWo(){

        dQWo = new double[iGroupSu][5];
        double dOne;
        double dThree;
        int iIndex;
        int iBig;
        for (int i = 0; i < iGroupSu; i++) {
            iIndex = iSize[i] / 4;
            iBig = iSize[i] % 4;
            if (iBig == 1) {
                dOne = 0.5*dSortedData.get(i).get(iIndex-1) + 0.5*dSortedData.get(i).get(iIndex);
                dThree = 0.5*dSortedData.get(i).get(3 * iIndex) + 0.5*dSortedData.get(i).get(3 * iIndex + 1);
            } else if (iBig == 2) {
                dOne = dSortedData.get(i).get(iIndex);
                dThree = dSortedData.get(i).get(iIndex * 3 + 1);
            } else if (iBig == 3) {
                dOne = dSortedData.get(i).get(iIndex);
                dThree = dSortedData.get(i).get(iIndex * 3 + 2);
            } else {
                dOne = 0.5*dSortedData.get(i).get(iIndex-1) + 0.5*dSortedData.get(i).get(iIndex);
                dThree = 0.5*dSortedData.get(i).get(3 * iIndex - 1) + 0.5*dSortedData.get(i).get(3 * iIndex);
            }
            dQWo[i][0] = dMin[i];
            dQWo[i][1] = dOne;
            dQWo[i][2] = dMedian[i];
            dQWo[i][3] = dThree;
            dQWo[i][4] = dMax[i];
        }
    }
    public static double getQWo(int iGroup, int iIndex){
        return dQWo[iGroup][iIndex];
    }

    /**
     * Same layout, but when n is odd the median value is counted in both halves; for n = 5, Q1 is
     * sorted position 1 and Q3 is position 3, and for n = 7, Q1 averages positions 1 and 2. For
     * even n the results match findQuartilesWo.
     */
    private static void findQuartiles(){
        dQ = new double[iGroupSu][5];
        double dOne;
        double dThree;
        int iIndex;
        int iBig;
        for (int i = 0; i < iGroupSu; i++) {
            iIndex = iSize[i] / 4;
            iBig = iSize[i] % 4;
            if (iBig == 1) {
                dOne = dSortedData.get(i).get(iIndex);
                dThree = dSortedData.get(i).get(3 * iIndex);
            } else if (iBig == 2) {
                dOne = dSortedData.get(i).get(iIndex);
                dThree = dSortedData.get(i).get(iIndex * 3 + 1);
            } else if (iBig == 3) {
                dOne = 0.5*dSortedData.get(i).get(iIndex) + 0.5*dSortedData.get(i).get(iIndex+1);
                dThree = 0.5*dSortedData.get(i).get(3 * iIndex +1) + 0.5*dSortedData.get(i).get(3 * iIndex + 2);
            } else {
                dOne = 0.5*dSortedData.get(i).get(iIndex-1) + 0.5*dSortedData.get(i).get(iIndex);
                dThree = 0.5*dSortedData.get(i).get(3 * iIndex - 1) + 0.5*dSortedData.get(i).get(3 * iIndex);
            }
            dQ[i][0] = dMin[i];
            dQ[i][1] = dOne;
            dQ[i][2] = dMedian[i];
            dQ[i][3] = dThree;
            dQ[i][4] = dMax[i];
        }
    }
    public static double getQ(int iGroup, int iIndex){
        return dQ[iGroup][iIndex];
    }

    /**
     * When n is odd each quartile is the midpoint of the two other methods; for n = 5, Q1 is 0.25
     * of position 0 plus 0.75 of position 1, the average of (s0 + s1) / 2 and s1. For even n all
     * three methods agree.
     */
    private static void findQuartilesQu(){
        dQQu = new double[iGroupSu][5];
        double dOne;
        double dThree;
        int iIndex ;
        int iBig;
        for (int i=0; i<iGroupSu; i++){
            iIndex = iSize[i] /4;
            iBig = iSize[i] % 4;
            if (iBig == 1) {
                dOne = 0.25*dSortedData.get(i).get(iIndex-1) + 0.75*dSortedData.get(i).get(iIndex);
                dThree = 0.75*dSortedData.get(i).get(3*iIndex) + 0.25*dSortedData.get(i).get(3*iIndex+1);
            } else if (iBig == 2){
                dOne = dSortedData.get(i).get(iIndex);
                dThree = dSortedData.get(i).get(3*iIndex+1);
            } else if (iBig == 3){
                dOne = 0.75*dSortedData.get(i).get(iIndex) + 0.25*dSortedData.get(i).get(iIndex+1);
                dThree = 0.25*dSortedData.get(i).get(3*iIndex+1) + 0.75*dSortedData.get(i).get(3*iIndex+2);
            } else {
                dOne = 0.5*dSortedData.get(i).get(iIndex-1) + 0.5*dSortedData.get(i).get(iIndex);
                dThree = 0.5*dSortedData.get(i).get(3*iIndex-1) + 0.5*dSortedData.get(i).get(3*iIndex);
            }
            dQQu[i][0] = dMin[i];
            dQQu[i][1] = dOne;
            dQQu[i][2] = dMedian[i];
            dQQu[i][3] = dThree;
            dQQu[i][4] = dMax[i];
        }
    }
    public static double getQQu(int iGroup, int iIndex){
        return dQQu[iGroup][iIndex];
    }

    private static void findRange(){
        dRange = new double[iGroupSu];
        dIQRwo = new double[iGroupSu];
        dIQRwi = new double[iGroupSu];
        for (int i = 0; i < iGroupSu; i++){
            dRange[i] = dMax[i] - dMin[i];
            // Interquartile ranges come from the Q3 and Q1 columns of the two quartile tables, so
            // findQuartilesWo and findQuartiles must run first.
            dIQRwo[i] = dQWo[i][3] - dQWo[i][1];
            dIQRwi[i] = dQ[i][3] - dQ[i][1];
        }
    }
    public static double getRange(int iGroup){
        return dRange[iGroup];
    }
    public static double getIQRwo(int iGroup){
        return dIQRwo[iGroup];
    }
    public static double getIQRwi(int iGroup){
        return dIQRwi[iGroup];
    }

    /**
     * The count buffer is shared by all groups; only the first iSize[i] entries are reset and read
     * for group i.
     */
    private static void findMode(){
        dMode = new ArrayList<>();
        int[] count = new int[iMaxSize];
        for (int i = 0; i < iGroupSu; i++){
            for (int j = 0; j < iSize[i]; j++){
                count[j] = 0;
                // Counts matching values from j onward only, within a tolerance of 1e-7; because
                // the data is sorted, the first copy of each repeated value gets the full count,
                // so each tied value is added once. For 1, 2, 2, 3, 3 the counts are 1, 2, 1, 2,
                // 1, giving modes 2 and 3.
                for (int k = j; k < iSize[i]; k++){
                    if (Math.abs(dSortedData.get(i).get(j)-dSortedData.get(i).get(k)) < 0.0000001 ){
                        count[j]++;
                    }
                }
            }

            int iMostFrequent = count[0];
            for (int j = 1; j < iSize[i]; j++){
                if (count[j] > iMostFrequent){
                    iMostFrequent = count[j];
                }
            }
            dMode.add(new ArrayList<Double>());
            // A highest count of 1 means no value repeats, so the group's mode list stays empty.
            if (iMostFrequent >= 2) {
                for (int j = 0; j < iSize[i]; j++) {
                    if (count[j] == iMostFrequent) {
                        dMode.get(i).add(dSortedData.get(i).get(j));
                    }
                }
            }
        }

    }



    /**
     * Joins the group's modes with ", " after formatting each one with Myfu.wDD, or returns "Does
     * not exist" when the list is empty.
     */
    public static String getMode(int iGroup){
        String stringForMode;
        if (dMode.get(iGroup).size()>0){
            stringForMode = Myfu.wDD(dMode.get(iGroup).get(0)).toString();
            for (int i = 1; i < dMode.get(iGroup).size(); i++){
                stringForMode = stringForMode + ", " + Myfu.wDD(dMode.get(iGroup).get(i)).toString();
            }
        } else{
            stringForMode = "Does not exist";
        }
        return stringForMode;
    }


    /**
     * For 2, 4 and 6 the deviations are -2, 0 and 2, giving a second moment of 8 / 3, a third of 0
     * and a fourth of 32 / 3; the second moment always equals the population variance.
     */
    private static void findMoments(){
        dMoment2 = new double[iGroupSu];
        dMoment3 = new double[iGroupSu];
        dMoment4 = new double[iGroupSu];

        for (int i = 0; i < iGroupSu; i++){
            dMoment2[i] = 0;
            dMoment3[i] = 0;
            dMoment4[i] = 0;
        }

        for (int i = 0; i < iGroupSu; i++){
            for (int j = 0; j < iSize[i]; j++){
                dMoment2[i] += Math.pow((getElement(i,j)-dMean[i]),2);
                dMoment3[i] += Math.pow((getElement(i,j)-dMean[i]),3);
                dMoment4[i] += Math.pow((getElement(i,j)-dMean[i]),4);
            }
            dMoment2[i] /= iSize[i];
            dMoment3[i] /= iSize[i];
            dMoment4[i] /= iSize[i];
        }
    }
    public static double getMoment2(int iGroup){
        return dMoment2[iGroup];
    }
    public static double getMoment3(int iGroup){
        return dMoment3[iGroup];
    }
    public static double getMoment4(int iGroup){
        return dMoment4[iGroup];
    }

    private static void findVariousSum(){
        // X and Y totals reuse the per-group sums, and only the squared and cross-product totals
        // need a new pass.
        dXSum = dSum[0];
        dYSum = dSum[1];
        dX2Sum = 0;
        dY2Sum = 0;
        dXYSum = 0;
        // The loop bound uses group 0's size, which setList only allows when it equals group 1's
        // size.
        for (int i = 0; i < iSize[0]; i++){
            dX2Sum += Math.pow(dData.get(0).get(i), 2);
            dY2Sum += Math.pow(dData.get(1).get(i), 2);
            dXYSum += dData.get(0).get(i)*dData.get(1).get(i);
        }
    }

    public static double getdXSum(){return dXSum;}
    public static double getdYSum(){return dYSum;}
    public static double getdX2Sum(){return dX2Sum;}
    public static double getdY2Sum(){return dY2Sum;}
    public static double getdXYSum(){return dXYSum;}

    /**
     * Flag stored here for other code to read; no method in this class sets or reads it except
     * this setter and its getter.
     */
    public static void setRejectNull(boolean muRt){isRejectNull = muRt;}
    public static boolean getRejectNull(){return isRejectNull;}

    /**
     * Stored as given, with no range check.
     */
    public static void setjMonte(int iTime){jMonte = iTime;}
    public static int getjMonte(){return jMonte;}



}
