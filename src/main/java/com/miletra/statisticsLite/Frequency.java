package com.miletra.statisticsLite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.text.NumberFormat;

/**
 * Input: the first point of the first class and the class interval
 * Output: line plot, stem-and-leaf plot, frequency table, histogram, cumulative frequency table,
 * cumulative histogram (all ASCII art)
 */
public class Frequency extends DialogFragment {
    EditText etStart, etInterval;
    EditText editText;
    private double dStart, dInterval;
    private int jN, jClass;
    private int jStart, jEnd, jFreq[];
    private String sClass[];
    private double dMin, dMax;
    private boolean bDataOK;
    LayoutInflater inflater;
    View v;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The data check is made once, when the dialog is created, from the text of the main data
        // field.
        bDataOK = isDataOK();
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_frequency, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The value of a group should be a real number not a fraction
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    // This method simply calls showFreqTable() method with object data (start point and interval) of the dialog
                    public void onClick(DialogInterface dialog, int id)
                    {
                        etStart    = v.findViewById(R.id.startvalue);
                        etInterval = v.findViewById(R.id.interval);

                        String sValueStart = etStart.getText().toString();
                        String sInterval = etInterval.getText().toString();

                        // Fraction input such as "1/2" is turned into decimal text before parsing.
                        sValueStart = Myfu.changeFractionIntoDecimal(sValueStart);
                        sInterval = Myfu.changeFractionIntoDecimal(sInterval);

                        // Detects the locale's decimal separator by formatting a sample number and
                        // looking for a comma.
                        char ch = NumberFormat.getInstance().format(Math.PI).indexOf(",") > -1 ? ',' : '.';  // decimal point = '.' or ','

                        try {
                            if (ch == '.') {
                                dStart = Double.valueOf(sValueStart);
                            } else {
                                String cutPieces = sValueStart.replace(',', '.');
                                dStart = Double.valueOf(cutPieces);
                            }
                        } catch (NumberFormatException e) {
                            // An unparsable start point falls back to 0.0.
                            dStart = 0.0;
                        }

                        // the start point must not be greater than the smallest value of all groups
                        if (dStart > Myvar.getdGlobalMin()) {
                            dStart = Math.floor(Myvar.getdGlobalMin());
                        }

                        try {
                            if (ch == '.') {
                                dInterval = Double.valueOf(sInterval);
                            } else {
                                String cutPieces = sInterval.replace(',', '.');
                                dInterval = Double.valueOf(cutPieces);
                            }
                        } catch (NumberFormatException e) {
                            // An unparsable interval falls back to 10.0.
                            dInterval = 10.0;
                        }

                        // interval은 항상 수학에서처럼 직관적으로 나열되기위해 항상 양수값을 가져야함
                        if(dInterval < 0) {
                            // A negative interval is used as its absolute value.
                            dInterval = -1.0 * dInterval;
                        }

                        showFreqTable(dStart, dInterval);
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                    }
                });
        return builder.create();
    } // onCreateDialog method

    /**
     * <UMLMethod>
     * <description> This method checks if the data are good dataset or not (e.g. contains alphabet or empty space..etc) </description>
     */
    private boolean isDataOK() {
        inflater = getActivity().getLayoutInflater();

        // Reads the data from the main screen's input field, not from this dialog.
        String sData = MainActivity.etData.getText().toString();
        return Myread.checkEligibility(sData);

    } // isDataOK method


    /**
     * <UMLMethod>
     * <description> This method displays frequency table and initiates showing other functions</description>
     */
    private void showFreqTable(double ostart, double o2interval) {

        String tempstr = "";

        // case: get bad data ====================================================================
        if( !bDataOK ) {
            tempstr += "FREQUENCY TABLE"+  "\r\n";
            tempstr += "\r\n";
            tempstr += "It generates frequency table and cumulative frequency table for each group of your data. Each data set must be enclosed by a pair of parentheses:" +"\r\n";
            tempstr += "\r\n";
            tempstr += " ( 14 17 16 14 16 19 11 17 21 12 22 11 18 16 15 14 18 12 13 16 17 15 )"+ "\r\n";
            tempstr += "\r\n";

            MainActivity.tvResult.setText(tempstr);

        } else {
            tempstr += makeFreqTable();
            MainActivity.tvResult.setText(tempstr+"\r\n");
        }

        //-- show the result page
        MainActivity.mViewPager.setCurrentItem(2);

    } // showFreqTable method


    /**
     * <UMLMethod>
     * <description> This method generates a frequency table</description>
     */
    private String makeFreqTable() {

        int iMaxGroup = Myvar.getGroupSu();
        String tempstr = "";

        for( int i=0 ; i<iMaxGroup ; i++) {

            // Order matters: findBasic sets jClass and allocates jFreq, findFrequency fills it,
            // and findStartEnd reads it. These fields are shared and overwritten for every group.
            findBasic(i);  //min, max, class number
            findFrequency(i);
            findStartEnd(i);

            tempstr += showLinePlot(i);
            tempstr += showStemAndLeafPlot(i);
            tempstr += showFrequencyTable(i);
            tempstr += showHistogram(i);
            tempstr += showKaroHistogram(i);
            // The cumulative sections follow the plain tables for the same group, so all output
            // for one group appears together.
            tempstr += showCumulativeTable(i);
            tempstr += showCumulativeHistogram(i);
        }
        return tempstr;

    } // makeFreqTable method


    /**
     * <UMLMethod>
     * <description> This method finds class number, minimum and maximum </description>
     */
    private void findBasic( int g ) {

        jN = Myvar.getSampleSize(g);  // fetch data
        dMin = Myvar.getMin(g);  //sorted data: min value
        dMax = Myvar.getMax(g);  //sorted data: max value

        // 1) # of class
        jClass=0;
        // Counts classes while their lower bound is still <= dMax, up to 500 classes. For example,
        // start 10, interval 5 and max 27 give bounds 10, 15, 20, 25, so jClass = 4. The last
        // class [25,30) then holds the maximum.
        for(int i=0 ; i<500 ; i++) {
            if( dStart+i*dInterval > dMax ) break;

            jClass++;
        }

        // 2) initialise
        jFreq=new int[jClass];
        for(int i=0 ; i<jClass ; i++) jFreq[i]=0;
        sClass=new String[jClass];

    } // findBasic method


    /**
     * <UMLMethod>
     * <description> This method finds class frequency </description>
     */
    private void findFrequency( int g )
    {
        int jSu = Myvar.getSampleSize(g);

        int iIndex;

        for(int i=0 ; i<jSu ; i++) {

            // class index of the element; values outside the classes are skipped
            iIndex = (int) ((Myvar.getElement(g, i)-dStart)/dInterval);

            if( iIndex <0 || iIndex>=jClass ) continue;

            jFreq[iIndex] += 1;
        }

    } //  findFrequency method


    /**
     * <UMLMethod>
     * <description> This method finds start and end of intervals </description>
     */
    private void findStartEnd( int g ) {

        // Set the two indices
        for(int i=0 ; i<jClass ; i++) {
            // jStart is the first non-empty class and jEnd is one past the last non-empty class.
            // The tables then skip empty classes at either end but keep empty classes in between.
            if(jFreq[i]>0) {
                jStart=i; break;
            }
        }
        for(int i=jClass-1 ; i>-1 ; i--) {
            if(jFreq[i]>0) {
                jEnd=i+1;
                break;
            }
        }

    } // findStartEnd method


    /**
     * <UMLMethod>
     * <description> This method creates one-line plot for class interval </description>
     */
    private String showLinePlot(int g) {
        String tempstr;

        int intA,intB;
        //---- data copy
        int jSu = Myvar.getSampleSize(g);
        double dData[] = new double[jSu];

        // Sorted data is required: equal integer parts must be adjacent so they are counted on the
        // same row.
        for( int i=0 ; i<jSu ; i++ ) dData[i] = Myvar.getSortedData(g, i);

        //---- line number
        tempstr = "LINE PLOT (group "+ (g+1) +")" + "\r\n";
        tempstr = tempstr + "\r\n";


        // 데이터의 범위가 0~100 이내:[최대값 - 최소값] < 100 : X 등위(한개의 단위값을 X로 표시)
        double dDivision = Myvar.getMax(g) - Myvar.getMin(g);
        // For a range above 100, only the integer parts that actually occur get a row. Otherwise
        // every integer between the minimum and maximum gets a row, including empty ones.
        if(dDivision > 100) {
            // X 띄어쓰기
            intA=(int)dData[0];
            tempstr += Myfu.wJR(4, intA) + " | X";

            for(int i=1 ; i<jSu ; i++) {

                intB=(int) dData[i];
                if(intA==intB) {
                    tempstr += "X";
                } else {
                    intA = intB;
                    tempstr +="\r\n";
                    tempstr += Myfu.wJR(4, intA) + " | X";
                }
            } //-- for
        } else {
            //-- 자동 XX 등위
            intA=(int)dData[0];
            tempstr += Myfu.wJR(4, intA) + " | X";
            for(int i=1 ; i<jSu ; i++) {

                intB=(int) dData[i];
                if(intA==intB) {
                    tempstr += "X";
                } else if(intB-intA==1) { // interval=1
                    intA = intB;
                    tempstr +="\r\n";
                    tempstr += Myfu.wJR(4, intA) + " | X";
                } else { // interval>1 ==> show empty space with 'CR' using loop statement
                    // 즉, 계속된 CR을 통해서 빈공간을 채운다.
                    for(int j=intA+1; j<intB+1 ; j++) {
                        tempstr +="\r\n";
                        if(j==intB) {
                            tempstr += Myfu.wJR(4, j) + " | X";
                        }
                        else {
                            tempstr += Myfu.wJR(4, j) + " | ";
                        }
                    }
                    intA = intB;
                }
            } //-- for
        }

        tempstr +="\r\n"; tempstr +="\r\n"; tempstr +="\r\n";
        return tempstr;

    } // showLinePlot method


    /**
     * <UMLMethod>
     * <description> This method creates stem-and-leaf plots </description>
     */
    private String showStemAndLeafPlot(int g) {
        String tempstr;

        //-- Stem-Leaf data가 너무 작거나 큰 경우 skip
        if( Myvar.getMax(g) < 10 || Myvar.getMax(g) > 1000 ) return "";

        //---- data define and init
        int sampleSu = Myvar.getSampleSize(g);

        double[] dData       = new double[sampleSu];
        int[]    iStem       = new int[sampleSu];
        int[]    iLeaf       = new int[sampleSu];

        for( int i=0; i<sampleSu; i++ ){
            dData[i]= Myvar.getElement(g, i);
        }

        //---- data sorting
        for( int i=0 ; i<sampleSu-1 ; i++ ) {
            for( int j=i+1 ; j<sampleSu ; j++ ) {
                if( dData[i] > dData[j] ) {
                    double t = dData[i];
                    dData[i] = dData[j];
                    dData[j] = t;
                }
            }
        }

        //---- make temp stem-leaf
        for( int i=0 ; i<sampleSu ; i++ ) {
            // The stem is the value divided by 10 and truncated, and the leaf is the remaining
            // units digit with any fraction dropped. For example, 47.8 gives stem 4 and leaf 7.
            iStem[i] = (int) (dData[i]/10 );
            iLeaf[i] = (int)(dData[i] - iStem[i]*10);
        }

        //---- adjust stem
        int     iMinStem, iMaxStem, iStemSu;

        int[] sortedData = new int[sampleSu];
        for( int i=0 ; i<sampleSu ; i++ ) sortedData[i] = iStem[i];


        //---- data sorting
        for( int i=0 ; i<sampleSu-1 ; i++ ) {
            for( int j=i+1 ; j<sampleSu ; j++ ) {
                if( sortedData[i] > sortedData[j] ) {
                    int t = sortedData[i];
                    sortedData[i] = sortedData[j];
                    sortedData[j] = t;
                }
            }
        }

        iMaxStem= sortedData[sampleSu-1];
        iMinStem= sortedData[0];
        iStemSu = iMaxStem- iMinStem+1;

        // Every stem from the smallest to the largest is listed, so a stem with no values prints
        // an empty leaf row.
        int[] iStemNo = new int[iStemSu]; // {0, 1, 2, 3, 4, 5}
        iStemNo[0]    = iMinStem;
        for( int i=1 ; i<iStemSu ; i++ ) iStemNo[i] = iStemNo[i-1]+1;


        //---- find out Leaf
        String[] sLeaf = new String[iStemSu]; // {0, 1, 2, 3, 4, 5} --> leaf save
        for( int i=0 ; i<iStemSu ; i++ ) sLeaf[i]="";

        for( int i=0 ; i<iStemSu ; i++ ) {
            for( int j=0 ; j< sampleSu ; j++ ) {
                if( iStemNo[i] == iStem[j] ) sLeaf[i] += iLeaf[j];
            }
        }

        //---- begin	to write result
        tempstr = "STEM-AND-LEAF PLOTS (group "+ (g+1) +")" + "\r\n";
        tempstr = tempstr + "\r\n";
        tempstr = tempstr + "  Stem | Leaf" + "\r\n";

        for( int i=0 ; i<iStemSu ; i++ ) {
            tempstr +=  Myfu.wJR(6, iStemNo[i]);
            tempstr += " | ";
            tempstr += sLeaf[i]+ "\r\n";
        }
        // The key uses the smallest value, because dData is sorted and iLeaf[0] belongs to it.
        // Stem and leaf are joined as text, so stem 1 and leaf 4 read "1 | 4 = 14".
        tempstr = tempstr + "\r\n" + "     " + sortedData[0] + " | " + iLeaf[0] + " = "
                + sortedData[0] + iLeaf[0] + "\r\n";
        tempstr = tempstr + "\r\n";
        tempstr = tempstr + "\r\n";


        return tempstr;

    } // showStemAndLeafPlot method


    /**
     * <UMLMethod>
     * <description> This method creates a frequency table </description>
     */
    private String showFrequencyTable(int g) {
        String tempstr;

        tempstr = "FREQUENCY TABLE (group " + (g+1) + ")" + "\r\n";
        tempstr = tempstr + "\r\n";

        tempstr = tempstr + "   Interval   Frequency   Rel.Freq." + "\r\n";
        tempstr = tempstr + "-----------------------------------" + "\r\n";

        double dTemp=0;
        double dStartTemp=0;


        for( int i=jStart; i<jEnd ; i++ )  {

            dStartTemp = (dStart + i*dInterval);

            tempstr += Myfu.wDR(4, dStartTemp)    + "≤ X <" +
                    Myfu.wDL(4, dStartTemp+dInterval) + "|";

            tempstr += Myfu.wJR(6, jFreq[i]); // Row

            dTemp = jFreq[i]; // xi

            // The relative frequency is the class count divided by the group's sample size. For
            // example, 6 of 24 values gives 0.25.
            dTemp = dTemp / Myvar.getSampleSize(g);

            tempstr += Myfu.wDRR(12, dTemp) + "\r\n";

        } //-- end for i~j

        tempstr += "-----------------------------------" + "\r\n";
        tempstr += "   Sum        ";
        // The sum row prints the sample size, not the sum of the rows above it.
        tempstr +=  Myfu.wJR(6, Myvar.getSampleSize(g))+ "\r\n";

        tempstr += "\r\n"
                + "\r\n";
        return tempstr;
    } // showFrequencyTable method


    /**
     * <UMLMethod>
     * <description> This method creates a histogram </description>
     */
    private String showHistogram(int g) {  //scale을 늘릴 때 고려해야 해요.
        String tempstr;

        // -- make a histogram
        int scale=20, maxround=20;
        // Start from the first class so that the maximum is taken over all jFreq entries.
        int jMaxFreq=jFreq[0];

        int[] dMaxround=new int[jClass];

        for(int i=0 ; i<jClass ; i++) {
            if(jFreq[i]>jMaxFreq) {
                jMaxFreq=jFreq[i];
            }
        }
        for(int i=0 ; i<jClass ; i++) {
            // Scales bars so the most frequent class gets maxround stars. For example, frequencies
            // 3, 6, 4 give 10, 20, 13. maxround must stay <= scale, or the longest bar is cut to
            // scale.
            dMaxround[i] = (int)(1.0*maxround*jFreq[i]/jMaxFreq);
        }

        String[][] cal = new String[jClass][scale];
        for(int i=0 ; i<jClass ; i++) {
            for(int j=0 ; j<scale ; j++) {
                if( j < dMaxround[i]  ) {
                    cal[i][j] = "*";
                } else {
                    cal[i][j] =" " ;
                }
            }
        }

        tempstr = "HISTOGRAM (group " + (g+1) + ")" + "\r\n";
        tempstr = tempstr + "\r\n";


        tempstr = tempstr + "   Interval   Histogram            " + "\r\n";
        tempstr += "-----------------------------------" + "\r\n";
        double mul = 0;

        for(int i=jStart; i<jEnd ; i++) {
            mul = (dStart + i*dInterval);

            tempstr += Myfu.wDR(4, mul) + "≤ X <" +
                    Myfu.wDL(4, mul+dInterval ) + "|";


            for(int j=0 ; j<scale ; j++) {

                tempstr += cal[i][j];
            }
            tempstr += "\r\n";
        } //-- for row
        tempstr += "-----------------------------------" + "\r\n";

        tempstr += "\r\n"
                + "\r\n";
        return tempstr;
    }


    /**
     * <UMLMethod>
     * <description>This method creates a normal histogram (data entered as a frequency table)</description>
     */
    public String showKaroHistogram(int g)
    {
        String tempstr;

        int grpNo = g + 1, temp;
        int sampleSu  = Myvar.getSampleSize(g);
        double dMin   = Myvar.getMin(g);
        double dMax   = Myvar.getMax(g);
        Myvar.getSampleMean(g);
        double divide = (dMax - dMin)/24.0;
        double dError = divide/ (2);

        // 25 columns centred on min + k*divide
        int [] class_val = new int[25];
        int [] cF = new int[25];
        for(int i=0; i<25; i++) cF[i] = 0;
        for(int i=0; i<sampleSu; i++) {
            // Each column is centred on dMin + k*divide, so dMin lands in column 0 and dMax in
            // column 24. For example, with min 0 and max 48, divide is 2 and dError is 1, and 48
            // maps to (48+1)/2 = 24.
            int iIndex = (int) ((Myvar.getElement(g, i)-dMin+dError)/divide);
            if (iIndex >= 0 && iIndex <= 24) cF[iIndex]++;
        }
        int maxVal = cF[0];
        for(int i=0; i<25; i++) {
            if (cF[i] > maxVal) {
                maxVal = cF[i];
            }}

        for(int i=0; i<25; i++) {
            // scale each column to a height of at most 12
            temp = (int) (((double)cF[i]/(double)maxVal)*12);
            class_val[i] = temp;
        }

        String cal[][] = new String[25][12];

        for(int i=0; i<25; i++){
            for(int j=0; j<12; j++){

                if(class_val[i] > j) cal[i][j] = "*";
                else cal[i][j] = " ";

            }}

        tempstr = "HISTOGRAM (group " + grpNo + ")" +"\r\n";
        tempstr = tempstr + "\r\n";
        tempstr = tempstr + "  +---------------------------+" + "\r\n";

        //=== body ============================

        for(int j=11; j>-1; j--){

            tempstr += "  | ";

            for(int i=0; i<25; i++){

                tempstr = tempstr + cal[i][j];

            } tempstr = tempstr + " |" + "\r\n";
        }

        tempstr = tempstr + "  +-+-----------+-----------+-+" + "\r\n";

        // Data 표시
        String sTemp;

        // Axis labels are the minimum on the left, the midpoint and the maximum on the right.
        // Their widths are chosen to line up under the 27-character frame.
        sTemp = Myfu.wDL2(7, dMin);
        tempstr += "    "+sTemp +" ";

        double div = (dMin+dMax)/2.0;
        sTemp= Myfu.wDM(8, div);  // 반드시 8로 했을 때 제대로 출력.
        tempstr += sTemp+" ";

        sTemp = Myfu.wDR2(8, dMax);
        tempstr += sTemp  + "\r\n";
        tempstr += "\r\n"
                +"\r\n";
        return tempstr;
    }


    /**
     * <UMLMethod>
     * <description> This method creates a cumulative frequency table </description>
     */
    private String showCumulativeTable(int g) {
        String tempstr;

        tempstr = "CUMULATIVE FREQUENCY TABLE (group " + (g+1) + ")" + "\r\n";
        tempstr += "\r\n";

        tempstr = tempstr + "   Interval   C.Freq.     C.R.Freq." + "\r\n";
        tempstr = tempstr + "-----------------------------------" + "\r\n";

        int sum = 0;
        double mul=0;
        double mult=0;

        for(int i=jStart; i<jEnd ; i++)  {

            mul = (dStart + i*dInterval);
            tempstr += Myfu.wDR(4, mul) + "≤ X <" +
                    Myfu.wDL(4, mul+dInterval) + "|";

            // Classes before jStart are empty, so starting the running sum at jStart still gives
            // the full cumulative count.
            sum += jFreq[i];   // 누가 freq.
            double d = ((double)sum);
            // The cumulative relative frequency divides by the whole sample size.
            mult=d/Myvar.getSampleSize(g);   // 누가 r.freq.

            tempstr += Myfu.wJR(6, sum) + Myfu.wDRR(12, mult) + "\r\n";

        }

        tempstr += "-----------------------------------" + "\r\n";

        tempstr += "\r\n"
                + "\r\n";
        return tempstr;

    } // showCumulativeTable method


    /**
     * <UMLMethod>
     * <description> This method creates a cumulative histogram </description>
     */
    private String showCumulativeHistogram(int g) { //scale을 늘릴 때 고려해야 해요.
        String tempstr;

        // -- make a histogram
        int scale=20, maxround=20;

        int[] dMaxround=new int[jClass];

        int[] iSumA = new int[jClass];  // 누가 freq.
        iSumA[0]= jFreq[0];
        // Running totals over all classes. The last entry is the number of values that fell into a
        // class.
        for(int i=1 ; i<jClass ; i++) iSumA[i]= iSumA[i-1] + jFreq[i];
        int dClassNo = iSumA[jClass-1];

        for(int i=0 ; i<jClass ; i++) {
            // Scales against that total, so the last class always reaches maxround stars. For
            // example, frequencies 2, 3, 5 give totals 2, 5, 10 and bars of 4, 10, 20.
            dMaxround[i] = (int)(1.0*maxround*iSumA[i]/dClassNo);
        }

        String[][] cal = new String[jClass][scale];
        for(int i=0 ; i<jClass ; i++) {
            for(int j=0 ; j<scale ; j++) {
                if( j < dMaxround[i] ) {
                    cal[i][j] = "*";
                } else {
                    cal[i][j] = " " ;
                }
            }
        }


        tempstr = "   Interval   Cumulative Histogram " + "\r\n";
        tempstr += "-----------------------------------" + "\r\n";
        double mul = 0;

        for(int i=jStart; i<jEnd ; i++)  {
            mul = (dStart + i*dInterval);
            tempstr += Myfu.wDR(4, mul) + "≤ X <" +
                    Myfu.wDL(4, mul+dInterval ) + "|";

            for(int j=0 ; j<scale ; j++) {

                tempstr += cal[i][j];
            }
            tempstr += "\r\n";
        }

        tempstr += "-----------------------------------" + "\r\n";
        tempstr += "\r\n"
                + "\r\n";
        return tempstr;

    } // showCumulativeHistogram method


}
