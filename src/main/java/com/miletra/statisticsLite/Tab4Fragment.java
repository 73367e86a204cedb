/*
 * Pager tab fragment whose view is a WebView showing a study page bundled with the app, and which
 * hides the soft keyboard whenever the tab becomes visible.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class Tab4Fragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab4_fragment, container, false);
        WebView webView = v.findViewById(R.id.mywebview);
        // With a WebViewClient set, links open inside this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The page is read from the app's assets folder, so no network is needed to show it.
        webView.loadUrl("file:///android_asset/study/statStudy.html");

        return v;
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

				imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
				// A second hide targets the focused view's window; getCurrentFocus returns null
				// when nothing has focus.
				imm.hideSoftInputFromWindow(
						getActivity().getCurrentFocus().
								getWindowToken(),
						0);
			} catch (Exception e) {
				// Any exception is logged and the tab stays usable.
				Log.e(TAG, "setUserVisibleHint: ", e);
			}
		}
	}
}
