/*
 * Shows a dialog for N, mean and SD, then writes confidence intervals for the mean into
 * MainActivity's result view and selects pager item 2. onCreateDialog checks the shared data text
 * first. On OK, the three fields are normalized (fractions to decimals, commas to dots) and
 * parsed, and doConfidenceInterval chooses between the how-to text and the intervals. If any field
 * fails to parse, the intervals come from every group of the loaded data through Myvar; otherwise
 * they come from the typed values. The fields jN, dMean, dSD and dPercent are shared state: they
 * must be set before showCI and showCIfromT read them.
 */
package com.miletra.statisticsLite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

public class ConfidenceInterval extends DialogFragment
{
    private double dMean;
    private double dSD;
    /**
     * Significance level from Myvar; dPercent is derived from it, so 0.05 becomes 95.
     */
    private double dSig;
    private double dPercent;
    private int jN;
    /**
     * bDataOK records whether Myread accepts MainActivity's data text. bInput is true only when
     * all three dialog fields parsed.
     */
    private boolean bDataOK;
    private boolean bInput;

    LayoutInflater inflater;
    View v;
    EditText etN,etMean,etSD;

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        // Evaluated once when the dialog is built, before anything is typed; the OK handler relies
        // on this stored value.
        bDataOK=isDataOK();

        inflater = getActivity().getLayoutInflater();
        v=inflater.inflate(R.layout.dialog_cinterval,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(v)
                .setPositiveButton("OK",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        etN=v.findViewById(R.id.size);
                        etMean=v.findViewById(R.id.mean);
                        etSD=v.findViewById(R.id.sd);

                        String sN=etN.getText().toString();
                        String sMean=etMean.getText().toString();
                        String sSD=etSD.getText().toString();

                        // Fraction conversion runs before the comma swap, and both run before
                        // parsing.
                        sN=Myfu.changeFractionIntoDecimal(sN);
                        sMean=Myfu.changeFractionIntoDecimal(sMean);
                        sSD=Myfu.changeFractionIntoDecimal(sSD);

                        if(Myfu.isCommaAsDecimalSeparator())
                        {
                            sN=sN.replace(',','.');
                            sMean=sMean.replace(',','.');
                            sSD=sSD.replace(',','.');
                        }

                        // Starts true and any failed parse clears it, so only three valid numbers
                        // count as typed input.
                        bInput=true;

                        try{
                            double d=Double.valueOf(sN);
                            // A decimal N is rounded, so 29.6 becomes 30.
                            jN=(int)Math.round(d);
                        }catch(NumberFormatException e){
                            bInput=false;
                            // Falls back to group 0 only when the data is eligible; when bInput is
                            // false, showConfidenceInterval reloads these fields per group.
                            if(bDataOK)jN=Myvar.getSampleSize(0);
                        }
                        try{
                            double d=Double.valueOf(sMean);
                            dMean=d;
                        }catch(NumberFormatException e){
                            bInput=false;
                            if(bDataOK)dMean=Myvar.getSampleMean(0);
                        }
                        try{
                            double d=Double.valueOf(sSD);
                            dSD=d;
                        }catch(NumberFormatException e){
                            bInput=false;
                            if(bDataOK)dSD=Myvar.getSampleSD(0);
                        }

                        doConfidenceInterval();
                    }
                })
                .setNegativeButton("Cancel",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }
    /**
     * Reads MainActivity's static data EditText and lets Myread.checkEligibility decide whether it
     * can be used.
     */
    private boolean isDataOK(){

        inflater = getActivity().getLayoutInflater();
        String sData=MainActivity.etData.getText().toString();
        boolean bDataOK=Myread.checkEligibility(sData);
        return bDataOK;
    }
    /**
     * DialogFragment needs a public no-argument constructor so the framework can re-create it.
     */
    public ConfidenceInterval(){
    }

    /**
     * Builds the whole result text, replaces tvResult with it and moves the pager to item 2.
     */
    public void doConfidenceInterval(){
        String sGo="";

        // Without eligible data the typed N, mean and SD must all parse; otherwise the how-to
        // appears.
        if(!bDataOK && !bInput){

            sGo=sGo+showHowTo();

        }else{

            sGo=sGo+showConfidenceInterval();

        }
        MainActivity.tvResult.setText(sGo);
        MainActivity.mViewPager.setCurrentItem(2);
    }
    /**
     * Fixed help text describing the parenthesized data format and the three dialog fields.
     */
    private String showHowTo(){
        String sPad="";

        sPad=sPad+"CONFIDENCE INTERVAL FOR THE MEAN\r\n\r\n"
                + "It shows confidence interval for the mean. "
                + "The data set must be enclosed by a pair of parentheses:\r\n";
        sPad=sPad+"\r\n";

        sPad=sPad+"Example: \r\n";
        sPad=sPad+"(4 5 6 7 8 7 6 5 6 5 6 3 8)\r\n";
        sPad=sPad+"\r\n";
        sPad=sPad+"Or you can input the following information on the pop-up window:\r\n";
        sPad=sPad+"\r\n";
        sPad=sPad+"  N: ex. 30\r\n";
        sPad=sPad+"  Mean: ex. 84\r\n";
        sPad=sPad+"  SD: ex. 5\r\n";
        sPad=sPad+"\r\n";
        sPad=sPad+"\r\n";

        return sPad;
    }
    private String showConfidenceInterval(){
        String sPad="";

        dSig=Myvar.getdSigLevel();
        dPercent=(1-dSig)*100;

        // Reaching this branch without typed input means bDataOK was true, so the group data
        // supplies the values.
        if(!bInput){
            int jJ=Myvar.getGroupSu();
            for(int j=0;j<jJ;j++){
                // The shared fields are overwritten for group j before the title and both
                // intervals are built, because those methods read the fields rather than taking
                // parameters.
                jN=Myvar.getSampleSize(j);
                dMean=Myvar.getSampleMean(j);
                dSD=Myvar.getSampleSD(j);

                sPad=sPad+showTitleForDataSet(j);
                sPad=sPad+showCI();
                sPad=sPad+showCIfromT();
            }
            // After the per-group text, appends Mysu's drawings for all groups, z version first
            // and then t.
            sPad=sPad+Mysu.drawAllCIWithZ();
            sPad=sPad+Mysu.drawAllCIWithT();
        }else{
            sPad=sPad+showTitleForInput();
            sPad=sPad+showCI();
            sPad=sPad+showCIfromT();
            sPad=sPad+Mysu.drawOneCIFromValuesWithZ(jN,dMean,dSD);
            sPad=sPad+Mysu.drawOneCIFromValuesWithT(jN,dMean,dSD);
        }
        return sPad;
    }
    /**
     * Group index j is shown one-based, so j=0 is labelled "Group 1".
     */
    private String showTitleForDataSet(int j){
        String sDataSet;
        String sPad="";

        sDataSet="(Group "+(j+1)+")\r\n";
        sPad="CONFIDENCE INTERVAL FOR THE MEAN\r\n"+sDataSet+"(using z-table)\r\n";
        sPad=sPad+"\r\n";

        sPad=sPad+"  N = "+jN+"\r\n";
        sPad=sPad+"  Mean = "+Myfu.wDD(dMean)+"\r\n";
        sPad=sPad+"  SD = "+Myfu.wDD(dSD)+"\r\n";
        sPad=sPad+"\r\n";

        return sPad;
    }
    /**
     * Same summary as the group title but without a group line, and it ends with an extra blank
     * line.
     */
    private String showTitleForInput(){
        String sPad="";

        sPad="CONFIDENCE INTERVAL FOR THE MEAN\r\n(using z-table)\r\n\r\n";

        sPad=sPad+"  N = "+jN+"\r\n";
        sPad=sPad+"  Mean = "+Myfu.wDD(dMean)+"\r\n";
        sPad=sPad+"  SD = "+Myfu.wDD(dSD)+"\r\n";
        sPad=sPad+"\r\n";
        sPad=sPad+"\r\n";

        return sPad;
    }
    private String showCI(){
        String sPad="";

        // Splits the excluded area over two tails: for 95% this is (100-95)/100/2 = 0.025, which
        // is passed as the right-tail area.
        double dP=(100-dPercent)/100/2;
        double dZ=Stat.findZfromRight(dP);
        // The margin is multiplier × SD / √N. With N=30, SD=5 and 1.96, that is 9.8/5.477 ≈ 1.79,
        // so 84 gives about (82.21, 85.79).
        double dMoe=dSD*dZ/Math.sqrt(jN);

        // Prints the formula with its numbers, then the margin, then the bounds.
        sPad=sPad+Myfu.wDD(dPercent)+"% Confidence Interval\r\n";
        sPad=sPad+" = "
                +Myfu.wDD(dMean)
                +" \u00B1 "
                +"("+Myfu.wDD(dZ)+")"
                +"("+Myfu.wDD(dSD)+")"
                +" / "
                +"\u221A"
                +jN
                +"\r\n";

        sPad=sPad+" = "
                +Myfu.wDD(dMean)
                +" \u00B1 "+Myfu.wDD(dMoe)+"\r\n";

        // The lower and upper bounds are separated by two spaces, not a comma.
        sPad=sPad+" = "
                +"("
                +Myfu.wDD(dMean-dMoe)
                +"  "+Myfu.wDD(dMean+dMoe)
                +")\r\n";

        sPad=sPad+"\r\n";
        sPad=sPad+"\r\n";

        return sPad;
    }
    private String showCIfromT(){
        String sPad="";

        // Degrees of freedom are N-1, so N=30 gives 29. Smaller samples get a larger t multiplier
        // and therefore a wider interval than the z version.
        int ddf=jN-1;
        double dP=(100-dPercent)/100/2;
        double dT=Stat.findTfromRight(ddf, dP);
        // Same margin formula as showCI, with the t multiplier in place of z.
        double dMoe=dSD*dT/Math.sqrt(jN);

        // Only this header marks the t version; the percentage line and layout repeat those of
        // showCI.
        sPad=sPad+"(using t-table)\r\n\r\n";
        sPad=sPad+Myfu.wDD(dPercent)+"% Confidence Interval\r\n";
        sPad=sPad+" = "
                +Myfu.wDD(dMean)
                +" \u00B1 "
                +"("+Myfu.wDD(dT)+")"
                +"("+Myfu.wDD(dSD)+")"
                +" / "
                +"\u221A"
                +jN
                +"\r\n";

        sPad=sPad+" = "
                +Myfu.wDD(dMean)
                +" \u00B1 "+Myfu.wDD(dMoe)+"\r\n";

        sPad=sPad+" = "
                +"("
                +Myfu.wDD(dMean-dMoe)
                +"  "+Myfu.wDD(dMean+dMoe)
                +")\r\n";

        sPad=sPad+"\r\n";
        sPad=sPad+"\r\n";

        return sPad;
    }
}
