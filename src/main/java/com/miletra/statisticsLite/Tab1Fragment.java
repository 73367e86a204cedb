/*
 * Pager tab fragment that inflates tab1_fragment and hides the soft keyboard whenever the tab
 * becomes visible to the user.
 */
package com.miletra.statisticsLite;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public class Tab1Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab1_fragment, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible() is true only once the fragment is added with its view attached and shown, so
        // getView() has a view here.
        if (isVisibleToUser && isVisible()) {
            // hide the soft keyboard when this tab is shown
            try {
                InputMethodManager imm =
                        (InputMethodManager) getActivity()
                                .getSystemService(Activity.INPUT_METHOD_SERVICE);

                // The keyboard is dismissed for the fragment's own window and again for whichever
                // view holds focus; getCurrentFocus returns null when no view has focus.
                imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), 0);
            } catch (Exception e) {
                // Any exception from these calls is logged and the tab still shows.
                Log.e(TAG, "setUserVisibleHint: ", e);
            }
        }
    }
}
