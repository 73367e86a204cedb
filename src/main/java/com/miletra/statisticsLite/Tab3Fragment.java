package com.miletra.statisticsLite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab whose view is inflated from tab3_fragment. When shown, it hides the soft keyboard as
 * Tab1Fragment does.
 */
public class Tab3Fragment extends Tab1Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab3_fragment, container, false);
    }
}
