/*
 * Shows the mean, variance and skewness of a Bernoulli distribution for a success probability p
 * the user types into a dialog. When OK is pressed, the click handler reads and normalises the
 * text, parses it into dProb and sets bInput false if the text does not parse or lies outside [0,
 * 1]. It then calls doBernoulli. doBernoulli writes either a help text or the assembled results
 * into MainActivity.tvResult and switches MainActivity.mViewPager to item 2. The show methods
 * share state through fields: showVariance stores dVar, and showSkewness later reads it.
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

public class BernoulliDistribution extends DialogFragment {
    /**
     * dProb holds p from the last OK press; dVar is written by showVariance and later read by
     * showSkewness, so the two methods share it.
     */
    private double dProb, dSkew, dVar;
    private boolean bElligibleK = true, bInput = true;
    LayoutInflater inflater;
    View dialogView;
    EditText etProb;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_bernoulli, null);
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The field is looked up at click time, so the text read is whatever the
                        // user typed at the moment OK was pressed.
                        etProb = dialogView.findViewById(R.id.beroullip);
                        String sp = etProb.getText().toString();
                        // Fraction text goes through changeFractionIntoDecimal first, and a
                        // decimal comma becomes a point, so rFrac always receives point-separated
                        // input.
                        sp = Myfu.changeFractionIntoDecimal(sp);
                        if (Myfu.isCommaAsDecimalSeparator()) {
                            sp = sp.replace(',', '.');
                        }
                        // bInput is reset on every press so that a rejected earlier entry does not
                        // keep forcing the help text.
                        bInput = true;
                        try {
                            dProb = Myfu.rFrac(sp);
                        } catch (NumberFormatException e) {
                            bInput = false;
                        }
                        // p must lie in [0, 1]; for example 1.2 or -0.1 sends the user to the help
                        // text instead of results.
                        if (dProb < 0 || dProb > 1) {
                            bInput = false;
                        }
                        doBernoulli();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Chooses the help text or the results from bInput, then publishes the text to the shared
     * result view and changes the pager page.
     */
    public void doBernoulli() {
        String statText = "";

        if (!bInput) {
            statText += showHowTo();
        } else {
            statText += showBernoulli();
        }
        MainActivity.tvResult.setText(statText);
        MainActivity.mViewPager.setCurrentItem(2);
    }

    private String showHowTo() {
        String statText = "";

        statText += "BERNOULLI DISTRIBUTION\r\n";
        statText += "\r\n";
        statText += "It gives a probability of a Bernoulli distribution.\r\n";
        statText += "\r\n";
        statText += "  Probability for success p (0\u2264p\u22641)\r\n";
        statText += "\r\n";
        statText += "Please check your input.\r\n";
        statText += "\r\n";
        statText += "The Bernoulli distribution is a discrete distribution having two possible outcomes labelled by n=0 and n=1 in which n=1('success') occurs with prbability p and n=0 ('failure') occurs with probability q=1-p, where 0<p<1. It therefore has probability density function:\r\n";
        statText += "\r\n";
        statText += "  P(0) = 1-p\r\n";
        statText += "  P(1) = p\r\n";

        statText += "\r\n";
        statText += "\r\n";
        return statText;
    }

    /**
     * The order matters: showVariance must run before showSkewness, because the skewness line
     * tests the dVar it stores.
     */
    private String showBernoulli() {
        String statText = "";

        statText += showTitle();
        statText += showPMF();
        statText += showMean();
        statText += showVariance();
        statText += showSkewness();
        return statText;
    }

    private String showTitle() {
        String statText = "";

        statText += "BERNOULLI DISTRIBUTION\r\n";
        statText += "\r\n";
        statText += "  Your Input: \r\n";
        statText += "  success probability p = " + Myfu.wDD(dProb) + "\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }

    private String showPMF() {
        String statText = "";

        statText += "Probability Mass Function\r\n";
        statText += "\r\n";
        statText += "  P(0) = " + Myfu.wProbDE(1.0 - dProb) + "\r\n";
        statText += "  P(1) = " + Myfu.wProbDE(dProb) + "\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }

    private String showMean() {
        String statText = "";

        statText += "Mean:\r\n";
        statText += "  E(X) = p = " + Myfu.wProbDE(dProb) + "\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }

    private String showVariance() {
        String statText = "";

        // Example: p = 0.25 gives 0.25 × 0.75 = 0.1875; the value is largest, 0.25, at p = 0.5 and
        // is 0 at p = 0 or 1.
        dVar = dProb * (1.0 - dProb);
        statText += "Variance:\r\n";
        statText += "  V(X) = p(1-p) = " + Myfu.wProbDE(dVar) + "\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }

    private String showSkewness() {
        String statText = "";

        // Example: p = 0.25 gives (1 − 0.5) / √0.1875 = 0.5 / 0.4330 ≈ 1.1547, and p = 0.5 gives
        // 0. At p = 0 or 1 the division by zero yields an infinite or NaN double, which is never
        // printed.
        dSkew = (1.0 - 2.0 * dProb) / Math.sqrt(dProb * (1.0 - dProb));
        statText += "Skewness:\r\n";
        // p = 0 or 1 leaves no spread, and the skewness is undefined.
        statText += "  (1-2p) / \u221A[p(1-p)] = " + (dVar == 0 ? "undefined" : Myfu.wProbDE(dSkew)) + "\r\n";
        statText += "\r\n";

        statText += "\r\n";
        return statText;
    }
}
