/*
 * Shows a dialog for the significance level. On OK it parses the text and stores the value through
 * Myvar.setdSigLevel. It falls back to 0.05 when the text does not parse or the value lies outside
 * the open interval (0, 1). Cancel stores nothing, so the previously set level stays.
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

public class Settings extends DialogFragment {

    private int jMonte;
    private double dSigLevel;
    private boolean bDataOK;
    LayoutInflater inflater;
    View v;
    EditText etSigLevel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_settings, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            etSigLevel = v.findViewById(R.id.siglevel);
                            // The text passes through Myfu.changeFractionIntoDecimal first. Commas
                            // are then turned into dots, so "0,01" parses as 0.01.
                            String strTemp = Myfu.changeFractionIntoDecimal(etSigLevel.getText().toString());
                            strTemp = strTemp.replace(',', '.');
                            dSigLevel = Double.parseDouble(strTemp);
                        } catch (NumberFormatException e) {
                            dSigLevel = 0.05;
                        }
                        // The boundaries are excluded: 0 and 1 both reset to 0.05, while 0.1 is
                        // kept.
                        if (dSigLevel <= 0. || dSigLevel >= 1.) dSigLevel = 0.05;
                        Myvar.setdSigLevel(dSigLevel);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }

}
