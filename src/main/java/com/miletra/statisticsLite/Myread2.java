package com.miletra.statisticsLite;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Myread2.java
 *  读取数据，包括n*m个分组。如：{{1 2 3}{4}}{{5}{6}}分成2*2 四组。
 *  
 */
//Read grouped data for the Monte-Carlo module and the logrank test, results are stored in Myvar2
public class Myread2 {
	private static double[][][] dData;
	/**
	 * These statics hold the state of the last parse. countColSu, divideString and
	 * atLeastTwoValues read iRowSu and iColSu from it.
	 */
	private static int iRowSu = 2, iColSu = 2;
	private static String[][] sSubData;
	private static boolean bGood;
	
	//Check, and convert the data into numbers;
	public static boolean checkEligibility(String strP) {
		String str = strP;
		str = changeBracletToParenthesis(str);

		// A comma in the formatted PI means the locale uses a decimal comma. Dots are then dropped
		// as grouping marks before commas become decimal points; in the other order every decimal
		// point would be erased.
		if(NumberFormat.getInstance().format(Math.PI).indexOf(",")>-1) //check if it is a European format.-
			str = str.replace('.', ' ').replace(',', '.');//European replace ',' and '.' accordingly
		else str = str.replace(',', ' ');//North America format.
		
		// This stores the text after separator handling but before fractions are converted.
		Myvar2.setOriData(str);
		
	    bGood = true;
	    if(str.indexOf("(") < 0) bGood = false;
	    
	    if(bGood) str = Myfu.changeFractionIntoDecimal(str);
	    if(bGood) bGood = isSameParen(str);
	    if(bGood) str = removeOutsideParen(str);
		// iRowSu must be set here before countColSu, which sizes its per-row array from it.
		if(bGood) Myvar2.setRowSu(iRowSu = countRowSu(str));
		if(bGood) {
			iColSu = countColSu(str);
			if(iColSu == 0 ) bGood = false;
			else Myvar2.setColSu(iColSu);
		}
		
		if(bGood) bGood = divideString(str);
		if(bGood) bGood = isEachStringHaveNumber(sSubData);
		if (bGood) makeNumberData();

		return bGood;
	}//checkEligibility--end
	
	
	
	/*
	 * Check, and convert the data into numbers for the logrank test.
	 * <br> Works like checkEligibility(), but does not require every group to contain a number.
	 * @param strP
	 * @return Boolean
	 */
	
	public static boolean checkEligibilityLogrank(String strP) {
		String str = strP;
		str = changeBracletToParenthesis(str);

		if(NumberFormat.getInstance().format(Math.PI).indexOf(",")>-1) //check if it is a European format.-
			str = str.replace('.', ' ').replace(',', '.');//European replace ',' and '.' accordingly
		else str = str.replace(',', ' ');//North America format.
		
		Myvar2.setOriData(str);
		
	    bGood = true;
	    if(str.indexOf("(") < 0) bGood = false;
	    
	    if(bGood) str = Myfu.changeFractionIntoDecimal(str);
	    if(bGood) bGood = isSameParen(str);
	    if(bGood) str = removeOutsideParen(str);
		if(bGood) Myvar2.setRowSu(iRowSu = countRowSu(str));
		if(bGood) {
			iColSu = countColSu(str);
			if(iColSu == 0 ) bGood = false;
			else Myvar2.setColSu(iColSu);
		}
		
		if(bGood) bGood = divideString(str);
		if(bGood) makeNumberData();

		return bGood;
	}//checkEligibilityLogrank---end
	
	
	private static String changeBracletToParenthesis(String s) {
		s = s.replaceAll("\\{","(");
		s = s.replaceAll("\\}",")");
		return s;
	}//changeBracletToParenthesis--end
	
	
    
	//check if the parens in the data str are balanced and nested at most two deep.
	//assign bGood global to note the result.
    public static boolean isSameParen(String s) {    
	    int parenCount = 0;
	    int strLen = s.length();
	    // This rejects nesting deeper than two and any ')' that comes before its '('. For example,
	    // "(((1)))" fails.
	    bGood = true;
        for (int i = 0; i < strLen; i++) {
            if ((s.charAt(i) == '(')) {
                  parenCount++;
                  if (parenCount > 2) bGood = false;
            } else if ((s.charAt(i) == ')')) {  
                  parenCount--; 
                  if (parenCount < 0) bGood = false;
            } 
        }
        if(bGood && parenCount == 0) return true;   
        else return false;
    }//isSameParen--end
	    
	
	//keep the text from the first '(' up to, but not including, the last ')'.
	private static String removeOutsideParen(String s) {
		// The end index is exclusive, so the final ')' is dropped. "((1)(2))((3)(4))" becomes
		// "((1)(2))((3)(4)", which still has depth at most 2, and the last row never returns to
		// depth 0.
		return s.substring(s.indexOf('('), s.lastIndexOf(')'));
	}//removeOutsideParen- end
	
	
	//count rows, which means count the "("(left parens) that open at depth 1.
	//For example : countRowSu("((1 2)(3))((4)(5))")  get 2.
	//This function do not consider the integrity of str, use it after isSameParen().
	public static int countRowSu(String s) {
		int parenCount = 0;
		int nrow = 0; 
		for(int i=0; i<s.length(); i++){ 
			if (s.charAt(i)=='(') parenCount++; 
			if (s.charAt(i)==')') parenCount--;
			if (s.charAt(i)=='(' && parenCount==1) nrow++; 
		}//for
		return nrow;
	}//countRowSu--end
	
	
	//count cols, which means count the "(" that open at depth 2 in each row.
	//every time the depth of parens gets back to 0, the row is finished and the next row starts.
	//For example : countColSu("((21 32)(21 32))")  get 2.
	//This function do not consider the integrity of str, use it after isSameParen().
	public static int countColSu(String s) {
		int [] ncolArr = new int[iRowSu];
		for(int i=0; i<iRowSu; i++) ncolArr[i] = 0;
		int parenCount = 0;
		int curRow = 0;
		for(int i=0; i<s.length(); i++){
			if (s.charAt(i)=='(') parenCount++;
			if (s.charAt(i)==')') parenCount--;
			if (s.charAt(i)=='(' && parenCount == 2) ncolArr[curRow]++;
			// A row ends only when depth returns to 0 after at least one column. A row without
			// inner groups adds its later columns to the same counter.
			if (parenCount == 0 && ncolArr[curRow] > 0)  curRow++;
		}//for(

		for(int i=0;i<iRowSu;i++) {//every row should have same number of cols, if not, exit.
			// Rows with different column counts return 0, which callers treat as failure. For
			// example, "((1)(2))((3))" gives counts 2 and 1.
			if(ncolArr[0] != ncolArr[i]) return 0;
		}
		
		return ncolArr[0];
	}//countColSu--end
	
	//Divide a str like {{1 2 3}{4}}{{5}{6 7}} into four array, like: {1 2 3}, {4}, {5}, {6 7}.
	public static boolean divideString(String s) {
		final String[][] sArr = new String[iRowSu][iColSu];
		boolean divided = true;
		sSubData = sArr; 
		for(int i=0; i<iRowSu; i++) 
			for(int j=0; j<iColSu; j++) sArr[i][j] = "";
		
		int i = 0, parenCount = 0, curRow = -1, curCol = -1;
		try {
			
			for(i=0; i<s.length(); i++) {
				if (s.charAt(i)=='(') parenCount++;
				if (s.charAt(i)==')') parenCount--;
				// Only characters at depth 2 are kept. A group's opening '(' is appended but its
				// closing ')' is not, so "(1 2 3)" is stored as "(1 2 3". Text lying directly
				// inside a row is ignored.
				if (parenCount == 0) curCol = -1;
				if (parenCount == 1 && s.charAt(i)=='(')  curRow++;
				if (parenCount == 2 && s.charAt(i)=='(') {
					curCol++;
				}
				if(parenCount == 2) sArr[curRow][curCol] += s.charAt(i);
			}//for		
		} catch (Error e) {divided = false;}
		
		return divided;
	}//divideString--end
	
	
	//each String should contain at least one digit, otherwise the check fails.
	public static boolean isEachStringHaveNumber(String s[][]) {
		boolean allHaveNumber = true;
		 for(int i=0;i<iRowSu;i++)
	        	for(int j=0; j<iColSu; j++) {
	        		// A group with no digit fails the whole check. checkEligibilityLogrank skips
	        		// this, so such groups become empty lists.
	        		if(!s[i][j].matches(".*\\d.*")) allHaveNumber = false;
	        	}
		return allHaveNumber;
	}//isEachStringHaveNumber--end
	
 
    //extract the numbers from substrings, store them in dataList
	public static void makeNumberData(){
        String [][] s = sSubData;
 
        ArrayList<ArrayList<ArrayList<Double>>> dataList = new ArrayList<>();
        for(int i=0;i<iRowSu;i++) {//rows
        	ArrayList<ArrayList<Double>> al2 = new ArrayList<ArrayList<Double>>();
        			
        	for(int j=0; j<iColSu; j++) {//cols	
        		al2.add(new ArrayList<Double>());
        		//form a match pattern into a string, for finding the matches in textString.
        		String text = s[i][j]; //can be like "1, 2 -3, +4.5, -.5"
            	// This matches an optional sign, then digits with an optional fraction or a
            	// leading-dot fraction, then an optional exponent. "2-3 1e3 -.5" yields 2.0, -3.0,
            	// 1000.0 and -0.5.
            	String pattern = "[+-]?(\\d+(\\.\\d+)?|\\.\\d+)([eE][+-]?\\d+)?";//for scientific format like -1.23e-4
            	//Pattern that are treated as a whole data:
            	//regex1:- 1234, 1234.5; regex2:-.5  regex3:- for numbers like 1.23e4 or -1.23e-4
            	Pattern intsOnly1 = Pattern.compile(pattern);
            	Matcher makeMatch1 = intsOnly1.matcher(text);
            	Double d2;//convert the matched string into number.
            	while (makeMatch1.find() ) {    // while there is find==true       	                 	
            		d2 = Double.parseDouble(makeMatch1.group());
            		al2.get(j).add(d2);
            	}//while
         	}//for j
        	dataList.add(al2);
		}//for i
        
        Myvar2.setList(dataList);
	}//makeNumberData(--end
	
	
	//At least two values could be used to see differences or build original vector in Monte-Carlo Module.
	public static boolean atLeastTwoValues() {
		boolean lessThanTwo = false;
		 for(int i=0;i<iRowSu;i++)
	        	for(int j=0; j<iColSu; j++) {
	        		// The check fails if any group reports fewer than two values.
	        		if(Myvar2.getSpotSize(i, j) < 2) lessThanTwo = true;
	        	}
		return !lessThanTwo;		
	}//atLeastTwoValues--end
	
	
} //Myread2---end
