/*
 * Web page fragment that loads its "URL" argument with the navigation hidden and the title bar
 * recoloured. newInstance stores the URL and navigation flag, and onCreate copies them into the
 * base fields. onCreateView sets the navigation flag before the base builds the view and colours
 * the title after it, and loadUrl loads the stored url into the webView bound here.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;

public class TreatmentFragment extends BaseWebviewFragment {

    /**
     * Hides the base class's webView inside this class; loadUrl uses this binding.
     */
    @BindView(R.id.webView)
    public BridgeWebView webView;

    public static TreatmentFragment newInstance(String targetUrl, boolean hasNaviagtion) {

        TreatmentFragment treatmentFragment = new TreatmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", targetUrl);
        bundle.putBoolean("hasNavigation", hasNaviagtion);
        treatmentFragment.setArguments(bundle);
        return treatmentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            url = getArguments().getString("URL");
            // Without arguments, url and hasNavigation keep the base defaults.
            hasNavigation = getArguments().getBoolean("hasNavigation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setNavigationVisible(false);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Colours come from the application context's resources, not the activity's.
        Resources resouces = AppApplication.getAppContext().getResources();
        // This must follow super.onCreateView, which returns the view that the title fields are
        // used on; it sets white title text on the bg_title background.
        txtTitle.setTextColor(resouces.getColor(R.color.white));
        llTitle.setBackgroundColor(resouces.getColor(R.color.bg_title));
        return view;
    }

    @Override
    public void loadUrl() {
        // Loads the "URL" argument, which is unset when the fragment was created without
        // arguments.
        webView.loadUrl(url);
    }

}
