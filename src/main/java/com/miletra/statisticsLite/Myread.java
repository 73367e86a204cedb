/*
 * Parses free text into groups of numbers, each group enclosed in parentheses, and stores the
 * groups and their count in Myvar. checkEligibility runs a fixed chain of steps, each only while
 * the earlier ones passed, and returns whether the text is usable. The static fields carry state
 * between the steps: iGrSu sizes sSubData before divideString fills it, and makeNumberData reads
 * sSubData, so the public steps rely on being called in this order.
 */
package com.miletra.statisticsLite;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Myread {
    
    private static String[] sSubData;
    private static double[][] dData;
    private static int iGrSu;
    private static boolean bGood;
    
    public static boolean checkEligibility(String sData) {
        String stmp = sData;
        
        // Braces and square brackets also count as group delimiters, so "[1 2] {3 4}" reads like
        // "(1 2) (3 4)".
        stmp = changeBracletToParenthesis(stmp);
        
        // Change , into .
        if (NumberFormat.getInstance().format(Math.PI).indexOf(",") > -1) {
            // In a locale that formats π with a decimal comma, points are blanked and commas
            // become points, so "(1,5 2,5)" reads as 1.5 and 2.5; elsewhere commas only separate
            // values, so "(1,2,3)" gives three numbers.
            stmp = stmp.replace('.', ' ');
            stmp = stmp.replace(',', '.');
        } else {
            stmp = stmp.replace(',', ' ');
        }
        
        // The original data is stored after separator handling but before line breaks are
        // flattened.
        Myvar.setOriData(stmp);
        
        stmp = stmp.replace("\n", " ").replace("\r", " ");
        
        bGood = true;  // good data
        
        if (stmp.trim() == "") {
            bGood = false;  // bad data
        }
        
        // Text with no "(" has no group and is rejected.
        if (stmp.indexOf("(") < 0) {
            bGood = false;  // bad data
        }
        
        // convert into decimal numbers from % or fraction
        if (bGood) {
            stmp = Myfu.changeFractionIntoDecimal(stmp);
        }
        
        if (bGood) {
            // Anything before the first "(" is dropped.
            stmp = doExtractString(stmp);
        }
        
        if (bGood) {
            bGood = isSameParen(stmp);
        }
        
        if (bGood) {
            // The group count is the number of "(" characters, which isSameParen has just matched
            // one to one with ")".
            iGrSu = countGroupSu(stmp);
            Myvar.setGroupSu(iGrSu);
        }
        
        if (bGood) {
            bGood = divideString(stmp);
        }
        
        if (bGood) {
            bGood = isEachStringHaveNumber(sSubData);
        }
        
        if (bGood) {
            makeNumberData();
        }
        
        if (bGood) {
            bGood = atLeastTwoValues();
        }

        return bGood;
        
    }
    
    private static String changeBracletToParenthesis(String s) {
        
        String stmp = s;
        
        stmp = stmp.replaceAll("\\{", "(");
        stmp = stmp.replaceAll("\\}", ")");
        
        stmp = stmp.replaceAll("\\[", "(");
        stmp = stmp.replaceAll("\\]", ")");
        
        return stmp;
    }
    
    private static String doExtractString(String s) {
        
        return s.substring(s.indexOf("("));
    }
    
    public static boolean isSameParen(String s) {
        int iCount = 0;
        int iLen = s.length();

        bGood = true;
        
        // The count may never exceed 1 or fall below 0, and must end at 0: "(1 2)(3 4)" passes,
        // while "((1 2))" and ")(" fail.
        for (int i = 0; i < iLen; i++) {
            if (s.charAt(i) == '(') {
                iCount++;
                // nested parentheses are not allowed
                if (iCount > 1) {
                    bGood = false;
                }
            } else if (s.charAt(i) == ')') {
                iCount--;
                if (iCount < 0){
                    bGood = false;
                }
            }
        }
        
        return bGood && iCount == 0;
    }
    
    public static int countGroupSu(String s) {
        int iCount = 0;
        int iLen = s.length();
        for (int i = 0; i < iLen; i++) {
            if (s.charAt(i) == '(') {
                iCount++;
            }
        }
        
        return iCount;
    }
    
    public static boolean divideString(String s) {

        sSubData = new String[iGrSu];
        
        int iLen = s.length();
        
        boolean bFlow = true;
        
        int iSerial = -1;
        
        int iBegin = 1;
        
        try {
            // Characters are copied from each "(" up to, but not including, the next ")" into the
            // slot numbered by that opening parenthesis; text between groups is skipped.
            for (Integer i = 0; i < iLen; i++) {
                if (s.charAt(i) == '(') {
                    iSerial++;
                    iBegin = 1;
                } else if (s.charAt(i) == ')') {
                    iBegin = 0;
                }

                if (iBegin == 1) {
                    sSubData[iSerial] += s.charAt(i);
                }
            }
        } catch (Error e) {
            bFlow = false; 
        }

        return bFlow;
        
    }
    
    public static boolean isEachStringHaveNumber(String[] s) {

        boolean bFlow = false;
        
        // Stops at the first group with no digit and returns false; the result is true only if
        // every group has at least one digit.
        for (int i = 0; i< iGrSu; i++) {
            char[] ch = s[i].toCharArray();

            bFlow = false;
            for (char c : ch) {
                if (Character.isDigit(c)) {
                    bFlow = true;
                    break;
                } else {
                    bFlow = false;
                }
            }
            if (bFlow == false) {
                break;
            }   
         }
        
        return bFlow;
    }
    
    public static void makeNumberData() {

        String[] sData = sSubData;
        ArrayList<ArrayList<Double>> al = new ArrayList<ArrayList<Double>>();
        
        for (int i = 0; i < iGrSu; i++) {
            // Add ArrayList<Double> to first ArrayList
            al.add(new ArrayList<Double>());

            // Matches optionally signed integers or decimals with an optional exponent: "( 1 -2.5
            // .3e2" gives 1.0, -2.5 and 30.0, and "3-4" gives 3 and -4.
            Pattern sParRegex = Pattern.compile("[+-]?(\\d+(\\.\\d+)?|\\.\\d+)([eE][+-]?\\d+)?");
            
            Matcher sMatch = sParRegex.matcher(sData[i]);

            while (sMatch.find()){
                // Parse double from String
                Double num = Double.parseDouble(sMatch.group());
                //Add Double to second ArrayList which is a element of first
                //ArrayList
                al.get(i).add(num);
            }
        }

        // Store the groups in Myvar
        Myvar.setList(al);
        
    }
    
    public static boolean atLeastTwoValues() {
        // Every group must hold at least two values, read back through Myvar after makeNumberData
        // stored them.
        boolean bFlow = true;
        for (int i = 0; i < iGrSu; i++) {
            if (Myvar.getSampleSize(i) < 2) {
                bFlow = false;
            }
        }
        return bFlow;
    }
    
}
